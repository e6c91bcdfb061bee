/*
 * Small working replacement for CoolEditText, which no registry here serves: an edit text.
 */
package com.ndroid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CoolEditText extends AppCompatEditText {

    public CoolEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
