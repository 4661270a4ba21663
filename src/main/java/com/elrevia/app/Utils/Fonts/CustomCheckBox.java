/*
 * AppCompat check box whose three constructors all call init, which loads the font at
 * Constants.FONT_PATH from the app assets and sets it as the typeface.
 */
package com.elrevia.app.Utils.Fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.elrevia.app.Utils.Constants;

public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context) {
        super(context);
        init();
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A new Typeface is built on every call, and createFromAsset throws if the asset is missing,
     * so construction fails with it.
     */
    public void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                Constants.FONT_PATH);
        setTypeface(tf);
    }
}
