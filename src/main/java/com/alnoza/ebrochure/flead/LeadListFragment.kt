/*
 * Shows the signed-in user's leads in a list that can be filtered, sorted and exported to a CSV
 * file. The activity-scoped LeadsViewModel delivers leads into mLeadList, and reSetFilter derives
 * mFilterLeadList from it. That derived list is the one the adapter shows, the one the export
 * writes and the one whose positions gate detail access. The filter dialog sends a new
 * LeadFilterModel back through onFilterModificationComplete, which re-runs reSetFilter on the
 * cached leads without a network call. Export runs after an account check, then a confirmation
 * dialog, then a storage-permission check, in that order.
 */
package com.alnoza.ebrochure.flead

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.adapter.LeadsListAdapter
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.LeadFilterModel
import com.alnoza.ebrochure.data.model.LeadModel
import com.alnoza.ebrochure.databinding.AskUserToTakeSubscriptionDialogViewBinding
import com.alnoza.ebrochure.databinding.FragmentLeadListBinding
import com.alnoza.ebrochure.databinding.MCustomPermissionDialogBinding
import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.view_models.LeadsViewModel
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

private const val WRITE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE

@AndroidEntryPoint(MasterCustomFragment::class)
class LeadListFragment : Hilt_LeadListFragment(), LeadsListAdapter.LeadsListAdapterInterface,
    LeadFilterDialogFragment.LeadFilterDialogFragmentInterface {

    /**
     * Backing field for binding; set in onCreateView and cleared in onDestroyView, so the binding
     * getter throws if used outside the view's lifetime.
     */
    private var _binding: FragmentLeadListBinding? = null
    private val binding get() = _binding!!
    private lateinit var cardListAdapter: LeadsListAdapter
    /**
     * Host activity callback, set in onAttach and cleared in onDetach; a lead tap is dropped while
     * it is null.
     */
    private var mFListener: LeadsListFragmentInterface? = null
    private val leadsViewModel: LeadsViewModel by activityViewModels()
    /**
     * Every lead from the last successful load, unfiltered; reSetFilter always starts from this
     * list.
     */
    private var mLeadList: ArrayList<LeadModel> =
        ArrayList()
    /**
     * Filtered, sorted view of mLeadList. It is mutated in place and never reassigned, so it stays
     * the same instance handed to the adapter in initViews.
     */
    private var mFilterLeadList: ArrayList<LeadModel> =
        ArrayList()
    /**
     * Current filter; it starts with no dates, no brochures and the model's default order, and is
     * replaced whole by onFilterModificationComplete.
     */
    private var mFilter =
        LeadFilterModel()


    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * registerForActivityResult requires. A grant continues straight into the export.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                startExportOperation()
            } else {
                Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLeadListBinding.inflate(inflater, container, false)
        initDialogGifView("Loading Leads \nplease wait...!")
        initTopBar()
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before bindObservers so the reset is in place when the observer first receives the
        // activity-scoped LiveData's current value, then a fresh load is requested.
        leadsViewModel.clearLeadList()
        bindObservers()
        leadsViewModel.getLeads(gUserAccessToken)
    }

    private fun bindObservers() {
        leadsViewModel.leadsLiveData.observe(viewLifecycleOwner)
        {
            // Dismissed on every emission; only a Loading result shows it again.
            dialog__?.dismiss()
            when (it) {
                is NetworkResult.Success ->
                {
                    // Both lists are cleared first, so a success with null or empty data leaves
                    // the screen showing the error message after reSetFilter.
                    mLeadList.clear()
                    mFilterLeadList.clear()
                    it.data?.let { data ->
                        if (data.isNotEmpty())
                        {
                            mLeadList.addAll(data)
                            mFilterLeadList.addAll(data)
                            Toast.makeText(requireActivity(), "Leads", Toast.LENGTH_SHORT).show()
                        } else
                        {
                            Toast.makeText(requireActivity(), "No Leads found", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } ?: kotlin.run {
                        Toast.makeText(requireActivity(), "No Leads found", Toast.LENGTH_SHORT).show()
                    }
                    // Re-applies the current filter to the new data and refreshes the adapter and
                    // visibility.
                    reSetFilter()
                }
                is NetworkResult.ErrorResp -> {
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_SHORT).show()
                    // On error both lists keep their previous contents; only the adapter and
                    // visibility are refreshed.
                    updateUIForList()
                }
                is NetworkResult.Loading ->
                    dialog__?.show()
            }
        }
    }

    private fun initViews() {
        cardListAdapter =
            LeadsListAdapter(requireActivity(), mFilterLeadList, this, screenWidth, screenHeight)
        val recyclerView: RecyclerView = binding.vLeadsRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = cardListAdapter
    }

    /**
     * Switches between the list and the error text based on the filtered list, so a filter that
     * matches nothing shows the same message as having no leads.
     */
    private fun updateUIForList() {
        cardListAdapter.notifyDataSetChanged()
        if (mFilterLeadList.isEmpty()) {
            binding.leadsErrorMsgTv.visibility = View.VISIBLE
            binding.vLeadsRecyclerView.visibility = View.GONE
        } else {
            binding.leadsErrorMsgTv.visibility = View.GONE
            binding.vLeadsRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun reSetFilter() {
        val tempFilterList = ArrayList<LeadModel>()
        // Keeps every lead when either date is null or from is after toDate. Otherwise the bounds
        // are inclusive: with from 10 and toDate 20, leads dated 10 and 20 stay and one dated 25
        // is dropped.
        if (mFilter.toDate == null || mFilter.from == null || mFilter.from!! > mFilter.toDate!!)
            tempFilterList.addAll(mLeadList)// no valid date range, keep all leads
        else tempFilterList.addAll(mLeadList.filter { listItem ->
            listItem.leadDate_2 >= mFilter.from!! && listItem.leadDate_2 <= mFilter.toDate!!
        })

        if (mFilter.brochures.isNotEmpty()) {// show only leads of the selected brochures
            val temp = tempFilterList.filter { tempItem ->
                mFilter.brochures.contains(tempItem.pdfId)
            }
            tempFilterList.clear()
            tempFilterList.addAll(temp)
        }
        mFilterLeadList.clear()
        mFilterLeadList.addAll(tempFilterList)
        // With an active account, order follows mFilter.isAscending. Without one, the list is
        // always sorted ascending and the stored flag is set to false.
        if (gUserAccountStatus)
        {
            if (mFilter.isAscending) {
                if (mFilterLeadList.size > 1)
                    mFilterLeadList.sortBy {
                        it.leadDate_2
                    }
            } else {
                if (mFilterLeadList.size > 1)
                    mFilterLeadList.sortByDescending {
                        it.leadDate_2
                    }
            }
        } else {
            mFilter.isAscending  = gUserAccountStatus
            if (mFilterLeadList.size > 1)
                mFilterLeadList.sortBy {
                    it.leadDate_2
                }
        }

        updateUIForList()
    }

    private fun initTopBar() {
        // The toolbar's delete slot is reused as the filter button.
        binding.leadListTopToolBar.editTopBarDeleteBtnly.visibility = View.VISIBLE
        binding.leadListTopToolBar.editTopBarDeleteBtn.setImageResource(R.drawable.ic_filter)
        binding.leadListTopToolBar.editTopBarDeleteBtnly.setOnClickListener {
            // Ignores taps until the timer re-enables the button after delayForFragment
            // milliseconds. This keeps a double tap from opening two filter dialogs.
            if (isTimerForFragment) {
                isTimerForFragment = false
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        isTimerForFragment = true
                    }
                }, delayForFragment)
                showFilterPopupOptions()
            }
        }

        // The toolbar's done slot is reused as the export button.
        binding.leadListTopToolBar.editTopBarDoneBtnly.visibility = View.VISIBLE
        binding.leadListTopToolBar.editTopBarDoneBtn.setImageResource(R.drawable.ic_export_round_accent)
        binding.leadListTopToolBar.editTopBarDoneBtn.setOnClickListener {
            // Uses the same isTimerForFragment flag as the filter button, so a tap on either
            // blocks both until the timer fires.
            if (isTimerForFragment)
            {
                isTimerForFragment = false
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        isTimerForFragment = true
                    }
                }, delayForFragment)
                initLeadExportDialog()
            }
        }
    }

    /**
     * Without an active account, the user is only asked to subscribe. With one, an empty filtered
     * list shows a toast, and otherwise a confirmation dialog states how many filtered leads will
     * be written.
     */
    internal fun initLeadExportDialog() {
        if (!gUserAccountStatus) // Ask to go subscription list page
            askUserToTakeSubscription(msg = "Please Subscribe to download Leads into CSV file")
        else {
            if (mFilterLeadList.isNotEmpty()) {
                val sequence = "Export Leads"
                val msg = "Do you want to export ${mFilterLeadList.size} leads to CSV file"
                val choiceDialogViewBinding =
                    AskUserToTakeSubscriptionDialogViewBinding.inflate(LayoutInflater.from(requireContext()))
                val dialogBuilder =
                    AlertDialog.Builder(requireContext()).setView(choiceDialogViewBinding.root)
                if (sequence.isNotEmpty())
                    choiceDialogViewBinding.infoDialogTitleTv.text = sequence
                if (msg.isNotEmpty())
                    choiceDialogViewBinding.infoDialogMsgTv.text = msg
                choiceDialogViewBinding.infoDialogActionBtn.text = "Export Leads"
                val customAlertDialog = dialogBuilder.create()
                // Not cancelable, so only the close or action button dismisses the dialog.
                customAlertDialog.setCancelable(false)
                choiceDialogViewBinding.infoDialogCloseDialogBtn.setOnClickListener {
                    customAlertDialog.dismiss()
                }
                choiceDialogViewBinding.infoDialogActionBtn.setOnClickListener {
                    customAlertDialog.dismiss()
                    // The dialog is dismissed before export begins, which may go on to show a
                    // permission dialog.
                    initExportLeadsTOCsv()
                }
                customAlertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                customAlertDialog.show()
            } else
                Toast.makeText(requireContext(), "Nothing to export", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * If the permission is already granted, the export runs immediately. Otherwise it runs later
     * through requestPermissionLauncher's callback, and only if the user grants it.
     */
    private fun initExportLeadsTOCsv() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startExportOperation()
        } else {
            requestStoragePermission()
        }
    }

    /**
     * Writes mFilterLeadList, so the file holds exactly the filtered, sorted rows on screen, under
     * a folder named eBrochure. The name carries a day-month and hour-minute stamp, so two exports
     * in the same minute produce the same name.
     */
    private fun startExportOperation() {
        val fName =
            "eBrochure-Leads-${MasterStorageUtils.getMobileDateAsString("ddMM_hhmm")}.csv"
        if (mfLib.writeLeadToCSV(
                mFilterLeadList,
                "eBrochure",
                fName
            )
        ) {
            Toast.makeText(requireContext(), "Exported to eBrochure/$fName", Toast.LENGTH_SHORT)
                .show()
        } else
            Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show()
    }


    private fun requestStoragePermission() {
        val reqPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // When a rationale is due, a custom non-cancelable dialog explains it first. Allow
        // launches the system request, deny just closes, and read-more opens the policy page
        // without closing the dialog.
        if (shouldShowRequestPermissionRationale(reqPermission)) {
            val customPermissionDialog = Dialog(requireContext())
            val customPermissionDialogBinding =
                MCustomPermissionDialogBinding.inflate(LayoutInflater.from(requireContext()))
            customPermissionDialogBinding.allowPermissionBtn.setOnClickListener {
                customPermissionDialog.dismiss()
                askUserPermission(reqPermission)
            }
            customPermissionDialogBinding.denyPermissionBtn.setOnClickListener {
                customPermissionDialog.dismiss()
            }
            customPermissionDialogBinding.permissionLogoImgView.setImageResource(R.drawable.ic_storage_permission_logo)
            customPermissionDialogBinding.permissionReadMoreBtn.setOnClickListener {
                mfLib.openWebLink(requireActivity(), MasterConstant.POLICY_PAGE)
            }
            customPermissionDialog.setContentView(customPermissionDialogBinding.root)
            customPermissionDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            customPermissionDialog.setCancelable(false)
            customPermissionDialog.show()
        } else {
            askUserPermission(reqPermission)
        }
    }

    private fun askUserPermission(reqPermission: String) {
        requestPermissionLauncher.launch(reqPermission)
    }

    /**
     * Removes any filter dialog already registered under the same tag before showing a new one, so
     * only one is attached at a time. The current mFilter is passed in so the dialog opens with
     * the active settings.
     */
    internal fun showFilterPopupOptions() {
        val fm = requireActivity().supportFragmentManager
        val fragmentPrev = fm.findFragmentByTag(LeadFilterDialogFragment.TAG)

        if (fragmentPrev != null) fm.beginTransaction().remove(fragmentPrev).commit()

        val filterDialog =
            LeadFilterDialogFragment.newInstance(mFilter)
        // The target fragment lets the dialog reach this fragment's onFilterModificationComplete.
        filterDialog.setTargetFragment(
            this,
            LeadFilterDialogFragment.REQ_CODE
        )
        filterDialog.show(fm, LeadFilterDialogFragment.TAG)
    }

    /**
     * Re-filters the cached mLeadList only; no new request is made.
     */
    override fun onFilterModificationComplete(filterModel: LeadFilterModel) {
        mFilter = filterModel
        reSetFilter()
    }

    override fun onMBrochureSelectedCallbackListener(
        option: String,
        vLead: LeadModel,
        position: Int
    ) {
        // position indexes the filtered, sorted list. Without an active account only positions
        // below gLeadDetailsViewLimit open; with a limit of 3, rows 0 to 2 open and row 3
        // asks to subscribe.
        if (!gUserAccountStatus && position >= gLeadDetailsViewLimit)
            askUserToTakeSubscription(msg = "Please Subscribe to get all leads details")
        else
            mFListener?.onLeadSelectedListener(vLead)
    }

    /**
     * The host activity must implement LeadsListFragmentInterface; any other host fails
     * immediately with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LeadsListFragmentInterface) {
            mFListener = context
        } else {
            throw RuntimeException("$context must implement LeadsListFragmentInterface")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mFListener = null
    }

    /**
     * Observers use viewLifecycleOwner, so they stop before the binding is cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        val TAG = "LeadListFragment_TAG"

        @JvmStatic
        fun newInstance(): LeadListFragment {
            return LeadListFragment()
        }
    }

    /**
     * Implemented by the host to open a chosen lead; it is called only when the subscription gate
     * in onMBrochureSelectedCallbackListener lets the tap through.
     */
    interface LeadsListFragmentInterface {
        fun onLeadSelectedListener(selectedLead: LeadModel)
    }
}
