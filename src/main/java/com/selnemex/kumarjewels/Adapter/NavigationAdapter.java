/*
 * Shows navigation menu entries, each an icon and a title, in a RecyclerView. Tapping an entry
 * maps its raw id to a NavigationType. That type goes first to the host's click callback and then
 * to GoToFragment, which gets the activity to switch the screen.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Global.Element_All.E_Navigation;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GoToFragment;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.MyViewHolder> {

    private Activity activity;
    private List<E_Navigation> arrList;
    /**
     * Supplied by the host and called on every tap before the fragment changes, so it must not be
     * null.
     */
    private Interface_Kumar.OnNavigationOrFooterClickInterface onNavigationOrFooterClickInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout loutNavRaw;
        public ImageView imgIcon;
        public TextView txtTitle;

        public MyViewHolder(View view) {
            super(view);
            loutNavRaw = view.findViewById(R.id.loutNavRaw);
            imgIcon = view.findViewById(R.id.imgIcon);
            txtTitle = view.findViewById(R.id.txtTitle);

        }
    }

    public NavigationAdapter(Activity activity, List<E_Navigation> arrList, Interface_Kumar.OnNavigationOrFooterClickInterface onNavigationOrFooterClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.onNavigationOrFooterClickInterface = onNavigationOrFooterClickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_navigation, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final E_Navigation arrItem = arrList.get(position);
        // The icon is held as a drawable resource id in string form
        if (!arrItem.getImageIcon().isEmpty()) {
            // Integer.parseInt throws NumberFormatException if the string is not a whole number.
            // The empty branch passes 0, which clears the image so a recycled row does not keep
            // the last icon.
            holder.imgIcon.setImageResource((Integer.parseInt(arrItem.getImageIcon())));
        } else {
            holder.imgIcon.setImageResource(0);
        }
        holder.txtTitle.setText(arrItem.getTitle());
        holder.loutNavRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper-casing first means ids that differ only in letter case resolve to the same
                // NavigationType.
                Enum_Kumar.NavigationType navigationType = Enum_Kumar.NavigationType.getStringToNavigationType(arrItem.getRawId().toUpperCase());
                // The host is told before navigation, so any state it updates is already in place
                // when GoToFragment runs.
                onNavigationOrFooterClickInterface.onNavOrFooterClick(navigationType);
                new GoToFragment().goFragment(activity, navigationType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }
}
