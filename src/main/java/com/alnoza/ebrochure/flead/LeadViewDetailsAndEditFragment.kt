/*
 * Shows one lead passed in through the fragment arguments and lets the user change its status. A
 * spinner preselects the lead's current status, and the update button is enabled only when the
 * chosen status differs from it. The update goes through the activity-scoped LeadsViewModel, and
 * its result arrives on leadStatusUpdateLiveData. That observer acts only after this screen has
 * sent its own request, so a leftover result cannot close the screen. A success closes the screen
 * through mAuthListener.
 */
package com.alnoza.ebrochure.flead

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.LeadModel
import com.alnoza.ebrochure.databinding.FragmentLeadViewDetailsAndEditBinding
import com.alnoza.ebrochure.view_models.LeadsViewModel
import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Bundle key under which newInstance stores the lead and onCreate reads it back.
 */
private const val ARG_LEAD_DETAILS = "lead_details"

/**
 * A simple [Fragment] subclass.
 * Use the [LeadViewDetailsAndEditFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint(MasterCustomFragment::class)
class LeadViewDetailsAndEditFragment : Hilt_LeadViewDetailsAndEditFragment() {

    private var _binding: FragmentLeadViewDetailsAndEditBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays null when the arguments carry no lead; initViews then leaves the detail fields unset.
     */
    private var leadDetail: LeadModel?=null

    private val leadsViewModel: LeadsViewModel by activityViewModels();

    var leadList: ArrayList<LeadModel> = arrayListOf();

    /**
     * Set once this screen sends an update, so a result left by an earlier screen is ignored.
     */
    private var isStatusUpdateSent = false

    /**
     * Reads the lead from the arguments, which the framework restores when the fragment is
     * recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getParcelable<LeadModel>(ARG_LEAD_DETAILS)?.let { leadDetail = it }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding =
            FragmentLeadViewDetailsAndEditBinding.inflate(inflater, container, false);
        // Loading dialog shown while a status update is in flight.
        initDialogGifView("Loading details \nPlease wait...!");
        topBarInitView();
        initViews();
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindObservers();
    }

    private fun bindObservers(){
        // Taken once; later updates to leadsLiveData do not refresh leadList.
        leadsViewModel.leadsLiveData.value?.data?.let {
            leadList = it
        }
        // The ViewModel is activity-scoped, so a value set earlier is delivered again when this
        // observer attaches; it is skipped until this screen sends its own update. Binding to
        // viewLifecycleOwner stops delivery once the binding is cleared.
        leadsViewModel.leadStatusUpdateLiveData.observe(
            viewLifecycleOwner,
            Observer { it ->
                if (!isStatusUpdateSent) return@Observer
                // Dismissed on every delivered result; only Loading shows it again.
                dialog__?.let {
                    it.dismiss()
                }
                when (it) {
                    is NetworkResult.Success -> {
                        // A success shows the server's message and closes the screen. An error
                        // only shows a toast and leaves the screen open so the user can try again.
                        Toast.makeText(requireActivity(), it.data, Toast.LENGTH_SHORT)
                            .show()
                        mAuthListener?.closePresentFragment()

                    }
                    is NetworkResult.ErrorResp -> {
                        Toast.makeText(requireActivity(), it.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                    is NetworkResult.Loading -> {
                        dialog__?.let {
                            it.show()
                        }
                    }

                }
            }
        )
    }


    /**
     * The done slot is reused as a close button that leaves the screen without sending anything.
     */
    private fun topBarInitView(){
        binding.leadEditToolBarView.editTopBarLogo.visibility=View.GONE;
        binding.leadEditToolBarView.editTopBarTitleTv.visibility=View.VISIBLE;
        binding.leadEditToolBarView.editTopBarTitleTv.text="Lead Details"
        binding.leadEditToolBarView.editTopBarDoneBtnly.visibility=View.VISIBLE;
        binding.leadEditToolBarView.editTopBarDoneBtn.setImageResource(R.drawable.sticker_ic_close_white_18dp);
        binding.leadEditToolBarView.editTopBarDoneBtnly.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                mAuthListener?.closePresentFragment()
            }
        })
    }

    private fun initViews(){
        // A click listener makes the parent clickable, so taps on empty space are consumed here
        // instead of reaching views underneath.
        binding.leadEditParentLy.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //nothing to do
                return ;
            }


        })

        leadDetail?.let {
            binding.brochureNameTv.text="Brochure: ${it.pdfName}"
            binding.leadNameTv.text="Name: ${it.name}"
            binding.leadEmailTv.text="Email: ${it.email}"
            binding.leadPhoneNoTv.text="Mobile: ${it.mobile}"
            binding.leadPlaceNameTv.text="Place: ${it.place}"
            binding.leadNoteTv.text=": ${it.comments}"
            binding.leadStatusTv.text="Lead Status: "
            binding.leadDateByTv.text="Lead Date: ${it.leadDateStr}"
            // Preselects the spinner at the lead's stored status index before the listener is
            // attached below.
            binding.leadStatusSp.setSelection(it.statusIndex)
        }
        binding.leadStatusSp.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Enables the button only when the chosen text differs from statusStr, ignoring
                // case. For example, a stored status of "New" with "new" chosen leaves it
                // disabled.
                leadDetail?.let {
                    binding.updateLeadStatusbtn.isEnabled = binding.leadStatusSp.selectedItem
                        .toString()
                        .lowercase(Locale.getDefault()) != it.statusStr.lowercase(
                        Locale.getDefault())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                leadDetail?.let {
                    binding.updateLeadStatusbtn.isEnabled = binding.leadStatusSp.selectedItem
                        .toString()
                        .lowercase(Locale.getDefault()) != it.statusStr.lowercase(Locale.getDefault())
                }
            }
        }
        binding.updateLeadStatusbtn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Set before the request so the Loading and result emissions for this update pass
                // the observer's gate. The spinner text is lowercased and mapped through
                // getStatusStr before sending.
                isStatusUpdateSent = true
                leadsViewModel.updateLeadStatus(gUserAccessToken,leadDetail!!.lead_id,leadDetail!!.getStatusStr(binding.leadStatusSp.selectedItem
                    .toString()
                    .lowercase(Locale.getDefault())))
            }

        })

    }


    /**
     * Clearing the binding makes later binding access throw; the observer is tied to
     * viewLifecycleOwner and stops first.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null;
    }
    companion object {
        val TAG = "LeadViewDetailsAndEditFragment_TAG"
        /**
         * Use this factory method to create a new instance of
         * this fragment for the given lead.
         *
         * @param leadDetail The lead to show.
         * @return A new instance of fragment LeadViewDetailsAndEditFragment.
         */
        @JvmStatic

        fun newInstance(leadDetail: LeadModel) =
            LeadViewDetailsAndEditFragment().apply {
                // The lead goes into the arguments rather than a field, so it survives fragment
                // recreation.
                arguments = Bundle().apply {
                    putParcelable(ARG_LEAD_DETAILS, leadDetail)
                }
            }
    }
}
