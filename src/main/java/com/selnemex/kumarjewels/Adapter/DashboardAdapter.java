/*
 * Shows dashboard entries in a RecyclerView, each with an icon, a title and an optional count
 * badge, and routes taps on them. onBindViewHolder fills a row from its E_Navigation and sets a
 * click listener. The listener maps the entry's raw id to a NavigationType, reports it to the
 * supplied callback, and then opens either the terms screen for bid entries or a fragment through
 * GoToFragment.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.TermsAndConditionPreBidActivity;
import com.selnemex.kumarjewels.Custom.PVCustomFontTextView;
import com.selnemex.kumarjewels.Global.Element_All.E_Navigation;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GoToFragment;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.MyViewHoler> {

    private List<E_Navigation> arrList;
    private Activity activity;
    private Interface_Kumar.OnDashboardRawClickInterface onDashboardRawClickInterface;

    public DashboardAdapter(Activity activity, List<E_Navigation> arrList, Interface_Kumar.OnDashboardRawClickInterface onDashboardRawClickInterface){
        this.arrList=arrList;
        this.activity=activity;
        this.onDashboardRawClickInterface=onDashboardRawClickInterface;

    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_dashboard_adapter,null);
        return new MyViewHoler(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoler holder, int position) {
        final E_Navigation arrItem=arrList.get(position);

        // The icon string holds a drawable resource id as decimal text; an empty or null icon
        // clears the image.
        if(arrItem.getImageIcon()!= null && !arrItem.getImageIcon().isEmpty()){
            holder.imgIcon.setImageResource(Integer.parseInt(arrItem.getImageIcon()));
        }else{
            holder.imgIcon.setImageResource(0);
        }

        String counter= "";
        // The badge shows a count only when it parses to a positive integer. A value of 0, a
        // negative number, empty text or text that fails to parse leaves counter empty, and the
        // exception path keeps the initial empty string.
        try {
            if(arrItem.getTotalCounter() != null && !arrItem.getTotalCounter().isEmpty() && Integer.parseInt(arrItem.getTotalCounter()) > 0){
                counter=arrItem.getTotalCounter();
            }else{
                counter="";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty counter also drops the badge background, so no empty bubble is drawn.
        holder.txtCounter.setBackgroundResource(!counter.isEmpty() ? R.drawable.bg_dashboard_counter : android.R.color.transparent);
        holder.txtCounter.setText(counter);
        holder.txtTitle.setText(arrItem.getTitle());
        holder.loutDashboardRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The raw id is upper-cased before the NavigationType lookup, and the callback is
                // told before any navigation starts.
                Enum_Kumar.NavigationType navigationType= Enum_Kumar.NavigationType.getStringToNavigationType(arrItem.getRawId().toUpperCase());
                onDashboardRawClickInterface.onDashboardRawClick(navigationType);

                switch (navigationType) {
                    // PRE_BID and BID go through the terms screen, which receives the type under
                    // the extra key NavigationType; every other type opens directly as a fragment.
                    case PRE_BID:
                    case BID:
                        activity.startActivity(new Intent(activity, TermsAndConditionPreBidActivity.class).putExtra("NavigationType", navigationType));
                        break;
                    default: new GoToFragment().goFragment(activity, navigationType);
                        break;
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return arrList.size();
    }

    public class MyViewHoler extends RecyclerView.ViewHolder {
        public RelativeLayout loutDashboardRaw;
        public ImageView imgIcon;
        public PVCustomFontTextView txtTitle,txtCounter;


        public MyViewHoler(View itemView) {
            super(itemView);
            loutDashboardRaw = itemView.findViewById(R.id.loutDashboardRaw);
            imgIcon=itemView.findViewById(R.id.imgIcon);
            txtTitle=itemView.findViewById(R.id.txtTitle);
            txtCounter=itemView.findViewById(R.id.txtCounter);

        }
    }
}
