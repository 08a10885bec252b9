/*
 * Shows the user's brochures in a two-column grid and handles the actions started from it.
 * onCreateView builds the binding, the loading dialog and an adapter over mCardList. onViewCreated
 * then registers the brochureLiveData observer before asking for the first list. Each result
 * clears and refills that same list and then redraws through updateUIForCardList. Taps on items
 * come back through onMBrochureSelectedCallbackListener and are handled here or passed to
 * mListener. Creating a brochure first checks the account status or the brochure limit, and PDF
 * uploads also check the name and file size.
 */
package com.alnoza.ebrochure.fbrochure

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.adapter.MBrochureListAdapter
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.BrochureEditOption
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.databinding.BrochureTypePopupViewBinding
import com.alnoza.ebrochure.databinding.CreatePdfBrochurePopupViewBinding
import com.alnoza.ebrochure.databinding.FragmentBrochureListBinding
import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment
import com.alnoza.ebrochure.utility.MasterConstant
import com.alnoza.ebrochure.utility.MasterLibrary
import com.alnoza.masteruilibrary.utility_fun.MGenericFunLib
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_BrochureListFragment superclass, which itself extends
 * BrochureActionAndFragHandler, so members used here but not declared, such as brochureViewModel,
 * mListener and dialog__, come from that chain.
 */
@AndroidEntryPoint(BrochureActionAndFragHandler::class)
class BrochureListFragment : Hilt_BrochureListFragment(), MBrochureListAdapter.MBrochureListAdapterInterface {

    companion object {
        val TAG = "BrochureListFragment_TAG"

        @JvmStatic
        fun newInstance() = BrochureListFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentBrochureListBinding? = null
    private val binding get() = _binding!!
    private lateinit var cardListAdapter: MBrochureListAdapter

    /**
     * This same list instance is given to the adapter in initViews, so it is only ever cleared and
     * refilled, never reassigned.
     */
    private var mCardList: ArrayList<EBrochureEntity> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBrochureListBinding.inflate(inflater, container, false)
        // Creates the dialog that the observer shows on Loading and dismisses on every emission.
        initDialogGifView("Loading eBrochures \nplease wait...!")
        // Must run before any observer emission, because updateUIForCardList uses the lateinit
        // cardListAdapter set here.
        initViews()
        topToolBarView()
        return binding.root
    }

    private fun topToolBarView() {
        // Turns the toolbar's done button into a 24dp sync button that reloads the list.
        binding.vCardToolBarParentView.editTopBarDoneBtnly.visibility = View.VISIBLE
        binding.vCardToolBarParentView.editTopBarDoneBtn.setImageResource(R.drawable.ic_sync_accent)
        binding.vCardToolBarParentView.editTopBarDoneBtn.layoutParams.width =
            MGenericFunLib.getSizeOrFloatValueInDP(resources, 24f)
        binding.vCardToolBarParentView.editTopBarDoneBtn.layoutParams.height =
            MGenericFunLib.getSizeOrFloatValueInDP(resources, 24f)
        binding.vCardToolBarParentView.editTopBarDoneBtn.setOnClickListener {
            initToGetBrochureList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the shared package name and version before the first request is made.
        checkForVariable()
        // The observer is registered before the first fetch, and both are tied to
        // viewLifecycleOwner so updates stop when the view is destroyed.
        bindObservers()
        initToGetBrochureList()
    }

    private fun checkForVariable() {
        // Runs only while MasterConstant reports the version as unset, so the values are written
        // at most once until that check changes.
        if (!MasterConstant.isAppVersionInitialized()) {
            MasterConstant.app_packageName = requireActivity().packageName
            MasterConstant.app_version = gVersionName
        }
    }

    /**
     * Public entry point that lets code outside this fragment trigger the same reload as the sync
     * button.
     */
    fun refreshBrochureListCallbackOnActionComplete() {
        initToGetBrochureList()
    }

    private fun bindObservers() {
        brochureViewModel.brochureLiveData.observe(viewLifecycleOwner, Observer {
            // Any result first dismisses the dialog, and a Loading result then shows it again.
            dialog__?.dismiss()
            when (it) {
                is NetworkResult.Success -> {
                    // A Success with null data and one with an empty list end the same way: an
                    // empty list, a toast and the empty-state views.
                    mCardList.clear()
                    it.data?.let { list ->
                        if (list.isNotEmpty()) {
                            mCardList.addAll(list)
                        } else {
                            Toast.makeText(
                                requireActivity(), "No Brochure found",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } ?: run {
                        Toast.makeText(
                            requireActivity(), "No Brochure found",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    updateUIForCardList()
                }
                is NetworkResult.ErrorResp -> {
                    // On error the list is also cleared, so items from an earlier load are not
                    // left on screen.
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_SHORT)
                        .show()
                    mCardList.clear()
                    updateUIForCardList()
                }
                is NetworkResult.Loading -> dialog__?.show()
                else -> {
                }
            }
        })

    }

    private fun initViews() {
        cardListAdapter =
            MBrochureListAdapter(
                requireActivity(), mCardList, this, screenWidth,
                screenHeight
            )
        binding.vBrochureListRecyclerView.let {
            // Two cards per row.
            it.layoutManager = GridLayoutManager(requireActivity(), 2)
            it.adapter = cardListAdapter
        }
        binding.createBrochureBtn.setOnClickListener {
            initCreateBrochureOption()
        }
        binding.brochureErrorMsgTv.setOnClickListener {
            // Tapping the empty-state message retries the fetch directly through the view model
            // with the stored access token, while tapping its surrounding layout opens the create
            // popup.
            brochureViewModel.getBrochures(gUserAccessToken)
        }
        binding.brochureErrorMsgTvLy.setOnClickListener {
            initCreateBrochureOption()
        }
    }

    private fun updateUIForCardList() {
        // Redraws the whole adapter because the list contents are replaced as a whole, then
        // switches between the empty-state views and the grid.
        cardListAdapter.notifyDataSetChanged()
        if (mCardList.isEmpty()) {
            binding.brochureErrorMsgTvLy.visibility = View.VISIBLE
            binding.brochureErrorMsgTv.visibility = View.VISIBLE
            binding.vBrochureListRecyclerView.visibility = View.GONE
        } else {
            binding.brochureErrorMsgTvLy.visibility = View.GONE
            binding.brochureErrorMsgTv.visibility = View.GONE
            binding.vBrochureListRecyclerView.visibility = View.VISIBLE
        }
    }

    override fun onMBrochureSelectedCallbackListener(option: BrochureEditOption) {
        // Delete, embed, rename, share, trackable share, reorder and replace-PDF are handled here;
        // edit, configuration, advanced configuration and view are forwarded unchanged to
        // mListener, and nothing happens when mListener is null.
        when (option) {
            is BrochureEditOption.DeleteBrochure -> {
                getDeleteBrochureConfirmation(option.selectedBrochure)
            }
            is BrochureEditOption.EmbeddedBrochure -> {
                showEmbeddedCodeOption(option.selectedBrochure)
            }
            is BrochureEditOption.ReOrderBrochure -> {
                mListener?.imageBrochureCreateAndEditOption(
                    "re_order",
                    option.selectedBrochure
                )
            }
            is BrochureEditOption.RenameBrochure -> {
                renameBrochureOptionDialog(option.selectedBrochure)
            }
            is BrochureEditOption.ShareBrochure -> {
                showShareQRCodeOption(
                    option.selectedBrochure,
                    ShareBrochureFragmentDialog.Companion.SHARE_LINK_TYPE.SHARE_LINK
                )
            }
            is BrochureEditOption.ReplacePDFBrochure -> {
                startReplacePDFOfBrochure(option.selectedBrochure)
            }
            is BrochureEditOption.EditBrochure, is BrochureEditOption.AdvanceConfigBrochure, is BrochureEditOption.ConfigurationBrochure, is BrochureEditOption.ViewBrochure -> {
                mListener?.onMBrochureSelectedCallbackListener(option)
            }

            is BrochureEditOption.TrackAbleShareBrochure -> {
                showShareQRCodeOption(
                    option.selectedBrochure,
                    ShareBrochureFragmentDialog.Companion.SHARE_LINK_TYPE.SHARE_TRACKABLE_LINK
                )
            }
            else -> {

            }
        }
    }

    private fun showEmbeddedCodeOption(vCardEntity: EBrochureEntity) {
        // Embed codes need an active account status; otherwise the subscription prompt is shown
        // and no dialog opens.
        if (!gUserAccountStatus) {
            askUserToTakeSubscription(
                msg = "Please Subscribe to generate iFrame Code"
            )
            return
        }
        val mFragmentManager = requireActivity().supportFragmentManager
        var mFragDialog = mFragmentManager
            .findFragmentByTag(BrochureEmbeddedCodeFragmentDialog.TAG)
        // Any dialog still registered under the same tag is removed first, so only one embed
        // dialog is shown at a time.
        if (mFragDialog != null) {
            mFragmentManager.beginTransaction().remove(mFragDialog).commit()
        }
        mFragDialog = BrochureEmbeddedCodeFragmentDialog.newInstance(vCardEntity.embededUrl)
        mFragDialog.setTargetFragment(
            this,
            BrochureEmbeddedCodeFragmentDialog.REQ_CODE
        )
        mFragDialog.show(mFragmentManager, BrochureEmbeddedCodeFragmentDialog.TAG)
    }

    private fun showShareQRCodeOption(
        vCardEntity: EBrochureEntity,
        typeOfRequest: ShareBrochureFragmentDialog.Companion.SHARE_LINK_TYPE
    ) {
        // Plain and trackable links are gated by separate permission checks, and the enum's name
        // string is what gets passed to loadShareQRCodeFrag.
        if (typeOfRequest == ShareBrochureFragmentDialog.Companion.SHARE_LINK_TYPE.SHARE_LINK) {
            if (!isUserAllowedTOAccessShare()) {
                askUserToTakeSubscription(
                    msg = "Please Subscribe to Unlimited Share"
                )
                return
            }
        } else {
            if (!isUserAllowedTOAccessTraceableShare()) {
                askUserToTakeSubscription(
                    msg = "Please Subscribe to Generate Unlimited Traceable Share"
                )
                return
            }
        }
        mListener?.loadShareQRCodeFrag(
            vCardEntity,
            typeOfRequest.name
        )
    }

    /**
     * Shows a popup with PDF and image choices; each choice dismisses the popup before starting
     * creation.
     */
    private fun initCreateBrochureOption() {
        val lVCardTypePopVBind = BrochureTypePopupViewBinding
            .inflate(LayoutInflater.from(requireActivity().applicationContext))
        val mVCardTypePopUp = PopupWindow(requireContext())
        mVCardTypePopUp.contentView = lVCardTypePopVBind.root
        mVCardTypePopUp.isOutsideTouchable = true

        lVCardTypePopVBind.createPdfBrochureBtnLy.setOnClickListener {
            mVCardTypePopUp.dismiss()
            startCreateBrochureAction("PDF")
        }

        lVCardTypePopVBind.createImageBrochureBtnLy.setOnClickListener {
            mVCardTypePopUp.dismiss()
            startCreateBrochureAction("IMAGE")
        }

        mVCardTypePopUp.setWindowLayoutMode(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The negative y offset moves the popup upward from the placeholder anchor; for example, a
        // root width of 100 and a button height of 40 give -200 - 80 = -280 pixels.
        mVCardTypePopUp.showAsDropDown(
            binding.placeHolderViewTemp.root,
            0,
            (-(2 * lVCardTypePopVBind.root.width)) - (binding.createBrochureBtn.height * 2),
            Gravity.START
        )
    }

    private fun startCreateBrochureAction(type: String) {
        // Creation is allowed when the account status is true or the brochure count is below
        // gNewBrochureLimit; with a limit of 3 and 3 brochures, the subscription prompt is shown
        // instead.
        if (gUserAccountStatus || mCardList.size < gNewBrochureLimit) {
            if (type == "PDF") {
                mListener?.showPdf()
            } else {
                // From Android M (API 23) image creation goes through startImageBrochureCreation;
                // on older versions the listener is asked to open "create" with no brochure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startImageBrochureCreation()
                } else {
                    mListener?.imageBrochureCreateAndEditOption(
                        "create",
                        null
                    )
                }
            }
        } else {
            askUserToTakeSubscription(
                msg = "Please Subscribe to create Unlimited Brochures"
            )
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its choose, close or create
     * buttons.
     */
    fun initPDFBrochureCreationDialog(pdfPath: String, displayPath: String?) {
        val lCardAddOptionsDialog = Dialog(requireContext())
        lCardAddOptionsDialog.setCancelable(false)
        val lAddCollectionPopUpVBind = CreatePdfBrochurePopupViewBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        val selectedFileSizeInMB = MasterLibrary.getPDFFileSizeInMB(pdfPath)
        val msg = "* Selected PDF Not Allowed, Max size allowed : ${gPDFFileSizeLimit} Mb"
        // A size counts as valid only when it is above 0 and not above the limit; with a limit of
        // 10, 10.0 passes, while 10.5 and 0 fail.
        if (selectedFileSizeInMB > 0 && selectedFileSizeInMB <= gPDFFileSizeLimit) {
            lAddCollectionPopUpVBind.brochureSizeMsgTv.visibility = View.GONE
        } else {
            lAddCollectionPopUpVBind.brochureSizeMsgTv.visibility = View.VISIBLE
            lAddCollectionPopUpVBind.brochureSizeMsgTv.text = msg
        }
        // The display path is shown if one is given, but the upload always uses pdfPath.
        if (displayPath != null) {
            lAddCollectionPopUpVBind.brochurePathETv.editText?.setText(displayPath)
        } else {
            lAddCollectionPopUpVBind.brochurePathETv.editText?.setText(pdfPath)
        }

        lAddCollectionPopUpVBind.choosePdfBtn.setOnClickListener {
            lCardAddOptionsDialog.dismiss()
            // Choosing another PDF closes this dialog and reopens the picker, and this dialog is
            // built again for the new file.
            mListener?.showPdf()
        }

        lAddCollectionPopUpVBind.closePopBtn.setOnClickListener {
            lCardAddOptionsDialog.dismiss()
        }

        lAddCollectionPopUpVBind.createPdfbrochureBtn.setOnClickListener {
            val collectionName =
                lAddCollectionPopUpVBind.brochureNameETv.editText?.text?.toString()?.trim() ?: ""
            if (collectionName.isNotEmpty()) {
                // Size is checked again at submit because the warning text shown earlier does not
                // block the create button.
                if (selectedFileSizeInMB <= 0 || selectedFileSizeInMB > gPDFFileSizeLimit) {
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                lCardAddOptionsDialog.dismiss()
                // Starts the upload with the access token, the name, a single-path list and the
                // type "PDF".
                MyUpload(
                    gUserAccessToken,
                    collectionName,
                    arrayListOf(pdfPath),
                    "PDF"
                ).execute()
            } else {
                lAddCollectionPopUpVBind.brochureNameETv.editText?.error =
                    "Enter Brochure Name"
            }
        }
        lCardAddOptionsDialog.setContentView(lAddCollectionPopUpVBind.root)
        // The dialog fills the screen width and is only as tall as its content.
        lCardAddOptionsDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lCardAddOptionsDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

}
