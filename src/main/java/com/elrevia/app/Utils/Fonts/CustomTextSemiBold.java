/*
 * TextView whose three constructors all call init, which loads the font at
 * Constants.SEMI_BOLD_FONT_PATH from the app assets and applies it to the view.
 */
package com.elrevia.app.Utils.Fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elrevia.app.Utils.Constants;

public class CustomTextSemiBold extends TextView {


    public CustomTextSemiBold(Context context) {
        super(context);
        init();
    }

    public CustomTextSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextSemiBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs once per construction and builds a new Typeface each time; a missing asset makes
     * createFromAsset throw.
     */
    public void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                Constants.SEMI_BOLD_FONT_PATH);
        setTypeface(tf);
    }
}
