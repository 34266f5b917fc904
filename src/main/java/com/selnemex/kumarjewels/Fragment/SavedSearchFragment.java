/*
 * Shows either the user's saved searches or recent searches in a RecyclerView, chosen by the
 * NavigationType argument, which sets both the action bar title and the web service method called.
 * The first page is requested when the view is created. Scrolling to the end requests more while
 * the list holds fewer items than the server's record total, and each response is appended to
 * arrSavedRecentSearchList. The adapter is created on the first page and only notified afterwards.
 * A delete reported by the adapter, or an activity result with request code 102, empties the list
 * and reloads from the start.
 */
package com.selnemex.kumarjewels.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Adapter.SavedSearchAdapter;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SavedSearchFragment extends Fragment {
    private View rootView;
    private TextView txtActionBarSubTitle;

    private GlobalClass globalClass = new GlobalClass();

    private RecyclerView listSavedRecentSearch;
    private SavedSearchAdapter savedSearchAdapter;
    private TextView txtErrorMsg;

    /**
     * The same list object is handed to the adapter on the first page; later pages are appended
     * here and the adapter is only notified.
     */
    private List<Element> arrSavedRecentSearchList = new ArrayList<>();

    private Kumar_Application loginSavedData;

    /**
     * Read by the scroll listener to find how many items are laid out and which one is first.
     */
    public LinearLayoutManager layoutManager;
    private Enum_Kumar.NavigationType navigationType;

    /**
     * Sent as the start index; it is 1 for the first request, then set by the scroll listener to
     * the number of loaded rows plus one, and the callback treats any value other than 1 as a
     * follow-on page.
     */
    private int pageNo = 1;
    private int preLast = 0;

    private String PAGE_SIZE = "";
    /**
     * Filled from the ROW1 entry; TOTAL_RECORDS stays 0 until a response parses it, and while it
     * is 0 the scroll listener requests nothing more.
     */
    private int TOTAL_PAGES = 0, TOTAL_RECORDS = 0;

    private boolean isLastPage = false;
    /**
     * True from the moment the scroll listener sends a request until its callback runs; the
     * callback clears it first, on success or error.
     */
    private boolean isLoading = false;

    //region ACTIONBAR
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Builds the custom action bar view; unlike the title, the navigation icon stays visible
        // and opens the drawer through GlobalClass.drawerClick.
        View mCustomView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = (TextView) mCustomView.findViewById(R.id.txtActionBarTitle);


        // Only MY_DEMAND and RECENT_SEARCH set a title; any other type leaves the layout's own
        // text.
        switch (navigationType) {
            case MY_DEMAND:
                txtActionBarTitle.setText(getResources().getString(R.string.My_Demand));

                break;
            case RECENT_SEARCH:
                txtActionBarTitle.setText(getResources().getString(R.string.Recent_Search));

                break;
        }

        // Kept in a field because resetData and the result callback write to it; it stays hidden
        // until a non-empty page arrives.
        txtActionBarSubTitle = (TextView) mCustomView.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.GONE);

        final RelativeLayout loutNotificationCounter = (RelativeLayout) mCustomView.findViewById(R.id.loutNotificationCounter);
        final ImageView imgNotification = (ImageView) mCustomView.findViewById(R.id.imgNotification);
        loutNotificationCounter.setVisibility(View.GONE);
        TextView txtNotificationCounter = (TextView) mCustomView.findViewById(R.id.txtNotificationCounter);
        txtNotificationCounter.setVisibility(View.GONE);
        ImageView imgNavigation = (ImageView) mCustomView.findViewById(R.id.imgNavigation);

        imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.drawerClick(getActivity());
            }
        });

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(mCustomView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Read from the fragment arguments under the key NavigationType; any exception here,
            // such as from missing arguments, is printed and the field keeps its default.
            navigationType = (Enum_Kumar.NavigationType) getArguments().getSerializable("NavigationType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init is called before this fragment uses any GlobalClass helper.
        globalClass.init();
        loginSavedData = (Kumar_Application) getActivity().getApplication();
        rootView = inflater.inflate(R.layout.fragment_saved__search_, container, false);
        ActionBar();
        FindViewById();
        // Locks the host activity to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // ActionBar and FindViewById must run first, because resetData writes the subtitle and
        // placeholder views before starting the first request.
        resetData(true, false);
        return rootView;
    }

    private void FindViewById() {
        txtErrorMsg = (TextView) rootView.findViewById(R.id.txtErrorMsg);
        listSavedRecentSearch = (RecyclerView) rootView.findViewById(R.id.listSavedSearch);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listSavedRecentSearch.setLayoutManager(layoutManager);
        listSavedRecentSearch.addOnScrollListener(recyclerViewOnScrollListener);
    }


    /**
     * Requests one page for the current navigation type, using pageNo as the start index; with no
     * connection nothing is sent, and isLoading, set from the same check by the scroll listener,
     * stays false.
     */
    private void callGetSavedRecentSearch(final boolean pIsLoadingFirstTime) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            String MethodName = "";
            // MY_DEMAND reads saved searches and RECENT_SEARCH recent ones; both responses are
            // parsed the same way below.
            switch (navigationType) {
                case MY_DEMAND:
                    MethodName = globalClass.webServiceTag.M_GetSavedSearch;
                    break;
                case RECENT_SEARCH:
                    MethodName = globalClass.webServiceTag.M_GetRecentSearch;
                    break;
            }
            final Map<String, String> aPayload = new LinkedHashMap<String, String>();
            aPayload.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            aPayload.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            aPayload.put(globalClass.webServiceTag.P_StartIndex, String.valueOf(pageNo));
            aPayload.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);


            // Runs on AsyncTask's thread pool instead of the default serial executor, so it does
            // not queue behind other tasks started with execute.
            new PVAsyncCall(getActivity(), MethodName, aPayload, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {
                    // Cleared before anything else, so a failed or empty response does not block
                    // later scroll loads.
                    isLoading = false;
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess)) {

                        if (result != null) {

                            // In this response ROW entries are searches and ROW1 carries the
                            // paging summary; ROW is matched with case, ROW1 without.
                            for (int i = 0; i < result.getPropertyCount(); i++) {
                                PropertyInfo propertyInfo = new PropertyInfo();
                                result.getPropertyInfo(i, propertyInfo);
                                String propName = propertyInfo.getName();
                                SoapObject soapPro = (SoapObject) result.getProperty(i);
                                if (propName.equals(globalClass.webServiceTag.R_ROW)) {

                                    Element itemRow = new Element();
                                    itemRow.setSEARCH_ID(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_SEARCH_ID));
                                    itemRow.setSAVED_SEARCH_NAME(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_SAVED_SEARCH_NAME));
                                    itemRow.setSEARCH_XML(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_SEARCH_XML));
                                    itemRow.setSEARCH_QUERY(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_SEARCH_QUERY));
                                    itemRow.setSOURCE(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_SOURCE));

                                    // Appended, not replaced: rows from earlier pages stay, and
                                    // only resetData empties the list.
                                    arrSavedRecentSearchList.add(itemRow);
                                } else if (propName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW1)) {

                                    PAGE_SIZE = globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_PAGESIZE);
                                    // A value that fails to parse is printed and leaves its total
                                    // and any total after it unchanged; TOTAL_RECORDS is the one
                                    // that limits further paging.
                                    try {
                                        TOTAL_PAGES = Integer.parseInt(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_TOTAL_PAGES));
                                        TOTAL_RECORDS = Integer.parseInt(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_TOTAL_RECORDS));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                            // isAdded guards getActivity and getResources, since the fragment may
                            // have been detached while the request ran. pageNo 1 means a first
                            // load or a reset, which builds a new adapter over the list; any later
                            // page only notifies the existing one.
                            if (isAdded() && arrSavedRecentSearchList.size() != 0) {
                                if (pageNo == 1) {
                                    savedSearchAdapter = new SavedSearchAdapter(getActivity(), arrSavedRecentSearchList, navigationType, new Interface_Kumar.OnAddDeleteInterface() {
                                        @Override
                                        public void OnAddToSuccess() {
                                            notifyAdapter();
                                        }

                                        @Override
                                        public void OnDeleteToSuccess(Enum_Kumar.AddRemoveType addRemoveType) {
                                            // A delete reloads from the first page; passing true
                                            // skips the notify that resetData otherwise sends on
                                            // the emptied list.
                                            resetData(true, true);
                                        }
                                    });
                                    listSavedRecentSearch.setAdapter(savedSearchAdapter);
                                } else {
                                    notifyAdapter();
                                }

                                txtActionBarSubTitle.setVisibility(View.VISIBLE);
                                // Shows the number of rows loaded so far, not TOTAL_RECORDS: after
                                // two pages of 20 rows it reads (40).
                                txtActionBarSubTitle.setText(getResources().getString(R.string.Offer) + " (" + arrSavedRecentSearchList.size() + ") ");
                            }


                        }
                    } else {
                        // On an error the rows already loaded are kept and redrawn, and only the
                        // subtitle is cleared.
                        notifyAdapter();
                        txtActionBarSubTitle.setText("");
                    }
                    // Runs after every response, successful or not, so the error text follows the
                    // adapter's current item count.
                    refreshPlaceHolder();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 102 with RESULT_OK reloads; other results are ignored.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            resetData(true, false);
        }
    }

    /**
     * Returns to the first page and empties the list before requesting again; the subtitle is
     * cleared at once, and the adapter is told of the change unless notifyAdapter is true.
     */
    private void resetData(boolean isLoadingFirstTime, boolean notifyAdapter) {
        pageNo = 1;
        preLast = 0;
        arrSavedRecentSearchList.clear();
        txtActionBarSubTitle.setText("");
        refreshPlaceHolder();
        if (!notifyAdapter) {
            notifyAdapter();
        }
        callGetSavedRecentSearch(isLoadingFirstTime);

    }

    private void notifyAdapter() {
        if (savedSearchAdapter != null) {
            savedSearchAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows the list only when an adapter exists and has at least one item; before the first
     * non-empty page there is no adapter, so the error text is shown.
     */
    private void refreshPlaceHolder() {
        if (savedSearchAdapter != null) {
            if (savedSearchAdapter.getItemCount() > 0) {
                listSavedRecentSearch.setVisibility(View.VISIBLE);
                txtErrorMsg.setVisibility(View.GONE);
            } else {
                txtErrorMsg.setVisibility(View.VISIBLE);
                listSavedRecentSearch.setVisibility(View.GONE);
            }
        } else {
            txtErrorMsg.setVisibility(View.VISIBLE);
            listSavedRecentSearch.setVisibility(View.GONE);
        }
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Children currently laid out, items known to the layout manager, and the first
            // visible position, which is -1 (RecyclerView.NO_POSITION) when nothing is shown.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            // Load the next page once the end of the list is reached and more records remain
            if (!isLoading) {
                if (totalItemCount < TOTAL_RECORDS) {
                    // Example: with 20 items loaded, 8 children on screen and the first visible at
                    // 12, 8 + 12 >= 20 holds, so with TOTAL_RECORDS of 45 a request goes out.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        // Set before the call so further scroll events do not start a second
                        // request for the same page; without a connection no request goes out, so
                        // it stays false and a later scroll asks again.
                        isLoading = globalClass.utility.checkInternetConnection(getActivity());
                        // The next start index is the count of rows loaded plus one, so 20 loaded
                        // rows give 21; it moves by rows, not by pages.
                        pageNo = arrSavedRecentSearchList.size() + 1;
                        callGetSavedRecentSearch(true);

                    }
                }
            }
        }
    };

}
