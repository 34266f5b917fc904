/*
 * Shows a small dialog for saving or updating a search under a name, prefilled with the name
 * passed in. Save calls the AddUpdateSavedSearch web service with the user's session data, the
 * search ID, the entered name and the search XML. When that call succeeds, it marks the activity's
 * result OK for updates and then opens NavigationActivity for a result.
 */
package com.selnemex.kumarjewels.Dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class SaveAndUpdateSearchDialog {
    /**
     * The ID and XML are sent unchanged. Only the name can be changed by the user before saving.
     */
    private String strSavedSearchID = "", strSavedSearchName = "", strSearchxml = "";
    private GlobalClass globalClass = new GlobalClass();
    private Enum_Kumar.NavigationType navigationType;
    private Enum_Kumar.MoreMenuType menuItem;
    private HashMap<String, List<Element>> mapSavedRecentData = new HashMap<>();
    private HashMap<String, String> mapSelectedData = new HashMap<>();
    private Activity activity;
    /**
     * The application object must be a Kumar_Application, or the cast in the constructor fails. It
     * supplies the user ID, token, IP address and source sent with the request.
     */
    private Kumar_Application loginSavedData;

    public SaveAndUpdateSearchDialog(Activity activity, String SavedSearchID, String SavedSearchName, String SearchXml,
                                     Enum_Kumar.NavigationType navigationType, Enum_Kumar.MoreMenuType moreMenuType) {
        this.activity = activity;
        this.strSavedSearchID = SavedSearchID;
        this.strSavedSearchName = SavedSearchName;
        this.strSearchxml = SearchXml;
        this.navigationType = navigationType;
        this.menuItem = moreMenuType;

        // Runs before any other globalClass call in this dialog.
        globalClass.init();
        loginSavedData = (Kumar_Application) activity.getApplication();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        View subView = mLayoutInflater.inflate(R.layout.dialog_saveupdatesearch, null);

        TextView txtStatusDialogTitle = subView.findViewById(R.id.txtStatusDialogTitle);
        // Rounds only the top of the title and only the bottom of the button, so together they
        // frame the dialog.
        new PVViewCorner().setCorner(txtStatusDialogTitle, activity.getResources().getColor(R.color.C_CCCCCC), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_TOP);

        final EditText edtSaveSearchName = subView.findViewById(R.id.edtSaveSearchName);
        edtSaveSearchName.setText(strSavedSearchName);

        Button btnSave = subView.findViewById(R.id.btnSave);
        new PVViewCorner().setCorner(btnSave, activity.getResources().getColor(R.color.C_FFF5F5F5), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);

        // Only these two menu types set the title and button text. Any other type keeps the
        // layout's default text.
        switch (menuItem) {
            case MY_DEMAND:

                txtStatusDialogTitle.setText(activity.getResources().getString(R.string.Saved_Search));
                btnSave.setText(activity.getResources().getString(R.string.Save));

                break;
            case UPDATE_SEARCH:

                txtStatusDialogTitle.setText(activity.getResources().getString(R.string.Update_Search));
                btnSave.setText(activity.getResources().getString(R.string.Update));
                break;
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save & search Name
                if (globalClass.isEmptyEdt(edtSaveSearchName, true)) {
                    Toast.makeText(activity, "Enter Save & search Name", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the edited name with the ID the dialog was created with.
                    callAddUpdateSavedSearch(strSavedSearchID, globalClass.getEdtVal(edtSaveSearchName), strSearchxml);

                    // The dialog closes as soon as the request starts, so its outcome is handled
                    // only through the activity.
                    alertDialog.dismiss();
                }
            }
        });

        alertDialog.setView(subView);
        alertDialog.show();
    }

    private void callAddUpdateSavedSearch(String strSavedSearchID, String strSavedSearchName, String strSearchxml) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            // LinkedHashMap keeps insertion order, so the parameters reach PVAsyncCall in the
            // order they are added.
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            map.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            map.put(globalClass.webServiceTag.P_SavedSearchID, strSavedSearchID);
            map.put(globalClass.webServiceTag.P_SavedSearchName, strSavedSearchName);
            map.put(globalClass.webServiceTag.P_Searchxml, strSearchxml);
            map.put(globalClass.webServiceTag.P_IPAddress, loginSavedData.L_IPAddress);
            map.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);

            // The thread-pool executor lets this task run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            new PVAsyncCall(activity, globalClass.webServiceTag.M_AddUpdateSavedSearch, map, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {
                    // Only the success code leads anywhere. Any other code does nothing in this
                    // callback.
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess)) {

                        switch (menuItem) {
                            case UPDATE_SEARCH:

                                // Sets RESULT_OK with the activity's own intent. The caller
                                // receives it when this activity finishes.
                                Intent resultintent = activity.getIntent();
                                activity.setResult(Activity.RESULT_OK, resultintent);
                                break;
                        }

                        Intent i1 = new Intent(activity, NavigationActivity.class);
                        i1.putExtra("NavigationType", navigationType);
                        i1.putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_BACK);

                        // Request code 102 identifies this navigation in onActivityResult. The
                        // navigation type and a back-button type are passed as extras.
                        activity.startActivityForResult(i1, 102);
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }
}
