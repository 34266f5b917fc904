/*
 * Shows the user's recent searches from the M_GetRecentSearch web service and lets them filter,
 * reopen or delete one, or run a new free-text search. onCreate sets up the toolbar search box,
 * then resetData clears the list and calls callGetRecentSearch. Its callback turns each R_ROW
 * entry into an Element and builds SmartRecentSearchAdapter over that same list object. Typing
 * filters the adapter in place, while tapping a row or the search icon writes keys into the static
 * GlobalClass.mapResultSelectedData before starting NavigationActivity. Deleting a row calls
 * M_RemoveRecentSearch and, on success, runs resetData again so the list is reloaded from the
 * server.
 */
package com.selnemex.kumarjewels.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SmartSearchActivity extends BaseActivity {
    private EditText edtSmartSearch;
    private ListView listSmartRecentSearch;
    private TextView txtErrorMsg;
    private Kumar_Application loginSavedData;
    /**
     * Sent as the start index of the recent-search request; nothing in this class changes it, so
     * each load asks for index 1.
     */
    private int pageNo = 1;
    /**
     * Passed by reference to the adapter as its visible list, so adapter filtering and resetData
     * both change this one list.
     */
    private List<Element> arrRecentSearchList = new ArrayList<>();
    private SmartRecentSearchAdapter smartRecentSearchAdapter;
    /**
     * Paging values read from the R_ROW1 entry of the response; each keeps its last parsed value
     * when parsing fails.
     */
    private String PAGE_SIZE = "";
    private int TOTAL_PAGES = 0;
    private int TOTAL_RECORDS = 0;

    private GlobalClass globalClass = new GlobalClass();

    private void ActionBar() {
        Toolbar mToolbar= findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        TextView txtActionBarTitle = (TextView)findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setVisibility(View.GONE);

        edtSmartSearch = (EditText) findViewById(R.id.edtSmartSearch);
        edtSmartSearch.setVisibility(View.VISIBLE);

        // Typed text is forced to upper case, which lets filterData's case-sensitive contains
        // check match the upper-cased titles.
        edtSmartSearch.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        ImageView imgSearch = (ImageView)findViewById(R.id.imgSearch);
        imgSearch.setVisibility(View.VISIBLE);
        imgSearch.setColorFilter(getResources().getColor(R.color.White));
        imgSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Only a non-empty box starts a search; the shared static map is cleared first so
                // only the query key is in it when NavigationActivity starts.
                if (!globalClass.isEmptyEdt(edtSmartSearch,false)){
                    GlobalClass.mapResultSelectedData.clear();
                    GlobalClass.mapResultSelectedData.put(globalClass.webServiceTag.P_SmartSearchQry, globalClass.getEdtVal(edtSmartSearch));
                    startActivity(new Intent(getActivity(), NavigationActivity.class).putExtra("NavigationType", Enum_Kumar.NavigationType.RESULT_SMARTSEARCH).putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_BACK));
                }
            }
        });

        ImageView imgBack = (ImageView)findViewById(R.id.imgBack);
        imgBack.setColorFilter(getResources().getColor(R.color.White));
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SmartSearchActivity.this.onBackPressed();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_search);
        loginSavedData = ((Kumar_Application) getApplicationContext());
        ActionBar();
        // FindViewById must run before resetData, because refreshPlaceHolder sets visibility on
        // the list and error views it finds.
        FindViewById();
        resetData();
        edtSmartSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is null until the first load that returns rows, so typing before
                // then filters nothing.
                if(smartRecentSearchAdapter!= null)
                    smartRecentSearchAdapter.filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void FindViewById(){
        listSmartRecentSearch = (ListView)findViewById(R.id.listSmartRecentSearch);
        txtErrorMsg = (TextView)findViewById(R.id.txtErrorMsg);
    }

    private void resetData(){
        // Clearing also empties an existing adapter's visible list, since the adapter holds this
        // same list; notifying it drops the old rows from the view before the reload.
        arrRecentSearchList.clear();
        if(smartRecentSearchAdapter!= null)
            smartRecentSearchAdapter.notifyDataSetChanged();
        refreshPlaceHolder();
        callGetRecentSearch();
    }

    private void callGetRecentSearch() {
        // Without a connection no request is made, and the error message shown by resetData's
        // refreshPlaceHolder call stays.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> mapParam = new LinkedHashMap<>();
            mapParam.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapParam.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            mapParam.put(globalClass.webServiceTag.P_StartIndex, String.valueOf(pageNo));
            mapParam.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetRecentSearch, mapParam, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {
                    // Rows are parsed only on the success code with a non-null result;
                    // refreshPlaceHolder runs at the end whatever the outcome.
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess) && result != null)
                    {
                        for(int i=0; i< result.getPropertyCount();i++)
                        {
                            PropertyInfo pi = new PropertyInfo();
                            result.getPropertyInfo(i, pi);
                            String resTablename=pi.getName();
                            // Each property is cast to SoapObject before its name is checked, so
                            // both R_ROW and R_ROW1 entries are expected to be nested objects.
                            SoapObject propertyiteminfo = (SoapObject) result.getProperty(i);
                            if (resTablename.equals(globalClass.webServiceTag.R_ROW))
                            {
                               Element data = new Element();
                                data.setSEARCH_ID(globalClass.getSoapObjectVal(propertyiteminfo,globalClass.webServiceTag.R_SEARCH_ID));
                                data.setSAVED_SEARCH_NAME(globalClass.getSoapObjectVal(propertyiteminfo,globalClass.webServiceTag.R_SAVED_SEARCH_NAME));
                                data.setSEARCH_XML(globalClass.getSoapObjectVal(propertyiteminfo,globalClass.webServiceTag.R_SEARCH_XML));
                                data.setSEARCH_QUERY(globalClass.getSoapObjectVal(propertyiteminfo,globalClass.webServiceTag.R_SEARCH_QUERY));
                                // Example: a query of round,1ct gets the title ROUND 1CT, which is
                                // both the text the row shows and the text filterData searches.
                                data.setTitle(data.getSEARCH_QUERY().toUpperCase().replaceAll(",", " "));
                                data.setSOURCE(globalClass.getSoapObjectVal(propertyiteminfo,globalClass.webServiceTag.R_SOURCE));
                                arrRecentSearchList.add(data);

                            }
                            else if (resTablename.equalsIgnoreCase(globalClass.webServiceTag.R_ROW1))
                            {
                                PAGE_SIZE = globalClass.getSoapObjectVal(propertyiteminfo,globalClass.webServiceTag.R_PAGESIZE);
                                try
                                {
                                    // If TOTAL_PAGES fails to parse, TOTAL_RECORDS is skipped too,
                                    // and both keep their previous values.
                                    TOTAL_PAGES = Integer.parseInt(globalClass.getSoapObjectVal(propertyiteminfo,globalClass.webServiceTag.R_TOTAL_PAGES));
                                    TOTAL_RECORDS = Integer.parseInt(globalClass.getSoapObjectVal(propertyiteminfo,globalClass.webServiceTag.R_TOTAL_RECORDS));
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // A new adapter, with a fresh snapshot of all rows, is built only when
                        // rows came back. After the last row is deleted, the old adapter stays
                        // with an empty list, and refreshPlaceHolder then shows the error message.
                        if (arrRecentSearchList.size()!=0){
                            smartRecentSearchAdapter = new SmartRecentSearchAdapter(getActivity(),arrRecentSearchList);
                            listSmartRecentSearch.setAdapter(smartRecentSearchAdapter);
                        }
                    }

                    refreshPlaceHolder();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        }
    }

    /**
     * Shows the list only when an adapter exists and its getViewTypeCount, which returns the
     * visible list size, is above zero; otherwise the error text replaces the list.
     */
    private void refreshPlaceHolder(){
        if(smartRecentSearchAdapter != null){
            if((smartRecentSearchAdapter.getViewTypeCount()) > 0){
                listSmartRecentSearch.setVisibility(View.VISIBLE);
                txtErrorMsg.setVisibility(View.GONE);
            }else {
                listSmartRecentSearch.setVisibility(View.GONE);
                txtErrorMsg.setVisibility(View.VISIBLE);
            }
        }else{
            listSmartRecentSearch.setVisibility(View.GONE);
            txtErrorMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds Element rows to raw_smartrecentsearch views. arrList is the activity's own list shown
     * on screen, and arrAllList is a copy taken at construction that filterData rebuilds from.
     */
    private class SmartRecentSearchAdapter extends BaseAdapter {

        private Activity activity;

        private List<Element> arrList;

        private List<Element> arrAllList = new ArrayList<>();

        public SmartRecentSearchAdapter(Activity activity, List<Element> arrList) {
            this.activity = activity;
            this.arrList = arrList;
            this.arrAllList.addAll(arrList);

        }

        @Override
        public int getCount() {
            return arrList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return arrList.size();
        }

        /**
         * Reassigned on every getView call and filled in by initView, so it must be set before
         * initView runs.
         */
        Holder holder;

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            final Element arritem = arrList.get(position);

            if (convertView == null)
            {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_smartrecentsearch, null);
                holder = new Holder();

                initView(convertView);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.txtSearch.setText(arritem.getTitle());


            // Listeners are set on every bind, not only at inflation, because a recycled view must
            // act on the item now at this position.
            holder.loutSmartRecentSearchRaw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    GlobalClass.mapResultSelectedData.clear();
                    // The search id and its stored XML go through the static map, which is cleared
                    // first so no query key from the search-icon path is left beside them.
                    GlobalClass.mapResultSelectedData.put(globalClass.webServiceTag.P_RecentSearchId, arritem.getSEARCH_ID());
                    GlobalClass.mapResultSelectedData.put(globalClass.webServiceTag.P_Searchxml, arritem.getSEARCH_XML());
                    activity.startActivity(new Intent(activity, NavigationActivity.class).putExtra("NavigationType", Enum_Kumar.NavigationType.RESULT_WHITE).putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_SLIDER));
                }
            });
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    deleteSavedSearchDialog(arritem);
                }
            });
            return convertView;
        }

        /**
         * An empty string restores every row from the snapshot; otherwise only rows whose title
         * contains s are kept, matched case-sensitively. Example: titles ROUND 1CT and PEAR 2CT
         * filtered by RO keep only ROUND 1CT.
         */
        public void filterData(String s) {
            if (globalClass.isEmpty(s))
            {
                arrList.clear();
                arrList.addAll(arrAllList);
            }
            else
            {
                arrList.clear();
                for (int i = 0; i < arrAllList.size(); i++)
                {
                    if (arrAllList.get(i).getTitle().contains(s))
                    {
                        arrList.add(arrAllList.get(i));
                    }

                }
            }
            notifyDataSetChanged();

        }

        public class Holder {
            private RelativeLayout loutSmartRecentSearchRaw;
            private TextView txtSearch;
            private ImageView imgDelete;
        }

        private void initView(View convertView){
            holder.loutSmartRecentSearchRaw = (RelativeLayout)convertView.findViewById(R.id.loutSmartRecentSearchRaw);
            holder.txtSearch = (TextView) convertView.findViewById(R.id.txtSearch);
            holder.imgDelete =(ImageView)convertView.findViewById(R.id.imgDelete);
        }
        /**
         * The dialog can't be cancelled, so the user must pick Yes or No; only Yes sends the
         * remove request.
         */
        private void deleteSavedSearchDialog(final Element arrItem)
        {
            new AlertDialog.Builder(getActivity()).setCancelable(false).setTitle(getResources().getString(R.string.app_name)).setMessage(getResources().getString(R.string.Msg_Que_Recent_Search)).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    callRemoveSavedRecentSearch(arrItem);
                    dialog.dismiss();
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();

        }

        /**
         * On success the whole list is reloaded through resetData rather than the row being
         * removed locally; on failure, or without a connection, the row stays.
         */
        private void callRemoveSavedRecentSearch(Element element){
            if (globalClass.utility.checkInternetConnection(getActivity())) {
                Map<String, String> mapParam = new LinkedHashMap<>();
                mapParam.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
                mapParam.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
                mapParam.put(globalClass.webServiceTag.P_SearchID, element.getSEARCH_ID());
                new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_RemoveRecentSearch, mapParam, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                    @Override
                    public void onPVPostExecute(SoapObject result, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {
                        if (errorCode.equals(globalClass.V_ErrorCodeSuccess)){
                            resetData();
                        }
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
}
