/*
 * Enqueues one system DownloadManager download per selected element's certificate URL, into a
 * subfolder named by the caller under an app-named external storage folder. No dialog is shown:
 * the constructor loops over the list and calls downloadCertificate for each element. A download
 * is skipped without any message when write-storage permission or network connectivity is missing.
 */
package com.selnemex.kumarjewels.Dialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.R;

import java.io.File;
import java.util.List;

public class DownloadDialog {


    private Activity activity;
    private String subFolderName;
    private DownloadManager downloadManager;
    private Element element;
    private List<Element> arrSelectedList;
    private GlobalClass globalClass = new GlobalClass();


    public DownloadDialog(Activity activity, List<Element> arrSelectedList, String subFolderName) {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.subFolderName = subFolderName;
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        // With an empty list, nothing is enqueued.
        if (arrSelectedList.size() != 0) {

            for (int i = 0; i < arrSelectedList.size(); i++) {

                element = arrSelectedList.get(i);
                downloadCertificate(element.getCERTIFICATEURL());
            }
        }
    }

    private void downloadCertificate(String url) {

        if (!url.startsWith("https") && !url.startsWith("http")) {
            url = "http://" + url;
        }

        if (globalClass.utility.isWriteStoragePermissionGranted(activity)) {

            if (globalClass.utility.checkInternetConnection(activity)) {

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.trim()));
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                // The notification title and the saved file name both come from getFileNameFromURL
                // on the trimmed URL.
                request.setTitle(globalClass.utility.getFileNameFromURL(url.trim()));
                request.setVisibleInDownloadsUi(true);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                //create folder
                File folderFile = new File(Environment.getExternalStorageDirectory().toString(), activity.getResources().getString(R.string.app_name) + File.separator + subFolderName);
                // The destination folder is created up front, and the result of mkdirs is ignored.
                if (!folderFile.exists()) {
                    folderFile.mkdirs();
                }

                //set destination folder and file name
                request.setDestinationInExternalPublicDir(activity.getResources().getString(R.string.app_name) + File.separator + subFolderName, globalClass.utility.getFileNameFromURL(url.trim()));

                // enqueue the download
                downloadManager.enqueue(request);
            }
        }
    }
}
