/*
 * Builds the stone bid list: every element becomes one row view added straight into the given
 * LinearLayout, with plus/minus stepping, discount-to-price calculation and per-row save buttons
 * that post the row to a SOAP web service. Data flows from the row's Element into its holder's
 * views. The stepping handlers change the shared finalDiscount and the row's edit field, then
 * calculationBID or calculationPreBid turn that value into a price per carat and an amount and
 * store them on the same Element. Save handlers read those stored figures through getEdtValToXml,
 * so a calculation must have run for the row before callBidAdd. The reply opens BidSuccessDialog,
 * which drops accepted stones from the adapter's list and calls OnBidSubmitInterface.OnSuccess on
 * close, while row selection lives in the shared SparseBooleanArray and is summed by
 * SummaryCalculation.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.kumarjewels.Activity.BidActivity;
import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Custom.PVCustomFontTextView;
import com.selnemex.kumarjewels.Custom.PVDateMinMxDayPickerDialog;
import com.selnemex.kumarjewels.Custom.PVRangeEditTextFilter;
import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.Global.SummaryCalculation;
import com.selnemex.kumarjewels.R;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PreBidAdapter {
    /**
     * These five values are shared by all rows, so the last plus/minus click on any row wins.
     * finalDiscount is also written into the BidRatePer element of every BID request built by
     * getEdtValToXml; a BID save sets it from its own row first.
     */
    double LastBidCaratValue;
    double LeadingValue;
    double finalDiscount;
    double showDiscount;
    double showPreBidDis;

    /**
     * Receives the rows; the constructor empties it and fills it once, so rows are never recycled
     * and each keeps its own listeners and holder.
     */
    private LinearLayout loutEntryBidData;

    private GlobalClass globalClass = new GlobalClass();
    /**
     * The caller's list itself, not a copy: calculations write results into its elements and
     * BidSuccessDialog removes accepted stones from it.
     */
    private List<Element> arrList;
    private Enum_Kumar.NavigationType navigationType;
    private Kumar_Application loginSavedData;
    /**
     * Selected row positions, shared with the caller and with SummaryCalculation; row clicks
     * change it only for MY_BID pre-bids that have no status.
     */
    private SparseBooleanArray sparseSelectArray;
    Activity activity;
    /**
     * Receives OnSuccess when a bid result dialog is closed.
     */
    private Interface_Kumar.OnBidSubmitInterface onBidSubmitInterface;

    public PreBidAdapter(Activity activity, List<Element> arrList, SparseBooleanArray sparseSelectArray
            , Enum_Kumar.NavigationType navigationType, LinearLayout loutEntryBidData
            , Interface_Kumar.OnBidSubmitInterface onBidSubmitInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.sparseSelectArray = sparseSelectArray;
        this.navigationType = navigationType;
        this.loutEntryBidData = loutEntryBidData;
        this.onBidSubmitInterface = onBidSubmitInterface;
        // The application object must be a Kumar_Application, since it is cast directly; it
        // supplies the currency code, user id, token, IP address and source used below.
        loginSavedData = (Kumar_Application) activity.getApplicationContext();
         /*------------- for Layout Bind ------------------*/
        if (loutEntryBidData != null) {
            loutEntryBidData.removeAllViews();
        }
        // One view per element in list order, so a row's child index matches its position in
        // arrList until elements are removed.
        for (int i = 0; i < arrList.size(); i++) {
            loutEntryBidData.addView(getView(i));
        }
        Log.e("In Pre Bid New Adapter", "" + navigationType);
    }

    /**
     * Inflates and binds one row. The layout, the visible entry area and the stepping rules depend
     * on BIDTYPE ("BID", "PREBID" or anything else), on navigationType and on SHOWLEADINGBID.
     * Every listener captures this row's Element and holder, and pos is used to write the element
     * back into arrList and to track selection.
     */
    public View getView(int pos) {
        View view;
        final Element arrItem = arrList.get(pos);
        String bidtype = arrItem.getBIDTYPE();
        final String strBIDSTATUS = arrItem.getBIDSTATUS();
        int ActiveRound = 0;
        // An empty ACTIVEROUND counts as round 0; a non-empty value must be an integer string or
        // parseInt throws.
        if (!globalClass.isEmpty(arrItem.getACTIVEROUND())) {
            ActiveRound = Integer.parseInt(arrItem.getACTIVEROUND());
        } else {
            ActiveRound = 0;
        }

        // The my-pre-bid layout is used only for MY_BID pre-bids in a running round (ActiveRound
        // above 0) with no status yet; every other row uses the plain pre-bid layout. Views absent
        // from the inflated layout come back null from findViewById, hence the null checks on
        // several title views below.
        if (navigationType == Enum_Kumar.NavigationType.MY_BID && arrItem.getBIDTYPE().equals("PREBID") && ActiveRound > 0 && globalClass.isEmpty(strBIDSTATUS)) {
            view = LayoutInflater.from(activity).inflate(R.layout.raw_myprebid_list, null, false);
            Log.e("navigationType", " >> 1 >> " + navigationType + arrItem.getBIDTYPE());
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.raw_prebid_list, null, false);
            Log.e("navigationType", " >> 2 >> " + navigationType + arrItem.getBIDTYPE());
        }
        // A fresh holder per row, stored as the view's tag and captured by every listener below,
        // so each handler touches only its own row's views.
        final MyViewHolder holder = new MyViewHolder();
        holder.loutBidRaw = (LinearLayout) view.findViewById(R.id.loutBidRaw);
        holder.loutMyBidStatus = (RelativeLayout) view.findViewById(R.id.loutMyBidStatus);
        holder.imgMyBidStatus = (ImageView) view.findViewById(R.id.imgMyBidStatus);
        holder.imgShape = (ImageView) view.findViewById(R.id.imgShape);
        holder.txtShapeStoneNo = view.findViewById(R.id.txtShapeStoneNo);
        holder.txtCaratVal = view.findViewById(R.id.txtCaratVal);
        holder.txtStatus = view.findViewById(R.id.txtStatus);
        holder.txtBidPerCounter = view.findViewById(R.id.txtBidPerCounter);
        holder.txtMyBidStatus = view.findViewById(R.id.txtMyBidStatus);
        holder.txtCutPolishSymVal = view.findViewById(R.id.txtCutPolishSymVal);
        holder.txtRapTitle = view.findViewById(R.id.txtRapTitle);
        holder.txtRapPrice = view.findViewById(R.id.txtRapPrice);
        holder.txtDisc = view.findViewById(R.id.txtDisc);
        holder.txtPricePerCts = view.findViewById(R.id.txtPricePerCts);
        holder.txtAmount = view.findViewById(R.id.txtAmount);
        holder.txtTitleDisc = view.findViewById(R.id.txtTitleDisc);
        holder.txtTitlePricePerCts = view.findViewById(R.id.txtTitlePricePerCts);
        holder.loutBid = view.findViewById(R.id.loutBid);
        holder.txtTitleAmount = view.findViewById(R.id.txtTitleAmount);
        holder.edtValidTillDate = (EditText) view.findViewById(R.id.edtValidTillDate);
        holder.edtBidDiscPer = (EditText) view.findViewById(R.id.edtBidDiscPer);
        holder.edtBidPricePerCts = (EditText) view.findViewById(R.id.edtBidPricePerCts);
        holder.edtBidAmount = (EditText) view.findViewById(R.id.edtBidAmount);
        holder.edtMyBidDisc = (EditText) view.findViewById(R.id.edtMyBidDisc);
        holder.edtBIDPer = (EditText) view.findViewById(R.id.edtBIDPer);
        holder.txtPlus = (PVCustomFontTextView) view.findViewById(R.id.txtPlus);
        holder.txtMinus = (PVCustomFontTextView) view.findViewById(R.id.txtMinus);
        holder.btnSaveBid = (Button) view.findViewById(R.id.btnSaveBid);
        holder.txtBidCount = (PVCustomFontTextView) view.findViewById(R.id.txtBidCount);
        holder.txtPlusMinus = (PVCustomFontTextView) view.findViewById(R.id.txtPlusMinus);
        holder.txtPreBidStatus = (PVCustomFontTextView) view.findViewById(R.id.txtPreBidStatus);
        holder.txtPreDiscPer = (PVCustomFontTextView) view.findViewById(R.id.txtPreDiscPer);
        holder.txtTitleNewDiscPer = view.findViewById(R.id.txtTitleNewDiscPer);
        holder.txtTitleBidDisc = view.findViewById(R.id.txtTitleBidDisc);
        holder.txtTitleBidPricePerCts = view.findViewById(R.id.txtTitleBidPricePerCts);
        holder.txtTitlePreBidPricePerCts = view.findViewById(R.id.txtTitlePreBidPricePerCts);
        holder.txtTitleBidAmount = view.findViewById(R.id.txtTitleBidAmount);
        holder.imgUpDown = (ImageView) view.findViewById(R.id.imgUpDown);
        holder.txtTitlePreBidAmount = (PVCustomFontTextView) view.findViewById(R.id.txtTitlePreBidAmount);
        holder.loutPreBidEdt = (LinearLayout) view.findViewById(R.id.loutPreBidEdt);
        holder.edtPreBidDiscPer = (EditText) view.findViewById(R.id.edtPreBidDiscPer);
        holder.edtPreBidPricePerCts = (EditText) view.findViewById(R.id.edtPreBidPricePerCts);
        holder.edtPreBidAmount = (EditText) view.findViewById(R.id.edtPreBidAmount);
        holder.btnSavePreBid = (Button) view.findViewById(R.id.btnSavePreBid);
        view.setTag(holder);


        // Picasso loads the shape image asynchronously; with no path the image is cleared by
        // setting resource 0.
        if (!globalClass.isEmpty(arrItem.getImagePath())) {
            Picasso.with(activity).load(arrItem.getImagePath()).into(holder.imgShape);
        } else {
            holder.imgShape.setImageResource(0);
        }
        holder.imgShape.setColorFilter(activity.getResources().getColor(R.color.C_1E3576));
        int colorBorder = activity.getResources().getColor(R.color.C_D0D0D0);
        // White rounded box with a 1px C_D0D0D0 border behind the shape icon.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(5);
        gd.setStroke(1, colorBorder);
        holder.imgShape.setBackground(gd);


        holder.loutMyBidStatus.setVisibility(View.VISIBLE);
        holder.txtMyBidStatus.setText(arrItem.getBIDTYPE());
        // BACKCOLOR must be a string Color.parseColor accepts, or it throws; an empty value falls
        // back to red.
        holder.imgMyBidStatus.setColorFilter(globalClass.isEmpty(arrItem.getBACKCOLOR()) ? Color.RED : Color.parseColor(arrItem.getBACKCOLOR()));
        String StrDisc = "";
        String PricePerCTs = "";
        String StrAmount = "";


        // BID rows show the bid stepping area and take their summary figures from DISCOUNT,
        // PRICEPERCRT and AMOUNT.
        if (arrItem.getBIDTYPE().equals("BID")) {
            holder.imgMyBidStatus.setVisibility(View.VISIBLE);
            holder.edtMyBidDisc.setText(arrItem.getLASTBIDPERCARAT());
            holder.loutBid.setVisibility(View.VISIBLE);
            holder.loutPreBidEdt.setVisibility(View.GONE);
            StrDisc = arrItem.getDISCOUNT();
            PricePerCTs = arrItem.getPRICEPERCRT();
            StrAmount = arrItem.getAMOUNT();

            Log.e("In BID", "StrDisc" + StrDisc + "PricePerCTs" + PricePerCTs + "Str Amount" + StrAmount);

            // BID plus raises the field by one ALLOWDISCGAP when the mode allows it, colors the
            // arrow against the leading bid and recomputes the row. Example with SHOWLEADINGBID
            // "1", field 2.00, gap 0.25, LASTBIDPERCARAT 3.00 and LEADINGBID 2.10: 2.00 is below
            // 3.00, so the field becomes 2.25, and 2.25 is at or above 2.10, so the arrow turns
            // red.
            holder.txtPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!globalClass.isEmptyEdt(holder.edtBIDPer, false)) {
                        LeadingValue = Double.parseDouble(arrItem.getLEADINGBID());
                        LastBidCaratValue = Double.parseDouble(arrItem.getLASTBIDPERCARAT());

                        finalDiscount = Double.parseDouble(holder.edtBIDPer.getText().toString());

                        if (globalClass.isEmpty(holder.edtBIDPer.getText().toString().trim()) || holder.edtBIDPer.getText().toString().trim() == null) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_Enter_bid), Toast.LENGTH_SHORT).show();
                        } else {
                            finalDiscount = Double.parseDouble(holder.edtBIDPer.getText().toString());
                            showDiscount = Double.parseDouble(arrItem.getLASTBIDPERCARAT());

                            // In mode "0" a step is refused only when the field equals exactly one
                            // gap below the last bid per carat, e.g. last bid 3.00, gap 0.25 and
                            // field 2.75; any other value is stepped up.
                            double lowerDiscount = showDiscount - Double.parseDouble(arrItem.getALLOWDISCGAP());

                            if (arrItem.getSHOWLEADINGBID().equals("0")) {
                                if (finalDiscount == lowerDiscount) {
                                    Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_Enter_bid), Toast.LENGTH_SHORT).show();
                                } else {
                                    discountCalculationBid(holder, Double.parseDouble(arrItem.getALLOWDISCGAP()), true);
                                }
                            } else if (arrItem.getSHOWLEADINGBID().equals("1")) {
                                // In mode "1" the value must start below LASTBIDPERCARAT; at or
                                // above it the step is refused, though coloring and recalculation
                                // below still run.
                                if (finalDiscount < Double.parseDouble(arrItem.getLASTBIDPERCARAT())) {
                                    discountCalculationBid(holder, Double.parseDouble(arrItem.getALLOWDISCGAP()), true);
                                } else {
                                    Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_Enter_bid), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        // Coloring reads finalDiscount after the step: at or above the leading bid
                        // the arrow is red and unrotated, below it green and rotated 180 degrees.
                        if (finalDiscount >= LeadingValue) {
                            holder.txtTitleBidDisc.setTextColor(activity.getResources().getColor(R.color.C_E1281E));
                            holder.imgUpDown.setVisibility(View.VISIBLE);
                            holder.imgUpDown.setColorFilter(activity.getResources().getColor(R.color.C_E1281E));
                            holder.edtBIDPer.setTextColor(activity.getResources().getColor(R.color.C_E1281E));
                            holder.imgUpDown.setRotation(0);
                        } else {
                            holder.imgUpDown.setVisibility(View.VISIBLE);
                            holder.imgUpDown.setColorFilter(activity.getResources().getColor(R.color.C_2BAC00));
                            holder.imgUpDown.setRotation(180);
                            holder.txtTitleBidDisc.setTextColor(activity.getResources().getColor(R.color.C_2BAC00));
                            holder.edtBIDPer.setTextColor(activity.getResources().getColor(R.color.C_2BAC00));
                        }
                        // Recomputes price and amount from the field text; calculationBID also
                        // rewrites the field from finalDiscount, so both agree after a step.
                        calculationBID(holder.edtBIDPer.getText().toString(), arrItem, pos, holder);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_Enter_bid), Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // BID minus lowers the field by one gap, or, when the field is empty, starts from
            // LASTBIDPERCARAT less one gap. A value below 0.15 is not stepped; finalDiscount
            // becomes 0 instead, and the calculationBID call at the end writes that 0 into the
            // field.
            holder.txtMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeadingValue = Double.parseDouble(arrItem.getLEADINGBID());
                    LastBidCaratValue = Double.parseDouble(arrItem.getLASTBIDPERCARAT());

                    if (!globalClass.isEmpty(holder.edtBIDPer.getText().toString())) {
                        finalDiscount = Double.parseDouble(holder.edtBIDPer.getText().toString());
                        // Example: field 0.10 gives finalDiscount 0 with no step; field 1.00 with
                        // gap 0.25 becomes 0.75.
                        if (finalDiscount < 0.15) {
                            finalDiscount = 0;
                        } else {
                            if (!(0 >= finalDiscount)) {
                                discountCalculationBid(holder, Double.parseDouble(arrItem.getALLOWDISCGAP()), false);
                            }
                        }
                    } else {
                        // Empty field: with last bid 3.00 and gap 0.25, finalDiscount becomes 2.75
                        // and calculationBID puts 2.75 into the field, which the final call then
                        // prices. A last bid of 0 or less leaves finalDiscount as any earlier
                        // click of any row set it.
                        showDiscount = Double.parseDouble(arrItem.getLASTBIDPERCARAT());
                        if (!(0 >= showDiscount)) {
                            finalDiscount = showDiscount - Double.parseDouble(arrItem.getALLOWDISCGAP());
                            calculationBID(arrItem.getLASTBIDPERCARAT(), arrItem, pos, holder);
                        }
                    }

                    // At exactly the leading bid this handler shows green, while the plus handler
                    // shows red for the same value.
                    if (finalDiscount <= LeadingValue) {
                        holder.imgUpDown.setVisibility(View.VISIBLE);
                        holder.imgUpDown.setColorFilter(activity.getResources().getColor(R.color.C_2BAC00));
                        holder.imgUpDown.setRotation(180);
                        holder.txtTitleBidDisc.setTextColor(activity.getResources().getColor(R.color.C_2BAC00));
                        holder.edtBIDPer.setTextColor(activity.getResources().getColor(R.color.C_2BAC00));
                    } else {
                        holder.imgUpDown.setVisibility(View.VISIBLE);
                        holder.imgUpDown.setColorFilter(activity.getResources().getColor(R.color.C_E1281E));
                        holder.imgUpDown.setRotation(0);
                        holder.edtBIDPer.setTextColor(activity.getResources().getColor(R.color.C_E1281E));
                        holder.txtTitleBidDisc.setTextColor(activity.getResources().getColor(R.color.C_E1281E));
                    }
                    calculationBID(holder.edtBIDPer.getText().toString(), arrItem, pos, holder);
                }
            });

        } else if (arrItem.getBIDTYPE().equals("PREBID")) {

            // PREBID rows hide the bid stepping area and show the status label and the pre-bid
            // entry area instead.
            if (holder.txtTitleNewDiscPer != null)
                holder.txtTitleNewDiscPer.setText(activity.getResources().getString(R.string.New_BID) + " " + activity.getResources().getString(R.string.Disc_Per));

            holder.txtStatus.setVisibility(View.GONE);
            holder.imgMyBidStatus.setVisibility(View.VISIBLE);
            holder.edtMyBidDisc.setText(arrItem.getBIDDISCOUNT());
            holder.loutBid.setVisibility(View.GONE);


            holder.txtPreBidStatus.setText(strBIDSTATUS);
            holder.txtPreBidStatus.setBackgroundColor(globalClass.isEmpty(arrItem.getBIDSTATUSCOLOR()) ? activity.getResources().getColor(R.color.C_22357B) : Color.parseColor(arrItem.getBIDSTATUSCOLOR()));
            holder.txtPreBidStatus.setVisibility(globalClass.isEmpty(strBIDSTATUS) ? View.GONE : View.VISIBLE);
            // BIDSTATUSCOLOR must be a parseable color string when present. The entry area is
            // shown only outside PRE_BID_RESULT and only while BIDSTATUS is empty.
            holder.loutPreBidEdt.setVisibility(navigationType != Enum_Kumar.NavigationType.PRE_BID_RESULT && globalClass.isEmpty(strBIDSTATUS) ? View.VISIBLE : View.GONE);

            // PREBID plus moves the field the other way from BID plus: discountCalculationPreBid
            // with isAdd true subtracts one gap. Mode "1" example: field 10.00, LEADINGBID 9.00
            // and gap 0.50; 10.00 is above 9.00, so the field becomes 9.50 and calculationPreBid
            // prices it.
            holder.txtPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LeadingValue = Double.parseDouble(arrItem.getLEADINGBID());
                    showDiscount = Double.parseDouble(arrItem.getLEADINGBID());
                    // The limit is this row's field less one gap; an empty field counts as 0 and is
                    // refused below.
                    showPreBidDis = globalClass.convertDouble(holder.edtBIDPer.getText().toString()) - Double.parseDouble(arrItem.getALLOWDISCGAP());

                    if (arrItem.getSHOWLEADINGBID().equals("0")) {

                        // With SHOWLEADINGBID "0", the step is refused when the field is empty or
                        // the stored bid discount is already at or above the field's value minus
                        // one gap.
                        if (globalClass.isEmpty(holder.edtBIDPer.getText().toString()) || Double.parseDouble(arrItem.getBIDDISCOUNT()) >= showPreBidDis) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_Enter_bid), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Example: field 10.00, gap 0.50 and BIDDISCOUNT 9.00 give a limit of
                            // 9.50; 9.00 is below it, so the field drops to 9.50.
                            discountCalculationPreBid(holder, Double.parseDouble(arrItem.getALLOWDISCGAP()), true);
                        }

                    } else if (arrItem.getSHOWLEADINGBID().equals("1")) {

                        // With SHOWLEADINGBID "1", the field must parse and must exceed the
                        // leading bid. An empty field is refused.
                        if (globalClass.isEmpty(holder.edtBIDPer.getText().toString())) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_Enter_bid), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        finalDiscount = Double.parseDouble(holder.edtBIDPer.getText().toString());

                        if (finalDiscount > Double.parseDouble(arrItem.getLEADINGBID())) {
                            discountCalculationPreBid(holder, Double.parseDouble(arrItem.getALLOWDISCGAP()), true);
                            calculationPreBid(holder.edtBIDPer.getText().toString(), arrItem, pos, holder);
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_Enter_bid), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Coloring is inverted from BID rows: at or below the leading bid red and
                    // unrotated, above it green and rotated. A mode "1" value refused by the
                    // comparison above still reaches this point and is priced unchanged.
                    if (finalDiscount <= LeadingValue) {
                        holder.txtTitleBidDisc.setTextColor(activity.getResources().getColor(R.color.C_E1281E));
                        holder.imgUpDown.setVisibility(View.VISIBLE);
                        holder.imgUpDown.setColorFilter(activity.getResources().getColor(R.color.C_E1281E));
                        holder.edtBIDPer.setTextColor(activity.getResources().getColor(R.color.C_E1281E));
                        holder.imgUpDown.setRotation(0);
                    } else {
                        holder.imgUpDown.setVisibility(View.VISIBLE);
                        holder.imgUpDown.setColorFilter(activity.getResources().getColor(R.color.C_2BAC00));
                        holder.imgUpDown.setRotation(180);
                        holder.txtTitleBidDisc.setTextColor(activity.getResources().getColor(R.color.C_2BAC00));
                        holder.edtBIDPer.setTextColor(activity.getResources().getColor(R.color.C_2BAC00));
                    }
                    // calculationPreBid writes finalDiscount back into this field and into the bid
                    // discount field.
                    calculationPreBid(holder.edtBIDPer.getText().toString(), arrItem, 0, holder);
                }
            });

            // PREBID minus starts from the field, or from BIDDISCOUNT when isEmptyEdt reports the
            // field empty, and raises it by one gap. Mode "0" does not touch the field directly;
            // calculationPreBid writes finalDiscount into it. Example: empty field, BIDDISCOUNT
            // 9.00 and gap 0.50 give 9.50.
            holder.txtMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LeadingValue = Double.parseDouble(arrItem.getLEADINGBID());

                    showDiscount = Double.parseDouble(globalClass.isEmptyEdt(holder.edtBIDPer, false) ? arrItem.getBIDDISCOUNT() : globalClass.getEdtVal(holder.edtBIDPer));

                    if (arrItem.getSHOWLEADINGBID().equals("0")) {
                        finalDiscount = showDiscount + Double.parseDouble(arrItem.getALLOWDISCGAP());
                        calculationPreBid(String.valueOf(finalDiscount), arrItem, 0, holder);

                    } else if (arrItem.getSHOWLEADINGBID().equals("1")) {
                        if (globalClass.isEmpty(holder.edtBIDPer.getText().toString())) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_Enter_bid), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        finalDiscount = Double.parseDouble(holder.edtBIDPer.getText().toString());
                        // Mode "1" steps the field itself: 9.00 with gap 0.50 becomes 9.50.
                        discountCalculationPreBid(holder, Double.parseDouble(arrItem.getALLOWDISCGAP()), false);
                    }
                    // At or above the leading bid this shows green and rotated, below it red and
                    // unrotated.
                    if (finalDiscount >= LeadingValue) {
                        holder.imgUpDown.setVisibility(View.VISIBLE);
                        holder.imgUpDown.setColorFilter(activity.getResources().getColor(R.color.C_2BAC00));
                        holder.imgUpDown.setRotation(180);
                        holder.txtTitleBidDisc.setTextColor(activity.getResources().getColor(R.color.C_2BAC00));
                        holder.edtBIDPer.setTextColor(activity.getResources().getColor(R.color.C_2BAC00));
                    } else {
                        holder.imgUpDown.setVisibility(View.VISIBLE);
                        holder.imgUpDown.setColorFilter(activity.getResources().getColor(R.color.C_E1281E));
                        holder.imgUpDown.setRotation(0);
                        holder.edtBIDPer.setTextColor(activity.getResources().getColor(R.color.C_E1281E));
                        holder.txtTitleBidDisc.setTextColor(activity.getResources().getColor(R.color.C_E1281E));
                    }
                    calculationPreBid(holder.edtBIDPer.getText().toString(), arrItem, 0, holder);
                }
            });


            // The pre-bid summary shows the plain result figures on the result screen and the
            // NEWBID* figures everywhere else.
            if (navigationType == Enum_Kumar.NavigationType.PRE_BID_RESULT) {
                StrDisc = arrItem.getDISCOUNT();
                PricePerCTs = arrItem.getPRICEPERCRT();
                StrAmount = arrItem.getAMOUNT();
            } else {
                StrDisc = arrItem.getNEWBIDDISCOUNT();
                PricePerCTs = arrItem.getNEWBIDPRICEPERCRT();
                StrAmount = arrItem.getNEWBIDAMOUNT();
            }
            Log.e("In PRE BID", " StrDisc : " + StrDisc + " PricePerCTs : " + PricePerCTs + " Str Amount : " + StrAmount);
        } else {
            // Rows of any other BIDTYPE are read-only: both entry areas are hidden.
            holder.loutBid.setVisibility(View.GONE);
            holder.loutPreBidEdt.setVisibility(View.GONE);
            StrDisc = arrItem.getDISCOUNT();
            PricePerCTs = arrItem.getPRICEPERCRT();
            StrAmount = arrItem.getAMOUNT();

            Log.e("In Else", "StrDisc" + StrDisc + "PricePerCTs" + PricePerCTs + "Str Amount" + StrAmount);
        }

        // SHOWLEADINGBID "1" prefills the stepping field with the leading bid to two decimals. "0"
        // leaves it empty, which the BID minus handler then seeds from LASTBIDPERCARAT. Any other
        // value leaves the label and field as inflated.
        if (arrItem.getSHOWLEADINGBID().equalsIgnoreCase(Integer.toString(1))) {
            holder.txtBidCount.setText("Leading Bid");
            holder.edtBIDPer.setBackgroundColor(Color.parseColor("#e8eef7"));
            holder.edtBIDPer.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getLEADINGBID()));
        } else if (arrItem.getSHOWLEADINGBID().equalsIgnoreCase(Integer.toString(0))) {
            holder.txtBidCount.setText("Modify Bid");
            holder.edtBIDPer.setText("");
        }

        // WEBSTATUSCOLORCODE must be a parseable color string when present; empty gives the
        // C_2BAC00 color.
        new PVViewCorner().setCorner(holder.txtStatus, globalClass.isEmpty(arrItem.getWEBSTATUSCOLORCODE()) ? activity.getResources().getColor(R.color.C_2BAC00) : Color.parseColor(arrItem.getWEBSTATUSCOLORCODE()), 0, PVViewCorner.CornerTypeEnum.C_ALL);
        holder.txtShapeStoneNo.setText(arrItem.getSHAPE_CODE() + " " + arrItem.getSTONE_NO());
        // Any failure here, such as a BACKCOLOR that Color.parseColor rejects or a non-integer
        // BIDDERCOUNT, hides the counter instead of failing the row.
        try {
            new PVViewCorner().setCorner(holder.txtBidPerCounter, globalClass.isEmpty(arrItem.getBACKCOLOR()) ? activity.getResources().getColor(R.color.C_2BAC00) : Color.parseColor(arrItem.getBACKCOLOR()), 30, PVViewCorner.CornerTypeEnum.C_ALL);

            int BidderCount = globalClass.isEmpty(arrItem.getBIDDERCOUNT()) ? 0 : Integer.parseInt(arrItem.getBIDDERCOUNT());
            holder.txtBidPerCounter.setText(String.valueOf(BidderCount));
            // The counter shows only when at least one bidder is reported; an empty count is
            // treated as 0.
            holder.txtBidPerCounter.setVisibility(BidderCount > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            holder.txtBidPerCounter.setVisibility(View.GONE);
        }
        // Carat to two decimals, then color, clarity and lab, separated by three spaces.
        holder.txtCaratVal.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getCARAT()) + "   " + arrItem.getCOLOR_CODE() + "   " + arrItem.getCLARITY_CODE() + "   " + arrItem.getLAB());
        holder.txtCutPolishSymVal.setText(arrItem.getCUT_CODE() + "   " + arrItem.getPOLISH_CODE() + "   " + arrItem.getSYMMETRY_CODE() + "   " + arrItem.getFLUORESCENCE_CODE());
        globalClass.setRapTitle(activity, holder.txtRapTitle, loginSavedData.getCURCODE());

        holder.txtPreDiscPer.setText(getEnterTitle(activity.getResources().getString(R.string.Disc_Per)));
        holder.txtTitleBidDisc.setText(getBidTitle(arrItem, activity.getResources().getString(R.string.Disc_Per)));
        // BIDEXIST is read as a color string for the bid discount text; empty gives C_323232.
        holder.edtBidDiscPer.setTextColor(getBidTitleColor(arrItem.getBIDEXIST()));

        // Closed my-bid pre-bids (status DISQUALIFIED, WIN, REJECTED, SOLD or WITHDRAW, in any
        // case) blank the summary titles and values; all other rows show them.
        boolean isVisibleAllFiled = true;
        if (navigationType == Enum_Kumar.NavigationType.MY_BID) {
            if (bidtype.equals("PREBID")) {
                if (!globalClass.isEmpty(strBIDSTATUS)) {
                    if (strBIDSTATUS.toUpperCase().equals("DISQUALIFIED") || strBIDSTATUS.toUpperCase().equals("WIN") || strBIDSTATUS.toUpperCase().equals("REJECTED") || strBIDSTATUS.toUpperCase().equals("SOLD") || strBIDSTATUS.toUpperCase().equals("WITHDRAW")) {
                        isVisibleAllFiled = false;
                    }
                }
            }
        }

        if (holder.txtTitleDisc != null)
            holder.txtTitleDisc.setText(isVisibleAllFiled ? activity.getResources().getString(R.string.Disc_Per) : "");

        // Titles follow the logged-in currency; only "USD" and "INR" are handled, and any other
        // code leaves the inflated titles.
        if (loginSavedData.getCURCODE().equals("USD")) {

            if (holder.txtTitlePricePerCts != null)
                holder.txtTitlePricePerCts.setText(isVisibleAllFiled ? activity.getResources().getString(R.string.Price) : "");
            if (holder.txtTitleAmount != null)
                holder.txtTitleAmount.setText(isVisibleAllFiled ? activity.getResources().getString(R.string.Amt_Dollar) : "");

            if (holder.txtTitleBidPricePerCts != null)
                holder.txtTitleBidPricePerCts.setText(getBidTitle(arrItem, activity.getResources().getString(R.string.Price)));

            if (holder.txtTitlePreBidPricePerCts != null)
                holder.txtTitlePreBidPricePerCts.setText(getEnterTitle(activity.getResources().getString(R.string.Price)));

            if (holder.txtTitleBidAmount != null)
                holder.txtTitleBidAmount.setText(getBidTitle(arrItem, activity.getResources().getString(R.string.Amt_Dollar)));
            if (holder.txtTitlePreBidAmount != null)
                holder.txtTitlePreBidAmount.setText(getEnterTitle(activity.getResources().getString(R.string.Amt_Dollar)));
        } else if (loginSavedData.getCURCODE().equals("INR")) {
            if (holder.txtTitlePricePerCts != null)
                holder.txtTitlePricePerCts.setText(isVisibleAllFiled ? activity.getResources().getString(R.string.Price_INR) : "");
            if (holder.txtTitleAmount != null)
                holder.txtTitleAmount.setText(isVisibleAllFiled ? activity.getResources().getString(R.string.Amt_INR) : "");

            if (holder.txtTitleBidPricePerCts != null)
                holder.txtTitleBidPricePerCts.setText(getBidTitle(arrItem, activity.getResources().getString(R.string.Price_INR)));
            if (holder.txtTitlePreBidPricePerCts != null)
                holder.txtTitlePreBidPricePerCts.setText(getEnterTitle(activity.getResources().getString(R.string.Price_INR)));
            if (holder.txtTitleBidAmount != null)
                holder.txtTitleBidAmount.setText(getBidTitle(arrItem, activity.getResources().getString(R.string.Amt_INR)));
            if (holder.txtTitlePreBidAmount != null)
                holder.txtTitlePreBidAmount.setText(getEnterTitle(activity.getResources().getString(R.string.Amt_INR)));

        }
        holder.txtRapPrice.setText(arrItem.getRAPDISPLAY());
        // Summary values are formatted to two decimals from the strings chosen by BIDTYPE and
        // screen above.
        holder.txtDisc.setText(isVisibleAllFiled ? globalClass.setTwoPointDecimalFormatter(StrDisc) : "");
        holder.txtPricePerCts.setText(isVisibleAllFiled ? globalClass.setTwoPointDecimalFormatter(PricePerCTs) : "");
        holder.txtAmount.setText(isVisibleAllFiled ? globalClass.setTwoPointDecimalFormatter(StrAmount) : "");

        holder.txtStatus.setText(arrItem.getWEBSTATUSCODE());

        // Tapping the date field opens the min/max day picker bound to that field.
        holder.edtValidTillDate.setOnClickListener(v -> new PVDateMinMxDayPickerDialog(activity, holder.edtValidTillDate, 7));


        // On the result screen the bid discount is typed directly and recomputed through
        // offerEdtListener and calculationBid. Elsewhere the bid fields only display stored BID*
        // values and the pre-bid discount is the watched field.
        if (navigationType == Enum_Kumar.NavigationType.PRE_BID_RESULT) {
            holder.imgUpDown.setVisibility(View.GONE);
            holder.loutPreBidEdt.setVisibility(View.GONE);
            holder.txtTitleBidDisc.setText("BID DISC%");
            if (loginSavedData.getCURCODE().equals("USD")) {
                if (holder.txtTitleBidPricePerCts != null)
                    holder.txtTitleBidPricePerCts.setText(activity.getResources().getString(R.string.Bid_Price_Dollar));
                if (holder.edtPreBidPricePerCts != null)
                    holder.edtPreBidPricePerCts.setHint(activity.getResources().getString(R.string.Price));
                if (holder.edtBidPricePerCts != null)
                    holder.edtBidPricePerCts.setHint(activity.getResources().getString(R.string.Price));
                if (holder.txtTitleBidAmount != null)
                    holder.txtTitleBidAmount.setText(activity.getResources().getString(R.string.Bid_Amt_Dollar));
                if (holder.edtPreBidAmount != null)
                    holder.edtPreBidAmount.setHint(activity.getResources().getString(R.string.Amt_Dollar));
                if (holder.edtBidAmount != null)
                    holder.edtBidAmount.setHint(activity.getResources().getString(R.string.Amt_Dollar));

                Log.e("IN Cur Code DOLLAR", " >> " + loginSavedData.getCURCODE());
            } else if (loginSavedData.getCURCODE().equals("INR")) {
                if (holder.txtTitleBidPricePerCts != null)
                    holder.txtTitleBidPricePerCts.setText(activity.getResources().getString(R.string.Bid_Price_INR));
                if (holder.edtPreBidPricePerCts != null)
                    holder.edtPreBidPricePerCts.setHint(activity.getResources().getString(R.string.Price_INR));
                if (holder.edtBidPricePerCts != null)
                    holder.edtBidPricePerCts.setHint(activity.getResources().getString(R.string.Price_INR));
                if (holder.txtTitleBidAmount != null)
                    holder.txtTitleBidAmount.setText(activity.getResources().getString(R.string.Bid_Amt_INR));
                if (holder.edtPreBidAmount != null)
                    holder.edtPreBidAmount.setHint(activity.getResources().getString(R.string.Amt_INR));
                if (holder.edtBidAmount != null)
                    holder.edtBidAmount.setHint(activity.getResources().getString(R.string.Amt_INR));

                Log.e("IN Cur Code INR", " >> " + loginSavedData.getCURCODE());
            }

            // The same PVRangeEditTextFilter limits typing in the pre-bid discount field below.
            holder.edtBidDiscPer.setFilters(new InputFilter[]{new PVRangeEditTextFilter(2, 1)});

            // The date field's id matches no case in offerEdtListener, so its watcher only writes
            // the element back into arrList.
            offerEdtListener(holder.edtValidTillDate, holder.twBidValidTillDate, pos, arrItem, holder);
            offerEdtListener(holder.edtBidDiscPer, holder.twBidDiscPer, pos, arrItem, holder);
            offerEdtListener(holder.edtBidPricePerCts, holder.twBidPricePerCts, pos, arrItem, holder);
            offerEdtListener(holder.edtBidAmount, holder.twBidAmount, pos, arrItem, holder);
            holder.edtBidDiscPer.setEnabled(true);
            holder.txtPlusMinus.setVisibility(View.VISIBLE);
        } else {
            //Display Values get EditText
            holder.txtStatus.setVisibility(View.GONE);
            // Outside the result screen the bid fields mirror the stored bid and cannot take focus
            // or typing.
            holder.edtBidDiscPer.setText(arrItem.getBIDDISCOUNT());
            holder.edtBidPricePerCts.setText(arrItem.getBIDPRICEPERCRT());
            holder.edtBidAmount.setText(arrItem.getBIDAMOUNT());
            holder.txtPlusMinus.setVisibility(View.GONE);

            holder.edtBidDiscPer.setFocusable(false);
            holder.edtBidDiscPer.setFocusableInTouchMode(false);
            holder.edtBidDiscPer.setBackgroundResource(R.drawable.bg_edt_bid_disable);

            // Arrow and colors here come from the server's DISPLAYCOLOR rather than from a
            // comparison with the leading bid.
            setUpDownDiscArrow(arrItem, holder);

            /*------------------ For PreBid --------*/
            holder.edtPreBidDiscPer.setFilters(new InputFilter[]{new PVRangeEditTextFilter(2, 1)});

            if (loginSavedData.getCURCODE().equals("USD")) {
                if (holder.edtPreBidPricePerCts != null)
                    holder.edtPreBidPricePerCts.setHint(activity.getResources().getString(R.string.Price));
                if (holder.edtBidPricePerCts != null)
                    holder.edtBidPricePerCts.setHint(activity.getResources().getString(R.string.Price));
                if (holder.edtPreBidAmount != null)
                    holder.edtPreBidAmount.setHint(activity.getResources().getString(R.string.Amt_Dollar));
                if (holder.edtBidAmount != null)
                    holder.edtBidAmount.setHint(activity.getResources().getString(R.string.Amt_Dollar));
                Log.e("IN Bid Cur Code DOLLAR", " >> " + loginSavedData.getCURCODE());
            } else if (loginSavedData.getCURCODE().equals("INR")) {
                if (holder.edtPreBidPricePerCts != null)
                    holder.edtPreBidPricePerCts.setHint(activity.getResources().getString(R.string.Price_INR));
                if (holder.edtBidPricePerCts != null)
                    holder.edtBidPricePerCts.setHint(activity.getResources().getString(R.string.Price_INR));
                if (holder.edtPreBidAmount != null)
                    holder.edtPreBidAmount.setHint(activity.getResources().getString(R.string.Amt_INR));
                if (holder.edtBidAmount != null)
                    holder.edtBidAmount.setHint(activity.getResources().getString(R.string.Amt_INR));

                Log.e("IN Bid Cur Code INR", " >> " + loginSavedData.getCURCODE());
            }

            // calculationBid fills the pre-bid price and amount from this field and stores them as
            // custPreBid* values, which the pre-bid save requires.
            offerEdtListener(holder.edtPreBidDiscPer, holder.twBidDiscPer, pos, arrItem, holder);
        }


        // The BID save is refused when the stepping field is empty or exactly "0". The field, typed
        // or stepped, is recomputed into this row's bid figures first; only this row is sent.
        holder.btnSaveBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A lone "." is refused too, as Double.parseDouble cannot read it.
                if (globalClass.isEmpty(holder.edtBIDPer.getText().toString()) || holder.edtBIDPer.getText().toString().equals("0") || holder.edtBIDPer.getText().toString().equals(".")) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_Enter_bid), Toast.LENGTH_SHORT).show();
                } else {
                    // calculationBID rewrites the field from finalDiscount, so it must hold this
                    // row's typed value before the call.
                    finalDiscount = Double.parseDouble(holder.edtBIDPer.getText().toString());
                    calculationBID(holder.edtBIDPer.getText().toString(), arrItem, pos, holder);
                    List<Element> arrdata = new ArrayList<>();
                    arrdata.add(arrItem);
                    // Only this row is posted; in callBidAdd the list's first element picks the
                    // web method.
                    callBidAdd(arrdata, onBidSubmitInterface);
                }

            }
        });

        holder.btnSavePreBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving needs a non-zero discount text plus custPreBidPrice and custPreBidAMT.
                // calculationBid sets those only when the discount passes its checks and clears
                // them when it fails, so a refused discount cannot be saved.
                if (globalClass.isEmpty(holder.edtPreBidDiscPer.getText().toString()) || holder.edtPreBidDiscPer.getText().toString().equals("0") || globalClass.isEmpty(arrItem.custPreBidPrice) || globalClass.isEmpty(arrItem.custPreBidAMT)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_Enter_bid), Toast.LENGTH_SHORT).show();
                } else {
                    List<Element> arrdata = new ArrayList<>();
                    arrdata.add(arrItem);
                    callBidAdd(arrdata, onBidSubmitInterface);
                }

            }
        });

        holder.loutBidRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection toggles only for MY_BID pre-bids with no status; other rows ignore
                // clicks. After each toggle SummaryCalculation is rebuilt from all rows and the
                // current selection.
                if (navigationType == Enum_Kumar.NavigationType.MY_BID && arrItem.getBIDTYPE().equals("PREBID") && globalClass.isEmpty(strBIDSTATUS)) {
                    LinearLayout linearLayout = (LinearLayout) v;

                    if (!sparseSelectArray.get(pos, false)) {
                        sparseSelectArray.put(pos, true);
                        linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.C_90CAF9));
                    } else {
                        sparseSelectArray.delete(pos);
                        linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.White));
                    }

                    new SummaryCalculation(activity, arrList, sparseSelectArray);
                }
            }
        });

        // Rebuilding a row repaints it from the selection map, so a position selected earlier
        // keeps its highlight; unselected positions are deleted so the map holds only true
        // entries.
        if (sparseSelectArray.get(pos, false)) {
            sparseSelectArray.put(pos, true);
            holder.loutBidRaw.setBackgroundColor(activity.getResources().getColor(R.color.C_90CAF9));
        } else {
            sparseSelectArray.delete(pos);
            holder.loutBidRaw.setBackgroundColor(activity.getResources().getColor(R.color.White));
        }


        return view;
    }

    /**
     * Steps the field by one gap for pre-bids, opposite to discountCalculationBid: isAdd
     * subtracts, otherwise it adds. An empty field is left alone; other text must parse as a
     * number. Example: 10.00 with gap 0.50 and isAdd gives 9.50, stored in finalDiscount and
     * written back to two decimals.
     */
    public void discountCalculationPreBid(MyViewHolder holder, double allowDiscGap, boolean isAdd) {
        if (!globalClass.isEmpty(holder.edtBIDPer.getText().toString())) {
            if (isAdd)
                finalDiscount = Double.parseDouble(holder.edtBIDPer.getText().toString()) - allowDiscGap;
            else
                finalDiscount = Double.parseDouble(holder.edtBIDPer.getText().toString()) + allowDiscGap;
            holder.edtBIDPer.setText(globalClass.setTwoPointDecimalFormatter(finalDiscount + ""));
        }
    }


    /**
     * BID stepping: isAdd adds one gap, otherwise subtracts, updating finalDiscount and the field;
     * an empty field is left alone. Example: 2.00 with gap 0.25 gives 2.25 up or 1.75 down.
     */
    public void discountCalculationBid(MyViewHolder holder, double allowDiscGap, boolean isAdd) {
        if (!globalClass.isEmpty(holder.edtBIDPer.getText().toString())) {
            if (isAdd)
                finalDiscount = Double.parseDouble(holder.edtBIDPer.getText().toString()) + allowDiscGap;
            else
                finalDiscount = Double.parseDouble(holder.edtBIDPer.getText().toString()) - allowDiscGap;
            holder.edtBIDPer.setText(globalClass.setTwoPointDecimalFormatter(finalDiscount + ""));
        }
    }


    /**
     * Prices a BID row by applying the field as a reduction percentage to PRICEPERCRT and stores
     * bidFinalDiscPer, bidPricePerCts and bidFinalAmount on the element for getEdtValToXml. Parse
     * failures in the try are only logged, so the failing value and those after it stay 0.
     */
    public void calculationBID(String EdtTxtVal, final Element arrItem, int pos, MyViewHolder holder) {
        EdtTxtVal = EdtTxtVal != null ? EdtTxtVal : "";

        double normalEdtVal = 0, discount = 0, carats = 0, rapPrice = 0, pricePerCts = 0, newAmt = 0;
        try {
            // Thousands separators are stripped, so "1,250.5" reads as 1250.5; empty text leaves
            // the percentage at 0.
            if (!EdtTxtVal.isEmpty())
                normalEdtVal = Double.parseDouble(EdtTxtVal.replaceAll(",", ""));
            carats = Double.parseDouble(arrItem.getCARAT());
            pricePerCts = Double.parseDouble(arrItem.getPRICEPERCRT());
            discount = Double.parseDouble(arrItem.getDISCOUNT());
            rapPrice = Double.parseDouble(arrItem.getRAPPRICE());
            if (!globalClass.isEmpty(arrItem.getALLOWPERCARATDISCGAP()))
                Double.parseDouble(arrItem.getALLOWPERCARATDISCGAP());
            if (!globalClass.isEmpty(arrItem.getLASTBIDPERCARAT()))
                Double.parseDouble(arrItem.getLASTBIDPERCARAT());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // price per carat after reducing the entered percentage
        double newPrice = (100.00 - normalEdtVal) / 100.00;
        // Example: field 2, PRICEPERCRT 5000, CARAT 1.50 and RAPPRICE 8000 give a price of 0.98 ×
        // 5000 = 4900, an amount of 1.50 × 4900 = 7350 and a discount of (4900 − 8000) / 8000 ×
        // 100 = −38.75.
        newPrice = newPrice * pricePerCts;
        newAmt = carats * newPrice;

        // The discount is measured against RAPPRICE, so it is negative whenever the new price is
        // below RAPPRICE.
        double newDisc = (newPrice - rapPrice) / rapPrice * 100.0;
        // Rounding goes through the two-decimal formatter's string and back to a double.
        newDisc = Double.parseDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(newDisc)));
        String finalDiscPer = String.valueOf(newDisc);

        newAmt = Double.parseDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(newAmt)));
        String finalAmt = String.valueOf(newAmt);

        arrItem.bidFinalDiscPer = finalDiscPer;
        arrItem.bidPricePerCts = globalClass.setTwoPointDecimalFormatter(String.valueOf(newPrice));
        arrItem.bidFinalAmount = finalAmt;

        // The element is the same object already held in the list; it is set back at this row's
        // position.
        arrList.set(pos, arrItem);
        // The field is rewritten from the shared finalDiscount, not from EdtTxtVal, so callers set
        // finalDiscount first.
        holder.edtBIDPer.setText(globalClass.setTwoPointDecimalFormatter(finalDiscount + ""));
        holder.edtBidDiscPer.setText(globalClass.setTwoPointDecimalFormatter(arrItem.bidFinalDiscPer));
        holder.edtBidPricePerCts.setText(globalClass.setTwoPointDecimalFormatter(arrItem.bidPricePerCts));
        holder.edtBidAmount.setText(globalClass.setTwoPointDecimalFormatter(arrItem.bidFinalAmount));
    }


    /**
     * Posts the rows as one XML document with user id, token, IP address and source, and does
     * nothing when checkInternetConnection reports no connection. Inside this method arrList is
     * the parameter, while the dialog it opens works on the adapter's own list. The LinkedHashMap
     * keeps the parameters in insertion order.
     */
    public void callBidAdd(final List<Element> arrList, Interface_Kumar.OnBidSubmitInterface onBidSubmitInterface) {
        if (globalClass.utility.checkInternetConnection(activity)) {
            Map<String, String> mapParam = new LinkedHashMap<>();
            mapParam.put(globalClass.webServiceTag.P_BidXml, getEdtValToXml(arrList));
            mapParam.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapParam.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            mapParam.put(globalClass.webServiceTag.P_IPAddress, loginSavedData.L_IPAddress);
            mapParam.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);

            String webServiceName = "";

            // Only the first element's BIDTYPE, compared ignoring case, picks the method, so a
            // mixed list goes to one method; any other type leaves the name empty. Pre-bids also
            // send EntryForm "MYBID".
            if (arrList.get(0).getBIDTYPE().toUpperCase().equals("BID")) {
                webServiceName = globalClass.webServiceTag.M_AuctionBidAdd;
            } else if (arrList.get(0).getBIDTYPE().toUpperCase().equals("PREBID")) {
                mapParam.put(globalClass.webServiceTag.P_EntryForm, "MYBID");
                webServiceName = globalClass.webServiceTag.M_BidAddVer1;
            }
            new PVAsyncCall(activity, webServiceName, mapParam, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String errorCode, String errorMsg, String alertTypeCode, boolean hasError) {
                    // On a success code with a body, each ROW child becomes an Element holding
                    // only STONE_NO, REMARK and STATUS; other outcomes open no dialog here.
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess)) {
                        if (soapObject != null) {
                            PropertyInfo pi;
                            List<Element> arrData = new ArrayList<>();

                            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                                pi = new PropertyInfo();
                                soapObject.getPropertyInfo(i, pi);

                                String PName = pi.getName();
                                SoapObject row = (SoapObject) soapObject.getProperty(i);

                                if (PName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW)) {
                                    Element data = new Element();
                                    data.setSTONE_NO(globalClass.getSoapObjectVal(row, globalClass.webServiceTag.R_STONE_NO));
                                    data.setREMARK(globalClass.getSoapObjectVal(row, globalClass.webServiceTag.R_REMARK));
                                    data.setSTATUS(globalClass.getSoapObjectVal(row, globalClass.webServiceTag.R_STATUS));
                                    arrData.add(data);
                                }
                            }
                            new BidSuccessDialog(activity, arrData, errorMsg, onBidSubmitInterface);
                        }
                    }
                }
            }).execute();
        }
    }

    /**
     * Shows the server message and one line per returned stone, and removes stones the server
     * accepted from the adapter's list. All of it runs in the constructor, which shows the dialog
     * as soon as the object is created.
     */
    public class BidSuccessDialog {
        private List<Element> arrDataList;
        private String strMessage = "";
        private Activity activity;
        private GlobalClass globalClass = new GlobalClass();

        public BidSuccessDialog(Activity activity, List<Element> arrDataList, String strMessage, Interface_Kumar.OnBidSubmitInterface onBidSubmitInterface) {
            this.activity = activity;
            this.arrDataList = arrDataList;
            this.strMessage = strMessage;
            globalClass.init();
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bidsuccess, null);

            TextView txtStatusDialogTitle = view.findViewById(R.id.txtStatusDialogTitle);
            TextView txtMessage = view.findViewById(R.id.txtMessage);
            txtMessage.setText(strMessage);

            /*------------- for Layout Bind ------------------*/
            LinearLayout loutBidSucData = (LinearLayout) view.findViewById(R.id.loutBidSucData);
            if (loutBidSucData != null) {
                loutBidSucData.removeAllViews();
            }
            // Each reply row adds a stone number and remark line. With STATUS "1" the first
            // element of the adapter's arrList with the same STONE_NO is removed, so a stone
            // listed twice loses one entry per accepted reply; row views already on screen are not
            // rebuilt here.
            for (int i = 0; i < arrDataList.size(); i++) {
                View viewRaw = LayoutInflater.from(activity).inflate(R.layout.raw_bid_suc, null);
                TextView txtPacketNo = (TextView) viewRaw.findViewById(R.id.txtPacketNo);
                TextView txtRawMessage = (TextView) viewRaw.findViewById(R.id.txtRawMessage);
                txtPacketNo.setText(arrDataList.get(i).getSTONE_NO());
                txtRawMessage.setText(arrDataList.get(i).getREMARK());
                loutBidSucData.addView(viewRaw);
                for (int j = 0; j < arrList.size(); j++) {
                    if (arrList.get(j).getSTONE_NO().equals(arrDataList.get(i).getSTONE_NO())) {
                        if (arrDataList.get(i).getSTATUS().equals("1")) {
                            arrList.remove(j);
                            break;
                        }
                    }
                }
            }

            Button btnClose = view.findViewById(R.id.btnClose);
            new PVViewCorner().setCorner(btnClose, activity.getResources().getColor(R.color.C_FFF5F5F5), activity.getResources().getDimension(R.dimen.DP_3dp), PVViewCorner.CornerTypeEnum.C_BOTTOM);
            txtStatusDialogTitle.setText(activity.getResources().getString(R.string.BID));

            // Closing dismisses the dialog and calls OnSuccess with this adapter's navigationType.
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    onBidSubmitInterface.OnSuccess(navigationType);
                }
            });
            alertDialog.setView(view);
            alertDialog.show();
        }

    }

    /**
     * Builds the bid XML from values the calculations stored on each element. BID rows send
     * bidFinalDiscPer, bidPricePerCts, bidFinalAmount and the shared finalDiscount; PREBID rows
     * send custPreBidDisc with a leading minus, custPreBidPrice and custPreBidAMT. Rows of other
     * types add nothing, and with none left the result is an empty string rather than an empty
     * DocumentElement.
     */
    private String getEdtValToXml(List<Element> arrayList) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < arrayList.size(); i++) {
            Element arrDisplayData = arrayList.get(i);
            if (arrDisplayData.getBIDTYPE().equals("BID")) {
                sb.append("<Bid_Insert_Request>" + "<StoneId>" + arrDisplayData.getSTONE_ID() + "</StoneId>"
                        + "<BidDisc>" + arrDisplayData.bidFinalDiscPer + "</BidDisc>"
                        + "<BidRate>" + arrDisplayData.bidPricePerCts + "</BidRate>"
                        + "<BidAmt>" + arrDisplayData.bidFinalAmount + "</BidAmt>"
                        + "<BidRatePer>" + finalDiscount + "</BidRatePer></Bid_Insert_Request>");
            } else if (arrDisplayData.getBIDTYPE().equals("PREBID")) {
                // Example: custPreBidDisc "29.5" is sent as <BidDisc>-29.5</BidDisc>, matching
                // calculationBid, which reads the typed discount as negative.
                sb.append("<PreBid_Insert_Request>" + "<StoneId>" + arrDisplayData.getSTONE_ID() + "</StoneId>"
                        + "<BidDisc>-" + arrDisplayData.custPreBidDisc + "</BidDisc>"
                        + "<BidRate>" + arrDisplayData.custPreBidPrice + "</BidRate>"
                        + "<BidAmt>" + arrDisplayData.custPreBidAMT + "</BidAmt></PreBid_Insert_Request>");
            }
        }

        return !globalClass.isEmpty(sb.toString()) ? "<DocumentElement>" + sb.toString() + "</DocumentElement>" : "";
    }

    /**
     * Wires one field: Enter or IME done and every text change on a discount field run
     * calculationBid, while each change copies the text into that field's cust* value on the
     * element. textWatcher, when non-null, is removed first; the new watcher is always added.
     */
    private void offerEdtListener(EditText editText, TextWatcher textWatcher, final int pos, Element arrItem, MyViewHolder holder) {
        // A TextView holds one editor action listener, so this replaces any earlier one, whereas
        // text watchers pile up unless the old one is passed in.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Java precedence reads this as (an Enter key event) or (IME done). Returning
                // false leaves the editor's default action, such as done closing the keyboard, in
                // place.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {

                    switch (editText.getId()) {
                        case R.id.edtBidDiscPer:
                        case R.id.edtPreBidDiscPer:
                            calculationBid(editText.getText().toString(), arrItem, pos, holder);
                            break;
                    }
                }
                return false;
            }
        });
        if (editText != null && textWatcher != null)
            editText.removeTextChangedListener(textWatcher);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before afterTextChanged, so the cust* value is set before calculationBid
                // checks it; a refused discount then has its cust* values cleared while the text
                // stays in the field. Emptying a discount also clears its price and amount fields.
                switch (editText.getId()) {
                    case R.id.edtBidDiscPer:
                        arrItem.custBidDisc = s.toString();
                        if (globalClass.isEmpty(s.toString())) {
                            holder.edtBidPricePerCts.setText("");
                            holder.edtBidAmount.setText("");
                        }

                        break;
                    case R.id.edtBidPricePerCts:
                        arrItem.custBidPrice = s.toString();
                        break;
                    case R.id.edtBidAmount:
                        arrItem.custBidAMT = s.toString();
                        break;
                    case R.id.edtPreBidDiscPer:
                        arrItem.custPreBidDisc = s.toString();
                        if (globalClass.isEmpty(s.toString())) {
                            holder.edtPreBidPricePerCts.setText("");
                            holder.edtPreBidAmount.setText("");
                        }
                        break;
                }
                // The element is written back at this row's position on every change, whatever the
                // field.
                arrList.set(pos, arrItem);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both discount fields go through calculationBid; which price fields it fills
                // depends on BIDTYPE and navigationType, not on the field id.
                switch (editText.getId()) {
                    case R.id.edtBidDiscPer:
                        calculationBid(editText.getText().toString(), arrItem, pos, holder);
                        break;
                    case R.id.edtPreBidDiscPer:
                        calculationBid(editText.getText().toString(), arrItem, pos, holder);
                        break;
                }
            }
        });

        // Saved text is restored after the watcher is attached, so a saved bid discount is
        // recalculated here. The pre-bid discount and date fields are not restored from the
        // element.
        switch (editText.getId()) {
            case R.id.edtBidDiscPer:
                editText.setText(arrItem.custBidDisc);
                break;
            case R.id.edtBidPricePerCts:
                editText.setText(arrItem.custBidPrice);
                break;
            case R.id.edtBidAmount:
                editText.setText(arrItem.custBidAMT);
                break;
        }
        // The cursor goes to the end of whatever text the field now holds.
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * Checks a typed discount, read as a negative percentage, and prices it from RAPPRICE: price =
     * RAPPRICE × (1 + value / 100), amount = CARAT × price, both cut to two decimals.
     * Result-screen pre-bids and all non-PREBID rows fill the bid fields and custBid*; other
     * pre-bids fill the pre-bid fields and custPreBid*. On refusal it shows a toast, sets
     * BidActivity.isValid to false and clears the matching fields and cust* values; it never sets
     * isValid back to true.
     */
    public void calculationBid(String EdtTxtVal, final Element arrItem, int pos, MyViewHolder holder) {

        double normalEdtVal = 0, discount = 0, carats = 0, rapPrice = 0, newDisc = 0, newAmt = 0, newBidDisc = 0, bidDisc = 0, bidPricePerCts = 0, bidAmt = 0;

        try {
            // the entered discount is taken as a negative percentage
            if (EdtTxtVal != null && !EdtTxtVal.isEmpty())
                normalEdtVal = Double.parseDouble("-" + EdtTxtVal);

            carats = globalClass.convertDouble(arrItem.getCARAT());
            globalClass.convertDouble(arrItem.getPRICEPERCRT());
            discount = globalClass.convertDouble(arrItem.getDISCOUNT());

            newBidDisc = globalClass.convertDouble(arrItem.getNEWBIDDISCOUNT());
            bidDisc = globalClass.convertDouble(arrItem.getBIDDISCOUNT());

            rapPrice = globalClass.convertDouble(arrItem.getRAPPRICE());
            if (!globalClass.isEmpty(arrItem.getLASTBIDPERCARAT()))
                globalClass.convertDouble(arrItem.getLASTBIDPERCARAT());

            if (!globalClass.isEmpty(arrItem.getALLOWDISCGAP()))
                globalClass.convertDouble(arrItem.getALLOWDISCGAP());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty text or a value of 0 clears every cust* value and the price fields: the bid ones
        // only on non-PREBID rows, the pre-bid ones always.
        if (normalEdtVal == 0) {
            if (holder != null) {
                if (globalClass.isEmpty(arrItem.getBIDTYPE()) || !arrItem.getBIDTYPE().equals("PREBID")) {
                    holder.edtBidPricePerCts.setText("");
                    holder.edtBidAmount.setText("");
                }

                holder.edtPreBidPricePerCts.setText("");
                holder.edtPreBidAmount.setText("");
            }
            arrItem.custBidDisc = "";
            arrItem.custBidPrice = "";
            arrItem.custBidAMT = "";

            arrItem.custPreBidDisc = "";
            arrItem.custPreBidPrice = "";
            arrItem.custPreBidAMT = "";
            return;
        }

        if (!globalClass.isEmpty(arrItem.getBIDTYPE()) && arrItem.getBIDTYPE().equals("PREBID")) {

            if (navigationType == Enum_Kumar.NavigationType.PRE_BID_RESULT) {
                // Result-screen limits: the value must not fall below DISCOUNT, and then not below
                // DISCOUNT moved one gap toward zero. Example: DISCOUNT −30 and gap 0.5 give a
                // limit of −29.5, so typing 29.5 (−29.5) passes and 29.8 (−29.8) is refused.
                if (discount > normalEdtVal) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Error_BidDisc_Valid), Toast.LENGTH_SHORT).show();
                    BidActivity.isValid = false;

                    if (holder != null) {
                        holder.edtBidPricePerCts.setText("");
                        holder.edtBidAmount.setText("");
                    }
                    arrItem.custBidDisc = "";
                    arrItem.custBidPrice = "";
                    arrItem.custBidAMT = "";
                    return;
                }
                // The gap moves the discount toward zero from either side: −30 with 0.5 becomes
                // −29.5, and 30 becomes 29.5.
                if (discount < 0)
                    discount = discount + globalClass.convertDouble(arrItem.getALLOWDISCGAP());
                else
                    discount = discount - globalClass.convertDouble(arrItem.getALLOWDISCGAP());

                // RoundingMode.UP rounds away from zero to one decimal, so −29.43 gives −29.5 and
                // 29.41 gives 29.5.
                double value = new BigDecimal(discount).setScale(1, RoundingMode.UP).doubleValue();

                if (normalEdtVal < value) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_Enter_bid), Toast.LENGTH_SHORT).show();
                    BidActivity.isValid = false;
                    if (holder != null) {
                        holder.edtBidPricePerCts.setText("");
                        holder.edtBidAmount.setText("");
                    }
                    arrItem.custBidDisc = "";
                    arrItem.custBidPrice = "";
                    arrItem.custBidAMT = "";
                    return;
                }

                newDisc = normalEdtVal;
                // Example: −25 with RAPPRICE 8000 gives 8000 × −0.25 + 8000 = 6000 per carat, and
                // CARAT 1.50 gives an amount of 9000.
                newDisc = (newDisc * rapPrice / 100.00) + rapPrice;
                bidPricePerCts = globalClass.convertDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(newDisc)));
                newAmt = carats * bidPricePerCts;
                bidAmt = globalClass.convertDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(newAmt)));
                Log.e("PREBID RESULT", "New Bid Rate" + bidPricePerCts + "New Bid Amt" + bidAmt);
                // The computed values are stored on the element only when a holder is given.
                if (holder != null) {
                    holder.edtBidPricePerCts.setText(String.valueOf(bidPricePerCts));
                    holder.edtBidAmount.setText(String.valueOf(bidAmt));

                    arrItem.custBidPrice = String.valueOf(bidPricePerCts);
                    arrItem.custBidAMT = String.valueOf(bidAmt);
                }

            } else {

                // Pre-bid limits off the result screen: the value must be at least NEWBIDDISCOUNT
                // and strictly above BIDDISCOUNT. Example: BIDDISCOUNT −30 and NEWBIDDISCOUNT −31
                // refuse 30, whose −30 equals the stored bid, and accept 29.5.
                if (newBidDisc > normalEdtVal || bidDisc >= normalEdtVal) {
                    Log.e("In First If", " New Disc : " + newBidDisc + "Normal EdtVal : " + normalEdtVal + " BidDisc : " + bidDisc + " NormalEdtVal : " + normalEdtVal);
                    Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Error_BidDisc_Valid), Toast.LENGTH_SHORT).show();
                    BidActivity.isValid = false;
                    if (holder != null) {
                        holder.edtPreBidPricePerCts.setText("");
                        holder.edtPreBidAmount.setText("");
                    }
                    arrItem.custPreBidDisc = "";
                    arrItem.custPreBidPrice = "";
                    arrItem.custPreBidAMT = "";
                    return;
                }

                newDisc = normalEdtVal;
                newDisc = (newDisc * rapPrice / 100.00) + rapPrice;
                bidPricePerCts = globalClass.convertDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(newDisc)));
                newAmt = carats * bidPricePerCts;
                bidAmt = globalClass.convertDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(newAmt)));
                if (holder != null) {
                    holder.edtPreBidPricePerCts.setText(String.valueOf(bidPricePerCts));
                    holder.edtPreBidAmount.setText(String.valueOf(bidAmt));

                    arrItem.custPreBidPrice = String.valueOf(bidPricePerCts);
                    arrItem.custPreBidAMT = String.valueOf(bidAmt);
                }
            }
        } else {
            // Non-PREBID rows use the same two limits as the result-screen pre-bid branch, with
            // the bid fields as output.
            if (discount > normalEdtVal) {
                Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Error_BidDisc_Valid), Toast.LENGTH_SHORT).show();
                BidActivity.isValid = false;

                if (holder != null) {
                    holder.edtBidPricePerCts.setText("");
                    holder.edtBidAmount.setText("");
                }
                arrItem.custBidDisc = "";
                arrItem.custBidPrice = "";
                arrItem.custBidAMT = "";
                return;
            }
            if (discount < 0)
                discount = discount + globalClass.convertDouble(arrItem.getALLOWDISCGAP());
            else
                discount = discount - globalClass.convertDouble(arrItem.getALLOWDISCGAP());

            double value = new BigDecimal(discount).setScale(1, RoundingMode.UP).doubleValue();

            if (normalEdtVal < value) {
                Toast.makeText(activity, activity.getResources().getString(R.string.msg_error_Enter_bid), Toast.LENGTH_SHORT).show();
                BidActivity.isValid = false;
                if (holder != null) {
                    holder.edtBidPricePerCts.setText("");
                    holder.edtBidAmount.setText("");
                }
                arrItem.custBidDisc = "";
                arrItem.custBidPrice = "";
                arrItem.custBidAMT = "";
                return;
            }

            newDisc = normalEdtVal;
            newDisc = (newDisc * rapPrice / 100.00) + rapPrice;
            bidPricePerCts = globalClass.convertDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(newDisc)));
            newAmt = carats * bidPricePerCts;
            bidAmt = globalClass.convertDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(newAmt)));

            if (holder != null) {
                holder.edtBidPricePerCts.setText(String.valueOf(bidPricePerCts));
                holder.edtBidAmount.setText(String.valueOf(bidAmt));

                arrItem.custBidPrice = String.valueOf(bidPricePerCts);
                arrItem.custBidAMT = String.valueOf(bidAmt);
            }
        }
    }

    /**
     * Prices the stepped value of a PREBID row without negating it, with price = RAPPRICE × (1 +
     * value / 100) and amount = CARAT × price. A value below DISCOUNT is refused with the same
     * clearing as calculationBid. On success it stores custBidPrice and custBidAMT even with no
     * holder, and writes the shared finalDiscount, not EdtTxtVal, into both discount fields.
     */
    public void calculationPreBid(String EdtTxtVal, final Element arrItem, int pos, MyViewHolder holder) {

        double normalEdtVal = 0, discount = 0, carats = 0, rapPrice = 0, newDisc = 0, newAmt = 0;

        try {
            Log.e("edtTxtVal", EdtTxtVal + "-----");

            if (EdtTxtVal != null && !EdtTxtVal.isEmpty()) {
                normalEdtVal = globalClass.convertDouble(EdtTxtVal);
            }
            Log.e("normalEdtVal", normalEdtVal + "-----");
            carats = globalClass.convertDouble(arrItem.getCARAT());
            globalClass.convertDouble(arrItem.getPRICEPERCRT());
            discount = globalClass.convertDouble(arrItem.getDISCOUNT());
            rapPrice = globalClass.convertDouble(arrItem.getRAPPRICE());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: DISCOUNT −30 refuses −31 and accepts −25; with RAPPRICE 8000 and CARAT 1.50,
        // −25 gives 6000 and 9000.
        if (discount > normalEdtVal) {
            Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Error_BidDisc_Valid), Toast.LENGTH_SHORT).show();
            BidActivity.isValid = false;

            if (holder != null) {
                holder.edtBidPricePerCts.setText("");
                holder.edtBidAmount.setText("");
            }
            arrItem.custBidDisc = "";
            arrItem.custBidPrice = "";
            arrItem.custBidAMT = "";
            return;
        }

        newDisc = normalEdtVal;
        newDisc = (newDisc * rapPrice / 100.00) + rapPrice;

        double bidPrice = globalClass.convertDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(newDisc)));
        newAmt = carats * bidPrice;
        double bidAmt = globalClass.convertDouble(globalClass.setTwoPointDecimalFormatter(String.valueOf(newAmt)));

        arrItem.custBidPrice = String.valueOf(bidPrice);
        arrItem.custBidAMT = String.valueOf(bidAmt);

        if (holder != null) {
            holder.edtBIDPer.setText(globalClass.setTwoPointDecimalFormatter(finalDiscount + ""));
            holder.edtBidDiscPer.setText(globalClass.setTwoPointDecimalFormatter(finalDiscount + ""));
            holder.edtBidPricePerCts.setText(globalClass.setTwoPointDecimalFormatter(arrItem.custBidPrice));
            holder.edtBidAmount.setText(globalClass.setTwoPointDecimalFormatter(arrItem.custBidAMT));
        }
    }


    /**
     * Pre-bids get the "Your" prefix; colons are removed from the given label, so "Price:" loses
     * its colon.
     */
    private String getBidTitle(Element arrItem, String strFor) {
        return (arrItem.getBIDTYPE().toUpperCase().equals("PREBID") ? (activity.getResources().getString(R.string.Your) + " ") : "") + activity.getResources().getString(R.string.BID) + " " + strFor.replaceAll(":", "");
    }

    /**
     * BIDEXIST holds a color string; Color.parseColor throws on text it cannot read.
     */
    private int getBidTitleColor(String StrBIDEXIST) {
        return !globalClass.isEmpty(StrBIDEXIST) ? Color.parseColor(StrBIDEXIST) : activity.getResources().getColor(R.color.C_323232);
    }

    private String getEnterTitle(String strFor) {
        return activity.getResources().getString(R.string.Enter) + " " + strFor;
    }


    /**
     * Views of one row, looked up once in getView; views absent from the inflated layout stay
     * null, which the null checks in getView allow for.
     */
    public class MyViewHolder {

        private ImageView imgShape, imgMyBidStatus, imgUpDown;
        private LinearLayout loutBid, loutBidRaw, loutPreBidEdt;

        private PVCustomFontTextView txtStatus, txtShapeStoneNo,
                txtRapPrice, txtPricePerCts, txtDisc, txtAmount, txtRapTitle, txtCutPolishSymVal,
                txtCaratVal, txtBidPerCounter, txtTitleDisc, txtMinus, txtPlus,
                txtTitlePricePerCts, txtTitleAmount, txtBidCount, txtPreBidStatus, txtMyBidStatus, txtPlusMinus,
                txtPreDiscPer, txtTitleNewDiscPer, txtTitleBidDisc, txtTitleBidPricePerCts,
                txtTitlePreBidPricePerCts, txtTitleBidAmount, txtTitlePreBidAmount, txtTitleBidDisCts;

        private EditText edtValidTillDate, edtBidDiscPer, edtBidPricePerCts, edtBidAmount, edtMyBidDisc, edtBIDPer,
                edtPreBidDiscPer, edtPreBidPricePerCts, edtPreBidAmount;

        private RelativeLayout loutMyBidStatus;

        private Button btnSaveBid, btnSavePreBid;

        /**
         * Watchers handed to offerEdtListener so an existing one can be detached before a new one
         * is added.
         */
        private TextWatcher twBidDiscPer, twBidPricePerCts, twBidAmount, twBidValidTillDate;
    }

    /**
     * Arrow and colors from the server's DISPLAYCOLOR in any case: RED is red and unrotated, GREEN
     * is green and rotated 180 degrees, and anything else or empty hides the arrow and uses
     * C_505050 for the text.
     */
    private void setUpDownDiscArrow(Element arrItem, MyViewHolder holder) {
        String strDispColor = arrItem.getDISPLAYCOLOR();

        if (!globalClass.isEmpty(strDispColor)) {
            switch (strDispColor.toUpperCase()) {
                case "RED":
                    holder.imgUpDown.setVisibility(View.VISIBLE);
                    holder.imgUpDown.setColorFilter(activity.getResources().getColor(R.color.C_E1281E));
                    holder.imgUpDown.setRotation(0);
                    holder.txtTitleBidDisc.setTextColor(activity.getResources().getColor(R.color.C_E1281E));
                    holder.edtBIDPer.setTextColor(activity.getResources().getColor(R.color.C_E1281E));
                    break;
                case "GREEN":
                    holder.imgUpDown.setVisibility(View.VISIBLE);
                    holder.imgUpDown.setColorFilter(activity.getResources().getColor(R.color.C_2BAC00));
                    holder.imgUpDown.setRotation(180);
                    holder.txtTitleBidDisc.setTextColor(activity.getResources().getColor(R.color.C_2BAC00));
                    holder.edtBIDPer.setTextColor(activity.getResources().getColor(R.color.C_2BAC00));
                    break;
                default:
                    holder.imgUpDown.setVisibility(View.GONE);
                    holder.imgUpDown.setRotation(0);
                    holder.txtTitleBidDisc.setTextColor(activity.getResources().getColor(R.color.C_505050));
                    holder.edtBIDPer.setTextColor(activity.getResources().getColor(R.color.C_505050));
                    break;
            }
        } else {
            holder.imgUpDown.setVisibility(View.GONE);
            holder.imgUpDown.setRotation(0);
            holder.txtTitleBidDisc.setTextColor(activity.getResources().getColor(R.color.C_505050));
            holder.edtBIDPer.setTextColor(activity.getResources().getColor(R.color.C_505050));
        }
    }
}
