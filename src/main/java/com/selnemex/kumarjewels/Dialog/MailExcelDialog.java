/*
 * Shows the dialog_mail_excel layout in a dialog with a transparent window background. The title
 * bar gets rounded top corners and the button bar rounded bottom corners. Cancel closes the
 * dialog. The constructor builds and shows the dialog at once.
 */
package com.selnemex.kumarjewels.Dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.util.HashMap;
import java.util.List;

public class MailExcelDialog {
    private Activity activity;
    private Kumar_Application loginSavedData;
    private GlobalClass globalClass = new GlobalClass();
    private List<Element> arrSelectedList;
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    private HashMap<String, String> mapSelectedData = new HashMap<String, String>();
    String strISFancy;
    AlertDialog alertDialog;
    LinearLayout loutBtnClose;
    TextView txtDialogTitle;
    Button btnCancel, btnSubmit;
    EditText edtEmail, edtSubject, edtRemark;

    public MailExcelDialog(Activity activity) {
        // Field initializers run before the constructor body, so mapSelectedData is still the new
        // empty map here; its size is 0 and strISFancy becomes "0".
        this.strISFancy = mapSelectedData.size() != 0 ? globalClass.isSelectedDataKeyExists(mapSelectedData, globalClass.webServiceTag.P_IsFancy) : "0";
        this.activity = activity;
        // The activity's Application must be a Kumar_Application, or this cast throws
        // ClassCastException.
        this.loginSavedData = (Kumar_Application) activity.getApplication();
        callSummaryDialog();
    }

    private void callSummaryDialog() {
        alertDialog = new AlertDialog.Builder(activity).create();
        // A transparent window background lets the layout's own rounded corners show instead of
        // the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_mail_excel, null);
        final EditText edtEmail = (EditText) dialogView.findViewById(R.id.edtEmail);
        final EditText edtSubject = (EditText) dialogView.findViewById(R.id.edtSubject);
        final EditText edtRemark = (EditText) dialogView.findViewById(R.id.edtRemark);
        // Must run before the setCorner and listener calls below, because it assigns the fields
        // they use; otherwise they would be null.
        initView(dialogView);
        // Rounds the title bar's top corners with color C_2A396B and the button bar's bottom
        // corners with C_F5F5F5, both with radius DP_5dp, so the dialog looks like one rounded
        // card.
        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.C_2A396B), activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_TOP);
        new PVViewCorner().setCorner(loutBtnClose, activity.getResources().getColor(R.color.C_F5F5F5), activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Finds the title, close bar and both buttons in the inflated view and stores them in the
     * fields read by callSummaryDialog.
     */
    private void initView(View dialogView) {
        loutBtnClose = (LinearLayout) dialogView.findViewById(R.id.loutBtnClose);
        txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
        btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
        btnSubmit = (Button) dialogView.findViewById(R.id.btnSubmit);
    }
}
