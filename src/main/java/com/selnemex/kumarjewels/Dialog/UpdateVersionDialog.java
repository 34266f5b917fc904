package com.selnemex.kumarjewels.Dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.R;

/**
 * Tells the user that this app version must be updated. The dialog cannot be cancelled, so the
 * caller's screen stays behind it; Update opens the store page of this package.
 */
public class UpdateVersionDialog {
    private Activity activity;
    private AlertDialog alertDialog;
    private String currentVersion = "";

    /**
     * The dialog is built and shown inside the constructor. Only currentVersion is shown: the
     * splash screen passes the installed version for both arguments.
     */
    public UpdateVersionDialog(Activity activity, String currentVersion, String latestVersion) {
        this.activity = activity;
        this.currentVersion = currentVersion;
        callUpdateDialog();
    }

    private void callUpdateDialog() {
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCancelable(false);
        // A transparent window background lets the rounded corners of the title and button bar
        // show instead of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update_version, null);
        TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
        TextView txtUpdateMessage = (TextView) dialogView.findViewById(R.id.txtUpdateMessage);
        LinearLayout loutBtnClose = (LinearLayout) dialogView.findViewById(R.id.loutBtnClose);
        Button btnUpdate = (Button) dialogView.findViewById(R.id.btnUpdate);

        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.C_2A396B), activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_TOP);
        new PVViewCorner().setCorner(loutBtnClose, activity.getResources().getColor(R.color.C_F5F5F5), activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);

        txtUpdateMessage.setText("Version " + currentVersion + " of " + activity.getResources().getString(R.string.app_name)
                + " is no longer supported. Please update the app to continue.");

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open, so a user who comes back without updating is still
                // stopped here. A device without a store app has nothing to open the market: link;
                // the failure is only printed.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
    }
}
