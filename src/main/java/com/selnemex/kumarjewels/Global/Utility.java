package com.selnemex.kumarjewels.Global;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Device helpers reached through GlobalClass.utility: connectivity, calls, installed apps and URL
 * parts.
 */
public class Utility {

    /**
     * True when a network is connected. Only reports; the callers show nothing when offline.
     */
    public boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Dials the number at once when CALL_PHONE is granted. Otherwise it only asks for the
     * permission with reqCode, and the caller dials again from its permission result.
     */
    public void callPhone(Activity activity, String number, int reqCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, reqCode);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        }
    }

    public boolean isSkypeClientInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Same check and request (code 2) as GlobalClass.isWriteStoragePermissionGranted.
     */
    public boolean isWriteStoragePermissionGranted(Activity activity) {
        return new GlobalClass().isWriteStoragePermissionGranted(activity);
    }

    /**
     * The last path segment, without query or fragment. For example,
     * "http://host/cert/123.pdf?x=1" gives "123.pdf".
     */
    public String getFileNameFromURL(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    /**
     * The extension of the last path segment without the dot, e.g. "pdf"; "" when the URL has no
     * path or the segment has no dot.
     */
    public static String getURLExtension(String url) {
        String fileName = Uri.parse(url).getLastPathSegment();
        return (fileName != null && fileName.contains(".")) ? fileName.substring(fileName.lastIndexOf(".") + 1) : "";
    }
}
