// Stand-in for ColorWheel (com.github.antonpopoff:colorwheel), which no registry here serves: a hue/saturation disc that picks the colour under a touch.
package com.github.antonpopoff.colorwheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

/**
 * Unlike the library's wheel, this one reads no styling attributes from XML. The thumb size, its
 * stroke and the 240dp default size are fixed here.
 */
class ColorWheel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val huePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val saturationPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
    }
    private val hsv = FloatArray(3)
    private val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f % 360f, 1f, 1f)) }
    private var listener: ((Int) -> Unit)? = null

    /** The selected colour (opaque); setting it moves the thumb without calling the listener. */
    var rgb: Int = Color.WHITE
        set(value) {
            field = value or 0xFF000000.toInt()
            invalidate()
        }

    fun setColorChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    private val centerX get() = paddingLeft + (width - paddingLeft - paddingRight) / 2f
    private val centerY get() = paddingTop + (height - paddingTop - paddingBottom) / 2f
    private val radius get() = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f - 8 * density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (240 * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val r = radius
        if (r <= 0f) return
        huePaint.shader = SweepGradient(centerX, centerY, hues, null)
        saturationPaint.shader = RadialGradient(centerX, centerY, r, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        canvas.drawCircle(centerX, centerY, r, huePaint)
        canvas.drawCircle(centerX, centerY, r, saturationPaint)
        Color.colorToHSV(rgb, hsv)
        val angle = Math.toRadians(hsv[0].toDouble())
        val distance = hsv[1] * r
        thumbPaint.color = if (hsv[2] > 0.5f) Color.BLACK else Color.WHITE
        canvas.drawCircle(centerX + (cos(angle) * distance).toFloat(), centerY + (sin(angle) * distance).toFloat(), 8 * density, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                pick(event.x - centerX, event.y - centerY)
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

    private fun pick(dx: Float, dy: Float) {
        val r = radius
        if (r <= 0f) return
        val hue = ((Math.toDegrees(atan2(dy, dx).toDouble()) + 360.0) % 360.0).toFloat()
        val saturation = (hypot(dx, dy) / r).coerceIn(0f, 1f)
        rgb = Color.HSVToColor(floatArrayOf(hue, saturation, 1f))
        listener?.invoke(rgb)
    }
}
