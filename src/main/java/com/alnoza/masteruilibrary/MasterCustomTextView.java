/*
 * Works like the edit text variant, except that it falls back to a bundled default path when the
 * layout gives no customFontEditer value. The constructors that take attributes resolve the path,
 * load it through the public overload and then recycle the attribute array.
 */
package com.alnoza.masteruilibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MasterCustomTextView extends AppCompatTextView {
/**
 * Field initializers run after super() returns and before parseAttributes, so this default is
 * already set when the constructors below need it.
 */
String MasterDefaultFont = "fonts/gilroy_medium.ttf";
    public MasterCustomTextView(Context context) {
        super(context);
    }

    public MasterCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public MasterCustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.MasterCustomTextView);
        String font = values.getString(R.styleable.MasterCustomTextView_customFontEditer);
        // Only an absent attribute gets the default; a wrong path still reaches the loader, which
        // prints a trace and returns false.
        if(font == null){
            font = MasterDefaultFont;
        }
        parseAttributes(context, font);
        values.recycle();
    }

    public boolean parseAttributes(Context context, String asset) {
        Typeface tf;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), asset);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        setTypeface(tf);
        return true;
    }


}
