/*
 * Shows the stone rows of one offer. onCreate reads the offer Element passed in the intent, puts
 * its offer number in the toolbar and requests the rows from the M_OfferDetail SOAP method. The
 * reply handler appends each R_ROW entry to arrOfferDetailList and copies the paging totals from
 * R_ROW1. It then binds or refreshes MyOffersDetailAdapter and shows the count of loaded rows in
 * the subtitle. The same list and sparseSelectArray go to both the adapter and
 * SummaryOfferCalculation, and pageNo is never changed here, so only the first request is made.
 */
package com.selnemex.kumarjewels.Activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnemex.kumarjewels.Adapter.MyOffersDetailAdapter;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.Global.SummaryOfferCalculation;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MyOfferDetailActivity extends AppCompatActivity implements Interface_Kumar.OnAddDeleteInterface{
    private GlobalClass globalClass;
    private Kumar_Application loginSavedData;

    /**
     * Rows from every reply are appended here, and nothing in this class clears the list.
     */
    private List<Element> arrOfferDetailList = new ArrayList<Element>();
    /**
     * The same instance is given to the adapter and to SummaryOfferCalculation; this class never
     * writes to it.
     */
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    /**
     * onCreate replaces this with the intent extra, so this empty Element remains only if reading
     * or casting the extra throws.
     */
    private Element arrOfferItem = new Element();
    private MyOffersDetailAdapter myOffersDetailAdapter;

    private int pageNo = 1;
    private int preLast = 0;
    /**
     * Paging values copied as text from the R_ROW1 entry; they stay empty until a reply carries
     * that entry.
     */
    private String PAGESIZE = "", TOTAL_PAGE = "", TOTAL_RECORD = "";

    private ListView listofferDetail;
    private TextView txtActionBarSubTitle;

    /**
     * Must run before callOfferDetail, because the reply handler writes to txtActionBarSubTitle,
     * which is looked up here.
     */
    private void ActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ( (TextView) findViewById(R.id.txtActionBarTitle)).setText("#" + arrOfferItem.getOfferno());
        txtActionBarSubTitle = findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.VISIBLE);
        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offer_detail);
        loginSavedData = (Kumar_Application) getApplicationContext();
        globalClass = new GlobalClass();
        globalClass.init();

        // A missing extra returns null rather than throwing, so the catch covers only a failed
        // read or cast.
        try {
            arrOfferItem = (Element) getIntent().getSerializableExtra("OfferItem");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Order matters: arrOfferItem gives the title and the request parameters, and the views
        // must be found before the reply is handled.
        ActionBar();
        FindViewById();
        callOfferDetail();

    }

    private void FindViewById() {
        listofferDetail = findViewById(R.id.listofferDetail);
    }

    private void callOfferDetail() {
        // With no connection no request is sent, so the list and the subtitle stay empty.
        if (globalClass.utility.checkInternetConnection(this)) {

            // LinkedHashMap keeps the parameters in the order they are put; StartIndex carries
            // pageNo, which is always 1 in this class.
            Map<String, String> param = new LinkedHashMap<>();
            param.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            param.put(globalClass.webServiceTag.P_OfferId, arrOfferItem.getOffer_id());
            param.put(globalClass.webServiceTag.P_CounterOfferNo,arrOfferItem.getCounter_offer_no());
            param.put(globalClass.webServiceTag.P_StartIndex, String.valueOf(pageNo));
            param.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());

            PVAsyncCall pvPostMethodCall = new PVAsyncCall(MyOfferDetailActivity.this, globalClass.webServiceTag.M_OfferDetail, param, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject response, String errorCode, String msg, String alertTypeCode, boolean hasError) {

                    // errorCode and hasError are not checked here; any non-null response is
                    // parsed.
                    if(response != null) {
                        for (int i = 0; i < response.getPropertyCount(); i++) {
                            PropertyInfo propertyInfo = new PropertyInfo();
                            response.getPropertyInfo(i, propertyInfo);

                            String propName = propertyInfo.getName();
                            // Each child is cast to SoapObject, so every property of the response
                            // must be a complex element.
                            SoapObject soapObject = (SoapObject) response.getProperty(i);

                            if (propName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW)) {
                                arrOfferDetailList.add(globalClass.setAllResultElement(loginSavedData,soapObject));
                            }else if(propName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW1)){
                                PAGESIZE = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_PAGESIZE);
                                TOTAL_PAGE = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_TOTAL_PAGE);
                                TOTAL_RECORD = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_TOTAL_RECORD);
                            }
                        }

                        // With no rows, no adapter is set and the subtitle keeps its earlier text.
                        if(arrOfferDetailList.size() != 0) {
                            // The first request builds the adapter; later ones only notify the
                            // existing adapter.
                            if(pageNo == 1) {
                                myOffersDetailAdapter = new MyOffersDetailAdapter(MyOfferDetailActivity.this,arrOfferDetailList,sparseSelectArray, Enum_Kumar.NavigationType.MY_OFFER_DETAIL);
                                listofferDetail.setAdapter(myOffersDetailAdapter);
                            }else{
                                if(myOffersDetailAdapter != null) {
                                    myOffersDetailAdapter.notifyDataSetChanged();
                                }
                            }

                            // Counts the loaded rows: with 8 rows the text is the Stone string,
                            // then " (8", then the Brecket string.
                            txtActionBarSubTitle.setText(getResources().getString(R.string.Stone)+" (" + arrOfferDetailList.size() + getResources().getString(R.string.Brecket));
                        }
                    }else {
                        txtActionBarSubTitle.setText("");
                    }

                    // Constructed after every reply, including a null one, over the whole list and
                    // the selection state.
                    new SummaryOfferCalculation(MyOfferDetailActivity.this,arrOfferDetailList,sparseSelectArray);
                }
            });
            pvPostMethodCall.execute();
        }
    }

    /**
     * Required by OnAddDeleteInterface; neither callback does anything on this screen.
     */
    @Override
    public void OnAddToSuccess() {

    }

    @Override
    public void OnDeleteToSuccess(Enum_Kumar.AddRemoveType addRemoveType) {

    }
}
