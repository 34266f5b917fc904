/*
 * Backs a ViewPager of full-screen diamond pictures, with one page per element of the list. Each
 * page's picture is loaded by Picasso, and its download and share buttons appear only after a
 * successful load. Share and download both pass the page's URL and a caption to
 * PVImageWithText.ProcessingBitmap and act in its callback. Share sends the returned uri through
 * an app chooser. Download checks the storage permission on Android M and up, then writes the
 * bitmap with saveImageToGallery, which also registers the file with the media store and the
 * scanner. The caption and the file name come from the single detail item given to the
 * constructor, so every page uses the same ones.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selnemex.kumarjewels.Custom.PVImageWithText;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class DetailFullScreenImageAdapter extends PagerAdapter {

    private Activity activity;
    private List<Element> arrList;
    private Interface_Kumar.OnRawImageClickInterface onRawImageClickInterface;
    private boolean isExpand = false;
    private GlobalClass globalClass = new GlobalClass();
    /**
     * Detail item that supplies the caption and the saved file name for every page; the pictures
     * themselves come from arrList.
     */
    private Element arrDetailItem;
    private DownloadManager downloadManager;
    /**
     * The list is held by reference, not copied, and each call to instantiateItem reads its page's
     * element from it.
     */
    public DetailFullScreenImageAdapter(Activity activity, List<Element> arrList, Element arrItem, Interface_Kumar.OnRawImageClickInterface onRawImageClickInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.arrDetailItem = arrItem;
        this.onRawImageClickInterface = onRawImageClickInterface;
        globalClass.init();
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public int getCount() {
        // One page per element; an empty list gives a pager with no pages.
        return arrList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page's root view itself, so a page matches
        // only its own root; the cast expects that root to be a RelativeLayout.
        return view == (RelativeLayout) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Element arrItem = arrList.get(position);
        // Inflated with no parent, so the root's layout_ attributes in the XML are not applied;
        // the view joins the container only at the end of this method.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.raw_detailfullscreenpager, null);
        ImageView imgPager = itemView.findViewById(R.id.imgPager);
        ImageView imgDownload = itemView.findViewById(R.id.imgDownload);
        ImageView imgShare = itemView.findViewById(R.id.imgShare);
        final ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        // Until Picasso reports back, only the spinner shows and both buttons stay hidden, so
        // nothing can be saved or shared before a picture exists.
        progressBar.setVisibility(View.VISIBLE);
        imgDownload.setVisibility(View.GONE);
        imgShare.setVisibility(View.GONE);
        // The path must not be null; an empty path skips loading and leaves a blank page with no
        // spinner and no buttons.
        if (!arrItem.getImagePath().isEmpty()) {
            // Spaces are replaced with %20 before loading, so "a b.jpg" becomes "a%20b.jpg"; other
            // characters are passed on unchanged.
            Picasso.with(activity).load(arrItem.getImagePath().replaceAll(" ", "%20")).into(imgPager, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                    imgDownload.setVisibility(View.VISIBLE);
                    imgShare.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                    imgDownload.setVisibility(View.GONE);
                    imgShare.setVisibility(View.GONE);
                }
            });
        } else {
            imgDownload.setVisibility(View.GONE);
            imgShare.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // Resource id 0 clears any drawable the image view holds.
            imgPager.setImageResource(0);
        }
        imgPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same %20 encoding as the page load, so the shared picture is fetched from
                // the URL that was shown; an empty path shows Msg_Na_Image instead.
                String strImage = arrItem.getImagePath().replaceAll(" ", "%20");
                if (!strImage.isEmpty()) {
                    // Nine fields of the detail item joined by two spaces, in the order stone
                    // number, carat, shape, color, clarity, cut, polish, symmetry and
                    // fluorescence, for example "A12  0.50  RD  …"; string concatenation writes a
                    // null field as "null".
                    final String strCaption = arrDetailItem.getSTONE_NO() + "  " + arrDetailItem.getCARAT() + "  " + arrDetailItem.getSHAPE_CODE()
                            + "  " + arrDetailItem.getCOLOR_CODE() + "  " + arrDetailItem.getCLARITY_CODE() + "  " +
                            arrDetailItem.getCUT_CODE() + "  " + arrDetailItem.getPOLISH_CODE() + "  " + arrDetailItem.getSYMMETRY_CODE()
                            + "  " + arrDetailItem.getFLUORESCENCE_CODE();

                    try {
                        // The share is started from the callback with the uri that
                        // ProcessingBitmap supplies; the bitmap it also passes is not used here.
                        PVImageWithText.ProcessingBitmap(activity, strImage, strCaption, new PVImageWithText.OnSuccessInterface() {
                            @Override
                            public void OnBitmapConvert(Bitmap bitmap, Uri uri) {
                                // A failed gallery insert gives no uri, and nothing to share.
                                if (uri == null) {
                                    Toast.makeText(activity, "An error occurred while sharing to the image.Try again.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                // Lets the receiving app read the content uri it is handed.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
                                // ACTION_SEND receivers take the attached file from EXTRA_STREAM;
                                // the type is then set to image/png.
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                intent.setType("image/png");
                                // A chooser is shown, so the user picks the target app each time.
                                activity.startActivity(Intent.createChooser(intent, "Choose an app"));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "An error occurred while sharing to the image.Try again.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Na_Image), Toast.LENGTH_SHORT).show();
                }
            }
        });
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled to stop repeated taps from starting several saves, and
                // enabled again once the picture has been saved, refused or asked a permission for.
                imgDownload.setEnabled(false);
                final String strImage = arrItem.getImagePath().replaceAll(" ", "%20");
                if (!strImage.isEmpty()) {
                    try {
                        final String strCaption = arrDetailItem.getSTONE_NO() + "  " + arrDetailItem.getCARAT() + "  " + arrDetailItem.getSHAPE_CODE()
                                + "  " + arrDetailItem.getCOLOR_CODE() + "  " + arrDetailItem.getCLARITY_CODE() + "  " +
                                arrDetailItem.getCUT_CODE() + "  " + arrDetailItem.getPOLISH_CODE() + "  " + arrDetailItem.getSYMMETRY_CODE()
                                + "  " + arrDetailItem.getFLUORESCENCE_CODE();
                        PVImageWithText.ProcessingBitmap(activity, strImage, strCaption, new PVImageWithText.OnSuccessInterface() {
                            @Override
                            public void OnBitmapConvert(Bitmap bitmap, Uri uri) {
                                // Before Android M the storage permission is granted at install
                                // time, so the bitmap is saved at once.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Runtime storage permission is required before writing the file
                                    if (activity.checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        // Uses request code 1, and the answer goes to the
                                        // activity's onRequestPermissionsResult; nothing is saved
                                        // from this tap, so after granting, the user must tap
                                        // download again.
                                        activity.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE},
                                                1);
                                    } else {
                                        saveImageToGallery(bitmap);
                                    }
                                } else {
                                    saveImageToGallery(bitmap);
                                }
                                imgDownload.setEnabled(true);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Covers failures that ProcessingBitmap throws back to this handler, and
                        // re-enables the button so the user can retry.
                        Toast.makeText(activity, "An error occurred while saved to the image.Try again.", Toast.LENGTH_SHORT).show();
                        imgDownload.setEnabled(true);
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.Msg_Na_Image), Toast.LENGTH_SHORT).show();
                }


            }
        });
        container.addView(itemView);
        return itemView;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into an Images folder under an app-named folder on
     * external storage, then adds the file to the media store and asks for a media scan. The file
     * is named from the app name plus the detail item's stone number, so app name "App" and stone
     * "A12" give App/Images/AppA12.jpg.
     */
    private void saveImageToGallery(Bitmap bitmap) {
        boolean success = false;
        String name = activity.getResources().getString(R.string.app_name) + arrDetailItem.getSTONE_NO();
        // A null or recycled bitmap cannot be compressed, so nothing is written and no message is
        // shown.
        if (bitmap != null && !bitmap.isRecycled()) {
            File f = new File(Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.app_name) + "/" + "Images" + "/");
            // Creates the folder and any missing parents the first time a save runs.
            if (!f.isDirectory()) {
                f.mkdirs();
            }

            // FileOutputStream truncates an existing file, so saving the same stone again replaces
            // the earlier picture.
            File file = new File(f, String.format("%s.jpg", name));
            OutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
                // compress returns false when it cannot encode or write, and that result decides
                // which message the user sees.
                success = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            } catch (final Exception e) {
                success = false;
            } finally {
                // The stream is flushed and closed even after a failed compress; an error while
                // closing also counts as a failure.
                if (fOut != null) {
                    try {
                        fOut.flush();
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        success = false;
                    }
                }
            }

            // The media store row is inserted and the scan requested only for a written file.
            if (!success) {
                Toast.makeText(activity, "An error occurred while saved to the image.Try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            ContentValues values = new ContentValues(4);
            values.put(MediaStore.Images.Media.TITLE, activity.getResources().getString(R.string.app_name));
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The DATA column records the file's absolute path, so the new row points at the file
            // just written.
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The scan result is ignored, and the success toast below is shown without waiting for
            // the scan.
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        }
        // A failed write has shown its message above; a null or recycled bitmap shows none.
        if (success) {
            Toast.makeText(activity, activity.getResources().getString(R.string.Image_Download_Successfully), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the page's root view that instantiateItem added, so the pager only holds its
        // current pages.
        container.removeView((RelativeLayout) object);
    }
}
