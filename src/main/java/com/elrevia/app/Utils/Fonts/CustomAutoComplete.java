/*
 * Autocomplete text field whose three constructors all call init, which loads the font at
 * Constants.FONT_PATH from the app assets and sets it as the typeface.
 */
package com.elrevia.app.Utils.Fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.elrevia.app.Utils.Constants;

public class CustomAutoComplete extends AutoCompleteTextView {


    public CustomAutoComplete(Context context) {
        super(context);
        init();
    }

    public CustomAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * createFromAsset throws if that asset is missing, so the view then fails to build, and each
     * call builds a new Typeface.
     */
    public void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                Constants.FONT_PATH);
        setTypeface(tf);
    }
}
