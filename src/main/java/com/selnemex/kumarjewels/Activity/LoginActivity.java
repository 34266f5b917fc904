/*
 * Drives the login screen: it shows a rotating banner of images fetched from the server, checks
 * the email and password fields, and sends them with device details to a SOAP login call. onCreate
 * must run initView before init, because init attaches listeners to the views that initView looks
 * up. A successful login refills the status-colour lists and copies the returned profile row into
 * the shared Kumar_Application object. It then opens NavigationActivity and closes this screen.
 * Two language labels restart the activity so that the layout is inflated again under the chosen
 * language code.
 */
package com.selnemex.kumarjewels.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnemex.kumarjewels.Adapter.BannerImagePagerAdapter;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Custom.PVAutoScrollViewPager;
import com.selnemex.kumarjewels.Custom.PVCustomFontButton;
import com.selnemex.kumarjewels.Custom.PVCustomFontCheckBox;
import com.selnemex.kumarjewels.Custom.PVCustomFontEditText;
import com.selnemex.kumarjewels.Custom.PVCustomFontTextView;
import com.selnemex.kumarjewels.Custom.PVRememberMe;
import com.selnemex.kumarjewels.Dialog.BannerDialog;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * The login screen activity. Its state is split between instance fields, the static fields on
 * GlobalClass (tempLanguage_Code, arrStatusColorList) and the Application object, so later screens
 * can read what the login stored.
 */
public class LoginActivity extends BaseActivity {

    /*
        =============================
        References
        =============================
    */

    private GlobalClass globalClass = new GlobalClass();
    /**
     * Created only when at least one banner came back, so it stays null if the banner call fails
     * or returns no rows.
     */
    private BannerImagePagerAdapter bannerImagePagerAdapter;

    /**
     * Filled by the banner call's callback and read by setPagerData. The banner call runs once per
     * activity instance, from init.
     */
    private List<Element> arrBannerImageList = new ArrayList<>();

    private PVAutoScrollViewPager pvAutoScrollViewPager;
    private CircleIndicator pagerIndicator;

    private PVCustomFontEditText edtEmail;
    private PVCustomFontEditText edtPassword;
    private PVCustomFontCheckBox chkRememberMe;

    private PVCustomFontButton btnLogin;

    private LinearLayout loutCreateAccount;
    private ImageView imgCreateAccount;
    private PVCustomFontTextView txtCreateAccount;

    private LinearLayout loutForgotPassword;
    private ImageView imgForgotPassword;
    private PVCustomFontTextView txtForgotPassword;

    private PVCustomFontTextView txtEnglish;
    private PVCustomFontTextView txtChinese;

    /**
     * The Application instance cast to Kumar_Application in init. Because it is
     * application-scoped, the profile and status lists written into it survive this activity's
     * finish().
     */
    private Kumar_Application loginSavedData;

    /*
        =============================
        Activity Life Cycle Methods
        =============================
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come first: init calls setOnClickListener on fields that stay null until initView
        // has assigned them.
        initView();
        init();
    }

    /*
       =============================
       Private Methods
       =============================
    */

    private void init() {

        // The cast assumes the app's Application class is Kumar_Application; it must be set before
        // callClientLogin reads L_IPAddress, L_UDID and Source from it.
        loginSavedData = (Kumar_Application) getApplication();

        // Starts the banner request as soon as the screen opens. The pager is filled later, when
        // the response arrives.
        callBannerImage();

        // Constructed only for its side effects; the reference is not kept.
        new BannerDialog(LoginActivity.this);

        // Called here with a null checkbox, and again after a successful login with the real
        // chkRememberMe, so the two calls can behave differently.
        new PVRememberMe(getActivity(), null);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation decides whether the network call is made at all, so an empty field
                // never reaches the server.
                loginValidation();
            }
        });

        loutForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
            }
        });

        loutCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SignUpActivity.class));
            }
        });

        // Highlights the active language label in C_1274BA and greys the other in C_323232. Any
        // code other than "zh", including "en", counts as English.
        if (GlobalClass.tempLanguage_Code.equals("zh")) {
            txtEnglish.setTextColor(getResources().getColor(R.color.C_323232));
            txtChinese.setTextColor(getResources().getColor(R.color.C_1274BA));
        } else {
            txtChinese.setTextColor(getResources().getColor(R.color.C_323232));
            txtEnglish.setTextColor(getResources().getColor(R.color.C_1274BA));
        }

        txtEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the tapped label is recoloured here; the full recolouring happens in init
                // of the restarted activity.
                txtEnglish.setTextColor(getResources().getColor(R.color.C_1274BA));
                globalClass.Change_Language(LoginActivity.this, "en");
                // Stored on the static field so that the new activity instance, which runs init
                // again, colours the labels to match.
                GlobalClass.tempLanguage_Code = "en";

                // Reuses the intent that started this screen, then finishes and starts it again.
                // The layout and strings are loaded afresh, and the banner call and listeners are
                // set up again.
                Intent intent = getIntent();
                finish();
                startActivity(intent);

            }
        });

        txtChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtChinese.setTextColor(getResources().getColor(R.color.C_1274BA));
                globalClass.Change_Language(LoginActivity.this, "zh");
                GlobalClass.tempLanguage_Code = "zh";

                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the banner list with an empty parameter map, but only when checkInternetConnection
     * reports a connection. Otherwise the pager simply stays empty.
     */
    private void callBannerImage() {
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // Input Parameter
            Map<String, String> mapParam = new LinkedHashMap<>();
            // Async Background Call
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetBannerImage, mapParam, true,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(SoapObject mainSoapObject, String errorCode, String V_ErrorMsg, String alertTypeCode, boolean hasError) {

                            Boolean IS_ERROR = false;
                            // Success is decided only by comparing errorCode with
                            // V_ErrorCodeSuccess. On any other code the callback does nothing, and
                            // the banner area stays blank.
                            if (!errorCode.equals(globalClass.V_ErrorCodeSuccess)) {
                                IS_ERROR = true;
                            }
                            if (!IS_ERROR)// NO ERROR
                            {
                                if (mainSoapObject != null) {
                                    // Walks every top-level property of the response. Only those
                                    // named R_ROW, compared without case, become banners, and
                                    // other properties are skipped.
                                    for (int i = 0; i < mainSoapObject.getPropertyCount(); i++) {
                                        PropertyInfo info = new PropertyInfo();
                                        mainSoapObject.getPropertyInfo(i, info);
                                        if (info.getName().equalsIgnoreCase(globalClass.webServiceTag.R_ROW)) {
                                            // Each R_ROW is expected to be a nested SoapObject.
                                            // Its StoneNo, MobileImage and TabImage fields are
                                            // read into a new Element.
                                            SoapObject C_SoapObj = (SoapObject) mainSoapObject.getProperty(i);
                                            Element tempBanner = new Element();
                                            tempBanner.setStoneNo(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_StoneNo));
                                            tempBanner.setMobileImage(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_MobileImage));
                                            tempBanner.setTabImage(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_TabImage));
                                            // Rows are appended in response order, which becomes
                                            // the page order in the pager. For example, three
                                            // R_ROW entries give a three-page banner.
                                            arrBannerImageList.add(tempBanner);

                                        }
                                    }
                                }
                                // Runs even when mainSoapObject is null; setPagerData then finds
                                // an empty list and leaves the pager untouched.
                                setPagerData();

                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Checks the email field first, then the password, and shows a toast only for the first empty
     * one. For example, with both fields empty, only the email message appears.
     */
    private void loginValidation() {

        if (globalClass.isEmptyEdt(edtEmail, true)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Email));
        } else if (globalClass.isEmptyEdt(edtPassword, true)) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Password));
        } else {
            callClientLogin();
        }

    }

    private void callClientLogin() {
        // Without a connection, nothing is sent and no message is shown from this method.
        if (globalClass.utility.checkInternetConnection(getActivity())) {

            // Input Parameter
            Map<String, String> mapParam = new LinkedHashMap<>();
            // A LinkedHashMap keeps the insertion order of username, password, IP address, UDID
            // and source, so the parameters are passed to PVAsyncCall in this order.
            mapParam.put(globalClass.webServiceTag.P_Username, globalClass.getEdtVal(edtEmail));
            mapParam.put(globalClass.webServiceTag.P_Password, globalClass.getEdtVal(edtPassword));
            // The IP address, UDID and source come from the Application object rather than from
            // this screen.
            mapParam.put(globalClass.webServiceTag.P_IPAddress, loginSavedData.L_IPAddress);
            mapParam.put(globalClass.webServiceTag.P_UDID, loginSavedData.L_UDID);
            mapParam.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);

            // Async Background Call
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_ClientLogin, mapParam, true,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(SoapObject mainSoapObject, String errorCode, String V_ErrorMsg, String alertTypeCode, boolean hasError) {

                            Boolean IS_ERROR = false;
                            if (!errorCode.equals(globalClass.V_ErrorCodeSuccess)) {
                                IS_ERROR = true;
                            }
                            if (!IS_ERROR)// NO ERROR
                            {
                                // Clears the static list and all four Application lists before
                                // parsing, so logging in again replaces the previous colours
                                // instead of adding to them.
                                GlobalClass.arrStatusColorList.clear();
                                loginSavedData.arrStatusColorList.clear();
                                loginSavedData.arrStatusColorPreBidList.clear();
                                loginSavedData.arrStatusColorMyBidList.clear();
                                loginSavedData.arrStatusColorBidList.clear();

                                // RESPONSE PARAMETER
                                for (int i = 0; i < mainSoapObject.getPropertyCount(); i++) {
                                    // Each property's name decides which list its row goes to.
                                    // R_ROW1 goes to the general status list, R_ROW2 to pre-bid,
                                    // R_ROW3 to my-bid and R_ROW4 to bid. A name matching none of
                                    // the four is ignored.
                                    PropertyInfo p1 = new PropertyInfo();
                                    mainSoapObject.getPropertyInfo(i, p1);
                                    String propName = p1.getName();
                                    // The cast happens before the name is checked, for every
                                    // property, including R_ROW and any others.
                                    SoapObject C_SoapObj = (SoapObject) mainSoapObject.getProperty(i);
                                    if (propName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW1)) {
                                        loginSavedData.arrStatusColorList.add(getStatusElement(C_SoapObj));
                                    }
                                    if (propName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW2)) {
                                        loginSavedData.arrStatusColorPreBidList.add(getStatusElement(C_SoapObj));
                                    }
                                    if (propName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW3)) {
                                        loginSavedData.arrStatusColorMyBidList.add(getStatusElement(C_SoapObj));
                                    }
                                    if (propName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW4)) {
                                        loginSavedData.arrStatusColorBidList.add(getStatusElement(C_SoapObj));
                                    }
                                }

                                // Copies the general status colours into the static GlobalClass
                                // list as well. When no R_ROW1 rows arrived, the static list is
                                // left empty after the earlier clear.
                                if (loginSavedData.arrStatusColorList.size() > 0) {
                                    GlobalClass.arrStatusColorList.addAll(loginSavedData.arrStatusColorList);
                                }

                                // Declared apart from the loop variable of the same name. This one
                                // holds the single profile row looked up by name.
                                SoapObject C_SoapObj = null;

                                if (mainSoapObject != null) {
                                    // Looked up by name, not by position. If the response has no
                                    // R_ROW, C_SoapObj stays null, nothing below runs, and the
                                    // user remains on the login screen.
                                    if (mainSoapObject.hasProperty(globalClass.webServiceTag.R_ROW)) {
                                        C_SoapObj = (SoapObject) mainSoapObject.getProperty(globalClass.webServiceTag.R_ROW);
                                    }
                                }

                                if (C_SoapObj != null) {
                                    // Every profile field is read as a string with
                                    // getSoapObjectVal, using the R_ tag of the same meaning, and
                                    // stored on the Application object for later screens.
                                    loginSavedData.setUSER_ID(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_USER_ID));
                                    loginSavedData.setTermsName(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_TermsName));
                                    loginSavedData.setCity(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_city));
                                    loginSavedData.setFIRSTNAME(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_FIRSTNAME));
                                    loginSavedData.setPARTYNAME(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_PARTYNAME));
                                    loginSavedData.setPROFILEIMAGE(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_PROFILEIMAGE));
                                    loginSavedData.setPHONECITYCODE(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_PHONECITYCODE));
                                    loginSavedData.setPHONECOUNTRYCODE(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_PHONECOUNTRYCODE));
                                    loginSavedData.setPHONENO(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_PHONENO));
                                    loginSavedData.setCOUNTRYNAME(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_COUNTRYNAME));
                                    loginSavedData.setCOUNTRY_ID(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_COUNTRY_ID));
                                    loginSavedData.setMOBILECOUNTRYCODE(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_MOBILECOUNTRYCODE));
                                    loginSavedData.setMOBILE(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_MOBILE));
                                    loginSavedData.setPRIMARYEMAIL(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_PRIMARYEMAIL));
                                    loginSavedData.setSECONDARYEMAIL(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_SECONDARYEMAIL));
                                    loginSavedData.setEMAILVARIFICATIONCODE(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_EMAILVARIFICATIONCODE));
                                    loginSavedData.setISACTIVE(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_ISACTIVE));
                                    // The token stored here is read from the response row.
                                    loginSavedData.setToken(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_Token));
                                    loginSavedData.setALLOWONLINEBUY(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_ALLOWONLINEBUY));
                                    loginSavedData.setSELLER_ID(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_SELLER_ID));
                                    loginSavedData.setSELLERNAME(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_SELLERNAME));
                                    loginSavedData.setBROKER(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_BROKER));
                                    loginSavedData.setBROKER_ID(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_BROKER_ID));
                                    loginSavedData.setADAT_ID(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_ADAT_ID));
                                    loginSavedData.setADAT_NAME(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_ADAT_NAME));
                                    loginSavedData.setCUSTOMERNAME(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_CUSTOMERNAME));
                                    loginSavedData.setVIEWREQUEST_DAYLIMIT(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_VIEWREQUEST_DAYLIMIT));
                                    loginSavedData.setOfficeHours(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_OfficeHours));
                                    loginSavedData.setOffer_Max_Discount(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_Offer_Max_Discount));
                                    loginSavedData.setOffer_Discount_Increment(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_Offer_Discount_Increment));
                                    loginSavedData.setOffer_PricePerCts_Increment(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_Offer_PricePerCts_Increment));
                                    loginSavedData.setTYPE(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_TYPE));
                                    loginSavedData.setRoleID(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_RoleID));
                                    loginSavedData.setLocationId(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_LocationId));
                                    loginSavedData.setEmployeeCode(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_EmployeeCode));
                                    loginSavedData.setIsonline(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_Isonline));

                                    // The stone-comment flag, the discount and premium
                                    // differences, the full-trade flag and the cabin size are read
                                    // from the same profile row as the fields above.
                                    loginSavedData.setIsStoneComment(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_IsStoneComment));
                                    loginSavedData.setDiscDiff(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_DiscDiff));
                                    loginSavedData.setPremiumDiff(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_PremiumDiff));
                                    loginSavedData.setIsAddFullTrade(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_IsAddFullTrade));
                                    loginSavedData.setCabinSize(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_CabinSize));

                                    // The LW, Meas and CURCODE values are also taken from the
                                    // profile row and kept on the Application object.
                                    loginSavedData.setLW(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_LW));
                                    loginSavedData.setMeas(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_Meas));
                                    loginSavedData.setCURCODE(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_CURCODE));

                                    loginSavedData.setBIDTERMS(globalClass.getSoapObjectVal(C_SoapObj, globalClass.webServiceTag.R_BIDTERMS));

                                    // Runs only after the profile has been stored, and this time
                                    // receives the real checkbox, so whatever it does with the
                                    // remember-me choice happens only on a successful login.
                                    new PVRememberMe(getActivity(), chkRememberMe);

                                    // Opens the navigation screen with the HOME navigation type
                                    // and the NAV_SLIDER button type as extras.
                                    startActivity(new Intent(getActivity(), NavigationActivity.class).putExtra("NavigationType", Enum_Kumar.NavigationType.HOME).putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_SLIDER));

                                    // Finishing removes the login screen from the back stack, so
                                    // pressing back on the home screen does not return here.
                                    finish();

                                }
                            }
                        }
                    }).execute();
        }
    }

    /**
     * Builds one status Element from a status row, reading WEBSTATUS, WEBSTATUSCODE, COLOR and
     * FULLNAME. It is used for all four status lists during login.
     */
    public Element getStatusElement(SoapObject soapObject) {
        Element elmStatus = new Element();
        elmStatus.setWEBSTATUS(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_WEBSTATUS));
        elmStatus.setWEBSTATUSCODE(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_WEBSTATUSCODE));
        elmStatus.setCOLOR(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_COLOR));
        elmStatus.setFULLNAME(globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_FULLNAME));
        return elmStatus;
    }

    /**
     * Binds each field to its layout view by id. The casts require the layout to declare these
     * views with the matching custom types.
     */
    private void initView() {
        pvAutoScrollViewPager = (PVAutoScrollViewPager) findViewById(R.id.pvAutoScrollViewPager);
        pagerIndicator = (CircleIndicator) findViewById(R.id.pagerIndicator);
        edtEmail = (PVCustomFontEditText) findViewById(R.id.edtEmail);
        edtPassword = (PVCustomFontEditText) findViewById(R.id.edtPassword);
        chkRememberMe = (PVCustomFontCheckBox) findViewById(R.id.chkRememberMe);
        btnLogin = (PVCustomFontButton) findViewById(R.id.btnLogin);

        loutCreateAccount = (LinearLayout) findViewById(R.id.loutCreateAccount);
        imgCreateAccount = (ImageView) findViewById(R.id.imgCreateAccount);
        txtCreateAccount = (PVCustomFontTextView) findViewById(R.id.txtCreateAccount);

        loutForgotPassword = (LinearLayout) findViewById(R.id.loutForgotPassword);
        imgForgotPassword = (ImageView) findViewById(R.id.imgForgotPassword);
        txtForgotPassword = (PVCustomFontTextView) findViewById(R.id.txtForgotPassword);

        txtChinese = (PVCustomFontTextView) findViewById(R.id.txtChinese);
        txtEnglish = (PVCustomFontTextView) findViewById(R.id.txtEnglish);

    }

    /**
     * Connects the banner list to the auto-scrolling pager and its dot indicator. It is called
     * once, from the banner callback, after the list has been filled.
     */
    private void setPagerData() {
        // An empty list leaves the pager without an adapter, so no indicator dots are drawn.
        if (arrBannerImageList.size() != 0) {
            bannerImagePagerAdapter = new BannerImagePagerAdapter(getActivity(), arrBannerImageList);
            pvAutoScrollViewPager.setAdapter(bannerImagePagerAdapter);
            // Cycling is turned on before auto-scroll starts, with 10000 passed as the auto-scroll
            // argument.
            pvAutoScrollViewPager.setCycle(true);
            pvAutoScrollViewPager.startAutoScroll(10000);
            // The indicator is bound after the adapter is set, so it can read the page count when
            // it draws its dots.
            pagerIndicator.setViewPager(pvAutoScrollViewPager);
        }
    }
}
