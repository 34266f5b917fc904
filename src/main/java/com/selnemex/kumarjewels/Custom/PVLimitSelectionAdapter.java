/*
 * Text-only chip selector in which each position is a TextView that toggles on click. It uses the
 * same position-keyed mapSelect, the same optional range fill under limitSelectionFlag, and the
 * same XML fragment sent to onRawClick. A click edits the map and rebinds the whole list, and each
 * bind repaints a chip from the map and refreshes selectedItems.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PVLimitSelectionAdapter extends RecyclerView.Adapter<PVLimitSelectionAdapter.MyViewHolder> {

    private Activity activity;
    private List<Element> arrList;
    public String selectedItems = "";
    /**
     * When true, picking a chip at or after the highest selected position fills every position
     * between them.
     */
    private boolean limitSelectionFlag = false;
    private int minPos = 0, maxPos = 0;
    private Interface_Kumar.OnSearchClickRawInterface onSearchClickRawInterface;
    /**
     * Position to flag. After any bind only true entries remain, so an absent key means
     * unselected.
     */
    public Map<Integer, Boolean> mapSelect = new HashMap<>();

    public PVLimitSelectionAdapter(Activity activity, List<Element> arrList, boolean limitSelectionFlag, Interface_Kumar.OnSearchClickRawInterface onSearchClickRawInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.limitSelectionFlag = limitSelectionFlag;
        this.onSearchClickRawInterface = onSearchClickRawInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_pvlimitselection, null));

        // 7dp converted to pixels for the current screen density, subtracted from each slot as
        // spacing.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, activity.getResources().getDisplayMetrics());

        int width = activity.getWindowManager().getDefaultDisplay().getWidth(); // deprecated
        int w = 0;
        // Spread up to five items evenly across the screen width
        if (arrList.size() <= 5) {
            // For example, on a 1080 px screen with 3 items and a 21 px margin, (1080 - 5) / 3 =
            // 358 by integer division, and minus 21 gives 337 px. The width goes on the label
            // because the label is the clickable chip.
            w = ((width - 5) / arrList.size()) - margin;

            holder.txtRaw.setPadding(0, 0, 0, 0);
            holder.txtRaw.getLayoutParams().width = w;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int Pos) {

        final Element Ele = arrList.get(Pos);

        holder.txtRaw.setText(Ele.getParametervalue_code());

        // Repaints from the map, so reused holders never keep a stale highlight. Positions whose
        // flag is not true are removed.
        if (mapSelect.containsKey(Pos) && mapSelect.get(Pos)) {
            mapSelect.put(Pos, true);
            holder.txtRaw.setSelected(true);
            holder.txtRaw.setTextColor(activity.getResources().getColor(R.color.White));
            holder.txtRaw.setBackgroundResource(R.drawable.bg_search_raw_selected);
        } else {
            mapSelect.remove(Pos);
            holder.txtRaw.setSelected(false);
            holder.txtRaw.setTextColor(activity.getResources().getColor(R.color.C_464646));
            holder.txtRaw.setBackgroundResource(R.drawable.bg_search_raw_unselected);
        }
        // Keeps selectedItems matched to the map after each rebind.
        selectedItems = getSelected_Items();
        holder.txtRaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> keyList = new ArrayList<>();

                // The cast holds because this listener is attached only to txtRaw.
                TextView txt = (TextView) v;

                // The label's selected state from its last bind decides the toggle. Deselecting
                // removes this position alone.
                if (txt.isSelected()) {
                    selectedItems = "";
                    mapSelect.remove(Pos);
                    minPos = maxPos;
                } else {
                    txt.setSelected(true);

                    // Limit Selection Code: Start
                    if (limitSelectionFlag) {
                        // The highest selected position becomes the start of the range. For
                        // example, with 0 selected, clicking 3 marks 0 through 3, while clicking a
                        // position below the highest marks only that one.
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

                // Rebinds every row so that range-filled chips repaint too.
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
     * Joins the ids and the codes of selected positions with commas in list order, dropping the
     * first comma. The type fields come from element 0. With nothing selected it returns empty
     * text.
     */
    private String getSelected_Items() {
        StringBuffer vlFilterCodes = new StringBuffer();
        StringBuffer vlFilterNames = new StringBuffer();
        for (int i = 0; i < arrList.size(); i++) {
            if (mapSelect.containsKey(i) && mapSelect.get(i) == true) {
                vlFilterCodes.append(",");
                vlFilterCodes.append(arrList.get(i).getParametervalue_id());

                vlFilterNames.append(",");
                vlFilterNames.append(arrList.get(i).getParametervalue_code());
            }
        }
        String xml = (vlFilterCodes.length() != 0) ? "<MST_Parameter_For_Search_Result><Parametertype_id>" + arrList.get(0).getParametertype_id() + "</Parametertype_id><Parametertype>" + arrList.get(0).getParametertype() + "</Parametertype><Parametervalue_id>" + vlFilterCodes.toString().substring(1) + "</Parametervalue_id><Parametervalue_code>" + vlFilterNames.toString().substring(1) + "</Parametervalue_code><FromValue>FALSE</FromValue><ToValue>FALSE</ToValue></MST_Parameter_For_Search_Result>" : "";
        selectedItems = xml;
        return xml;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtRaw;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtRaw = itemView.findViewById(R.id.txtRaw);
        }
    }
}
