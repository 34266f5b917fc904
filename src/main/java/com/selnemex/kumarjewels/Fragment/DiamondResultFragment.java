/*
 * Shows a paged list of diamond stones for one navigation mode and lets the user act on the stones
 * they tick. The modes are search results, basket, watchlist, new arrivals, revised prices, bids,
 * pre-bids and the user's own bids. The mode is read from the fragment arguments in onCreate, and
 * it decides which web method callSearchDiamond calls, which footer and action-bar buttons appear,
 * and which adapter draws the rows. Each reply is appended to arrResultList, while
 * sparseSelectArray holds the ticked rows; both are handed to the adapters and to
 * SummaryCalculation, so resetData and clearSelection clear them in place. Scrolling to the bottom
 * asks for the next start row until the loaded count reaches the server total. Actions on ticked
 * stones go to GlobalClass helpers, dialogs or other activities, and their outcomes return through
 * the add/delete and bid-submit callbacks or onActivityResult, which mostly reload from the first
 * row.
 */
package com.selnemex.kumarjewels.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.BidActivity;
import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Activity.OfferActivity;
import com.selnemex.kumarjewels.Adapter.FooterMenuAdapter;
import com.selnemex.kumarjewels.Adapter.PreBidAdapter;
import com.selnemex.kumarjewels.Adapter.ResultListAdapter;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Custom.PVHelpToolTipDialog;
import com.selnemex.kumarjewels.Custom.PVMoreMenuDialog;
import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.Dialog.ExportEmailPdfDialog;
import com.selnemex.kumarjewels.Dialog.SummaryCalculationDialog;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Element_All.E_FooterMenu;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.Global.SummaryCalculation;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Acts as its own listener for add/remove and bid-submit outcomes. Helpers and dialogs given
 * DiamondResultFragment.this report back into OnAddToSuccess, OnDeleteToSuccess and OnSuccess, and
 * those methods clear the selection or reload the list.
 */
public class DiamondResultFragment extends Fragment implements Interface_Kumar.OnAddDeleteInterface, Interface_Kumar.OnBidSubmitInterface {
    private LinearLayout LayoutParams;

    private View rootView;
    private Kumar_Application loginSavedData;
    private LinearLayout loutFooter;
    private Enum_Kumar.NavigationType navigationType;
    private Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface;
    private Enum_Kumar.NavigationBtnType navigationBtnType;
    private View viewCreateExcel;
    private ListView listResult;
    private PreBidAdapter preBidAdapter;
    /**
     * Holds this fragment's own copy of the search criteria, filled in onCreate. The export and
     * offer actions also put a "NavigationType" entry here, and those writes land only in this
     * copy.
     */
    private HashMap<String, String> mapSelectedData = new HashMap<>();
    private ResultListAdapter resultListAdapter;
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Holds the rows loaded so far, in the order the server sent them. Each reply appends to this
     * list rather than replacing it, so its size plus one is always the next start row to request.
     */
    private List<Element> arrResultList = new ArrayList<>();
    private GridView listGridResult;
    private LinearLayout llFooterStatus;
    /**
     * Holds the ticked rows, keyed by their position in arrResultList. This same object is passed
     * to both adapters, to SummaryCalculation and to getSelectedArrList, and in this class it is
     * only ever cleared in place, never replaced.
     */
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    /**
     * pageNo is sent as P_StartIndex, so it is a start row and not a page number: it is 1 for a
     * fresh load, then the loaded row count plus one. preLast holds the bottom scroll position
     * that last triggered a load.
     */
    private int pageNo = 1, preLast = 0;
    /**
     * These paging figures are read as strings from the reply's R_ROW1 entry. TOTAL_RECORD stays
     * empty until the first successful reply has arrived.
     */
    private String PAGESIZE = "", TOTAL_PAGE = "", TOTAL_RECORD = "";
    private RecyclerView listFooter;

    private TextView txtActionBarTitle, txtActionBarSubTitle, txtAvailable, txtErrorMsg;
    private ImageView imgBtnAddToBasket, imgBtnMailExcel, imgBtnCreateExcel, imgBtnBuy, imgBtnModify, imgMenu, imgNavigation, imgSummaryCalc;
    private View viewModify, viewMailExcel, viewStatusColor, btnAddToBasket;
    // Footer
    private LinearLayout loutBtnModify, loutBtnMailExcel, loutBtnCreateExcel, loutBtnAddToBasket, loutBtnBuy, llResultLayout, loutSummaryCalc;
    private TextView txtBtnModify, txtBtnMailExcel, txtBtnCreateExcel, txtBtnAddToBasket, txtSummaryCalc, txtBtnBuy;

    private Button btnSaveBid;
    private ScrollView svBidResult;
    /**
     * The constructor sets this when mapSelectedData is still empty, so it starts as "0"; onCreate
     * then reads it from the copied search data. Export calls fall back to "0" whenever it is empty.
     */
    String strISFancy;
    boolean isFooterDisable;

    /**
     * Any failure in this block, such as missing arguments, is only printed, and the fields it did
     * not reach keep their default values.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            loginSavedData = (Kumar_Application) getActivity().getApplication();
            navigationType = (Enum_Kumar.NavigationType) getArguments().getSerializable("NavigationType");
            Log.e("test", "" + navigationType);
            navigationBtnType = (Enum_Kumar.NavigationBtnType) getArguments().getSerializable("NavigationBtnType");
            // Copies the global criteria into the local map, so that the later puts in this class
            // change only the local map and not GlobalClass.mapResultSelectedData.
            mapSelectedData.putAll(GlobalClass.mapResultSelectedData);
            strISFancy = globalClass.isSelectedDataKeyExists(mapSelectedData, globalClass.webServiceTag.P_IsFancy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the screen in a fixed order. initView runs first, then ActionBar, which creates
     * txtActionBarSubTitle and imgMenu. Only after that does resetData run, because resetData and
     * refreshPlaceHolder write to those views.
     */
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_diamondresult, container, false);
        initView(rootView);
        ActionBar();
        llFooterStatus = rootView.findViewById(R.id.llFooterStatus);
        if (navigationType != null) {
            // The status legend list is static and shared, so it is cleared and refilled from the
            // application object for the current mode each time the view is built. PRE_BID_RESULT
            // and MY_BID also hide the legend bar entirely.
            GlobalClass.arrStatusColorList.clear();
            if (navigationType == Enum_Kumar.NavigationType.PRE_BID_RESULT) {
                llFooterStatus.setVisibility(View.GONE);
                GlobalClass.arrStatusColorList.addAll(loginSavedData.arrStatusColorPreBidList);
            } else if (navigationType == Enum_Kumar.NavigationType.BID_RESULT) {
                GlobalClass.arrStatusColorList.addAll(loginSavedData.arrStatusColorBidList);
            } else if (navigationType == Enum_Kumar.NavigationType.MY_BID) {
                llFooterStatus.setVisibility(View.GONE);
                GlobalClass.arrStatusColorList.addAll(loginSavedData.arrStatusColorMyBidList);
            } else {
                GlobalClass.arrStatusColorList.addAll(loginSavedData.arrStatusColorList);
            }
            // Button Show / Hide and Text Set
            switch (navigationType) {
                // In the basket, the old footer buttons swap "add to basket" for "remove" and
                // "mail Excel" for "add to watchlist", and the modify and create-Excel buttons are
                // hidden.
                case MY_BASKET:
                    imgBtnAddToBasket.setImageResource(R.drawable.ic_remove_cart);
                    txtBtnAddToBasket.setText(getActivity().getResources().getString(R.string.Remove_Basket));
                    imgBtnMailExcel.setImageResource(R.drawable.ic_nav_watchlist);
                    txtBtnMailExcel.setText(getActivity().getResources().getString(R.string.Add_To_Watchlist));
                    loutBtnModify.setVisibility(View.GONE);
                    loutBtnCreateExcel.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
        // MY_BID is not loaded here because onResume always calls resetData for that mode. Loading
        // it in both places would request the first page twice when the screen opens.
        if (navigationType!=Enum_Kumar.NavigationType.MY_BID){
        resetData(true);}
        // The tooltip dialog is constructed only for its effect, and the instance is not kept.
        new PVHelpToolTipDialog(getActivity(), PVHelpToolTipDialog.HelpToolTipType.H_RESULT);
        setFooterData();
        // Drives infinite scrolling. When the last loaded row becomes visible and fewer rows are
        // loaded than TOTAL_RECORD, the rows after the loaded ones are requested.
        listResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScrollList runs the same test first. If it fires, it sets preLast to lastItem,
                // so the repeated check just below sees the two values as equal and does not
                // request the same block a second time.
                onScrollList(firstVisibleItem, visibleItemCount, totalItemCount);
                int lastItem = firstVisibleItem + visibleItemCount;
                try {
                    if (preLast != lastItem) { //to avoid multiple calls for last item
                        if (lastItem == totalItemCount) {
                            // Before the first reply, TOTAL_RECORD is empty, so parseInt throws
                            // and the catch simply skips loading. Example: with 50 of 230 rows
                            // loaded and row 50 the last one visible, pageNo becomes 51.
                            if (totalItemCount != Integer.parseInt(TOTAL_RECORD)) {
                                DiamondResultFragment.this.pageNo = arrResultList.size() + 1;
                                // Making the API call here
                                preLast = lastItem;
                                callSearchDiamond(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The summary dialog receives only the ticked stones, which getSelectedArrList collects
        // from arrResultList using sparseSelectArray.
        loutSummaryCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // Does nothing when no rows are loaded. When rows are loaded but none is ticked,
                // it shows a toast instead of opening the dialog.
                if (arrResultList.size() != 0) {
                    List<Element> arrSelectedStones = new ArrayList<>();
                    arrSelectedStones.addAll(globalClass.getSelectedArrList(arrResultList, sparseSelectArray));
                    if (arrSelectedStones.size() <= 0) {
                        globalClass.toastView(getActivity(), getActivity().getResources().getString(R.string.Msg_Raw_Stone));
                    } else {
                        new SummaryCalculationDialog(getActivity(), arrSelectedStones, false, onAddDeleteInterface);
                    }
                }

            }
        });
        loutBtnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                getActivity().onBackPressed();
            }
        });
        loutBtnAddToBasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // In the basket this button removes the ticked stones; in every other mode it adds
                // them. Validation and the result both go through addRemoveValidation, with this
                // fragment as the listener.
                switch (navigationType) {
                    case MY_BASKET:
                        globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_Kumar.AddRemoveType.REMOVE_BASKET, DiamondResultFragment.this);
                        break;
                    default:
                        globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_Kumar.AddRemoveType.ADD_BASKET, DiamondResultFragment.this);
                        break;
                }
            }
        });
        loutBtnCreateExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {

            }
        });

        btnSaveBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // Saves the pre-bids typed into the MY_BID rows, and only for the ticked stones.
                // Nothing happens when no rows are loaded or when the pre-bid adapter has not been
                // created yet.
                if (arrResultList != null && arrResultList.size() > 0) {
                    if (llResultLayout != null) {
                        List<Element> arrSelectedStones = new ArrayList<>();
                        arrSelectedStones.addAll(globalClass.getSelectedArrList(arrResultList, sparseSelectArray));
                        // BidActivity.isValid is a shared static flag. It is set true before each
                        // check, and isValidBid lowers it at the first bad entry and then returns
                        // it.
                        BidActivity.isValid = true;
                        if (arrSelectedStones.size() > 0) {
                            if (preBidAdapter != null) {
                                if (isValidBid(arrSelectedStones)) {
                                    // Once the adapter reports that the bids were added, the whole
                                    // list reloads from the first row so it shows the new bid
                                    // state.
                                    preBidAdapter.callBidAdd(arrSelectedStones, new Interface_Kumar.OnBidSubmitInterface() {
                                        @Override
                                        public void OnSuccess( Enum_Kumar.NavigationType navigationType) {
                                            resetData(true);
                                        }
                                    });
                                }
                            }
                        } else
                            globalClass.toastView(getActivity(), getActivity().getResources().getString(R.string.Msg_Raw_Stone));
                    }
                }
            }
        });

        // The legend rows are rebuilt from scratch, so building the view again does not add a
        // second copy of each row.
        if (llFooterStatus != null) {
            llFooterStatus.removeAllViews();
        }

        if (GlobalClass.arrStatusColorList != null && GlobalClass.arrStatusColorList.size() > 0) {
            String stFULLNAME = "";
            switch (navigationType) {
                case MY_WATCHLIST:
                    // The watchlist legend lists the pre-bid and then the bid statuses after the
                    // normal ones. These are appended to the list filled a few lines above.
                    GlobalClass.arrStatusColorList.addAll(loginSavedData.arrStatusColorPreBidList);
                    GlobalClass.arrStatusColorList.addAll(loginSavedData.arrStatusColorBidList);
                    for (int i = 0; i < GlobalClass.arrStatusColorList.size(); i++) {
                        Element elementStatusCode = GlobalClass.arrStatusColorList.get(i);
                        // A row is added only when FULLNAME differs from the previous entry's
                        // name, so only adjacent repeats collapse. For example, names A, A, B, A
                        // give three rows: A, B, A.
                        if (!stFULLNAME.equals(elementStatusCode.getFULLNAME())) {
                            stFULLNAME = elementStatusCode.getFULLNAME();
                            View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.statuscode, null);
                            viewStatusColor = rowView.findViewById(R.id.viewStatusColor);
                            txtAvailable = rowView.findViewById(R.id.txtAvailable);
                            // An empty COLOR falls back to the SIESIESIE colour resource. A
                            // non-empty COLOR has to be a string that Color.parseColor accepts.
                            new PVViewCorner()
                                    .setCorner(viewStatusColor, !globalClass.isEmpty(elementStatusCode.getCOLOR()) ? Color.parseColor(elementStatusCode.getCOLOR()) : getResources().getColor(R.color.SIESIESIE), 0, PVViewCorner.CornerTypeEnum.C_ALL);
                            txtAvailable.setText(elementStatusCode.getFULLNAME());
                            llFooterStatus.addView(rowView);
                        }
                    }
                    break;
                default:
                    // Builds the same legend as the watchlist case, but over the mode's own status
                    // list only.
                    for (int i = 0; i < GlobalClass.arrStatusColorList.size(); i++) {
                        Element elementStatusCode = GlobalClass.arrStatusColorList.get(i);
                        if (!stFULLNAME.equals(elementStatusCode.getFULLNAME())) {
                            stFULLNAME = elementStatusCode.getFULLNAME();
                            View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.statuscode, null);
                            viewStatusColor = rowView.findViewById(R.id.viewStatusColor);
                            txtAvailable = rowView.findViewById(R.id.txtAvailable);
                            new PVViewCorner()
                                    .setCorner(viewStatusColor, !globalClass.isEmpty(elementStatusCode.getCOLOR()) ? Color.parseColor(elementStatusCode.getCOLOR()) : getResources().getColor(R.color.SIESIESIE), 0, PVViewCorner.CornerTypeEnum.C_ALL);
                            txtAvailable.setText(elementStatusCode.getFULLNAME());
                            llFooterStatus.addView(rowView);
                        }
                    }
                    break;
            }
        } else {
            // Hides the legend bar when there are no status colours for this mode.
            llFooterStatus.setVisibility(View.GONE);
        }
        return rootView;
    }


    /**
     * Finds the content and footer views in the inflated layout. The action-bar views are found
     * separately, in ActionBar.
     */
    private void initView( View rootView) {
        listResult = rootView.findViewById(R.id.listResult);
        listGridResult = rootView.findViewById(R.id.listGridResult);
        loutFooter = rootView.findViewById(R.id.loutFooter);

        // Footer
        loutBtnModify = rootView.findViewById(R.id.loutBtnModify);
        imgBtnModify = rootView.findViewById(R.id.imgBtnModify);
        txtBtnModify = rootView.findViewById(R.id.txtBtnModify);

        txtErrorMsg = rootView.findViewById(R.id.txtErrorMsg);
        loutBtnMailExcel = rootView.findViewById(R.id.loutBtnMailExcel);
        imgBtnMailExcel = rootView.findViewById(R.id.imgBtnMailExcel);
        txtBtnMailExcel = rootView.findViewById(R.id.txtBtnMailExcel);

        loutBtnCreateExcel = rootView.findViewById(R.id.loutBtnCreateExcel);
        imgBtnCreateExcel = rootView.findViewById(R.id.imgBtnCreateExcel);
        txtBtnCreateExcel = rootView.findViewById(R.id.txtBtnCreateExcel);
        loutBtnAddToBasket = rootView.findViewById(R.id.loutBtnAddToBasket);
        imgBtnAddToBasket = rootView.findViewById(R.id.imgBtnAddToBasket);
        txtBtnAddToBasket = rootView.findViewById(R.id.txtBtnAddToBasket);

        loutBtnBuy = rootView.findViewById(R.id.loutBtnBuy);
        imgBtnBuy = rootView.findViewById(R.id.imgBtnBuy);
        txtBtnBuy = rootView.findViewById(R.id.txtBtnBuy);
        loutSummaryCalc = rootView.findViewById(R.id.loutSummaryCalc);
        txtSummaryCalc = rootView.findViewById(R.id.txtSummaryCalc);
        imgSummaryCalc = rootView.findViewById(R.id.imgSummaryCalc);
        listFooter = rootView.findViewById(R.id.listFooter);

        btnSaveBid = rootView.findViewById(R.id.btnSaveBid);

        llResultLayout = rootView.findViewById(R.id.llResultLayout);
        svBidResult = rootView.findViewById(R.id.svBidResult);
    }

    /**
     * Requests the rows from pageNo onward. In the reply callback it appends them and refreshes
     * the screen. When checkInternetConnection reports no connection, the method returns without
     * sending anything.
     */
    private void callSearchDiamond( boolean isShowDialog) {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            String stMethodName = "";
            // LinkedHashMap keeps insertion order, so the user id, token and start row are always
            // the first three parameters, followed by the mode's own parameters.
            Map<String, String> mapSearch = new LinkedHashMap<>();
            mapSearch.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapSearch.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            mapSearch.put(globalClass.webServiceTag.P_StartIndex, String.valueOf(pageNo));
            // Each mode picks its web method name and adds its own parameters. Modes not listed
            // here keep an empty method name.
            switch (navigationType) {
                case RESULT_WHITE:
                case RESULT_FANCY:
                    mapSearch.put(globalClass.webServiceTag.P_IPAddress, loginSavedData.L_IPAddress);
                    mapSearch.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);
                    mapSearch.put(globalClass.webServiceTag.P_Searchxml, isSelectedDataKeyExists(globalClass.webServiceTag.P_Searchxml));
                    // Plain white and fancy searches always send "0" as the recent-search id,
                    // together with the shared notification id.
                    mapSearch.put(globalClass.webServiceTag.P_RecentSearchId, "0");
                    mapSearch.put(globalClass.webServiceTag.P_NotificationId, GlobalClass.strNotification_ID);
                    stMethodName = globalClass.webServiceTag.M_SearchDiamond;
                    break;
                case NEW_ARRIVAL:
                    mapSearch.put(globalClass.webServiceTag.P_Type, "NEWARRIVAL");
                    stMethodName = globalClass.webServiceTag.M_GetNewArrivalStones;
                    break;
                case MY_BASKET:
                    stMethodName = globalClass.webServiceTag.M_ViewCart;
                    break;
                case REVISED_PRICE:
                    stMethodName = globalClass.webServiceTag.M_GetRevisedDiamonds;
                    break;
                case MY_WATCHLIST:
                    stMethodName = globalClass.webServiceTag.M_GetWatchList;
                    break;
                case RESULT_SMARTSEARCH:
                    mapSearch.put(globalClass.webServiceTag.P_SmartSearchQry, isSelectedDataKeyExists(globalClass.webServiceTag.P_SmartSearchQry));
                    stMethodName = globalClass.webServiceTag.M_SmartSearchDiamond;
                    break;
                case BID_RESULT:
                    mapSearch.put(globalClass.webServiceTag.P_Searchxml, isSelectedDataKeyExists(globalClass.webServiceTag.P_Searchxml));
                    stMethodName = globalClass.webServiceTag.M_GetAuctionBidDiamond_V1;
                    break;
                case PRE_BID_RESULT:
                    mapSearch.put(globalClass.webServiceTag.P_XmlStr, isSelectedDataKeyExists(globalClass.webServiceTag.P_XmlStr));
                    stMethodName = globalClass.webServiceTag.M_GetPreBidDiamond_Ver1;
                    break;
                case MY_BID:
                    // The user's own bids are requested with an empty stone number.
                    mapSearch.put(globalClass.webServiceTag.P_StoneNo, "");
                    stMethodName = globalClass.webServiceTag.M_GetMyBidDiamond;
                    break;
                default:
                    break;
            }
            new PVAsyncCall(getActivity(), stMethodName, mapSearch, isShowDialog, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute( SoapObject result,  String errorCode,  String errorMSG,  String alertTypeCode, boolean hasError) {
                    // Only the success code fills rows. The not-available branch and the
                    // other-error branch both clear the subtitle and redraw whatever rows are
                    // already held.
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess)) {
                        if (result != null) {
                            // Reply children named R_ROW are stones, and R_ROW1 carries the paging
                            // figures. Every child is cast to SoapObject before its name is
                            // checked.
                            for (int i = 0; i < result.getPropertyCount(); i++) {
                                PropertyInfo pi = new PropertyInfo();
                                result.getPropertyInfo(i, pi);
                                String name = pi.getName();
                                SoapObject SOext = (SoapObject) result.getProperty(i);
                                if (name.equalsIgnoreCase(globalClass.webServiceTag.R_ROW)) {
                                    // Each stone is turned into an Element and appended, so the
                                    // rows from earlier blocks stay in place above it.
                                    Element elementResultList = globalClass.setAllResultElement(loginSavedData, SOext);
                                    arrResultList.add(elementResultList);
                                } else if (name.equalsIgnoreCase(globalClass.webServiceTag.R_ROW1)) {
                                    PAGESIZE = globalClass.getSoapObjectVal(SOext, globalClass.webServiceTag.R_PAGESIZE);
                                    TOTAL_PAGE = globalClass.getSoapObjectVal(SOext, globalClass.webServiceTag.R_TOTAL_PAGE);
                                    TOTAL_RECORD = globalClass.getSoapObjectVal(SOext, globalClass.webServiceTag.R_TOTAL_RECORD);
                                }
                            }
                            // The save-bid button is shown only when isShowPreBIDSaveBtn finds an
                            // open pre-bid among all loaded rows, not just the newly added ones.
                            btnSaveBid.setVisibility(isShowPreBIDSaveBtn() ? View.VISIBLE : View.GONE);

                            if (arrResultList.size() != 0) {
                                // The first block builds a fresh adapter over the shared list.
                                // Later blocks only notify the existing adapter, because their
                                // rows were appended into the same list object.
                                if (pageNo == 1) {
                                    if (navigationType == Enum_Kumar.NavigationType.MY_BID) {
                                        llResultLayout.setVisibility(View.VISIBLE);
                                        svBidResult.setVisibility(View.VISIBLE);
                                        listResult.setVisibility(View.GONE);
                                        // The user's own bids are drawn by PreBidAdapter as rows
                                        // inside llResultLayout, not in listResult. isValidBid
                                        // later reads those child rows by their position.
                                        preBidAdapter = new PreBidAdapter(getActivity(), arrResultList, sparseSelectArray, navigationType, llResultLayout, DiamondResultFragment.this);
                                    } else {
                                        llResultLayout.setVisibility(View.GONE);
                                        svBidResult.setVisibility(View.GONE);
                                        listResult.setVisibility(View.VISIBLE);
                                        resultListAdapter = new ResultListAdapter(getActivity(), arrResultList, sparseSelectArray, navigationType);
                                        listResult.setAdapter(resultListAdapter);
                                    }
                                } else {

                                    notifyAdapter();
                                }
                                // For example, with 50 rows loaded and TOTAL_RECORD "230", the
                                // subtitle reads "Stone (50) of 230", using the localized words.
                                txtActionBarSubTitle.setText(getResources().getString(R.string.Stone) + " (" + arrResultList.size() + ") " + getResources().getString(R.string.of) + " " + TOTAL_RECORD);
                            } else {

                                // A successful reply with no rows still redraws, so a list emptied
                                // by resetData is shown as empty.
                                notifyAdapter();
                            }
                        }
                    } else if (errorCode.equals(globalClass.V_ErrorCodeNA)) {

                        txtActionBarSubTitle.setText("");
                        notifyAdapter();
                    } else {
                        txtActionBarSubTitle.setText("");
                        notifyAdapter();
                    }
                    // These steps run after every reply, whatever the outcome: the server message
                    // is set, the totals are recomputed for the current selection, the buttons are
                    // enabled again, and refreshPlaceHolder chooses between the list and the
                    // message.
                    txtErrorMsg.setText(errorMSG);
                    new SummaryCalculation(getActivity(), arrResultList, sparseSelectArray);
                    enableDisableBtn(true);
                    isFooterDisable = false;
                    refreshPlaceHolder();

                }
            }).execute();
        }
    }

    /**
     * Returns the criterion stored under stKey, or an empty string when the map has no such key.
     */
    private String isSelectedDataKeyExists( String stKey) {
        String stValue = "";
        if (mapSelectedData.containsKey(stKey)) {
            stValue = mapSelectedData.get(stKey);
        }
        return stValue;
    }

    /**
     * Loads the next block when the bottom row shows. lastItem is one past the last visible index,
     * so it equals totalItemCount exactly at the bottom. preLast stops the same bottom position
     * from firing again during further scroll events. Example: 50 rows loaded of 230 and rows 40
     * to 49 visible give lastItem 50, so pageNo becomes 51.
     */
    private void onScrollList( int firstVisibleItem,  int visibleItemCount,  int totalItemCount) {
        int lastItem = firstVisibleItem + visibleItemCount;
        try {
            if (preLast != lastItem) { //to avoid multiple calls for last item
                if (lastItem == totalItemCount) {
                    if (totalItemCount != Integer.parseInt(TOTAL_RECORD)) {
                        pageNo = arrResultList.size() + 1;
                        // Making the API call here
                        preLast = lastItem;
                        callSearchDiamond(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the custom action bar for the current mode, installs it and wires its buttons. It
     * also assigns txtActionBarSubTitle, imgMenu and imgNavigation, which the loading code and
     * enableDisableBtn use later.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = LayoutInflater.from(getActivity());
        View v = inflator.inflate(R.layout.actionbar_fragment, null);
        // Hide the notification counter
        RelativeLayout loutNotificationCounter = (RelativeLayout) v.findViewById(R.id.loutNotificationCounter);
        loutNotificationCounter.setVisibility(View.GONE);
        LinearLayout llActionBar = (LinearLayout) v.findViewById(R.id.llActionBar);
        imgMenu = (ImageView) v.findViewById(R.id.imgMenu);
        ImageView imgExcel = (ImageView) v.findViewById(R.id.imgExcel);

        ImageView imgRefresh = (ImageView) v.findViewById(R.id.imgRefresh);
        imgMenu.setVisibility(View.VISIBLE);
        imgNavigation = (ImageView) v.findViewById(R.id.imgNavigation);
        // Only the my-bids screen shows the refresh icon.
        switch (navigationType) {
            case MY_BID:
                imgRefresh.setVisibility(View.VISIBLE);
                break;
            default:
                imgRefresh.setVisibility(View.GONE);
                break;
        }
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                // Refresh calls onResume directly. That restarts the countdown and, for MY_BID,
                // reloads the list from the first row.
                onResume();
            }
        });

        imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                GlobalClass.drawerClick(getActivity());
            }
        });

        imgExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                // Excel export from the action bar runs only when rows are loaded. It passes the
                // ticked stones, the criteria map and the fancy flag, which defaults to "0" when
                // empty.
                if (arrResultList != null && arrResultList.size() > 0) {

                    Enum_Kumar.ExportType exportType = null;
                    // The mode name is carried in the criteria map under "NavigationType". It
                    // stays there until the more-menu handler removes it.
                    mapSelectedData.put("NavigationType", navigationType.toString());
                    switch (navigationType) {
                        case PRE_BID_RESULT:
                            exportType = Enum_Kumar.ExportType.EXPORT_EXCEL_PREBID;
                            break;
                        case BID_RESULT:
                            exportType = Enum_Kumar.ExportType.EXPORT_EXCEL_BID;
                            break;
                        // Any mode other than pre-bid and bid, MY_BID included, uses the my-bid
                        // Excel export type.
                        default:
                            exportType = Enum_Kumar.ExportType.EXPORT_EXCEL_MYBID;
                            break;
                    }
                    new ExportEmailPdfDialog(getActivity(), globalClass.getSelectedArrList(arrResultList, sparseSelectArray), mapSelectedData
                            , exportType, !globalClass.isEmpty(strISFancy) ? strISFancy : "0", DiamondResultFragment.this);
                }
            }
        });

        // The drawer icon appears only for the slider button type. Otherwise the icon is hidden
        // and the title block is given a left margin of DM_50dp.
        if (navigationBtnType == Enum_Kumar.NavigationBtnType.NAV_SLIDER) {
            imgNavigation.setVisibility(View.VISIBLE);
        } else {
            imgNavigation.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lpActionBarTitle = (RelativeLayout.LayoutParams) llActionBar.getLayoutParams();
            lpActionBarTitle.leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.DM_50dp);
        }

        TextView txtTitle = (TextView) v.findViewById(R.id.txtActionBarTitle);
        String title = "";
        switch (navigationType) {
            case RESULT_WHITE:
            case RESULT_FANCY:
                title = getActivity().getResources().getString(R.string.Search_Result);
                break;
            case NEW_ARRIVAL:
                title = getActivity().getResources().getString(R.string.New_Arrival);
                break;
            case MY_BASKET:
                title = getActivity().getResources().getString(R.string.My_Basket);
                break;
            case REVISED_PRICE:
                title = getActivity().getResources().getString(R.string.Revised_Price);
                break;
            case MY_WATCHLIST:
                title = getActivity().getResources().getString(R.string.My_Watchlist);
                break;
            case RESULT_SMARTSEARCH:
                title = getActivity().getResources().getString(R.string.Search_Result);
                break;
            // Both bid screens share the same button layout and differ only in their title.
            case BID_RESULT:
            case PRE_BID_RESULT:
                switch (navigationType) {
                    case PRE_BID_RESULT:
                        title = getActivity().getResources().getString(R.string.KPBS);
                        break;
                    case BID_RESULT:
                        title = getActivity().getResources().getString(R.string.BID);
                        break;
                    default:
                        break;
                }
                // Bid screens replace the more menu and the summary button with the Excel icon.
                imgMenu.setVisibility(View.GONE);
                loutSummaryCalc.setVisibility(View.GONE);
                imgExcel.setVisibility(View.VISIBLE);
                break;
            case MY_BID:
                title = getActivity().getResources().getString(R.string.My_Bid);
                imgMenu.setVisibility(View.GONE);
                loutSummaryCalc.setVisibility(View.GONE);
                imgExcel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        txtTitle.setText(title);
        txtActionBarSubTitle = (TextView) v.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.VISIBLE);
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                imgMenu.setEnabled(true);
                new PVMoreMenuDialog(getActivity(), navigationType, new PVMoreMenuDialog.OnMoreMenuItemClickInterface() {
                    @Override
                    public void onMenuItemClick( Enum_Kumar.MoreMenuType moreMenuType) {
                        // The menu actions run only when rows are loaded; with an empty list,
                        // choosing an item does nothing.
                        if (arrResultList.size() != 0) {
                            // The mode entry is removed first and added back only for offers and
                            // for PDF and Excel export, so email receives the criteria without it.
                            mapSelectedData.remove("NavigationType");
                            switch (moreMenuType) {
                                case SAVE_OFFER:
                                    mapSelectedData.put("NavigationType", navigationType.toString());

                                    if (arrResultList.size() != 0) {
                                        // The ticked stones reach OfferActivity through the shared
                                        // global list. Request code 103 brings its result back to
                                        // onActivityResult.
                                        GlobalClass.arrSlecterdStoneList.clear();
                                        GlobalClass.arrSlecterdStoneList.addAll(globalClass.getSelectedArrList(arrResultList, sparseSelectArray));
                                        if (GlobalClass.arrSlecterdStoneList.size() != 0) {
                                            startActivityForResult(new Intent(getActivity(), OfferActivity.class), 103);
                                        } else
                                            globalClass.toastView(getActivity(), getActivity().getResources().getString(R.string.Msg_Raw_Stone));
                                    }
                                    break;
                                case COMPARE_STONES:
                                    globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, Enum_Kumar.AddRemoveType.COMPARE_STONE, DiamondResultFragment.this);
                                    break;
                                case EMAIL_STONES:
                                    // Email passes strISFancy as it is, without the "0" fallback
                                    // that the PDF and Excel exports apply.
                                    new ExportEmailPdfDialog(getActivity(), globalClass.getSelectedArrList(arrResultList, sparseSelectArray), mapSelectedData
                                            , Enum_Kumar.ExportType.EXPORT_EMAIL, strISFancy, DiamondResultFragment.this);
                                    break;
                                case EXPORT_PDF:
                                    mapSelectedData.put("NavigationType", navigationType.toString());
                                    new ExportEmailPdfDialog(getActivity(), globalClass.getSelectedArrList(arrResultList, sparseSelectArray), mapSelectedData
                                            , Enum_Kumar.ExportType.EXPORT_PDF, !globalClass.isEmpty(strISFancy) ? strISFancy : "0", DiamondResultFragment.this);
                                    break;
                                case EXPORT_EXCEL:
                                    mapSelectedData.put("NavigationType", navigationType.toString());
                                    new ExportEmailPdfDialog(getActivity(), globalClass.getSelectedArrList(arrResultList, sparseSelectArray), mapSelectedData
                                            , Enum_Kumar.ExportType.EXPORT_EXCEL, !globalClass.isEmpty(strISFancy) ? strISFancy : "0", DiamondResultFragment.this);
                                    break;
                                case CLEAR_SELECTION:
                                    clearSelection();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
            }
        });

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(v);
    }

    /**
     * Unticks every row, recomputes the totals and redraws the list, but keeps all loaded rows.
     */
    private void clearSelection() {
        sparseSelectArray.clear();
        new SummaryCalculation(getActivity(), arrResultList, sparseSelectArray);
        notifyAdapter();
    }

    /**
     * Starts a fresh load from the first row. All state is cleared before the request because the
     * reply appends to arrResultList and builds a new adapter only when pageNo is 1. Without the
     * clear, the new first block would be added below the old rows.
     */
    private void resetData( boolean isShowLoader) {
        pageNo = 1;
        preLast = 0;
        arrResultList.clear();
        sparseSelectArray.clear();
        // Clear the subtitle before reloading
        txtActionBarSubTitle.setText("");
        // Recomputes the summary totals over the now-empty list and selection, so the old figures
        // are not shown while the request is running.
        new SummaryCalculation(getActivity(), arrResultList, sparseSelectArray);
        notifyAdapter();
        refreshPlaceHolder();
        callSearchDiamond(isShowLoader);
    }

    /**
     * Checks the typed pre-bid of each ticked stone in its MY_BID row and returns
     * BidActivity.isValid, which the caller sets true first. An empty or "0" discount, or a
     * missing price or amount, shows a toast, lowers the flag and stops the check. Otherwise a
     * stored discount goes through PreBidAdapter.calculationBid with the row's view holder, and a
     * lowered flag stops the loop. With no stored discount, the field gets focus and checking
     * stops.
     */
    private boolean isValidBid( List<Element> arrStones) {
        for (int i = 0; i < arrStones.size(); i++) {
            Element elementPreBid = arrStones.get(i);

            // The child row is taken at the stone's index in arrResultList, found by matching
            // stone numbers, and not at its index in the ticked list.
            View child = llResultLayout.getChildAt(getSelectedToMainArrayPos(elementPreBid));
            if (child != null) {
                EditText edtPreBidDiscPer = (EditText) child.findViewById(R.id.edtPreBidDiscPer);
                if (globalClass.isEmpty(edtPreBidDiscPer.getText().toString()) || edtPreBidDiscPer.getText().toString().equals("0") || globalClass.isEmpty(elementPreBid.custPreBidPrice) || globalClass.isEmpty(elementPreBid.custPreBidAMT)) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.Msg_Error_BidDisc_Valid), Toast.LENGTH_SHORT).show();
                    BidActivity.isValid = false;
                    break;
                } else {
                    if (!globalClass.isEmpty(elementPreBid.custPreBidDisc)) {
                        preBidAdapter.calculationBid(elementPreBid.custPreBidDisc, elementPreBid, i, (PreBidAdapter.MyViewHolder) child.getTag());
                        if (!BidActivity.isValid) {
                            break;
                        }
                    } else {
                        edtPreBidDiscPer.requestFocus();
                        break;
                    }
                }
            } else {
                // A stone with no matching child row lowers the flag, but the loop keeps checking
                // the remaining stones.
                BidActivity.isValid = false;
            }
        }
        return BidActivity.isValid;
    }

    /**
     * Returns the index of the first loaded row with the same STONE_NO. An empty list or no match
     * returns 0, which is the first row.
     */
    private int getSelectedToMainArrayPos( Element elementPreBid) {
        if (arrResultList.size() > 0) {
            for (int i = 0; i < arrResultList.size(); i++) {
                if (arrResultList.get(i).getSTONE_NO().equals(elementPreBid.getSTONE_NO()))
                    return i;
            }
            return 0;
        } else
            return 0;
    }

    /**
     * Returns true only in MY_BID mode, and only when some loaded row is a "PREBID" with an empty
     * BIDSTATUS. A match breaks out of the loop, so later rows cannot turn it back to false. Every
     * other mode returns false.
     */
    private boolean isShowPreBIDSaveBtn() {
        boolean isShow = false;
        if (arrResultList != null && arrResultList.size() > 0) {
            for (int i = 0; i < arrResultList.size(); i++) {
                Element elementPreBid = arrResultList.get(i);
                if (navigationType == Enum_Kumar.NavigationType.MY_BID)
                    if (elementPreBid.getBIDTYPE().equals("PREBID") && globalClass.isEmpty(elementPreBid.getBIDSTATUS())) {
                        isShow = true;
                        break;
                    } else {
                        isShow = false;
                    }
            }
        }
        return isShow;
    }

    public DiamondResultFragment() {
        // mapSelectedData is still empty when this runs, so strISFancy is set to "0" until onCreate.
        strISFancy = mapSelectedData.size() != 0 ? globalClass.isSelectedDataKeyExists(mapSelectedData, globalClass.webServiceTag.P_IsFancy) : "0";
        isFooterDisable = false;
    }

    /**
     * Runs each time the screen comes back into view: the pre-bid countdown is restarted, and
     * MY_BID reloads from the first row. This reload is also MY_BID's first load.
     */
    @Override
    public void onResume() {
        super.onResume();
        callPreBidCountdown();
        if (navigationType == Enum_Kumar.NavigationType.MY_BID) {
            resetData(true);
        }
    }


    /**
     * Only my-bids and pre-bid results use the countdown. When the first callback runs, it calls
     * onResume, which reloads MY_BID; other modes reload directly, so each mode reloads exactly
     * once per callback.
     */
    private void callPreBidCountdown() {
        switch (navigationType) {
            case MY_BID:
            case PRE_BID_RESULT:
                globalClass.callGetPreBidCountdown(getActivity(), rootView, () -> {
                    onResume();
                    if (navigationType != Enum_Kumar.NavigationType.MY_BID) {
                        resetData(true);
                    }
                }, new Interface_Kumar.OnBidTimeCallInterface() {
                    @Override
                    public void OnBidTimerCall() {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Only the list adapter is notified here. The MY_BID rows built inside llResultLayout are not
     * redrawn by this call.
     */
    private void notifyAdapter() {
        if (resultListAdapter != null)
            resultListAdapter.notifyDataSetChanged();
    }

    /**
     * After an add action succeeds, the loaded rows are kept and only the ticks are cleared.
     */
    @Override
    public void OnAddToSuccess() {
        clearSelection();
    }

    /**
     * After a delete-type outcome, the whole list reloads from the first row instead of only
     * clearing the selection.
     */
    @Override
    public void OnDeleteToSuccess( Enum_Kumar.AddRemoveType addRemoveType) {
        resetData(true);
    }

    /**
     * Builds the footer buttons for the current mode. Each item has a label, a drawable id stored
     * as a string, and an action key. Modes not listed get no footer adapter at all.
     */
    private void setFooterData() {

        List<E_FooterMenu> arrFooter = new ArrayList<>();
        switch (navigationType) {
            case PRE_BID_RESULT:
            case BID_RESULT:
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Modify_Search), (String.valueOf(R.drawable.ic_search)), "MODIFY_SEARCH"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Add_To_Watchlist), (String.valueOf(R.drawable.ic_nav_watchlist)), "ADD_WATCHLIST"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.My_Bid), (String.valueOf(R.drawable.icn_bid)), "MY_BID"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Enter_BID), (String.valueOf(R.drawable.icn_bid)), "SEND_BID"));
                break;
            case RESULT_WHITE:
            case RESULT_FANCY:
            case RESULT_SMARTSEARCH:
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Modify_Search), (String.valueOf(R.drawable.ic_search)), "MODIFY_SEARCH"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Add_To_Watchlist), (String.valueOf(R.drawable.ic_nav_watchlist)), "ADD_WATCHLIST"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Add_To_Basket), (String.valueOf(R.drawable.ic_cart)), "ADD_BASKET"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Buy), (String.valueOf(R.drawable.ic_buy)), "BUY"));
                break;
            case NEW_ARRIVAL:
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Buy), (String.valueOf(R.drawable.ic_buy)), "BUY"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Add_To_Basket), (String.valueOf(R.drawable.ic_cart)), "ADD_BASKET"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Add_To_Watchlist), (String.valueOf(R.drawable.ic_nav_watchlist)), "ADD_WATCHLIST"));
                break;
            case MY_BASKET:
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Buy), (String.valueOf(R.drawable.ic_buy)), "BUY"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Remove_Basket), (String.valueOf(R.drawable.ic_remove_cart)), "REMOVE_BASKET"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Add_To_Watchlist), (String.valueOf(R.drawable.ic_nav_watchlist)), "ADD_WATCHLIST"));
                break;
            case REVISED_PRICE:
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Add_To_Watchlist), (String.valueOf(R.drawable.ic_nav_watchlist)), "ADD_WATCHLIST"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Add_To_Basket), (String.valueOf(R.drawable.ic_cart)), "ADD_BASKET"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Buy), (String.valueOf(R.drawable.ic_buy)), "BUY"));
                break;
            case MY_WATCHLIST:
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Buy), (String.valueOf(R.drawable.ic_buy)), "BUY"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Add_To_Basket), (String.valueOf(R.drawable.ic_cart)), "ADD_BASKET"));
                arrFooter.add(new E_FooterMenu(getActivity().getResources().getString(R.string.Remove_Watchlist), (String.valueOf(R.drawable.icn_footer_wishlist_remove)), "REMOVE_WATCHLIST"));
                break;
            default:
                break;
        }

        if (arrFooter.size() != 0) {
            // The column count equals the item count, so all buttons sit in a single row: four
            // items give four equal columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), arrFooter.size(), GridLayoutManager.VERTICAL, false);
            listFooter.setLayoutManager(gridLayoutManager);
            FooterMenuAdapter footerMenuAdapter = new FooterMenuAdapter(getActivity(), arrFooter, new Interface_Kumar.OnFooterMenuClickInterface() {
                @Override
                public void onFooterMenuClick( Enum_Kumar.AddRemoveType addRemoveType) {
                    // Watchlist, basket and buy actions on the ticked stones all go through
                    // addRemoveValidation, which reports back to this fragment.
                    switch (addRemoveType) {
                        case MODIFY_SEARCH:
                            getActivity().onBackPressed();
                            break;
                        case ADD_WATCHLIST:
                        case ADD_BASKET:
                        case REMOVE_BASKET:
                        case REMOVE_WATCHLIST:
                        case BUY:
                            globalClass.addRemoveValidation(getActivity(), arrResultList, sparseSelectArray, addRemoveType, DiamondResultFragment.this);
                            break;
                        case SEND_BID:
                            if (arrResultList.size() != 0) {
                                // The ticked stones reach BidActivity through the shared global
                                // bid list. Request code 104 reloads this list when BidActivity
                                // returns OK.
                                GlobalClass.arrBidList.clear();
                                GlobalClass.arrBidList.addAll(globalClass.getSelectedArrList(arrResultList, sparseSelectArray));
                                if (GlobalClass.arrBidList.size() != 0) {
                                    // Only the three bid modes open the bid screen; in any other
                                    // mode, ticked stones are collected but nothing further
                                    // happens.
                                    if (navigationType == Enum_Kumar.NavigationType.MY_BID || navigationType == Enum_Kumar.NavigationType.PRE_BID_RESULT || navigationType == Enum_Kumar.NavigationType.BID_RESULT) {
                                        startActivityForResult(new Intent(getActivity(), BidActivity.class).putExtra("NAVIGATIONTYPE", navigationType), 104);
                                    }
                                } else
                                    globalClass.toastView(getActivity(), getActivity().getResources().getString(R.string.Msg_Raw_Stone));
                            }
                            break;
                        case EXPORT_EXCEL:
                            // The footer Excel action always uses the bid Excel type, whatever the
                            // mode, and the fancy flag defaults to "0" when empty.
                            mapSelectedData.put("NavigationType", navigationType.toString());
                            new ExportEmailPdfDialog(getActivity(), globalClass.getSelectedArrList(arrResultList, sparseSelectArray), mapSelectedData
                                    , Enum_Kumar.ExportType.EXPORT_EXCEL_BID, !globalClass.isEmpty(strISFancy) ? strISFancy : "0", DiamondResultFragment.this);
                            break;
                        case MY_BID:
                            // Opens a new NavigationActivity in my-bids mode, with a back button
                            // instead of the drawer slider.
                            startActivity(new Intent(getActivity(), NavigationActivity.class).putExtra("NavigationType", Enum_Kumar.NavigationType.MY_BID)
                                    .putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_BACK
                                    )
                            );
                            break;
                        case CLEAR_SELECTION:
                            clearSelection();

                            break;
                        default:
                            break;
                    }

                }
            });
            listFooter.setAdapter(footerMenuAdapter);
        }

    }


    /**
     * Scans the shared bid list for stones that already have a bid. Each match appends a comma
     * followed by its stone number.
     */
    private boolean isEntryBidExist() {
        StringBuilder stBuilder = new StringBuilder();
        for (int i = 0; i < GlobalClass.arrBidList.size(); i++) {
            Element elementResultList = GlobalClass.arrBidList.get(i);
            if (!globalClass.isEmpty(elementResultList.getBIDEXIST())) {
                stBuilder.append(",");
                stBuilder.append(elementResultList.getSTONE_NO());
            }
        }

        if (!globalClass.isEmpty(stBuilder.toString())) {
            // substring(1) drops the leading comma, so stones S1 and S2 give "S1,S2" in the toast.
            Toast.makeText(getActivity(), stBuilder.toString().substring(1) + "   Bid Already exist this stones", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Chooses between the error message and the results for the mode, and enables the menu only
     * when results are shown. MY_BID checks that the pre-bid adapter exists and that rows are
     * loaded.
     */
    private void refreshPlaceHolder() {
        if (navigationType == Enum_Kumar.NavigationType.MY_BID) {
            if (preBidAdapter != null) {
                if (preBidAdapter != null && arrResultList.size() > 0) {
                    llResultLayout.setVisibility(View.VISIBLE);
                    svBidResult.setVisibility(View.VISIBLE);
                    txtErrorMsg.setVisibility(View.GONE);
                    imgMenu.setEnabled(true);
                } else {
                    txtErrorMsg.setVisibility(View.VISIBLE);
                    llResultLayout.setVisibility(View.GONE);
                    svBidResult.setVisibility(View.GONE);
                    imgMenu.setEnabled(false);
                }
            } else {
                txtErrorMsg.setVisibility(View.VISIBLE);
                llResultLayout.setVisibility(View.GONE);
                svBidResult.setVisibility(View.GONE);
                imgMenu.setEnabled(false);
            }
        } else {
            if (resultListAdapter != null) {
                // For the other modes, the check uses the adapter's view type count, not its row
                // count.
                if (resultListAdapter != null && resultListAdapter.getViewTypeCount() > 0) {
                    listResult.setVisibility(View.VISIBLE);
                    txtErrorMsg.setVisibility(View.GONE);
                    imgMenu.setEnabled(true);
                } else {
                    txtErrorMsg.setVisibility(View.VISIBLE);
                    listResult.setVisibility(View.GONE);
                    imgMenu.setEnabled(false);
                }
            } else {
                txtErrorMsg.setVisibility(View.VISIBLE);
                listResult.setVisibility(View.GONE);
                imgMenu.setEnabled(false);
            }
        }
    }

    /**
     * Turns the menu, drawer and summary buttons on or off together.
     */
    private void enableDisableBtn( boolean isEnable) {
        imgMenu.setEnabled(isEnable);
        imgNavigation.setEnabled(isEnable);
        loutSummaryCalc.setEnabled(isEnable);
    }

    /**
     * Handles results by request code. 103 comes from the offer screen and 104 from the bid
     * screen, both started here. Any result other than OK leaves the list as it is.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode,  Intent data) {
        // For 101, the OK result is passed on to this activity's own caller together with its
        // current intent, and then the screen goes back.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Intent intent = getActivity().getIntent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().onBackPressed();
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {

            // For plain searches the request is sent before the list is cleared. Paging starts
            // again from row 1.
            if (navigationType == Enum_Kumar.NavigationType.RESULT_WHITE || navigationType == Enum_Kumar.NavigationType.RESULT_FANCY) {
                pageNo = 1;
                preLast = 0;
                callSearchDiamond(true);
                arrResultList.clear();
                clearSelection();
            } else
                resetData(true);
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            // After a bid is sent, the list reloads from the first row.
            resetData(true);
        }
    }

    /**
     * Runs when a bid submission succeeds: the rows are dropped and a fresh first block is
     * requested.
     */
    @Override
    public void OnSuccess( Enum_Kumar.NavigationType navigationType) {
        arrResultList.clear();
        resetData(true);
    }

    /**
     * The countdown timer is closed both here and in onDestroy, each guarded by a null check, so
     * whichever of the two runs first stops it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (globalClass.pvCountDownTimer != null)
            globalClass.pvCountDownTimer.closeTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (globalClass.pvCountDownTimer != null)
            globalClass.pvCountDownTimer.closeTimer();
    }
}
