/*
 * Shows a list of parameter-value tiles, each with an image and a code, and lets the user switch
 * any number of them on and off. The selection lives in mapSelect, keyed by adapter position, and
 * every bind reads it to style the tile as selected or not. Each click updates the map, rebinds
 * all rows and rebuilds selectedItems. That public field holds an XML fragment listing the ids and
 * codes of the selected elements, for the host to read.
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

import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiamondImageAdapter extends RecyclerView.Adapter<DiamondImageAdapter.MyViewHolder> {
    private List<Element> arrList;
    /**
     * Holds only true entries: a position is put on selection and removed on deselection. Keys are
     * positions, so they stay valid only while arrList keeps its order.
     */
    public Map<Integer, Boolean> mapSelect = new HashMap<>();
    private Activity activity;
    private GlobalClass globalClass;
    /**
     * Empty string when nothing is selected, otherwise the XML built by getSelected_Items; it is
     * refreshed on each bind and each click.
     */
    public String selectedItems = "";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout loutShapeRaw;
        public ImageView imgShapeRaw;
        public TextView txtShapeRaw;

        public MyViewHolder(View rowView) {
            super(rowView);
            loutShapeRaw = rowView.findViewById(R.id.loutShapeRaw);
            imgShapeRaw = rowView.findViewById(R.id.imgShapeRaw);
            txtShapeRaw = rowView.findViewById(R.id.txtShapeRaw);

        }
    }

    public DiamondImageAdapter(Activity activity, List<Element> arrList) {
        this.activity = activity;
        this.arrList = arrList;
        globalClass = new GlobalClass();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rawView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_diamondimage, null);
        MyViewHolder viewHolder = new MyViewHolder(rawView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {
        final Element element = arrList.get(pos);

        // With no image path, resource 0 clears whatever a recycled holder showed before.
        if (globalClass.isEmpty(element.getImagePath())) {
            holder.imgShapeRaw.setImageResource(0);
        } else {
            // Spaces in the path are encoded as %20 so the URL can load.
            Picasso.with(activity).load(element.getImagePath().replace(" ", "%20")).into(holder.imgShapeRaw, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        }
        holder.txtShapeRaw.setText(element.getParametervalue_code());

        holder.loutShapeRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout loutShapeRaw = v.findViewById(R.id.loutShapeRaw);
                ImageView imgShapeRaw = v.findViewById(R.id.imgShapeRaw);
                TextView txtShapeRaw = v.findViewById(R.id.txtShapeRaw);
                // The tile's selected flag was set at bind time from mapSelect, so it tells which
                // way to toggle.
                if (v.isSelected()) {
                    mapSelect.remove(pos);
                } else {
                    mapSelect.put(pos, true);
                }
                // Rebinding all rows redraws this tile's colours from the updated map.
                notifyDataSetChanged();
                selectedItems = getSelected_Items();
            }
        });
        selectedItems = getSelected_Items();
        // containsKey comes first, so get never hands back a null to unbox.
        if (mapSelect.containsKey(pos) && mapSelect.get(pos)) {
            mapSelect.put(pos, true);
            holder.loutShapeRaw.setSelected(true);
            holder.imgShapeRaw.setColorFilter(activity.getResources().getColor(R.color.White));
            holder.txtShapeRaw.setTextColor(activity.getResources().getColor(R.color.White));
            holder.loutShapeRaw.setBackgroundResource(R.drawable.bg_search_raw_selected);

        } else {
            mapSelect.remove(pos);
            holder.loutShapeRaw.setSelected(false);
            holder.imgShapeRaw.setColorFilter(activity.getResources().getColor(R.color.Black));
            holder.txtShapeRaw.setTextColor(activity.getResources().getColor(R.color.C_464646));
            holder.loutShapeRaw.setBackgroundResource(R.drawable.bg_search_raw_unselected);
        }
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    // Builds the search parameter XML for the selected items, or "" when nothing is selected
    private String getSelected_Items() {
        // Visits positions in list order, so the ids and codes come out in the same order as the
        // tiles.
        String output = "";
        StringBuffer codeBuff = new StringBuffer();
        StringBuffer nameBuff = new StringBuffer();
        for (int i = 0; i < arrList.size(); i++) {
            if (mapSelect.containsKey(i) && mapSelect.get(i)) {
                // Each id and code gets a leading comma; substring(1) below drops the first one.
                codeBuff.append("," + arrList.get(i).getParametervalue_id());
                nameBuff.append("," + arrList.get(i).getParametervalue_code());
            }
        }
        if (codeBuff.length() != 0) {
            // Example: positions 1 and 3 selected, with ids 5 and 9, give codeBuff ",5,9" and a
            // Parametervalue_id of 5,9. The parameter type comes from the first element, so the
            // whole list is treated as one parameter type.
            output = "<MST_Parameter_For_Search_Result>" +

                    "<Parametertype_id>" + arrList.get(0).getParametertype_id() + "</Parametertype_id>" +
                    "<Parametertype>" + arrList.get(0).getParametertype() + "</Parametertype>" +
                    "<Parametervalue_id>" + codeBuff.toString().substring(1) + "</Parametervalue_id>" +
                    "<Parametervalue_code>" + nameBuff.toString().substring(1) + "</Parametervalue_code>" +
                    "<FromValue>" + "FALSE" + "</FromValue>" +
                    "<ToValue>" + "FALSE" + "</ToValue>" +
                    "</MST_Parameter_For_Search_Result>";
        }
        selectedItems = output;
        return output;
    }
}
