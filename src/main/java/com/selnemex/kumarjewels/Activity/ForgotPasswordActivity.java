/*
 * Asks the server to start a password reset for an email address. The screen has one email field,
 * a Submit button and a button back to login. Submit runs isValidate, then forgotPassword, which
 * sends the email as the only parameter of a SOAP call. Both the toolbar arrow and the
 * back-to-login button just call onBackPressed.
 */
package com.selnemex.kumarjewels.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.util.LinkedHashMap;

import org.ksoap2.serialization.SoapObject;

public class ForgotPasswordActivity extends BaseActivity 
{
    private GlobalClass globalClass = new GlobalClass();

    private EditText edtEmail;
    private Button   btnSubmit, btnBackLogin;

    /**
     * Sets the title from resources; the back arrow behaves like the system Back key.
     */
    private void ActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView mTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        mTitle.setText(getResources().getString(R.string.Forgot_Password));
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
        setContentView(R.layout.activity_forgot_password);
        ActionBar();
        initView();
        init();
    }
    
    /**
     * Must run before init, which attaches listeners to these buttons.
     */
    private void initView()
    {
        edtEmail       = (EditText) findViewById(R.id.edtEmail);
        btnSubmit      = (Button) findViewById(R.id.btnSubmit);
        btnBackLogin   = (Button) findViewById(R.id.btnBackLogin);
    }
    
    private void init() {

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isValidate())
                    forgotPassword();
            }
        });

        // Returns to the previous screen the same way the toolbar arrow does.
        btnBackLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
    
    /**
     * Without an internet connection nothing is sent.
     */
    private void forgotPassword() {

        if (globalClass.utility.checkInternetConnection(this)) {
            LinkedHashMap<String, String> mapPassingTag = new LinkedHashMap<>();
            // The email is read with getEdtVal, the same reading the format check in isValidate
            // uses.
            mapPassingTag.put(globalClass.webServiceTag.P_Email, globalClass.getEdtVal(edtEmail));

            // executeOnExecutor with the thread pool lets this task run alongside other AsyncTasks
            // instead of queuing behind them on the default serial executor.
            new PVAsyncCall(this, globalClass.webServiceTag.M_ClientForgetPassword, mapPassingTag, true, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String errorCode, String message, String alertTypeCode, boolean hasError) {
                    if (errorCode.equalsIgnoreCase(globalClass.V_ErrorCodeSuccess)) {

                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Checks the email for blanks first and for format second, so a malformed address is not sent.
     */
    private boolean isValidate()
    {
        if(globalClass.isEmpty(edtEmail.getText().toString())) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Enter_Email));
            return false;
        }
        else if(!globalClass.isValidEmail(globalClass.getEdtVal(edtEmail))) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_Email_Valid));
            return false;
        }

        return true;
    }
}
