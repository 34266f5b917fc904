/*
 * Shows a side-by-side comparison of the stones in the shared GlobalClass.arrCompareList. The
 * screen has a fixed column of property titles, a horizontal list of stone-number headers and a
 * horizontal list of data columns. onCreate binds the views and takes the shared list by
 * reference. It then builds the titles and adapters and links the two custom scroll views, so
 * scrolling either one moves the other. When the data adapter reports a change through its
 * callback, notifyData clears the selection map, refreshes the data list and rebuilds the header
 * adapter. Pressing back empties the shared list itself.
 */
package com.selnemex.kumarjewels.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Adapter.DiamondCompareAdapter;
import com.selnemex.kumarjewels.Adapter.DiamondCompareStoneNoAdapter;
import com.selnemex.kumarjewels.Custom.PVObservableHorizontalScrollView;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiamondCompareActivity extends AppCompatActivity {

    private LinearLayout loutCompareMain;
    private TextView txtActionBarTitle;
    private RecyclerView listData, listStoneNo;
    private List<String> arrTitleList = new ArrayList<>();
    private List<Element> arrCompareList = new ArrayList<>();
    /**
     * Selection state passed to the stone-number adapter; notifyData clears it and hands the same
     * map to the replacement adapter.
     */
    private Map<String, Boolean> mapSelect = new HashMap<>();
    private LinearLayout loutTitle;
    private PVObservableHorizontalScrollView scrollData, scrollStoneNo;
    GlobalClass globalClass = new GlobalClass();
    DiamondCompareStoneNoAdapter diamondCompareStoneNoAdapter;
    DiamondCompareAdapter diamondCompareAdapter;
    private Enum_Kumar.NavigationType navigationType;

    private void ActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This local shadows the field of the same name, which is assigned separately in
        // FindViewById.
        TextView txtActionBarTitle = findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.Compare_Stones));

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_compare);
        // getSerializableExtra yields null when the caller sent no "NavigationType" extra.
        navigationType = (Enum_Kumar.NavigationType) getIntent().getSerializableExtra("NavigationType");
        ActionBar();
        // Must run before setcompareData, which uses loutTitle, loutCompareMain and both
        // RecyclerViews.
        FindViewById();
        // Plain assignment, so this activity and GlobalClass point at the same list object;
        // clearing one clears the other.
        arrCompareList = GlobalClass.arrCompareList;
        setcompareData();
        // keep the stone number header and the data rows scrolled together
        scrollStoneNo.setScrollViewListener(new PVObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollData.scrollTo(x, y);
            }

            @Override
            public void onScrollStopped() {
            }
        });
        scrollData.setScrollViewListener(new PVObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollStoneNo.scrollTo(x, y);
            }

            @Override
            public void onScrollStopped() {
            }
        });
    }

    private void FindViewById() {
        loutCompareMain = findViewById(R.id.loutCompareMain);
        txtActionBarTitle = findViewById(R.id.txtActionBarTitle);
        listData = findViewById(R.id.listData);
        listStoneNo = findViewById(R.id.listStoneNo);
        scrollData = findViewById(R.id.scrollData);
        scrollStoneNo = findViewById(R.id.scrollStoneNo);
        ImageView imgHelp = findViewById(R.id.imgHelp);
        imgHelp.setVisibility(View.GONE);
        // Each RecyclerView gets its own LayoutManager, because one LayoutManager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DiamondCompareActivity.this
                , RecyclerView.HORIZONTAL, false);
        listData.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(DiamondCompareActivity.this
                , RecyclerView.HORIZONTAL, false);
        listStoneNo.setLayoutManager(linearLayoutManager1);
        loutTitle = findViewById(R.id.loutTitle);

    }

    /**
     * Appends 22 titles to arrTitleList without clearing it first, so a second call would
     * duplicate them. Only the title layout is cleared.
     */
    private void setcompareData() {
        this.arrTitleList.add(getResources().getString(R.string.SHAPE));
        this.arrTitleList.add(getResources().getString(R.string.PRICEPERCARAT));
        this.arrTitleList.add(getResources().getString(R.string.DISCOUNT));
        this.arrTitleList.add(getResources().getString(R.string.AMOUNT));
        this.arrTitleList.add(getResources().getString(R.string.RAPPRICE));
        this.arrTitleList.add(getResources().getString(R.string.CARAT));
        this.arrTitleList.add(getResources().getString(R.string.COLOR));
        this.arrTitleList.add(getResources().getString(R.string.CLARITY));
        this.arrTitleList.add(getResources().getString(R.string.CUT));
        this.arrTitleList.add(getResources().getString(R.string.POLISH));
        this.arrTitleList.add(getResources().getString(R.string.SYM));
        this.arrTitleList.add(getResources().getString(R.string.FLUOR));
        this.arrTitleList.add(getResources().getString(R.string.TINGE));
        this.arrTitleList.add(getResources().getString(R.string.TABLE_PER));
        this.arrTitleList.add(getResources().getString(R.string.DEPTH));
        this.arrTitleList.add(getResources().getString(R.string.MEAS_L_W));
        this.arrTitleList.add(getResources().getString(R.string.BLACK));
        this.arrTitleList.add(getResources().getString(R.string.WHITE));
        this.arrTitleList.add(getResources().getString(R.string.MILKY));
        this.arrTitleList.add(getResources().getString(R.string.EYE_CLEAN));
        this.arrTitleList.add(getResources().getString(R.string.HANDA));
        this.arrTitleList.add(getResources().getString(R.string.TYPE_IIA));

        if (loutTitle != null)
            loutTitle.removeAllViews();

        // With an empty comparison list, the whole compare area is hidden and no adapters or title
        // rows are created.
        loutCompareMain.setVisibility(arrCompareList.size() != 0 ? View.VISIBLE : View.GONE);
        if (arrCompareList.size() != 0) {
            diamondCompareStoneNoAdapter = new DiamondCompareStoneNoAdapter(DiamondCompareActivity.this, arrCompareList, mapSelect);
            listStoneNo.setAdapter(diamondCompareStoneNoAdapter);
            // The data adapter calls back into notifyData whenever it reports a successful change,
            // for example after a stone is removed.
            diamondCompareAdapter = new DiamondCompareAdapter(DiamondCompareActivity.this,arrCompareList,
                    new Interface_Kumar.OnCompareSuccessInterface() {
                @Override
                public void OnCompareSuccess() {
                    notifyData();
                }
            } );
            listData.setAdapter(diamondCompareAdapter);

            addTitleRaw();
        }
    }

    /**
     * Inflates one raw_compare_title row per entry in arrTitleList, in list order. The inflate
     * call passes a null parent, so layout params from the row's root are not applied.
     */
    public void addTitleRaw() {
        for (int i = 0; i < this.arrTitleList.size(); i++) {
            LayoutInflater li = LayoutInflater.from(this);
            View myView = li.inflate(R.layout.raw_compare_title, null);
            TextView txt_title = myView.findViewById(R.id.txt_title);
            txt_title.setText(this.arrTitleList.get(i));
            loutTitle.addView(myView);
        }
    }

    private void notifyData() {
        mapSelect.clear();
        if (diamondCompareAdapter != null)
            diamondCompareAdapter.notifyDataSetChanged();

        // A fresh adapter replaces the old one instead of being notified, so the header list is
        // rebuilt from arrCompareList and the now-empty mapSelect.
        diamondCompareStoneNoAdapter = new DiamondCompareStoneNoAdapter(DiamondCompareActivity.this, arrCompareList, mapSelect);
        listStoneNo.setAdapter(diamondCompareStoneNoAdapter);
        // If the change left the list empty, the compare area is hidden again.
        loutCompareMain.setVisibility(arrCompareList.size() != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Clearing before finishing empties GlobalClass.arrCompareList as well, because both hold
        // the same reference. Any later screen that reads it starts with no stones.
        arrCompareList.clear();
        super.onBackPressed();
    }
}
