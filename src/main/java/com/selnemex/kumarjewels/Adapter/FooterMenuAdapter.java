/*
 * Binds footer menu entries, each an icon and a title, into a RecyclerView. A tap on an entry
 * becomes an AddRemoveType, which is handed to the host's OnFooterMenuClickInterface. Before the
 * lookup, the entry's footer id string is brought into the enum's naming form.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Global.Element_All.E_FooterMenu;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.List;

public class FooterMenuAdapter extends RecyclerView.Adapter<FooterMenuAdapter.MyViewHolder> {
    private List<E_FooterMenu> arrList;
    private Activity activity;
    private Interface_Kumar.OnFooterMenuClickInterface onFooterMenuClickInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout loutFooterMenuRaw;
        public ImageView imgFooterMenuImg;
        public TextView txtFooterMenuTxt;
        public View viewFooterMenu;

        public MyViewHolder(View rowView) {
            super(rowView);
            loutFooterMenuRaw = rowView.findViewById(R.id.loutFooterMenuRaw);
            imgFooterMenuImg = rowView.findViewById(R.id.imgFooterMenuImg);
            txtFooterMenuTxt = rowView.findViewById(R.id.txtFooterMenuTxt);
            viewFooterMenu = rowView.findViewById(R.id.viewFooterMenu);
        }
    }

    public FooterMenuAdapter(Activity activity, List<E_FooterMenu> arrList, Interface_Kumar.OnFooterMenuClickInterface onFooterMenuClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.onFooterMenuClickInterface = onFooterMenuClickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rawView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_footermenu, null);
        MyViewHolder viewHolder = new MyViewHolder(rawView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final E_FooterMenu arrItem = arrList.get(position);

        // IMGPATH holds a drawable resource id as a decimal string, and Integer.parseInt throws
        // NumberFormatException if it is not numeric. A null or empty path falls back to resource
        // 0, which clears the icon on a reused holder.
        if (arrItem.getIMGPATH() != null && !arrItem.getIMGPATH().isEmpty()) {
            holder.imgFooterMenuImg.setImageResource(Integer.parseInt(arrItem.getIMGPATH()));
        } else {
            holder.imgFooterMenuImg.setImageResource(0);
        }
        holder.txtFooterMenuTxt.setText(arrItem.getTITLE());
        holder.loutFooterMenuRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is uppercased and its spaces become underscores, so "my list" becomes
                // "MY_LIST" before getStringToAddRemoveType maps it to an enum value. A null
                // FOOTERMENUID throws here.
                Enum_Kumar.AddRemoveType addRemoveType = Enum_Kumar.AddRemoveType.getStringToAddRemoveType(arrItem.getFOOTERMENUID().toUpperCase().replaceAll(" ", "_"));
                // The host decides what the tap does; the adapter keeps no state about it.
                onFooterMenuClickInterface.onFooterMenuClick(addRemoveType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }
}
