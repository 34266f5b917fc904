/*
 * Loads the signed-in user's notifications from the web service into a list, with the total record
 * count in a custom action bar subtitle and a no-data layout when nothing comes back. onResume
 * empties the shared list and requests it again. It also registers the fragment with the messaging
 * service, so a push received while the fragment is resumed triggers the same reload; onPause
 * removes that registration. The response callback fills arrNotificationList from ROW1 entries and
 * the totals from the ROW entry, then swaps in a new adapter. onNotificationListResult redraws
 * from that same list without a request.
 */
package com.selnemex.kumarjewels.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Adapter.NotificationResultAdapter;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.Notification.MyFirebaseMessagingService;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Notification_Fragment extends Fragment implements Interface_Kumar.OnNotificationListResult, Interface_Kumar.OnNotificationRefreshInterface {

    /**
     * Supplies the connectivity check, the web service tag names, the success error code and
     * getSoapObjectVal, which reads one named field out of a response entry.
     */
    private GlobalClass globalClass = new GlobalClass();

    private View rootView;

    /**
     * Sent as the start index of each request; resetData is the only place it is set, always to 1,
     * so onNotificationListResult always takes its first-page branch and scrolls to the top.
     */
    private int pageNo = 1;
    public int preLast = 0;
    /**
     * Row position restored after the adapter is replaced; the network callback reuses whatever
     * value onNotificationListResult last stored, which is 0 until then.
     */
    public int currentPosition;

    private ListView listNotification;
    private TextView txtActionBarSubTitle;
    private RelativeLayout loutNoData;

    private NotificationResultAdapter notificationResultAdapter;

    private Kumar_Application loginSavedData;

    private List<Element> arrNotificationList = new ArrayList<>();

    /**
     * Paging summary copied from the ROW entry of the latest response; they stay empty strings
     * until one arrives, and only TOTAL_RECORD is displayed, in the subtitle.
     */
    private String PAGESIZE = "", TOTAL_PAGE = "", TOTAL_RECORD = "";

    /**
     * Replaces the support action bar content with the shared fragment action bar layout, titled
     * from the notification string, with the subtitle, navigation icon and notification counter
     * hidden. It keeps the subtitle view in a field so the result handlers can show the count
     * later. The host activity must be an AppCompatActivity with a support action bar.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        View mCustomView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView txtActionBarTitle = (TextView) mCustomView.findViewById(R.id.txtActionBarTitle);
        txtActionBarSubTitle = (TextView) mCustomView.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.GONE);
        txtActionBarTitle.setText(getActivity().getResources().getString(R.string.notification));
        final ImageView imgNavigation = (ImageView) mCustomView.findViewById(R.id.imgNavigation);
        imgNavigation.setVisibility(View.GONE);
        final RelativeLayout loutNotificationCounter = (RelativeLayout) mCustomView.findViewById(R.id.loutNotificationCounter);
        final ImageView imgNotification = (ImageView) mCustomView.findViewById(R.id.imgNotification);
        loutNotificationCounter.setVisibility(View.GONE);
        TextView txtNotificationCounter = (TextView) mCustomView.findViewById(R.id.txtNotificationCounter);
        txtNotificationCounter.setVisibility(View.GONE);
        // The cast needs the title's parent in actionbar_fragment to be a LinearLayout; the margin
        // is written into the view's own params object before the view is set on the action bar.
        LinearLayout.LayoutParams layoutParamsTitle = (LinearLayout.LayoutParams) txtActionBarTitle.getLayoutParams();
        layoutParamsTitle.leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.DM_10dp);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(mCustomView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_notification_, container, false);
        // The application object holds the user id, token and UDID sent with each request.
        loginSavedData = (Kumar_Application) getActivity().getApplication();
        // Both run here, before onResume, so the views the result handlers touch are already set
        // when the first response arrives.
        ActionBar();
        FindViewById();
        return rootView;
    }

    private void FindViewById() {
        listNotification = (ListView) rootView.findViewById(R.id.listNotification);
        loutNoData = (RelativeLayout) rootView.findViewById(R.id.loutNoData);
    }

    /**
     * Redraws from the current arrNotificationList; the errcode argument is not read. A non-empty
     * list gets a fresh adapter, and because setAdapter returns the list to the top, the first
     * visible row is saved beforehand and restored afterwards.
     */
    @Override
    public void onNotificationListResult(String errcode) {
        if (arrNotificationList.size() != 0) {

            txtActionBarSubTitle.setVisibility(View.VISIBLE);
            loutNoData.setVisibility(View.GONE);
            listNotification.setVisibility(View.VISIBLE);

            if (pageNo == 1) {
                currentPosition = 0;
            } else {
                currentPosition = listNotification.getFirstVisiblePosition();
            }

            txtActionBarSubTitle.setText(getResources().getString(R.string.Total_Col) + " " + TOTAL_RECORD);
            notificationResultAdapter = new NotificationResultAdapter(getActivity(), arrNotificationList, loginSavedData);
            listNotification.setAdapter(notificationResultAdapter);
            // Offset 0 puts the saved row flush with the top edge of the list.
            listNotification.setSelectionFromTop(currentPosition, 0);

        } else {
            loutNoData.setVisibility(View.VISIBLE);
            txtActionBarSubTitle.setVisibility(View.GONE);
            listNotification.setVisibility(View.GONE);
        }
    }


    private void callNotificationList() {

        // With no connection nothing is requested and the callback below never runs.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // LinkedHashMap keeps the parameters in the order they are put.
            final Map<String, String> aPayload = new LinkedHashMap<String, String>();
            aPayload.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            aPayload.put(globalClass.webServiceTag.P_StartIndex, String.valueOf(pageNo));
            aPayload.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            aPayload.put(globalClass.webServiceTag.P_UDID, loginSavedData.L_UDID);

            // The callback receives the parsed SOAP result along with the error code, message and
            // alert type; only the result and the error code are read here.
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetNotification, aPayload, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {
                    // Any error code other than the success value shows the no-data layout, even
                    // if rows were loaded before.
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess)) {
                        if (result != null) {
                            // Each response is the whole first page, so it replaces the rows of
                            // any load that returned before it.
                            arrNotificationList.clear();

                            // Each child property is one entry, and its name decides whether it
                            // holds the paging summary or a notification row; every child is cast
                            // to SoapObject, so the response must hold only complex entries.
                            for (int i = 0; i < result.getPropertyCount(); i++) {
                                PropertyInfo propertyInfo = new PropertyInfo();
                                result.getPropertyInfo(i, propertyInfo);
                                String propName = propertyInfo.getName();
                                SoapObject soapPro = (SoapObject) result.getProperty(i);
                                // An Element is built for every entry but kept only for ROW1
                                // entries.
                                Element itemRow = new Element();

                                // Names are matched without regard to case, so an entry named in
                                // lower case still matches.
                                if (propName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW)) {

                                    PAGESIZE = globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_PAGESIZE);
                                    TOTAL_PAGE = globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_TOTAL_PAGE);
                                    TOTAL_RECORD = globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_TOTAL_RECORD);

                                } else if (propName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW1)) {

                                    itemRow.setRNO(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_RNO));
                                    itemRow.setScreenType(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_ScreenType));
                                    itemRow.setNotification_Id(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_Notification_Id));
                                    itemRow.setStoneNo(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_StoneNo));
                                    itemRow.setTitle(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_Title));
                                    itemRow.setDate(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_Date));
                                    itemRow.setTime(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_Time));
                                    itemRow.setMessage(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_Message));
                                    itemRow.setDeviceId(globalClass.getSoapObjectVal(soapPro, globalClass.webServiceTag.R_DeviceId));

                                    // Rows are appended to the list cleared above.
                                    arrNotificationList.add(itemRow);

                                }

                            }

                            // isAdded guards getResources and getActivity, since the fragment may
                            // have been detached while the request ran, and getResources on a
                            // detached fragment throws IllegalStateException.
                            if (isAdded() && arrNotificationList.size() != 0) {

                                txtActionBarSubTitle.setVisibility(View.VISIBLE);
                                loutNoData.setVisibility(View.GONE);
                                listNotification.setVisibility(View.VISIBLE);

                                txtActionBarSubTitle.setText(getResources().getString(R.string.Total_Col) + " " + TOTAL_RECORD);

                                // A new adapter is built on each response instead of notifying the
                                // old one, which is why the scroll position is set again right
                                // after.
                                notificationResultAdapter = new NotificationResultAdapter(getActivity(), arrNotificationList, loginSavedData);
                                listNotification.setAdapter(notificationResultAdapter);
                                // Offset 1 leaves the restored row one pixel below the top edge.
                                listNotification.setSelectionFromTop(currentPosition, 1);

                            } else {

                                loutNoData.setVisibility(View.VISIBLE);
                                txtActionBarSubTitle.setVisibility(View.GONE);
                                listNotification.setVisibility(View.GONE);
                            }

                        }
                    } else {

                        loutNoData.setVisibility(View.VISIBLE);
                        txtActionBarSubTitle.setVisibility(View.GONE);
                        listNotification.setVisibility(View.GONE);
                    }
                }
            }).execute();
        }
    }

    /**
     * Puts the start index back to 1 and empties the shared list, then requests the notifications
     * again.
     */
    private void resetData() {
        pageNo = 1;
        arrNotificationList.clear();
        callNotificationList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment comes back to the foreground, so notifications that
        // arrived while it was hidden show up.
        resetData();
        // Registered through a static setter on the service; clearing it with null in onPause
        // stops pushes from reloading this list while the fragment is paused.
        MyFirebaseMessagingService.setOnNotificationRefreshInterface(Notification_Fragment.this);
    }

    @Override
    public void onNotificationRefresh(String message) {
        // The messaging service calls this off the main thread, so the reload is posted to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetData();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MyFirebaseMessagingService.setOnNotificationRefreshInterface(null);
    }
}
