/*
 * Watches typing in an EditText and keeps it to a signed decimal of limited size. It does this
 * with per-change InputFilter.LengthFilter caps and, for whole numbers, by trimming the last
 * digit. Each change re-registers a key listener and tracks the digits after a typed point in
 * count, then picks a cap by the text's sign and point. Every setFilters call replaces the
 * previous filters, so the last cap reached in onTextChanged is the one in force.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class PVDecimalFilterDiscountBID implements TextWatcher {
    Activity activity;
    /**
     * Holds -1 until a '.' is typed as the last character. After that it rises by one on each
     * change and falls by one on each DEL key.
     */
    int count = -1;
    EditText et;

    public PVDecimalFilterDiscountBID(Activity activity, EditText et) {
        this.activity = activity;
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, final int count) {
        if (s.length() > 0) {
            String editTextInput = this.et.getText().toString();
            // Set again on every change, replacing the previous listener. A DEL key lowers count
            // and lifts the cap to 1000 characters until the next change sets a cap again.
            // Returning false leaves the key to normal handling.
            et.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        PVDecimalFilterDiscountBID.this.count = PVDecimalFilterDiscountBID.this.count - 1;
                        InputFilter[] filterArrays1 = new InputFilter[1];

                        filterArrays1[0] = new InputFilter.LengthFilter(1000);

                        et.setFilters(filterArrays1);
                    }
                    return false;
                }
            });
            // editTextInput holds the same text as s, so this tests whether the last character is
            // the point.
            if (editTextInput.charAt(s.length() - 1) == '.') {
                this.count = 0;
            }
            if (this.count >= 0) {
                // Trace: "5." sets count to 0 and then 1, "5.2" makes it 2, and "5.25" fixes the
                // cap at 4. The sign checks below then replace that cap.
                if (this.count == 2) {
                    InputFilter[] filterText = new InputFilter[1];
                    filterText[0] = new InputFilter.LengthFilter(s.length());
                    et.setFilters(filterText);
                }
                this.count = this.count + 1;
            }

            // A negative fraction with no integer digits, such as "-.25", is capped at 5
            // characters.
            if (et.getText().toString().trim().startsWith("-.")) {

                InputFilter[] filterText = new InputFilter[1];
                filterText[0] = new InputFilter.LengthFilter(5);
                et.setFilters(filterText);

            } else {

                if (et.getText().toString().trim().startsWith("-")) {

                    InputFilter[] filterText = new InputFilter[1];
                    filterText[0] = new InputFilter.LengthFilter(5);
                    et.setFilters(filterText);
                    if (et.getText().toString().trim().contains(".")) {
                        InputFilter[] filterText1 = new InputFilter[1];
                        filterText1[0] = new InputFilter.LengthFilter(7);
                        et.setFilters(filterText1);
                        // "-100.55" keeps the 7 cap, because its first five characters end in '.'.
                        // "-10.55" has no point at index 4, so it is capped at its own 6.
                        if (et.getText().toString().trim().length()>5){
                            if (!et.getText().toString().trim().substring(0,5).endsWith(".")){
                                InputFilter[] filterText12 = new InputFilter[1];
                                filterText12[0] = new InputFilter.LengthFilter(6);
                                et.setFilters(filterText12);
                            }
                        }
                    } else {
                        if (et.getText().toString().length() <= 4) {
                            InputFilter[] filterText0 = new InputFilter[1];
                            filterText0[0] = new InputFilter.LengthFilter(5);
                            et.setFilters(filterText0);
                        }else {
                            // A whole negative of five or more characters loses its last character
                            // unless it is "-1000", so "-2000" becomes "-200". The delete fires
                            // this watcher again for the shorter text.
                            int len = et.getText().length();
                            InputFilter[] filterText0 = new InputFilter[1];
                            filterText0[0] = new InputFilter.LengthFilter(4);
                            et.setFilters(filterText0);
                            if (!et.getText().toString().equals("-1000")){
                                et.getText().delete(len-1, len);
                            }
                        }
                    }
                } else {
                    InputFilter[] filterText = new InputFilter[1];
                    filterText[0] = new InputFilter.LengthFilter(4);
                    et.setFilters(filterText);
                    
                    if (et.getText().toString().trim().contains(".")) {
                        // A leading point, as in ".25", keeps the 4-character cap.
                        if (et.getText().toString().trim().startsWith(".")){
                            InputFilter[] filterText0 = new InputFilter[1];
                            filterText0[0] = new InputFilter.LengthFilter(4);
                            et.setFilters(filterText0);
                        }else {
                            InputFilter[] filterText0 = new InputFilter[1];
                            filterText0[0] = new InputFilter.LengthFilter(6);
                            et.setFilters(filterText0);
                            if (et.getText().toString().trim().length()>4){
                                // "100.55" has its point at index 3 and keeps the 6 cap. "10.55"
                                // has no point there and is capped at 5.
                                if (!et.getText().toString().trim().substring(0,4).endsWith(".")){
                                    InputFilter[] filterText12 = new InputFilter[1];
                                    filterText12[0] = new InputFilter.LengthFilter(5);
                                    et.setFilters(filterText12);
                                }
                            }
                        }
                    }else {

                        if (et.getText().toString().length() <= 3){
                            InputFilter[] filterText0 = new InputFilter[1];
                            filterText0[0] = new InputFilter.LengthFilter(4);
                            et.setFilters(filterText0);
                        }else {
                            // Positive whole numbers are trimmed the same way: "2000" becomes
                            // "200", while "1000" is kept.
                            int len = et.getText().length();
                            InputFilter[] filterText0 = new InputFilter[1];
                            filterText0[0] = new InputFilter.LengthFilter(4);
                            et.setFilters(filterText0);
                            if (!et.getText().toString().equals("1000")){
                                et.getText().delete(len-1, len);
                            }
                        }
                    }
                }

            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
