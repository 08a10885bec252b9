/*
 * Shows a brochure's embed URL wrapped in an iframe tag in a dialog and lets the user copy it. The
 * URL arrives through the arguments. getCodeToDisplay lays the tag out one attribute per line for
 * reading, while getCodeToCopy builds the same attributes on one line for the clipboard. onStart
 * stretches the dialog window to full screen with a transparent background, so the layout supplies
 * all the visible chrome.
 */
package com.alnoza.ebrochure.fbrochure

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import com.alnoza.ebrochure.R
import com.alnoza.ebrochure.databinding.FragmentBrochureEmbeddedCodeDialogBinding
import com.alnoza.ebrochure.utility.MasterLibrary
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/*-------------------------------------------------------------------------------------------
                                    BROCHURE EMBEDDED CODE FRAGMENT
 *-------------------------------------------------------------------------------------------*/


private const val ARG_BROCHURE_URL = "brochure_embedded_url"

class BrochureEmbeddedCodeFragmentDialog : DialogFragment() {

    private var _binding: FragmentBrochureEmbeddedCodeDialogBinding? = null
    private val binding: FragmentBrochureEmbeddedCodeDialogBinding get() = _binding!!
    private var brochureEmbeddedUrl: String? = null

    /**
     * screenWidth and screenHeight both fill this shared DisplayMetrics on first access and then
     * keep their cached value, so a later rotation or resize is not reflected.
     */
    val display: DisplayMetrics = DisplayMetrics()
    val screenWidth: Int by lazy {
        requireActivity().run {
            windowManager.defaultDisplay.getMetrics(this@BrochureEmbeddedCodeFragmentDialog.display)
            this@BrochureEmbeddedCodeFragmentDialog.display.widthPixels
        }
    }
    val screenHeight: Int by lazy {
        requireActivity().run {
            windowManager.defaultDisplay.getMetrics(this@BrochureEmbeddedCodeFragmentDialog.display)
            this@BrochureEmbeddedCodeFragmentDialog.display.heightPixels
        }
    }

    /**
     * Returns null when no URL was passed; the copy button then puts an empty string on the
     * clipboard.
     */
    private fun getCodeToCopy(): String? {
        return brochureEmbeddedUrl?.run {
            "<iframe " +
            " name='kkkkk' " +
            " style='border:0px #FFFFFF none;' " +
            " allowfullscreen='false' " +
            " frameborder='1' " +
            " height='100%' " +
            " marginheight='0px' " +
            " marginwidth='0px' " +
            " scrolling='no' " +
            " src='${this}' " +
            " width='100%' " +
            "/> "
        }
    }

    /**
     * Uses the same attributes as getCodeToCopy, each preceded by a newline so the text view shows
     * one attribute per line.
     */
    private fun getCodeToDisplay(): String? {
        return brochureEmbeddedUrl?.run {
            "<iframe " +
            "\nname='kkkkk' " +
            "\nstyle='border:0px #FFFFFF none;' " +
            "\nallowfullscreen='false' " +
            "\nframeborder='1' " +
            "\nheight='100%' " +
            "\nmarginheight='0px' " +
            "\nmarginwidth='0px' " +
            "\nscrolling='no' " +
            "\nsrc='${this}' " +
            "\nwidth='100%' " +
            "/>"
        }
    }

    companion object {
        val TAG = "BrochureEmbeddedCodeFragmentDialog_TAG"
        val REQ_CODE = 1245

        @JvmStatic
        fun newInstance(brochureEmbeddedUrl: String) =
            BrochureEmbeddedCodeFragmentDialog().apply {
                val bundle = Bundle()
                bundle.putString(ARG_BROCHURE_URL, brochureEmbeddedUrl)
                arguments = bundle
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key leaves brochureEmbeddedUrl null, so both code strings are null and the
        // text view is empty.
        arguments?.run {
            brochureEmbeddedUrl = getString(ARG_BROCHURE_URL)
        }
    }

    /**
     * The dialog's window exists only once the dialog has been created, which is why sizing is
     * done here. MATCH_PARENT both ways plus a transparent background make the layout's own root
     * the visible dialog.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dialogWindowWidth = (screenHeight * 0.86).roundToInt()
            dialog.window?.let {
                it.setLayout(MATCH_PARENT, MATCH_PARENT)
            }
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBrochureEmbeddedCodeDialogBinding.inflate(inflater, container, false)

        initTopBar()
        // An empty click listener consumes taps on the root.
        binding.embeddedParentLy.setOnClickListener { }
        binding.embeddedCodeTv.text = getCodeToDisplay()
        binding.copyEmbeddedCodeBtn.setOnClickListener {
            MasterLibrary.copyCodeToClipBoard(
                requireContext(),
                "Brochure Code",
                getCodeToCopy() ?: ""
            )
        }

        return binding.root
    }

    private fun initTopBar() {
        binding.embeddedTopToolBar.editTopBarLogo.visibility = View.GONE
        binding.embeddedTopToolBar.editTopBarTitleTv.visibility = View.VISIBLE
        binding.embeddedTopToolBar.editTopBarDoneBtnly.visibility = View.VISIBLE

        // Reuses the shared top bar: the logo is hidden and the done button becomes a close icon
        // that dismisses the dialog.
        binding.embeddedTopToolBar.editTopBarDoneBtn.setImageResource(R.drawable.ic_close_accent)
        binding.embeddedTopToolBar.editTopBarDoneBtn.setOnClickListener {
            dialog?.dismiss()
        }

        binding.embeddedTopToolBar.editTopBarTitleTv.text = "iFrame code for Website"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
