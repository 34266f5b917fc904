/*
 * Runs a stone export as email, PDF or Excel through a web-service call, and the export type
 * passed to the constructor picks the path. The constructor either asks whether to use all
 * searched stones or only the selected ones, goes straight to a detail export of the selection,
 * or, for my-bid Excel, calls the service at once. Email exports first collect address, subject
 * and remark in a form. callExportPdf builds the ordered parameter map, picks the service method
 * from the export type, and on a success code notifies the callback. It then opens the returned
 * PDF in WebViewActivity or the returned Excel link in the browser, with mapSelectedData supplying
 * the navigation type and search XML.
 */
package com.selnemex.kumarjewels.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Activity.WebViewActivity;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class ExportEmailPdfDialog {

    private Activity activity;
    private Kumar_Application loginSavedData;
    /**
     * Stones the user picked; an empty list means nothing is selected, and the selected-only paths
     * then show a toast instead of calling the service.
     */
    private List<Element> arrSelectedList;
    private Enum_Kumar.ExportType exportType;
    private String IsFancy = "";
    private Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface;
    /**
     * Read by key for "NavigationType" and the search XML; callExportPdf calls containsKey on it,
     * so it must not be null.
     */
    private Map<String, String> mapSelectedData;
    private GlobalClass globalClass = new GlobalClass();

    public ExportEmailPdfDialog(Activity activity, List<Element> arrSelectedList,
                                Map<String, String> mapSelectedData, Enum_Kumar.ExportType exportType, String IsFancy,
                                Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.mapSelectedData = mapSelectedData;
        this.exportType = exportType;
        this.IsFancy = IsFancy;
        this.onAddDeleteInterface = onAddDeleteInterface;
        // The activity's Application must be a Kumar_Application, or this cast throws
        // ClassCastException; it supplies the user id and token sent with every call.
        this.loginSavedData = (Kumar_Application) activity.getApplication();
        // The constructor does all the work: creating the object starts the dialog or service call
        // at once, with no separate show step.
        switch (exportType) {
            case EXPORT_EMAIL:
            case EXPORT_PDF:
            case EXPORT_EXCEL:
            case EXPORT_EXCEL_BID:
            case EXPORT_EXCEL_PREBID:
                callAllStoneSelectedStoneDialog();
                break;
            case EXPORT_EMAIL_DETAIL:
            case EXPORT_PDF_DETAIL:
                // Detail exports skip the all/selected chooser and use only the selection; with an
                // empty list a toast is shown and no call is made.
                if (arrSelectedList.size() != 0) {
                    String stoneIdList = globalClass.getSelectedStoneId(arrSelectedList);
                    switch (exportType) {
                        case EXPORT_PDF_DETAIL:
                            // Email, subject and remark are passed empty; callExportPdf adds them
                            // to the request only for the email types.
                            callExportPdf(stoneIdList, "", "", "");
                            break;
                        case EXPORT_EMAIL_DETAIL:
                            // The email form opens only when the joined stone id string is
                            // non-empty; otherwise nothing further happens.
                            if (!globalClass.isEmpty(stoneIdList))
                                emailDialog(stoneIdList);
                            break;
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Raw_Download_Pdf), Toast.LENGTH_SHORT).show();
                }
                break;
            case EXPORT_EXCEL_MYBID:
                // My-bid Excel needs no chooser and sends an empty stone number list.
                callExportPdf("", "", "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Shows a list dialog offering all searched stones, selected stones or cancel. Labels and id
     * strings are added to two lists in step, so the index the click handler receives finds the
     * matching id; the add order must stay the same in both lists.
     */
    private void callAllStoneSelectedStoneDialog() {
        List<CharSequence> arrItemName = new ArrayList<CharSequence>();
        List<CharSequence> arrItemEnumId = new ArrayList<CharSequence>();


        arrItemName.add(activity.getResources().getString(R.string.All_Searched_Stones));
        arrItemEnumId.add("ALL_SEARCHED_STONES");


        arrItemName.add(activity.getResources().getString(R.string.Selected_Stones));
        arrItemEnumId.add("SELECTED_STONES");

        arrItemName.add(activity.getResources().getString(R.string.Cancel));
        arrItemEnumId.add("CANCEL");

        final CharSequence[] item = arrItemName.toArray(new CharSequence[arrItemName.size()]);
        final CharSequence[] itemId = arrItemEnumId.toArray(new CharSequence[arrItemEnumId.size()]);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // The title follows the export type; a type not listed leaves the dialog without a title.
        switch (exportType) {
            case EXPORT_EMAIL:
                dialog.setTitle(activity.getResources().getString(R.string.Email));
                break;
            case EXPORT_PDF:
                dialog.setTitle(activity.getResources().getString(R.string.Pdf));
                break;
            case EXPORT_EXCEL:
            case EXPORT_EXCEL_BID:
            case EXPORT_EXCEL_PREBID:
            case EXPORT_EXCEL_MYBID:
                dialog.setTitle(activity.getResources().getString(R.string.Download_Excel));
                break;
        }
        dialog.setItems(item, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Switching on the id string rather than the label keeps the handler independent
                // of the translated label text.
                switch (itemId[which].toString()) {
                    case "ALL_SEARCHED_STONES":
                        dialog.dismiss();
                        switch (exportType) {
                            case EXPORT_EMAIL:

                                // An empty stone id string means no stone filter, so P_STONE_NO
                                // goes out empty and the search criteria and XML go with the
                                // request.
                                emailDialog("");
                                break;
                            case EXPORT_PDF:
                            case EXPORT_EXCEL:
                            case EXPORT_EXCEL_BID:
                            case EXPORT_EXCEL_PREBID:
                            case EXPORT_EXCEL_MYBID:
                                callExportPdf("", "", "", "");
                                break;
                        }
                        break;
                    case "SELECTED_STONES":
                        // Selected stones require a non-empty selection; otherwise a toast is
                        // shown and no export starts.
                        if (arrSelectedList.size() != 0) {
                            dialog.dismiss();
                            String stoneIdList = globalClass.getSelectedStoneId(arrSelectedList);
                            switch (exportType) {
                                case EXPORT_EMAIL:
                                    if (!globalClass.isEmpty(stoneIdList))
                                        emailDialog(stoneIdList);
                                    break;
                                case EXPORT_PDF:
                                case EXPORT_EXCEL:
                                case EXPORT_EXCEL_BID:
                                case EXPORT_EXCEL_PREBID:
                                case EXPORT_EXCEL_MYBID:
                                    callExportPdf(stoneIdList, "", "", "");
                                    break;
                            }
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Raw_Download_Pdf), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "CANCEL":
                        dialog.dismiss();
                        break;
                }

            }
        });
        dialog.show();
    }

    /**
     * Shows the dialog_email form and validates on Submit, in order: email present, email valid,
     * subject present, with remark optional. The first failing check shows a toast and leaves the
     * form open. Only when all pass does it start the export with the entered values and close the
     * form.
     */
    private void emailDialog(final String stoneIdList) {
        // The dialog is created before the listeners are set, so the click handlers can dismiss it
        // through this final reference.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_email, null);
        final EditText edtEmail = (EditText) dialogView.findViewById(R.id.edtEmail);
        final EditText edtSubject = (EditText) dialogView.findViewById(R.id.edtSubject);
        final EditText edtRemark = (EditText) dialogView.findViewById(R.id.edtRemark);
        Button btnSubmit = (Button) dialogView.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalClass.isEmptyEdt(edtEmail, true)) {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_Email));
                } else if (!globalClass.isValidEmail(globalClass.getEdtVal(edtEmail))) {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_Email_Valid));
                } else if (globalClass.isEmptyEdt(edtSubject, true)) {
                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Txt_Subject));
                } else {
                    // The form is dismissed right after the call is started, whatever the later
                    // result of that call.
                    callExportPdf(stoneIdList, globalClass.getEdtVal(edtEmail), globalClass.getEdtVal(edtSubject), globalClass.getEdtVal(edtRemark));
                    alertDialog.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Sends the export request when checkInternetConnection reports a connection; otherwise it
     * does nothing and shows no message here. Parameters are user id, token and stone numbers,
     * plus search criteria and XML for non-auction types and recipient fields for email types. The
     * result is handled in the PVAsyncCall callback.
     */
    private void callExportPdf(String stoneIdList, String email, String subject, String remark) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            String NavigationType = "";
            // Translates the stored navigation type into the server's criteria word: MY_BASKET
            // gives "CART", MY_WATCHLIST "WATCHLIST", NEW_ARRIVAL "NEWARRIVAL". Any other value,
            // or a missing key, leaves it empty.
            if (!globalClass.isEmpty(globalClass.isSelectedDataKeyExists(mapSelectedData, "NavigationType"))) {
                switch (Enum_Kumar.NavigationType.getStringToNavigationType(globalClass.isSelectedDataKeyExists(mapSelectedData, "NavigationType"))) {
                    case MY_BASKET:
                        NavigationType = "CART";
                        break;

                    case MY_WATCHLIST:
                        NavigationType = "WATCHLIST";
                        break;

                    case NEW_ARRIVAL:
                        NavigationType = "NEWARRIVAL";
                        break;
                }
            } else {
                NavigationType = "";
            }

            // A LinkedHashMap keeps insertion order, so parameters reach PVAsyncCall in the order
            // they are put here.
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            parms.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            parms.put(globalClass.webServiceTag.P_STONE_NO, stoneIdList);
            // The three auction Excel types (bid, pre-bid, my-bid) send no search criteria or
            // search XML.
            if (!(exportType == Enum_Kumar.ExportType.EXPORT_EXCEL_BID
                    || exportType == Enum_Kumar.ExportType.EXPORT_EXCEL_PREBID
                    || exportType == Enum_Kumar.ExportType.EXPORT_EXCEL_MYBID)) {
                parms.put(globalClass.webServiceTag.P_SearchCriteria, NavigationType);
                // Uses the local helper, which gives an empty string when the key is absent from
                // mapSelectedData.
                parms.put(globalClass.webServiceTag.P_Searchxml, isSelectedDataKeyExists(globalClass.webServiceTag.P_Searchxml));
            }
            String methodName = "";
            // Picks the service method; the PDF and email pairs share a method, and only the email
            // types add recipient, subject and remark.
            switch (exportType) {
                case EXPORT_PDF:
                    methodName = globalClass.webServiceTag.M_ExportPdf;
                    break;
                case EXPORT_PDF_DETAIL:
                    methodName = globalClass.webServiceTag.M_ExportPdf;
                    break;
                case EXPORT_EMAIL:
                    methodName = globalClass.webServiceTag.M_EmailStonelist;
                    parms.put(globalClass.webServiceTag.P_ToEmailIDs, email);
                    parms.put(globalClass.webServiceTag.P_Subject, subject);
                    parms.put(globalClass.webServiceTag.P_Remark, remark);
                    break;
                case EXPORT_EMAIL_DETAIL:
                    methodName = globalClass.webServiceTag.M_EmailStonelist;
                    parms.put(globalClass.webServiceTag.P_ToEmailIDs, email);
                    parms.put(globalClass.webServiceTag.P_Subject, subject);
                    parms.put(globalClass.webServiceTag.P_Remark, remark);
                    break;
                case EXPORT_EXCEL:
                    methodName = globalClass.webServiceTag.M_DownloadExcel;
                    break;
                case EXPORT_EXCEL_BID:
                    methodName = globalClass.webServiceTag.M_AuctionExcelDownload;
                    break;
                case EXPORT_EXCEL_PREBID:
                    methodName = globalClass.webServiceTag.M_BidExcelDownload;
                    break;
                case EXPORT_EXCEL_MYBID:
                    methodName = globalClass.webServiceTag.M_MyBidExcelDownload;
                    break;
            }
            new PVAsyncCall(activity, methodName, parms, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapResult, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {
                    // Only the success code is acted on; other codes are ignored here.
                    // OnAddToSuccess fires before the result is read, so the caller is notified
                    // even if the returned path is empty or reading it throws.
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess)) {
                        onAddDeleteInterface.OnAddToSuccess();
                        try {
                            switch (exportType) {
                                case EXPORT_PDF:
                                case EXPORT_PDF_DETAIL:
                                    // Takes the R_ROW child of the result as a SoapObject and
                                    // reads its PDF path as a string; a non-empty path is opened
                                    // in WebViewActivity with "TITLE" set to "PDF" and "URL" set
                                    // to the path.
                                    String getPdfpath = ((SoapObject) soapResult.getProperty(globalClass.webServiceTag.R_ROW)).getPrimitivePropertySafelyAsString(globalClass.webServiceTag.R_Pdfpath);

                                    if (!globalClass.isEmpty(getPdfpath)) {
                                        activity.startActivity(new Intent(activity, WebViewActivity.class)
                                                .putExtra("TITLE", "PDF")
                                                .putExtra("URL", getPdfpath));
                                    }
                                    break;
                                case EXPORT_EXCEL:
                                case EXPORT_EXCEL_BID:
                                case EXPORT_EXCEL_PREBID:
                                case EXPORT_EXCEL_MYBID:
                                    // Same R_ROW lookup for the Excel path; a non-empty path is
                                    // handed to the default browser.
                                    String getExportExcelpath = ((SoapObject) soapResult.getProperty(globalClass.webServiceTag.R_ROW)).getPrimitivePropertySafelyAsString(globalClass.webServiceTag.R_ExportExcelpath);
                                    if (!globalClass.isEmpty(getExportExcelpath)) {
                                        globalClass.openDefaultBrowser(activity, getExportExcelpath);
                                        onAddDeleteInterface.OnAddToSuccess();
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).execute();
        }
    }

    /**
     * Returns the stored value, or an empty string when the key is absent.
     */
    private String isSelectedDataKeyExists(String key) {
        return mapSelectedData.containsKey(key) ? mapSelectedData.get(key) : "";
    }

}
