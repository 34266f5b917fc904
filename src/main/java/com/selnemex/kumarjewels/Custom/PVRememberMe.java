/*
 * Restores or saves the login field values in the private "LoginPref" preferences, depending on
 * whether a checkbox is passed in. Both modes look up edtEmail and edtPassword in the activity, so
 * its layout must contain them.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

public class PVRememberMe {

    private Activity activity;
    private GlobalClass globalClass = new GlobalClass();
    private CheckBox chkRememberMe;

    public PVRememberMe(final Activity activity, final CheckBox chkRememberMe) {

        this.activity = activity;
        this.chkRememberMe = chkRememberMe;

        final EditText edtEmail = activity.findViewById(R.id.edtEmail);
        final EditText edtPassword = activity.findViewById(R.id.edtPassword);

        SharedPreferences sharedPreferences = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
        String email = sharedPreferences.getString("email", "");
        String password = sharedPreferences.getString("password", "");

        // Restore mode, with a null checkbox: the fields are refilled and the layout's
        // chkRememberMe is ticked only when both stored values are non-empty, so that view must
        // exist too.
        if (chkRememberMe == null && !globalClass.isEmpty(email) && !globalClass.isEmpty(password)) {

            edtEmail.setText("");
            edtEmail.append(email);
            edtPassword.setText("");
            edtPassword.append(password);

            ((CheckBox) activity.findViewById(R.id.chkRememberMe)).setChecked(true);
        }

        // Save mode: a ticked box stores the current field values, and an unticked one clears
        // every entry in LoginPref. apply writes in the background.
        if (chkRememberMe != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (chkRememberMe.isChecked()) {
                editor.putString("email", globalClass.getEdtVal(edtEmail)).putString("password", globalClass.getEdtVal(edtPassword)).apply();
            } else {
                editor.clear().apply();
            }
        }
    }
}
