/*
 * Shows a bottom sheet list of Element codes in which the user picks one item or several, and
 * writes the picks back to an EditText. The constructor preselects items named in the EditText's
 * comma-separated text, builds and shows the sheet, and wires its buttons. Selection state lives
 * in mapSelect, one map shared by the dialog and its adapter: row clicks and select-all change it,
 * and getView redraws rows from it. Done joins the selected codes into the EditText and passes the
 * selected Elements to the callback. Cancel only calls the callback and closes the sheet.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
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

public class PVSingleMultiSelectionDialog {

    private AlertDialog alertDialog;
    /**
     * arrList is the caller's list, held by reference. arrSelectedList first holds the preselected
     * items and is refilled on Done.
     */
    private List<Element> arrList, arrSelectedList = new ArrayList<>();
    private Activity activity;
    private EditText editText;
    private boolean isSingleSelection;
    private Interface_Kumar.OnSheetDialogClickInterface onSheetDialogClickInterface;
    final SingleMultiSelectionAdapter singleMultiSelectionAdapter;
    /**
     * Maps a list position to true. getView removes false entries, so size() counts selected rows
     * and is compared to the list size for select-all.
     */
    private Map<Integer, Boolean> mapSelect = new HashMap<>();
    private GlobalClass globalClass = new GlobalClass();
    private ListView listBottomSheet;
    private CheckBox chkSelectAll;

    public PVSingleMultiSelectionDialog(Activity activity, List<Element> arrList, EditText editText, boolean isSingleSelection, Interface_Kumar.OnSheetDialogClickInterface onSheetDialogClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.editText = editText;
        this.isSingleSelection = isSingleSelection;
        this.onSheetDialogClickInterface = onSheetDialogClickInterface;

        // Example: text "S,M" and codes [s, m, l] preselect positions 0 and 1. Tokens are compared
        // exactly as split, without trimming spaces.
        if (!globalClass.isEmptyEdt(editText, false)) {
            List<String> myList = Arrays.asList(globalClass.getEdtVal(editText).split(","));
            for (int i = 0; i < arrList.size(); i++) {
                for (int j = 0; j < myList.size(); j++) {
                    if (myList.get(j).equalsIgnoreCase(arrList.get(i).getParametervalue_code())) {
                        mapSelect.put(i, true);
                        arrSelectedList.add(arrList.get(i));
                        // Stops scanning tokens for this item only, so every list item whose code
                        // matches is selected, duplicates included.
                        break; //break the for loop
                    }
                }
            }
        }

        // The adapter gets this same map instance, so changes made on either side are seen by
        // both.
        singleMultiSelectionAdapter = new SingleMultiSelectionAdapter(activity, arrList, mapSelect);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        View vw = activity.getLayoutInflater().inflate(R.layout.bottomsheet, null);

        bottomSheetDialog.setContentView(vw);
        listBottomSheet = vw.findViewById(R.id.listBottomSheet);
        TextView txtTitle = vw.findViewById(R.id.txtTitle);
        Button btnCancel = vw.findViewById(R.id.btnCancel);
        Button btnDone = vw.findViewById(R.id.btnDone);
        LinearLayout loutSelectAll = vw.findViewById(R.id.loutSelectAll);
        chkSelectAll = vw.findViewById(R.id.chkSelectAll);

        listBottomSheet.setAdapter(singleMultiSelectionAdapter);

        // Select-all only makes sense with multiple selection, so it is hidden in single mode.
        loutSelectAll.setVisibility(isSingleSelection ? View.GONE : View.VISIBLE);
        // Starts checked when every item is preselected; an empty list also gives 0 == 0 and
        // starts checked.
        chkSelectAll.setChecked(mapSelect.size() == arrList.size());

        chkSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself when onClick runs, so isChecked() is the
                // new state.
                if (chkSelectAll.isChecked()) {
                    setSelectAll(true);
                } else {
                    setSelectAll(false);
                }
            }
        });

        loutSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the surrounding row does not reach the box, so the row flips it by hand
                // and applies the same change.
                if (chkSelectAll.isChecked()) {
                    chkSelectAll.setChecked(false);
                    setSelectAll(false);
                } else {
                    chkSelectAll.setChecked(true);
                    setSelectAll(true);
                }
            }
        });

        // The title adds the Size label only for the edtSizeMulti field; otherwise it reads
        // "Select " with nothing after.
        String editTextName = editText.getId() == R.id.edtSizeMulti ? activity.getResources().getString(R.string.Size) : "";
        txtTitle.setText(activity.getResources().getString(R.string.Select) + " " + editTextName);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The EditText keeps its old text, and the map edits are lost with this dialog
                // object.
                onSheetDialogClickInterface.onCancel();
                bottomSheetDialog.dismiss();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText != null) {
                    arrSelectedList.clear();
                    // getArrSelectedList also rewrites the EditText text as a side effect.
                    arrSelectedList.addAll(getArrSelectedList());

                    bottomSheetDialog.dismiss();
                    // The callback receives this object's own list, which is refilled on any later
                    // Done.
                    onSheetDialogClickInterface.onDone(arrSelectedList);
                }
            }
        });
        // The sheet is shown from the constructor, so creating the object is enough to display it.
        bottomSheetDialog.show();
    }

    private void setSelectAll(boolean isSelectAll) {
        // An empty list leaves everything untouched. Otherwise deselect clears the map, and the
        // refresh redraws every row from it.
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

    private class SingleMultiSelectionAdapter extends BaseAdapter {
        private List<Element> arrList;
        private Activity activity;
        private Map<Integer, Boolean> mapSelect;

        public SingleMultiSelectionAdapter(Activity activity, List<Element> arrList, Map<Integer, Boolean> mapSelect) {
            this.activity = activity;
            this.arrList = arrList;
            this.mapSelect = mapSelect;
        }

        @Override
        public int getCount() {
            return arrList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the Element.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            final Element element = arrList.get(i);

            final Holder holder;
            // Rows are recycled through a Holder kept in the view tag, so the lookups run only
            // when a row is first inflated.
            if (view == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
                view = layoutInflater.inflate(R.layout.raw_singlemultiselection, null);
                holder = new Holder();
                holder.loutSingleMultiDialogRaw = view.findViewById(R.id.loutSingleMultiDialogRaw);
                holder.txtTitle = view.findViewById(R.id.txtTitle);
                holder.chkRaw = view.findViewById(R.id.chkRaw);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.txtTitle.setText(element.getParametervalue_code());

            // Jumping drawables on every check change skips the animation, so a recycled row shows
            // its new state at once.
            holder.chkRaw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    holder.chkRaw.jumpDrawablesToCurrentState();
                }
            });

            // Rebound on every bind because recycled rows must capture the current position i.
            holder.loutSingleMultiDialogRaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox chkRaw = v.findViewById(R.id.chkRaw);

                    if (isSingleSelection) {
                        // Single mode clears every other pick, then refreshes the list so
                        // previously checked rows redraw unchecked.
                        mapSelect.clear();
                        mapSelect.put(i, true);
                        chkRaw.setChecked(true);
                        notifyDataSetChanged();
                    } else {
                        // Multiple mode toggles by the checkbox's current state, keeping mapSelect
                        // in step with it.
                        if (holder.chkRaw.isChecked()) {
                            mapSelect.remove(i);
                            chkRaw.setChecked(false);
                        } else {
                            mapSelect.put(i, true);
                            chkRaw.setChecked(true);
                        }
                    }

                    // Keeps select-all in step after each tap, comparing the selected count to the
                    // item count.
                    if (chkSelectAll != null) {
                        if (mapSelect.size() == arrList.size()) {
                            chkSelectAll.setChecked(true);
                        } else {
                            chkSelectAll.setChecked(false);
                        }
                    }
                }
            });

            // Restores the box from the map. Removing false or absent entries keeps the map to
            // true entries only, so size() stays a count of selections.
            if (mapSelect.containsKey(i) && mapSelect.get(i)) {
                mapSelect.put(i, true);
                holder.chkRaw.setChecked(true);
            } else {
                mapSelect.remove(i);
                holder.chkRaw.setChecked(false);
            }
            return view;
        }

        public class Holder {
            private LinearLayout loutSingleMultiDialogRaw;
            private TextView txtTitle;
            private CheckBox chkRaw;
        }
    }

    private List<Element> getArrSelectedList() {
        // Builds the list in list order, not click order. Example: codes [S, M, L] with positions
        // 0 and 2 selected give ",S,L", and substring(1) drops the leading comma, leaving "S,L";
        // no selection writes "".
        List<Element> arrSelectedList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < arrList.size(); i++) {
            if (mapSelect.containsKey(i) && mapSelect.get(i)) {
                arrSelectedList.add(arrList.get(i));
                stringBuilder.append("," + arrList.get(i).getParametervalue_code());
            }
        }
        editText.setText(globalClass.isEmpty(stringBuilder.toString()) ? "" : stringBuilder.toString().trim().substring(1));
        return arrSelectedList;
    }
}
