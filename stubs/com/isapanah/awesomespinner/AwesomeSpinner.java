/*
 * Small working replacement for AwesomeSpinner, which no registry here serves: a spinner whose
 * selection reaches an onSpinnerItemClickListener with its position and item.
 */
package com.isapanah.awesomespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

public class AwesomeSpinner extends AppCompatSpinner {

    public interface onSpinnerItemClickListener<T> {
        void onItemSelected(int position, T itemAtPosition);
    }

    public AwesomeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setOnSpinnerItemClickListener(final onSpinnerItemClickListener<T> listener) {
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(position, (T) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
