/*
 * Shows the full record of one diamond and lets the user buy it or move it between basket and
 * watchlist. onCreate reads the navigation type and stone number from the intent and sets which
 * footer buttons are visible. It then requests the stone's details from a SOAP service. Only when
 * that reply arrives does the screen fill in, in this order: setDetailData, init, fillData. Every
 * member reads arrDetailItem, and the footer actions work on arrSelectedList. A successful action
 * returns RESULT_OK to the caller and closes the screen through OnDeleteToSuccess.
 */
package com.selnemex.kumarjewels.Activity;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selnemex.kumarjewels.Adapter.DetailImageAdapter;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Custom.PVHelpToolTipDialog;
import com.selnemex.kumarjewels.Custom.PVViewCorner;
import com.selnemex.kumarjewels.Fragment.DiamondDetailFragment;
import com.selnemex.kumarjewels.Global.Debug;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import org.ksoap2.serialization.SoapObject;

/**
 * Implements OnAddDeleteInterface so that the global buy and basket helpers, and this screen's own
 * web calls, can report success back here.
 */
public class DiamondDetailActivity extends BaseActivity implements Interface_Kumar.OnAddDeleteInterface{
    TabLayout tablayout;
    ViewPager viewPager;
    CircleIndicator circleIndicator;
    TextView txtShapeStoneNo, txtCaratVal, txtStatus,txtCutPolishSymVal,txtRapTitle, txtRapPrice, txtDisc,  txtPrice, txtAmt,
            txtPricePerCts, txtAmount, txtMeas, txtTable, txtDepth, txtLandW;
    ImageView imgActionMenu, imgLocation;

    /**
     * Footer action containers. Their visibility is set in onCreate and their click listeners are
     * attached in init.
     */
    LinearLayout llFooter,llStoneDetail,llBuyNow,llAddBasket,llAddWatchlist,llAddToCart,llAddToWatchList;
    private Enum_Kumar.NavigationType navigationType;

    private DetailImageAdapter detailImageAdapter;
    ScreenSlidePagerAdapter screenSlidePagerAdapter;
    private Kumar_Application loginSavedData;
    /**
     * Gets the fetched stone added once in init. It is the list passed to BuyNow, AddBasket and
     * getSelectedStoneId.
     */
    private List<Element> arrSelectedList = new ArrayList<>();
    private List<Element> arrDetailList = new ArrayList<>();
    /**
     * Stays null until the stone detail reply is parsed, and every fill step is guarded on it
     * being non-null.
     */
    private Element arrDetailItem = null;
    private List<Element> arrBasicDetailList = new ArrayList<>();
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    GlobalClass globalClass = new GlobalClass();
    private List<Element> arrPagerList = new ArrayList<>();
    private Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface;


    /**
     * Sent as the P_StoneNo parameter of the detail request.
     */
    private String strstoneid = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_detail);
        // The help tooltip dialog is only constructed here with the detail type; the instance is
        // not kept.
        new PVHelpToolTipDialog(this, PVHelpToolTipDialog.HelpToolTipType.H_DETAIL);
        // If reading the extras throws, navigationType stays null and the visibility switch below
        // is skipped, so the layout's default visibilities remain.
        try {
            navigationType = (Enum_Kumar.NavigationType) getIntent().getSerializableExtra("NavigationType");
            strstoneid = getIntent().getStringExtra("StoneNo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The application object holds the session values used in requests: user id, token, IP
        // address and currency code.
        loginSavedData = (Kumar_Application) getApplicationContext();
        initBack(true);
        // Must run before the switch, because the switch dereferences the footer views this call
        // looks up.
        findViewById();
        // Despite their names, llAddToCart removes the stone from the basket and llAddToWatchList
        // removes it from the watchlist, as wired in init. So the basket view offers buy,
        // remove-from-basket and add-to-watchlist, and the watchlist view offers buy,
        // remove-from-watchlist and add-to-basket.
        if (navigationType != null) {
            switch (navigationType) {
                case MY_BASKET:
                    llBuyNow.setVisibility(View.VISIBLE);
                    llAddToCart.setVisibility(View.VISIBLE);
                    llAddToWatchList.setVisibility(View.GONE);
                    llAddBasket.setVisibility(View.GONE);
                    llAddWatchlist.setVisibility(View.VISIBLE);
                    break;
                case MY_WATCHLIST:
                    llBuyNow.setVisibility(View.VISIBLE);
                    llAddToCart.setVisibility(View.GONE);
                    llAddToWatchList.setVisibility(View.VISIBLE);
                    llAddBasket.setVisibility(View.VISIBLE);
                    llAddWatchlist.setVisibility(View.GONE);
                    break;
                // Pre-bid screens are view only: the status badge and the whole footer are hidden.
                case PRE_BID:
                case PRE_BID_RESULT:
                    txtStatus.setVisibility(View.GONE);
                    llFooter.setVisibility(View.GONE);

                    break;
                default:
                    llBuyNow.setVisibility(View.VISIBLE);

                    llAddBasket.setVisibility(View.VISIBLE);
                    llAddToCart.setVisibility(View.GONE);
                    llAddWatchlist.setVisibility(View.VISIBLE);
                    llAddToWatchList.setVisibility(View.GONE);
                    break;
            }
        }
        // The request is asynchronous, so text, rows and pager stay empty until its callback runs.
        callStoneFullDetail();

    }

    /**
     * Returns the AssetManager of this activity's Resources object.
     */
    @Override
    public AssetManager getAssets() {
        return this.getResources().getAssets();
    }

    private void initIntentParam() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("diamondData")) {
            String strDiamondData = getIntent().getStringExtra("diamondData");
            Debug.e("diamondData >> ", strDiamondData);
            Type type = new TypeToken<Element>() {
            }.getType();
            arrDetailItem = new Gson().fromJson(strDiamondData, type);
        }

    }

    private void findViewById() {
        imgActionMenu = findViewById(R.id.imgActionMenu);
        imgActionMenu.setVisibility(View.VISIBLE);

        llFooter=findViewById(R.id.llFooter);
        llStoneDetail = findViewById(R.id.llStoneDetail);

        llBuyNow = findViewById(R.id.llBuyNow);
        llAddBasket = findViewById(R.id.llAddBasket);
        llAddWatchlist = findViewById(R.id.llAddWatchlist);
        llAddToCart = findViewById(R.id.llAddToCart);
        llAddToWatchList = findViewById(R.id.llAddToWatchList);


        tablayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewPager);
        circleIndicator = findViewById(R.id.circleIndicator);
        txtShapeStoneNo = findViewById(R.id.txtShapeStoneNo);
        txtCaratVal = findViewById(R.id.txtCaratVal);
        txtStatus = findViewById(R.id.txtStatus);
        txtCutPolishSymVal = findViewById(R.id.txtCutPolishSymVal);
        txtRapTitle = findViewById(R.id.txtRapTitle);
        txtRapPrice = findViewById(R.id.txtRapPrice);
        txtDisc = findViewById(R.id.txtDisc);
        txtPrice = findViewById(R.id.txtPrice);
        txtAmt = findViewById(R.id.txtAmt);
        txtPricePerCts = findViewById(R.id.txtPricePerCts);
        txtAmount = findViewById(R.id.txtAmount);
        txtLandW = findViewById(R.id.txtLandW);
        txtMeas = findViewById(R.id.txtMeas);
        txtTable = findViewById(R.id.txtTable);
        txtDepth = findViewById(R.id.txtDepth);
        imgLocation = findViewById(R.id.imgLocation);

    }

    /**
     * With no internet connection no request is made and nothing on the screen is filled.
     */
    private void callStoneFullDetail() {
        if (globalClass.utility.checkInternetConnection(this)) {
            // LinkedHashMap keeps the parameters in the order they are put.
            Map<String, String> parameter = new LinkedHashMap<>();
            parameter.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            parameter.put(globalClass.webServiceTag.P_StoneNo, strstoneid);
            parameter.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            PVAsyncCall service = new PVAsyncCall(this, globalClass.webServiceTag.M_StoneFullDetail, parameter, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {
                    if (soapObject != null) {
                        // The stone record is taken as the first child property of the response
                        // and cast to SoapObject.
                        SoapObject insideSoap = (SoapObject) soapObject.getProperty(0);
                        // setAllResultElement converts the SOAP record into an Element, using the
                        // saved login data.
                        arrDetailItem = globalClass.setAllResultElement( loginSavedData,insideSoap);
                        arrBasicDetailList.add(arrDetailItem);
                    }
                // When the reply is null, arrDetailItem keeps its earlier value, which is null on
                // the first call, so nothing is drawn. init must come before fillData only in the
                // sense that both need the item; init must follow the parse because the pager
                // fragments receive arrDetailItem.
                if (arrDetailItem != null) {
                    setDetailData();
                    init();
                    fillData();}

                }
            });
            // Runs on the thread-pool executor, so it can run alongside other AsyncTasks. The
            // footer calls use execute(), which serialises them.
            service.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Runs once per successful detail reply and adds the fetched stone to arrSelectedList each
     * time it runs.
     */
    private void init() {

        setTitleText(getResources().getString(R.string.STONE_DETAILS));
        loginSavedData = (Kumar_Application) getApplicationContext();
        arrSelectedList.add(arrDetailItem);

            // Hides the action menu that findViewById made visible.
            imgActionMenu.setVisibility(View.GONE);



        // The adapter is created only after the stone is known, so each tab fragment is built with
        // the current arrDetailItem.
        screenSlidePagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(screenSlidePagerAdapter);
        // The dot indicator and the tab strip are both bound to the same pager, so they move
        // together.
        circleIndicator.setViewPager(viewPager);
        tablayout.setupWithViewPager(viewPager);

        // Removes from the basket, not adds, using the M_RemoveCart method.
        llAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCartAndWatchList(globalClass.webServiceTag.M_RemoveCart, Enum_Kumar.AddRemoveType.REMOVE_BASKET);
            }
        });

        // Removes from the watchlist using M_RemoveWatchList.
        llAddToWatchList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCartAndWatchList(globalClass.webServiceTag.M_RemoveWatchList, Enum_Kumar.AddRemoveType.REMOVE_WATCHLIST);
            }
        });

        llBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy and add-to-basket go through the global helpers, which report back to this
                // screen.
                if (arrSelectedList.size() > 0) {
                    globalClass.BuyNow(DiamondDetailActivity.this, arrSelectedList, Enum_Kumar.AddRemoveType.BUY, DiamondDetailActivity.this);
                }
            }
        });
        llAddBasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check only prevents a call with an empty selection. After init has run,
                // the list holds the fetched stone.
                if (arrSelectedList.size() > 0) {

                    globalClass.AddBasket(DiamondDetailActivity.this, arrSelectedList, Enum_Kumar.AddRemoveType.ADD_BASKET, DiamondDetailActivity.this);
                }
            }
        });
        // Adds the stone to the watchlist through M_AddToTrn_WatchList_Stone. On success the
        // screen closes like the other actions.
        llAddWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCartAndWatchList(globalClass.webServiceTag.M_AddToTrn_WatchList_Stone, Enum_Kumar.AddRemoveType.ADD_WATCHLIST);
            }
        });
    }

    /**
     * Writes the summary header, prices and flag from arrDetailItem, which the caller has checked
     * is non-null.
     */
    private void fillData() {
        PVViewCorner pvViewCorner = new PVViewCorner();
        // The status badge is filled with the server's colour code when present, otherwise with
        // C_2dc0c5. A code that Color.parseColor cannot read throws IllegalArgumentException.
        pvViewCorner.setCorner(txtStatus, !globalClass.isEmpty(arrDetailItem.getWEBSTATUSCOLORCODE()) ? Color.parseColor(arrDetailItem.getWEBSTATUSCOLORCODE()) : getResources().getColor(R.color.C_2dc0c5), 0, PVViewCorner.CornerTypeEnum.C_ALL);

            txtShapeStoneNo.setText(arrDetailItem.getSHAPE_CODE() + " " + arrDetailItem.getSTONE_NO());
            // Carat goes through the two-decimal formatter, then colour, clarity and lab, each
            // separated by three spaces.
            txtCaratVal.setText(globalClass.setTwoPointDecimalFormatter(arrDetailItem.getCARAT()) + "   " + arrDetailItem.getCOLOR_CODE() + "   " + arrDetailItem.getCLARITY_CODE() + "   " + arrDetailItem.getLAB());
            txtCutPolishSymVal.setText(arrDetailItem.getCUT_CODE() + "   " + arrDetailItem.getPOLISH_CODE() + "   " + arrDetailItem.getSYMMETRY_CODE() + "   " + arrDetailItem.getFLUORESCENCE_CODE());
            // The Rap column title depends on the session currency code.
            globalClass.setRapTitle(this,txtRapTitle,loginSavedData.getCURCODE());
            txtStatus.setText(arrDetailItem.getWEBSTATUSCODE());
            txtRapPrice.setText(arrDetailItem.getRAPDISPLAY());
            txtDisc.setText(globalClass.setTwoPointDecimalFormatter(arrDetailItem.getDISCOUNT()));

            // Only USD and INR change the price and amount labels. Any other currency code leaves
            // the labels from the layout.
            if (loginSavedData.getCURCODE().equals("USD")) {
                txtPrice.setText(getActivity().getResources().getString(R.string.Price));
                txtAmt.setText(getActivity().getResources().getString(R.string.Amt_Dollar));
            } else if (loginSavedData.getCURCODE().equals("INR")) {
                txtPrice.setText(getActivity().getResources().getString(R.string.Price_INR));
                txtAmt.setText(getActivity().getResources().getString(R.string.Amt_INR));
            }


            // Price per carat and total amount use setDecimalFormatter, while discount above uses
            // the two-decimal formatter.
            txtPricePerCts.setText(globalClass.setDecimalFormatter(arrDetailItem.getPRICEPERCRT()));
            txtAmount.setText(globalClass.setDecimalFormatter(arrDetailItem.getAMOUNT()));
            txtMeas.setText(arrDetailItem.getMeas());
            txtTable.setText(arrDetailItem.getTABLEDIAMETERPER());
            txtDepth.setText(arrDetailItem.getTOTALDEPTHPER());
            txtLandW.setText(arrDetailItem.getLW());

            // When a flag image URL is present, Picasso loads it. Otherwise resource 0 clears any
            // image already in the view.
            if (!globalClass.isEmpty(arrDetailItem.getFlagImage()))
                Picasso.with(getActivity()).load(arrDetailItem.getFlagImage()).into(imgLocation);
            else
                imgLocation.setImageResource(0);


    }

    /**
     * Sends one add or remove request for the selected stone ids to the named web method.
     * addRemoveType then decides which success callbacks run.
     */
    private void addToCartAndWatchList(String strMethodName, Enum_Kumar.AddRemoveType addRemoveType) {

        // getSelectedStoneId builds the id string from arrSelectedList. When the result is empty,
        // a toast is shown instead of sending a request.
        String strStoneId = globalClass.getSelectedStoneId(arrSelectedList);

        if (!globalClass.isEmpty(strStoneId)) {

            // With no connection the click does nothing visible.
            if (globalClass.utility.checkInternetConnection(getActivity())) {
                Map<String, String> parameter = new LinkedHashMap<>();
                parameter.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
                parameter.put(globalClass.webServiceTag.P_STONE_NO, strStoneId);
                parameter.put(globalClass.webServiceTag.P_IPAddress, loginSavedData.L_IPAddress);
                // The note parameter is always sent as an empty string from this screen.
                parameter.put(globalClass.webServiceTag.P_Note, "");
                parameter.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());

                PVAsyncCall service = new PVAsyncCall(getActivity(), strMethodName, parameter, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                    @Override
                    public void onPVPostExecute(SoapObject soapObject, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {
                        // Only the success error code triggers a callback, so any other code
                        // leaves the screen open.
                        if (errorCode.equals(globalClass.V_ErrorCodeSuccess)) {
                            // Adding as well as removing ends by closing the screen with a result
                            switch (addRemoveType) {
                                case ADD_BASKET:
                                case ADD_WATCHLIST:
                                    // OnAddToSuccess has an empty body here, so OnDeleteToSuccess
                                    // is the call that actually sets the result and closes the
                                    // screen after an add.
                                    DiamondDetailActivity.this.OnAddToSuccess();
                                    DiamondDetailActivity.this.OnDeleteToSuccess(null);
                                    break;
                                case REMOVE_BASKET:
                                case REMOVE_WATCHLIST:
                                    DiamondDetailActivity.this.OnDeleteToSuccess(null);
                                    break;
                            }

                        }
                    }
                });
                service.execute();
            }
        } else {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Stone_Id));
        }
    }

    /**
     * Builds eighteen label and value rows for the stone detail table. Each value has "-" passed
     * as the fallback for when the field is missing.
     */
    private void setDetailData() {

        List<Element> arrDetails = new ArrayList<>();

        arrDetails.add(new Element(getResources().getString(R.string.Lab_col),
                globalClass.setDefaultString(arrDetailItem.getLAB(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.Cert_col),
                globalClass.setDefaultString(arrDetailItem.getCERTNO(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.Tinge_col),
                globalClass.setDefaultString(arrDetailItem.getHUE(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.Black_Inclusion_col),
                globalClass.setDefaultString(arrDetailItem.getBlack(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.White_Inclusion_col),
                globalClass.setDefaultString(arrDetailItem.getWhite(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.Eyeclean_col),
                globalClass.setDefaultString(arrDetailItem.getEYECLEAN(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.Milky_col),
                globalClass.setDefaultString(arrDetailItem.getMILKY(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.HandA_col),
                globalClass.setDefaultString(arrDetailItem.getHnACode1(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.TypeIIA_col),
                globalClass.setDefaultString(arrDetailItem.getTYPE_IIA(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.Girdle_col),
                globalClass.setDefaultString(arrDetailItem.getGirdle1(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.CA_CH_col),
                globalClass.setDefaultString(arrDetailItem.getCA_CH(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.PA_PD_col),
                globalClass.setDefaultString(arrDetailItem.getPA_PD(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.Culet_col),
                globalClass.setDefaultString(arrDetailItem.getCuletSize1(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.LN_col),
                globalClass.setDefaultString(arrDetailItem.getLUSTER(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.Star_LN_col),
                globalClass.setDefaultString(arrDetailItem.getSTAR(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.Lr_Half_col),
                globalClass.setDefaultString(arrDetailItem.getLRHALF(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.Key_To_Symbol_col),
                globalClass.setDefaultString(arrDetailItem.getKEY_TO_SYMBOL(), "-")));
        arrDetails.add(new Element(getResources().getString(R.string.Comment_col),
                globalClass.setDefaultString(arrDetailItem.getComment(), "-")));

        // Clearing first keeps rows from piling up if this method runs again for a new reply.
        if (llStoneDetail != null)
            llStoneDetail.removeAllViews();

        for (int i = 0; i < arrDetails.size(); i++) {
            // Inflated with a null parent, so the layout_ attributes on the row's root element are
            // not applied when it is added below.
            View detail = LayoutInflater.from(getActivity()).inflate(R.layout.raw_stone_detail, null);
            LinearLayout llDiamondDetail = detail.findViewById(R.id.llDiamondDetail);

            TextView txtItemName = detail.findViewById(R.id.txtItemName);
            TextView txtItemValue = detail.findViewById(R.id.txtItemValue);
            txtItemName.setText(arrDetails.get(i).tital);
            txtItemValue.setText(arrDetails.get(i).value);

            // Rows are striped: even indexes, such as row 0 (Lab) and row 2 (Tinge), get
            // C_FFFAFAFA, and odd rows such as row 1 (Cert) get White.
            if (i % 2 == 0) {
                llDiamondDetail.setBackgroundColor(getResources().getColor(R.color.C_FFFAFAFA));
            } else {
                llDiamondDetail.setBackgroundColor(getResources().getColor(R.color.White));
            }
            llStoneDetail.addView(detail);
        }
    }

    /**
     * Inner, non-static class so it can read getString and the activity's current arrDetailItem
     * when pages are built.
     */
    public class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        /**
         * The three titles are fixed when the adapter is constructed. Their count is also the page
         * count.
         */
        private String tabTitles[] = new String[]
                {
                        getString(R.string.image),
                        getString(R.string.video_1),
                        getString(R.string.certificate),


                };

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 map to image, video and certificate pages. The plain Fragment
            // default is returned only for a position outside that range, which getCount never
            // produces.
            Fragment fragment = new Fragment();
            switch (position) {
                case 0:
                    fragment = new DiamondDetailFragment().initFregment(Enum_Kumar.DiamondDetail.IMAGE, arrDetailItem);
                    break;
                case 1:
                    fragment = new DiamondDetailFragment().initFregment(Enum_Kumar.DiamondDetail.VIDEO_1, arrDetailItem);
                    break;
                case 2:
                    fragment = new DiamondDetailFragment().initFregment(Enum_Kumar.DiamondDetail.CERTIFICATE, arrDetailItem);
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Always 3, the number of tab titles.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Expects a position from 0 to 2. Any other value throws
            // ArrayIndexOutOfBoundsException.
            return tabTitles[position];
        }
    }

    /**
     * Ends every successful action. It ignores addRemoveType, returns RESULT_OK with the original
     * intent to the caller, and closes through onBackPressed.
     */
    @Override
    public void OnDeleteToSuccess(Enum_Kumar.AddRemoveType addRemoveType) {
        setResult(RESULT_OK,getIntent());
        onBackPressed();

    }

    /**
     * Does nothing. On the add paths of addToCartAndWatchList, OnDeleteToSuccess is called right
     * after it.
     */
    @Override
    public void OnAddToSuccess() {

    }

}
