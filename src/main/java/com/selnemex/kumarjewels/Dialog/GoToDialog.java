/*
 * Shows a non-cancelable confirmation with the given success message after an add. One button
 * opens NavigationActivity on the matching section and the other just closes the dialog. The
 * dialog is built and shown inside the constructor.
 */
package com.selnemex.kumarjewels.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

public class GoToDialog {
    private Activity activity;
    private Enum_Kumar.AddRemoveType addRemoveType;
    private String msgSuccess = "";
    private GlobalClass globalClass = new GlobalClass();

    public GoToDialog(final Activity activity, String msgSuccess, final Enum_Kumar.AddRemoveType addRemoveType) {
        this.activity = activity;
        this.msgSuccess = msgSuccess;
        this.addRemoveType = addRemoveType;

        String YesTitle = "";
        // Only ADD_BASKET sets a label for the positive button; other types leave YesTitle empty.
        switch (addRemoveType) {
            case ADD_BASKET:
                YesTitle = activity.getResources().getString(R.string.Go_To_Basket);
                break;
        }
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(msgSuccess)
                .setPositiveButton(YesTitle.toUpperCase(), new DialogInterface.OnClickListener() {
                    // Maps ADD_BASKET to the MY_BASKET section and opens NavigationActivity with
                    // it under "NavigationType" and NAV_BACK under "NavigationBtnType"; for other
                    // types the extra is null.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Enum_Kumar.NavigationType navigationType = null;
                        switch (addRemoveType) {
                            case ADD_BASKET:
                                navigationType = Enum_Kumar.NavigationType.MY_BASKET;
                                break;
                        }

                        activity.startActivity(new Intent(activity, NavigationActivity.class)
                                .putExtra("NavigationType", navigationType)
                                .putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_BACK));

                    }
                }).setNegativeButton(activity.getResources().getString(R.string.Stay_On_Page).toUpperCase(), new DialogInterface.OnClickListener() {
            // Closes the dialog and leaves the user on the current screen.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

}
