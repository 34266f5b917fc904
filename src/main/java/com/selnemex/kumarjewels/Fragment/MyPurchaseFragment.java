/*
 * Shows the signed-in user's purchase orders, fetched from a SOAP web service and filtered by
 * order date range, order number, stone number and certificate number. onCreate reads the
 * navigation enums from the arguments, and onCreateView then builds the views and the custom
 * action bar before resetData starts the first fetch. Each fetch clears arrOrderList, and the
 * async callback refills that same list, which the adapter displays. The callback then sets the
 * action-bar subtitle to the row count, and refreshPlaceHolder switches between the list and the
 * error message.
 */
package com.selnemex.kumarjewels.Fragment;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Adapter.MyPurchaseAdapter;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Custom.PVRangeDatePickerDialog;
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

public class MyPurchaseFragment extends Fragment {

    private RecyclerView listMyPurchase;
    private TextView txtErrorMsg;
    private EditText edtOrderDateFrom, edtOrderDateTo ,edtOrderNo ,edtStoneNo ,edtCertificateNo;
    private LinearLayout llReset, llSearch;
    private View rootView;
    private MyPurchaseAdapter myPurchaseAdapter;
    /**
     * Sent to the service as the start index, so 1 requests the first page; the callback uses
     * pageNo == 1 to decide whether to build a new adapter.
     */
    private int pageNo = 1;
    private int preLast = 0;
    /**
     * These three hold paging totals as the strings read from the response's R_ROW1 block; each
     * fetch that includes that block overwrites them.
     */
    private String PAGESIZE = "";
    private String TOTAL_PAGE = "";
    private String TOTAL_RECORD = "";
    private GlobalClass globalClass = new GlobalClass();
    /**
     * The adapter is built over this same list object, so clearing or appending here followed by
     * notifyDataSetChanged is how the visible rows change.
     */
    private List<Element> arrOrderList = new ArrayList<>();
    private Kumar_Application loginSavedData;
    private Enum_Kumar.NavigationType navigationType;
    private Enum_Kumar.NavigationBtnType navigationBtnType;

    private TextView txtActionBarSubTitle;
    View actionBar;
    private ImageView imgNavigation;

    /**
     * Replaces the activity's action bar with a custom view titled My Purchase. The subtitle is
     * made visible here because the fetch callback writes the order count into it, and the
     * notification counter is hidden.
     */
    private void ActionBar() {
        ActionBar mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        mActionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        actionBar = mInflater.inflate(R.layout.actionbar_fragment, null);
        TextView mTitleTextView = (TextView) actionBar.findViewById(R.id.txtActionBarTitle);
        mTitleTextView.setText(getResources().getString(R.string.My_Purchase));
        txtActionBarSubTitle = (TextView) actionBar.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.VISIBLE);
        RelativeLayout rlNotificationCounter = (RelativeLayout) actionBar.findViewById(R.id.loutNotificationCounter);
        rlNotificationCounter.setVisibility(View.GONE);
        imgNavigation = (ImageView) actionBar.findViewById(R.id.imgNavigation);
        imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.drawerClick(getActivity());
            }
        });
        // The drawer icon appears only for NAV_SLIDER; if onCreate could not read the arguments,
        // navigationBtnType stays null and the icon is hidden.
        if (navigationBtnType == Enum_Kumar.NavigationBtnType.NAV_SLIDER) {
            imgNavigation.setVisibility(View.VISIBLE);
        } else {
            imgNavigation.setVisibility(View.GONE);
        }
        mActionBar.setCustomView(actionBar);
    }

    /**
     * The order of calls matters here: views and the action bar must exist before resetData,
     * because its fetch callback writes to txtActionBarSubTitle, listMyPurchase and txtErrorMsg.
     */
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_purchase, container, false);
        initView(rootView);
        loginSavedData = ((Kumar_Application) getActivity().getApplication());
        // Locks the hosting activity to portrait while this screen is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActionBar();
        resetData();
        init();
        return rootView;
    }

    /**
     * Runs before onCreateView, so the navigation enums are set before ActionBar() reads them. Any
     * exception, such as getArguments() returning null, is only printed, and both enums are left
     * null.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            loginSavedData = (Kumar_Application) getActivity().getApplication();
            Bundle bundle = getArguments();
            navigationType = (Enum_Kumar.NavigationType) bundle.getSerializable("NavigationType");
            navigationBtnType = (Enum_Kumar.NavigationBtnType) bundle.getSerializable("NavigationBtnType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the filter fields, the buttons and the list. The list ends up with a vertical,
     * non-reversed LinearLayoutManager, because the second setLayoutManager call replaces the
     * first.
     */
    private void initView(View rootView) {
        listMyPurchase = (RecyclerView) rootView.findViewById(R.id.listMyPurchase);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        listMyPurchase.setLayoutManager(mLayoutManager);
        txtErrorMsg = (TextView) rootView.findViewById(R.id.txtErrorMsg);
        edtOrderDateFrom = (EditText) rootView.findViewById(R.id.edtOrderDateFrom);
        edtOrderDateTo = (EditText) rootView.findViewById(R.id.edtOrderDateTo);
        edtOrderNo = (EditText) rootView.findViewById(R.id.edtOrderNo);
        edtStoneNo = (EditText) rootView.findViewById(R.id.edtStoneNo);
        edtCertificateNo = (EditText) rootView.findViewById(R.id.edtCertificateNo);
        llSearch = (LinearLayout) rootView.findViewById(R.id.llSearch);
        llReset = (LinearLayout) rootView.findViewById(R.id.llReset);
        listMyPurchase = (RecyclerView) rootView.findViewById(R.id.listMyPurchase);
        LinearLayoutManager layoutManagerAll = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listMyPurchase.setLayoutManager(layoutManagerAll);
    }

    /**
     * Wires the Search and Reset buttons and the two date fields, whose clicks open a range date
     * picker instead of relying on typing.
     */
    private void init() {
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchValidation();
            }
        });
        llReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset empties all five filters before reloading, so the request that follows
                // carries empty filter values.
                edtOrderDateFrom.setText("");
                edtOrderDateTo.setText("");
                edtOrderNo.setText("");
                edtStoneNo.setText("");
                edtCertificateNo.setText("");
                resetData();
            }
        });
        edtOrderDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "From" picker also receives the To field, so the dialog can work on both
                // ends of the range.
                new PVRangeDatePickerDialog(getActivity(), edtOrderDateFrom, edtOrderDateTo, "From");
            }
        });

        edtOrderDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The To date can be picked only after a From date exists; otherwise a toast asks
                // for the From date first.
                if (!globalClass.isEmptyEdt(edtOrderDateFrom, false)) {
                    new PVRangeDatePickerDialog(getActivity(), edtOrderDateTo, edtOrderDateFrom, "To");
                } else {
                    globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_OrderDateFrom));
                }
            }
        });
    }


    /**
     * Builds the request parameters from the current filter fields and runs the call
     * asynchronously. Without an internet connection nothing is sent, so the list stays as
     * resetData left it, which is usually empty.
     */
    private void callMyPurchase() {
        if (globalClass.utility.checkInternetConnection(getActivity())) {

            // A LinkedHashMap keeps the parameters in the order they are put here.
            Map<String, String> maps = new LinkedHashMap<>();
            maps.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            maps.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            maps.put(globalClass.webServiceTag.P_StartIndex, String.valueOf(pageNo));
            maps.put(globalClass.webServiceTag.P_OrderNo, globalClass.getEdtVal(edtOrderNo));
            maps.put(globalClass.webServiceTag.P_STONE_NO, globalClass.getEdtVal(edtStoneNo));
            maps.put(globalClass.webServiceTag.P_CertificateNo, globalClass.getEdtVal(edtCertificateNo));
            // The stone-count, carat and amount ranges have no inputs on this screen and are
            // always sent empty.
            maps.put(globalClass.webServiceTag.P_TotalStonesFrom, "");
            maps.put(globalClass.webServiceTag.P_TotalStonesTo, "");
            maps.put(globalClass.webServiceTag.P_OrderDateFrom, globalClass.getEdtVal(edtOrderDateFrom));
            maps.put(globalClass.webServiceTag.P_OrderDateTo, globalClass.getEdtVal(edtOrderDateTo));
            maps.put(globalClass.webServiceTag.P_TotalCaratsFrom, "");
            maps.put(globalClass.webServiceTag.P_TotalCaratsTo, "");
            maps.put(globalClass.webServiceTag.P_TotalAmountFrom, "");
            maps.put(globalClass.webServiceTag.P_TotalAmountTo, "");
            maps.put(globalClass.webServiceTag.P_NotificationId, GlobalClass.strNotification_ID);


            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_MyPurchaseV1, maps, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject response, String errorCode, String errorMsg, String alertTypeCode, boolean hasError) {
                    // The callback runs for every response. Only the success code adds rows, and
                    // every branch ends in refreshPlaceHolder.
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess)) {
                        if (response != null) {
                            // Walks the response's child properties in order: each R_ROW child
                            // becomes one Element appended to arrOrderList, and an R_ROW1 child
                            // carries the paging totals. Every child is cast to SoapObject,
                            // whatever its name.
                            for (int i = 0; i < response.getPropertyCount(); i++) {
                                PropertyInfo propertyInfo = new PropertyInfo();
                                response.getPropertyInfo(i, propertyInfo);
                                String propertyName = propertyInfo.getName();
                                SoapObject data = (SoapObject) response.getProperty(i);
                                if (propertyName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW)) {
                                    Element element = new Element();
                                    element.setROWNUMBER(globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_ROWNUMBER));
                                    element.setUser_ID(globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_User_ID));
                                    element.setORDER_ID(globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_ORDER_ID));
                                    element.setORDER_NO(globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_ORDER_NO));
                                    element.setORDER_DATE(globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_ORDER_DATE));
                                    element.setTOTAL_STONES(globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_TOTAL_STONES));
                                    element.setTOTAL_CARATS(globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_TOTAL_CARATS));
                                    element.setTOTAL_AMOUNT(globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_TOTAL_AMOUNT));
                                    element.setSTATUS(globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_STATUS));
                                    element.setNOTE(globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_NOTE));
                                    element.setNETAMOUNT(globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_NETAMOUNT));
                                    arrOrderList.add(element);

                                } else if (propertyName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW1)) {
                                    PAGESIZE = globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_PAGESIZE);
                                    TOTAL_PAGE = globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_TOTAL_PAGE);
                                    TOTAL_RECORD = globalClass.getSoapObjectVal(data, globalClass.webServiceTag.R_TOTAL_RECORD);
                                }
                            }

                            // When a search returns no rows, the subtitle is cleared and
                            // refreshPlaceHolder shows the empty state.
                            if (isAdded() && arrOrderList.size() != 0) {
                                // The first page gets a fresh adapter bound to arrOrderList; later
                                // pages only notify the existing adapter, because the rows were
                                // already appended to the shared list.
                                if (pageNo == 1) {
                                    myPurchaseAdapter = new MyPurchaseAdapter(getActivity(), arrOrderList);
                                    listMyPurchase.setAdapter(myPurchaseAdapter);
                                } else {
                                    if (myPurchaseAdapter != null) {
                                        myPurchaseAdapter.notifyDataSetChanged();
                                    }
                                }
                                // The subtitle shows the accumulated row count, so a response with
                                // 12 rows reads "Offer (12) ".
                                txtActionBarSubTitle.setText(getResources().getString(R.string.Offer) + " (" + arrOrderList.size() + ") ");
                            } else {
                                txtActionBarSubTitle.setText("");
                            }
                        }
                    } else if (errorCode.equals(globalClass.V_ErrorCodeNA)) {
                        txtActionBarSubTitle.setText("");
                    } else {
                        txtActionBarSubTitle.setText("");
                    }
                    refreshPlaceHolder();
                }
            }).execute();
        }
    }

    /**
     * Clears the shared list and notifies the adapter so that stale rows vanish at once, updates
     * the placeholder, and then starts a new fetch. The placeholder stays on the error message
     * until the async response arrives with rows.
     */
    private void resetData() {
        arrOrderList.clear();
        if (myPurchaseAdapter != null) {
            myPurchaseAdapter.notifyDataSetChanged();
        }
        refreshPlaceHolder();
        callMyPurchase();
    }

    /**
     * Decides whether a search can run. All five filters empty does nothing, and a From date
     * without a To date only shows a toast. Every other combination reloads, including a To date
     * without a From date, or an order number on its own.
     */
    private void searchValidation() {
        if (globalClass.isEmptyEdt(edtOrderDateFrom, true) && globalClass.isEmptyEdt(edtOrderDateTo, true) && globalClass.isEmptyEdt(edtOrderNo, true) && globalClass.isEmptyEdt(edtStoneNo, true) && globalClass.isEmptyEdt(edtCertificateNo, true)) {
            // all search fields are empty: nothing to search
        } else if (!globalClass.isEmptyEdt(edtOrderDateFrom, false) && globalClass.isEmptyEdt(edtOrderDateTo, false)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_OrderDateTo));
        } else {
            resetData();
        }
    }

    /**
     * Shows the list only when an adapter exists and holds at least one row. Before the first
     * non-empty response the adapter is null, so the error message is shown. After a reset the
     * adapter count drops to 0, so the error message is shown again.
     */
    private void refreshPlaceHolder() {
        if (myPurchaseAdapter != null) {
            if (myPurchaseAdapter.getItemCount() > 0) {
                listMyPurchase.setVisibility(View.VISIBLE);
                txtErrorMsg.setVisibility(View.GONE);
            } else {
                txtErrorMsg.setVisibility(View.VISIBLE);
                listMyPurchase.setVisibility(View.GONE);
            }
        } else {
            txtErrorMsg.setVisibility(View.VISIBLE);
            listMyPurchase.setVisibility(View.GONE);
        }
    }
}
