/*
 * Runs a sign-up screen that collects account, contact and address fields, checks them in a fixed
 * order, and sends them as one web-service request for the M_ClientInsert method through
 * PVAsyncCall. onCreate sets up the toolbar, binds every view, and then runs init, which attaches
 * the click listeners; the listeners read the bound fields, so binding must come first. Tapping
 * the country field opens a selection dialog built from the country list. The dialog writes the
 * picked name as the field's text and the picked id as its tag, and signUp later reads that tag. A
 * success code from the call closes the screen.
 */
package com.selnemex.kumarjewels.Activity;

import android.os.Bundle;
import android.util.Log;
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
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * Activity for registration; every input lives in its own EditText field, and signUp builds the
 * request straight from their current text.
 */
public class SignUpActivity extends BaseActivity {

    EditText edtUsername, edtPassword, edtConfirmPassword;
    EditText  edtFirstName, edtLastName, edtCompanyName, edtEmail, edtPhoneNumber;
    EditText edtAddress, edtPineCode, edtMobile, edtSkypeId,edtCoutnry,edtState,edtCity;
    Button btnReset, btnRegister;
    /**
     * Set in init by casting the application context; signUp reads its L_IPAddress for the
     * request.
     */
    private Kumar_Application loginSavedData;
    /**
     * A separate helper instance for this activity, used for toasts, checks, the country list and
     * the web-service parameter names.
     */
    GlobalClass globalClass = new GlobalClass();
    /**
     * Refetched on every tap of the country field, so the dialog always shows the list returned at
     * that moment.
     */
    CountryListData countryListData;

    /**
     * Puts the layout's toolbar in place as the action bar, titles it with the Sign_Up string, and
     * makes the back image act like the system back action.
     */
    private void ActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setText(getResources().getString(R.string.Sign_Up));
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
        setContentView(R.layout.activity_sign_up);
        // Order matters: findViewById assigns the fields that init's listeners and the reset
        // button use, so init must run after it.
        ActionBar();
        findViewById();
        init();
    }

    /**
     * The calls inside pass an int id, so Java resolves them to the Activity's findViewById(int),
     * not to this no-argument method.
     */
    private void findViewById() {
        edtUsername = (EditText) findViewById(R.id.edtUsername);
        edtPassword = (EditText) findViewById(R.id.edtPassword);
        edtConfirmPassword = (EditText) findViewById(R.id.edtConfirmPassword);
        edtFirstName = (EditText) findViewById(R.id.edtFirstName);
        edtLastName = (EditText) findViewById(R.id.edtLastName);
        edtPhoneNumber = (EditText) findViewById(R.id.edtPhoneNumber);
        edtCompanyName = (EditText) findViewById(R.id.edtCompanyName);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        edtCoutnry = (EditText) findViewById(R.id.edtCoutnry);
        edtState = (EditText) findViewById(R.id.edtState);
        edtCity = (EditText) findViewById(R.id.edtCity);
        edtPineCode = (EditText) findViewById(R.id.edtPineCode);
        edtMobile = (EditText) findViewById(R.id.edtMobile);
        edtSkypeId = (EditText) findViewById(R.id.edtSkypeId);
        btnReset = (Button) findViewById(R.id.btnReset);
        btnRegister = (Button) findViewById(R.id.btnRegister);
    }

    private void init() {
        // The cast requires the app's application class to be Kumar_Application; with any other
        // class it throws ClassCastException at startup of this screen.
        loginSavedData = (Kumar_Application) getApplicationContext();
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValidate shows a toast for the first failing field and returns false, so
                // nothing is sent until every checked field passes.
                if (isValidate()) {
                    signUp();
                }
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the text of every input, including the confirm-password field, which is
                // never sent but is compared in isValidate.
                edtUsername.setText("");
                edtPassword.setText("");
                edtConfirmPassword.setText("");
                edtFirstName.setText("");
                edtLastName.setText("");
                edtCompanyName.setText("");
                edtEmail.setText("");
                edtPhoneNumber.setText("");
                edtMobile.setText("");
                edtAddress.setText("");
                edtCoutnry.setText("");
                edtState.setText("");
                edtCity.setText("");
                edtPineCode.setText("");
                edtSkypeId.setText("");
            }
        });
        edtCoutnry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the country list comes back null, no dialog opens and the field keeps its
                // current text and tag.
                countryListData = globalClass.getCountryList(getActivity());
                List<Element> list = new ArrayList<>();
                if(countryListData != null) {
                    for (int i = 0; i < countryListData.countryList.size(); i++) {
                        Log.e("devtag",""+list);
                        list.add(new Element(countryListData.countryList.get(i).cOUNTRY_ID, countryListData.countryList.get(i).cOUNTRY_NAME, countryListData.countryList.get(i).cOUNTRY_PINCODE));
                    }
                    // An empty country list also opens no dialog; only a list with at least one
                    // country reaches the picker.
                    if(list.size() != 0) {
                        new SingleMultiSelectionDialog(getActivity(), list, edtCoutnry, true, true, new Interface_Kumar.OnSheetDialogClickInterface() {
                            @Override
                            public void onDone(List<Element> list) {
                                // Shows the country name; the tag keeps its id for the request
                                edtCoutnry.setText(list.get(0).value);
                                edtCoutnry.setTag(list.get(0).id);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
            }
        });
        getCountyList();
    }

    private void signUp() {
        // With no connection detected, this method builds no request and makes no call.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // LinkedHashMap keeps insertion order, so the parameters reach PVAsyncCall in the
            // order they are put below; every text value is trimmed first.
            Map<String, String> mapPassingTag = new LinkedHashMap<>();
            mapPassingTag.put(globalClass.webServiceTag.P_Username, edtUsername.getText().toString().trim());
            mapPassingTag.put(globalClass.webServiceTag.P_Password, edtPassword.getText().toString().trim());
            mapPassingTag.put(globalClass.webServiceTag.P_FirstName, edtFirstName.getText().toString().trim());
            mapPassingTag.put(globalClass.webServiceTag.P_LastName, edtLastName.getText().toString().trim());
            mapPassingTag.put(globalClass.webServiceTag.P_CompanyName, edtCompanyName.getText().toString().trim());
            mapPassingTag.put(globalClass.webServiceTag.P_Email, edtEmail.getText().toString().trim());
            mapPassingTag.put(globalClass.webServiceTag.P_PhoneNo, edtPhoneNumber.getText().toString().trim());
            mapPassingTag.put(globalClass.webServiceTag.P_Mobile, edtMobile.getText().toString().trim());
            mapPassingTag.put(globalClass.webServiceTag.P_Address, edtAddress.getText().toString().trim());
            // The country tag is set only when a country is picked in the dialog, and getTag()
            // returns null until then; the isValidate() check on the country tag is what keeps
            // this line from running without a picked country.
            mapPassingTag.put(globalClass.webServiceTag.P_Country, edtCoutnry.getTag().toString().trim());
            mapPassingTag.put(globalClass.webServiceTag.P_State, edtState.getText().toString().trim());
            mapPassingTag.put(globalClass.webServiceTag.P_City, edtCity.getText().toString().trim());
            mapPassingTag.put(globalClass.webServiceTag.P_ZipCode, edtPineCode.getText().toString().trim());
            mapPassingTag.put(globalClass.webServiceTag.P_SkyepeId, edtSkypeId.getText().toString().trim());
            // Source is always the Android constant, and the IP address comes from the application
            // object rather than from any field.
            mapPassingTag.put(globalClass.webServiceTag.P_Source,globalClass.webServiceTag.Android);
            mapPassingTag.put(globalClass.webServiceTag.P_IPAddress,loginSavedData.L_IPAddress);

            // Log a copy with the password masked
            Map<String, String> mapForLog = new LinkedHashMap<>(mapPassingTag);
            mapForLog.put(globalClass.webServiceTag.P_Password, "***");
            Debug.e("mapPassingTag  >> ", mapForLog.toString());
            // The same map is passed unmasked to the call; only the logged copy hides the
            // password.
            PVAsyncCall pvAsyncCall = new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_ClientInsert, mapPassingTag, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject soapObject, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {
                    // Any code other than the success code leaves the user on the form, with every
                    // entry still filled in, so they can correct it and register again.
                    if (errorCode.equalsIgnoreCase(globalClass.V_ErrorCodeSuccess)) {
                        onBackPressed();
                    }
                }
            });
            // execute starts the call; the callback above runs only when it finishes, not before
            // this line returns.
            pvAsyncCall.execute();
        }
    }

    /**
     * Checks fields top to bottom and stops at the first failure, showing that field's message.
     * For example, with an empty username and an empty email, only the username message appears.
     */
    private boolean isValidate() {
        if (globalClass.isEmpty(edtUsername.getText().toString())) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Username));
            return false;
        }else if (globalClass.isEmpty(edtPassword.getText().toString())) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Password));
            return false;
        }else if (!edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_same_password));
            return false;
        }else if (globalClass.isEmpty(edtFirstName.getText().toString())) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_first_name));
            return false;
        }else if (globalClass.isEmpty(edtLastName.getText().toString())) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_last_name));
            return false;
        }else if (globalClass.isEmpty(edtCompanyName.getText().toString())) {
            globalClass.toastView(getActivity(), getString(R.string.Msg_Txt_Company_Name));
            return false;
        }else if (globalClass.isEmpty(edtEmail.getText().toString())) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Email));
            return false;
        }else if (!globalClass.isValidEmail(globalClass.getEdtVal(edtEmail))) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Email_Valid));
            return false;
        }else if (globalClass.isEmpty(edtMobile.getText().toString())) {
            globalClass.toastView(getActivity(), getString(R.string.Msg_Txt_Mobile_Number));
            return false;
        } else if (globalClass.isEmpty(edtAddress.getText().toString())) {
            globalClass.toastView(getActivity(), getString(R.string.Msg_Txt_Address));
            // A name typed by hand without using the dialog leaves the tag unset, so the tag is
            // checked along with the shown name.
            return false;
        }else if (globalClass.isEmpty(edtCoutnry.getText().toString()) || edtCoutnry.getTag() == null) {
            globalClass.toastView(getActivity(), getString(R.string.Msg_Txt_Country));
            return false;
        }else if (globalClass.isEmpty(edtCity.getText().toString())) {
            globalClass.toastView(getActivity(), getString(R.string.Msg_Txt_City));
            return false;
        } else if (globalClass.isEmpty(edtPineCode.getText().toString())) {
            globalClass.toastView(getActivity(), getString(R.string.Msg_Txt_Pin_Code));
            return false;
       } else {
            return true;
        }
    }
}
