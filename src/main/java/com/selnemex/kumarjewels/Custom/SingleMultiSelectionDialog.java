/*
 * Shows a bottom sheet listing Element options for an EditText and lets the user pick one or many
 * of them, optionally narrowing the list by a typed prefix. The constructor does all the work. It
 * reads the comma-separated codes already in the EditText to preselect rows, builds the sheet,
 * wires the listeners and shows it. Selection is kept in mapSelect, keyed by row position, and the
 * outer dialog and the inner adapter share that map and arrList by reference. Done writes the
 * chosen codes back to the EditText and hands the chosen elements to the callback, while Cancel
 * only reports the cancel and closes the sheet.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

public class SingleMultiSelectionDialog {
    final SingleMultiSelectionAdapter singleMultiSelectionAdapter;
    private Activity activity;
    private boolean isSingleSelection;
    private boolean isSearchFilter;
    private List<Element> arrList;
    private List<Element> arrSelectedList = new ArrayList<>();
    /**
     * Row positions of arrList mapped to true when selected; absent keys mean unselected, and the
     * adapter removes any other entries when binding rows.
     */
    private Map<Integer, Boolean> mapSelect = new HashMap<>();
    private ListView listBottomSheet;
    private EditText editText;
    private AlertDialog alertDialog;
    private CheckBox chkSelectAll;
    private Interface_Kumar.OnSheetDialogClickInterface onSheetDialogClickInterface;
    private GlobalClass globalClass = new GlobalClass();

    public SingleMultiSelectionDialog(Activity activity, List<Element> arrList, EditText editText, boolean isSingleSelection, boolean isSearchFilter, Interface_Kumar.OnSheetDialogClickInterface onSheetDialogClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.editText = editText;
        this.isSingleSelection = isSingleSelection;
        this.isSearchFilter = isSearchFilter;
        this.onSheetDialogClickInterface = onSheetDialogClickInterface;

        // Preselects rows whose code matches a code in the EditText, ignoring case. For example,
        // "S,M" against codes [S,L,M] gives {0:true, 2:true}. Codes are not trimmed, so "S, M"
        // matches only S.
        if (!globalClass.isEmptyEdt(editText, false)) {
            List<String> arrStr = Arrays.asList(globalClass.getEdtVal(editText).split(","));
            for (int i = 0; i < arrList.size(); i++) {
                for (int j = 0; j < arrStr.size(); j++) {
                    if (arrStr.get(j).equalsIgnoreCase(arrList.get(i).getParametervalue_code())) {
                        mapSelect.put(i, true);
                        arrSelectedList.add(arrList.get(i));
                        break;
                    }
                }
            }
        }

        singleMultiSelectionAdapter = new SingleMultiSelectionAdapter(activity, arrList, mapSelect);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.bottomsheet, null);
        bottomSheetDialog.setContentView(view);
        listBottomSheet = view.findViewById(R.id.listBottomSheet);

        TextView txtTitle = view.findViewById(R.id.txtTitle);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnDone = view.findViewById(R.id.btnDone);
        RelativeLayout loutSearchFilter = view.findViewById(R.id.loutSearchFilter);
        EditText edtSearchFilter = view.findViewById(R.id.edtSearchFilter);
        ImageView imgReset = view.findViewById(R.id.imgReset);
        listBottomSheet.setAdapter(singleMultiSelectionAdapter);
        View viewSearchFilter = view.findViewById(R.id.viewSearchFilter);
        LinearLayout loutSelectAll = view.findViewById(R.id.loutSelectAll);
        chkSelectAll = view.findViewById(R.id.chkSelectAll);
        listBottomSheet.setAdapter(singleMultiSelectionAdapter);

        // When filtering is on and the EditText carries a tag, its current text becomes the
        // initial filter, which already narrows arrList before the sheet appears.
        if (isSearchFilter) {
            if (editText.getTag() != null) {
                if (singleMultiSelectionAdapter != null) {
                    String strFilter = editText.getText().toString();
                    edtSearchFilter.setText(strFilter);
                    edtSearchFilter.setSelection(strFilter.length());
                    singleMultiSelectionAdapter.onSearchFilter(strFilter);
                }
            }
        }
        loutSearchFilter.setVisibility(isSearchFilter ? View.VISIBLE : View.GONE);
        viewSearchFilter.setVisibility(isSearchFilter ? View.VISIBLE : View.GONE);
        loutSelectAll.setVisibility(!isSingleSelection ? View.VISIBLE : View.GONE);

        // Starts checked only when every row is preselected; an empty list gives 0 == 0, so it
        // starts checked.
        chkSelectAll.setChecked(mapSelect.size() == arrList.size());

        edtSearchFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String characterText = s.toString();
                if (singleMultiSelectionAdapter != null) {
                    singleMultiSelectionAdapter.onSearchFilter(characterText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtSearchFilter.setText("");
                if (singleMultiSelectionAdapter != null) {
                    singleMultiSelectionAdapter.onSearchFilter("");
                }
            }
        });

        // By the time the click fires, the checkbox has already toggled, so isChecked() is the new
        // state to apply.
        chkSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkSelectAll.isChecked()) {
                    setSelectAll(true);
                } else {
                    setSelectAll(false);
                }
            }
        });

        // A click on the row around the checkbox does not toggle it, so the row flips the checkbox
        // itself and then applies the same state.
        loutSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkSelectAll.isChecked()) {
                    chkSelectAll.setChecked(false);
                    setSelectAll(false);
                } else {
                    chkSelectAll.setChecked(true);
                    setSelectAll(true);
                }
            }
        });

        // The title reads "Select Size" only for the edtSizeMulti field; any other field gets
        // "Select" followed by a trailing space.
        String editTextName = editText.getId() == R.id.edtSizeMulti ? activity.getResources().getString(R.string.Size) : "";
        txtTitle.setText(activity.getResources().getString(R.string.Select) + " " + editTextName);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSheetDialogClickInterface.onCancel();
                bottomSheetDialog.dismiss();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText != null) {
                    arrSelectedList.clear();
                    arrSelectedList.addAll(getArrSelectedList());
                    if (loutSearchFilter.getVisibility() == View.VISIBLE) {
                        editText.setText(edtSearchFilter.getText().toString());
                    }
                    bottomSheetDialog.dismiss();
                    if (arrSelectedList != null && arrSelectedList.size() > 0) {
                        onSheetDialogClickInterface.onDone(arrSelectedList);
                    }
                }
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Marks every row index of the current arrList, which is the filtered list while a filter is
     * active, and then rebinds the rows so the checkboxes follow. Nothing happens on an empty
     * list.
     */
    private void setSelectAll(boolean isSelectAll) {
        if (arrList.size() != 0) {
            if (isSelectAll) {
                for (int i = 0; i < arrList.size(); i++) {
                    mapSelect.put(i, true);
                }
            } else {
                mapSelect.clear();
            }
            if (singleMultiSelectionAdapter != null) {
                singleMultiSelectionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Collects the selected elements in list order and joins their codes. For example, rows 0 and
     * 2 with codes S and M build ",S,M", and substring(1) drops the leading comma to give "S,M".
     * The isEmpty check keeps substring from running on an empty builder, and editText is cleared
     * instead.
     */
    private List<Element> getArrSelectedList() {
        List<Element> arrSelectMulti = new ArrayList<>();
        StringBuilder sbCodes = new StringBuilder();
        for (int i = 0; i < arrList.size(); i++) {
            if (mapSelect.containsKey(i) && mapSelect.get(i)) {
                arrSelectMulti.add(arrList.get(i));
                sbCodes.append("," + arrList.get(i).getParametervalue_code());
            }
        }
        editText.setText(!globalClass.isEmpty(sbCodes.toString()) ? sbCodes.toString().trim().substring(1) : "");
        return arrSelectMulti;
    }

    /**
     * Binds the rows of the shared arrList and reads and writes the shared mapSelect; arrTempList
     * keeps the full list that filtering draws from.
     */
    private class SingleMultiSelectionAdapter extends BaseAdapter {
        private Activity activity;
        private List<Element> arrList;
        private List<Element> arrTempList = new ArrayList<>();
        private Map<Integer, Boolean> mapSelect;

        public SingleMultiSelectionAdapter(Activity activity, List<Element> arrList, Map<Integer, Boolean> mapSelect) {
            this.activity = activity;
            this.arrList = arrList;
            this.mapSelect = mapSelect;
            // The copy is taken before the constructor's initial filter runs, so it holds every
            // element even when the sheet opens already filtered.
            arrTempList.addAll(arrList);
        }

        @Override
        public int getCount() {
            // Follows arrList, whose size changes each time onSearchFilter rewrites it.
            return arrList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses recycled row views through the Holder stored in the view's tag, so every row is
         * rebound from mapSelect at the end.
         */
        @Override
        public View getView(int pos, View view, ViewGroup viewGroup) {
            final Element element = arrList.get(pos);
            Holder holder;
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_singlemultiselection, null);
                holder = new Holder();
                holder.loutSingleMultiDialogRaw = view.findViewById(R.id.loutSingleMultiDialogRaw);
                holder.txtTitle = view.findViewById(R.id.txtTitle);
                holder.chkRaw = view.findViewById(R.id.chkRaw);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            holder.txtTitle.setText(element.value);

            final Holder finalHolder = holder;
            // The listener is reset on each bind and only ends the checkbox animation, so a
            // recycled row snaps to its new state instead of animating from the old row's state.
            holder.chkRaw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    finalHolder.chkRaw.jumpDrawablesToCurrentState();
                }
            });

            // In single mode every other entry is cleared and all rows are rebound so the old
            // checkmark disappears; in multi mode only this row toggles. The clicked view is the
            // row layout, so findViewById finds this row's own checkbox.
            holder.loutSingleMultiDialogRaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox chkRaw = view.findViewById(R.id.chkRaw);
                    if (isSingleSelection) {
                        mapSelect.clear();
                        mapSelect.put(pos, true);
                        chkRaw.setChecked(true);
                        notifyDataSetChanged();
                    } else {
                        if (finalHolder.chkRaw.isChecked()) {
                            mapSelect.remove(pos);
                            chkRaw.setChecked(false);
                        } else {
                            mapSelect.put(pos, true);
                            chkRaw.setChecked(true);
                        }
                    }
                    // Keeps select-all in step with the rows; it is checked only when the selected
                    // count equals the current row count.
                    if (chkSelectAll != null) {
                        if (mapSelect.size() == arrList.size()) {
                            chkSelectAll.setChecked(true);
                        } else {
                            chkSelectAll.setChecked(false);
                        }
                    }

                }
            });
            // Applies the stored state to a possibly recycled checkbox; the else branch also drops
            // any false entry, so the map holds only true values.
            if (mapSelect.containsKey(pos) && mapSelect.get(pos)) {
                mapSelect.put(pos, true);
                holder.chkRaw.setChecked(true);
            } else {
                mapSelect.remove(pos);
                holder.chkRaw.setChecked(false);
            }
            return view;
        }

        /**
         * Filtering rewrites the shared arrList in place, so positions in mapSelect refer to rows
         * of the current filtered list rather than to fixed elements; the selected elements are
         * moved to their new rows, and a selected element the filter hides is unselected. The
         * outer class and the caller see the same list, since it is passed by reference.
         */
        public void onSearchFilter(String filterText) {
            // Check the full list so a filter with no matches can still be cleared
            if (arrTempList.size() != 0) {
                // The selected elements are captured before arrList is rewritten, because their
                // positions will change.
                List<Element> arrSelected = new ArrayList<>();
                for (int i = 0; i < arrList.size(); i++) {
                    if (mapSelect.containsKey(i) && mapSelect.get(i))
                        arrSelected.add(arrList.get(i));
                }
                arrList.clear();
                if (filterText.isEmpty()) {
                    arrList.addAll(arrTempList);
                } else {
                    for (Element element : arrTempList) {
                        // Case-insensitive prefix match: "go" keeps "Gold" but not "Rose Gold".
                        if (element.value.toUpperCase().startsWith(filterText.toUpperCase()))
                            arrList.add(element);
                    }
                }
                // Rebuilds positions for the new rows through List.contains, which uses Element's
                // equals. For example, [A,B,C] with B at 1, filtered to [B,C], gives {0:true}.
                mapSelect.clear();
                for (int i = 0; i < arrList.size(); i++) {
                    if (arrSelected.contains(arrList.get(i)))
                        mapSelect.put(i, true);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Caches the three views of one row so getView avoids repeated lookups on recycled rows.
         */
        public class Holder {
            private LinearLayout loutSingleMultiDialogRaw;
            private TextView txtTitle;
            private CheckBox chkRaw;
        }
    }

}
