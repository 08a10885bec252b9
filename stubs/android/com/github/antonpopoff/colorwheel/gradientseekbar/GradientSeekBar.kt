// Stand-in for ColorWheel's GradientSeekBar (com.github.antonpopoff:colorwheel), which no registry here serves: a gradient from startColor to endColor, picked by offset.
package com.github.antonpopoff.colorwheel.gradientseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * Unlike the library's bar, this one reads no styling attributes from XML. The thumb radius,
 * stroke colour and bar height are fixed here.
 */
class GradientSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val thumbRadius = 10 * density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
        color = Color.DKGRAY
    }
    private val bar = RectF()
    private var listener: ((Float, Int) -> Unit)? = null

    var startColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }

    var endColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    /** Position of the thumb, 0 (startColor) to 1 (endColor); setting it does not call the listener. */
    var offset: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    /** The colour at the offset, blended channel by channel (alpha included). */
    val argb: Int
        get() = Color.argb(
            mix(Color.alpha(startColor), Color.alpha(endColor)), mix(Color.red(startColor), Color.red(endColor)),
            mix(Color.green(startColor), Color.green(endColor)), mix(Color.blue(startColor), Color.blue(endColor))
        )

    private fun mix(from: Int, to: Int) = (from + (to - from) * offset).roundToInt()

    fun setColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
    }

    fun setColorChangeListener(listener: (Float, Int) -> Unit) {
        this.listener = listener
    }

    private fun layoutBar() {
        val half = thumbRadius / 2
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        bar.set(paddingLeft + thumbRadius, cy - half, width - paddingRight - thumbRadius, cy + half)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (2 * thumbRadius + 4 * density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        layoutBar()
        if (bar.width() <= 0f) return
        barPaint.shader = LinearGradient(bar.left, 0f, bar.right, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(bar, bar.height() / 2, bar.height() / 2, barPaint)
        canvas.drawCircle(bar.left + offset * bar.width(), bar.centerY(), thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                layoutBar()
                if (bar.width() <= 0f) return false
                parent?.requestDisallowInterceptTouchEvent(true)
                offset = (event.x - bar.left) / bar.width()
                listener?.invoke(offset, argb)
                return true
            }
            MotionEvent.ACTION_UP -> {
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}

/** The bar runs from black to the colour. */
fun GradientSeekBar.setBlackToColor(color: Int) = setColors(Color.BLACK, color)

@JvmName("setBlackToColorOf")
fun setBlackToColor(bar: GradientSeekBar, color: Int) = bar.setBlackToColor(color)

/** The bar runs from the colour fully transparent to it fully opaque; with respectAlpha the thumb goes to the colour's own alpha. */
fun setTransparentToColor(bar: GradientSeekBar, color: Int, respectAlpha: Boolean) {
    bar.setColors(color and 0x00FFFFFF, color or 0xFF000000.toInt())
    if (respectAlpha) bar.offset = Color.alpha(color) / 255f
}

fun getCurrentColorAlpha(bar: GradientSeekBar): Int = Color.alpha(bar.argb)
