/*
 * Shows the stone rows of one purchase order and loads more rows as the user scrolls. onCreate
 * reads the order Element from the intent, puts its order number in the toolbar and fetches the
 * first rows from M_MyPurchaseDetail. The scroll listener asks for more rows when the last loaded
 * row comes into view. Each successful reply appends its R_ROW entries, stores the totals from
 * R_ROW1, and binds or refreshes ResultListAdapter. The listener and the reply handler share
 * pageNo, preLast and TOTAL_RECORD, and a new SummaryPurchaseCalculation is constructed over the
 * whole list after every reply.
 */
package com.selnemex.kumarjewels.Activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnemex.kumarjewels.Adapter.ResultListAdapter;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.Global.SummaryPurchaseCalculation;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MyPurchaseDetailActivity extends AppCompatActivity implements Interface_Kumar.OnAddDeleteInterface{
    private GlobalClass globalClass;
    private Kumar_Application loginSavedData;

    /**
     * Rows are only ever appended, and the list size sets the StartIndex of the next request.
     */
    private List<Element> arrPurchaseDetailList = new ArrayList<Element>();
    private SparseBooleanArray sparseSelectArray = new SparseBooleanArray();
    private Element arrPurchaseItem = new Element();
    private ResultListAdapter resultListAdapter;

    /**
     * Despite the name, after the first request this holds a 1-based row offset, not a page
     * number.
     */
    private int pageNo = 1;
    /**
     * The lastItem value that last triggered a fetch; onScroll fires many times at one position,
     * and this keeps it from sending the same request again.
     */
    private int preLast = 0;
    /**
     * TOTAL_RECORD stays empty until the first successful reply.
     */
    private String PAGESIZE = "", TOTAL_PAGE = "", TOTAL_RECORD = "";

    private ListView listMyPurchaseDetail;
    private TextView txtActionBarSubTitle;

    private void ActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ( (TextView) findViewById(R.id.txtActionBarTitle)).setText("#" + arrPurchaseItem.getORDER_NO());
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
        setContentView(R.layout.activity_my_purchase_detail);
        loginSavedData = (Kumar_Application) getApplicationContext();
        globalClass = new GlobalClass();
        globalClass.init();

        // A missing extra returns null rather than throwing, so the catch covers only a failed
        // read or cast.
        try {
            arrPurchaseItem = (Element) getIntent().getSerializableExtra("PurchaseItem");
        }catch (Exception e){
            e.printStackTrace();
        }

        // ActionBar sets the subtitle view the reply handler writes to, and the list view and its
        // listener must exist before rows arrive.
        ActionBar();
        FindViewById();
        callMyPurchaseDetail();

    }

    private void FindViewById() {
        listMyPurchaseDetail = findViewById(R.id.listMyPurchaseDetail);
        // Reaching the last row asks for the next page, from the row after those loaded, until
        // the list holds TOTAL_RECORD rows. preLast keeps one position from asking twice.
        listMyPurchaseDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int lastItem = firstVisibleItem + visibleItemCount;
                try {
                    // Before the first reply TOTAL_RECORD is empty, so parseInt throws and the
                    // catch skips paging. For example, with 20 rows loaded and TOTAL_RECORD 45,
                    // reaching the end gives lastItem 20, equal to totalItemCount, so pageNo
                    // becomes 21, preLast becomes 20, and rows are fetched from 21.
                    if (preLast != lastItem && lastItem == totalItemCount && totalItemCount != Integer.parseInt(TOTAL_RECORD)) {
                        pageNo = arrPurchaseDetailList.size() + 1;
                        preLast = lastItem;
                        callMyPurchaseDetail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void callMyPurchaseDetail() {
        // With no connection nothing is sent, and the scroll listener may ask again at a new
        // position.
        if (globalClass.utility.checkInternetConnection(this)) {

            // LinkedHashMap keeps the parameters in the order they are put.
            Map<String, String> param = new LinkedHashMap<>();
            param.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            param.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            param.put(globalClass.webServiceTag.P_StartIndex, String.valueOf(pageNo));
            param.put(globalClass.webServiceTag.P_OrderID, arrPurchaseItem.getORDER_ID());

            PVAsyncCall pvPostMethodCall = new PVAsyncCall(MyPurchaseDetailActivity.this, globalClass.webServiceTag.M_MyPurchaseDetail, param, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String errorCode, String message, String alertTypeCode, boolean hasError) {
                    // Any code other than success clears the subtitle, but rows already loaded
                    // stay in the list.
                    if(errorCode.equals(globalClass.V_ErrorCodeSuccess)) {
                        if(result != null) {
                            for (int i = 0; i < result.getPropertyCount(); i++) {
                                PropertyInfo propertyInfo = new PropertyInfo();
                                result.getPropertyInfo(i, propertyInfo);

                                String propName = propertyInfo.getName();
                                // Each child is cast to SoapObject, so every property of the
                                // result must be a complex element.
                                SoapObject soapObject = (SoapObject) result.getProperty(i);

                                if (propName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW)) {
                                    arrPurchaseDetailList.add(globalClass.setAllResultElement(loginSavedData,soapObject));
                                }else if(propName.equalsIgnoreCase(globalClass.webServiceTag.R_ROW1)){
                                    PAGESIZE = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_PAGESIZE);
                                    TOTAL_PAGE = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_TOTAL_PAGE);
                                    TOTAL_RECORD = globalClass.getSoapObjectVal(soapObject, globalClass.webServiceTag.R_TOTAL_RECORD);

                                }
                            }

                            // A successful reply with no rows leaves the adapter and the subtitle
                            // unchanged.
                            if(arrPurchaseDetailList.size() != 0) {
                                // pageNo is 1 only for the first request, because scrolling always
                                // sets it to the loaded size plus one.
                                if(pageNo == 1) {
                                    resultListAdapter = new ResultListAdapter(MyPurchaseDetailActivity.this,arrPurchaseDetailList,sparseSelectArray, Enum_Kumar.NavigationType.MY_PURCHASE_DETAIL);
                                    listMyPurchaseDetail.setAdapter(resultListAdapter);
                                }else{
                                    if(resultListAdapter != null) {
                                        resultListAdapter.notifyDataSetChanged();
                                    }
                                }

                                // Shows the server total rather than the loaded count: with 20 of
                                // 45 rows loaded it reads the Stone string, " (45", then the
                                // Brecket string.
                                txtActionBarSubTitle.setText(getResources().getString(R.string.Stone)+" (" + TOTAL_RECORD + getResources().getString(R.string.Brecket));
                            }

                        }
                    }else {
                        txtActionBarSubTitle.setText("");
                    }

                    // Runs after every reply, failures included, over all rows loaded so far and
                    // the selection state.
                    new SummaryPurchaseCalculation(MyPurchaseDetailActivity.this,arrPurchaseDetailList,sparseSelectArray);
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
