/*
 * Shows a list of purchase orders in a RecyclerView, one raw_mypurchase row per Element, with
 * order number, piece count, status, carats, date and net amount. The caller's list is kept as
 * given, not copied: getItemCount reports its size and onBindViewHolder reads the item at each
 * position. The status text and badge are coloured for the two known statuses, with a fallback for
 * any other. Tapping a row's detail icon opens MyPurchaseDetailActivity with that row's Element.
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

import com.selnemex.kumarjewels.Activity.MyPurchaseDetailActivity;
import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.util.List;

public class MyPurchaseAdapter extends RecyclerView.Adapter<MyPurchaseAdapter.MyViewHolder> {

    private Activity activity;
    private List<Element> arrList;
    /**
     * Used only for the empty check on the colour code and for formatting carats and amount.
     */
    private GlobalClass globalClass = new GlobalClass();

    /**
     * Looks up each row's views once, when the row is inflated, so binding a recycled row does not
     * search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout loutMyOrderRaw;
        public TextView txtOrderNo, txtTotalPcs, txtStatus, txtTotalCarat, txtOrderDate, txtTotalAmount, txtStatus1;
        public ImageView imgDetail;

        public MyViewHolder(View view) {
            super(view);
            loutMyOrderRaw = view.findViewById(R.id.loutMyOrderRaw);
            txtOrderNo = view.findViewById(R.id.txtOrderNo);
            txtTotalPcs = view.findViewById(R.id.txtTotalPcs);
            txtStatus = view.findViewById(R.id.txtStatus);
            txtTotalCarat = view.findViewById(R.id.txtTotalCarat);
            txtOrderDate = view.findViewById(R.id.txtOrderDate);
            txtTotalAmount = view.findViewById(R.id.txtTotalAmount);
            txtStatus1 = view.findViewById(R.id.txtStatus1);
            imgDetail = view.findViewById(R.id.imgDetail);
        }
    }

    public MyPurchaseAdapter(Activity activity, List<Element> arrList) {
        this.activity = activity;
        this.arrList = arrList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row root's layout_* attributes are not applied against the
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_mypurchase, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final Element arrItem = arrList.get(position);
        // "PENDING" and "COMPLETED" restyle txtStatus1; any other status gets the layout's badge
        // colour back, so a recycled row does not keep the last one. A null status throws here.
        if (arrItem.getSTATUS().equals("PENDING")) {
            // A non-empty server colour code wins over the per-status default, but
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a code with no leading '#'.
            new PVViewCorner().setCorner(holder.txtStatus1, !globalClass.isEmpty(arrItem.getWEBSTATUSCOLORCODE()) ? Color.parseColor(arrItem.getWEBSTATUSCOLORCODE()) : activity.getResources().getColor(R.color.C_2dc0c5), 0, PVViewCorner.CornerTypeEnum.C_ALL);
        } else if (arrItem.getSTATUS().equals("COMPLETED")) {
            new PVViewCorner().setCorner(holder.txtStatus1, !globalClass.isEmpty(arrItem.getWEBSTATUSCOLORCODE()) ? Color.parseColor(arrItem.getWEBSTATUSCOLORCODE()) : activity.getResources().getColor(R.color.C_2BAC00), 0, PVViewCorner.CornerTypeEnum.C_ALL);
        } else {
            holder.txtStatus1.setBackgroundColor(activity.getResources().getColor(R.color.C_2dc0c5));
        }
        // Each label comes from string resources and is joined to its value with " : ", for
        // example "Order No : " followed by the order number.
        holder.txtOrderNo.setText(activity.getResources().getString(R.string.Order_No) + " : " + arrItem.getORDER_NO());
        holder.txtTotalPcs.setText(activity.getResources().getString(R.string.Pcs) + " : " + arrItem.getTOTAL_STONES());
        // Other statuses show their raw text in the layout's text colour; the two known statuses
        // below override both text and colour.
        holder.txtStatus.setText(arrItem.getSTATUS());
        if (arrItem.getSTATUS().equals("PENDING")) {
            holder.txtStatus.setTextColor(activity.getResources().getColor(R.color.C_2dc0c5));
            holder.txtStatus.setText("PENDING");
        } else if (arrItem.getSTATUS().equals("COMPLETED")) {
            holder.txtStatus.setTextColor(activity.getResources().getColor(R.color.C_2BAC00));
            holder.txtStatus.setText("COMPLETED");
        } else {
            holder.txtStatus.setTextColor(activity.getResources().getColor(R.color.C_323232));
        }
        // Carats and net amount go through separate GlobalClass formatters, so they can be
        // formatted differently.
        holder.txtTotalCarat.setText(activity.getResources().getString(R.string.Carat) + " : " + globalClass.setTwoPointDecimalFormatter(arrItem.getTOTAL_CARATS()));
        holder.txtOrderDate.setText(activity.getResources().getString(R.string.Date) + " : " + arrItem.getORDER_DATE());
        holder.txtTotalAmount.setText(activity.getResources().getString(R.string.Amt) + " : " + globalClass.setDecimalFormatter(arrItem.getNETAMOUNT()));

        // The listener is set again on every bind, so a recycled row opens the Element it now
        // shows and not an earlier one.
        holder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtra accepts the Element only as a Serializable or Parcelable, and the
                // detail screen must read it back under the same "PurchaseItem" key.
                activity.startActivity(new Intent(activity, MyPurchaseDetailActivity.class).putExtra("PurchaseItem", arrItem));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }
}
