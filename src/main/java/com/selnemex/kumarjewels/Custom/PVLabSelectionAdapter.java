/*
 * Shows a row of selectable lab-parameter chips, each with an optional image and a code label, and
 * reports the chosen set to a listener as one XML fragment. mapSelect, keyed by adapter position,
 * holds all selection state. A click edits the map, calls notifyDataSetChanged, and the rebind
 * redraws every chip from it. When limitSelectionFlag is set, selecting a chip at or after the
 * highest selected position also selects every chip in between. getSelected_Items turns the map
 * into the XML that is passed to onRawClick and stored in selectedItems.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PVLabSelectionAdapter extends RecyclerView.Adapter<PVLabSelectionAdapter.MyViewHolder> {

    private Activity activity;
    /**
     * Kept by reference. getSelected_Items reads the parameter type from the first element only,
     * so every element is expected to carry the same type.
     */
    private List<Element> arrList;
    private GlobalClass globalClass;
    /**
     * Latest XML from getSelected_Items, or empty text when nothing is selected. A deselect click
     * clears it before the rebind rebuilds it.
     */
    public String selectedItems = "";
    private boolean limitSelectionFlag=false;
    public int minPos = 0, maxPos = 0;
    private Interface_Kumar.OnSearchClickRawInterface onSearchClickRawInterface;
    /**
     * Maps a position to its selected flag. Binding removes any position not marked true, so a
     * missing key means unselected.
     */
    public Map<Integer, Boolean> mapSelect = new HashMap<>();

    public PVLabSelectionAdapter(Activity activity, List<Element> arrList, boolean limitSelectionFlag, Interface_Kumar.OnSearchClickRawInterface onSearchClickRawInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.limitSelectionFlag=limitSelectionFlag;
        this.onSearchClickRawInterface = onSearchClickRawInterface;
        globalClass = new GlobalClass();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_lab, null));

        // Spread up to five items evenly across the screen width
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        if (arrList.size() <= 5) {
            // With five or fewer items, integer division splits the screen width less the 7dp
            // inset into equal slots. For example, a 1080 px screen with a 21 px inset and 4 items
            // gives (1080 - 21) / 4 = 264 px per slot. The container then loses the 5dp dimension
            // as a gap.
            int w = (width - activity.getResources().getDimensionPixelSize(R.dimen.DP_7dp)) / arrList.size();
            holder.txtRaw.setPadding(0, 0, 0, 0);
            holder.container.getLayoutParams().width = w - activity.getResources().getDimensionPixelSize(R.dimen.DP_5dp);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int Pos) {

        final Element Ele = arrList.get(Pos);
        Log.i("LAB IMAGE : ", "P     " + Ele.getParametervalue_code() + "     " + Ele.getImagePath());

        if (globalClass.isEmpty(Ele.getImagePath())) {
            holder.imgLab.setVisibility(View.GONE);
        }
        else {
            holder.imgLab.setVisibility(View.VISIBLE);
            // Spaces in the path become %20 so the URL loads. Both Picasso callbacks are empty, so
            // a failed load is not reported.
            Picasso.with(activity).load(Ele.getImagePath().replace(" ", "%20")).into(holder.imgLab, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        }

        // A chip whose code is HRD shows only its image. Every other code shows its text.
        if (Ele.getParametervalue_code().equals("HRD")) {
            holder.txtRaw.setVisibility(View.GONE);
        } else {
            holder.txtRaw.setVisibility(View.VISIBLE);
            holder.txtRaw.setText(Ele.getParametervalue_code());
        }

        // State comes from mapSelect, never from the recycled view. The else branch drops entries
        // whose flag is false.
        if (mapSelect.containsKey(Pos) && mapSelect.get(Pos)) {
            mapSelect.put(Pos, true);
            holder.container.setSelected(true);
            holder.txtRaw.setTextColor(activity.getResources().getColor(R.color.White));
            holder.container.setBackgroundResource(R.drawable.bg_search_raw_selected);
        } else {
            mapSelect.remove(Pos);
            holder.container.setSelected(false);
            holder.txtRaw.setTextColor(activity.getResources().getColor(R.color.C_464646));
            holder.container.setBackgroundResource(R.drawable.bg_search_raw_unselected);
        }
        selectedItems = getSelected_Items();
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> keyList = new ArrayList<>();
                // The selected state set during the last bind decides whether this click
                // deselects. A deselect removes only this position, so chips filled in by a range
                // stay selected.
                if (v.isSelected()) {
                    selectedItems = "";
                    mapSelect.remove(Pos);
                    minPos = maxPos;
                } else {
                    v.setSelected(true);

                    // Limit Selection Code: Start
                    if (limitSelectionFlag) {
                        int posx = Pos;
                        for (Map.Entry<Integer, Boolean> entry : mapSelect.entrySet()) {
                            if (entry.getValue().toString().equals("true"))
                                keyList.add(entry.getKey());
                        }
                        if (keyList.size() > 0)
                            posx = Collections.max(keyList);

                        if (posx <= Pos) {
                            for (int j = posx; j <= Pos; j++) {
                                mapSelect.put(j, true);
                            }
                        } else {
                            mapSelect.put(Pos, true);
                        }
                    }
                    // Limit Selection Code: End
                    else {
                        mapSelect.put(Pos, true);
                    }
                }

                // A full rebind is needed because a range fill can change chips other than the one
                // clicked.
                notifyDataSetChanged();

                if (onSearchClickRawInterface != null)
                    onSearchClickRawInterface.onRawClick(getSelected_Items());
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Walks positions in list order, so ids and codes come out sorted by position. Each selected
     * entry adds a leading comma that substring(1) then strips, so ids 10 and 30 give "10,30".
     * With no selection it returns empty text and never reads element 0.
     */
    private String getSelected_Items() {
        StringBuffer vlFilterCodes = new StringBuffer();
        StringBuffer vlFilterNames = new StringBuffer();
        for (int i = 0; i < arrList.size(); i++) {
            if (mapSelect.containsKey(i) && mapSelect.get(i) == true) {
                vlFilterCodes.append("," + arrList.get(i).getParametervalue_id());
                vlFilterNames.append("," + arrList.get(i).getParametervalue_code());
            }
        }
        String xml = (vlFilterCodes.length() != 0) ? "<MST_Parameter_For_Search_Result><Parametertype_id>" + arrList.get(0).getParametertype_id() + "</Parametertype_id><Parametertype>" + arrList.get(0).getParametertype() + "</Parametertype><Parametervalue_id>" + vlFilterCodes.toString().substring(1) + "</Parametervalue_id><Parametervalue_code>" + vlFilterNames.toString().substring(1) + "</Parametervalue_code><FromValue>FALSE</FromValue><ToValue>FALSE</ToValue></MST_Parameter_For_Search_Result>" : "";

        selectedItems=xml;
        return xml;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtRaw;
        public View container;
        public ImageView imgLab;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtRaw = itemView.findViewById(R.id.txtRaw);
            imgLab = itemView.findViewById(R.id.imgLab);
            container = itemView.findViewById(R.id.container);
        }
    }
}
