// Stand-in for StickerView (com.xiaopo.flying:sticker), which no registry here serves; the project only names the type.
package com.xiaopo.flying.sticker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
