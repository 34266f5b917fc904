/*
 * Shows a modal dialog that collects a name and remark for the selected stones, submits them as an
 * order through a SOAP web service call, and on success shows a second dialog with the returned
 * order number. The constructor stores its arguments and then builds and shows the dialog, so
 * creating the object is enough to display it. The confirm button checks the name field, calls
 * callConfirmOrder and dismisses the dialog. On a successful response, the async callback first
 * notifies the caller's OnAddDeleteInterface and then opens the success dialog. That dialog's
 * purchase button restarts NavigationActivity on a cleared task and finishes the host activity.
 */
package com.selnemex.kumarjewels.Dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class ConfirmOrderDialog {

    private Activity activity;
    private List<Element> arrSelectedList;
    /**
     * Helper used here for edit text validation and reading, for building the stone id string from
     * the selected list, and for the web service parameter and tag names.
     */
    private GlobalClass globalClass = new GlobalClass();
    private Kumar_Application loginSavedData;
    private Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface;

    private LinearLayout container;
    private Button btnConfirm, btnClose;
    private EditText edtName, edtComment;
    private TextView txtDialogTitle;
    AlertDialog alertDialog;

    public ConfirmOrderDialog(Activity activity, List<Element> arrSelectedList,
                              Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.onAddDeleteInterface = onAddDeleteInterface;
        // The cast requires the application object to be a Kumar_Application. It supplies the
        // saved login data read later: first name, user id, token, IP address and source.
        this.loginSavedData = ((Kumar_Application) activity.getApplication());

        // Runs last in the constructor because initView reads loginSavedData, and callConfirmOrder
        // reads arrSelectedList and onAddDeleteInterface.
        callSummaryDialog();
    }


    /*************************************************************************
     * Method: Add Summary View : Start
     ************************************************************************/
    private void callSummaryDialog() {

        alertDialog = new AlertDialog.Builder(activity).create();
        // The default window background is replaced with a transparent one, so only the
        // container's own rounded shape shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm_order, null);
        // Must run before the corner styling and the listeners below, since they use the view
        // fields it assigns.
        initView(dialogView);

        // The top and bottom corners of the container are rounded in two calls with the same 5dp
        // radius, matching the title and buttons styled below.
        new PVViewCorner().setCorner(container,
                0, activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_TOP);

        new PVViewCorner().setCorner(container,
                0, activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);

        // The title gets a filled background with rounded top corners, so it lines up with the
        // container's rounded top edge.
        new PVViewCorner().setCorner(txtDialogTitle,
                activity.getResources().getColor(R.color.C_2A396B), activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_TOP);

        new PVViewCorner().setCorner(btnConfirm,
                activity.getResources().getColor(R.color.C_F5F5F5), activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);

        new PVViewCorner().setCorner(btnClose,
                activity.getResources().getColor(R.color.C_F5F5F5), activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);

        //region ----- Confirm Order Listener -----
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The order is sent only when the name field is not empty. Otherwise the dialog
                // stays open and nothing is sent.
                if (!globalClass.isEmptyEdt(edtName, true)) {

                    callConfirmOrder(
                            globalClass.getEdtVal(edtName),
                            globalClass.getEdtVal(edtComment)
                    );

                    // The dialog is dismissed as soon as the request is started, not when the
                    // response arrives. It is therefore gone whether the order later succeeds or
                    // fails.
                    alertDialog.dismiss();
                }
            }
        });
        //endregion

        //region ----- Close Btn Listener -----
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        //endregion

        alertDialog.setView(dialogView);
        // The content is set before show, so the dialog opens with the inflated layout.
        alertDialog.show();
    }
    /*************************************************************************
     * Method: Add Summary View : End
     ************************************************************************/


    /***********************************************************
     * Method: Initialize view and values
     **********************************************************/
    private void initView(View view) {

        txtDialogTitle = view.findViewById(R.id.txtDialogTitle);
        edtName = view.findViewById(R.id.edtName);
        edtComment = view.findViewById(R.id.edtComment);
        // The name field is prefilled with the saved first name, and the user can still edit it
        // before confirming.
        edtName.setText(loginSavedData.getFIRSTNAME());

        container = view.findViewById(R.id.container);
        // The confirm button has the btnSubmit id in the layout.
        btnConfirm = view.findViewById(R.id.btnSubmit);
        btnClose = view.findViewById(R.id.btnClose);
    }


    /**********************************************************************************
     * Method: Web Service Code for Confirm Order :Start
     *********************************************************************************/
    private void callConfirmOrder(String name, String comment) {

        // The stone ids for every selected element are joined into one request value before the
        // connection check.
        String selectedStoneId = globalClass.getSelectedStoneId(arrSelectedList);

        // With no connection, nothing is sent and no message is shown here. The dialog was already
        // dismissed by the caller.
        if (globalClass.utility.checkInternetConnection(activity)) {

            //region----- Web service request -----
            Map<String, String> request = new LinkedHashMap<>();
            // A LinkedHashMap keeps insertion order, so the parameters are passed to the call in
            // exactly this order.
            request.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            request.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            request.put(globalClass.webServiceTag.P_STONE_NO, selectedStoneId);
            request.put(globalClass.webServiceTag.P_IPAddress, loginSavedData.L_IPAddress);
            request.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            request.put(globalClass.webServiceTag.P_Name, name);
            request.put(globalClass.webServiceTag.P_Remark, comment);

            // Async Method
            new PVAsyncCall(activity, globalClass.webServiceTag.M_ConfirmOrder, request, true,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(SoapObject xmlResultNode, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {

                            // Only a success error code with a non-null result goes on. Any other
                            // outcome ends here without notifying the caller.
                            if (errorCode.equals(globalClass.V_ErrorCodeSuccess) && xmlResultNode != null) {
                                try {

                                    SoapObject response = null;
                                    // The response stays null when the result has no row property,
                                    // and that null is still passed to getSoapObjectVal when
                                    // reading the order number.
                                    if (xmlResultNode.hasProperty(globalClass.webServiceTag.R_ROW)) {
                                        response = ((SoapObject) xmlResultNode.getProperty(globalClass.webServiceTag.R_ROW));
                                    }

                                    //region----- Notify Dialog Listener -----
                                    onAddDeleteInterface.OnDeleteToSuccess(null);
                                    //endregion

                                    //region----- Order Success Dialog -----
                                    final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                                    // The success dialog cannot be cancelled, so the user must
                                    // leave through one of its two buttons. The caller has already
                                    // been told through OnDeleteToSuccess with a null argument
                                    // before this point.
                                    alertDialog.setCancelable(false);

                                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_order_success, null);

                                    //region ----- Init View & Value -----
                                    TextView txtSuccessMessage = dialogView.findViewById(R.id.txtSuccessMessage);
                                    // The message is built as a hash sign, the order number, two
                                    // spaces and the resource text. For example, order number 1024
                                    // gives "#1024  " followed by that text.
                                    txtSuccessMessage.setText("#" + globalClass.getSoapObjectVal(response, globalClass.webServiceTag.R_OrderNo)
                                            + "  " + activity.getResources().getString(R.string.Your_Order_No));

                                    Button btnContinueShopping = dialogView.findViewById(R.id.btnContinueShopping);
                                    Button btnGoToPurchase = dialogView.findViewById(R.id.btnGoToPurchase);
                                    //endregion

                                    //region ----- Listener -----
                                    btnContinueShopping.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Continue shopping only closes the success dialog and
                                            // leaves the host activity as it is.
                                            alertDialog.dismiss();
                                        }
                                    });
                                    // Visibility is set explicitly, so the button shows, whatever
                                    // the layout declares.
                                    btnGoToPurchase.setVisibility(View.VISIBLE);
                                    btnGoToPurchase.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                            // NEW_TASK together with CLEAR_TASK removes the
                                            // current task's activities and starts
                                            // NavigationActivity as the new root, opened on the
                                            // purchase screen.
                                            activity.startActivity(new Intent(activity, NavigationActivity.class)
                                                    .putExtra("NavigationType", Enum_Kumar.NavigationType.MY_PURCHASE)
                                                    .putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_SLIDER)
                                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            // The host activity is also finished explicitly after
                                            // starting the new task.
                                            activity.finish();
                                        }
                                    });
                                    //endregion

                                    alertDialog.setView(dialogView);
                                    alertDialog.show();
                                    //endregion
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception while reading the response or building the
                                    // success dialog shows this toast. The caller has already been
                                    // notified by then.
                                    Toast.makeText(activity, "Server time out please try again.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }).execute();
            //endregion
        }
    }
    /**********************************************************************************
     * Method: Web Service Code for Confirm Order :End
     *********************************************************************************/
}
