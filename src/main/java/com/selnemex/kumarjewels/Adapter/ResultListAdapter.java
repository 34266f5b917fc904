/*
 * Binds a list of stone records into rows of the raw_resultlist layout for a list view, and
 * changes badges, colours and price fields according to the navigation type fixed at construction.
 * Row selection lives in a SparseBooleanArray shared with the caller and keyed by list position.
 * Each tap on a row toggles that array and then rebuilds SummaryCalculation over the full list and
 * the current selection. The detail icon opens DiamondDetailActivity with the record as JSON. The
 * logged-in currency code from the application object picks the price and amount labels.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.selnemex.kumarjewels.Activity.DiamondDetailActivity;
import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Custom.PVCustomFontTextView;
import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.SummaryCalculation;
import com.selnemex.kumarjewels.R;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

public class ResultListAdapter extends BaseAdapter implements Serializable {
    private Activity activity;
    private List<Element> arrList;
    /**
     * Selection map shared with the caller and keyed by row position; this adapter only ever
     * stores true and deletes the entry when a row is deselected, so a missing key means not
     * selected.
     */
    private SparseBooleanArray sparseArray;
    /**
     * Read inside the click listener at tap time, so a caller that flips it takes effect on the
     * next tap without rebinding rows.
     */
    public boolean isEnableClick = true;
    private Enum_Kumar.NavigationType navigationType;
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Application object whose currency code drives the rap title and the price and amount labels
     * of every row.
     */
    private Kumar_Application loginSavedData;

    public ResultListAdapter(Activity activity, List<Element> arrList, SparseBooleanArray sparseArray, Enum_Kumar.NavigationType navigationType) {
        this.activity = activity;
        this.arrList = arrList;
        this.sparseArray = sparseArray;
        this.navigationType = navigationType;
        // The cast requires the activity's application to be a Kumar_Application; any other
        // application class throws ClassCastException here, at construction.
        loginSavedData = (Kumar_Application) activity.getApplication();
        Log.e("Result Page", " " + navigationType);
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the Element, so callers that need the record
        // must index the list they passed in.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Reports one view type per row, but getItemViewType keeps BaseAdapter's default of 0, so
        // all rows still share one pool of recycled views.
        return arrList.size();
    }

    @Override
    public View getView(int pos, View view, ViewGroup group) {
        final Holder holder;
        final Element arrItem = arrList.get(pos);
        // Captured as final so the click listeners built during this bind refer to this row; both
        // listeners are set again on every bind, so a recycled view never keeps an older row's
        // position.
        final int position = pos;
        // Inflates and looks up child views only when no recycled view is offered; the Holder
        // stored in the tag skips the findViewById calls on later binds.
        if (view == null) {
            view = LayoutInflater.from(group.getContext()).inflate(R.layout.raw_resultlist, null);
            holder = new Holder();

            holder.loutResultListRaw = (LinearLayout) view.findViewById(R.id.loutResultListRaw);
            holder.imgShape = (ImageView) view.findViewById(R.id.imgShape);
            holder.txtShapeStoneNo = (PVCustomFontTextView) view.findViewById(R.id.txtShapeStoneNo);
            holder.txtCaratVal = (PVCustomFontTextView) view.findViewById(R.id.txtCaratVal);
            holder.txtStatus = (PVCustomFontTextView) view.findViewById(R.id.txtStatus);
            holder.txtCutPolishSymVal = (PVCustomFontTextView) view.findViewById(R.id.txtCutPolishSymVal);
            holder.txtRapTitle = (PVCustomFontTextView) view.findViewById(R.id.txtRapTitle);
            holder.txtRapPrice = (PVCustomFontTextView) view.findViewById(R.id.txtRapPrice);
            holder.txtDisc = (PVCustomFontTextView) view.findViewById(R.id.txtDisc);
            holder.txtPricePerCts = (PVCustomFontTextView) view.findViewById(R.id.txtPricePerCts);
            holder.txtAmount = (PVCustomFontTextView) view.findViewById(R.id.txtAmount);
            holder.imgDetail = (ImageView) view.findViewById(R.id.imgDetail);
            holder.imgLocation = (ImageView) view.findViewById(R.id.imgLocation);
            holder.txtMeas = (PVCustomFontTextView) view.findViewById(R.id.txtMeas);
            holder.txtAmt = (PVCustomFontTextView) view.findViewById(R.id.txtAmt);
            holder.txtPrice = (PVCustomFontTextView) view.findViewById(R.id.txtPrice);
            holder.txtBidPerCounter = (PVCustomFontTextView) view.findViewById(R.id.txtBidPerCounter);
            holder.txtMeas.setSelected(true);
            holder.txtTable = (PVCustomFontTextView) view.findViewById(R.id.txtTable);
            holder.txtDepth = (PVCustomFontTextView) view.findViewById(R.id.txtDepth);
            holder.txtLandW = (PVCustomFontTextView) view.findViewById(R.id.txtLandW);
            holder.cdResult = (CardView) view.findViewById(R.id.cdResult);
            holder.loutResult = (LinearLayout) view.findViewById(R.id.loutResult);
            holder.loutMyBidStatus = (RelativeLayout) view.findViewById(R.id.loutMyBidStatus);
            holder.txtMyBidStatus = (PVCustomFontTextView) view.findViewById(R.id.txtMyBidStatus);
            holder.imgMyBidStatus = (ImageView) view.findViewById(R.id.imgMyBidStatus);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // When there is no image path, the image is cleared and its pending load cancelled so a
        // recycled row does not keep or later get the previous stone's picture.
        if (!globalClass.isEmpty(arrItem.getImagePath())) {
            Picasso.with(activity).load(arrItem.getImagePath()).into(holder.imgShape);
        } else {
            Picasso.with(activity).cancelRequest(holder.imgShape);
            holder.imgShape.setImageResource(0);
        }
        // First styling of the status badge: the record's WEBSTATUSCOLORCODE parsed as a colour,
        // else C_2BAC00; Color.parseColor throws on text it cannot parse. The last navigation
        // switch below styles the badge again.
        new PVViewCorner().setCorner(holder.txtStatus, !globalClass.isEmpty(arrItem.getWEBSTATUSCOLORCODE()) ? Color.parseColor(arrItem.getWEBSTATUSCOLORCODE()) : activity.getResources().getColor(R.color.C_2BAC00), 0, PVViewCorner.CornerTypeEnum.C_ALL);

        holder.txtShapeStoneNo.setText(arrItem.getSTONE_NO());
        holder.txtCaratVal.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getCARAT()) + "   " + arrItem.getCOLOR_CODE() + "   " + arrItem.getCLARITY_CODE() + "   " + arrItem.getLAB());
        holder.txtCutPolishSymVal.setText(arrItem.getCUT_CODE() + "   " + arrItem.getPOLISH_CODE() + "   " + arrItem.getSYMMETRY_CODE() + "   " + arrItem.getFLUORESCENCE_CODE());

        // First navigation switch: only the two bid result screens show the bid counter badge.
        switch (navigationType) {
            case BID_RESULT:
                holder.txtBidPerCounter.setVisibility(View.VISIBLE);
                // A non-numeric BIDCOUNT or bad BACKCOLOR throws inside this try and simply hides
                // the counter. An empty count becomes 0 and is hidden too; for example "3" shows
                // 3, while "0" or "" hides the badge.
                try {
                    new PVViewCorner().setCorner(holder.txtBidPerCounter, !globalClass.isEmpty(arrItem.getBACKCOLOR()) ? Color.parseColor(arrItem.getBACKCOLOR()) : activity.getResources().getColor(R.color.C_FFB5E5), 25, PVViewCorner.CornerTypeEnum.C_ALL);
                    int bidCount = 0;
                    if (!globalClass.isEmpty(arrItem.getBIDCOUNT())) {
                        bidCount = Integer.parseInt(arrItem.getBIDCOUNT());
                    }
                    holder.txtBidPerCounter.setText("" + bidCount);
                    holder.txtBidPerCounter.setVisibility(bidCount > 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.txtBidPerCounter.setVisibility(View.GONE);
                }
                break;


            case PRE_BID_RESULT:
                holder.txtBidPerCounter.setVisibility(View.VISIBLE);
                // The pre-bid result screen hides the status badge and can show the user's own bid
                // marker instead.
                holder.txtStatus.setVisibility(View.GONE);

                // The marker appears only when BIDEXIST is non-empty and BIDTYPE is exactly
                // "PREBID"; its label is that bid type, and its icon is tinted with BACKCOLOR or
                // red when that is empty.
                if (!globalClass.isEmpty(arrItem.getBIDEXIST()) && arrItem.getBIDTYPE().equals("PREBID")) {
                    holder.loutMyBidStatus.setVisibility(View.VISIBLE);
                    holder.txtMyBidStatus.setText(arrItem.getBIDTYPE());
                    holder.imgMyBidStatus.setColorFilter(!globalClass.isEmpty(arrItem.getBACKCOLOR()) ? Color.parseColor(arrItem.getBACKCOLOR()) : Color.RED);
                    holder.imgMyBidStatus.setVisibility(View.VISIBLE);
                }else{
                    holder.loutMyBidStatus.setVisibility(View.GONE);
                    holder.imgMyBidStatus.setVisibility(View.GONE);
                }
                // Same counter rule as the bid result case, with C_1274BA as the fallback badge
                // colour.
                try {
                    new PVViewCorner().setCorner(holder.txtBidPerCounter, !globalClass.isEmpty(arrItem.getBACKCOLOR()) ? Color.parseColor(arrItem.getBACKCOLOR()) : activity.getResources().getColor(R.color.C_1274BA), 25, PVViewCorner.CornerTypeEnum.C_ALL);
                    int bidCount = 0;
                    if (!globalClass.isEmpty(arrItem.getBIDCOUNT())) {
                        bidCount = Integer.parseInt(arrItem.getBIDCOUNT());
                    }
                    holder.txtBidPerCounter.setText("" + bidCount);
                    holder.txtBidPerCounter.setVisibility(bidCount > 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.txtBidPerCounter.setVisibility(View.GONE);
                }
                break;

            default:
                holder.txtBidPerCounter.setVisibility(View.GONE);
                break;
        }

        // This uppercased status stays only on a purchase-detail row whose stock status is neither
        // PENDING nor COMPLETED; the last switch overwrites it in every other case.
        holder.txtStatus.setText(arrItem.getWEBSTATUSCODE().toUpperCase());
        holder.txtRapPrice.setText(arrItem.getRAPDISPLAY());
        // The " %" suffix appears only outside the purchase-detail screen; there the order
        // discount replaces this text without a suffix.
        holder.txtDisc.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getDISCOUNT()) + " %");
        // Border colour for the shape image. On the three bid screens a non-empty BIDEXIST is
        // parsed as a colour and used for both the tint and the border. Otherwise the tint is
        // C_1E3576 and the border C_D0D0D0.
        int color = 0;
        switch (navigationType) {
            case PRE_BID_RESULT:
            case BID_RESULT:
            case PRE_BID:
                if (!globalClass.isEmpty(arrItem.getBIDEXIST())) {
                    color = Color.parseColor(arrItem.getBIDEXIST());
                    holder.imgShape.setColorFilter(Color.parseColor(arrItem.getBIDEXIST()));
                } else {
                    holder.imgShape.setColorFilter(activity.getResources().getColor(R.color.C_1E3576));
                    color = activity.getResources().getColor(R.color.C_D0D0D0);
                }
                break;

            default:
                holder.imgShape.setColorFilter(activity.getResources().getColor(R.color.C_1E3576));
                color = activity.getResources().getColor(R.color.C_D0D0D0);
                break;
        }
        // A new drawable is built on each bind: white fill, 5 px corner radius and a 1 px stroke
        // in the colour chosen above.
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setColor(Color.WHITE);//Inner Color
        shapeDrawable.setCornerRadius(5);
        shapeDrawable.setStroke(1, color); //size of the border
        holder.imgShape.setBackground(shapeDrawable);


        globalClass.setRapTitle(activity, holder.txtRapTitle, loginSavedData.getCURCODE());

        // Only USD and INR set these labels; any other currency code leaves whatever text the two
        // views already hold.
        if (loginSavedData.getCURCODE().equals("USD")) {
            holder.txtPrice.setText(activity.getResources().getString(R.string.Price));
            holder.txtAmt.setText(activity.getResources().getString(R.string.Amt_Dollar));

        } else if (loginSavedData.getCURCODE().equals("INR")) {
            holder.txtPrice.setText(activity.getResources().getString(R.string.Price_INR));
            holder.txtAmt.setText(activity.getResources().getString(R.string.Amt_INR));

        }


        // Price per carat and amount from the search data; on the purchase-detail screen the order
        // rate and order amount replace them further down.
        holder.txtPricePerCts.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getPRICEPERCRT()));
        holder.txtAmount.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getAMOUNT()));

        holder.txtMeas.setText(arrItem.getMeas());
        holder.txtTable.setText(arrItem.getTABLEDIAMETERPER());
        holder.txtDepth.setText(arrItem.getTOTALDEPTHPER());
        holder.txtLandW.setText(arrItem.getLW());

        // The flag image follows the same load-or-clear rule as the shape image, so a recycled row
        // cannot show the previous stone's flag.
        if (!globalClass.isEmpty(arrItem.getFlagImage())) {
            Picasso.with(activity).load(arrItem.getFlagImage()).into(holder.imgLocation);
        } else {
            Picasso.with(activity).cancelRequest(holder.imgLocation);
            holder.imgLocation.setImageResource(0);
        }

        // Final styling of the status badge. Purchase detail abbreviates the stock status to "P"
        // or "C", falling back to C_2dc0c5 and C_2BAC00 respectively. Every other screen shows the
        // raw status code, with C_2dc0c5 as the fallback colour.
        switch (navigationType) {
            case MY_PURCHASE_DETAIL:
                if (arrItem.getSTOCK_STATUS().equals("PENDING")) {
                    new PVViewCorner().setCorner(holder.txtStatus, !globalClass.isEmpty(arrItem.getWEBSTATUSCOLORCODE()) ? Color.parseColor(arrItem.getWEBSTATUSCOLORCODE()) : activity.getResources().getColor(R.color.C_2dc0c5), 0, PVViewCorner.CornerTypeEnum.C_ALL);
                    holder.txtStatus.setText("P");
                } else if (arrItem.getSTOCK_STATUS().equals("COMPLETED")) {
                    new PVViewCorner().setCorner(holder.txtStatus, !globalClass.isEmpty(arrItem.getWEBSTATUSCOLORCODE()) ? Color.parseColor(arrItem.getWEBSTATUSCOLORCODE()) : activity.getResources().getColor(R.color.C_2BAC00), 0, PVViewCorner.CornerTypeEnum.C_ALL);
                    holder.txtStatus.setText("C");
                }
                break;

            default:
                new PVViewCorner().setCorner(holder.txtStatus, !globalClass.isEmpty(arrItem.getWEBSTATUSCOLORCODE()) ? Color.parseColor(arrItem.getWEBSTATUSCOLORCODE()) : activity.getResources().getColor(R.color.C_2dc0c5), 0, PVViewCorner.CornerTypeEnum.C_ALL);
                holder.txtStatus.setText(arrItem.getWEBSTATUSCODE());
                break;

        }

        // Tapping a row does nothing on purchase-detail and place-order screens. On all other
        // screens it toggles the row, provided isEnableClick is set.
        holder.loutResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (navigationType) {
                    case MY_PURCHASE_DETAIL:
                    case PLACE_ORDER:
                        break;

                    default:
                        if (isEnableClick) {
                            // The cast holds because this listener is attached only to loutResult,
                            // a LinearLayout.
                            LinearLayout ll = (LinearLayout) view;
                            // The view's selected flag is the toggle state; the sparse array and
                            // the background colour are updated to match it on each tap.
                            if (!ll.isSelected()) {
                                ll.setSelected(true);
                                sparseArray.put(position, true);
                                ll.setBackgroundColor(activity.getResources().getColor(R.color.C_90CAF9));
                            } else {
                                ll.setSelected(false);
                                sparseArray.delete(position);
                                ll.setBackgroundColor(activity.getResources().getColor(R.color.White));
                            }
                            // SummaryCalculation is constructed and dropped, so whatever it does
                            // happens in its constructor, with the whole list and the updated
                            // selection.
                            new SummaryCalculation(activity, arrList, sparseArray);
                        }
                        break;
                }
            }
        });
        // Purchase detail replaces discount, rate and amount with the order fields and hides the
        // detail icon; other screens keep the values set earlier.
        switch (navigationType) {
            case MY_PURCHASE_DETAIL:
                holder.txtDisc.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getORDER_DISCOUNT()));
                holder.txtPricePerCts.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getORDER_RATE()));
                holder.txtAmount.setText(globalClass.setTwoPointDecimalFormatter(arrItem.getORDER_AMOUNT()));
                holder.imgDetail.setVisibility(View.GONE);
                break;

            default:

                break;

        }
        // The detail icon is inert on purchase detail. Elsewhere it opens the stone detail screen
        // with the whole record as Gson JSON, the navigation type and the stone number.
        holder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (navigationType) {
                    case MY_PURCHASE_DETAIL:
                        break;


                    default:
                        Intent intent = new Intent(activity, DiamondDetailActivity.class);

                        intent.putExtra("diamondData", new Gson().toJson(arrItem));
                        intent.putExtra("NavigationType", navigationType);
                        intent.putExtra("StoneNo", arrItem.getSTONE_NO());

                        // Request code 103 is what the hosting activity's result callback sees
                        // when the detail screen returns.
                        activity.startActivityForResult(intent, 103);
                        break;
                }

            }
        });

        // Restores the selected flag and background from the shared array on every bind. A
        // recycled view still carries the state of whichever row used it before, and the click
        // toggle reads that flag.
        if (sparseArray.get(position, false)) {
            sparseArray.put(position, true);
            holder.loutResult.setBackgroundColor(activity.getResources().getColor(R.color.C_90CAF9));
            holder.loutResult.setSelected(true);
        } else {
            sparseArray.delete(position);
            holder.loutResult.setSelected(false);
            holder.loutResult.setBackgroundColor(activity.getResources().getColor(R.color.White));

        }
        Log.e("In Result", " Discount " + arrItem.getDISCOUNT() + "Price Per Cts " + arrItem.getPRICEPERCRT() + "  Amount " + arrItem.getAMOUNT());


        return view;
    }

    /**
     * Caches child view references for one inflated row; it is stored as the row view's tag and
     * read back when the view is recycled.
     */
    public class Holder {
        private LinearLayout loutResultListRaw, loutResult, loutStatus;
        private RelativeLayout loutMyBidStatus;
        private ImageView imgShape, imgDetail, imgLocation , imgMyBidStatus;
        private CardView cdResult;
        private PVCustomFontTextView txtShapeStoneNo, txtCaratVal, txtStatus,
                txtCutPolishSymVal, txtRapTitle, txtRapPrice, txtDisc, txtPricePerCts, txtAmount, txtMeas, txtAmt, txtPrice, txtBidPerCounter, txtTable, txtDepth, txtLandW, txtMyBidStatus;
    }
}
