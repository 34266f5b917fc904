/*
 * Gives its subclasses shared toolbar set-up and a country-list download. initBack and
 * setTitleText work on toolbar views that must exist in the subclass layout, since both look them
 * up by id with no null check. getCountyList runs only when a connection is available. It calls
 * the country-list service through PVAsyncCall and saves the converted JSON as a preference
 * string.
 */
package com.selnemex.kumarjewels.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class BaseActivity extends AppCompatActivity {

    //Object of GlobalClass
    private GlobalClass globalClass = new GlobalClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * When isShow is false no listener is set here; the method does not hide the image.
     */
    public void initBack(boolean isShow){
        if (isShow){
            ((ImageView)findViewById(R.id.imgActionBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    //Call Setting Title on Toolbar
    public void setTitleText(String txtTitle){
        // An empty title leaves both views as they are. A non-empty one is written to the title
        // and to the subtitle, and the subtitle is then hidden.
        if (!globalClass.isEmpty(txtTitle)){
            ((TextView)findViewById(R.id.txtActionTitleText)).setText(txtTitle);
            TextView txtSubTitle = (TextView)findViewById(R.id.txtSubTitleText);
            txtSubTitle.setText(txtTitle);
            txtSubTitle.setVisibility(View.GONE);
        }
    }

    //Get All Country List
    public void getCountyList(){
        if (globalClass.utility.checkInternetConnection(getActivity())) {

            // The country service gets no parameters, so the map stays empty.
            LinkedHashMap<String, String> requestData = new LinkedHashMap<>();

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_GetCountryList, requestData,false, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String errorCode, String errorMsg, String alertTypeCode, boolean hasError) {

                    // Only the success code stores anything; any other code is dropped without a
                    // message.
                    if (errorCode.equalsIgnoreCase(globalClass.V_ErrorCodeSuccess)) {

                        JSONObject resultCountryList = null;

                        try {
                            resultCountryList = globalClass.getSoapObjectToJsonObjectAsList(result, globalClass.webServiceTag.M_GetCountryList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // If the conversion above threw, the object is still null and the saved
                        // preference stays as it was.
                        if (resultCountryList != null)
                            GlobalClass.setPref(getActivity(), globalClass.webServiceTag.COUNRY_LIST, resultCountryList.toString());
                    }
                }
            }).execute();
        }
    }

    //Get Activity
    public BaseActivity getActivity(){
        // Lets the anonymous callbacks above reach the activity, where "this" would mean the
        // listener.
        return this;
    }
}
