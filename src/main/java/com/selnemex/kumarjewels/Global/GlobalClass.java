/*
 * Shared helper that the app's screens create and call to turn SOAP and JSON replies into Element
 * records, format numbers, check text input, keep string preferences, and send the user's checked
 * rows to the right dialog or screen. A list screen passes its rows and a SparseBooleanArray of
 * checked positions to addRemoveValidation, which filters them with getSelectedArrList and then
 * branches on the action type: summary, compare, buy, basket or watchlist. Static lists and maps
 * hold state that every instance and screen shares. setAllResultElement reads arrStatusColorList,
 * so that table must be filled before rows are parsed, or no status colour is set. Each instance
 * also owns the pre-bid countdown state: the timer, the parsed hours, minutes and seconds, and the
 * round label.
 */
package com.selnemex.kumarjewels.Global;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnemex.kumarjewels.Activity.DiamondCompareActivity;
import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Custom.PVCountDownTimer;
import com.selnemex.kumarjewels.Dialog.AddRemoveDialog;
import com.selnemex.kumarjewels.Dialog.SummaryCalculationDialog;
import com.selnemex.kumarjewels.R;
import com.selnemex.kumarjewels.object.CountryListData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Holds no Android context of its own: every method that needs one takes an Activity or Context as
 * a parameter, so one instance can serve any screen that creates it.
 */
public class GlobalClass {
    /**
     * Built in the constructor and built again by init(); it is used here only for the network
     * check that runs before each web service call.
     */
    public Utility utility;
    /**
     * Supplies every request parameter name, response property name and method name used in this
     * class, so parsing and requests depend on its constants matching the server's field names.
     */
    public WebServiceTag webServiceTag;
    //Preferences....................
    public static final String SHARED_PREF = "ah_firebase";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String TOPIC_GLOBAL = "global";
    public static String L_UDID = "", strStoneNoList = "";
    public static boolean isNotification;
    public static String strCounter = "";
    int i;
    /**
     * Countdown values for the pre-bid round; callGetPreBidCountdown resets them to zero before
     * each request, so a failed or offline call leaves all three at zero and the round banner
     * hidden.
     */
    private int Hours = 0, Minutes = 0, Seconds = 0;
    /**
     * Round label that is placed in front of the formatted time in the banner text on every timer
     * tick.
     */
    private String strCurrentRound = "";
    /**
     * The running pre-bid timer; it is replaced on each successful countdown fetch, and the
     * previous one is closed at the start of callGetPreBidCountdown so that two timers never
     * update the same banner.
     */
    public PVCountDownTimer pvCountDownTimer;
    /**
     * Compared with the errorCode passed to the countdown callback; only this value counts as
     * success there.
     */
    public String V_ErrorCodeSuccess = "1";
    public String V_ErrorCodeNA = "3";
    /**
     * Static, so the language chosen by Change_Language is seen by every instance; it starts as
     * "en" until Change_Language is called.
     */
    public static String tempLanguage_Code = "en";
    public static String strScreenType = "";
    public static String strNotification_ID = "";
    /**
     * Search criteria for the result screen; notificationMoveToPage clears it and fills it just
     * before it starts that screen, so no older criteria remain.
     */
    public static Map<String, String> mapResultSelectedData = new HashMap<>();
    public static Map<String, List<Element>> mapSavedRecentData = new HashMap<String, List<Element>>();
    /**
     * Stones chosen for comparison; the COMPARE_STONE branch replaces its contents just before
     * starting DiamondCompareActivity, and the intent itself carries only navigation extras, not
     * the stones.
     */
    public static List<Element> arrCompareList = new ArrayList<>();

    /**
     * Lookup table of status entries that setStatusToColorCode searches by WEBSTATUS; while it is
     * empty, parsed rows get no colour code, status code or full name from it.
     */
    public static List<Element> arrStatusColorList = new ArrayList<>();
    public static List<Element> arrSlecterdStoneList = new ArrayList<>();

    public static final List<Element> arrBidList = new ArrayList<>();

    /**
     * Returns 0 for null, blank or the literal "null", for example "" gives 0.0 and "12.5" gives
     * 12.5; any other text that is not a number throws NumberFormatException.
     */
    public double convertDouble(String strVal) {
        return !isEmpty(strVal) ? Double.parseDouble(strVal) : 0d;
    }

    /**
     * Trims the text, so a field holding only spaces yields "" and then counts as empty in
     * isEmpty.
     */
    public String getEdtVal(EditText edtView) {
        return edtView.getText().toString().trim();
    }

    //...........................EditText Empty Validation................
    public boolean isEmpty(String str) {
        // Null is tested first so the later calls cannot throw. The literal text "null" also
        // counts as empty, and the match is case-sensitive: "null" and "   " give true, but "NULL"
        // gives false.
        return (str == null || str.equals("null") || str.trim().equals("") || str.isEmpty());
    }


    //...........................EditText Empty Validation................
    public boolean isEmptyEdt(EditText edtText, Boolean isRequest) {
        // Uses the untrimmed text, but isEmpty trims it, so a field holding only spaces counts as
        // empty; focus moves to the field only when isRequest is true and the field is empty.
        boolean bool = false;
        String Strval = edtText.getText().toString();
        if (isEmpty(Strval)) {
            bool = true;
        }
        if (isRequest && bool) {
            edtText.requestFocus();
        }
        return bool;
    }

    /*Constructor*/
    public GlobalClass() {
        // Both helpers are built here, so any method can use them right after construction without
        // calling init().
        utility = new Utility();
        webServiceTag = new WebServiceTag();
    }

    /**
     * Replaces both helpers with new objects; notificationMoveToPage calls this before it reads
     * any tag.
     */
    public void init() {
        webServiceTag = new WebServiceTag();
        utility = new Utility();
    }


    /**
     * Returns "" when the key is absent; if the key is present but mapped to null, the null is
     * returned as it is, because only containsKey is checked.
     */
    public String isSelectedDataKeyExists(Map<String, String> mpaView, String key) {
        final String keyVal;
        if (mpaView.containsKey(key)) {
            keyVal = mpaView.get(key);
        } else {
            keyVal = "";
        }
        return keyVal;
    }

    /*Show Toast Message*/
    public void toastView(Activity mcontext, String msg) {
        // Always uses the long toast duration; the message is shown on whatever activity is passed
        // in.
        Toast.makeText(mcontext, msg, Toast.LENGTH_LONG).show();
    }

    // create method for key if available in soapobject and get the value .....
    public String getSoapObjectVal(SoapObject mLSoapObject, String keyVal) {
        // Turns a missing property into "", so every setter in setAllResultElement gets a string
        // and never a null for fields the server leaves out.
        String val = "";
        if (mLSoapObject.hasProperty(keyVal)) {
            val = mLSoapObject.getPrimitivePropertySafelyAsString(keyVal);
        }
        return val;
    }

    /*Drawer Click event get using Activity */
    public static void drawerClick(Activity activity) {
        // The activity's layout must contain R.id.drawer_layout; otherwise findViewById returns
        // null and the isDrawerOpen call throws. Each call flips the start drawer between open and
        // closed.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    //...........................setTwoPointDecimalFormatter................
    public String setTwoPointDecimalFormatter(String myValue) {
        // Rounds to two decimals using the default locale, which Change_Language can change, so
        // the decimal separator follows the chosen language. For example "3.456" gives "3.46"; an
        // empty value gives "" rather than "0.00".
        return !isEmpty(myValue) ? String.format("%.2f", Double.parseDouble(myValue)) : "";
    }

    public String setOnePointDecimalFormatter(String myValue) {
        // Same as the two-decimal version but with one digit, for example "7.26" gives "7.3";
        // empty input gives "".
        return !isEmpty(myValue) ? String.format("%.1f", Double.parseDouble(myValue)) : "";
    }

    //...........................setDecimalFormatter................
    public String setDecimalFormatter(String myValue) {
        // Groups the digits in threes and keeps at most two decimals with no trailing zeros, for
        // example "1234567.891" gives "1,234,567.89" and "1500" gives "1,500". A fresh
        // DecimalFormat is built on each call, using the default locale's symbols.
        return !isEmpty(myValue) ? new DecimalFormat("#,###,###.##").format(Double.parseDouble(myValue)) : "";
    }

    //...........................setOneDecimalFormatter................
    public String setOneDecimalFormatter(String myValue) {
        // Like setDecimalFormatter but keeps at most one decimal, for example "1234.56" gives
        // "1,234.6" and "20.0" gives "20".
        return !isEmpty(myValue) ? new DecimalFormat("#,###,###.#").format(Double.parseDouble(myValue)) : "";
    }


    /*This Method use for check wrlte storage permission in Sdk version 23 or Above */
    public boolean isWriteStoragePermissionGranted(Activity activity) {
        // Runtime permission checks exist only from API 23, so older devices return true at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Returns false right away while the system dialog is shown; the caller has to try
                // again after the result comes back, which carries request code 2.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /*This Method use for check Valid email */
    public boolean isValidEmail(String edtEmail) {
        // The domain part allows only lowercase letters around the dots, so an address with an
        // uppercase or hyphenated domain is rejected. It may have any number of dot-separated parts,
        // for example "mail.example.co.uk".
        return edtEmail.matches("[a-zA-Z0-9._-]+@[a-z]+(\\.[a-z]+)+");
    }


    /*For HideKeyboard*/
    public void hideKeyBoard(Context context, View view) {
        // The keyboard is hidden for the window that the given view belongs to; if the input
        // service is unavailable, nothing happens.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // create method for key if available in jsonobject and get the value .....
    public String getJsonObjectVal(JSONObject jsonObject, String keyVal) {
        // A missing key gives ""; getString turns non-string values into text. Any JSONException
        // is printed and swallowed, and "" is returned.
        String val = "";
        try {
            if (jsonObject.has(keyVal)) {
                val = jsonObject.getString(keyVal);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return val;
    }

    /*For Change Language*/
    public void Change_Language(Activity activity, String ChangeLanguage) {
        // The static code is set first so that later formatting and any code reading
        // tempLanguage_Code see the new language at once.
        tempLanguage_Code = ChangeLanguage;
        Locale locale = new Locale(tempLanguage_Code);
        // Changing the default locale also changes how the String.format and DecimalFormat helpers
        // above print numbers.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Only the configuration's locale is set before the resources are updated; strings already
        // shown on screen stay as they are until they are looked up again.
        activity.getBaseContext().getResources().updateConfiguration(config, null);
        //   Add change Language in Shared........//
        SharedPreferences pref = activity.getSharedPreferences("ChangeLanguage_pref", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("ChangeLanguage", tempLanguage_Code);
        edit.apply();
    }

    /*----for add and remove validation---*/
    public void addRemoveValidation(Activity activity, List<Element> arrList, SparseBooleanArray selectedId, Enum_Kumar.AddRemoveType addRemoveType, Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface) {
        // Holds at most one message for the user, shown as a toast at the end only if some branch
        // set it; when arrList is empty no branch runs and nothing is shown.
        String strMsg = "";
        if (arrList.size() != 0) {
            switch (addRemoveType) {
                case SUMMARY:
                    // Summary passes false as its third argument, where BuyNow passes true, for
                    // the same dialog.
                    List<Element> SummaryarrList = new ArrayList<>(getSelectedArrList(arrList, selectedId));
                    if (SummaryarrList.size() != 0) {
                        new SummaryCalculationDialog(activity, SummaryarrList, false, onAddDeleteInterface);
                    } else {
                        strMsg = activity.getResources().getString(R.string.Msg_Raw_Stone);
                    }
                    break;
                case COMPARE_STONE:
                    // The shared compare list is cleared and refilled before the size checks, so
                    // it keeps the selection even when the count is refused.
                    List<Element> CompareStoneList = new ArrayList<>(getSelectedArrList(arrList, selectedId));
                    if (CompareStoneList.size() != 0) {
                        arrCompareList.clear();
                        arrCompareList.addAll(CompareStoneList);
                        // Between 2 and 4 stones are allowed: with 5 selected the maximum message
                        // is shown, with 1 the minimum message, and with 2 to 4 the compare screen
                        // opens.
                        if (arrCompareList.size() > 4) {
                            strMsg = activity.getResources().getString(R.string.Msg_Max_Comapre_Stone);
                        } else if (arrCompareList.size() < 2) {
                            strMsg = activity.getResources().getString(R.string.Msg_Min_Comapre_Stone);
                        } else {
                            activity.startActivity(new Intent(activity, DiamondCompareActivity.class)
                                    .putExtra("NavigationType", Enum_Kumar.NavigationType.CERTIFIED_STOCK_RESULT)
                                    .putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_BACK));
                        }
                    } else {
                        strMsg = activity.getResources().getString(R.string.Msg_Raw_Stone);
                    }
                    break;
                case BUY:
                    // The status filter for buying is applied inside BuyNow, not here.
                    List<Element> buyMylist = new ArrayList<>(getSelectedArrList(arrList, selectedId));
                    if (buyMylist.size() != 0) {
                        BuyNow(activity, buyMylist, addRemoveType, onAddDeleteInterface);
                    } else {
                        strMsg = activity.getResources().getString(R.string.Msg_Raw_Stone);
                    }
                    break;
                case ADD_BASKET:
                    // AddBasket applies its own, narrower status filter to the selected rows.
                    List<Element> AddBasketList = new ArrayList<>(getSelectedArrList(arrList, selectedId));
                    if (AddBasketList.size() != 0) {
                        AddBasket(activity, AddBasketList, addRemoveType, onAddDeleteInterface);
                    } else {
                        strMsg = activity.getResources().getString(R.string.Msg_Raw_Stone);
                    }
                    break;
                case REMOVE_BASKET:
                case ADD_WATCHLIST:
                case REMOVE_WATCHLIST:
                    // Three actions share one dialog; addRemoveType is passed on so that the
                    // dialog gets the action that was asked for.
                    List<Element> AddRemoveList = new ArrayList<>(getSelectedArrList(arrList, selectedId));
                    if (AddRemoveList.size() != 0) {
                        new AddRemoveDialog(activity, AddRemoveList, addRemoveType, onAddDeleteInterface);
                    } else {
                        strMsg = activity.getResources().getString(R.string.Msg_Raw_Stone);
                    }
                    break;
                default:
                    // For any other action type, the only effect is the "no stone selected"
                    // message when nothing is checked.
                    if (getSelectedArrList(arrList, selectedId).size() == 0) {
                        strMsg = activity.getResources().getString(R.string.Msg_Raw_Stone);
                    }
                    break;
            }
        }
        if (!isEmpty(strMsg)) {
            toastView(activity, strMsg);
        }
    }

    /**
     * List index i is kept when position i is checked, so the result keeps the list's order;
     * checked positions at or beyond the list size are never read. For example, a list of 5 with
     * {1:true, 3:true, 4:false} returns the items at 1 and 3.
     */
    public List<Element> getSelectedArrList(List<Element> oldArrList, SparseBooleanArray selectedIds) {
        List<Element> newArraList = new ArrayList<>();
        if (oldArrList.size() != 0) {
            for (int i = 0; i < oldArrList.size(); i++) {
                if (selectedIds.get(i, false)) {
                    newArraList.add(oldArrList.get(i));
                }
            }
        }
        return newArraList;
    }


    /* This method use for Add Basket  */
    public void AddBasket(final Activity activity, List<Element> arrList, final Enum_Kumar.AddRemoveType addRemoveType, final Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface) {
        // Only rows with status MKAV or MKAV_NEW can be added; the stone numbers of the other rows
        // are collected, and the builder's length decides which branch follows. getWEBSTATUS must
        // not be null, which holds for rows built by setAllResultElement.
        StringBuilder sbNotStoneNo = new StringBuilder();
        final List<Element> arrListAdd = new ArrayList<>();
        for (int i = 0; i < arrList.size(); i++) {
            // In Case MKAV and MKAV_New Allow to Add in Basket...
            if (arrList.get(i).getWEBSTATUS().equals("MKAV") || arrList.get(i).getWEBSTATUS().equals("MKAV_NEW")) {
                arrListAdd.add(arrList.get(i));
            } else {
                sbNotStoneNo.append(",").append(arrList.get(i).getSTONE_NO());
            }
        }

        // if Store all Stone no so They can add ...
        if (sbNotStoneNo.length() <= 0) {
            if (arrListAdd.size() > 0) {
                new AddRemoveDialog(activity, arrListAdd, addRemoveType, onAddDeleteInterface);
            }
        } else {

            // If MKAV OR MKAV_NEW Available then show with Dialog ...
            if (arrListAdd.size() > 0) {
                new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle(activity.getResources().getString(R.string.app_name))
                        .setMessage("Some Stone(s) are hold for another party,you can not add in your basket.Are you sure to continue?")
                        .setPositiveButton(activity.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                new AddRemoveDialog(activity, arrListAdd, addRemoveType, onAddDeleteInterface);
                            }
                        }).setNegativeButton(activity.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
            } else if (arrListAdd.size() <= 0) {
                // No selected stone qualifies, so nothing opens and only this short toast is
                // shown.
                Toast.makeText(activity, "Some stone(s) hold for another Party.Please select available stone.", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /*for Buy Button Click*/
    public void BuyNow(final Activity activity, List<Element> arrList, final Enum_Kumar.AddRemoveType addRemoveType, final Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface) {
        // Buying allows four statuses: MKAV, MKAV_NEW, MKWH and MKNI. The rejected rows are kept
        // in arrNotList so their stone numbers can be listed.
        List<Element> buyMyArrList = new ArrayList<>();
        List<Element> arrNotList = new ArrayList<>();
        StringBuilder sbNotStock = new StringBuilder();
        for (int i = 0; i < arrList.size(); i++) {
            if (arrList.get(i).getWEBSTATUS().equals("MKAV") ||
                    arrList.get(i).getWEBSTATUS().equals("MKAV_NEW") ||
                    arrList.get(i).getWEBSTATUS().equals("MKWH") ||
                    arrList.get(i).getWEBSTATUS().equals("MKNI")) {
                buyMyArrList.add(arrList.get(i));
            } else {
                arrNotList.add(arrList.get(i));
                sbNotStock.append(",").append(arrList.get(i).getSTONE_NO());
            }
        }

        // The order goes ahead only when no row was rejected. For example, if stone A has status
        // MKAV and stone B has another status, the alert reads "Stone(B)Not available for Order."
        // and no summary opens, not even for A.
        if (sbNotStock.length() <= 0) {
            new SummaryCalculationDialog(activity, arrList, true, onAddDeleteInterface);
        } else {
            sbNotStock.substring(0);
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(activity.getString(R.string.app_name))
                    .setMessage("Stone(" + getSelectedStoneNo(arrNotList) + ")Not available for Order.")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Nothing happens for an empty screenType. Matching ignores case, so "resultpage" also counts.
     * A non-empty type that matches none of the three still finishes the activity and sends the
     * view update.
     */
    public void notificationMoveToPage(final Activity activity, String screenType, String notification_Id, Kumar_Application kumar_Application) {
        init();
        if (!isEmpty(screenType)) {
            if (screenType.equalsIgnoreCase("DASHBOARD")) {
                activity.startActivity(new Intent(activity, NavigationActivity.class)
                        .putExtra("NavigationType", Enum_Kumar.NavigationType.HOME)
                        .putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_SLIDER));
            } else if (screenType.equalsIgnoreCase("RESULTPAGE")) {
                // The search map is cleared first so that earlier criteria do not mix with this
                // notification's request; the fancy flag and the recent-search id are both set to
                // "0".
                mapResultSelectedData.clear();
                mapResultSelectedData.put(webServiceTag.P_IsFancy, "0");
                mapResultSelectedData.put(webServiceTag.P_RecentSearchId, "0");
                mapResultSelectedData.put(webServiceTag.P_Notification_ID, notification_Id);
                Log.e("123", "" + notification_Id);
                activity.startActivity(new Intent(activity, NavigationActivity.class)
                        .putExtra("NavigationType", Enum_Kumar.NavigationType.RESULT_WHITE)
                        .putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_BACK));
            } else if (screenType.equalsIgnoreCase("MYPURCHASE")) {
                activity.startActivity(new Intent(activity, NavigationActivity.class)
                        .putExtra("NavigationType", Enum_Kumar.NavigationType.MY_PURCHASE)
                        .putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_BACK));
            }
            // The calling activity is closed after the new screen is started, so Back does not
            // return to it.
            activity.finish();


            //call message view Update Webservice ...
            if (utility.checkInternetConnection(activity)) {
                Map<String, String> map = new LinkedHashMap<>();
                map.put(webServiceTag.P_UserID, kumar_Application.getUSER_ID());
                map.put(webServiceTag.P_Token, kumar_Application.getToken());
                map.put(webServiceTag.P_Notification_ID, notification_Id);
                new PVAsyncCall(activity, webServiceTag.M_ISViewUpdateNotification, map, false, new PVAsyncCall.OnPVPostExecuteInterface() {
                    @Override
                    public void onPVPostExecute(SoapObject result, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {

                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /*get selected Stone No from List*/
    public String getSelectedStoneNo(List<Element> arrList) {
        // Each stone number is added after a comma, and substring(1) drops the leading comma:
        // ["A1","B2"] becomes ",A1,B2" and then "A1,B2". An empty list returns "".
        StringBuilder strVal = new StringBuilder();
        if (arrList.size() != 0) {
            for (int i = 0; i < arrList.size(); i++) {
                strVal.append(",").append(arrList.get(i).getSTONE_NO());
            }
        }
        return !isEmpty(strVal.toString()) ? strVal.toString().substring(1) : "";
    }


    /*get selected Stone Id from List*/
    public String getSelectedStoneId(List<Element> arrList) {
        // Same joining as getSelectedStoneNo but with stone IDs, for example two rows with IDs 10
        // and 11 give "10,11".
        StringBuilder strVal = new StringBuilder();
        if (arrList.size() != 0) {
            for (int i = 0; i < arrList.size(); i++) {
                strVal.append(",").append(arrList.get(i).getSTONE_ID());
            }
        }
        return !isEmpty(strVal.toString()) ? strVal.toString().substring(1) : "";
    }

    /**
     * Pull to refresh is enabled only when the first row is the first visible one and its top is
     * at 0 or below the edge, meaning the list is scrolled to the top. When a grid is given, its
     * value replaces the list's.
     */
    public void setSwipeRefreshLayoutScroll(ListView listView, GridView gridView, SwipeRefreshLayout swipeRefreshLayout) {
        // The default of 0 keeps refresh enabled for an empty or missing list; -1 marks any scroll
        // past the first row.
        int topRowVerticalList = 0;
        if (listView != null && listView.getChildCount() != 0) {
            topRowVerticalList = listView.getFirstVisiblePosition() == 0 ? listView.getChildAt(0).getTop() : -1;
        }
        if (gridView != null) {
            // An empty grid gives 0, which enables refresh; if the grid's first visible position
            // is 3, the value is -1 and refresh is disabled.
            topRowVerticalList = (gridView == null || gridView.getChildCount() == 0) ? 0 : gridView.getFirstVisiblePosition() == 0 ? gridView.getChildAt(0).getTop() : -1;
        }
        swipeRefreshLayout.setEnabled(topRowVerticalList >= 0);

    }

    /**
     * Falls back when the main value is null, blank or the literal "null"; for example ("null",
     * "N/A") returns "N/A".
     */
    public String setDefaultString(String mainValue, String secondaryValue) {
        if (!isEmpty(mainValue)) {
            return mainValue;
        } else {
            return secondaryValue;
        }
    }

    /*Builds an Element from the properties of one result row
     * (status colours, stone data, recent searches, bids, notifications...)*/
    public Element setAllResultElement(Kumar_Application kumar_application, SoapObject mlSoap) {
        // Every field is read with getSoapObjectVal, so a property the row lacks becomes ""
        // instead of null, and later equals() calls on status text cannot throw.
        Element element = new Element();
        element.setRNO(getSoapObjectVal(mlSoap, webServiceTag.R_RNO));
        element.setWEBSTATUS(getSoapObjectVal(mlSoap, webServiceTag.R_WEBSTATUS));
        element.setWEBSTATUSCODE(getSoapObjectVal(mlSoap, webServiceTag.R_WEBSTATUSCODE));
        // Must run after WEBSTATUS is set, since the lookup matches on it; a match overwrites the
        // WEBSTATUSCODE read on the line above with the table's code.
        setStatusToColorCode(element);
        element.setStillImage(getSoapObjectVal(mlSoap, webServiceTag.R_StillImage));
        element.setFlagImage(getSoapObjectVal(mlSoap, webServiceTag.R_flagImage));
        element.setBIDEXIST(getSoapObjectVal(mlSoap, webServiceTag.R_BIDEXIST));
        element.setBIDSTATUS(getSoapObjectVal(mlSoap, webServiceTag.R_BIDSTATUS));
        element.setBIDSTATUSCOLOR(getSoapObjectVal(mlSoap, webServiceTag.R_BIDSTATUSCOLOR));
        element.setMeas(getSoapObjectVal(mlSoap, webServiceTag.R_Meas));
        element.setLW(getSoapObjectVal(mlSoap, webServiceTag.R_LW));
        element.setStillImage(getSoapObjectVal(mlSoap, webServiceTag.R_StillImage));
        element.setBlackinclusion(getSoapObjectVal(mlSoap, webServiceTag.R_Blackinclusion));
        element.setWhiteinclusion(getSoapObjectVal(mlSoap, webServiceTag.R_Whiteinclusion));
        element.setHA(getSoapObjectVal(mlSoap, webServiceTag.R_HA));
        element.setTYPE2A(getSoapObjectVal(mlSoap, webServiceTag.R_TYPE2A));
        element.setOffer_id(getSoapObjectVal(mlSoap, webServiceTag.R_offer_id));
        // The same offer-id property feeds both offer-id setters, so both fields always hold the
        // same value.
        element.setOFFER_ID(getSoapObjectVal(mlSoap, webServiceTag.R_offer_id));
        element.setOFFER_DETAIL_ID(getSoapObjectVal(mlSoap, webServiceTag.R_OFFER_DETAIL_ID));
        element.setParty_id(getSoapObjectVal(mlSoap, webServiceTag.R_party_id));
        element.setCounter_offer_no(getSoapObjectVal(mlSoap, webServiceTag.R_counter_offer_no));
        element.setORDER_DETAIL_ID(getSoapObjectVal(mlSoap, webServiceTag.R_ORDER_DETAIL_ID));
        element.setORDER_ID(getSoapObjectVal(mlSoap, webServiceTag.R_ORDER_ID));

        element.setLOCATION(getSoapObjectVal(mlSoap, webServiceTag.R_LOCATION));
        // Stone identity fields used elsewhere in this class: getSelectedStoneId joins STONE_ID
        // and the basket and buy messages list STONE_NO.
        element.setSTONE_ID(getSoapObjectVal(mlSoap, webServiceTag.R_STONE_ID));
        element.setSTONE_NO(getSoapObjectVal(mlSoap, webServiceTag.R_STONE_NO));
        element.setINSCRIPTION(getSoapObjectVal(mlSoap, webServiceTag.R_INSCRIPTION));
        element.setCERTNO(getSoapObjectVal(mlSoap, webServiceTag.R_CERTNO));
        element.setLAB(getSoapObjectVal(mlSoap, webServiceTag.R_LAB));
        element.setFAIR_SRNO(getSoapObjectVal(mlSoap, webServiceTag.R_FAIR_SRNO));
        element.setImagePath(getSoapObjectVal(mlSoap, webServiceTag.R_ImagePath));
        element.setSHAPE_CODE(getSoapObjectVal(mlSoap, webServiceTag.R_SHAPE_CODE));
        element.setCARAT(getSoapObjectVal(mlSoap, webServiceTag.R_CARAT));
        element.setCOLOR_CODE(getSoapObjectVal(mlSoap, webServiceTag.R_COLOR_CODE));
        element.setCLARITY_CODE(getSoapObjectVal(mlSoap, webServiceTag.R_CLARITY_CODE));
        // Prices stay as server text; the format helpers above turn them into display strings when
        // needed.
        element.setRAPPRICE(getSoapObjectVal(mlSoap, webServiceTag.R_RAPPRICE));
        element.setRAPDISPLAY(getSoapObjectVal(mlSoap, webServiceTag.R_RAPDISPLAY));
        element.setPRICEPERCRT(getSoapObjectVal(mlSoap, webServiceTag.R_PRICEPERCRT));
        element.setDISCOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_DISCOUNT));
        element.setAMOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_AMOUNT));
        element.setBIDDISCOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_BIDDISCOUNT));
        element.setBIDPRICEPERCRT(getSoapObjectVal(mlSoap, webServiceTag.R_BIDPRICEPERCRT));
        element.setBIDAMOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_BIDAMOUNT));

        // The new-bid and order values are read from their own properties, separate from the bid
        // fields above.
        element.setNEWBIDDISCOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_NEWBIDDISCOUNT));
        element.setNEWBIDPRICEPERCRT(getSoapObjectVal(mlSoap, webServiceTag.R_NEWBIDPRICEPERCRT));
        element.setNEWBIDAMOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_NEWBIDAMOUNT));
        element.setORDER_AMOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_ORDER_AMOUNT));
        element.setORDER_DISCOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_ORDER_DISCOUNT));
        element.setORDER_RATE(getSoapObjectVal(mlSoap, webServiceTag.R_ORDER_RATE));

        // Cost fields are copied as plain text with no calculation here.
        element.setCOST_RAPARATE(getSoapObjectVal(mlSoap, webServiceTag.R_COST_RAPARATE));
        element.setCOST_DISCOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_COST_DISCOUNT));
        element.setCOST_RATE(getSoapObjectVal(mlSoap, webServiceTag.R_COST_RATE));
        element.setCOST_AMOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_COST_AMOUNT));

        element.setSTOCK_STATUS(getSoapObjectVal(mlSoap, webServiceTag.R_STOCK_STATUS));
        element.setCOUNTRY_NAME(getSoapObjectVal(mlSoap, webServiceTag.R_COUNTRY_NAME));
        element.setCUT_CODE(getSoapObjectVal(mlSoap, webServiceTag.R_CUT_CODE));
        element.setPOLISH_CODE(getSoapObjectVal(mlSoap, webServiceTag.R_POLISH_CODE));
        element.setSYMMETRY_CODE(getSoapObjectVal(mlSoap, webServiceTag.R_SYMMETRY_CODE));
        element.setFLUORESCENCE_CODE(getSoapObjectVal(mlSoap, webServiceTag.R_FLUORESCENCE_CODE));
        element.setFLUORECENCE_COLOR_CODE(getSoapObjectVal(mlSoap, webServiceTag.R_FLUORECENCE_COLOR_CODE));
        element.setHUE(getSoapObjectVal(mlSoap, webServiceTag.R_HUE));
        element.setMILKY(getSoapObjectVal(mlSoap, webServiceTag.R_MILKY));
        element.setEYECLEAN(getSoapObjectVal(mlSoap, webServiceTag.R_EYECLEAN));
        element.setINC1(getSoapObjectVal(mlSoap, webServiceTag.R_INC1));
        element.setINC2(getSoapObjectVal(mlSoap, webServiceTag.R_INC2));
        element.setINC3(getSoapObjectVal(mlSoap, webServiceTag.R_INC3));
        element.setTOTALDEPTHPER(getSoapObjectVal(mlSoap, webServiceTag.R_TOTALDEPTHPER));
        element.setTABLEDIAMETERPER(getSoapObjectVal(mlSoap, webServiceTag.R_TABLEDIAMETERPER));
        element.setLWD(getSoapObjectVal(mlSoap, webServiceTag.R_LWD));
        //IS IMAGE OR VIDEO PROPS.
        element.setISOUTSIDE(getSoapObjectVal(mlSoap, webServiceTag.R_ISOUTSIDE));
        element.setIS_IMAGE_EXIST(getSoapObjectVal(mlSoap, webServiceTag.R_IS_IMAGE_EXIST));
        element.setIMAGE_A_URL(getSoapObjectVal(mlSoap, webServiceTag.R_IMAGE_A_URL));
        element.setIS_VIDEO_EXIST(getSoapObjectVal(mlSoap, webServiceTag.R_IS_VIDEO_EXIST));
        element.setVIDEO_URL(getSoapObjectVal(mlSoap, webServiceTag.R_VIDEO_URL));
        element.setVIDEO2(getSoapObjectVal(mlSoap, webServiceTag.R_VIDEO2));

        element.setBlack(getSoapObjectVal(mlSoap, webServiceTag.R_Black));
        element.setBLACK(getSoapObjectVal(mlSoap, webServiceTag.R_BLACK));
        element.setWhite(getSoapObjectVal(mlSoap, webServiceTag.R_White));
        element.setGirdle1(getSoapObjectVal(mlSoap, webServiceTag.R_girdle1));
        element.setCA_CH(getSoapObjectVal(mlSoap, webServiceTag.R_CA_CH));
        element.setPA_PD(getSoapObjectVal(mlSoap, webServiceTag.R_PA_PD));
        element.setCuletSize1(getSoapObjectVal(mlSoap, webServiceTag.R_CuletSize1));
        element.setStarlength(getSoapObjectVal(mlSoap, webServiceTag.R_starlength));
        element.setLRHALF(getSoapObjectVal(mlSoap, webServiceTag.R_LRHALF));
        element.setComment(getSoapObjectVal(mlSoap, webServiceTag.R_comment));
        element.setTYPE_IIA(getSoapObjectVal(mlSoap, webServiceTag.R_TYPE_IIA));
        element.setHnACode1(getSoapObjectVal(mlSoap, webServiceTag.R_HnACode1));

        element.setCERTIFICATE_URL(getSoapObjectVal(mlSoap, webServiceTag.R_CERTIFICATE_URL));
        element.setIS_FANCY(getSoapObjectVal(mlSoap, webServiceTag.R_IS_FANCY));
        element.setVERIFY_CERT_URL(getSoapObjectVal(mlSoap, webServiceTag.R_VERIFY_CERT_URL));

        //Share button URLs
        element.setSHARE_ALL_IMAGE_URL(getSoapObjectVal(mlSoap, webServiceTag.R_SHARE_ALL_IMAGE_URL));
        element.setSHARE_CERTIFICATE_URL(getSoapObjectVal(mlSoap, webServiceTag.R_SHARE_CERTIFICATE_URL));
        element.setSHARE_VIDEO_URL(getSoapObjectVal(mlSoap, webServiceTag.R_SHARE_VIDEO_URL));
        element.setSHARE_DETAIL_URL(getSoapObjectVal(mlSoap, webServiceTag.R_SHARE_DETAIL_URL));

        element.setVIEWFLAG(getSoapObjectVal(mlSoap, webServiceTag.R_VIEWFLAG));
        element.setREQUEST_DATE(getSoapObjectVal(mlSoap, webServiceTag.R_REQUEST_DATE));


        element.setRatio(getSoapObjectVal(mlSoap, webServiceTag.R_Ratio));
        element.setLUSTER(getSoapObjectVal(mlSoap, webServiceTag.R_LUSTER));
        element.setHNACODE(getSoapObjectVal(mlSoap, webServiceTag.R_HNACODE));
        element.setGIRDLECONDITION(getSoapObjectVal(mlSoap, webServiceTag.R_GIRDLECONDITION));
        element.setGIRDLE(getSoapObjectVal(mlSoap, webServiceTag.R_GIRDLE));
        element.setCR_ANGLE(getSoapObjectVal(mlSoap, webServiceTag.R_CR_ANGLE));
        element.setCR_HEIGHT(getSoapObjectVal(mlSoap, webServiceTag.R_CR_HEIGHT));
        element.setPV_ANGLE(getSoapObjectVal(mlSoap, webServiceTag.R_PV_ANGLE));
        element.setPV_HEIGHT(getSoapObjectVal(mlSoap, webServiceTag.R_PV_HEIGHT));
        element.setSHADE(getSoapObjectVal(mlSoap, webServiceTag.R_SHADE));
        element.setCULETSIZE(getSoapObjectVal(mlSoap, webServiceTag.R_CULETSIZE));
        element.setCULETCONDITION(getSoapObjectVal(mlSoap, webServiceTag.R_CULETCONDITION));
        element.setCERT_COMMENT(getSoapObjectVal(mlSoap, webServiceTag.R_CERT_COMMENT));
        element.setTREATMENT(getSoapObjectVal(mlSoap, webServiceTag.R_TREATMENT));
        element.setSTAR(getSoapObjectVal(mlSoap, webServiceTag.R_STAR));
        element.setCAVITY(getSoapObjectVal(mlSoap, webServiceTag.R_CAVITY));
        element.setKEY_TO_SYMBOL(getSoapObjectVal(mlSoap, webServiceTag.R_KEY_TO_SYMBOL));

        element.setExhibitionSrNo(getSoapObjectVal(mlSoap, webServiceTag.R_ExhibitionSrNo));
        element.setIsDisExbSr(getSoapObjectVal(mlSoap, webServiceTag.R_IsDisExbSr));
        element.setViewLocationFlag(getSoapObjectVal(mlSoap, webServiceTag.R_ViewLocationFlag));
        element.setViewUserCaption(getSoapObjectVal(mlSoap, webServiceTag.R_ViewUserCaption));
        element.setViewUser_id(getSoapObjectVal(mlSoap, webServiceTag.R_ViewUser_id));


        /*For Basket and Watchlist*/
        element.setCARTDATE(getSoapObjectVal(mlSoap, webServiceTag.R_CARTDATE));
        element.setWatchListDATE(getSoapObjectVal(mlSoap, webServiceTag.R_WatchListDATE));
        element.setMEASUREMENT(getSoapObjectVal(mlSoap, webServiceTag.R_MEASUREMENT));
        element.setDIAMETER_MIN(getSoapObjectVal(mlSoap, webServiceTag.R_DIAMETER_MIN));
        element.setDIAMETER_MAX(getSoapObjectVal(mlSoap, webServiceTag.R_DIAMETER_MAX));


        element.setTOTAL_DEPTH(getSoapObjectVal(mlSoap, webServiceTag.R_TOTAL_DEPTH));
        element.setLAB_REPORT_NO(getSoapObjectVal(mlSoap, webServiceTag.R_LAB_REPORT_NO));
        element.setWEBSTATUS(getSoapObjectVal(mlSoap, webServiceTag.R_WEBSTATUS));
        element.setIS_CERTIFICATE_EXIST(getSoapObjectVal(mlSoap, webServiceTag.R_IS_CERTIFICATE_EXIST));

        /*FOR COST*/
        element.setADATPER(getSoapObjectVal(mlSoap, webServiceTag.R_ADATPER));
        element.setADATAMOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_ADATAMOUNT));
        element.setBLIENDPER(getSoapObjectVal(mlSoap, webServiceTag.R_BLIENDPER));
        element.setBLIENDAMOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_BLIENDAMOUNT));
        element.setPRICEPER(getSoapObjectVal(mlSoap, webServiceTag.R_PRICEPER));
        element.setPRICEAMOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_PRICEAMOUNT));
        element.setNETAMOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_NETAMOUNT));

        element.setSTAR_LENGTH(getSoapObjectVal(mlSoap, webServiceTag.R_STAR_LENGTH));
        element.setLOWER_HALVES(getSoapObjectVal(mlSoap, webServiceTag.R_LOWER_HALVES));
        element.setBRAND(getSoapObjectVal(mlSoap, webServiceTag.R_BRAND));
        element.setORIGIN(getSoapObjectVal(mlSoap, webServiceTag.R_ORIGIN));
        element.setMINESOFORIGIN(getSoapObjectVal(mlSoap, webServiceTag.R_MINESOFORIGIN));

        // / Market result
        element.setVIEWFLAG(getSoapObjectVal(mlSoap, webServiceTag.R_VIEWFLAG));

        element.setOFFER_DISCOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_OFFER_DISCOUNT));
        element.setOFFER_PRICEPERCRT(getSoapObjectVal(mlSoap, webServiceTag.R_OFFER_PRICEPERCRT));
        element.setOFFER_AMOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_OFFER_AMOUNT));

        //.....Notification fields........
        element.setScreenType(getSoapObjectVal(mlSoap, webServiceTag.R_ScreenType));
        element.setNotification_Id(getSoapObjectVal(mlSoap, webServiceTag.R_Notification_Id));
        element.setStoneNo(getSoapObjectVal(mlSoap, webServiceTag.R_StoneNo));
        element.setTitle(getSoapObjectVal(mlSoap, webServiceTag.R_Title));
        element.setMessage(getSoapObjectVal(mlSoap, webServiceTag.R_Message));
        element.setDate(getSoapObjectVal(mlSoap, webServiceTag.R_Date));
        element.setTime(getSoapObjectVal(mlSoap, webServiceTag.R_Time));
        element.setDeviceId(getSoapObjectVal(mlSoap, webServiceTag.R_DeviceId));
        element.setNotificationId(getSoapObjectVal(mlSoap, webServiceTag.R_NotificationId));


        //Bid fields........
        element.setSTONESTATUS(getSoapObjectVal(mlSoap, webServiceTag.R_STONESTATUS));
        element.setCURCODE(getSoapObjectVal(mlSoap, webServiceTag.R_CURCODE));
        element.setDISPLAYCOLOR(getSoapObjectVal(mlSoap, webServiceTag.R_DISPLAYCOLOR));
        element.setALLOWPERCARATDISCGAP(getSoapObjectVal(mlSoap, webServiceTag.R_ALLOWPERCARATDISCGAP));
        element.setALLOWDISCGAP(getSoapObjectVal(mlSoap, webServiceTag.R_ALLOWDISCGAP));
        element.setLASTBIDPERCARAT(getSoapObjectVal(mlSoap, webServiceTag.R_LASTBIDPERCARAT));
        element.setBIDTYPE(getSoapObjectVal(mlSoap, webServiceTag.R_BIDTYPE));
        element.setBACKCOLOR(getSoapObjectVal(mlSoap, webServiceTag.R_BACKCOLOR));
        element.setBIDDERCOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_BIDDERCOUNT));
        element.setLEADINGBID(getSoapObjectVal(mlSoap, webServiceTag.R_LEADINGBID));
        element.setSHOWLEADINGBID(getSoapObjectVal(mlSoap, webServiceTag.R_SHOWLEADINGBID));
        element.setBIDCOUNT(getSoapObjectVal(mlSoap, webServiceTag.R_BIDCOUNT));
        element.setACTIVEROUND(getSoapObjectVal(mlSoap, webServiceTag.R_ACTIVEROUND));
        return element;
    }

    //.................set Preferences..................
    public static void setPref(Context mcontext, String PrefKey, String value) {
        // apply() writes in the background, but the change is visible at once to getPref on the
        // same default preferences.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mcontext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKey, value);
        editor.apply();
    }

    //.................get Preferences..................
    public static String getPref(Context mcontext, String PrefKey, String value) {
        // The value parameter is the default returned when the key is absent; a non-string value
        // stored under the same key would make getString throw ClassCastException.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mcontext);
        return prefs.getString(PrefKey, value);
    }

    public static void delPref(Context mcontext, String PrefKey) {
        // Removes one key from the default preferences; a key that is not present is simply
        // ignored.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mcontext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(PrefKey);
        editor.apply();
    }

    public void clearLoginCredetials(Activity mcontext) {
        // Only the stored country list is removed; no other preference is touched.
        GlobalClass.delPref(mcontext, webServiceTag.COUNRY_LIST);
    }


    /*Get the Shared Preference Country List Object Value..............*/
    public CountryListData getCountryList(Context mcontext) {
        // Returns null when nothing is stored or the stored text is empty, so callers must check
        // for null; stored text that is not valid JSON makes Gson throw.
        CountryListData mLCountryListData = null;
        String countryList = GlobalClass.getPref(mcontext, webServiceTag.COUNRY_LIST, "");
        if (countryList.length() > 0) {
            Type type = new TypeToken<CountryListData>() {
            }.getType();
            mLCountryListData = new Gson().fromJson(countryList, type);
        }
        return mLCountryListData;
    }

    //------------set status to color code......
    public void setStatusToColorCode(Element obj) {
        // The first case-insensitive match wins and the loop stops; entries with an empty status
        // are skipped. With no match, the row keeps the values it already has.
        if (arrStatusColorList.size() != 0) {
            for (int i = 0; i < arrStatusColorList.size(); i++) {
                Element obj1 = arrStatusColorList.get(i);
                if (!isEmpty(obj1.getWEBSTATUS()) && obj1.getWEBSTATUS().equalsIgnoreCase(obj.getWEBSTATUS())) {
                    obj.setWEBSTATUSCOLORCODE(obj1.getCOLOR());
                    obj.setWEBSTATUSCODE(obj1.getWEBSTATUSCODE());
                    obj.setFULLNAME(obj1.getFULLNAME());
                    break;
                }
            }
        }
    }

    /*get Soap List Object in Json Object: each row becomes a JSON object under the given key*/
    public JSONObject getSoapObjectToJsonObjectAsList(SoapObject response, String type) throws JSONException {
        // Each child is cast to SoapObject before its name is checked, so every child must be a
        // SoapObject. Only children named as rows are added; for type "stones" and two rows, the
        // result is {"stones":[{...},{...}]}.
        JSONArray arr = new JSONArray();
        for (int j = 0; j < response.getPropertyCount(); j++) {
            SoapObject soapObject = (SoapObject) response.getProperty(j);
            PropertyInfo info = new PropertyInfo();
            response.getPropertyInfo(j, info);
            if (info.getName().equalsIgnoreCase(webServiceTag.R_ROW)) {
                insertValue(arr, soapObject);
            }
        }
        JSONObject parentObj = new JSONObject();
        parentObj.put(type, arr);
        Debug.e(type + " >> ", " result " + parentObj.toString());
        return parentObj;
    }

    private void insertValue(JSONArray arr, SoapObject soapObject) throws JSONException {
        // Each property name becomes a JSON key whose value is its text; a row with no properties
        // still adds an empty object, so the array length equals the row count.
        JSONObject childObj = new JSONObject();
        if (soapObject.getPropertyCount() > 0) {
            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                soapObject.getPropertyInfo(i, info);
                childObj.put(info.name, getSoapObjectVal(soapObject, info.name));
            }
        }
        arr.put(childObj);
    }

    /*Open Any URLs in Default Browser..*/
    public void openDefaultBrowser(Activity mcontext, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;


        // If no app can handle the view intent, the exception is caught and a short toast is shown
        // instead.
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mcontext.startActivity(myIntent);
        } catch (Exception e) {
            //Not handler by any app...........
            Toast.makeText(mcontext, "Browser not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /*get Current Round*/

    public void callGetPreBidCountdown(Activity mcontext, View view, Interface_Kumar.OnResetTimerInterface onResetTimerInterface, Interface_Kumar.OnBidTimeCallInterface onBidTimeCallInterface) {
        // The old timer is closed and the banner hidden first, so a new round starts without the
        // old countdown still running on screen.
        if (pvCountDownTimer != null) {
            pvCountDownTimer.closeTimer();
        }
        LinearLayout loutEntryRound = view.findViewById(R.id.loutEntryRound);
        TextView txtEntryRound = view.findViewById(R.id.txtEntryRound);
        if (loutEntryRound != null)
            loutEntryRound.setVisibility(View.GONE);
        Hours = 0;
        Minutes = 0;
        Seconds = 0;
        strCurrentRound = "";
        // Offline, the method stops here and the banner stays hidden.
        if (utility.checkInternetConnection(mcontext)) {
            Map<String, String> map = new LinkedHashMap<>();
            new PVAsyncCall(mcontext, webServiceTag.M_GetPreBidCountdown, map, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {

                    // The bid-time callback runs before parsing, and only on the success code with
                    // a non-null result; the first property of the result holds the countdown
                    // record.
                    if (errorCode.equals(V_ErrorCodeSuccess) && result != null) {
                        onBidTimeCallInterface.OnBidTimerCall();
                        SoapObject mlSoapObj = (SoapObject) result.getProperty(0);
                        strCurrentRound = getSoapObjectVal(mlSoapObj, webServiceTag.R_CurrectRound);
                        String strHour = getSoapObjectVal(mlSoapObj, webServiceTag.R_Hours);
                        String strMin = getSoapObjectVal(mlSoapObj, webServiceTag.R_Minutes);
                        String strSec = getSoapObjectVal(mlSoapObj, webServiceTag.R_Seconds);
                        //empty check avoids NumberFormatException on blank values
                        Hours = !isEmpty(strHour) ? Integer.parseInt(strHour) : 0;
                        Minutes = !isEmpty(strMin) ? Integer.parseInt(strMin) : 0;
                        Seconds = !isEmpty(strSec) ? Integer.parseInt(strSec) : 0;
                    }

                    // This check also runs after a failed call, when the reset values are still 0,
                    // so the banner stays hidden.
                    if(Hours <= 0 && Minutes <= 0 && Seconds <= 0){
                            if (loutEntryRound != null)
                                loutEntryRound.setVisibility(View.GONE);
                    } else {
                        //call timmer here 
                        if (loutEntryRound != null)
                            loutEntryRound.setVisibility(View.VISIBLE);
                        // A new timer is started with the parsed time and reports each tick
                        // through the callback below.
                        pvCountDownTimer = new PVCountDownTimer(mcontext, Hours, Minutes, Seconds, new PVCountDownTimer.OnCountDownTimerInterface() {
                            @Override
                            public void OnUpdateTime(String day, String hour, String minute, String second, Boolean isFinished) {
                                // When the timer ends, the default notification sound plays and
                                // the banner hides; OnReset sits outside the try, so it runs even
                                // if playing the sound throws.
                                if (isFinished) {
                                    try {
                                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                        Ringtone r = RingtoneManager.getRingtone(mcontext.getApplicationContext(),
                                                notification);
                                        r.play();
                                        if (loutEntryRound != null)
                                            loutEntryRound.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    onResetTimerInterface.OnReset();
                                } else {
                                    // The banner shows the round label followed by the time in
                                    // bold orange, for example the label then "01 : 05 : 30".
                                    if (txtEntryRound != null)
                                        txtEntryRound.setText(Html.fromHtml(strCurrentRound + "  <font color='#f57921'><b>" + hour + " : " + minute + " : " + second + "</b></font>"));

                                    Log.i("Mira : ", day + " D | " + hour + " H | " + minute + " M | " + second + " s");
                                }
                            }
                        });
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /*Set Rap Title with the currency symbol*/
    public void setRapTitle(Activity currentActivity, TextView txtRap, String currency) {
        // The label is the Rap string resource, a space and "$".
        StringBuilder rap = new StringBuilder();
        rap.append(currentActivity.getResources().getString(R.string.Rap)).append(" ");
        if (!isEmpty(currency)) {
            currency.toUpperCase().equals("USD");
        }
        txtRap.setText(rap.append("$").toString());
    }


}
