/*
 * Lets the user pick carat size ranges from a list in a bottom sheet and writes the picks back to
 * an EditText as comma-separated from-to pairs. The constructor marks rows whose code or edited
 * range matches a token already in the EditText, then builds the sheet.
 * CaratFilterSelectionAdapter draws each row with a checkbox and editable from/to fields.
 * mapSelect, shared by the dialog and the adapter, holds the selected row positions. Done rebuilds
 * the text from it and passes the selected elements to onDone, while Cancel calls onCancel and
 * leaves the text as it was.
 */
package com.selnemex.kumarjewels.Dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class CaratFilterDialog {

    final CaratFilterSelectionAdapter caratFilterSelectionAdapter;
    private Activity activity;
    private EditText editText;
    private List<Element> arrList;
    private boolean isSelected, isSingleSelection;
    private AlertDialog alertDialog;
    private ListView listBottomSheet;
    private CheckBox chkSelectAll;
    /**
     * Maps position to true for each selected row. Unselected rows are removed rather than stored
     * as false, so the map's size is the selected count that the select-all checkbox compares with
     * arrList.size().
     */
    private Map<Integer, Boolean> mapSelect = new HashMap<>();
    private GlobalClass globalClass = new GlobalClass();
    private Interface_Kumar.OnSheetDialogClickInterface onSheetDialogClickInterface;
    /**
     * Filled with the preselected elements here, then replaced on Done by the list built in
     * getArrSelectedList.
     */
    private List<Element> arrSelectedList = new ArrayList<>();

    public CaratFilterDialog(Activity activity, List<Element> arrList, EditText editText, boolean isSingleSelection, final Interface_Kumar.OnSheetDialogClickInterface onSheetDialogClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.editText = editText;
        this.isSingleSelection = isSingleSelection;
        this.onSheetDialogClickInterface = onSheetDialogClickInterface;
        // Preselection example: the text "0.30-0.39,1.00-1.49" splits into two tokens, and a row
        // whose edited sizes are "0.30" and "0.39" matches the first token and is marked. Each row
        // stops at its first matching token, so it is added only once.
        if (!globalClass.isEmptyEdt(editText, false)) {
            List<String> arrValList = Arrays.asList(globalClass.getEdtVal(editText).split(","));
            for (int i = 0; i < arrList.size(); i++)
            {
                for (int j = 0; j < arrValList.size(); j++)
                {
                    if (arrValList.get(j).equalsIgnoreCase(arrList.get(i).getParametervalue_code()) || arrValList.get(j).equalsIgnoreCase(arrList.get(i).getEdtFromSize() + "-" + arrList.get(i).getEdtToSize()))
                    {
                        mapSelect.put(i, true);
                        arrSelectedList.add(arrList.get(i));
                        break;
                    }
                }
            }
        }

        // The adapter receives this same mapSelect instance, so changes from row taps and from
        // select-all are seen by both.
        caratFilterSelectionAdapter = new CaratFilterSelectionAdapter(activity, arrList, mapSelect);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        View sheetView = activity.getLayoutInflater().inflate(R.layout.filterbottom, null);
        bottomSheetDialog.setContentView(sheetView);

        listBottomSheet = (ListView) sheetView.findViewById(R.id.listBottomSheet);
        TextView txtTitle = (TextView) sheetView.findViewById(R.id.txtTitle);
        Button btnCancel = (Button) sheetView.findViewById(R.id.btnCancel);
        Button btnDone = (Button) sheetView.findViewById(R.id.btnDone);
        LinearLayout loutSelectAll = (LinearLayout) sheetView.findViewById(R.id.loutSelectAll);
        chkSelectAll = (CheckBox) sheetView.findViewById(R.id.chkSelectAll);
        LinearLayout loutSizeFromTo = (LinearLayout) sheetView.findViewById(R.id.loutSizeFromTo);


        listBottomSheet.setAdapter(caratFilterSelectionAdapter);

        // Select-all is hidden in single-selection mode.
        loutSelectAll.setVisibility(isSingleSelection ? View.GONE : View.VISIBLE);
        // Checked when every row is preselected; with an empty list both sizes are zero, so it
        // starts checked.
        chkSelectAll.setChecked(mapSelect.size() == arrList.size() ? true : false);


        chkSelectAll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The checkbox has already toggled when the click arrives, so its new state is
                // applied to all rows.
                if (chkSelectAll.isChecked())
                    setSelectAll(true);
                else
                    setSelectAll(false);

            }
        });

        loutSelectAll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap on the surrounding layout flips the checkbox by hand and then applies the
                // new state.
                if (chkSelectAll.isChecked())
                {
                    chkSelectAll.setChecked(false);
                    setSelectAll(false);
                }
                else
                {
                    chkSelectAll.setChecked(true);
                    setSelectAll(true);
                }
            }
        });

        // Adds the Size label only for the edtSizeMulti field.
        txtTitle.setText(activity.getResources().getString(R.string.Select) + " " + (editText.getId() == R.id.edtSizeMulti ? activity.getResources().getString(R.string.Size) : ""));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the EditText alone, but range values typed into rows stay in the
                // Element objects, because the row watchers write into them directly.
                onSheetDialogClickInterface.onCancel();
                bottomSheetDialog.dismiss();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText != null)
                {
                    // getArrSelectedList also rewrites the EditText, so the text is already
                    // updated when onDone receives the list.
                    arrSelectedList.clear();
                    arrSelectedList.addAll(getArrSelectedList());
                    bottomSheetDialog.dismiss();
                    onSheetDialogClickInterface.onDone(arrSelectedList);
                }

            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Selecting puts every position in the map and clearing empties it; nothing happens on an
     * empty list. The adapter is then refreshed so the visible checkboxes follow the map.
     */
    private void setSelectAll(boolean isSelectAll)
    {
        if (arrList.size() != 0)
        {
            if (isSelectAll)
            {
                for (int i = 0; i < arrList.size(); i++)
                    mapSelect.put(i, true);
            }
            else
                mapSelect.clear();

            if (caratFilterSelectionAdapter != null)
                caratFilterSelectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the marked elements in list order and writes their ranges to the EditText,
     * preferring edited sizes over the element's own from/to sizes. Example: rows 0.30-0.39 and
     * 1.00-1.49 give ",0.30-0.39,1.00-1.49", and substring(1) drops the leading comma. With no
     * selection the text is set to empty.
     */
    private List<Element> getArrSelectedList()
    {
        List<Element> selectedElemts = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < arrList.size(); i++)
        {
            if (mapSelect.containsKey(i) && mapSelect.get(i))
            {
                selectedElemts.add(arrList.get(i));
                stringBuilder.append("," + (arrList.get(i).getEdtFromSize() != null ? arrList.get(i).getEdtFromSize() : arrList.get(i).getFromSize()));
                stringBuilder.append("-" + (arrList.get(i).getEdtToSize() != null ? arrList.get(i).getEdtToSize() : arrList.get(i).getToSize()));
            }
        }

        editText.setText(!globalClass.isEmpty(stringBuilder.toString()) ? stringBuilder.toString().trim().substring(1) : "");
        return selectedElemts;
    }

    /**
     * Row adapter over arrList; each row's checked state lives in the shared mapSelect, not in the
     * views.
     */
    private class CaratFilterSelectionAdapter extends BaseAdapter {

        private Activity activity;
        private List<Element> arrList;
        private Map<Integer, Boolean> mapSelect;

        public CaratFilterSelectionAdapter(Activity activity, List<Element> arrList, Map<Integer, Boolean> mapSelect) {
            this.activity = activity;
            this.arrList = arrList;
            this.mapSelect = mapSelect;
        }

        @Override
        public int getCount() {
            return arrList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the element.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup parent) {
            final Holder holder;
            final Element arrItem = arrList.get(pos);

            if (view == null)
            {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_caratfilterselection, null);
                holder = new Holder();
                holder.loutSingleMultiDialogRaw = (LinearLayout) view.findViewById(R.id.loutSingleMultiDialogRaw);
                holder.txtTitle = (TextView) view.findViewById(R.id.txtTitle);
                holder.chkRaw = (CheckBox) view.findViewById(R.id.chkRaw);
                holder.loutSizeFromTo = (LinearLayout) view.findViewById(R.id.loutSizeFromTo);
                holder.edtSizeFrom = (EditText) view.findViewById(R.id.edtSizeFrom);
                holder.edtSizeTo = (EditText) view.findViewById(R.id.edtSizeTo);
                view.setTag(holder);
            }
            else {
                holder = (Holder) view.getTag();
            }

            // A recycled row still carries the watchers of the row it showed before; removing them
            // keeps the setText calls below from writing this row's values into another element.
            if (holder.edtFromWatcher != null)
                holder.edtSizeFrom.removeTextChangedListener(holder.edtFromWatcher);

            holder.edtFromWatcher = new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    // Each change stores the field's text as the element's edited from size, the
                    // value used by Done and by preselection matching.
                    arrItem.setEdtFromSize(charSequence.toString());
                    arrList.set(pos, arrItem);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };

            if (holder.edtToWatcher != null)
                holder.edtSizeTo.removeTextChangedListener(holder.edtToWatcher);

            holder.edtToWatcher = new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    Log.i("POS  : " , arrItem.getEdtToSize() + "");
                    // Stores the field's text as the element's edited to size; the log line reads
                    // the old value before it is replaced.
                    arrItem.setEdtToSize(charSequence.toString());
                    arrList.set(pos, arrItem);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // Watchers are attached before setText, so binding itself fires them; on the first
            // bind the element's own from/to sizes are copied into its edited sizes.
            holder.edtSizeFrom.addTextChangedListener(holder.edtFromWatcher);
            holder.edtSizeTo.addTextChangedListener(holder.edtToWatcher);
            holder.edtSizeFrom.setText(arrItem.getEdtFromSize() != null ? arrItem.getEdtFromSize() : arrItem.getFromSize());
            holder.edtSizeTo.setText(arrItem.getEdtToSize() != null ? arrItem.getEdtToSize() : arrItem.getToSize());
            holder.txtTitle.setText(arrItem.getParametervalue_code());


            // Shows the from/to fields only while the row is checked; jumpDrawablesToCurrentState
            // skips the checkbox animation when a recycled row changes state.
            holder.chkRaw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (holder.chkRaw.isChecked())
                    {
                        holder.loutSizeFromTo.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.loutSizeFromTo.setVisibility(View.GONE);
                    }
                    holder.chkRaw.jumpDrawablesToCurrentState();
                }
            });

            holder.loutSingleMultiDialogRaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {

                    CheckBox checkBox1 = (CheckBox) view.findViewById(R.id.chkRaw);
                    // Single selection keeps exactly one entry in the map and refreshes the list
                    // so the other visible rows uncheck.
                    if (isSingleSelection)
                    {
                        mapSelect.clear();
                        mapSelect.put(pos, true);
                        checkBox1.setChecked(true);
                        notifyDataSetChanged();
                    }

                    else
                    {
                        // Multi selection toggles this position based on the checkbox's current
                        // state.
                        if (holder.chkRaw.isChecked())
                        {
                            mapSelect.remove(pos);
                            checkBox1.setChecked(false);
                        }
                        else
                        {
                            mapSelect.put(pos, true);
                            checkBox1.setChecked(true);
                        }
                    }

                    // Keeps select-all in step after each tap, checked only when every row is
                    // marked.
                    if (chkSelectAll != null)
                    {
                        if (mapSelect.size() == arrList.size())
                            chkSelectAll.setChecked(true);
                        else
                            chkSelectAll.setChecked(false);
                    }
                }
            });

            // Sets the checkbox from mapSelect and removes any entry that is not true, keeping the
            // map free of false values; the change also fires the listener above, which updates
            // the size fields' visibility.
            if (mapSelect.containsKey(pos) && mapSelect.get(pos) == true) {
                mapSelect.put(pos, true);
                holder.chkRaw.setChecked(true);

            } else {
                mapSelect.remove(pos);
                holder.chkRaw.setChecked(false);
            }

            return view;
        }

        /**
         * Holds the views of one row plus its two current watchers, kept so the next bind can
         * detach them.
         */
        public class Holder {
            private TextWatcher edtFromWatcher, edtToWatcher;
            private LinearLayout loutSingleMultiDialogRaw, loutSizeFromTo;
            private TextView txtTitle;
            private CheckBox chkRaw;
            private EditText edtSizeFrom, edtSizeTo;
        }
    }
}
