/*
 * Shows a dialog for filtering leads by date range, sort order and a set of brochures, then hands
 * the edited LeadFilterModel back to the fragment that opened it. The model comes in as a
 * parcelable argument in onCreate and setValueToView draws it into the views. The date pickers and
 * the apply button then edit that same model in place. The brochure list is built from the current
 * data of the activity-scoped BrochureViewModel, and each brochure is paired with a checked flag.
 * The opener must be set as target fragment beforehand, because onAttach takes the listener from
 * it.
 */
package com.alnoza.ebrochure.flead

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnoza.ebrochure.adapter.FilterBrochureListAdapter
import com.alnoza.ebrochure.api.NetworkResult
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.data.model.LeadFilterModel
import com.alnoza.ebrochure.databinding.FragmentLeadFilterDialogBinding
import com.alnoza.ebrochure.utility.MasterLibrary
import com.alnoza.ebrochure.view_models.BrochureViewModel
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

private const val ARG_FILTER_DATA = "filter_data"

class LeadFilterDialogFragment : DialogFragment(),
    FilterBrochureListAdapter.FilterBrochureListAdapterInterface {

    //region Initialization
    private var _binding: FragmentLeadFilterDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val brochureViewModel: BrochureViewModel by activityViewModels()
    var filterModel: LeadFilterModel? = null
    var mListener: LeadFilterDialogFragmentInterface? = null
    private lateinit var tDAdapter: FilterBrochureListAdapter
    private var fromDate: Date = Calendar.getInstance().time
    private var toDate: Date = Calendar.getInstance().time
    /**
     * Each pair is (checked, brochure). The list is handed to the adapter once and afterwards only
     * changed in place, followed by a notify.
     */
    private var mCardList = ArrayList<Pair<Boolean, EBrochureEntity>>()
    val display  = DisplayMetrics()

    /**
     * Both lazy sizes fill the shared display object before reading their own dimension. The first
     * read needs an attached activity, and the value then stays fixed for this instance.
     */
    val screenWidth  by lazy {
        requireActivity().windowManager.defaultDisplay.getMetrics(display)
        display.widthPixels
    }
    val screenHeight  by lazy {
        requireActivity().windowManager.defaultDisplay.getMetrics(display)
        display.heightPixels
    }

    //endregion

    //region Overridden Methods and Life Cycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument and a null parcelable both fall back to a default model, so later
        // code finds filterModel set.
        arguments?.let {
            filterModel = it.getParcelable(ARG_FILTER_DATA)
        }
        if (filterModel == null)
            filterModel = LeadFilterModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLeadFilterDialogBinding.inflate(inflater, container, false)
        // initViews must run first, because setValueToView notifies the tDAdapter that initViews
        // creates.
        initViews()
        setValueToView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()

            dialog?.let { dialog ->

                val height = (screenHeight * .86).roundToInt()
                // super.onStart has shown the dialog, so this replaces its default size with 94%
                // of the width and 86% of the height, rounded. On a 1080x2400 screen that gives
                // 1015 by 2064 pixels.
                val width = (screenWidth * .94).roundToInt()
                dialog.window?.setLayout(width, height)


                // Keeps the window's own background from showing around the inflated layout.
                dialog.window?.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
            }

    }

    override fun onMBrochureSelectedCallbackListener(
        option: String,
        vCardEntity: EBrochureEntity
    ) {
        // Only shows the brochure's title; the checked flags in mCardList are not changed here.
        Toast.makeText(requireContext(), vCardEntity.title, Toast.LENGTH_SHORT).show()
    }

    //endregion
    //region Methods
    fun initViews() {
        binding.closeBtn.setOnClickListener {
            dialog?.dismiss()
        }
        binding.clearFilterBtn.setOnClickListener {
            resetFilter()
        }
        tDAdapter = FilterBrochureListAdapter(requireActivity(),
            mCardList, this, screenWidth, screenHeight)

        binding.filterBrochureListRcyView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = tDAdapter
        }

        binding.fromDatebtn.setOnClickListener {
            val newFragment = DatePickerFragment(object :
                DatePickerFragment.DatePickerFragInterface {
                override fun onDateSet(dateValue: Pair<String, Date?>) {
                    binding.fromDatebtn.text = dateValue.first
                    // The model is updated straight away. The range is checked only on apply, so a
                    // from date later than the to date is accepted at this point.
                    filterModel?.from = dateValue.second
                }

            })
            // Both pickers use the same tag under childFragmentManager.
            newFragment.show(childFragmentManager, "datePicker")
        }
        binding.toDatebtn.setOnClickListener {
            val newFragment = DatePickerFragment(object :
                DatePickerFragment.DatePickerFragInterface {
                override fun onDateSet(dateValue: Pair<String, Date?>) {
                    binding.toDatebtn.text = dateValue.first
                    filterModel?.toDate = dateValue.second
                }

            })
            newFragment.show(childFragmentManager, "datePicker")
        }

        binding.applyFilterBtn.setOnClickListener {
            if (filterModel == null)
                filterModel = LeadFilterModel()

            // Validation runs before the sort order and brochures are written, so a rejected apply
            // leaves those fields as they were. Dates chosen in the pickers are already stored.
            if (!dateValidation()) {
                return@setOnClickListener
            }
            filterModel?.apply {
                // Ascending only when that radio button is the checked one; any other state,
                // including none checked, gives descending.
                isAscending = binding.sortingOrderOptionLy.checkedRadioButtonId == binding.filterAscendingBtn.id
                brochures.clear()
                brochures.addAll(mCardList.filter {
                    it.first
                }.map {
                    // Every checked entry must have a pdfId, or the !! throws.
                    it.second.pdfId!!
                })
            }
            // The dialog is dismissed first. The listener then receives the same model object that
            // was edited here.
            dismiss()
            if (mListener != null)
                mListener!!.onFilterModificationComplete(filterModel!!)
        }

    }


    private fun dateValidation(): Boolean {
        try {
        filterModel?.apply {
            // Inside apply, from and toDate refer to the model's fields, not to this fragment's
            // own toDate. Both null passes, and only one set fails with a toast.
            if (toDate == null && from == null) {
                return true
            } else if (toDate == null && from != null) {

                Toast.makeText(requireContext(), "Select To Date", Toast.LENGTH_SHORT).show()
                return false
            } else if (toDate != null && from == null) {

                Toast.makeText(requireContext(), "Select From Date", Toast.LENGTH_SHORT).show()
                return false
            } else if (toDate != null && from != null) {
                // Equal dates pass; only a from date strictly after the to date is rejected.
                if (from!! > toDate!!) {
                    Toast.makeText(
                        requireContext(),
                        "ToDate should be greater then or equal to FormDate",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return false
                }
            }
        }
        }
        catch (e:Exception){
            // An exception is only printed and falls through to return true, so apply goes ahead.
            e.printStackTrace()
        }
        return true
    }

    private fun resetFilter() {
        // Replaces the model with a fresh default one. The redraw then checks every brochure,
        // because the new model lists none.
        filterModel = LeadFilterModel()
        setValueToView()
    }

    private fun setValueToView() {

        filterModel?.apply {

            //seting the sorting radio button
            if (isAscending)
                binding.sortingOrderOptionLy.check(binding.filterAscendingBtn.id)
            else
                binding.sortingOrderOptionLy.check(binding.filterDescendingBtn.id)

            // Dates are shown only when both are set. A single stored date still shows the
            // placeholder text on both buttons.
            if (from != null && toDate != null) {
                binding.toDatebtn.text = MasterLibrary().getDateToStrWithFormat(
                    toDate!!, "dd/MM/yyyy")
                binding.fromDatebtn.text = MasterLibrary().getDateToStrWithFormat(
                    from!!, "dd/MM/yyyy")
            } else {
                binding.toDatebtn.text = "dd/MM/yyyy"
                binding.fromDatebtn.text = "dd/MM/yyyy"
            }
        }

        (brochureViewModel.brochureLiveData.value)?.let {
            // Reads the view model's current value once without observing it. If no data is
            // loaded, mCardList is left as it was.
            it.data?.let {
                mCardList.clear()
                // If the model lists brochures, all entries start unchecked and the loop below
                // checks the matches. For example, with model [A] and data A, B the result is
                // (true, A), (false, B). With an empty model both start checked.
                if (isFilterNotEmpty())
                    mCardList.addAll(it.map {  Pair(false,it) })
                else
                    mCardList.addAll(it.map {
                        Pair(true,it)
                    })

                filterModel?.let {
                    if (it.brochures.isNotEmpty()) {
                        mCardList.forEachIndexed { index, pair ->
                            if (it.brochures.contains(pair.second.pdfId)) {
                                // Pair is immutable, so the entry is replaced by a copy. This
                                // leaves the list size unchanged while iterating.
                                mCardList[index] = pair.copy(first = true)
                            }
                        }
                    }
                }
                updateUIForCardList()
            }
        }

    }

    private fun isFilterNotEmpty(): Boolean {
        filterModel?.let {
            return it.brochures.isNotEmpty()
        }

        return false
    }

    private fun updateUIForCardList() {
        // The whole list is redrawn, since entries may have been cleared, added and replaced.
        tDAdapter.notifyDataSetChanged()

    }

    //endregion
    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the target fragment once this one is detached.
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view can be destroyed while the fragment lives on, so the binding is released here.
        _binding = null
    }
    //region Companion
    interface LeadFilterDialogFragmentInterface {
        fun onFilterModificationComplete(
            filterModel: LeadFilterModel
        )
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A target fragment implementing the interface is required. Otherwise attaching throws,
        // which includes being shown with no target at all.
        if (targetFragment is LeadFilterDialogFragmentInterface)
            mListener = targetFragment as LeadFilterDialogFragmentInterface?
        else
            throw RuntimeException("you must implement LeadFilterDialogFragmentInterface")
    }

    companion object {
        val TAG = "LeadFilterDialogFragment_TAG"


        val REQ_CODE = 1245

        @JvmStatic
        fun newInstance(
            filterModel: LeadFilterModel
        ) =
            LeadFilterDialogFragment().apply {
                arguments = Bundle().apply {
                    // The model travels as a parcelable argument, so onCreate can read it back
                    // when the fragment is recreated.
                    putParcelable(ARG_FILTER_DATA, filterModel)
                }
            }
    }
    //endregion

    // The default gives the no-argument constructor a restored fragment is made with; a picker
    // restored that way has no listener to hand its date to.
    class DatePickerFragment(val tTListener: DatePickerFragInterface? = null) : DialogFragment(),
        DatePickerDialog.OnDateSetListener {
        interface DatePickerFragInterface {
            fun onDateSet(dateValue: Pair<String, Date?>)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Use the current date as the default date in the picker
            val c = Calendar.getInstance()
            val year = c[Calendar.YEAR]
            val month = c[Calendar.MONTH]
            val day = c[Calendar.DAY_OF_MONTH]

            // Create a new instance of DatePickerDialog and return it
            val datePickerDialog = DatePickerDialog(
                requireActivity(), this, year, month,
                day
            )
            // Caps the picker at the current moment, so future days cannot be chosen.
            datePickerDialog.datePicker.maxDate = Calendar.getInstance().time.time
            return datePickerDialog
        }

        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            print("----> $year/$month/$day")
            // DatePicker months start at zero, so month 2 becomes 3 in the text. The same
            // day/month/year string is then parsed with the dd/MM/yyyy pattern.
            val value =
                MasterLibrary().getDateFromString(
                    "$day/${month + 1}/$year",
                    "dd/MM/yyyy"
                )
            // If the string cannot be parsed into a date, the listener is not called and the
            // button text stays unchanged.
            if (value != null) {
                tTListener?.onDateSet(Pair("$day/${month + 1}/$year", value))
            }
        }
    }

}
