/*
 * Applies a font loaded from the app's assets to an AppCompat edit text. The two constructors that
 * take attributes read a path from the customFontEditer attribute of the MasterCustomTextView
 * styleable. They pass that path to the public string overload, which loads the typeface and sets
 * it. The context-only constructor sets no font.
 */
package com.alnoza.masteruilibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MasterCustomEditTextView extends AppCompatEditText {

    public MasterCustomEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context,attrs);

    }
    public MasterCustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context,attrs);
    }

    public MasterCustomEditTextView(Context context) {
        super(context);
    }

    // get custom font name throw parse method
    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.MasterCustomTextView);
        String font = values.getString(R.styleable.MasterCustomTextView_customFontEditer);
        // Nothing is substituted for a missing attribute here, so an unset attribute sends null to
        // the loader; if loading throws, the current typeface is kept.
        parseAttributes(context, font);
        values.recycle();
    }
    //get custom font from /assets Folder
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
