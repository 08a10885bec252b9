/*
 * Shows a dialog where the user picks a hue on a color wheel and a brightness on a black-to-color
 * gradient seek bar, then reports the result to a listener as an uppercase "#RRGGBB" string.
 * newInstance stores the default and previous codes in the arguments bundle, and onCreate reads
 * them back. onCreateView inflates the binding, wires the buttons and then sets up the picker,
 * which seeds the wheel, seek bar and preview. onStart sizes the window. The listener is resolved
 * in onAttach and cleared in onDetach, and the binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.alnoza.masteruilibrary.mcolor_picker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.alnoza.masteruilibrary.databinding.FragmentMasterCustomColorPickerBinding
import com.github.antonpopoff.colorwheel.gradientseekbar.setBlackToColor
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
 */
private const val ARG_DEFAULT_COLOR = "get_default_color"
private const val ARG_PREVIOUS_COLOR = "get_previous_color"

class MasterCustomColorPickerFragment : DialogFragment() {

    interface MasterCustomColorPickerFragmentInterface {
        fun onColorSelected(colorCode: String)

    }
    /**
     * Assigned in onAttach and nulled in onDetach, so every callback reaches it through a safe
     * call.
     */
    var mListener: MasterCustomColorPickerFragmentInterface? = null


    private var defaultColorCode: String? = null
    private var previousColorCode: String? = null





    private var _binding: FragmentMasterCustomColorPickerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding get() = _binding!!

    /**
     * One buffer shared by both lazy getters below; each getMetrics call overwrites it.
     */
    val display = DisplayMetrics()

    /**
     * Computed on first read, which happens in onStart, and then cached; requireActivity throws if
     * the fragment is not attached.
     */
    val screenWidth: Int by lazy {
        val manager = requireActivity().windowManager
        manager.defaultDisplay.getMetrics(display)

        display.widthPixels
    }
    val screenHeight: Int by lazy {
        val manager = requireActivity().windowManager
        manager.defaultDisplay.getMetrics(display)

        display.heightPixels
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            defaultColorCode = it.getString(ARG_DEFAULT_COLOR)
            previousColorCode = it.getString(ARG_PREVIOUS_COLOR)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMasterCustomColorPickerBinding.inflate(inflater, container, false)
        initViewDialog()
        colorPickerConfig()

        return binding.root
    }

    private fun initViewDialog() {

        // Consume clicks on the dialog body
        binding.mCColorPickerParentLy.setOnClickListener {

        }

        // Tapping the default swatch returns the default code string unchanged; it does nothing
        // when no default was given.
        binding.mCCPDefaultDisplayViewLy.setOnClickListener {
            defaultColorCode?.let { it1 ->
                dialog?.dismiss()

                mListener?.onColorSelected(it1)
            }
        }



        // Reports the seek bar's argb, which is the wheel hue scaled toward black by the thumb
        // position, not the raw wheel color.
        binding.mCCPApplyColorBtn.setOnClickListener {
            dialog?.dismiss()

            mListener?.onColorSelected(intValueToHexColorCode(binding.mCCPGradientSeekBar.argb))
        }

        binding.mCCPCloseBtn.setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun colorPickerConfig() {
        // A new hue rebuilds the seek bar gradient so brightness is chosen relative to it; the
        // preview shows the pure wheel color until the seek bar moves.
        binding.mCCPColorWheel.setColorChangeListener { color ->

            binding.mCCPGradientSeekBar.setBlackToColor(color)

            binding.mCCPSelectedColorTv.setBackgroundColor(color)
            // For example, 0xFF3A7BC8 becomes "#3A7BC8".
            binding.mCCPSelectedColorTv.text = intValueToHexColorCode(color)
        }

        // Seek bar moves update only the preview, never the wheel.
        binding.mCCPGradientSeekBar.setColorChangeListener { position, color ->
            binding.mCCPSelectedColorTv.setBackgroundColor(color)
            binding.mCCPSelectedColorTv.text = intValueToHexColorCode(color)

        }

        defaultColorCode?.let {
            binding.mCCPDefaultColorView.setBackgroundColor(Color.parseColor(it))
        }



        if (previousColorCode == null) {
            // Fallback wheel color used when no previous code was passed.
            binding.mCCPColorWheel.rgb = Color.rgb(52, 57, 62)
        }
        else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // would fail view creation. The same applies to the default code above.
            binding.mCCPColorWheel.rgb = Color.parseColor(previousColorCode)
        }

        // The seek bar gradient must be set from the wheel before the offset, because the argb
        // read below depends on both.
        binding.mCCPGradientSeekBar.setBlackToColor(binding.mCCPColorWheel.rgb)


        // Offset 1 puts the thumb at the color end, so the initial argb equals the wheel color.
        binding.mCCPGradientSeekBar.offset = 1f

        binding.mCCPSelectedColorTv.setBackgroundColor(binding.mCCPGradientSeekBar.argb)
        // Shows the previous code exactly as passed, not reformatted; when it is null the label is
        // empty.
        binding.mCCPSelectedColorTv.text = previousColorCode


    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // For example, a 1080 px wide screen gives 1080 × 0.94 = 1015.2, rounded to 1015 px.
            val width = (screenWidth * 0.94).roundToInt()
            it.window?.setLayout(
                width,
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Back presses and outside taps no longer close the dialog; only the close, apply and
            // default-swatch handlers dismiss it.
            dialog?.setCancelable(false)
        }

    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context takes precedence over the target fragment; if neither implements the
        // interface, attaching fails with the RuntimeException.
        if (context is MasterCustomColorPickerFragmentInterface) {
            mListener = context
        } else {
            if (targetFragment is MasterCustomColorPickerFragmentInterface) {
                mListener = targetFragment as MasterCustomColorPickerFragmentInterface
            }
            else {
                throw RuntimeException("you must implement MasterCustomColorPickerFragmentInterface")
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the destroyed view hierarchy can be released; the binding
        // getter throws after this.
        _binding = null
    }


    // Drops the two alpha hex digits and returns "#RRGGBB"
    private fun intValueToHexColorCode(intValue: Int): String = "#${Integer.toHexString(intValue).substring(2)}".toUpperCase(Locale.getDefault())

    /**
     * Keeps the RGB channels and replaces alpha, so alpha 128 on 0xFF3A7BC8 gives 0x803A7BC8.
     */
    fun setColorAlpha(argb: Int, alpha: Int): Int = Color.argb(alpha, Color.red(argb), Color.green(argb), Color.blue(argb))


    companion object {

        val TAG: String = "MasterCustomColorPickerFragment_TAG"

        // The codes go into the arguments bundle rather than fields so they survive the fragment
        // being recreated; onCreate reads them back.
        @JvmStatic
        fun newInstance(tDefaultColorCode: String, tPreviousColor: String) =
            MasterCustomColorPickerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DEFAULT_COLOR, tDefaultColorCode)
                    putString(ARG_PREVIOUS_COLOR, tPreviousColor)

                }
            }
    }
}
