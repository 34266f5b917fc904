/*
 * Shows the signed-in user's offers in a vertical list, loaded from the My Offer SOAP method and
 * filtered by an offer number and an offer date range. onCreateView binds the views, reads the
 * user id and token from the application object, installs a custom action bar, and then calls
 * resetData. resetData empties the offer list and calls callMyOffer, and the Search and Reset
 * buttons reload through that same path. callMyOffer appends each returned row to arrOfferList,
 * sets the adapter and the action bar subtitle, and ends with refreshPlaceHolder, which chooses
 * between the list and the message view.
 */
package com.selnemex.kumarjewels.Fragment;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Adapter.MyOffersListAdapter;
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

public class MyOfferFragment extends Fragment {


    private View rootView, actionBar;
    /**
     * Sent as the start index of each request. Nothing in this class changes it from 1, so every
     * successful load takes the branch that builds a new adapter.
     */
    private int pageNo = 1;
    private int preLast = 0;
    private Kumar_Application loginSavedData;

    private RecyclerView listMyOffer;
    /**
     * Paging values copied from the response's R_ROW1 entry. They stay empty strings until a
     * response carries that entry.
     */
    private String PAGESIZE = "", TOTAL_PAGE = "", TOTAL_RECORD = "";
    private TextView txtActionBarSubTitle, txtErrorMsg;
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    private MyOffersListAdapter myOffersListAdapter;

    private Enum_Kumar.NavigationType navigationType;
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Holds the rows shown by the adapter. resetData clears it before each fetch, so a new search
     * never appends to earlier results.
     */
    private List<Element> arrOfferList = new ArrayList<>();

    private LinearLayout llReset, llSearch;
    private EditText edtOfferDateFrom, edtOfferDateTo,edtOfferNo;

    /**
     * Replaces the support action bar's content with the inflated actionbar_fragment view. The
     * view must be in place before any response arrives, because the response callback writes to
     * txtActionBarSubTitle.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Inflated without a parent, since setCustomView at the end attaches it to the action bar.
        actionBar = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);

        TextView txtActionBarTitle = actionBar.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.My_Offer));

        ImageView imgNotification = actionBar.findViewById(R.id.imgNotification);
        RelativeLayout loutNotificationCounter = actionBar.findViewById(R.id.loutNotificationCounter);
        // The notification counter is hidden on this screen, and the subtitle is shown so it can
        // carry the offer count.
        loutNotificationCounter.setVisibility(View.GONE);
        TextView txtNotificationCounter = actionBar.findViewById(R.id.txtNotificationCounter);
        txtNotificationCounter.setVisibility(View.GONE);

        txtActionBarSubTitle = actionBar.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.VISIBLE);

        ImageView imgNavigation = actionBar.findViewById(R.id.imgNavigation);
        // The navigation icon hands the click to GlobalClass.drawerClick with the host activity.
        imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.drawerClick(getActivity());
            }
        });

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(actionBar);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle; getArguments() returns null
        // otherwise, and this line then throws. A missing key leaves navigationType null.
        navigationType = (Enum_Kumar.NavigationType) getArguments().getSerializable("NavigationType");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_offer, container, false);
        // Order matters: the views are bound first, and loginSavedData must be set before
        // resetData, because callMyOffer reads the user id and token from it.
        initView(rootView);
        loginSavedData = (Kumar_Application) getActivity().getApplication();
        // Locks the host activity to portrait while this fragment's view is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActionBar();
        // Starts the first load with every filter field empty.
        resetData();
        init();
        return rootView;
    }

    private void initView(View rootView) {
        listMyOffer = rootView.findViewById(R.id.listMyOffer);
        listMyOffer.setLayoutManager(new LinearLayoutManager(getActivity()));

        txtErrorMsg = rootView.findViewById(R.id.txtErrorMsg);
        edtOfferDateFrom = rootView.findViewById(R.id.edtOfferDateFrom);
        edtOfferDateTo = rootView.findViewById(R.id.edtOfferDateTo);
        edtOfferNo = rootView.findViewById(R.id.edtOfferNo);

        llSearch = rootView.findViewById(R.id.llSearch);
        llReset = rootView.findViewById(R.id.llReset);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listMyOffer.setLayoutManager(linearLayoutManager);
    }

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
                edtOfferDateFrom.setText("");
                edtOfferDateTo.setText("");
                edtOfferNo.setText("");
                resetData();
            }
        });

        edtOfferDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field being edited is passed first and the paired field second, together
                // with "From" or "To". The To picker below swaps the two fields.
                new PVRangeDatePickerDialog(getActivity(), edtOfferDateFrom, edtOfferDateTo, "From");
            }
        });

        edtOfferDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The To date can only be picked after a From date exists; otherwise a toast asks
                // for the From date first.
                if (!globalClass.isEmptyEdt(edtOfferDateFrom, false)) {
                    new PVRangeDatePickerDialog(getActivity(), edtOfferDateTo, edtOfferDateFrom, "To");
                } else {
                    globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_OrderDateFrom));
                }
            }
        });
    }

    private void callMyOffer() {
        // With no connection, nothing is sent and the view keeps whatever refreshPlaceHolder last
        // showed.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // A LinkedHashMap keeps the parameters in the order they are put. Stone, carat and
            // amount ranges are not filterable on this screen, so they are sent as empty strings.
            Map<String, String> map = new LinkedHashMap<>();
            map.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            map.put(globalClass.webServiceTag.P_StartIndex, String.valueOf(pageNo));
            map.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            map.put(globalClass.webServiceTag.P_OfferNo, globalClass.getEdtVal(edtOfferNo));
            map.put(globalClass.webServiceTag.P_TotalStonesFrom, "");
            map.put(globalClass.webServiceTag.P_TotalStonesTo, "");
            map.put(globalClass.webServiceTag.P_OrderDateFrom, globalClass.getEdtVal(edtOfferDateFrom));
            map.put(globalClass.webServiceTag.P_OrderDateTo, globalClass.getEdtVal(edtOfferDateTo));
            map.put(globalClass.webServiceTag.P_TotalCaratsFrom, "");
            map.put(globalClass.webServiceTag.P_TotalCaratsTo, "");
            map.put(globalClass.webServiceTag.P_TotalAmountFrom, "");
            map.put(globalClass.webServiceTag.P_TotalAmountTo, "");

            // The request runs asynchronously, and the callback below runs once it finishes. The
            // caller returns right away, so code after callMyOffer cannot rely on the list being
            // filled.
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_MyOffer, map, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {
                    // Only the success code reads rows; any other code just clears the subtitle
                    // before the placeholder refresh.
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess)) {
                        if (result != null) {
                            // Each top-level property is either an R_ROW offer record or the
                            // R_ROW1 paging summary. Properties with other names are cast but
                            // otherwise ignored.
                            for (int i = 0; i < result.getPropertyCount(); i++) {
                                PropertyInfo pInfo = new PropertyInfo();
                                result.getPropertyInfo(i, pInfo);
                                String name = pInfo.getName();
                                SoapObject soapObject = (SoapObject) result.getProperty(i);
                                if (name.equalsIgnoreCase(globalClass.webServiceTag.R_ROW)) {
                                    Element obj = new Element();
                                    obj.setROWNUMBER(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_ROWNUMBER));
                                    obj.setCounter_offer_no(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_counter_offer_no));
                                    obj.setOffer_id(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_offer_id));
                                    obj.setTotalstone(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_totalstone));
                                    obj.setTotalcarat(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_totalcarat));
                                    obj.setOfferno(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_offerno));
                                    obj.setParty_id(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_party_id));
                                    obj.setOfferpricepercrt(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_offerpricepercrt));
                                    obj.setOfferamount(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_offeramount));
                                    obj.setOfferdate(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_offerdate));
                                    obj.setSTATUS(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_status));

                                    arrOfferList.add(obj);
                                } else if (name.equalsIgnoreCase(globalClass.webServiceTag.R_ROW1)) {
                                    PAGESIZE = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_PAGESIZE);
                                    TOTAL_PAGE = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_TOTAL_PAGE);
                                    TOTAL_RECORD = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_TOTAL_RECORD);
                                }
                            }
                            // A successful response with no rows clears the subtitle and leaves
                            // the adapter as it was. refreshPlaceHolder below still decides which
                            // view shows.
                            if (isAdded() && arrOfferList.size() != 0) {
                                // With pageNo at 1, a new adapter wraps arrOfferList and replaces
                                // any earlier adapter on the RecyclerView.
                                if (pageNo == 1) {
                                    myOffersListAdapter = new MyOffersListAdapter(getActivity(), arrOfferList);
                                    listMyOffer.setAdapter(myOffersListAdapter);
                                } else {
                                    if (myOffersListAdapter != null) {
                                        myOffersListAdapter.notifyDataSetChanged();
                                    }
                                }
                                // For example, 12 rows give the Offer string followed by " (12) ".
                                txtActionBarSubTitle.setText(getResources().getString(R.string.Offer) + " (" + arrOfferList.size() + ") ");
                            } else {
                                txtActionBarSubTitle.setText("");
                            }
                        }
                    } else if (errorCode.equals(globalClass.V_ErrorCodeNA)) {
                        txtActionBarSubTitle.setText("");
                    } else {
                        txtActionBarSubTitle.setText("");
                    }
                    // Runs for every error code, so the message view appears when a failed or
                    // empty load leaves no rows.
                    refreshPlaceHolder();
                }
            }).execute();
        }
    }

    private void searchValidation() {
        // A search only runs when at least one of the three filters has a value; with all three
        // empty, the click does nothing.
        if (!globalClass.isEmptyEdt(edtOfferDateFrom,true) ||
                !globalClass.isEmptyEdt(edtOfferDateTo,true) ||
                !globalClass.isEmptyEdt(edtOfferNo,true)) {

            // A From date without a To date is refused with a toast. For example, From filled and
            // To empty gives the toast, while only an offer number goes straight to resetData.
            if (!globalClass.isEmptyEdt(edtOfferDateFrom, false) &&
                    globalClass.isEmptyEdt(edtOfferDateTo, false)) {
                globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Edt_OrderDateTo));
            } else {
                resetData();
            }


        }
    }

    /**
     * Shared by the first load, Search and Reset. It clears old rows before sending the request,
     * so stale results never mix with new ones.
     */
    private void resetData() {
        arrOfferList.clear();
        if (myOffersListAdapter != null) {
            // Tells the existing adapter that the list was emptied, so the old rows disappear
            // while the new request is pending.
            myOffersListAdapter.notifyDataSetChanged();
        }
        // With the list now empty, this shows the message view until the response arrives.
        refreshPlaceHolder();
        callMyOffer();
    }

    /**
     * Shows the list only when an adapter exists and reports at least one item. For example, 0
     * items or no adapter yet shows txtErrorMsg instead.
     */
    private void refreshPlaceHolder() {
        if (myOffersListAdapter != null) {
            if (myOffersListAdapter.getItemCount() > 0) {
                listMyOffer.setVisibility(View.VISIBLE);
                txtErrorMsg.setVisibility(View.GONE);
            } else {
                txtErrorMsg.setVisibility(View.VISIBLE);
                listMyOffer.setVisibility(View.GONE);
            }
        } else {
            // No adapter has been set yet, which happens before the first load that returns rows.
            txtErrorMsg.setVisibility(View.VISIBLE);
            listMyOffer.setVisibility(View.GONE);
        }
    }
}
