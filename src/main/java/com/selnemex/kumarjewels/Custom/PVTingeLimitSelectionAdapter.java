package com.selnemex.kumarjewels.Custom;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Interface_Kumar;

import java.util.List;

/**
 * The limit selection adapter for tinge, which also keeps the selected codes as plain text.
 */
public class PVTingeLimitSelectionAdapter extends PVLimitSelectionAdapter {

    private List<Element> arrList;
    /**
     * Parametervalue_code of each selected row in list order, joined with commas, e.g. "W,NC";
     * "" when nothing is selected. It is rebuilt on every bind.
     */
    public String selectedTingeItems = "";

    public PVTingeLimitSelectionAdapter(Activity activity, List<Element> arrList, boolean limitSelectionFlag, Interface_Kumar.OnSearchClickRawInterface onSearchClickRawInterface) {
        super(activity, arrList, limitSelectionFlag, onSearchClickRawInterface);
        this.arrList = arrList;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int Pos) {
        super.onBindViewHolder(holder, Pos);

        StringBuffer vlTingeCodes = new StringBuffer();
        for (int i = 0; i < arrList.size(); i++) {
            if (mapSelect.containsKey(i) && mapSelect.get(i)) {
                vlTingeCodes.append(",");
                vlTingeCodes.append(arrList.get(i).getParametervalue_code());
            }
        }
        selectedTingeItems = (vlTingeCodes.length() != 0) ? vlTingeCodes.toString().substring(1) : "";
    }
}
