package com.elrevia.app.Utils.Fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.elrevia.app.Utils.Constants;

public class CustomEditText extends EditText {


    public CustomEditText(Context context) {
        super(context);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the input gets the regular font whether the view is built in
     * code or inflated from XML.
     */
    public void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                Constants.FONT_PATH);
        setTypeface(tf);
    }
}
