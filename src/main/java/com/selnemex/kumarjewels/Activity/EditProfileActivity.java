/*
 * Lets a signed-in user edit their profile and sends the changes to the server as a SOAP call.
 * onCreate fills the form from the application-wide login data in loginSavedData. The country
 * field shows a name as its text and keeps the matching country id in its tag; a selection dialog
 * updates both together. On Submit, isValidate checks the fields, ChangeProfile sends them, and
 * only a success code from the response writes the edited values back into loginSavedData.
 */
package com.selnemex.kumarjewels.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Custom.SingleMultiSelectionDialog;
import com.selnemex.kumarjewels.Global.Debug;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;
import com.selnemex.kumarjewels.object.CountryListData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class EditProfileActivity extends BaseActivity {

    GlobalClass globalClass             = new GlobalClass();
    CountryListData countryListData;
    /**
     * Application object shared across screens; fillData reads the profile from it, and the
     * success branch of ChangeProfile writes it back, so other screens that read it later see the
     * new values.
     */
    private Kumar_Application loginSavedData;
    private String Success = "";
    private List<Element> arrSelectedList   = new ArrayList<>();
    EditText edtUsername,edtCompanyName,edtCountryName,edtCityName,edtMobile,edtEmail;
    Button   btnSubmit;

    /**
     * Sets the toolbar title from resources; the back arrow behaves exactly like the system Back
     * key.
     */
    private void ActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView mTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        mTitle.setText(getResources().getString(R.string.edit_profile));
        ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Must be set before init runs, because fillData reads every starting value from it.
        loginSavedData = (Kumar_Application) getActivity().getApplication();
        ActionBar();
        // The view fields must be looked up before init, since init and fillData call methods on
        // them straight away and would fail on null views.
        findViewById();
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When the screen is made again (the device turns), the country field gets its shown
        // name back by itself; its id in the tag is kept here so the two still match.
        outState.putString("COUNTRY_ID", (String) edtCountryName.getTag());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so it replaces the country id that fillData took from the
        // saved profile with the one the user had picked before the screen was rebuilt.
        edtCountryName.setTag(savedInstanceState.getString("COUNTRY_ID"));
    }

    private void findViewById() {
        edtUsername       = (EditText) findViewById(R.id.edtUsername);
        edtCompanyName    = (EditText) findViewById(R.id.edtCompanyName);
        edtCountryName    = (EditText) findViewById(R.id.edtCountryName);
        edtCityName       = (EditText) findViewById(R.id.edtCityName);
        edtMobile         = (EditText) findViewById(R.id.edtMobile);
        edtEmail          = (EditText) findViewById(R.id.edtEmail);
        btnSubmit         = (Button) findViewById(R.id.btnSubmit);
    }

    private void init() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isValidate())
                {
                    ChangeProfile();
                }
            }
        });
        fillData();
    }

    /**
     * Puts the stored profile into the form; for the country, the text gets the name and the tag
     * gets the id that is sent to the server.
     */
    private void fillData() {
        edtUsername.setText(loginSavedData.getFIRSTNAME());
        edtCompanyName.setText(loginSavedData.getPARTYNAME());
        edtCityName.setText(loginSavedData.getCity());
        edtCountryName.setText(loginSavedData.getCOUNTRYNAME());
        edtCountryName.setTag(loginSavedData.getCOUNTRY_ID());
        edtMobile.setText(loginSavedData.getMOBILE());
        edtEmail.setText(loginSavedData.getPRIMARYEMAIL());

        edtCountryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The country list is fetched again on every tap; if it is null or empty, no
                // dialog opens and the field keeps its current name and id.
                countryListData = globalClass.getCountryList(getActivity());
                List<Element> arrCountryList = new ArrayList<>();
                if(countryListData!=null) {
                    for (int i = 0; i < countryListData.countryList.size(); i++) {
                        // Each Element carries the id, the shown name and the pincode; onDone
                        // reads the id and the name back from the chosen one.
                        arrCountryList.add(new Element( countryListData.countryList.get(i).cOUNTRY_ID,
                                countryListData.countryList.get(i).cOUNTRY_NAME, countryListData.countryList.get(i).cOUNTRY_PINCODE));
                    }
                    if (arrCountryList.size() != 0)
                        new SingleMultiSelectionDialog(getActivity(), arrCountryList, edtCountryName, true, true, new Interface_Kumar.OnSheetDialogClickInterface() {
                            @Override
                            public void onDone(List<Element> items) {
                                // Only the first returned item is used, so the field always holds
                                // a single country, with name and id updated together.
                                edtCountryName.setText(items.get(0).value);
                                edtCountryName.setTag(items.get(0).id);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                }

            }
        });
        getCountyList();
    }
    /**
     * Checks the fields in the order they appear on screen and stops at the first failure, showing
     * one toast; for example, with both company and city empty, only the company message appears.
     */
    private boolean isValidate()
    {
        if(globalClass.isEmpty(edtUsername.getText().toString())) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Username));
            return false;
        }
        else if(globalClass.isEmpty(edtCompanyName.getText().toString())) {
            globalClass.toastView(getActivity(), getString(R.string.Msg_Txt_Company_Name));
            return false;
        }
        else if(globalClass.isEmpty(edtCountryName.getText().toString())) {
            globalClass.toastView(getActivity(),getString(R.string.Msg_Txt_Country_Name));
            return false;
        }
        else if(globalClass.isEmpty(edtCityName.getText().toString())) {
            globalClass.toastView(getActivity(),getString(R.string.Msg_Txt_City_Name));
            return false;
        }
        else if(globalClass.isEmpty(edtMobile.getText().toString())) {
            globalClass.toastView(getActivity(),getString(R.string.Msg_Txt_Mobile_Number));
            return false;
        }
        else if(globalClass.isEmpty(edtEmail.getText().toString())) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Email));
            return false;
        }
        else if(!globalClass.isValidEmail(globalClass.getEdtVal(edtEmail))) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Email_Valid));
            return false;
        }

        return true;
    }


    /**
     * Builds the request parameters from the form and starts the call; without an internet
     * connection no request is sent.
     */
    private void ChangeProfile() {

        // Checking internet connection.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // LinkedHashMap keeps insertion order, so the parameters reach PVAsyncCall in the
            // order they are put here.
            LinkedHashMap<String, String> mapPassingTag = new LinkedHashMap<>();
            mapPassingTag.put(globalClass.webServiceTag.P_UserID,      loginSavedData.getUSER_ID());
            mapPassingTag.put(globalClass.webServiceTag.P_Token,       loginSavedData.getToken() );
            mapPassingTag.put(globalClass.webServiceTag.P_name,        edtUsername.getText().toString().trim() );
            mapPassingTag.put(globalClass.webServiceTag.P_CompanyName, edtCompanyName.getText().toString().trim() );
            // The country is sent as the id kept in the tag, not as the shown name.
            mapPassingTag.put(globalClass.webServiceTag.P_Country,     edtCountryName.getTag().toString().trim() + "");
            mapPassingTag.put(globalClass.webServiceTag.P_City,        edtCityName.getText().toString().trim()  );
            mapPassingTag.put(globalClass.webServiceTag.P_Mobile,      edtMobile.getText().toString().trim()  );
            mapPassingTag.put(globalClass.webServiceTag.P_Email,       edtEmail.getText().toString().trim()  );
            // Only the parameter names are logged, not their values.
            Debug.e("mapPassingTag  >> ", mapPassingTag.keySet().toString());



            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_ChangeProfile, mapPassingTag, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String errorCode, String message, String alertTypeCode, boolean hasError) {
                    // When the outer code is success, the code inside ZMESSAGE replaces errorCode,
                    // so the check below follows the server's nested result; if ZMESSAGE is
                    // absent, the outer code stands.
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess)) {

                        SoapObject ZMESSAGE = null;
                        String ErrorMessage = "";
                        String AlertTypeCode = "";
                        if (result != null && result.hasProperty(globalClass.webServiceTag.R_ZMESSAGE)) {
                            ZMESSAGE = (SoapObject) result.getProperty(globalClass.webServiceTag.R_ZMESSAGE);
                        }
                        if (ZMESSAGE != null) {

                            ErrorMessage = globalClass.getSoapObjectVal(ZMESSAGE, globalClass.webServiceTag.R_ErrorMessage);
                            errorCode =  globalClass.getSoapObjectVal(ZMESSAGE, globalClass.webServiceTag.R_ErrorCode);
                            AlertTypeCode = globalClass.getSoapObjectVal(ZMESSAGE, globalClass.webServiceTag.R_AlertTypeCode);
                        }
                    }

                    // Saved data is updated only on code "1", after the server has accepted the
                    // change. On any other code the screen keeps the edits and the stored profile
                    // stays as it was.
                    if (errorCode.equalsIgnoreCase(globalClass.V_ErrorCodeSuccess)) {
                            // Values are read from the fields when the response arrives, not when
                            // Submit was pressed.
                            loginSavedData.setFIRSTNAME(globalClass.getEdtVal(edtUsername));
                            loginSavedData.setPARTYNAME(globalClass.getEdtVal(edtCompanyName));
                            loginSavedData.setCity(globalClass.getEdtVal(edtCityName));
                            loginSavedData.setCOUNTRYNAME(globalClass.getEdtVal(edtCountryName));
                            // The id comes from the tag and the name from the text, the same
                            // pairing fillData reads back on the next visit.
                            loginSavedData.setCOUNTRY_ID(edtCountryName.getTag().toString());
                            loginSavedData.setMOBILE(globalClass.getEdtVal(edtMobile));
                            loginSavedData.setPRIMARYEMAIL(globalClass.getEdtVal(edtEmail));
                    }
                }
            }).execute();
        }
    }
}
