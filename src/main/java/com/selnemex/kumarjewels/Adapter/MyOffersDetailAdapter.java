/*
 * Fills a ListView with the stones of an offer: shape image, stone number, grading codes, rap
 * price, offer discount, price per carat, amount, measurements and a status badge. Row selection
 * is kept in a SparseBooleanArray, keyed by position, which the caller passes in and shares. Each
 * bind restores the row's background and selected flag from that array. Outside MY_OFFER_DETAIL
 * navigation, and while isEnableClick is true, a tap toggles the row's entry and builds a
 * SummaryCalculation from the list and the current selection. The price and amount labels follow
 * the currency code held by the Kumar_Application.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Custom.PVCustomFontTextView;
import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.SummaryCalculation;
import com.selnemex.kumarjewels.R;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

public class MyOffersDetailAdapter extends BaseAdapter implements Serializable {

    private Activity activity;
    /**
     * Shared with the caller, so selections made here are visible to it; it holds only true
     * entries, keyed by list position.
     */
    private SparseBooleanArray sparseArray;
    private List<Element> arrList;
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Public switch the host can clear so that rows ignore taps, without changing the current
     * selection.
     */
    public boolean isEnableClick = true;
    private Enum_Kumar.NavigationType navigationType;
    /**
     * The Application object, cast from the activity; getView reads the currency code from it on
     * every bind.
     */
    private Kumar_Application loginSavedData;

    public MyOffersDetailAdapter(Activity activity, List<Element> arrList, SparseBooleanArray sparseArray, Enum_Kumar.NavigationType navigationType) {
        this.activity = activity;
        this.arrList = arrList;
        this.sparseArray = sparseArray;
        this.navigationType = navigationType;
        loginSavedData = (Kumar_Application) activity.getApplication();
    }

    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the Element, so callers look the element up in their
        // own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row has the same layout, so there is one view type, also while the list is empty.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        Holder holder;
        Element element = arrList.get(pos);
        // New rows inflate the layout and cache their views in a Holder stored as the tag.
        // Recycled rows reuse that Holder and skip the lookups.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_resultlist, null);
            holder.loutResultListRaw = convertView.findViewById(R.id.loutResultListRaw);
            holder.imgShape = convertView.findViewById(R.id.imgShape);
            holder.txtShapeStoneNo = convertView.findViewById(R.id.txtShapeStoneNo);
            holder.txtCaratVal = convertView.findViewById(R.id.txtCaratVal);
            holder.txtStatus = convertView.findViewById(R.id.txtStatus);
            holder.txtCutPolishSymVal = convertView.findViewById(R.id.txtCutPolishSymVal);
            holder.txtRapTitle = convertView.findViewById(R.id.txtRapTitle);
            holder.txtRapPrice = convertView.findViewById(R.id.txtRapPrice);
            holder.txtDisc = convertView.findViewById(R.id.txtDisc);
            holder.txtPricePerCts = convertView.findViewById(R.id.txtPricePerCts);
            holder.txtAmount = convertView.findViewById(R.id.txtAmount);
            holder.imgDetail = convertView.findViewById(R.id.imgDetail);
            holder.imgLocation = convertView.findViewById(R.id.imgLocation);
            holder.txtAmt = convertView.findViewById(R.id.txtAmt);
            holder.txtPrice = convertView.findViewById(R.id.txtPrice);
            holder.txtMeas = convertView.findViewById(R.id.txtMeas);
            holder.txtTable = convertView.findViewById(R.id.txtTable);
            holder.txtDepth = convertView.findViewById(R.id.txtDepth);
            holder.txtLandW = convertView.findViewById(R.id.txtLandW);

            // The detail icon is hidden once, at creation, and nothing here shows it again, so
            // recycled rows keep it hidden.
            holder.imgDetail.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (globalClass.isEmpty(element.getImagePath())) {
            // Cancelling first stops an earlier load for a recycled row from landing after the
            // image is cleared.
            Picasso.with(activity).cancelRequest(holder.imgShape);
            holder.imgShape.setImageResource(0);
        } else {
            Picasso.with(activity).load(element.getImagePath()).into(holder.imgShape);
        }
        holder.txtShapeStoneNo.setText(element.getSTONE_NO());
        // Carat is shown with two decimals, followed by colour, clarity and lab, with three spaces
        // between each.
        holder.txtCaratVal.setText(globalClass.setTwoPointDecimalFormatter(element.getCARAT()) + "   " + element.getCOLOR_CODE() + "   " + element.getCLARITY_CODE() + "   " + element.getLAB());
        holder.txtCutPolishSymVal.setText(element.getCUT_CODE() + "   " + element.getPOLISH_CODE() + "   " + element.getSYMMETRY_CODE() + "   " + element.getFLUORESCENCE_CODE());
        globalClass.setRapTitle(activity, holder.txtRapTitle, loginSavedData.getCURCODE());
        // Only USD and INR set these labels; any other currency leaves the text the row already
        // had, from the layout or from an earlier bind.
        if (loginSavedData.getCURCODE().equals("USD")) {
            holder.txtPrice.setText(activity.getResources().getString(R.string.Price));
            holder.txtAmt.setText(activity.getResources().getString(R.string.Amt_Dollar));
        } else if (loginSavedData.getCURCODE().equals("INR")) {
            holder.txtPrice.setText(activity.getResources().getString(R.string.Price_INR));
            holder.txtAmt.setText(activity.getResources().getString(R.string.Amt_INR));

        }
        holder.txtRapPrice.setText(element.getRAPDISPLAY());
        // The discount uses the two-decimal formatter, while price per carat and amount use
        // setDecimalFormatter.
        holder.txtDisc.setText(globalClass.setTwoPointDecimalFormatter(element.getOFFER_DISCOUNT()));
        holder.txtPricePerCts.setText(globalClass.setDecimalFormatter(element.getOFFER_PRICEPERCRT()));
        holder.txtAmount.setText(globalClass.setDecimalFormatter(element.getOFFER_AMOUNT()));

        // The status badge is coloured from the element's COLOR when present, else a fixed colour
        // per status. Statuses other than PENDING and COMPLETED show no badge, as on a new row.
        if (element.getSTONESTATUS().equals("PENDING")) {
            new PVViewCorner().setCorner(holder.txtStatus, !globalClass.isEmpty(element.getCOLOR()) ? Color.parseColor(element.getCOLOR()) : activity.getResources().getColor(R.color.C_2dc0c5), 0, PVViewCorner.CornerTypeEnum.C_ALL);
            holder.txtStatus.setText("P");
        } else if (element.getSTONESTATUS().equals("COMPLETED")) {
            new PVViewCorner().setCorner(holder.txtStatus, !globalClass.isEmpty(element.getCOLOR()) ? Color.parseColor(element.getCOLOR()) : activity.getResources().getColor(R.color.C_2BAC00), 0, PVViewCorner.CornerTypeEnum.C_ALL);
            holder.txtStatus.setText("C");
        } else {
            // Clearing the background and the text removes a badge that a recycled row may still
            // carry.
            holder.txtStatus.setBackground(null);
            holder.txtStatus.setText("");
        }
        holder.txtMeas.setText(element.getMeas());
        // Marquee scrolling runs only on a selected, single-line view, so all three settings are
        // needed for long measurements to scroll.
        holder.txtMeas.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.txtMeas.setSelected(true);
        holder.txtMeas.setSingleLine(true);
        holder.txtTable.setText(element.getTABLEDIAMETERPER());
        holder.txtDepth.setText(element.getTOTALDEPTHPER());
        holder.txtLandW.setText(element.getLW());
        if (globalClass.isEmpty(element.getFlagImage())) {
            // The same cancel-then-clear as for the shape image, so a recycled row never shows
            // another stone's flag.
            Picasso.with(activity).cancelRequest(holder.imgLocation);
            holder.imgLocation.setImageResource(0);
        } else {
            Picasso.with(activity).load(element.getFlagImage()).into(holder.imgLocation);
        }
        holder.loutResultListRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In MY_OFFER_DETAIL navigation the rows are display-only, and taps change
                // nothing.
                switch (navigationType) {
                    case MY_OFFER_DETAIL:
                        break;
                    default:
                        if (isEnableClick) {
                            LinearLayout loutResultList = (LinearLayout) v;
                            // The selected flag was set at bind time from sparseArray, so it
                            // mirrors whether this position is in the selection.
                            if (!loutResultList.isSelected()) {
                                loutResultList.setSelected(true);
                                sparseArray.put(pos, true);
                                loutResultList.setBackgroundColor(activity.getResources().getColor(R.color.C_90CAF9));
                            } else {
                                loutResultList.setSelected(false);
                                sparseArray.delete(pos);
                                loutResultList.setBackgroundColor(activity.getResources().getColor(R.color.White));
                            }
                            // Built after the selection has changed, with the same list and array,
                            // so it works on the new selection.
                            new SummaryCalculation(activity, arrList, sparseArray);
                        }
                        break;
                }
            }
        });
        // Brings the row back in line with sparseArray, which matters for recycled views that
        // showed another position. Deselected positions are deleted, so the array keeps only true
        // entries.
        if (sparseArray.get(pos, false)) {
            sparseArray.put(pos, true);
            holder.loutResultListRaw.setBackgroundColor(activity.getResources().getColor(R.color.C_90CAF9));
            holder.loutResultListRaw.setSelected(true);
        } else {
            sparseArray.delete(pos);
            holder.loutResultListRaw.setSelected(false);
            holder.loutResultListRaw.setBackgroundColor(activity.getResources().getColor(R.color.White));
        }
        return convertView;
    }

    /**
     * Caches a row's child views, so getView looks them up once per inflated row.
     */
    public class Holder {
        private LinearLayout loutResultListRaw;
        private LinearLayout loutStatus;
        private PVCustomFontTextView txtShapeStoneNo, txtCaratVal, txtStatus, txtCutPolishSymVal, txtRapTitle, txtRapPrice, txtDisc, txtPricePerCts, txtAmount, txtAmt, txtPrice, txtMeas, txtTable, txtDepth, txtLandW;
        private ImageView imgShape, imgDetail, imgLocation;
    }
}
