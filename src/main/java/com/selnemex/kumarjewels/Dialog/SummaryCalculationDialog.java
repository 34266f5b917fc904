/*
 * Shows a price summary for the selected stones and, in purchase mode, places an order for them.
 * The constructor builds the dialog and starts a discount-calculation web-service call; the dialog
 * is shown only from that call's success callback, after fillData has copied the server's figures
 * into its views. When isPurchase is true the Done button sends a confirm-order call with the
 * typed comment, and a second, non-cancelable dialog then shows the order number and offers to
 * open the purchase screen. The activity, stone list, saved login data and the summary AlertDialog
 * are fields shared by these steps.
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

public class SummaryCalculationDialog {

    private Activity activity;
    private List<Element> arrSelectedList;
    private Kumar_Application loginSavedData;
    private GlobalClass globalClass = new GlobalClass();
    private Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface;
    /**
     * Summary dialog: created in callSummaryDialog, dismissed by both buttons and shown from the
     * discount callback.
     */
    AlertDialog alertDialog;
    private TextView txtDialogTitle, txtPcsValue, txtCtsValue, txtRapValue, txtAvgDisc, txtAvgPrice, txtValue,
            txtMemDisc, txtMemVal, txtAppDisc, txtAppDiscVal, txtFinalDisc, txtEXRT,
            txtFinalPrice, txtFinalAmount;

    private LinearLayout container, loutAppDisc, loutAppValue, loutEXRT;
    private Button btnClose, btnDone;

    private View viewAppDisc, viewAppValue, viewExrt;
    private EditText edtComment;
    /**
     * Exchange rate at which the EXRT row is hidden; fillData compares strings, so a server value
     * of "1" hides the row while "1.00" keeps it shown.
     */
    private String Exrt = "1";

    public SummaryCalculationDialog(Activity activity, List<Element> arrSelectedList, boolean isPurchase, Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.onAddDeleteInterface = onAddDeleteInterface;
        // The application object supplies the session data (user id, token, IP address, source,
        // first name) sent with both web-service calls.
        this.loginSavedData = ((Kumar_Application) activity.getApplication());
        callSummaryDialog(isPurchase);
    }


    /**
     * initView must run before the visibility, corner and listener calls below, since they all use
     * the fields it fills.
     */
    private void callSummaryDialog(boolean isPurchase) {
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_summary_calculation_, null);
        initView(view);

        // Outside purchase mode the comment box and Done button keep the visibility set in the
        // layout.
        if (isPurchase) {
            edtComment.setVisibility(View.VISIBLE);
            btnDone.setVisibility(View.VISIBLE);
        }

        // Rounds the container at both ends with color 0, the title bar at the top and the Close
        // button at the bottom, all with the 5dp radius.
        new PVViewCorner().setCorner(container, 0, activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_TOP);
        new PVViewCorner().setCorner(container, 0, activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);
        new PVViewCorner().setCorner(txtDialogTitle, activity.getResources().getColor(R.color.C_2A396B), activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_TOP);
        new PVViewCorner().setCorner(btnClose, activity.getResources().getColor(R.color.C_F5F5F5), activity.getResources().getDimension(R.dimen.DP_5dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The summary dialog is dismissed at once, without waiting for the order call to
                // answer; its outcome appears in a separate dialog built in the callback.
                String comment = globalClass.getEdtVal(edtComment);
                callConfirmOrder(comment);
                alertDialog.dismiss();
            }
        });
        // Starting the request here only fetches data; the dialog becomes visible when the success
        // callback calls show, and setView below attaches the inflated layout.
        getDiscountCalculation();

        alertDialog.setView(view);
    }

    /**
     * Every id must exist in dialog_summary_calculation_, since the fields are used later without
     * null checks.
     */
    private void initView(View view) {

        txtDialogTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
        txtPcsValue = (TextView) view.findViewById(R.id.txtPcsValue);
        txtCtsValue = (TextView) view.findViewById(R.id.txtCtsValue);
        txtRapValue = (TextView) view.findViewById(R.id.txtRapValue);
        txtAvgDisc = (TextView) view.findViewById(R.id.txtAvgDisc);
        txtAvgPrice = (TextView) view.findViewById(R.id.txtAvgPrice);
        txtValue = (TextView) view.findViewById(R.id.txtValue);
        txtMemDisc = (TextView) view.findViewById(R.id.txtMemDisc);
        txtMemVal = (TextView) view.findViewById(R.id.txtMemVal);

        txtAppDisc = (TextView) view.findViewById(R.id.txtAppDisc);
        txtAppDiscVal = (TextView) view.findViewById(R.id.txtAppDiscVal);
        viewAppDisc = (View) view.findViewById(R.id.viewAppDisc);
        loutAppDisc = (LinearLayout) view.findViewById(R.id.loutAppDisc);
        viewAppValue = (View) view.findViewById(R.id.viewAppValue);
        loutAppValue = (LinearLayout) view.findViewById(R.id.loutAppValue);

        txtFinalDisc = (TextView) view.findViewById(R.id.txtFinalDisc);
        loutEXRT = (LinearLayout) view.findViewById(R.id.loutEXRT);
        viewExrt = (View) view.findViewById(R.id.viewExrt);
        txtEXRT = (TextView) view.findViewById(R.id.txtEXRT);
        txtFinalPrice = (TextView) view.findViewById(R.id.txtFinalPrice);
        txtFinalAmount = (TextView) view.findViewById(R.id.txtFinalAmount);
        container = (LinearLayout) view.findViewById(R.id.container);
        edtComment = (EditText) view.findViewById(R.id.edtComment);
        btnClose = (Button) view.findViewById(R.id.btnClose);
        btnDone = (Button) view.findViewById(R.id.btnDone);
    }

    private void getDiscountCalculation() {

        // Both web-service calls send the same stone-id string, built by GlobalClass from the
        // whole selected list.
        String selectedStoneId = globalClass.getSelectedStoneId(arrSelectedList);

        // Without a connection no request is made, so the summary dialog is never shown.
        if (globalClass.utility.checkInternetConnection(activity)) {

            // LinkedHashMap keeps the parameters in the order they are put: user id, token, stone
            // numbers.
            Map<String, String> arrRequestParameter = new LinkedHashMap<>();
            arrRequestParameter.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            arrRequestParameter.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            arrRequestParameter.put(globalClass.webServiceTag.P_STONE_NO, selectedStoneId);

            new PVAsyncCall(activity, globalClass.webServiceTag.M_DiscountCalculations, arrRequestParameter, true
                    , new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String Error_Code, String Error_Message, String alertTypeCode, boolean hasError) {

                    // Only the success code fills and shows the dialog; any other code leaves it
                    // hidden, and this class adds no error handling of its own.
                    if (Error_Code.equals(globalClass.V_ErrorCodeSuccess)) {
                        SoapObject selectedDiscount = null;
                        SoapObject selectedPayableDiscount = null;
                        if (result != null) {
                            // Each section is optional: a missing SELECTED or SELECTEDPAYABLE
                            // property becomes null, and fillData then leaves that group of views
                            // as inflated.
                            selectedDiscount = result.hasProperty(globalClass.webServiceTag.R_SELECTED) ? (SoapObject) result.getProperty(globalClass.webServiceTag.R_SELECTED) : null;
                            selectedPayableDiscount = result.hasProperty(globalClass.webServiceTag.R_SELECTEDPAYABLE) ? (SoapObject) result.getProperty(globalClass.webServiceTag.R_SELECTEDPAYABLE) : null;
                        }
                        fillData(selectedDiscount, selectedPayableDiscount);
                        alertDialog.show();
                    }
                }
            }).execute();
        }
    }

    /**
     * Copies the server's values into the views as text; no figure is computed here.
     */
    private void fillData(SoapObject selectedDiscount, SoapObject selectedPayableDiscount) {

        if (selectedDiscount != null) {
            txtPcsValue.setText(globalClass.getSoapObjectVal(selectedDiscount, globalClass.webServiceTag.R_PCS));
            txtCtsValue.setText(globalClass.getSoapObjectVal(selectedDiscount, globalClass.webServiceTag.R_CTS));
            txtRapValue.setText(globalClass.getSoapObjectVal(selectedDiscount, globalClass.webServiceTag.R_RapUSD));
            txtAvgDisc.setText(globalClass.getSoapObjectVal(selectedDiscount, globalClass.webServiceTag.R_SELECTED_DISCOUNT));
            txtAvgPrice.setText(globalClass.getSoapObjectVal(selectedDiscount, globalClass.webServiceTag.R_PRICE_CTS_USD));
            txtValue.setText(globalClass.getSoapObjectVal(selectedDiscount, globalClass.webServiceTag.R_TOTAL_AMT));
        }
        if (selectedPayableDiscount != null) {
            txtMemDisc.setText(globalClass.getSoapObjectVal(selectedPayableDiscount, globalClass.webServiceTag.R_MemberDisc));
            txtMemVal.setText(globalClass.getSoapObjectVal(selectedPayableDiscount, globalClass.webServiceTag.R_MemberVal));
            txtAppDisc.setText(globalClass.getSoapObjectVal(selectedPayableDiscount, globalClass.webServiceTag.R_AppDisc));
            txtAppDiscVal.setText(globalClass.getSoapObjectVal(selectedPayableDiscount, globalClass.webServiceTag.R_AppDiscVal));

            txtFinalDisc.setText(globalClass.getSoapObjectVal(selectedPayableDiscount, globalClass.webServiceTag.R_FinalDisc));


            // The application-discount rows and their dividers are hidden only when this flag is
            // exactly "0"; an empty flag or any other value, such as "1", keeps them visible.
            String ISShowAPPDISC = globalClass.getSoapObjectVal(selectedPayableDiscount, globalClass.webServiceTag.R_IsShowAPPDisc);

            boolean isHideAppDiscount = false;
            if (!globalClass.isEmpty(ISShowAPPDISC)) {
                if (ISShowAPPDISC.equals("0")) {
                    isHideAppDiscount = true;
                }
            }

            viewAppDisc.setVisibility(isHideAppDiscount ? View.GONE : View.VISIBLE);
            loutAppDisc.setVisibility(isHideAppDiscount ? View.GONE : View.VISIBLE);

            viewAppValue.setVisibility(isHideAppDiscount ? View.GONE : View.VISIBLE);
            loutAppValue.setVisibility(isHideAppDiscount ? View.GONE : View.VISIBLE);


            if (globalClass.getSoapObjectVal(selectedPayableDiscount, globalClass.webServiceTag.R_EXRT).equals(Exrt)) {
                loutEXRT.setVisibility(View.GONE);
                viewExrt.setVisibility(View.GONE);
            } else {
                loutEXRT.setVisibility(View.VISIBLE);
                viewExrt.setVisibility(View.VISIBLE);
            }

            // The rate is written to txtEXRT even when its row was hidden above.
            txtEXRT.setText(globalClass.getSoapObjectVal(selectedPayableDiscount, globalClass.webServiceTag.R_EXRT));
            txtFinalPrice.setText(globalClass.getSoapObjectVal(selectedPayableDiscount, globalClass.webServiceTag.R_FinalPrice));
            txtFinalAmount.setText(globalClass.getSoapObjectVal(selectedPayableDiscount, globalClass.webServiceTag.R_FinalAmount));
        }
    }


    private void callConfirmOrder(String comment) {

        // Same base parameters as the discount call, plus IP address, source, first name and the
        // comment sent as the remark.
        String selectedStoneId = globalClass.getSelectedStoneId(arrSelectedList);

        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> arrRequestParameter = new LinkedHashMap<>();
            arrRequestParameter.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            arrRequestParameter.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            arrRequestParameter.put(globalClass.webServiceTag.P_STONE_NO, selectedStoneId);
            arrRequestParameter.put(globalClass.webServiceTag.P_IPAddress, loginSavedData.L_IPAddress);
            arrRequestParameter.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            arrRequestParameter.put(globalClass.webServiceTag.P_Name, loginSavedData.getFIRSTNAME());
            arrRequestParameter.put(globalClass.webServiceTag.P_Remark, comment);

            new PVAsyncCall(activity, globalClass.webServiceTag.M_ConfirmOrder, arrRequestParameter, true
                    , new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String Error_Code, String Error_Message, String alertTypeCode, boolean hasError) {
                    // A success code with a null result does nothing here: the caller is not
                    // notified and no dialog is shown.
                    if (Error_Code.equals(globalClass.V_ErrorCodeSuccess)) {
                        if (result != null) {
                            try {
                                // soapRow is null when the ROW property is missing; its OrderNo is
                                // read for the message below.
                                SoapObject soapRow = result.hasProperty(globalClass.webServiceTag.R_ROW) ? (SoapObject) result.getProperty(globalClass.webServiceTag.R_ROW) : null;
                                // The caller is told of success through OnDeleteToSuccess with
                                // null before the success dialog is built, so it has already been
                                // told if a later step throws.
                                onAddDeleteInterface.OnDeleteToSuccess(null);

                                // This local dialog shadows the field, so the listeners below
                                // dismiss the success dialog, not the summary one.
                                AlertDialog alertDialog;
                                alertDialog = new AlertDialog.Builder(activity).create();
                                // Not cancelable, so back or an outside tap does not close it;
                                // only its two buttons do.
                                alertDialog.setCancelable(false);

                                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_order_success, null);
                                TextView txtSuccessMessage = (TextView) view.findViewById(R.id.txtSuccessMessage);
                                // The message reads "#", the order number, two spaces, then the
                                // Your_Order_No string.
                                txtSuccessMessage.setText("#" + globalClass.getSoapObjectVal(soapRow, globalClass.webServiceTag.R_OrderNo) + "  " + activity.getResources().getString(R.string.Your_Order_No));

                                Button btnContinueShopping = (Button) view.findViewById(R.id.btnContinueShopping);
                                Button btnGoToPurchase = (Button) view.findViewById(R.id.btnGoToPurchase);

                                btnContinueShopping.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                                // The go-to-purchase button is made visible in code, so this
                                // dialog always offers it.
                                btnGoToPurchase.setVisibility(View.VISIBLE);
                                btnGoToPurchase.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        // NEW_TASK with CLEAR_TASK clears the current task and
                                        // starts NavigationActivity as its new root, opened on
                                        // MY_PURCHASE with the NAV_SLIDER button type; finish then
                                        // ends this activity explicitly as well.
                                        activity.startActivity(new Intent(activity, NavigationActivity.class)
                                                .putExtra("NavigationType", Enum_Kumar.NavigationType.MY_PURCHASE)
                                                .putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_SLIDER)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                                        activity.finish();


                                    }
                                });
                                alertDialog.setView(view);
                                alertDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(activity, "Server time out please try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }).execute();
        }
    }

}
