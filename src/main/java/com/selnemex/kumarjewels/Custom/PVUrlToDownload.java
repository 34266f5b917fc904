package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.io.File;

/**
 * Enqueues one system download of a URL into the app's folder / subFolderName, from the
 * constructor. The receiver argument is not used: the caller registers its own receiver for
 * DownloadManager.ACTION_DOWNLOAD_COMPLETE.
 */
public class PVUrlToDownload {

    private Activity activity;
    private String subFolderName;
    private DownloadManager downloadManager;
    private GlobalClass globalClass = new GlobalClass();

    public PVUrlToDownload(Activity activity, String url, String subFolderName, BroadcastReceiver onDownloadCompleteReceiver) {
        this.activity = activity;
        this.subFolderName = subFolderName;
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadUrl(url);
    }

    private void downloadUrl(String url) {

        if (!url.startsWith("https") && !url.startsWith("http")) {
            url = "http://" + url;
        }

        // Without a connection nothing is downloaded and no message is shown.
        if (globalClass.utility.checkInternetConnection(activity)) {

            String fileName = globalClass.utility.getFileNameFromURL(url.trim());
            String folderName = activity.getResources().getString(R.string.app_name) + File.separator + subFolderName;

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.trim()));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle(fileName);
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // From Android 10 only the standard public folders are accepted, so the app's folder
            // goes under Downloads there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folderName + File.separator + fileName);
            } else {
                //create folder
                File folderFile = new File(Environment.getExternalStorageDirectory().toString(), folderName);
                if (!folderFile.exists()) {
                    folderFile.mkdirs();
                }
                request.setDestinationInExternalPublicDir(folderName, fileName);
            }

            // enqueue the download
            downloadManager.enqueue(request);
        }
    }
}
