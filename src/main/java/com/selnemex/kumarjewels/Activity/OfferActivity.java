/*
 * Lets a signed-in user propose an offer on each stone they selected earlier. On create, the
 * selected stones are copied into a fresh offer list and a discount-calculation service call is
 * made; only when that call succeeds is the list shown through the inner adapter. Each row has
 * four inputs whose text watchers write straight into that row's Element. Pressing Enter or Done
 * on the rate or discount field runs calculationOffer, which checks the value against the stone's
 * limits and fills the other fields. The Make Offer button validates every row, serializes the
 * list to XML and posts it, returning RESULT_OK to the caller on success.
 */
package com.selnemex.kumarjewels.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Custom.PVCustomFontTextView;
import com.selnemex.kumarjewels.Custom.PVDateMinMxDayPickerDialog;
import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * The offer list is shared by the adapter, the validation, the calculation and the XML builder,
 * and all four read or write the same Element objects.
 */
public class OfferActivity extends BaseActivity
{
    private RecyclerView recyclerView;
    private TextView txtActionBarSubTitle;
    private OfferAdapter offerAdapter;
    /**
     * Rows being offered, built in init. The adapter receives this very list, so values typed into
     * rows are visible here to isOfferValid and getEdtValToXml without copying back.
     */
    private List<Element> arrOfferList;
    private Button btnMakeOffer;
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Application object cast in onCreate; it supplies the user id, token, IP address and the
     * currency code used for the row labels.
     */
    private Kumar_Application loginSavedData;
    String finalValue= "", finalDate ="", finalDisc ="";
    List<Element> arrSelectedOffer = new ArrayList<>();
    public boolean flag;
    /**
     * ActionBar UI
     **/
    private void ActionBar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txtActionBarMain = (TextView) findViewById(R.id.txtActionBarTitle);
        txtActionBarMain.setText(getResources().getString(R.string.Make_Offer));
        txtActionBarSubTitle = (TextView) findViewById(R.id.txtActionBarSubTitle);
        // The subtitle view is made visible but is given no text here.
        txtActionBarSubTitle.setVisibility(View.VISIBLE);
        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back button.
                onBackPressed();
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        // Application data
        loginSavedData = (Kumar_Application) getApplicationContext();
        // Order matters: init wires btnMakeOffer, which findViewById assigns, so the views must be
        // looked up before init runs.
        ActionBar();
        findViewById();
        init();
    }
    /**
     * Invoked to find UI view
     **/
    public void findViewById()
    {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        btnMakeOffer = (Button) findViewById(R.id.btnMakeOffer);
    }
    private void init() {
        arrOfferList = new ArrayList<Element>();
        if(globalClass.arrSlecterdStoneList.size() !=0) {
            for (int i = 0; i < globalClass.arrSlecterdStoneList.size(); i++) {
                Element globalData = globalClass.arrSlecterdStoneList.get(i);
                // A new Element is filled field by field, so offer values typed later are stored
                // on the copy and the selected stone list is left untouched. The customer offer
                // fields are not copied and start with whatever a new Element holds.
                Element mainListValue = new Element();
                /*Copy the selected stone into a new offer element*/
                mainListValue.setImagePath(globalData.getImagePath());
                mainListValue.setSHAPE_CODE(globalData.getSHAPE_CODE());
                mainListValue.setSTONE_NO(globalData.getSTONE_NO());
                mainListValue.setSTONE_ID(globalData.getSTONE_ID());
                mainListValue.setSTOCK_STATUS(globalData.getSTOCK_STATUS());
                mainListValue.setCARAT(globalData.getCARAT());
                mainListValue.setCOLOR_CODE(globalData.getCOLOR_CODE());
                mainListValue.setCLARITY_CODE(globalData.getCLARITY_CODE());
                mainListValue.setLAB(globalData.getLAB());
                mainListValue.setCUT_CODE(globalData.getCUT_CODE());
                mainListValue.setPOLISH_CODE(globalData.getPOLISH_CODE());
                mainListValue.setSYMMETRY_CODE(globalData.getSYMMETRY_CODE());
                mainListValue.setFLUORESCENCE_CODE(globalData.getFLUORESCENCE_CODE());
                mainListValue.setDISCOUNT(globalData.getDISCOUNT());
                mainListValue.setPRICEPERCRT(globalData.getPRICEPERCRT());
                mainListValue.setAMOUNT(globalData.getAMOUNT());
                mainListValue.setWEBSTATUSCODE(globalData.getWEBSTATUSCODE());
                mainListValue.setWEBSTATUSCOLORCODE(globalData.getWEBSTATUSCOLORCODE());
                mainListValue.setRAPPRICE(globalData.getRAPPRICE());
                mainListValue.setRAPDISPLAY(globalData.getRAPDISPLAY());
                arrOfferList.add(mainListValue);
            }
            // The service call is made only when at least one stone is selected. With none, no
            // adapter is ever set and the list stays blank.
            getDiscountCalculation();
        }

        btnMakeOffer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With an empty list, the loop in isOfferValid does not run, so it returns true
                // and makeOffer sends an empty offer string.
                if(isOfferValid()){
                    makeOffer();
                }
            }
        });
    }
    /**
     * Walks the rows in order and stops at the first row missing a date, then a price, then a
     * discount, showing one toast for that field and returning false. The offer amount is not
     * checked. For example, if row 0 is complete and row 1 has a date but no price, the rate
     * message is shown and nothing is sent.
     */
    private boolean isOfferValid()
    {
        boolean isValid = false;
        for(int position=0; position< arrOfferList.size(); position++)
        {
            Element offer= arrOfferList.get(position);
            if(globalClass.isEmpty(offer.getCustOfferDate() )) {globalClass.toastView(getActivity(),getResources().getString(R.string.Msg_Txt_Offer_Date)); return isValid;}
            if(globalClass.isEmpty(offer.getCustOfferPrice()) ){globalClass.toastView(getActivity(),getResources().getString(R.string.Msg_Txt_Offer_Rate)); return isValid;}
            if(globalClass.isEmpty(offer.getCustOfferDisc()) ) {globalClass.toastView(getActivity(),getResources().getString(R.string.Msg_Txt_Offer_Disc)); return isValid;}

        }
        isValid=true;
        return  isValid;
    }
    private void makeOffer()
    {
        // When the connection check fails, nothing is sent and the screen stays open.
        if (globalClass.utility.checkInternetConnection(OfferActivity.this)) {
            Map<String, String> rawData = new LinkedHashMap<String, String>();
            rawData.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            rawData.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            rawData.put(globalClass.webServiceTag.P_IPAddress, loginSavedData.L_IPAddress);
            // The offer XML is built from the custOffer fields that the row watchers and
            // calculationOffer have filled.
            rawData.put(globalClass.webServiceTag.P_OfferXml, getEdtValToXml(arrOfferList));
            PVAsyncCall pvAsyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_AddOffer, rawData, false, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String ErrorCode, String ErrorMsg, String alertTypeCode, boolean hasError) {
                    // Either way the server's message is shown. On success RESULT_OK is set and
                    // the screen closes so the caller can react; on failure the screen stays open
                    // with the entered values kept.
                    if (ErrorCode.equals(globalClass.V_ErrorCodeSuccess)) {
                        globalClass.toastView(getActivity(), ErrorMsg);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        globalClass.toastView(getActivity(), ErrorMsg);
                    }
                }
            });
            pvAsyncCall.execute();
        }
    }

    private void getDiscountCalculation() {
        // The stone ids sent come from the original selection, not from arrOfferList, which holds
        // copies of the same stones.
        String stoneIdList = globalClass.getSelectedStoneId(globalClass.arrSlecterdStoneList);
        Log.e("stoneidlist", "" + stoneIdList);
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> rawData = new LinkedHashMap<String, String>();
            rawData.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            rawData.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            rawData.put(globalClass.webServiceTag.P_STONE_NO, stoneIdList);


            PVAsyncCall asyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_DiscountCalculations, rawData, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String V_ErrorCode, String V_ErrorCodeMsg, String alertTypeCode, boolean hasError) {
                    if(V_ErrorCode.equals(globalClass.V_ErrorCodeSuccess) && result != null) {
                        SoapObject soapObject = null;
                        // soapObject stays null when the response has no selected-payable
                        // property, and the adapter is still created in that case.
                        if(result.hasProperty(globalClass.webServiceTag.R_SELECTEDPAYABLE))
                            soapObject = (SoapObject) result.getProperty(globalClass.webServiceTag.R_SELECTEDPAYABLE);

                        // The layout manager and adapter are set only here, so a failed call or a
                        // non-success code leaves the RecyclerView without rows.
                        recyclerView.setLayoutManager(new LinearLayoutManager(OfferActivity.this));
                        offerAdapter = new OfferAdapter(OfferActivity.this, arrOfferList, soapObject);
                        recyclerView.setAdapter(offerAdapter);
                    }
                }
            });
            asyncCall.execute();
        }
    }
    /**
     * Binds each offer Element to a row and keeps the row's four input fields in step with that
     * Element.
     */
    public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.MyViewHolder> {

        Activity activity;
        private List<Element> arrList;
        private GlobalClass globalClass = new GlobalClass();
        private SoapObject soapObject;

        public OfferAdapter(Activity activity,List<Element> arrList, SoapObject soapObject)
        {
            this.activity= activity;
            this.arrList= arrList;
            this.soapObject = soapObject;
        }
        @Override
        public OfferAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_offer_list, null);
            return new MyViewHolder(view);

        }
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // mainListValue is the same object held in arrOfferList, so writes through the
            // watchers land in the shared list.
            final Element mainListValue = arrList.get(position);

            // Rows without an image path clear the image, so a recycled row does not keep the
            // previous stone's picture.
            if (!globalClass.isEmpty(mainListValue.getImagePath()))
                Picasso.with(activity).load(mainListValue.getImagePath()).into(holder.imgShape);
            else holder.imgShape.setImageResource(0);
            PVViewCorner pvViewCorner = new PVViewCorner();
            // The status badge takes its colour from the stone's colour code; an empty code falls
            // back to the C_2BAC00 colour resource.
            pvViewCorner.setCorner(holder.txtStatus, !globalClass
                            .isEmpty(mainListValue.getWEBSTATUSCOLORCODE()) ? Color.parseColor(mainListValue.getWEBSTATUSCOLORCODE())
                            : activity.getResources().getColor(R.color.C_2BAC00), 0f,
                    PVViewCorner.CornerTypeEnum.C_ALL);

            holder.txtShapeStoneNo.setText(mainListValue.getSHAPE_CODE() + " " + mainListValue.getSTONE_NO());

            holder.txtCaratVal.setText(globalClass.setTwoPointDecimalFormatter(mainListValue.getCARAT()) + "   "
                    + mainListValue.getCOLOR_CODE() + "   " + mainListValue.getCLARITY_CODE() + "   " + mainListValue.getLAB());

            holder.txtCutPolishSymVal.setText(mainListValue.getCUT_CODE() + "   " + mainListValue.getPOLISH_CODE() + "   "
                    + mainListValue.getSYMMETRY_CODE() + "   " + mainListValue.getFLUORESCENCE_CODE());

            holder.txtDisc.setText(globalClass.setTwoPointDecimalFormatter(mainListValue.getDISCOUNT()));
            //CURRENCY SYMBOL
            if (loginSavedData.getCURCODE().equals("USD")) {
                //dollar labels
                holder.txtPrice.setText(activity.getResources().getString(R.string.Price));
                // Only USD and INR change these labels. Any other code leaves them as the layout
                // or an earlier bind set them.
                holder.txtAmt.setText(activity.getResources().getString(R.string.Amt_Dollar));
            } else if (loginSavedData.getCURCODE().equals("INR")) {
                //rupee labels
                holder.txtPrice.setText(activity.getResources().getString(R.string.Price_INR));
                holder.txtAmt.setText(activity.getResources().getString(R.string.Amt_INR));
            }
            holder.txtPricePerCts.setText(globalClass.setDecimalFormatter(mainListValue.getPRICEPERCRT()));
            holder.txtAmount.setText(globalClass.setDecimalFormatter(mainListValue.getAMOUNT()));
            holder.txtStatus.setText(mainListValue.getWEBSTATUSCODE());
            holder.edtValidTillDate.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    // Tapping the date field opens the custom date picker dialog, which is handed
                    // this EditText.
                    new PVDateMinMxDayPickerDialog(activity, holder.edtValidTillDate, 7);
                }
            });
            // Each call removes the watcher stored on the holder from the previous bind, attaches
            // a new one for this position and refills the field from the item.
            offerEdtListener(holder.edtValidTillDate, holder.twOfferValidTillDate, position, mainListValue, holder);
            offerEdtListener(holder.edtOfferPricePerCts, holder.twOfferPricePerCts, position, mainListValue, holder);
            offerEdtListener(holder.edtOfferDiscPer, holder.twOfferDiscPer, position, mainListValue, holder);
            offerEdtListener(holder.edtOfferAmount, holder.twOfferAmount, position, mainListValue, holder);

        }
        @Override
        public int getItemCount() {
            return arrList.size();
        }

        /**
         * Caches the row views. The four TextWatcher fields remember the watcher last attached to
         * each input so that a later bind can remove it.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgShape;
            private PVCustomFontTextView txtShapeStoneNo, txtCaratVal, txtStatus, txtCutPolishSymVal, txtDisc, txtPricePerCts, txtAmount, txtPrice, txtAmt;
            public EditText edtValidTillDate, edtOfferPricePerCts, edtOfferDiscPer, edtOfferAmount;
            public TextWatcher twOfferAmount, twOfferDiscPer, twOfferPricePerCts, twOfferValidTillDate;

            public MyViewHolder(View view) {
                super(view);

                imgShape = (ImageView) view.findViewById(R.id.imgShape);
                txtShapeStoneNo = (PVCustomFontTextView) view.findViewById(R.id.txtShapeStoneNo);
                txtCaratVal = (PVCustomFontTextView) view.findViewById(R.id.txtCaratVal);
                txtStatus = (PVCustomFontTextView) view.findViewById(R.id.txtStatus);
                txtCutPolishSymVal = (PVCustomFontTextView) view.findViewById(R.id.txtCutPolishSymVal);
                txtDisc = (PVCustomFontTextView) view.findViewById(R.id.txtDisc);
                txtPricePerCts = (PVCustomFontTextView) view.findViewById(R.id.txtPricePerCts);
                txtAmount = (PVCustomFontTextView) view.findViewById(R.id.txtAmount);
                txtPrice = (PVCustomFontTextView) view.findViewById(R.id.txtPrice);
                txtAmt = (PVCustomFontTextView) view.findViewById(R.id.txtAmt);

                edtValidTillDate = (EditText) view.findViewById(R.id.edtValidTillDate);
                edtOfferPricePerCts = (EditText) view.findViewById(R.id.edtOfferPricePerCts);
                edtOfferDiscPer = (EditText) view.findViewById(R.id.edtOfferDiscPer);
                edtOfferAmount = (EditText) view.findViewById(R.id.edtOfferAmount);
            }
        }
        /**
         * Sets up one input field of a row: the editor action for the rate and discount fields, a
         * fresh text watcher bound to this position's item, and the field's restored text.
         */
        public void offerEdtListener(final EditText editText, TextWatcher textWatcher, final int position, final Element arrItem, final MyViewHolder holder)
        {

            // The focus listener is empty; setting it replaces any listener from an earlier bind
            // with one that does nothing.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean b) {
                }
            });
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Fires on a hardware Enter key or the keyboard's Done action. Only the rate
                    // and discount fields trigger a calculation; the date and amount fields ignore
                    // it.
                    if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                        switch (editText.getId()) {
                            case R.id.edtOfferPricePerCts: {
                                calculationOffer(OfferCalType.OFFERBYRATE, editText.getText().toString(), arrItem, position, holder);
                                break;
                            }
                            case R.id.edtOfferDiscPer: {
                                calculationOffer(OfferCalType.OFFERBYDISC, editText.getText().toString(), arrItem, position, holder);
                                break;
                            }
                        }
                    }
                    // Returning false lets the keyboard still carry out its own handling of the
                    // action.
                    return false;
                }
            });
            // Without removing the watcher from the previous bind, a recycled row would keep
            // writing into the Element of the stone it showed before.
            if (editText != null )
                editText.removeTextChangedListener(textWatcher);
            // A new watcher is added on each bind. It writes into the item captured for this
            // position, and the holder keeps it so the next bind of this row removes it.
            TextWatcher newTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every text change is copied into the matching custOffer field of the
                    // captured item, so the list holds what is on screen. Text set by code, such
                    // as the results of calculationOffer, also passes through here.
                    switch (editText.getId())
                    {
                        case R.id.edtValidTillDate: {
                            arrItem.custOfferDate = s.toString();
                            break;
                        }
                        case R.id.edtOfferPricePerCts:{
                            arrItem.custOfferPrice = s.toString();
                            break;
                        }
                        case R.id.edtOfferDiscPer: {
                            arrItem.custOfferDisc = s.toString();
                            break;
                        }
                        case R.id.edtOfferAmount: {
                            arrItem.custOfferAMT = s.toString();
                            break;
                        }
                    }
                    // arrItem is already the list's element at this position, so this set keeps
                    // the same object in place.
                    arrList.set(position, arrItem);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // The watcher is attached before the text is restored, so setText below also runs it
            // and writes the restored value back into the item.
            editText.addTextChangedListener(newTextWatcher);

            switch (editText.getId())
            {
                case R.id.edtValidTillDate: {
                    holder.twOfferValidTillDate = newTextWatcher;
                    editText.setText(arrItem.getCustOfferDate());
                    break;
                }
                case R.id.edtOfferPricePerCts:{
                    holder.twOfferPricePerCts = newTextWatcher;
                    editText.setText(arrItem.getCustOfferPrice());
                    break;
                }
                case R.id.edtOfferDiscPer: {
                    holder.twOfferDiscPer = newTextWatcher;
                    editText.setText(arrItem.getCustOfferDisc());
                    break;
                }
                case R.id.edtOfferAmount: {
                    holder.twOfferAmount = newTextWatcher;
                    editText.setText(arrItem.getCustOfferAMT());
                    break;
                }
            }

            // Puts the cursor after the restored text.
            editText.setSelection(editText.getText().toString().length());
        }

    }
    /**
     * Says which field the user entered, the price per carat or the discount, and so decides which
     * other fields calculationOffer derives.
     */
    private enum OfferCalType {
        OFFERBYRATE,
        OFFERBYDISC,
    }

    /**
     * Derives the other offer fields from the entered rate or discount and rejects values outside
     * the stone's limits with a toast. The rate must lie between 95% of the stone's price per
     * carat and that price. The discount must lie between the discount of that lower rate against
     * RAPPRICE and the stone's own discount.
     */
    private void calculationOffer(OfferCalType offerCaltype, String offerValue, Element arrItem, int position, OfferAdapter.MyViewHolder holder) {
        double carat = 0.0, pricePerCaret = 0.0, apMarkPerCent = 0.0, minRapPrice = 0.0, originalDisc = 0.0, offerPrice = 0.0,
                dDiffDisPer = 0.0, offerAmt = 0.0, offerDisc = 0.0, dDifference = 0.0, RAPPRICE = 0.0, MAXDISC = 95.0;
        // If a parse fails (a lone "-", a stone without RAPPRICE), nothing is worked out, so no
        // NaN or Infinity reaches the offer fields.
        try {
            if (offerValue != null && !offerValue.isEmpty()) {
                offerPrice = Double.parseDouble(offerValue);
            }
            carat = Double.parseDouble(arrItem.getCARAT());
            pricePerCaret = Double.parseDouble(arrItem.getPRICEPERCRT());
            originalDisc = Double.parseDouble(arrItem.getDISCOUNT());
            RAPPRICE = Double.parseDouble(arrItem.getRAPPRICE());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        /*** markup price/cts calculation **/
        apMarkPerCent = MAXDISC / 100 * pricePerCaret;
        minRapPrice = apMarkPerCent;
        /*** max disc calculation **/
        double maxRapPrice = (minRapPrice - RAPPRICE) / RAPPRICE * 100;

        // By rate, with carat 1.5 and an entered 980, the amount is 1.5 * 980 = 1470 and the
        // discount is (980 - 2000) / 2000 * 100 = -51. Both are rounded through the two-decimal
        // formatter and parsed back.
        if (offerCaltype == OfferCalType.OFFERBYRATE) {
            //Offer amount calculation
            offerAmt = carat * offerPrice;
            //Amt calculation conversion two point
            offerAmt = Double.parseDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(offerAmt)));
            //Offer disc% calculation
            dDifference = (offerPrice - RAPPRICE) / RAPPRICE * 100;
            dDiffDisPer = dDifference;
            //Offer disc% calculation conversion two point
            dDiffDisPer = Double.parseDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(dDiffDisPer)));
            // Stone Puchage Price compare with entered price
            if (pricePerCaret < offerPrice)
            {
                Toast.makeText(OfferActivity.this, "Please Enter OFFER $/CTS less than "+globalClass
                        .setTwoPointDecimalFormatter(String.valueOf(pricePerCaret)), Toast.LENGTH_SHORT).show();
                return;
            }
            // Min Markup price compare with entered price
            if (apMarkPerCent > offerPrice)
            {
                Toast.makeText(OfferActivity.this, "Please Enter OFFER $/CTS greater than "+globalClass
                        .setTwoPointDecimalFormatter(String.valueOf(apMarkPerCent)), Toast.LENGTH_SHORT).show();
                return;
            }

            // Values are stored only when both limits pass, so a rejected entry leaves the other
            // fields as they were. In the example, 980 lies between 950 and 1000, so it passes.
            arrItem.offerDiscPer= String.valueOf(dDiffDisPer);
            arrItem.offerAmount = String.valueOf(offerAmt);
            arrOfferList.set(position, arrItem);
            // setText here runs the watchers attached to these fields on bind, which copy the
            // results into custOfferDisc and custOfferAMT, the fields the XML is built from.
            holder.edtOfferDiscPer.setText(arrItem.offerDiscPer);
            holder.edtOfferAmount.setText(arrItem.offerAmount);

        } else if (offerCaltype == OfferCalType.OFFERBYDISC) {
            // Entered value is the offer disc%
            offerDisc = offerPrice;
            // Offer Price/Cts Calculation
            offerPrice = RAPPRICE + (RAPPRICE * offerPrice / 100);
            // By discount, an entered -51 with RAPPRICE 2000 gives 2000 + 2000 * -51 / 100 = 980
            // per carat, then 1.5 * 980 = 1470 as the amount, each rounded to two decimals.
            offerPrice = Double.parseDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(offerPrice)));
            //Offer Amt Calculation
            offerAmt = carat * offerPrice;
            //Offer Amt Two point calculation
            offerAmt = Double.parseDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(offerAmt)));
            // Stone originalDisc compare with entered originalDisc
            if (originalDisc < offerDisc) {
                Toast.makeText(OfferActivity.this, "Please Enter DISC % greater than "+ globalClass
                        .setTwoPointDecimalFormatter(String.valueOf
                                (originalDisc)),Toast.LENGTH_SHORT).show();
                return;
            }

            // Min Markup originalDisc compare with entered originalDisc
            if (maxRapPrice > offerDisc) {
                Toast.makeText(OfferActivity.this, "Please Enter DISC % less than " +
                        globalClass.setTwoPointDecimalFormatter(String.valueOf(maxRapPrice)),Toast
                        .LENGTH_SHORT).show();
                return;
            }

        // Reached only when both checks pass. With maxRapPrice at -52.5 and an original discount
        // of -50, the entered -51 passes both.
        arrItem.offerPricePerCts= String.valueOf(offerPrice);
        arrItem.offerAmount = String.valueOf(offerAmt);
        arrOfferList.set(position, arrItem);
        // As in the rate branch, these setText calls feed custOfferPrice and custOfferAMT through
        // the row's watchers.
        holder.edtOfferPricePerCts.setText(arrItem.offerPricePerCts);
        holder.edtOfferAmount.setText(arrItem.offerAmount);
        }

    }

    /**
     * Serializes every row into one Offer element per stone inside a DocumentElement root, using
     * the custOffer values that the watchers filled. Values are concatenated as they are.
     */
    private String getEdtValToXml(List<Element> arrList)
    {
        StringBuilder stringBuilder = new StringBuilder();
        String xmlString = "";
        if(arrList.size()!= 0)
        {
            for (int i = 0; i < arrList.size(); i++) {
                stringBuilder.append("<Offer><StoneId>" + arrList.get(i).getSTONE_ID() + "</StoneId><OfferDiscount>"
                        + arrList.get(i).getCustOfferDisc() + "</OfferDiscount><OfferRate>" + arrList.get(i).getCustOfferPrice()
                        + "</OfferRate><OfferAmount>" + arrList.get(i).getCustOfferAMT() + "</OfferAmount><ValidTillDate>"
                        + arrList.get(i).getCustOfferDate() + "</ValidTillDate></Offer>");
                Log.e("cusrofferdisc", ""+ arrList.get(i).getCustOfferDisc());
            }
        }
        xmlString = "<DocumentElement>" + stringBuilder.toString() + "</DocumentElement>";
        // An empty builder means there were no rows, so the root wrapper is dropped and an empty
        // string is returned.
        if (globalClass.isEmpty(stringBuilder.toString()))
            xmlString = "";
        return xmlString;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a screen started with request code 103 returns OK, the OK result is passed on to
        // this screen's caller and this screen closes as well.
        if (requestCode==103 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, getIntent());
            onBackPressed();
            finish();
        }
    }
}
