/*
 * Shows a diamond's media full screen in a black, untitled dialog: an image pager, a video or
 * certificate web page, or a "not available" message. The constructor picks the view from
 * diamondDetailPage and sets isSuccess only when that mode has content; with no content it hides
 * every media view and the share icon. Share decides what to send from fragType, which is a
 * separate argument: an image is captioned by PVImageWithText, saved to the gallery through
 * getImageUri and sent with a chooser, while videos and certificates go to ShareDialog. Sharing
 * starts only once storage permission is granted.
 */
package com.selnemex.kumarjewels.Dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.selnemex.kumarjewels.Adapter.DetailImageAdapter;
import com.selnemex.kumarjewels.Custom.PVImageWithText;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Utility;
import com.selnemex.kumarjewels.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class PVDetailFullScreenImageDialog {
    /**
     * Image entries for the pager. The share handler indexes this list by the pager's current
     * page, so its order must match the adapter's pages.
     */
    private List<Element> arrImageList;
    private Activity activity;
    /**
     * Position of the image that opens first. It is passed to setCurrentItem when the IMAGE pager
     * is set up.
     */
    private int selectedPos = 0;
    private GlobalClass globalClass = new GlobalClass();
    private Element arrDetailItem;
    /**
     * Kept as a field so the share listener can read the page on screen when it is tapped, not
     * only the page the dialog opened on.
     */
    ViewPager viewPager;
    private Enum_Kumar.DiamondDetail fragType;
    /**
     * Becomes true only when the requested mode has something to show. IMAGE also needs a non-null
     * adapter. While it stays false, the no-data branch hides all media views.
     */
    private boolean isSuccess = false;
    /**
     * Working bitmap shared by setTextToBitmap and drawTextToBitmap. It is replaced on every
     * drawTextToBitmap call.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;

    public PVDetailFullScreenImageDialog(final Activity activity, final Element arrDetailItem, List<Element> arrImageList,
                                         int selectedPos, DetailImageAdapter mAdapter,
                                         final Enum_Kumar.DiamondDetail diamondDetailPage,
                                         Enum_Kumar.DiamondDetail fragType) {
        this.activity = activity;
        this.arrImageList = arrImageList;
        this.selectedPos = selectedPos;
        this.arrDetailItem = arrDetailItem;
        this.fragType = fragType;

        // The black no-title theme makes the dialog fill the screen. The transparent window
        // background stops a default frame from being drawn around the layout.
        final Dialog alertDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.dialog_detailfullscreenimage);

        viewPager = alertDialog.findViewById(R.id.viewPager);
        CircleIndicator viewPagerIndicator = alertDialog.findViewById(R.id.pagerIndicator);
        ImageView imageBack = alertDialog.findViewById(R.id.imgBack);
        ImageView imageZoomOut = alertDialog.findViewById(R.id.imgZoomOut);
        ImageView imageShare = alertDialog.findViewById(R.id.imgShare);
        WebView webView = alertDialog.findViewById(R.id.webViewVideoCerti);
        TextView txtNaData = alertDialog.findViewById(R.id.txtNaData);
        ProgressBar progressBar = alertDialog.findViewById(R.id.progressBar);

        // Each case shows one content view and hides the other. A case with a null item or an
        // empty URL does nothing, which leaves isSuccess false.
        switch (diamondDetailPage) {
            case IMAGE:
                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getIMAGE_A_URL())) {
                    webView.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                    // A present image URL without an adapter still counts as failure, because
                    // isSuccess is only set inside this check.
                    if (mAdapter != null) {
                        isSuccess = true;
                        viewPager.setAdapter(mAdapter);
                        viewPagerIndicator.setViewPager(viewPager);
                        // Jumps to the image the user tapped. The indicator is bound first so its
                        // dots follow this jump.
                        viewPager.setCurrentItem(selectedPos, true);
                    }
                }
                break;
            case VIDEO_1:
                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getVIDEO_URL())) {
                    isSuccess = true;
                    viewPager.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    // The progress bar starts visible. setWebViewUrl's chrome client hides it when
                    // progress reaches 100.
                    progressBar.setVisibility(View.VISIBLE);

                    setWebViewUrl(webView, arrDetailItem.getVIDEO_URL(), progressBar);
                }
                break;
            case VIDEO_2:
                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getVIDEO2())) {
                    isSuccess = true;
                    viewPager.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);

                    setWebViewUrl(webView, arrDetailItem.getVIDEO2(), progressBar);
                }
                break;
            case CERTIFICATE:
                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getCERTIFICATE_URL())) {
                    isSuccess = true;
                    viewPager.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);

                    setWebViewUrl(webView, arrDetailItem.getCERTIFICATE_URL(), progressBar);
                }
                break;
        }

        // set NoDataFound
        if (isSuccess) {
            txtNaData.setVisibility(View.GONE);
        } else {
            txtNaData.setVisibility(View.VISIBLE);

            // Share is hidden here, so there is no share action when nothing is displayed.
            imageShare.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            viewPagerIndicator.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // Both video modes use the same message. If the mode matches no case, the text stays
            // empty.
            String strNoDataFound = "";
            switch (diamondDetailPage) {
                case IMAGE:
                    strNoDataFound = activity.getResources().getString(R.string.Msg_Na_Image);
                    break;
                case VIDEO_1:
                    strNoDataFound = activity.getResources().getString(R.string.Msg_Na_Video);
                    break;
                case VIDEO_2:
                    strNoDataFound = activity.getResources().getString(R.string.Msg_Na_Video);
                    break;
                case CERTIFICATE:
                    strNoDataFound = activity.getResources().getString(R.string.Msg_Na_Certificate);
                    break;
            }
            txtNaData.setText(strNoDataFound);
        }

        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If permission is missing, this call only requests it and returns false, so
                // nothing is shared on that tap and the user must tap share again after granting.
                if (isWriteStoragePermissionGranted()) {
                    if (arrDetailItem != null) {
                        // The switch uses fragType, not diamondDetailPage, so what is shared
                        // follows the fragment type even if the displayed mode differs.
                        switch (fragType) {
                            case IMAGE:

                                StringBuilder imgName = new StringBuilder();

                                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getIMAGE_A_URL())) {

                                    // The current pager index is used as the list index, so the
                                    // list has to line up with the adapter's pages.
                                    String getViewPagerBitmap = arrImageList.get(viewPager.getCurrentItem()).getImagePath();
                                    // The file name joins the certificate fields with dashes. For
                                    // example, fields "A", "1" and "B" give "A-1-B-…". A null
                                    // getter appears as the text "null" through string
                                    // concatenation.
                                    imgName.append(arrDetailItem.getLAB() + "-" + arrDetailItem.getCERTNO() + "-" + arrDetailItem.getSHAPE_CODE()
                                            + "-" + arrDetailItem.getCARAT() + "-" + arrDetailItem.getCOLOR_CODE() + "-" + arrDetailItem.getCLARITY_CODE() + "-"
                                            + arrDetailItem.getCUT_CODE() + "-" + arrDetailItem.getPOLISH_CODE() + "-" + arrDetailItem.getSYMMETRY_CODE() + "-"
                                            + arrDetailItem.getFLUORESCENCE_CODE());

                                    // The captioned bitmap comes back asynchronously. The share
                                    // uses a fresh gallery URI from getImageUri rather than the
                                    // imageURI passed to the callback.
                                    PVImageWithText.ProcessingBitmap(activity, getViewPagerBitmap, imgName.toString(), new PVImageWithText.OnSuccessInterface() {
                                        @Override
                                        public void OnBitmapConvert(Bitmap bitmap, Uri imageURI) {
                                            // on Image And click for share
                                            Intent i1 = new Intent(android.content.Intent.ACTION_SEND);
                                            i1.putExtra(android.content.Intent.EXTRA_STREAM, getImageUri(activity, bitmap));
                                            i1.setType("image/*");
                                            // Lets the app picked in the chooser read the content
                                            // URI of the gallery entry.
                                            i1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            activity.startActivity(Intent.createChooser(i1, "send"));

                                        }
                                    });
                                } else {
                                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Na_Image));
                                }
                                break;
                            case VIDEO_1:
                                // ShareDialog takes a list, so the single item is wrapped in a
                                // one-element list.
                                final List<Element> arrVideoList1 = new ArrayList<>();
                                arrVideoList1.add(arrDetailItem);
                                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getVIDEO_URL())) {
                                    new ShareDialog(activity, arrVideoList1, fragType);
                                } else {
                                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Na_Video));

                                }
                                break;
                            case VIDEO_2:
                                // Same wrapping as VIDEO_1, but the check uses the second video
                                // URL.
                                final List<Element> arrVideoList2 = new ArrayList<>();
                                arrVideoList2.add(arrDetailItem);

                                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getVIDEO2())) {
                                    new ShareDialog(activity, arrVideoList2, fragType);
                                } else {
                                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Na_Video));
                                }
                                break;
                            case CERTIFICATE:
                                List<Element> arrCertiList = new ArrayList<>();
                                arrCertiList.add(arrDetailItem);

                                if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getCERTIFICATE_URL())) {

                                    new ShareDialog(activity, arrCertiList, fragType);
                                } else {
                                    globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Na_Certificate));
                                }
                                break;
                        }
                    }
                }
            }
        });

        imageZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zoom-out and back both just close the dialog; they do the same thing.
                alertDialog.dismiss();
            }
        });

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });

        ImageView imageDownload = alertDialog.findViewById(R.id.imgDownload);
        // Shown last, after every listener is attached, so no control is live before it is wired.
        alertDialog.show();
    }

    /**
     * Inserts the bitmap into the device's image gallery and returns its content URI. The JPEG
     * bytes compressed here are never used; insertImage does its own encoding. If the insert
     * fails, path is null and so is the returned URI.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path != null ? Uri.parse(path) : null;
    }

    /**
     * Starts a Picasso load into an anonymous Target, but only when a connection is reported and
     * the URL is not empty. The Target's callbacks receive the load result.
     */
    private void setParameterImage(String imageUrlCertificate, final ImageView imgWareHouseImage, final Element arrDetailItem) {
        // check internet connection
        if (globalClass.utility.checkInternetConnection(activity)) {

            if (!globalClass.isEmpty(imageUrlCertificate)) {
                Picasso.with(activity).load(imageUrlCertificate).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
            }
        }
    }

    /**
     * Draws eight text fields onto a copy of bmp and returns that copy; the caller's bitmap is
     * left untouched. Every string must be non-null because length() is called on each. Positions
     * mix fractions of the size with fixed pixel margins. For a 1000×900 bitmap and text bounds of
     * 100×20, the first label lands at x=(1000+100)/2=550 and y=(900-20)/9=97 by integer division.
     */
    public Bitmap drawTextToBitmap(String stockIDWithRfid, String shapeSize, String lab, String SHAPE_CODE, String Color, String Cut, String Polish, String symmetry, Bitmap bmp) {
        // This sets paint and this.bitmap, which every following line needs, so it must run first.
        setTextToBitmap(bmp);
        // Canvas can only draw into a mutable bitmap, and createBitmap(src) may return an
        // immutable one, so a mutable copy is made. ARGB_8888 is used when the source reports no
        // config.
        this.bitmap = this.bitmap.copy(this.bitmap.getConfig() != null ? this.bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(this.bitmap);

        Rect bounds = new Rect();
        paint.getTextBounds(stockIDWithRfid, 0, stockIDWithRfid.length(), bounds);
        int x = (this.bitmap.getWidth() + bounds.width()) / 2;
        int y = (this.bitmap.getHeight() - bounds.height()) / 9;

        canvas.drawText(stockIDWithRfid, x, y, this.paint);

        Rect bounds2 = new Rect();
        paint.getTextBounds(shapeSize, 0, shapeSize.length(), bounds2);
        int x2 = (this.bitmap.getWidth() - bounds2.width()) / 50;
        int y2 = (this.bitmap.getHeight() + bounds2.height()) / 2;
        canvas.drawText(shapeSize, x2, y2, this.paint);

        Rect bounds3 = new Rect();
        paint.getTextBounds(lab, 0, lab.length(), bounds3);
        int x3 = (this.bitmap.getWidth() + bounds3.width()) / 4;
        int y3 = (this.bitmap.getHeight() - bounds3.height()) / 7;
        canvas.drawText(lab, x3, y3, this.paint);

        Rect bounds4 = new Rect();
        paint.getTextBounds(Color, 0, Color.length(), bounds4);
        int x4 = (this.bitmap.getWidth() + bounds4.width()) / 3;
        int y4 = (this.bitmap.getHeight() - bounds4.height()) / 4;
        canvas.drawText(Color, x4, y4, this.paint);

        Rect bounds5 = new Rect();
        paint.getTextBounds(Cut, 0, Cut.length(), bounds5);
        // Right-aligned with a 50 px margin. For a width of 1000 and text width of 100, x5=850.
        // The labels below use the same pattern with 30, 70 and 20 px margins.
        int x5 = this.bitmap.getWidth() - bounds5.width() - 50;
        int y5 = (this.bitmap.getHeight() - bounds5.height()) / 5;
        canvas.drawText(Cut, x5, y5, this.paint);


        Rect bounds6 = new Rect();
        paint.getTextBounds(SHAPE_CODE, 0, SHAPE_CODE.length(), bounds6);
        int x6 = this.bitmap.getWidth() - bounds6.width() - 30;
        // Measured from the bottom edge. For a height of 900 and text height of 20, y6=800.
        int y6 = this.bitmap.getHeight() - bounds6.height() - 80;
        canvas.drawText(SHAPE_CODE, x6, y6, this.paint);


        Rect bounds7 = new Rect();
        paint.getTextBounds(Polish, 0, Polish.length(), bounds7);
        int x7 = this.bitmap.getWidth() - bounds7.width() - 70;
        int y7 = this.bitmap.getHeight() - bounds7.height() - 20;
        canvas.drawText(Polish, x7, y7, this.paint);

        Rect bounds8 = new Rect();
        paint.getTextBounds(symmetry, 0, symmetry.length(), bounds8);
        int x8 = this.bitmap.getWidth() - bounds8.width() - 20;
        int y8 = this.bitmap.getHeight() - bounds8.height() - 30;
        canvas.drawText(symmetry, x8, y8, this.paint);
        return this.bitmap;
    }

    /**
     * Prepares the drawing state for drawTextToBitmap. It makes a new Paint and sets this.bitmap
     * from myBitmap.
     */
    public void setTextToBitmap(Bitmap myBitmap) {
        this.paint = new Paint();
        Resources resources = activity.getResources();
        this.bitmap = Bitmap.createBitmap(myBitmap);
        final float scale = resources.getDisplayMetrics().density;
        this.paint.setColor(Color.rgb(61, 61, 61));
        // Text size scales with screen density and is cut to an int. Density 2.0 gives 10 px, and
        // 2.625 gives 13.125, stored as 13.
        this.paint.setTextSize((int) (5 * scale));
        // The white shadow one pixel below the dark grey text keeps it readable on dark areas.
        this.paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
    }

    /**
     * Does nothing without a connection. In that case the view keeps the progress bar that the
     * caller made visible.
     */
    private void setWebViewUrl(WebView webView, String url, final ProgressBar progressBar) {
        if (globalClass.utility.checkInternetConnection(activity)) {

            webView.setWebViewClient(new myWebClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            // Clears the cache so each load fetches the video or certificate again.
            webView.clearCache(true);

            if (!url.contains("http://") && !url.contains("https://")) {
                url = "http://" + url;
            }

            // PDF files are shown through the Google Docs viewer
            if (Utility.getURLExtension(url).equalsIgnoreCase("Pdf")) {
                webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
            } else {
                webView.loadUrl(url);
            }
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // hide the progress bar once loading is complete
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Keeps navigation inside this WebView and logs the URLs it loads. The page-start, page-finish
     * and error callbacks only defer to the base class.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // Override page so it's load on my view only
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.d("Url", url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("url1", url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }


    /**
     * Request code for the storage permission prompt. The result arrives in the activity's
     * permission callback, not in this class.
     */
    private static final int REQUEST_WRITE_PERMISSION = 101;

    /**
     * On API 23 and above, this returns the current grant state. When the permission is not
     * granted, it shows the system prompt before returning false, so a true result means the
     * caller can save at once.
     */
    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    private void shareClick() {
    }
}
