/*
 * Shows the compared diamonds as one cell each. A cell holds the stone number as an underlined
 * button and the still image loaded by Picasso. Tapping the number opens DiamondDetailActivity
 * with two extras: the whole element serialized to JSON by Gson, and the stone number. A missing
 * or failed still image falls back to the noimages drawable.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.DiamondDetailActivity;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class DiamondCompareStoneNoAdapter extends RecyclerView.Adapter<DiamondCompareStoneNoAdapter.MyViewHolder> {

    Activity activity;
    List<Element> arrList;
    private Map<String, Boolean> mapSelect;
    GlobalClass globalClass = new GlobalClass();
    /**
     * The element list and the selection map are both held by reference as given.
     */
    public DiamondCompareStoneNoAdapter(Activity activity, List<Element> arrList, Map<String, Boolean> mapSelect) {
        this.activity = activity;
        this.arrList = arrList;
        this.mapSelect = mapSelect;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_compare_stoneno,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Element arrItem = arrList.get(position);
        holder.txtStoneNo.setText(arrItem.getSTONE_NO());
        // OR-ing in the underline flag keeps the view's other paint flags; binding a recycled
        // holder again just sets the same flag.
        holder.txtStoneNo.setPaintFlags(holder.txtStoneNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.txtStoneNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click listener captures this position's element, so a recycled holder opens
                // the diamond it was last bound to.
                Intent intent = new Intent(activity, DiamondDetailActivity.class);
                // The detail screen receives the element as JSON under diamondData and the stone
                // number under StoneNo.
                intent.putExtra("diamondData", new Gson().toJson(arrItem));
                intent.putExtra("StoneNo",arrItem.getSTONE_NO());
                activity.startActivity(intent);
                Log.e("stone",""+arrItem.getSTONE_NO());
                

            }
        });
        // The still image is loaded without encoding spaces, unlike the pager adapters. On error,
        // or with no still image, the noimages drawable replaces whatever the recycled holder showed.
        if (globalClass.isEmpty(arrItem.getStillImage())) {
            // Cancelling stops an earlier request for this recycled view from finishing later and
            // covering the placeholder.
            Picasso.with(activity).cancelRequest(holder.imgShape);
            holder.imgShape.setImageResource(R.drawable.noimages);
            return;
        }
        Picasso.with(activity).load(arrItem.getStillImage()).into(holder.imgShape, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // A failed load also falls back to noimages, so a broken URL never leaves the
                // previous row's picture visible.
                holder.imgShape.setImageResource(R.drawable.noimages);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per element in the given list.
        return arrList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout loutStoneNo;
        public Button txtStoneNo;
        public ImageView imgShape;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            loutStoneNo = itemView.findViewById(R.id.loutStoneNo);
            txtStoneNo = itemView.findViewById(R.id.txtStoneNo);
            imgShape = itemView.findViewById(R.id.imgShape);

        }
    }
}
