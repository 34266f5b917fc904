/*
 * Fragment screen where the user stored in the application object changes their password. onCreate
 * keeps that application object, and onCreateView inflates the form, binds its fields, locks
 * portrait, installs a custom action bar and wires the submit button. Submitting runs the local
 * checks in isValidate first. When a connection is found, PVAsyncCall sends the user ID, token,
 * old password and new password to the remote change-password method. On the success code the
 * callback clears the fields, shows the server's message and goes back.
 */
package com.selnemex.kumarjewels.Fragment;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChangePasswordFragment extends Fragment {

    View actionBar;
    private View rootView;
    private Kumar_Application loginSavedData;
    private TextView txtActionBarTitle, txtActionBarSubTitle;
    private RelativeLayout loutNotificationCounter;
    private ImageView imgNotification, imgNavigation;
    private TextView txtNotificationCounter;
    EditText edtOldPassword, edtNewPassword, edtConfirmPassword;
    Button btnSubmit;

    private GlobalClass globalClass = new GlobalClass();

    /**
     * Replaces the host's support action bar with a custom view titled from the change-password
     * string, hides the subtitle and notification counter, and makes the navigation icon open the
     * drawer through GlobalClass. The cast means the host activity must be an AppCompatActivity.
     */
    private void ActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        actionBar = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        txtActionBarTitle = actionBar.findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setVisibility(View.VISIBLE);
        txtActionBarTitle.setText(R.string.change_password);
        txtActionBarSubTitle = actionBar.findViewById(R.id.txtActionBarSubTitle);
        txtActionBarSubTitle.setVisibility(View.GONE);

        loutNotificationCounter = actionBar.findViewById(R.id.loutNotificationCounter);
        imgNotification = actionBar.findViewById(R.id.imgNotification);
        loutNotificationCounter.setVisibility(View.GONE);
        txtNotificationCounter = actionBar.findViewById(R.id.txtNotificationCounter);
        txtNotificationCounter.setVisibility(View.GONE);

        imgNavigation = actionBar.findViewById(R.id.imgNavigation);
        imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalClass.drawerClick(getActivity());
            }
        });
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(actionBar);
    }

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be Kumar_Application; changePassword later
        // reads the user ID and token from this reference.
        loginSavedData = (Kumar_Application) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
        initView(rootView);
        // This orientation request applies to the whole host activity, not only to this fragment's
        // view.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActionBar();
        // init must follow initView, because it sets a listener on btnSubmit, which is null until
        // initView binds it.
        init();
        return rootView;
    }

    private void initView(View view) {
        edtOldPassword = view.findViewById(R.id.edtOldPassword);
        edtNewPassword = view.findViewById(R.id.edtNewPassword);
        edtConfirmPassword = view.findViewById(R.id.edtConfirmPassword);
        btnSubmit = view.findViewById(R.id.btnSubmit);
    }

    private void init() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is only sent once every local check passes.
                if (isValidate()) {
                    changePassword();
                }
            }
        });
    }

    private void changePassword() {
        // Without a connection nothing is sent and the form is left as typed.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            // LinkedHashMap keeps insertion order, so the parameters reach PVAsyncCall in the
            // order they are put here.
            Map<String, String> postAttrib = new LinkedHashMap<>();
            postAttrib.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            postAttrib.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            // Values are trimmed exactly as isValidate trims them, so " abc " is sent as "abc".
            postAttrib.put(globalClass.webServiceTag.P_OldPassword, edtOldPassword.getText().toString().trim());
            postAttrib.put(globalClass.webServiceTag.P_NewPassword, edtNewPassword.getText().toString().trim());
            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_ClientChangePassword, postAttrib, true,
                    new PVAsyncCall.OnPVPostExecuteInterface() {
                        @Override
                        public void onPVPostExecute(SoapObject result, String errorCode, String errorMessage, String alertTypeCode,
                                                    boolean hasError) {
                            // Only the success code is handled here; any other code leaves the
                            // fields and screen unchanged in this callback.
                            if (errorCode.equalsIgnoreCase(globalClass.V_ErrorCodeSuccess)) {
                                edtOldPassword.setText("");
                                edtNewPassword.setText("");
                                edtConfirmPassword.setText("");
                                globalClass.toastView(getActivity(), errorMessage);
                                // Going back closes this screen after the toast is queued, so the
                                // cleared fields are not seen again.
                                getActivity().onBackPressed();

                            }
                        }
                    }).execute();
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast. Blank or
     * whitespace-only old or new passwords fail first. Confirm has no emptiness check of its own
     * but must equal the trimmed new password: new "abc" with confirm "abc " passes, while confirm
     * "abd" fails the third check.
     */
    private boolean isValidate() {
        if (edtOldPassword.getText().toString().trim().length() <= 0) {
            globalClass.toastView(getActivity(), getString(R.string.enter_old_password));
            return false;
        } else if (edtNewPassword.getText().toString().trim().length() <= 0) {
            globalClass.toastView(getActivity(), getString(R.string.enter_new_password));
            return false;
        } else if (!edtNewPassword.getText().toString().trim().equals(edtConfirmPassword.getText().toString().trim())) {
            globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Txt_same_password));
            return false;
        }
        return true;
    }
}
