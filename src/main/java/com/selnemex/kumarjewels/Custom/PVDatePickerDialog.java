/*
 * Shows a date picker as soon as it is constructed and writes the picked date into the given
 * EditText as dd/MM/yyyy. It starts from the field's current date, or from today when the field is
 * blank. Selection is limited to the range from now to maxDayCount days ahead. The dialog's date
 * callback is null, so only the Ok button writes the field and Close just dismisses.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PVDatePickerDialog {
    private Activity activity;
    /**
     * The constructor replaces this before picker() reads it, so 7 is only an initial value.
     */
    private int maxDayCount = 7;
    private EditText edtDate;
    /**
     * Used both to write the picked date and to parse in convertDateFormat. Locale.US makes the
     * result the same on any device locale.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    public PVDatePickerDialog(Activity activity, EditText edtDate, int maxDayCount) {
        this.activity = activity;
        this.edtDate = edtDate;
        this.maxDayCount = maxDayCount;
        // The fields must be set before this call, because picker() reads maxDayCount and edtDate.
        picker().show();
    }

    public DatePickerDialog picker() {

        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        Calendar calendar = Calendar.getInstance();
        // The maximum is today plus maxDayCount days at the current time. With 3 days on the 28th
        // of a 30-day month, Calendar rolls over to the 1st of the next month.
        calendar.add(Calendar.DATE, maxDayCount);

        if (getEdtVal(edtDate).length() != 0) {
            String sdob_date = edtDate.getText().toString().trim();
            // "15/08/2023" gives dd 15, mm 7 (Calendar months are zero-based) and yr 2023. Missing
            // parts stay 0, and a non-numeric part makes Integer.valueOf throw
            // NumberFormatException.
            String[] dob_split = sdob_date.split("\\/");

            int yr = 0;
            int mm = 0;
            int dd = 0;
            for (int i = 0; i < dob_split.length; i++) {
                if (i == 0) {
                    dd = Integer.valueOf(dob_split[i]);
                }
                if (i == 1) {
                    int dob_mm = Integer.valueOf(dob_split[i]);
                    mm = dob_mm - 1;
                }

                if (i == 2) {
                    yr = Integer.valueOf(dob_split[i]);
                }
            }
            final DatePickerDialog dialog_dp = new DatePickerDialog(activity, null, yr, mm, dd);

            // The minimum is one second before now, so earlier days are disabled.
            dialog_dp.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            dialog_dp.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            dialog_dp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DatePicker datePicker = dialog_dp.getDatePicker();

                    Calendar calendar = Calendar.getInstance();
                    // Only the date fields are replaced, and the time of day from now stays. The
                    // dd/MM/yyyy output drops that time.
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

                    edtDate.setText(simpleDateFormat.format(calendar.getTime()));
                    dialog.dismiss();
                }
            });

            dialog_dp.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return dialog_dp;

        } else {
            final DatePickerDialog dialog_dp = new DatePickerDialog(activity, null, mYear, mMonth, mDay);
            dialog_dp.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            dialog_dp.getDatePicker().setMaxDate(calendar.getTimeInMillis());

            dialog_dp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DatePicker datePicker = dialog_dp.getDatePicker();
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

                    edtDate.setText(simpleDateFormat.format(calendar.getTime()));
                    dialog.dismiss();
                }
            });

            dialog_dp.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return dialog_dp;
        }
    }

    public String convertDateFormat(String input) {
        if (input.length() != 0) {
            // This has no explicit locale, so it formats with the device default, unlike the
            // shared parser.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd/MM/yyyy");

            try {
                Date oldDate = simpleDateFormat.parse(input);
                return simpleDateFormat1.format(oldDate);
            } catch (Exception e) {
                // A parse failure falls through to the empty string, so callers cannot tell it
                // apart from empty input.
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getEdtVal(EditText et) {
        return et.getText().toString().trim();
    }
}
