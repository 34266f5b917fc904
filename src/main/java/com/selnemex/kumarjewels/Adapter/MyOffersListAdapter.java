/*
 * Lists the user's offers in a RecyclerView, one card per offer with its number, piece count,
 * status, total carat, date and amount. The status appears twice: as text coloured by status, and
 * as a badge whose colour may come from the offer data. Tapping the detail icon opens
 * MyOfferDetailActivity with the whole offer element attached to the intent.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.MyOfferDetailActivity;
import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.util.List;

public class MyOffersListAdapter extends RecyclerView.Adapter<MyOffersListAdapter.MyViewHolder> {
    private List<Element> arrList;
    private Activity activity;
    /**
     * Supplies the isEmpty check and the number formatters used while binding.
     */
    private GlobalClass globalClass = new GlobalClass();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout loutMyOrderRaw;
        public TextView txtOfferNo, txtTotalPcs, txtStatus, txtTotalCarat, txtOfferDate, txtTotalAmount, txtStatus1;
        public ImageView imgDetail;

        public MyViewHolder(View rowView) {
            super(rowView);
            loutMyOrderRaw = rowView.findViewById(R.id.loutMyOrderRaw);
            txtOfferNo = rowView.findViewById(R.id.txtOfferNo);
            txtTotalPcs = rowView.findViewById(R.id.txtTotalPcs);
            txtStatus = rowView.findViewById(R.id.txtStatus);
            txtTotalCarat = rowView.findViewById(R.id.txtTotalCarat);
            txtOfferDate = rowView.findViewById(R.id.txtOfferDate);
            txtTotalAmount = rowView.findViewById(R.id.txtTotalAmount);
            txtStatus1 = rowView.findViewById(R.id.txtStatus1);
            imgDetail = rowView.findViewById(R.id.imgDetail);
        }
    }

    public MyOffersListAdapter(Activity activity, List<Element> arrList) {
        this.activity = activity;
        this.arrList = arrList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rawView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_myoffer, null);
        MyViewHolder viewHolder = new MyViewHolder(rawView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below can capture this row's element.
        final Element arrItem = arrList.get(position);
        // The badge colour comes from WEBSTATUSCOLORCODE when present, else a fixed colour per
        // status; other statuses get the layout's colour back. Color.parseColor throws on a
        // non-empty value it cannot parse.
        if (arrItem.getSTATUS().equals("PENDING")) {
            new PVViewCorner().setCorner(holder.txtStatus1, !globalClass.isEmpty(arrItem.getWEBSTATUSCOLORCODE()) ? Color.parseColor(arrItem.getWEBSTATUSCOLORCODE()) : activity.getResources().getColor(R.color.C_2dc0c5), 0, PVViewCorner.CornerTypeEnum.C_ALL);
        } else if (arrItem.getSTATUS().equals("COMPLETED")) {
            new PVViewCorner().setCorner(holder.txtStatus1, !globalClass.isEmpty(arrItem.getWEBSTATUSCOLORCODE()) ? Color.parseColor(arrItem.getWEBSTATUSCOLORCODE()) : activity.getResources().getColor(R.color.C_2BAC00), 0, PVViewCorner.CornerTypeEnum.C_ALL);
        } else {
            holder.txtStatus1.setBackgroundColor(activity.getResources().getColor(R.color.C_2dc0c5));
        }
        // Each label comes from a string resource and is joined to its value with " : ".
        holder.txtOfferNo.setText(activity.getResources().getString(R.string.Offer_No) + " : " + arrItem.getOfferno());
        holder.txtTotalPcs.setText(activity.getResources().getString(R.string.Pcs) + " : " + arrItem.getTotalstone());
        // The raw status is shown first so values other than PENDING and COMPLETED still appear,
        // in the layout's text colour.
        holder.txtStatus.setText(arrItem.getSTATUS());
        // Only PENDING and COMPLETED get their own text colour; every other status is set to
        // C_323232, so a recycled row drops an earlier status colour.
        if (arrItem.getSTATUS().equals("PENDING")) {
            holder.txtStatus.setTextColor(activity.getResources().getColor(R.color.C_2dc0c5));
            holder.txtStatus.setText("PENDING");
        } else if (arrItem.getSTATUS().equals("COMPLETED")) {
            holder.txtStatus.setTextColor(activity.getResources().getColor(R.color.C_2BAC00));
            holder.txtStatus.setText("COMPLETED");
        } else {
            holder.txtStatus.setTextColor(activity.getResources().getColor(R.color.C_323232));
        }
        // The total carat uses two decimals, and the amount uses setDecimalFormatter.
        holder.txtTotalCarat.setText(activity.getResources().getString(R.string.Carat) + " : " + globalClass.setTwoPointDecimalFormatter(arrItem.getTotalcarat()));
        holder.txtOfferDate.setText(activity.getResources().getString(R.string.Date) + " : " + arrItem.getOfferdate());
        holder.txtTotalAmount.setText(activity.getResources().getString(R.string.Amt) + " : " + globalClass.setDecimalFormatter(arrItem.getOfferamount()));
        // The listener is set again on each bind, so a recycled holder opens the offer now at its
        // position, not the one it showed before.
        holder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Element itself travels in the intent under the key OfferItem, and
                // MyOfferDetailActivity must read it by that name.
                activity.startActivity(new Intent(activity, MyOfferDetailActivity.class).putExtra("OfferItem", arrItem));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }
}
