/*
 * Shows a splash screen, records the Firebase messaging token and any push-notification extras,
 * then after three seconds asks the M_CheckVersion service whether the installed version name is
 * current. onCreate stores the token, the version name and the notification values in the
 * application object and in static GlobalClass fields. init then schedules the check on a Handler,
 * which onDestroy clears. A returned value of 0 moves on to LoginActivity and finishes the splash;
 * any other value opens UpdateVersionDialog.
 */
package com.selnemex.kumarjewels.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Dialog.UpdateVersionDialog;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SpalshScreenActivity extends BaseActivity {

    private GlobalClass globalClass = new GlobalClass();
    private Kumar_Application loginSavedData;
    private ProgressBar progressBar;
    /**
     * Holds the installed versionName; it stays empty if the package lookup fails, and an empty
     * version is then sent to the service.
     */
    String Version ="";
    BroadcastReceiver mRegistrationBroadcastReceiver;
    private Handler handler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalshscreen);
        loginSavedData = ((Kumar_Application)getApplicationContext());

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, instanceIdResult -> {
                    String newToken = instanceIdResult.getToken();
                    Log.e("newToken", "token received");
                    loginSavedData.L_UDID = newToken;
                    getActivity().getPreferences(Context.MODE_PRIVATE).edit().putString("fb", newToken).apply();
                });

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // A tapped push carries its own message's values, so an older notification still routes
        // to its own screen after newer messages came.
        String screenType = getIntent().getStringExtra("ScreenType");
        // A null or empty ScreenType means the launch did not come from a notification, and the
        // static notification fields keep whatever they held.
        if (screenType != null && !screenType.equals("")) {
            GlobalClass.strScreenType = screenType;
            GlobalClass.strStoneNoList = getIntent().getStringExtra("StoneNoList");
            GlobalClass.strNotification_ID = getIntent().getStringExtra("Notification_id");
            GlobalClass.isNotification = true;
        }

        init();

    }

    private void init(){
        handler = new Handler();
        // The 3000 ms delay keeps the splash on screen before the progress bar appears and the
        // network check starts.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
                callCheckVersion();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash the user has left runs no version check and opens no login screen.
        handler.removeCallbacksAndMessages(null);
    }

    private void callCheckVersion(){
        // Without a connection, or on a non-success response, nothing further happens and the
        // splash stays with its progress bar showing.
        if (globalClass.utility.checkInternetConnection(getActivity())) {
            Map<String, String> mapParam = new LinkedHashMap<>();

            mapParam.put(globalClass.webServiceTag.P_Version, Version);
            mapParam.put(globalClass.webServiceTag.P_Source, loginSavedData.Source);

            new PVAsyncCall(getActivity(), globalClass.webServiceTag.M_CheckVersion, mapParam, false, new PVAsyncCall.OnPVPostExecuteInterface() {
                @Override
                public void onPVPostExecute(SoapObject result, String errorCode, String errorMessage, String tablename, boolean isValueReturn) {
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess) && result != null) {
                        for (int i = 0; i < result.getPropertyCount(); i++) {
                            PropertyInfo pi = new PropertyInfo();
                            result.getPropertyInfo(i, pi);
                            String resTablename = pi.getName();
                            if (resTablename.equalsIgnoreCase(globalClass.webServiceTag.R_ROW)) {
                                SoapObject propertyiteminfo = (SoapObject) result.getProperty(i);
                                Element data = new Element();
                                data.setCheckVersion(globalClass.getSoapObjectVal(propertyiteminfo, globalClass.webServiceTag.R_CheckVersion));

                                // "0" means the installed version is current
                                if (data.getCheckVersion().equalsIgnoreCase("0")) {
                                    // finish removes the splash from the back stack, so pressing
                                    // back on the login screen does not return here.
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    finish();
                                }else{
                                    // Both version arguments are the installed versionName.
                                    new UpdateVersionDialog(SpalshScreenActivity.this,Version,Version);
                                }
                            }
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }


}
