/*
 * Shows a date picker for one end of a date range held in two text fields, with dates as
 * MM/dd/yyyy text. The constructor builds the dialog through picker() and shows it at once.
 * picker() takes the start date and minimum from the fields' current text and the Type value, then
 * fits the dialog with Ok, Clear and Close buttons. Ok writes the chosen date to the first field,
 * and in the non-"To" case to the second as well, and keeps it in From_date. Clear empties the
 * same field or fields, and Close only dismisses.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PVRangeDatePickerDialog {

    Activity activity;
    /**
     * Set by picker() and read again by each Ok listener at click time, so the listeners see the
     * dialog that picker() built last.
     */
    DatePickerDialog dialog_dp;
    EditText edt_one,edt_two;
    String Type;
    /**
     * Last date confirmed with Ok, in the same MM/dd/yyyy text written to the fields.
     */
    String From_date;
    /**
     * Created in picker() before any parsing or listener runs. The US locale keeps the digits and
     * separators the same whatever the device locale.
     */
    private SimpleDateFormat simpleDateFormat;

    /**
     * Type must not be null because picker() calls equals on it. The dialog is shown as soon as
     * the object is built, so callers do not call show themselves.
     */
    public PVRangeDatePickerDialog(Activity activity, EditText edt_one, EditText edt_two, String Type) {

        this.activity = activity;
        this.edt_one = edt_one;
        this.edt_two = edt_two;
        this.Type=Type;
        dialog_dp = picker();
        dialog_dp.show();

    }

    /**
     * Today's year, month and day are the fallback start. The *_tempp values stay 0 unless a
     * first-field date is split below. Each branch builds a new DatePickerDialog with a null
     * date-set listener, so the result is read only through the custom Ok button.
     */
    public DatePickerDialog picker() {

        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        int year_tempp=0,month_tempp=0,day_tempp=0;

        // Only the exact string "To" takes this branch. Every other Type value, including one that
        // differs only in case, takes the else branch.
        if (Type.equals("To")) {

            if (!edt_one.getText().toString().trim().equals("")) {

                // The first field is split on '/' as month/day/year: "03/15/2024" gives month 2
                // (Calendar months start at 0), day 15 and year 2024. Parts beyond the third are
                // ignored and missing parts leave their value at 0. A non-numeric part makes
                // Integer.valueOf throw NumberFormatException.
                String[] fromDateArr = edt_one.getText().toString().trim().split("/");

                for (int i = 0; i < fromDateArr.length; i++) {
                    if (i == 0) {
                        month_tempp = Integer.valueOf(fromDateArr[i]) - 1;
                    }
                    if (i == 1) {
                        day_tempp = Integer.valueOf(fromDateArr[i]);
                    }
                    if (i == 2) {
                        year_tempp = Integer.valueOf(fromDateArr[i]);
                    }
                }

                // The picker opens on the date already in the first field.
                dialog_dp = new DatePickerDialog(activity, null, year_tempp, month_tempp, day_tempp);

                if (!edt_two.getText().toString().trim().equals("")) {

                    Date date = null;

                    try {
                        date = simpleDateFormat.parse(edt_two.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (date != null) {
                        // A second-field date that parses becomes the earliest day that can be
                        // picked. If parsing fails, the stack trace is printed, date stays null
                        // and no minimum is set.
                        dialog_dp.getDatePicker().setMinDate(date.getTime());
                    }
                }

                    // Ok reads the picker's year, month and day into a Calendar that otherwise
                    // keeps the current time. It formats that back to MM/dd/yyyy and writes it to
                    // the first field and From_date. Example: picking 15 March 2024 writes
                    // "03/15/2024".
                    dialog_dp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DatePicker mDatePicker = dialog_dp.getDatePicker();
                            Calendar mSelectedDate = Calendar.getInstance();
                            mSelectedDate.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                            edt_one.setText(simpleDateFormat.format(mSelectedDate.getTime()));
                            From_date = simpleDateFormat.format(mSelectedDate.getTime());
                            dialog.dismiss();
                        }
                    });

                    // In the "To" branches Clear empties only the first field, and the second
                    // field keeps its text.
                    dialog_dp.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            edt_one.setText("");
                            dialog.dismiss();
                        }
                    });

                    dialog_dp.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            } else {

                // With an empty first field but a filled second one, the picker opens on the
                // second field's date and uses that same date as its minimum.
                if (!edt_two.getText().toString().trim().equals("")) {

                    Date date = null;

                    try {
                        date = simpleDateFormat.parse(edt_two.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // toDate starts as today, so if the second field cannot be parsed the picker
                    // opens on today with no minimum.
                    Calendar toDate = Calendar.getInstance();
                    if (date != null) {
                        toDate.setTime(date);
                    }
                    dialog_dp = new DatePickerDialog(activity, null, toDate.get(Calendar.YEAR), toDate.get(Calendar.MONTH), toDate.get(Calendar.DAY_OF_MONTH));
                    if (date != null) {
                        dialog_dp.getDatePicker().setMinDate(date.getTime());
                    }
                    dialog_dp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DatePicker mDatePicker = dialog_dp.getDatePicker();
                            Calendar mSelectedDate = Calendar.getInstance();
                            mSelectedDate.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                            edt_one.setText(simpleDateFormat.format(mSelectedDate.getTime()));
                            From_date = simpleDateFormat.format(mSelectedDate.getTime());
                            dialog.dismiss();
                        }
                    });

                    dialog_dp.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            edt_one.setText("");
                            dialog.dismiss();
                        }
                    });

                    dialog_dp.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });


                } else {

                    // Both fields empty: the picker opens on today with no minimum.
                    dialog_dp = new DatePickerDialog(activity, null, mYear, mMonth, mDay);
                    dialog_dp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DatePicker mDatePicker = dialog_dp.getDatePicker();
                            Calendar mSelectedDate = Calendar.getInstance();
                            mSelectedDate.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                            edt_one.setText(simpleDateFormat.format(mSelectedDate.getTime()));
                            From_date = simpleDateFormat.format(mSelectedDate.getTime());
                            dialog.dismiss();
                        }
                    });

                    dialog_dp.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            edt_one.setText("");
                            dialog.dismiss();
                        }
                    });

                    dialog_dp.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                }
            }

        } else {

            // Non-"To" case with a filled first field: the picker opens on that date with no
            // minimum. The split below follows the same month/day/year rules as the "To" case.
            if (!edt_one.getText().toString().trim().equals("")) {

                String[] fromDateArr = edt_one.getText().toString().trim().split("/");

                for (int i = 0; i < fromDateArr.length; i++) {
                    if (i == 0) {
                        month_tempp = Integer.valueOf(fromDateArr[i]) - 1;
                    }
                    if (i == 1) {
                        day_tempp = Integer.valueOf(fromDateArr[i]);
                    }
                    if (i == 2) {
                        year_tempp = Integer.valueOf(fromDateArr[i]);
                    }
                }

                dialog_dp = new DatePickerDialog(activity, null, year_tempp, month_tempp, day_tempp);

                if (!edt_two.getText().toString().trim().equals("")) {

                    Date date = null;

                    try {
                        date = simpleDateFormat.parse(edt_two.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                // Here Ok writes the same chosen date into both fields, so both ends of the range
                // hold one date.
                dialog_dp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DatePicker mDatePicker = dialog_dp.getDatePicker();
                        Calendar mSelectedDate = Calendar.getInstance();
                        mSelectedDate.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                        edt_one.setText(simpleDateFormat.format(mSelectedDate.getTime()));
                        edt_two.setText(simpleDateFormat.format(mSelectedDate.getTime()));

                        From_date = simpleDateFormat.format(mSelectedDate.getTime());
                        dialog.dismiss();
                    }
                });

                // Clear here empties both fields.
                dialog_dp.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        edt_one.setText("");
                        edt_two.setText("");
                        dialog.dismiss();
                    }
                });

                dialog_dp.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


            } else {

                // With only the second field filled, the picker still opens on today and no
                // minimum is set.
                if (!edt_two.getText().toString().trim().equals("")) {

                    Date date = null;

                    try {
                        date = simpleDateFormat.parse(edt_two.getText().toString().trim());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    dialog_dp = new DatePickerDialog(activity, null, mYear, mMonth, mDay);
                    dialog_dp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DatePicker mDatePicker = dialog_dp.getDatePicker();
                            Calendar mSelectedDate = Calendar.getInstance();
                            mSelectedDate.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                            edt_one.setText(simpleDateFormat.format(mSelectedDate.getTime()));
                            edt_two.setText(simpleDateFormat.format(mSelectedDate.getTime()));
                            From_date = simpleDateFormat.format(mSelectedDate.getTime());
                            dialog.dismiss();
                        }
                    });

                    dialog_dp.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            edt_one.setText("");
                            edt_two.setText("");
                            dialog.dismiss();
                        }
                    });

                    dialog_dp.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                } else {

                    // Both fields empty: the picker opens on today, and Ok and Clear act on both
                    // fields as in the other non-"To" branches.
                    dialog_dp = new DatePickerDialog(activity, null, mYear, mMonth, mDay);
                    dialog_dp.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DatePicker mDatePicker = dialog_dp.getDatePicker();
                            Calendar mSelectedDate = Calendar.getInstance();
                            mSelectedDate.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                            edt_one.setText(simpleDateFormat.format(mSelectedDate.getTime()));
                            edt_two.setText(simpleDateFormat.format(mSelectedDate.getTime()));
                            From_date = simpleDateFormat.format(mSelectedDate.getTime());
                            dialog.dismiss();
                        }
                    });

                    dialog_dp.setButton(DialogInterface.BUTTON_NEUTRAL, "Clear", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            edt_one.setText("");
                            edt_two.setText("");
                            dialog.dismiss();
                        }
                    });

                    dialog_dp.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
        // Returns the dialog just stored in dialog_dp, not yet shown. The constructor assigns it
        // back to the same field and calls show.
        return dialog_dp;
    }
}
