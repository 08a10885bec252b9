/*
 * Shows the analytics counters of one eBrochure for a chosen date range, with a popup for
 * switching brochure and a tab row for switching range. onCreate reads the brochure id from the
 * arguments, and onCreateView builds the top bar and date tabs and copies the brochure list from
 * the activity-scoped BrochureViewModel. onViewCreated then binds the observer before asking
 * AnalyticsViewModel for that brochure's records, so the result cannot arrive unobserved. Each
 * successful load resets the tabs to "Today", and a tab selection fetches one record from the view
 * model, which resetAnalyticsData writes into the counter views.
 */
package com.alnoza.ebrochure.fanalytics

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.adapter.DateWishTabViewListAdapter
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.AnalyticalModelV2
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.databinding.FragmentBrochureAnalyticsBinding
import com.alnoza.ebrochure.view_models.AnalyticsViewModel
import com.alnoza.ebrochure.view_models.BrochureViewModel
import com.alnoza.masteruilibrary.localstorage.MasterStorageUtils
import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

/*-------------------------------------------------------------------------------------------
                                    BROCHURE ANALYTICS
 *-------------------------------------------------------------------------------------------*/

@AndroidEntryPoint(MasterCustomFragment::class)
class BrochureAnalyticsFragment : Hilt_BrochureAnalyticsFragment(),
    DateWishTabViewListAdapter.DateWishTabViewListAdapterInterface {

    private var _binding: FragmentBrochureAnalyticsBinding? = null

    /**
     * Throws IllegalStateException when used before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Compared against EBrochureEntity.pdfId. It starts from the arguments, falls back to the
     * first brochure in onViewCreated, and is replaced by a popup menu choice.
     */
    private var selectedBrochureId: String? = null
    /**
     * Index into mDateList: 0 is Today, 1 Yesterday, 2 Last Week, 3 Last 30days, as mapped in
     * onMDateSelectedCallbackListener.
     */
    private var selectedDate = 0

    /**
     * Activity-scoped, so it holds the brochure list loaded outside this fragment, while the
     * analytics view model lives only as long as this fragment.
     */
    private val brochureViewModel by activityViewModels<BrochureViewModel>()
    private val analyticsViewModel by viewModels<AnalyticsViewModel>()

    private lateinit var dateAdapter: DateWishTabViewListAdapter

    // All data lists to show
    private val mDateList = arrayListOf("Today", "Yesterday", "Last Week", "Last 30days")
    private val mBrochureList = arrayListOf<EBrochureEntity>()
    private var analyticalData: AnalyticalModelV2? = null
    /**
     * Replaced in full on each successful load and kept in ascending createdAt order.
     */
    private var analyticalDataFor30Days = arrayListOf<AnalyticalModelV2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            selectedBrochureId = it.getString(ARG_BROCHURE_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBrochureAnalyticsBinding.inflate(inflater, container, false)

        initDialogGifView("Loading Details \nplease wait...!")
        initTopBar()
        initDateWishList()
        getBrochures()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindObservers()
        // With no brochures, no request is made, and analyticalData is still null on a first
        // start, so only the error message is shown.
        if (mBrochureList.isNotEmpty()) {
            if (selectedBrochureId == null)
                selectedBrochureId = mBrochureList.first().pdfId
            selectedBrochureId?.let { analyticsViewModel.getAnalyticalDataByPDFId(gUserAccessToken, it) }
        } else {
            setDataViews(analyticalData != null)
        }
    }

    private fun bindObservers() {
        analyticsViewModel.brochureAnalyticsLiveData.observe(viewLifecycleOwner) {
            // Dismissed on every emission; a Loading emission shows the dialog again right after.
            dialog__?.dismiss()
            when (it) {
                is NetworkResult.Success -> {
                    it.data?.let { analyticalData ->
                        analyticalDataFor30Days.clear()
                        analyticalDataFor30Days.addAll(analyticalData)
                        // A list of 0 or 1 items is already in order, so sorting is skipped.
                        if (analyticalDataFor30Days.size > 1) analyticalDataFor30Days.sortBy { it.createdAt }
                    }
                    // Runs even when data is null, so the view still resets to the Today tab.
                    updateUIAfterSuccess()
                }

                is NetworkResult.ErrorResp -> {
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_SHORT).show()
                    // Cleared first so that, with no selected brochure, the error view is shown
                    // instead of stale counters.
                    analyticalData = null
                    selectedBrochureId?.let {
                        // With a brochure selected, an empty record for today's date replaces the
                        // failed result, so the counter views stay visible.
                        analyticalData = AnalyticalModelV2.getEmptyObject(
                            it,
                            MasterStorageUtils.getMobileDate()
                        )
                    }
                    resetAnalyticsData()
                }

                is NetworkResult.Loading -> dialog__?.show()
            }

        }
    }

    private fun initDateWishList() {
        // An empty listener makes the parent clickable, so it consumes taps on its own area.
        binding.vAnalyticsParentLy.setOnClickListener { }
        dateAdapter =
            DateWishTabViewListAdapter(
                requireContext(),
                mDateList,
                selectedDate,
                this,
                screenWidth,
                screenHeight
            )
        with(binding.dateSelectionRcView) {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = dateAdapter
        }
    }

    private fun getBrochures() {
        // Reads only the current value once and does not observe it. If nothing is loaded yet, the
        // list stays empty.
        brochureViewModel.brochureLiveData.value?.data?.let {
            mBrochureList.clear()
            mBrochureList.addAll(it)
        }
    }

    fun brochureSelectionOption(anchor: View) {
        val wrapper: Context = ContextThemeWrapper(
            requireContext(),
            R.style.popup_menu_theme
        )
        val popup = PopupMenu(wrapper, anchor)
        mBrochureList.forEachIndexed { index, ebEntity ->
            popup.menu.add(Menu.NONE, 4001 + index, index, ebEntity.title)
        }
        popup.show()
        popup.setOnMenuItemClickListener { item: MenuItem ->
            Toast.makeText(requireContext(), mBrochureList[item.order].title, Toast.LENGTH_SHORT).show()
            selectedBrochureId = mBrochureList[item.order].pdfId
            getAnalyticalDataForSelectedBrochure()
            return@setOnMenuItemClickListener true
        }
    }


    private fun updateUIAfterSuccess() {
        selectedDate = 0
        dateAdapter.selectedIndex = selectedDate
        // The whole list is redrawn so that the previously highlighted tab loses its highlight.
        dateAdapter.notifyDataSetChanged()
        onMDateSelectedCallbackListener(mDateList.first(), selectedDate)
    }

    override fun onMDateSelectedCallbackListener(option: String, position: Int) {
        selectedDate = position
        // Any position outside 1 to 3 falls back to Today.
        val dateOption = when (position) {
            1 -> AnalyticalModelV2.Companion.DateSelectionOption.Yesterday
            2 -> AnalyticalModelV2.Companion.DateSelectionOption.Week
            3 -> AnalyticalModelV2.Companion.DateSelectionOption.Month
            else -> AnalyticalModelV2.Companion.DateSelectionOption.Today
        }
        // Without a selected brochure, neither the stored record nor the views change.
        selectedBrochureId?.let { id ->
            this.analyticalData = analyticsViewModel.getAnalyticalDataForDate(id, dateOption)
            resetAnalyticsData()
        }
    }

    private fun initTopBar() {
        binding.vAnalyticsToolBarParentView.editTopBarDoneBtnly.visibility =
            View.VISIBLE
        binding.vAnalyticsToolBarParentView.editTopBarDoneBtn.setImageResource(
            R.drawable.ic_filter
        )
        binding.vAnalyticsToolBarParentView.editTopBarDoneBtn.setOnClickListener {
            // The flag blocks repeat taps. A one-shot Timer sets it back after delayForFragment on
            // the timer's own thread and then cancels itself, so taps inside that window open no
            // second popup.
            if (isTimerForFragment) {
                isTimerForFragment = false
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        isTimerForFragment = true
                        timer.cancel()
                    }
                }, delayForFragment)
                brochureSelectionOption(it)
            }
        }
    }

    private fun getAnalyticalDataForSelectedBrochure() {
        selectedBrochureId?.let {
            analyticsViewModel.getAnalyticalDataByPDFId(gUserAccessToken, it)
        }
    }

    private fun resetAnalyticsData() {
        setDataViews(analyticalData != null)
        analyticalData?.let { brochureAnalytics ->
            val ebEntity = mBrochureList.find {
                it.pdfId == selectedBrochureId
            }
            ebEntity?.title?.let {
                binding.brochureNameTv.text = "eBrochure: $it"
            }
            // Set again on each render; the new listener replaces the old one.
            binding.brochureNameTv.setOnClickListener {
                brochureSelectionOption(it)
            }
            with(brochureAnalytics) {
                binding.baShareCountTv.text = noOfRegularShares.toString()
                binding.baViewCountTv.text = noOfViews.toString()
                binding.baLeadCountTv.text = noOfLeads.toString()
                binding.baForwardCountTv.text = noOfForwards.toString()
                binding.baLinkClickCountTv.text = noOfLinkClicks.toString()
                binding.baVideoClickCountTv.text = noOfVideoClicks.toString()
                binding.baCallbackCountTv.text = noOfCalls.toString()
                binding.baTrShareCountTv.text = noOfTraceableShares.toString()
            }
        }
    }

    /**
     * Shows either the tabs and counters or the error message, never both.
     */
    private fun setDataViews(isDataPresent: Boolean) {
        binding.dateSelectionRcView.visibility = if (isDataPresent) View.VISIBLE else View.GONE
        binding.analyticalDataScrollView.visibility =
            if (isDataPresent) View.VISIBLE else View.GONE
        binding.errorMsgTv.visibility = if (isDataPresent) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views once they are destroyed. Any later binding access
        // throws.
        _binding = null
    }

    companion object {
        @JvmStatic
        val TAG = "BrochureAnalyticsFragment_TAG"
        private const val ARG_BROCHURE_ID = "arg_brochure_id"

        @JvmStatic
        fun newInstance(selectedBrochureId: String?): BrochureAnalyticsFragment {
            val fragment = BrochureAnalyticsFragment()
            val args = Bundle()
            args.putString(ARG_BROCHURE_ID, selectedBrochureId)
            fragment.arguments = args
            return fragment
        }
    }
}
