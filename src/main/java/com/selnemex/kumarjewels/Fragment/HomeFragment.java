/*
 * Shows the dashboard screen: a three-column grid of shortcut tiles with per-section counts, the
 * assigned KAM's photo, name and contact buttons, an English/Chinese switch, and an action bar
 * with a notification badge. onCreateView wires the views and the action bar, then starts two
 * background SOAP calls whose callbacks fill arrKamDetailItem and arrDashboardSummaryCount.
 * setDashBoardData turns the summary into tiles through getCounterTypeWise. Contact handlers read
 * arrKamDetailItem only when tapped. onResume restarts the pre-bid countdown, registers for push
 * refreshes and reloads the badge; onPause unregisters, and the destroy callbacks close the
 * countdown timer held by globalClass.
 */
package com.selnemex.kumarjewels.Fragment;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Activity.LoginActivity;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Adapter.DashboardAdapter;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Custom.PVCircleImageView;
import com.selnemex.kumarjewels.Custom.PVCountDownTimer;
import com.selnemex.kumarjewels.Custom.PVCustomFontTextView;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Element_All.E_Navigation;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.Notification.MyFirebaseMessagingService;
import com.selnemex.kumarjewels.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Implements the notification refresh interface so the messaging service can ask it to reload the
 * badge count, but only while it is registered between onResume and onPause.
 */
public class HomeFragment extends Fragment implements  Interface_Kumar.OnNotificationRefreshInterface
{
    /**
     * Root of the inflated layout; handed to the pre-bid countdown helper and cleared in
     * onDestroyView.
     */
    private View rootView;

    private LinearLayout loutCall;
    private LinearLayout loutEmail;
    private LinearLayout loutSkype;
    private LinearLayout loutWhatsapp;
    private LinearLayout loutQQ;
    private LinearLayout loutWechat;
    /**
     * Grid of dashboard tiles; its adapter is replaced each time a non-empty dashboard summary
     * arrives.
     */
    private RecyclerView listDashboard;
    private PVCircleImageView imgProfile;
    private PVCustomFontTextView txtKam;
    private PVCustomFontTextView txtChinese;
    private PVCustomFontTextView txtEnglish;

    /**
     * Contact details of the KAM; null until the KAM call returns a ROW node, then replaced
     * wholesale on each later response.
     */
    private Element arrKamDetailItem = null;
    /**
     * One entry per ROW of the last successful summary response, pairing a dashboard type with its
     * piece count; getCounterTypeWise searches it.
     */
    private List<Element> arrDashboardSummaryCount = new ArrayList<>();

    /**
     * Tile list handed to the adapter, rebuilt from scratch by setDashBoardData.
     */
    private List<E_Navigation> arrDashboardList = new ArrayList<>();
    private DashboardAdapter dashboardAdapter;
    /**
     * Helper instance owned by this fragment; its pvCountDownTimer is closed when the view or the
     * fragment is destroyed.
     */
    private GlobalClass globalClass = new GlobalClass();

    /**
     * Application object that supplies the user id, token and UDID for every web call; it must be
     * set before any of those calls run.
     */
    private Kumar_Application loginSavedData;
    /**
     * Badge inside the custom action bar, assigned by ActionBar() and written by
     * callGetNotificationCount.
     */
    private TextView txtNotificationCounter;

    PVCountDownTimer pvCountDownTimer;

    /**
     * Replaces the support action bar's content with a custom layout: drawer button, title, hidden
     * help icon, and a notification icon with a counter. It must run before onResume's count call,
     * because that call writes into the counter view stored here.
     */
    private void ActionBar()
    {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Inflated with a null parent because the action bar attaches it later through
        // setCustomView.
        View actionbarLayout = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);

        TextView txtActionBarTitle    = actionbarLayout.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.Dashboard));
        txtActionBarTitle.setVisibility(View.VISIBLE);

        ImageView imgNavigation       = actionbarLayout.findViewById(R.id.imgNavigation);
        imgNavigation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GlobalClass.drawerClick(getActivity());
            }
        });

        ImageView imgHelp = (ImageView) actionbarLayout.findViewById(R.id.imgHelp);
        imgHelp.setVisibility(View.GONE);

        RelativeLayout loutNotificationCounter = actionbarLayout.findViewById(R.id.loutNotificationCounter);
        ImageView imgNotification              = actionbarLayout.findViewById(R.id.imgNotification);
        imgNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavigationActivity on the notification page, with a back button in place
                // of the drawer button.
                moveToPage(Enum_Kumar.NavigationType.NOTIFICATION);
            }
        });

        loutNotificationCounter.setVisibility(View.VISIBLE);
        txtNotificationCounter    = actionbarLayout.findViewById(R.id.txtNotificationCounter);
        // The counter starts out visible; callGetNotificationCount hides it when the count is
        // empty or "0".
        txtNotificationCounter.setVisibility(View.VISIBLE);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(actionbarLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts NavigationActivity with the target page and the back-button type passed as enum
     * extras under the keys "NavigationType" and "NavigationBtnType".
     */
    private void moveToPage(Enum_Kumar.NavigationType navigationType)
    {
        Intent intent = new Intent(getActivity(), NavigationActivity.class)
                .putExtra("NavigationType", navigationType)
                .putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_BACK);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Views are looked up first because every later step and callback uses these fields.
        initView(rootView);

        // The application object must be assigned before the two web calls below, which read the
        // user id and token from it.
        loginSavedData = (Kumar_Application) getActivity().getApplication();
        // Locks the hosting activity to portrait orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActionBar();

        // Both calls run in the background and return at once, and their callbacks fill the grid
        // and the KAM card later. init can attach its listeners now because they read
        // arrKamDetailItem only when tapped.
        callGetDashboardSummery();
        callGetKamDetails();
        init();
        return rootView;
    }

    /**
     * Builds the nine tiles in a fixed display order. Each tile gets its label, a key string, the
     * drawable id as text, and its count from getCounterTypeWise. A new adapter is created on
     * every call, so counts refresh by replacing the whole grid. Example: a summary row WATCHLIST
     * with 5 pieces gives the My Watchlist tile "5", and a type with no row shows "0".
     */
    private void setDashBoardData()
    {
        arrDashboardList = new ArrayList<>();
        arrDashboardList.add(new E_Navigation(getActivity().getResources().getString(R.string.Single_Stone_Search), "SINGLE_STONE_SEARCH", String.valueOf(R.drawable.ic_my_demand),getCounterTypeWise(Enum_Kumar.CounterType.WHITE)));
        arrDashboardList.add(new E_Navigation(getActivity().getResources().getString(R.string.New_Arrival), "NEW_ARRIVAL", String.valueOf(R.drawable.ic_new_arrival),getCounterTypeWise(Enum_Kumar.CounterType.NEWARRIVAL)));
        arrDashboardList.add(new E_Navigation(getActivity().getResources().getString(R.string.KPBS), "PRE_BID", String.valueOf(R.drawable.icn_bid),getCounterTypeWise(Enum_Kumar.CounterType.PREBID)));
        arrDashboardList.add(new E_Navigation(getActivity().getResources().getString(R.string.KBS), "BID", String.valueOf(R.drawable.icn_bid),getCounterTypeWise(Enum_Kumar.CounterType.BID)));
        arrDashboardList.add(new E_Navigation(getResources().getString(R.string.My_Bid), "MY_BID", String.valueOf(R.drawable.icn_bid),getCounterTypeWise(Enum_Kumar.CounterType.MYBID)));
        arrDashboardList.add(new E_Navigation(getActivity().getResources().getString(R.string.My_Basket), "MY_BASKET", String.valueOf(R.drawable.ic_my_basket),getCounterTypeWise(Enum_Kumar.CounterType.MYCART)));
        arrDashboardList.add(new E_Navigation(getActivity().getResources().getString(R.string.My_Watchlist), "MY_WATCHLIST", String.valueOf(R.drawable.ic_my_watch_list),getCounterTypeWise(Enum_Kumar.CounterType.MYWATCHLIST)));
        arrDashboardList.add(new E_Navigation(getActivity().getResources().getString(R.string.My_Offer), "MY_OFFER", String.valueOf(R.drawable.ic_my_offer),getCounterTypeWise(Enum_Kumar.CounterType.MYOFFER)));
        arrDashboardList.add(new E_Navigation(getActivity().getResources().getString(R.string.Revised_Price), "REVISED_PRICE", String.valueOf(R.drawable.ic_my_demand),getCounterTypeWise(Enum_Kumar.CounterType.REVISED)));

        if (arrDashboardList.size() != 0)
        {
            dashboardAdapter = new DashboardAdapter(getActivity(), arrDashboardList, new Interface_Kumar.OnDashboardRawClickInterface()
            {
                @Override
                public void onDashboardRawClick(Enum_Kumar.NavigationType enum_navigationType)
                {

                }
            });
            listDashboard.setAdapter(dashboardAdapter);
        }
    }



    /**
     * Binds the layout's views to fields and gives the grid a vertical GridLayoutManager with
     * three columns, so the nine tiles fill three rows of three.
     */
    private void initView(View rootView)
    {
        imgProfile          = (PVCircleImageView)  rootView.findViewById(R.id.imgProfile);
        txtKam              = (PVCustomFontTextView) rootView.findViewById(R.id.txtKam);
        loutCall            = (LinearLayout) rootView.findViewById(R.id.loutCall);
        loutEmail           = (LinearLayout) rootView.findViewById(R.id.loutEmail);
        loutSkype           = (LinearLayout) rootView.findViewById(R.id.loutSkype);
        loutWhatsapp        = (LinearLayout) rootView.findViewById(R.id.loutWhatsapp);
        loutQQ              = (LinearLayout) rootView.findViewById(R.id.loutQQ);
        loutWechat          = (LinearLayout) rootView.findViewById(R.id.loutWechat);
        listDashboard       = (RecyclerView) rootView.findViewById(R.id.listDashboard);
        txtChinese          = (PVCustomFontTextView) rootView.findViewById(R.id.txtChinese);
        txtEnglish          = (PVCustomFontTextView) rootView.findViewById(R.id.txtEnglish);
        listDashboard.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
    }

    /**
     * Attaches the contact and language listeners and colours the label of the active language.
     * Each contact handler reads arrKamDetailItem when tapped; before the KAM response arrives it
     * is null, and the handler either shows a message or does nothing visible.
     */
    private void init()
    {
        loginSavedData = (Kumar_Application) getActivity().getApplication();
        loutCall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Dials only when a mobile number is present. The request code is passed so that
                // onRequestPermissionsResult can repeat the call after the user grants permission.
                if(arrKamDetailItem != null && !globalClass.isEmpty(arrKamDetailItem.getMOBILE()))
                    globalClass.utility.callPhone(getActivity(),arrKamDetailItem.getMOBILE(),MAKE_CALL_PERMISSION_REQUEST_CODE);
                else
                    globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_MobileNo));
            }
        });

        loutWechat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // The WECHAT value is used as an application package name. If that app is
                    // installed, its launch intent is started; otherwise the market details page
                    // for the same package id opens. Any exception, such as no KAM details yet or
                    // no handler for the market link, is caught and only printed.
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(arrKamDetailItem.getWECHAT());
                    Log.e("Wechat",""+arrKamDetailItem.getWECHAT());
                    if (intent != null)
                    {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else
                    {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + arrKamDetailItem.getWECHAT()));
                        Log.e("Wechat123",""+arrKamDetailItem.getWECHAT());
                        startActivity(intent);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        loutQQ.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // Same launch-or-market flow as WeChat, keyed on the QQ package name from the
                    // KAM details.
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(arrKamDetailItem.getQQ());
                    Log.e("123",""+arrKamDetailItem.getQQ());
                    if (intent != null)
                    {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else
                    {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + arrKamDetailItem.getQQ()));
                        Log.e("456",""+arrKamDetailItem.getQQ());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        loutSkype.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Needs a non-empty Skype value first and then an installed Skype client; each
                // missing piece gets its own message.
                if(arrKamDetailItem != null && !globalClass.isEmpty(arrKamDetailItem.getSKYPE()))
                {
                    if (globalClass.utility.isSkypeClientInstalled(getActivity()))
                    {
                        Uri uri = Uri.parse(arrKamDetailItem.getSKYPE());
                        Intent sky = new Intent(Intent.ACTION_VIEW, uri);
                        // The explicit component sends the parsed Skype value straight to the
                        // Skype client's main activity instead of letting the system choose a
                        // handler.
                        sky.setComponent(new ComponentName("com.skype.raider", "com.skype.raider.Main"));
                        sky.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(sky);
                    }
                    else
                    {
                        globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Skype));
                    }
                }else
                {
                    globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_SkypeID));
                }
            }
        });

        loutWhatsapp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    String Number  = "send?phone="+arrKamDetailItem.getWHATSAPP();
                    String url = "http://api.whatsapp.com/" + Number + "&text=" + "Hello";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }catch (Exception e)
                {
                    globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Whatsapp));
                }
            }
        });

        loutEmail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Composes a plain-text send intent addressed to the KAM, with an empty subject
                // and body.
                if (arrKamDetailItem != null && !globalClass.isEmpty(arrKamDetailItem.getEMAIL()))
                {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{arrKamDetailItem.getEMAIL()});
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    email.setType("text/plain");
                    email.putExtra(Intent.EXTRA_TEXT, "");

                    PackageManager pm = getActivity().getPackageManager();
                    // Of the activities that can handle the intent, the last one whose package
                    // ends in ".gm" or whose name contains "gmail" is pinned as the target. With
                    // no such match, the implicit intent is started and the system picks the
                    // handler.
                    List<ResolveInfo> matches = pm.queryIntentActivities(email, 0);
                    ResolveInfo best = null;
                    for (ResolveInfo info : matches)
                        if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                            best = info;
                    if (best != null)
                        email.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                    startActivity(email);
                } else
                {
                    globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Email));
                }
            }
        });

        // Highlights the label of the language held in the static tempLanguage_Code; any code
        // other than "zh" highlights English.
        if(GlobalClass.tempLanguage_Code.equals("zh"))
        {
            txtEnglish.setTextColor(getResources().getColor(R.color.Black));
            txtChinese.setTextColor(getResources().getColor(R.color.C_1274BA));
        }else
        {
            txtChinese.setTextColor(getResources().getColor(R.color.Black));
            txtEnglish.setTextColor(getResources().getColor(R.color.C_1274BA));
        }
        // Switching language stores the new code in both the helper and the static field, then
        // finishes this activity and opens LoginActivity.
        txtEnglish.setOnClickListener(view->{
            txtEnglish.setTextColor(getResources().getColor(R.color.C_1274BA));
            globalClass.Change_Language(getActivity(),"en");
            GlobalClass.tempLanguage_Code = "en";
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().finish();
            startActivity(intent);
        });
        // Chinese counterpart of the English handler, using the code "zh".
        txtChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtChinese.setTextColor(getResources().getColor(R.color.C_1274BA));
                globalClass.Change_Language(getActivity(),"zh");
                GlobalClass.tempLanguage_Code = "zh";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().finish();
                startActivity(intent);
            }
        });
    }


    /**
     * Hands the root view to the pre-bid countdown helper with two callbacks. One calls this
     * method again; the other reloads the dashboard summary when OnBidTimerCall fires. Runs on
     * every onResume.
     */
    private void callPreBidCountdown()
    {
        globalClass.callGetPreBidCountdown(getActivity(), rootView, () -> {
            callPreBidCountdown();

        }, new Interface_Kumar.OnBidTimeCallInterface() {
            @Override
            public void OnBidTimerCall() {
                callGetDashboardSummery();
            }
        });
    }

    /**
     * Fetches the KAM's contact details using the user id and token; nothing is sent when there is
     * no connection. On success, each ROW node overwrites arrKamDetailItem, so if there are two
     * rows the second one wins. The card then shows that row's name and photo.
     */
    private void callGetKamDetails()
    {
        if (globalClass.utility.checkInternetConnection(getActivity()))
        {
            Map<String, String> mapString = new LinkedHashMap<>();
            mapString.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapString.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetKamDetails, mapString, true, new PVAsyncCall.OnPVPostExecuteInterface()
            {
                @Override
                public void onPVPostExecute(SoapObject response, String errorCode, String errorMessage, String alertTypeCode, boolean hasError)
                {

                    // Non-success codes are ignored, which leaves any earlier KAM details in
                    // place.
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess))
                    {
                        if (response != null)
                        {
                            for (int k = 0; k < response.getPropertyCount(); k++)
                            {
                                PropertyInfo propertyInfo = new PropertyInfo();
                                response.getPropertyInfo(k, propertyInfo);

                                if (propertyInfo.getName().equalsIgnoreCase(globalClass.webServiceTag.R_ROW))
                                {
                                    SoapObject soapObject = (SoapObject) response.getProperty(k);

                                    arrKamDetailItem                    = new Element();
                                    arrKamDetailItem.setEMPLOYEENAME(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_EMPLOYEENAME));
                                    arrKamDetailItem.setEMAIL(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_EMAIL));
                                    arrKamDetailItem.setMOBILE(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_MOBILE));
                                    arrKamDetailItem.setWHATSAPP(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_WHATSAPP));
                                    arrKamDetailItem.setQQ(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_QQ));
                                    arrKamDetailItem.setWECHAT(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_WECHAT));
                                    arrKamDetailItem.setSKYPE(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_SKYPE));
                                    arrKamDetailItem.setIMAGEPATH(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_IMAGEPATH));
                                }
                            }

                            // Stays null when the response has no ROW node; the profile image and
                            // name are then left untouched, as they are once the user has left
                            // the dashboard.
                            if(arrKamDetailItem != null && isAdded())
                            {
                               // An empty image path, or a Picasso load error, shows the default
                               // profile drawable instead.
                               if(!globalClass.isEmpty(arrKamDetailItem.getIMAGEPATH()))
                               {
                                   Picasso.with(getActivity())
                                           .load(arrKamDetailItem.getIMAGEPATH())
                                           .into(imgProfile, new Callback() {
                                               @Override
                                               public void onSuccess() {

                                               }
                                               @Override
                                               public void onError() {
                                                   imgProfile.setImageResource(R.drawable.ic_nav_profile);
                                               }
                                           });
                               }else
                               {
                                   imgProfile.setImageResource(R.drawable.ic_nav_profile);
                               }

                                txtKam.setText(arrKamDetailItem.getEMPLOYEENAME());
                            }
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Fetches per-section piece counts. A successful non-null response replaces
     * arrDashboardSummaryCount with one Element per ROW, holding DASHBOARDTYPE and TOTALPCS. The
     * bid timer callback also calls this method, so the tiles are rebuilt with fresh counts.
     */
    private void callGetDashboardSummery()
    {
        if (globalClass.utility.checkInternetConnection(getActivity()))
        {
            Map<String, String> mapString = new LinkedHashMap<>();
            mapString.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapString.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetDashboardSummery, mapString, false, new PVAsyncCall.OnPVPostExecuteInterface()
            {
                @Override
                public void onPVPostExecute(SoapObject response, String errorCode, String errorMessage, String alertTypeCode, boolean hasError)
                {

                    // Failed responses leave the previous summary and grid untouched.
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess))
                    {
                        if (response != null)
                        {
                            arrDashboardSummaryCount = new ArrayList<>();

                            for (int k = 0; k < response.getPropertyCount(); k++)
                            {
                                PropertyInfo propertyInfo = new PropertyInfo();
                                response.getPropertyInfo(k, propertyInfo);

                                if (propertyInfo.getName().equalsIgnoreCase(globalClass.webServiceTag.R_ROW))
                                {
                                    SoapObject soapObject = (SoapObject) response.getProperty(k);

                                    Element dashboardSummeryDataItem            = new Element();
                                    dashboardSummeryDataItem.setDASHBOARDTYPE(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_DASHBOARDTYPE));
                                    dashboardSummeryDataItem.setTOTALPCS(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_TOTALPCS));
                                    arrDashboardSummaryCount.add(dashboardSummeryDataItem);
                                }
                            }

                            // The grid is built only after a non-empty summary arrives, so the
                            // tiles stay absent until the first successful response, and not once
                            // the user has left the dashboard. Each rebuild creates a new adapter
                            // with fresh counts.
                            if (isAdded() && arrDashboardSummaryCount != null && arrDashboardSummaryCount.size() > 0)
                            {
                                setDashBoardData();
                            }
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Request code shared by the call button and onRequestPermissionsResult; both must use this
     * same value for the retry to match.
     */
    public int MAKE_CALL_PERMISSION_REQUEST_CODE = 10002;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Make sure it's our call permission request
        if (requestCode == MAKE_CALL_PERMISSION_REQUEST_CODE)
        {
            // Only the first grant result is checked; when it is granted, the call is repeated
            // with the mobile number already loaded.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if(!globalClass.isEmpty(arrKamDetailItem.getMOBILE()))
                    globalClass.utility.callPhone(getActivity(), arrKamDetailItem.getMOBILE(), MAKE_CALL_PERMISSION_REQUEST_CODE);
                else
                    globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_MobileNo));
            }
        }
    }


    /**
     * Maps a tile's counter type to a dashboard type key, then takes TOTALPCS from the first
     * summary row whose upper-cased type equals that key. No matching row, an empty list, or a
     * null or empty count all give "0". Example: MYWATCHLIST maps to "WATCHLIST", which matches a
     * row typed "Watchlist" with 7 pieces, so the tile shows "7".
     */
    private String getCounterTypeWise(Enum_Kumar.CounterType type)
    {
        String keyValue = "";
        // A type without a case here keeps the empty key, so it matches only a row whose type is
        // empty.
        switch (type)
        {
            case WHITE:
                keyValue  = "STONESEARCH";
                break;
            case MYCART:
                keyValue = "MYCART";
                break;
            case MYDEMAND:
                keyValue = "MYDEMAND";
                break;
            case MYOFFER:
                keyValue = "MYOFFER";
                break;
            case MYPURCHASE:
                keyValue = "MYPURCHASE";
                break;
            case MYWATCHLIST:
                keyValue = "WATCHLIST";
                break;
            case REVISED:
                keyValue = "REVISED";
                break;
            case NEWARRIVAL:
                keyValue = "NEWARRIVAL";
                break;
            case PREBID:
                keyValue = "PREBID";
                break;
            case BID:
                keyValue = "BID";
                break;
            case MYBID:
                keyValue = "MYBID";
                break;
        }

        // Default value used when no row matches.
        String tempPCS = "0";
        if (arrDashboardSummaryCount != null && arrDashboardSummaryCount.size() > 0)
        {
            for (int i = 0; i < arrDashboardSummaryCount.size(); i++)
            {
                if (arrDashboardSummaryCount.get(i).getDASHBOARDTYPE().toUpperCase().equals(keyValue))
                {
                    tempPCS = arrDashboardSummaryCount.get(i).getTOTALPCS();
                    break;
                }
            }
        }

        // A matching row may carry a null or empty count; normalising it to "0" keeps the tile
        // from showing a blank.
        if (tempPCS == null || tempPCS.isEmpty())
        {
            tempPCS = "0";
        }
        return tempPCS;
    }

    /**
     * Runs on every return to this screen: it restarts the countdown, registers for push refreshes
     * and reloads the badge. The badge view exists by now because onCreateView built the action
     * bar.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        callPreBidCountdown();
        MyFirebaseMessagingService.setOnNotificationRefreshInterface(this);
        callGetNotificationCount();
    }

    /**
     * Clears the registration so that push messages stop reaching this fragment while it is
     * paused.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        MyFirebaseMessagingService.setOnNotificationRefreshInterface(null);
    }

    /**
     * Called by the messaging service while this fragment is registered. The reload is posted to
     * the UI thread because its callback updates action bar views.
     */
    @Override
    public void onNotificationRefresh(String message)
    {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callGetNotificationCount();
            }
        });
    }

    /**
     * Reads the notification total using the user id, token and device UDID. The callback shows
     * the count only on success; any other result, or a count that is "0" or empty, hides the
     * badge. Example: "3" shows 3, while an error keeps the default "0" and hides it.
     */
    private void callGetNotificationCount()
    {
        if (globalClass.utility.checkInternetConnection(getActivity()))
        {
            Map<String, String> mapString = new LinkedHashMap<>();
            mapString.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapString.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            mapString.put(globalClass.webServiceTag.P_UDID, loginSavedData.L_UDID);

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetNotificationCount, mapString, false, new PVAsyncCall.OnPVPostExecuteInterface()
            {
                @Override
                public void onPVPostExecute(SoapObject response, String errorCode, String errorMessage, String alertTypeCode, boolean hasError)
                {
                    String notificationCounterCount = "0";
                    if (response != null)
                    {
                        // The first property is taken as the result row before the error code is
                        // checked.
                        SoapObject soapObject   = (SoapObject) response.getProperty(0);

                        if (errorCode.equals(globalClass.V_ErrorCodeSuccess))
                        {
                            notificationCounterCount = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_TOTAL_RECORD);
                            txtNotificationCounter.setVisibility(View.VISIBLE);
                            txtNotificationCounter.setText(notificationCounterCount);
                        }
                    }
                    // This final visibility overrides the VISIBLE set above; when the badge is
                    // hidden, its text is left as it was.
                    txtNotificationCounter.setVisibility(globalClass.isEmpty(notificationCounterCount) || notificationCounterCount.equals("0") ? View.GONE : View.VISIBLE);

                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Drops the root view reference and closes the countdown timer held by globalClass, since the
     * countdown helper was given this view.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        rootView = null;
        if (globalClass.pvCountDownTimer != null)
            globalClass.pvCountDownTimer.closeTimer();
    }

    /**
     * Closes the timer again when the fragment itself is destroyed; the null check skips this when
     * no timer exists.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(globalClass.pvCountDownTimer != null)
            globalClass.pvCountDownTimer.closeTimer();
    }
}
