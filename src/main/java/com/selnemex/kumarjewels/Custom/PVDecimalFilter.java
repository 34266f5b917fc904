package com.selnemex.kumarjewels.Custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Watches an EditText so a number keeps at most 8 digits before the point, 11 characters in all,
 * and two digits after the point.
 */
public class PVDecimalFilter implements TextWatcher {
    EditText et;
    /**
     * Counts the digits after the '.', taken from the text on each change. The value -1 means no
     * point yet, so no decimal cap applies.
     */
    int count = -1;
    String[] text;
    Context activity;

    public PVDecimalFilter(Context activity, EditText et) {
        this.et = et;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, final int count) {
        if (s.length() > 0) {
            String editTextInput = this.et.getText().toString();
            // The key listener is set again on every change. Each DEL key decrements the count; the
            // count is then taken from the text, which also follows deletions that send no DEL key.
            et.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        PVDecimalFilter.this.count = PVDecimalFilter.this.count - 1;
                    }
                    return false;
                }
            });
            this.count = editTextInput.indexOf('.') < 0 ? -1 : editTextInput.length() - editTextInput.indexOf('.') - 1;
            // Nine or more characters without a '.' lose the last one, which keeps the whole part
            // at 8 digits.
            if (et.getText().toString().trim().length()>=9) {

                if (!et.getText().toString().trim().endsWith(".") && (et.getText().toString().trim().length()<9||!et.getText().toString().trim().contains("."))){
                    int len = et.getText().length();
                    et.getText().delete(len-1, len);
                    InputFilter[] filterArrays = new InputFilter[1];

                    filterArrays[0] = new InputFilter.LengthFilter(11);

                    et.setFilters(filterArrays);
                }

            }else {
                InputFilter[] filterArray = new InputFilter[1];

                filterArray[0] = new InputFilter.LengthFilter(11);

                et.setFilters(filterArray);
            }


            // This runs after the 11-character filter so its cap replaces it. Typing "12.56" sets
            // the limit to 5, the current length.
            if (this.count >= 0) {
                if (this.count == 2) {
                    InputFilter[] filterText = new InputFilter[1];
                    filterText[0] = new InputFilter.LengthFilter(s.length());
                    et.setFilters(filterText);
                }
                this.count = this.count + 1;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
