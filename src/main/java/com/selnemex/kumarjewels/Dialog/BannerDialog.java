/*
 * Fetches a pre-login banner from the server and shows it in a dialog only when the server asks
 * for it and the image loads. The constructor starts the request and builds an AlertDialog around
 * dialog_banner with a close button. The request's callback reads the first result object, checks
 * its show flag and image URL, and has Picasso load the image into imgBanner, showing the dialog
 * on success. Callers never show the dialog themselves, and nothing appears when any of these
 * steps fails.
 */
package com.selnemex.kumarjewels.Dialog;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.LinkedHashMap;

import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("ALL")
public class BannerDialog
{
    private Activity activity;
    private AlertDialog alertDialog;

    private ImageView imgBanner;

    private GlobalClass globalClass = new GlobalClass();

    public BannerDialog(Activity activity)
    {
        this.activity = activity;
        globalClass.init();
        callGetBannerImageBeforeLogin();
        alertDialog = new AlertDialog.Builder(activity).create();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_banner, null);
        imgBanner = (ImageView) view.findViewById(R.id.imgBanner);
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);

        imgClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(view);
    }

    /**
     * Sends the request with an empty parameter map on AsyncTask's thread-pool executor, so it can
     * run alongside other tasks instead of queuing on the default serial executor. With no
     * connection nothing is sent.
     */
    public void callGetBannerImageBeforeLogin()
    {
        if (globalClass.utility.checkInternetConnection(activity))
        {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();

            new PVAsyncCall(activity, globalClass.webServiceTag.M_GetBannerImageBeforeLogin, params, true,
                    new PVAsyncCall.OnPVPostExecuteInterface()
                    {
                        @Override
                        public void onPVPostExecute(SoapObject result, String errorCode, String errorMessage, String alertTypeCode, boolean hasError)
                        {
                            if (errorCode.equals(globalClass.V_ErrorCodeSuccess) && result != null)
                            {
                                // The banner data is taken from the first child object of the
                                // result.
                                SoapObject object = (SoapObject) result.getProperty(0);
                                String bannerUrl = globalClass.getSoapObjectVal(object, globalClass.webServiceTag.R_Image);
                                String IsShow = globalClass.getSoapObjectVal(object, globalClass.webServiceTag.R_IsShow);
                                // IsShow must be "1" (case ignored); an empty or other value, or
                                // an empty image URL, leaves the dialog unshown.
                                if (!globalClass.isEmpty(IsShow) && IsShow.equalsIgnoreCase("1"))
                                {
                                    if (!globalClass.isEmpty(bannerUrl))
                                    {
                                        // The dialog is shown only from onSuccess, so it never
                                        // appears without its image; onError does nothing.
                                        Picasso.with(activity).load(bannerUrl).into(imgBanner, new Callback()
                                        {
                                            @Override
                                            public void onSuccess()
                                            {
                                                // show() can throw when the activity's window is
                                                // gone by the time the image arrives; the exception
                                                // is printed and ignored.
                                                try
                                                {
                                                    alertDialog.show();
                                                }
                                                catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError()
                                            {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
