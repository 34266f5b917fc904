/*
 * Lets the user enter bids or pre-bids for the stones passed in through GlobalClass.arrBidList,
 * checks them and submits them as XML to a SOAP service. The navigation type read in onCreate
 * picks BidAdapter (BID_RESULT) or PreBidAdapter (PRE_BID_RESULT) to fill loutBidResult, and the
 * same type picks the checks, the XML element names and the service method. The static isValid
 * flag is set to true before each check, and isBIDValid reads it again after each adapter
 * calculation, so a calculation that clears it stops the loop. After a successful submit,
 * BidSuccessDialog lists a remark per stone, drops accepted stones, rebuilds the rows and finishes
 * the activity once none are left.
 */
package com.selnemex.kumarjewels.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnemex.kumarjewels.Adapter.BidAdapter;
import com.selnemex.kumarjewels.Adapter.PreBidAdapter;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Custom.PVKeyboardVisibleGoneEvent;
import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class BidActivity extends AppCompatActivity implements Interface_Kumar.OnBidSubmitInterface {
    
    //view
    private Button btnSaveBid;
    /**
     * Holds one child row per arrBidList entry. isBIDValid reads child i for list index i, so rows
     * and list must stay in the same order.
     */
    private LinearLayout loutBidResult;
    private ScrollView svBidResult;
    
    //Prebid List Adapter
    private PreBidAdapter preBidAdapter;

    //Bid List Adapter
    private BidAdapter bidAdapter;

    //Search Data List
    private List<Element> arrBidList = new ArrayList<>();
    
    //Selected Position
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();

    //Knob Valid - True or False
    public static boolean isValid = true;
    
    //Global Screen Type Bid Activity
    private Enum_Kumar.NavigationType navigationType;

    //Access Session Data
    private Kumar_Application loginSavedData;

    //Object of GlobalClass
    private GlobalClass globalClass = new GlobalClass();
    
    //Inflate Action Bar Title And SubTitle
    private void actionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        TextView txtActionBarTitle = findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.BID));

        TextView txtActionBarSubTitle = findViewById(R.id.txtActionBarSubTitle);
        ImageView imgRefresh = findViewById(R.id.imgRefresh);
        // The subtitle is shown but the refresh image is hidden, so its submit listener below can
        // only fire once something makes it visible.
        txtActionBarSubTitle.setVisibility(View.VISIBLE);
        imgRefresh.setVisibility(View.GONE);

        ImageView imgBack = findViewById(R.id.imgBack);

        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBidAdd(true,navigationType);
            }
        });

        //BACK
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid);

        //Read Navigation Type from Intent
        navigationType = (Enum_Kumar.NavigationType) getIntent().getSerializableExtra("NAVIGATIONTYPE");
        Log.i("BID ENTRY TYPE : ", "" + navigationType);

        // The session user id, token, IP address and source sent with every submit come from this
        // application object.
        loginSavedData = (Kumar_Application) getApplicationContext();
        //Inflate Action Bar
        actionBar();
        //Find All View By Id
        findViewById();
        //Set Default Value And List
        init();
        
        //Call PreBid CountDown Now
        callPreBidCountdown();
    }

    //Find All View By Id
    private void findViewById() {
        loutBidResult = findViewById(R.id.loutBidResult);
        svBidResult = findViewById(R.id.svBidResult);
        btnSaveBid = findViewById(R.id.btnSaveBid);
    }

    //Set Default Value
    private void init() {
        //Add All BidList From GlobalClass Array
        arrBidList.addAll(GlobalClass.arrBidList);
        GlobalClass.arrBidList.clear();

        if (arrBidList.size()>0) {
            for (int i = 0; i < arrBidList.size(); i++) {
                Element row = arrBidList.get(i);
                
                // Clears any bid values left from an earlier screen so each row starts blank.
                row.setCustBidDisc("");
                row.setCustBidPrice("");
                row.setCustBidAMT("");
                
                row.bidDiscPer = "";
                row.bidPricePerCts = "";
                row.bidFinalDiscPer = "";
                row.bidFinalAmount = "";
                
                arrBidList.set(i, row);
            }

            if (navigationType == Enum_Kumar.NavigationType.BID_RESULT) {
                bidAdapter = new BidAdapter(this, arrBidList, navigationType, loutBidResult);
            } else if (navigationType == Enum_Kumar.NavigationType.PRE_BID_RESULT) {
                preBidAdapter = new PreBidAdapter(this, arrBidList, sparseSelectArray, navigationType, loutBidResult, this);
            }
        }

        // Nothing happens with an empty list. Otherwise the flag is set to true first, so a
        // failure from an earlier tap does not block this one.
        btnSaveBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrBidList != null && arrBidList.size()>0) {
                    isValid = true;
                    if (isBIDValid()) {
                        callBidAdd(true, navigationType);
                    }
                }
            }
        });
    }

    //Check Bid List Of Enter Condition Valid Or Not
    private boolean isBIDValid() {
        //Check Bid Cal Type
        if (navigationType == Enum_Kumar.NavigationType.PRE_BID_RESULT) {
            // For pre-bids each row must have a customer discount. The first row without one gets
            // focus on its field and stops the loop; the others go through the adapter
            // calculation.
            for (int i = 0; i < arrBidList.size(); i++) {
                Element row = arrBidList.get(i);

                //Get Row View
                View loutMain = loutBidResult.getChildAt(i);
                // A row whose child view is missing is skipped and does not mark the list invalid.
                if (loutMain != null) {
                    EditText edtBidDiscPer = loutMain.findViewById(R.id.edtBidDiscPer);

                    //Empty Check
                    if (globalClass.isEmpty(row.custBidDisc)) {
                        isValid = false;
                        edtBidDiscPer.requestFocus();
                        break;
                    }

                    // The row's view tag must be a PreBidAdapter.MyViewHolder, or the cast fails.
                    preBidAdapter.calculationBid(row.custBidDisc, row, i, (PreBidAdapter.MyViewHolder) loutMain.getTag());

                    //Check Valid or not
                    if (!isValid) {
                        break;
                    }
                }
            }
        } else if (navigationType == Enum_Kumar.NavigationType.BID_RESULT) {
            //Manually Check Valid or not
            int rowCount = arrBidList.size();

            // For bids each row needs a discount percent or a price per carat. When both are
            // filled the discount wins: "5" and "1200" run BIDBYDISC with "5". When both are empty
            // a toast is shown and the loop stops.
            for (int i = 0; i < arrBidList.size(); i++) {
                Element row = arrBidList.get(i);

                //Get Row View
                View loutMain = loutBidResult.getChildAt(i);
                if (loutMain != null) {
                    EditText edtBIDPer = loutMain.findViewById(R.id.edtBIDPer);
                    EditText edtBIDPricePerCts = loutMain.findViewById(R.id.edtBIDPricePerCts);
                    // Clearing focus comes before the values are read. As the dialog notes, a
                    // field that loses focus recomputes its row.
                    edtBIDPer.clearFocus();
                    edtBIDPricePerCts.clearFocus();
                    //Check Bid Calculation Type
                    String strBIDPer = globalClass.getEdtVal(edtBIDPer);
                    String strBIDPricePerCts = globalClass.getEdtVal(edtBIDPricePerCts);
                    
                    if (globalClass.isEmpty(strBIDPer) && globalClass.isEmpty(strBIDPricePerCts)) {
                        globalClass.toastView(this, getResources().getString(R.string.Msg_Error_BidDiscPer));
                        isValid = false;
                        break;
                    } else {
                        if (!globalClass.isEmpty(strBIDPer)) {
                            bidAdapter.calculationBID(BidAdapter.BIDCalType.BIDBYDISC, strBIDPer, row, i, (BidAdapter.MyViewHolder) loutMain.getTag());
                            // The break on the last index ends the loop where it would end anyway;
                            // the real early exit is a cleared flag.
                            if (!isValid || i == (rowCount - 1))
                                break;
                        } else if (!globalClass.isEmpty(strBIDPricePerCts)) {
                            bidAdapter.calculationBID(BidAdapter.BIDCalType.BIDBYRATE, strBIDPricePerCts, row, i, (BidAdapter.MyViewHolder) loutMain.getTag());
                            if (!isValid || i == (rowCount - 1))
                                break;
                        } else {
                            if (globalClass.isEmpty(strBIDPer)) {
                                globalClass.toastView(this, getResources().getString(R.string.Msg_Error_BidDiscPer));
                                isValid = false;
                                break;
                            } else if (globalClass.isEmpty(strBIDPricePerCts)) {
                                globalClass.toastView(this, getResources().getString(R.string.Msg_Error_BidPrice));
                                isValid = false;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Returns the shared flag, which the adapter calculations above may have set to false.
        return isValid;
    }

    //Escape Value For XML Content
    private String xmlValue(Object value) {
        // String.valueOf turns null into "null", and htmlEncode escapes markup characters: "A&B"
        // becomes "A&amp;B", so a value cannot break the XML.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    //Get children values to xml
    private String getEdtValToXml(List<Element> lstRefineResults) {

        //XML Data
        StringBuilder xml = new StringBuilder();

        // An empty list, or a navigation type outside the two cases, leaves the builder empty, and
        // the method returns "".
        if (lstRefineResults.size() != 0) {

            //Check Bid Cal Type
            switch (navigationType) {
                // Pre-bid XML puts a minus before the discount: custBidDisc "12" is sent as
                // "<BidDisc>-12</BidDisc>". Rate and amount come from the customer fields.
                case PRE_BID_RESULT:
                    for (int i = 0; i < lstRefineResults.size(); i++) {
                        
                        //Pre Bid Details
                        xml.append("<PreBid_Insert_Request><StoneId>").append(xmlValue(lstRefineResults.get(i).getSTONE_ID())).append("</StoneId><BidDisc>-").append(xmlValue(lstRefineResults.get(i).custBidDisc)).append("</BidDisc><BidRate>").append(xmlValue(lstRefineResults.get(i).custBidPrice)).append("</BidRate><BidAmt>").append(xmlValue(lstRefineResults.get(i).custBidAMT)).append("</BidAmt></PreBid_Insert_Request>");
                    }
                    
                    break;
                // Bid XML sends bidFinalDiscPer as BidDisc and bidDiscPer as the extra BidRatePer
                // element. Rate and amount come from bidPricePerCts and bidFinalAmount.
                case BID_RESULT:
                    for (int i = 0; i < lstRefineResults.size(); i++) {
                        //Bid Details
                        xml.append("<Bid_Insert_Request><StoneId>").append(xmlValue(lstRefineResults.get(i).getSTONE_ID())).append("</StoneId><BidDisc>").append(xmlValue(lstRefineResults.get(i).bidFinalDiscPer)).append("</BidDisc><BidRate>").append(xmlValue(lstRefineResults.get(i).bidPricePerCts)).append("</BidRate><BidAmt>").append(xmlValue(lstRefineResults.get(i).bidFinalAmount)).append("</BidAmt><BidRatePer>").append(xmlValue(lstRefineResults.get(i).bidDiscPer)).append("</BidRatePer></Bid_Insert_Request>");
                    }
                    
                    break;
                default:
                    break;
            }
        }

        // Rows are wrapped in one root element. Two stones give
        // "<DocumentElement><Bid_Insert_Request>…</Bid_Insert_Request><Bid_Insert_Request>…</Bid_Insert_Request></DocumentElement>",
        // and no rows give "".
        if (!globalClass.isEmpty(xml.toString())) {
            xml = new StringBuilder("<DocumentElement>" + xml.toString() + "</DocumentElement>");
        } else {
            xml = new StringBuilder();
        }

        return xml.toString();
    }

    //Submit Bid Row Details
    private void callBidAdd(final boolean isProcess, final Enum_Kumar.NavigationType navigationPro) {
        // With no connection nothing is sent and this method shows no message.
        if (globalClass.utility.checkInternetConnection(this)) {

            LinkedHashMap<String, String> requestData = new LinkedHashMap<>();

            // The XML covers every stone still in arrBidList, so after a partial success only the
            // stones that were not accepted go again.
            requestData.put(globalClass.webServiceTag.P_BidXml, getEdtValToXml(arrBidList));
            requestData.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            requestData.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            requestData.put(globalClass.webServiceTag.P_IPAddress, loginSavedData.L_IPAddress);
            requestData.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);

            String ServiceName = "";
            //Check Bid Cal Type
            switch (navigationPro) {
                case PRE_BID_RESULT:
                    ServiceName = globalClass.webServiceTag.M_BidAddVer1;
                    // Only the pre-bid request carries P_EntryForm, and within this case the value
                    // is always "PREBID".
                    requestData.put(globalClass.webServiceTag.P_EntryForm, navigationPro == Enum_Kumar.NavigationType.PRE_BID_RESULT ? "PREBID" : "MYBID");
                    break;
                case BID_RESULT:
                    ServiceName = globalClass.webServiceTag.M_AuctionBidAdd;
                    break;
                default:
                    break;
            }

            // isProcess is passed to PVAsyncCall as given; every caller here passes true.
            new PVAsyncCall(this, ServiceName, requestData, isProcess, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String errorCode, String errorMsg, String alertTypeCode, boolean hasError) {

                    //Success
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess) && result != null) {
                        List<Element> lstGlobal = new ArrayList<>();

                        for (int j = 0; j < result.getPropertyCount(); j++) {
                            PropertyInfo pi = new PropertyInfo();
                            result.getPropertyInfo(j, pi);

                            String property = pi.getName();
                            SoapObject rowDocumentElement = (SoapObject) result.getProperty(j);

                            // Only properties named R_ROW become result rows, each with its stone
                            // number, remark and status.
                            if (property.equalsIgnoreCase(globalClass.webServiceTag.R_ROW)) {
                                Element row = new Element();

                                row.setSTONE_NO(globalClass.getSoapObjectVal(rowDocumentElement, globalClass.webServiceTag.R_STONE_NO));
                                row.setREMARK(globalClass.getSoapObjectVal(rowDocumentElement, globalClass.webServiceTag.R_REMARK));
                                row.setSTATUS(globalClass.getSoapObjectVal(rowDocumentElement, globalClass.webServiceTag.R_STATUS));

                                lstGlobal.add(row);
                            }
                        }
                        
                        // The constructor builds and shows the dialog, so no reference needs to be
                        // kept.
                        BidActivity.BidSuccessDialog bidSuccessDialog = new BidActivity.BidSuccessDialog(BidActivity.this,lstGlobal,errorMsg);
                    }
                }
            }).execute();
        }
    }

    //BID COUNTDOWN
    private void callPreBidCountdown() {
        // When the pre-bid countdown resets, the activity returns RESULT_OK with its intent and
        // closes. The bid-timer callback does nothing here.
        globalClass.callGetPreBidCountdown(this, getWindow().getDecorView().findViewById(android.R.id.content), new Interface_Kumar.OnResetTimerInterface() {
            @Override
            public void OnReset() {
                setResult(RESULT_OK, getIntent());
                onBackPressed();
                finish();
            }
        }, new Interface_Kumar.OnBidTimeCallInterface() {
            @Override
            public void OnBidTimerCall() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //BID SUBMIT
        if (requestCode == 104) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, getIntent());
                onBackPressed();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the countdown timer held by globalClass when one exists, since the screen it works
        // on is going away.
        if (globalClass.pvCountDownTimer != null) {
            globalClass.pvCountDownTimer.closeTimer();
        }
        
        //Unregister Keyboard Visibility Listener
        PVKeyboardVisibleGoneEvent.registerEventListener(this, new PVKeyboardVisibleGoneEvent.KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean b) {
            }
        }).unregister();
    }

    @Override
    public void OnSuccess(Enum_Kumar.NavigationType type) {
        // Called by PreBidAdapter, which gets this activity as its listener, to submit with the
        // type it reports.
        callBidAdd(true, type);
    }
    
    /**
     * Does all its work in the constructor. It fills the dialog, removes accepted stones from the
     * outer arrBidList, rebuilds the outer rows through a new adapter, then shows the dialog.
     */
    public class BidSuccessDialog{
        private Activity activity;
        private List<Element> arrDataList;
        private String strMessage = "";

        private GlobalClass globalClass = new GlobalClass();

        public BidSuccessDialog(final Activity activity, List<Element> arrDataList, String strMessage) {
            this.activity = activity;
            this.arrDataList = arrDataList;
            this.strMessage = strMessage;

            globalClass.init();

            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

            //Inflate dialog Layout view
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.dialog_bidsuccess, null);

            //All View Holder Here
            TextView txtStatusDialogTitle = dialogView.findViewById(R.id.txtStatusDialogTitle);
            TextView txtMessage = dialogView.findViewById(R.id.txtMessage);
            txtMessage.setText(strMessage);
            final LinearLayout loutBidSucData = dialogView.findViewById(R.id.loutBidSucData);
            
            //Remove all views of loutBidSucData
            if (loutBidSucData != null) {
                loutBidSucData.removeAllViews();
            }

            // The old rows go while the list still matches them: a focused field that loses its
            // focus recomputes its row at its old position.
            loutBidResult.removeAllViews();

            // Each response row adds one line to the dialog showing its stone number and remark,
            // whatever its status.
            for (int i = 0; i < arrDataList.size(); i++) {
                View loutRawList = LayoutInflater.from(activity).inflate(R.layout.raw_bid_suc, null);

                //All View Holder Here
                TextView txtPacketNo = loutRawList.findViewById(R.id.txtPacketNo);
                TextView txtRawMessage = loutRawList.findViewById(R.id.txtRawMessage);
                
                txtPacketNo.setText(arrDataList.get(i).getSTONE_NO());
                txtRawMessage.setText(arrDataList.get(i).getREMARK());

                loutBidSucData.addView(loutRawList);

                //Remove successfully submitted stone from bid list
                for (int j = 0; j < arrBidList.size(); j++) {
                    // A stone leaves the bid list only when its stone number matches and the
                    // status is "1", and only the first match is removed. With A at status "1" and
                    // B at "0", A goes and B stays for another try.
                    if (arrBidList.get(j).getSTONE_NO().equals(arrDataList.get(i).getSTONE_NO()) && arrDataList.get(i).getSTATUS().equals("1")) {
                        arrBidList.remove(j);
                        break;
                    }
                }
            }

            // The rows are rebuilt from what is left, so each row's position (its watchers and the
            // next validation) matches its stone again.
            if (navigationType == Enum_Kumar.NavigationType.BID_RESULT) {
                bidAdapter = new BidAdapter(BidActivity.this, arrBidList, navigationType, loutBidResult);
            } else if (navigationType == Enum_Kumar.NavigationType.PRE_BID_RESULT) {
                preBidAdapter = new PreBidAdapter(BidActivity.this, arrBidList, sparseSelectArray, navigationType, loutBidResult, BidActivity.this);
            }

            //Close Status Dialog Button
            Button btnClose = dialogView.findViewById(R.id.btnClose);
            PVViewCorner pvViewCorner = new PVViewCorner();
            // Rounds only the bottom corners of the close button.
            pvViewCorner.setCorner(btnClose, activity.getResources().getColor(R.color.C_FFF5F5F5), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);

            txtStatusDialogTitle.setText(activity.getResources().getString(R.string.BID));

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    //FOR BID PREBID
                    if (arrBidList.size() == 0) {
                        activity.setResult(RESULT_OK);
                        activity.finish();
                    }
                }
            });

            //Set Layout Of Dialog And Show
            alertDialog.setView(dialogView);
            alertDialog.show();
        }
    }
}
