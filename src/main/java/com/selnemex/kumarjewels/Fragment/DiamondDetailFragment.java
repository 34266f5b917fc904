/*
 * Shows one diamond's image gallery, certificate or video, picked by the type passed in its
 * arguments, with share, download and full-screen buttons. initFregment packs the type and the
 * Element into a Bundle. onCreateView reads them back, wires the buttons in initView, then fills
 * the views in init. Images come from a comma-separated list turned into pager pages, while
 * certificates and videos load in a WebView. The pager list, the current pager page and the
 * download receiver are state shared by setup, the click handlers and onDestroy.
 */
package com.selnemex.kumarjewels.Fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selnemex.kumarjewels.Adapter.DetailImageAdapter;
import com.selnemex.kumarjewels.Custom.PVImageWithText;
import com.selnemex.kumarjewels.Custom.PVUrlToDownload;
import com.selnemex.kumarjewels.Dialog.PVDetailFullScreenImageDialog;
import com.selnemex.kumarjewels.Dialog.ShareDialog;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.Global.Utility;
import com.selnemex.kumarjewels.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * Each instance shows one media kind; switches on fragType in init and in both click handlers pick
 * the behaviour, and VIDEO_2 has no branch in either handler, so its share and download taps start
 * no share or download.
 */
public class DiamondDetailFragment extends Fragment implements Serializable {

    /**
     * The diamond record on display; read back from the arguments in onCreateView, and each click
     * handler checks it for null before acting.
     */
    public Element arrDetailItem;
    /**
     * Decides which layout init builds and which branch each button takes.
     */
    private Enum_Kumar.DiamondDetail fragType;
    private Enum_Kumar.ShareType shareType;
    private GlobalClass globalClass = new GlobalClass();
    private View rootView;
    private FrameLayout flImageView;
    private ProgressBar progressBar;
    private VideoView videoView;
    private WebView webView;
    private TextView txtNaData;
    private ImageView imgDownload, imgZoomInOut, imgShare;
    private DownloadManager downloadManager;
    /**
     * Receiver for download completion broadcasts; replaced on every download click and
     * unregistered in onDestroy, so at most one is registered with the activity at a time.
     */
    BroadcastReceiver onDownloadCompleteReceiver;
    /**
     * Set to the image path of the current pager page each time the image download branch runs.
     */
    private String strURL = "";
    private ViewPager viewPager;
    private CircleIndicator pagerIndicator;
    /**
     * One Element per image address, with only its image path set; the pager adapter, the image
     * share and download branches and the full-screen dialog all index it by the pager's current
     * item, so it must stay in step with the adapter.
     */
    private List<Element> arrPagerList = new ArrayList<>();
    private DetailImageAdapter detailImageAdapter;
    private String url = "";

    /**
     * Builds a fresh instance rather than setting up this one; the type and record go into the
     * arguments Bundle so they survive the fragment being recreated, and onCreateView reads them
     * back under the same "FRAGTYPE" and "DATA" keys.
     */
    public DiamondDetailFragment initFregment(Enum_Kumar.DiamondDetail fragType, Element arrDetailItem) {

        DiamondDetailFragment diamondDetailFragment = new DiamondDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FRAGTYPE", fragType);
        bundle.putSerializable("DATA", arrDetailItem);
        diamondDetailFragment.setArguments(bundle);
        return diamondDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_diamond_detail, container, false);
        // getArguments() is null unless arguments were set, as initFregment does, so this fragment
        // must be created through that path.
        fragType = (Enum_Kumar.DiamondDetail) getArguments().getSerializable("FRAGTYPE");
        arrDetailItem = (Element) getArguments().getSerializable("DATA");
        // Views must be bound before init, which sets their visibility and adapters.
        initView(rootView);
        init();
        return rootView;
    }

    private void initView(View view) {
        flImageView = (FrameLayout) view.findViewById(R.id.flImageView);
        txtNaData = (TextView) view.findViewById(R.id.txtNaData);
        imgDownload = (ImageView) view.findViewById(R.id.imgDownload);
        imgZoomInOut = (ImageView) view.findViewById(R.id.imgZoomInOut);
        imgShare = (ImageView) view.findViewById(R.id.imgShare);
        webView = (WebView) view.findViewById(R.id.webView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        pagerIndicator = (CircleIndicator) view.findViewById(R.id.pagerIndicator);
        videoView = (VideoView) view.findViewById(R.id.videoView);

        // Share needs the storage permission; when it is missing, isWriteStoragePermissionGranted
        // starts the request and returns false, so the tap does nothing and must be repeated once
        // granted.
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWriteStoragePermissionGranted() && (arrDetailItem != null)) {
                    switch (fragType) {
                        case CERTIFICATE:
                            // The dialog takes a list, so the single record is wrapped in one.
                            List<Element> shareImages = new ArrayList<>();
                            shareImages.add(arrDetailItem);

                            if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getCERTIFICATE_URL())) {
                                new ShareDialog(getActivity(), shareImages, fragType);
                            } else {
                                globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Certificate));
                            }
                            break;

                        case IMAGE:
                            StringBuilder stringBuilderFileName = new StringBuilder();
                            if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getIMAGE_A_URL())) {
                                // Shares whichever gallery image is on screen, not always the
                                // first.
                                String imgPath = arrPagerList.get(viewPager.getCurrentItem()).getImagePath();
                                // Joins ten record fields with hyphens in a fixed order as the
                                // text for PVImageWithText; for example lab "L", certificate
                                // "123", shape "RD", carat 1.01 and color "D" begin it as
                                // "L-123-RD-1.01-D-", then clarity, cut, polish, symmetry and
                                // fluorescence follow. A null field appears as the text "null".
                                stringBuilderFileName.append(arrDetailItem.getLAB() + "-" +
                                        arrDetailItem.getCERTNO() + "-" +
                                        arrDetailItem.getSHAPE_CODE() + "-" +
                                        arrDetailItem.getCARAT() + "-" +
                                        arrDetailItem.getCOLOR_CODE() + "-" +
                                        arrDetailItem.getCLARITY_CODE() + "-" +
                                        arrDetailItem.getCUT_CODE() + "-" +
                                        arrDetailItem.getPOLISH_CODE() + "-" +
                                        arrDetailItem.getSYMMETRY_CODE() + "-" +
                                        arrDetailItem.getFLUORESCENCE_CODE());

                                PVImageWithText.ProcessingBitmap(getActivity(),
                                        imgPath,
                                        stringBuilderFileName.toString(),
                                        new PVImageWithText.OnSuccessInterface() {
                                            @Override
                                            public void OnBitmapConvert(Bitmap bitmap, Uri uri) {

                                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                                sendIntent.putExtra(Intent.EXTRA_STREAM, PVImageWithText.getImageUri(getActivity(), bitmap));
                                                sendIntent.setType("image/*");
                                                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                getActivity().startActivity(Intent.createChooser(sendIntent, "send"));
                                            }
                                        });
                            } else {
                                globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Image));
                            }
                            break;

                        case VIDEO_1:
                            List<Element> shareVideos = new ArrayList<>();
                            shareVideos.add(arrDetailItem);

                            if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getVIDEO_URL())) {
                                new ShareDialog(getActivity(), shareVideos, fragType);
                            } else {
                                globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Video));
                            }
                            break;
                    }
                }
            }
        });

        // Opens the full-screen dialog at the page now shown, passing the same list and adapter so
        // both views show the same images.
        imgZoomInOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrDetailItem != null) {
                    new PVDetailFullScreenImageDialog(getActivity(),
                            arrDetailItem,
                            arrPagerList,
                            viewPager.getCurrentItem(),
                            detailImageAdapter,
                            fragType,
                            fragType);
                }
            }
        });

        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch checks its own address before handing it to PVUrlToDownload with a
                // label and the current receiver; a missing address only shows a toast.
                if (isWriteStoragePermissionGranted() && (arrDetailItem != null)) {
                    switch (fragType) {
                        case CERTIFICATE:
                            if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getCERTIFICATE_URL())) {
                                Log.e("Certificate URL", " 1 " + arrDetailItem.getCERTIFICATE_URL());

                                // The receiver passed here is the one from the previous click, or
                                // null on the first, since a new one is made only after the
                                // switch.
                                new PVUrlToDownload(getActivity(),
                                        arrDetailItem.getCERTIFICATE_URL(),
                                        "Certificate",
                                        onDownloadCompleteReceiver);
                            } else {
                                globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Certificate));
                            }
                            break;

                        case IMAGE:
                            // Downloads the image on the current pager page, while the check below
                            // tests the record's whole comma-separated image field.
                            strURL = arrPagerList.get(viewPager.getCurrentItem()).getImagePath();
                            if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getIMAGE_A_URL())) {
                                Log.e("Image URL", " 1 " + strURL);
                                new PVUrlToDownload(getActivity(),
                                        strURL,
                                        "Image",
                                        onDownloadCompleteReceiver);
                            } else {
                                globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Image));
                            }
                            break;

                        case VIDEO_1:
                            if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getVIDEO_URL())) {
                                Log.e("Video URL", " 1 " + arrDetailItem.getVIDEO_URL());

                                new PVUrlToDownload(getActivity(),
                                        arrDetailItem.getVIDEO_URL(),
                                        "Video",
                                        onDownloadCompleteReceiver);
                            } else {
                                globalClass.toastView(getActivity(), getResources().getString(R.string.Msg_Na_Video));
                            }
                            break;
                    }
                }

                // This runs on every click, even when permission was missing or nothing was
                // downloaded. Each click makes a new receiver and registers it with the activity,
                // after unregistering the previous one; onDestroy unregisters the last.
                if (onDownloadCompleteReceiver != null)
                    getActivity().unregisterReceiver(onDownloadCompleteReceiver);
                // The service handle is kept in a field so the receiver below can query it when a
                // broadcast arrives.
                downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                onDownloadCompleteReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {

                        //check if the broadcast message is for our enqueued download
                        long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                        // Only completion broadcasts are handled; the -1 default above applies
                        // when the intent carries no download id.
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {

                            // Looks up the finished download by id; the cursor is closed whether
                            // or not a row was found.
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(referenceId);
                            Cursor c = downloadManager.query(query);

                            // moveToFirst is false when no download matches the id, and then no
                            // column is read.
                            if (c.moveToFirst()) {
                                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                                c.getInt(columnIndex);
                            }
                            c.close();
                        }
                    }
                };

                // Registered with the activity, not the fragment, so it has to be unregistered
                // through getActivity(), as onDestroy does.
                getActivity().registerReceiver(onDownloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        });
    }

    /**
     * Fills the views for the current type and sets isValidData when there is something to show;
     * otherwise the fallback below hides every media view and shows the type's not-available
     * message.
     */
    private void init() {
        boolean isValidData = false;

        if (arrDetailItem != null) {

            switch (fragType) {

                case IMAGE:
                    // The image field holds several addresses separated by commas; "a.jpg,b.jpg"
                    // becomes two pager pages. split drops trailing empty entries, so a trailing
                    // comma adds no page.
                    List<String> arrPagerImgTemp = Arrays.asList(arrDetailItem.getIMAGE_A_URL().split(","));
                    if (arrPagerImgTemp != null && arrPagerImgTemp.size() > 0) {
                        // Cleared first so a repeated call does not append duplicates to the list
                        // the adapter holds.
                        arrPagerList.clear();
                        for (int i = 0; i < arrPagerImgTemp.size(); i++) {
                            Element objElement = new Element();
                            objElement.setImagePath(arrPagerImgTemp.get(i));
                            arrPagerList.add(objElement);
                        }
                    }

                    if (arrPagerList.size() > 0) {
                        // The image-tap callback passed here has no body, so this fragment takes
                        // no action when a pager image is tapped.
                        detailImageAdapter = new DetailImageAdapter(
                                getActivity(),
                                arrPagerList,
                                arrDetailItem,
                                new Interface_Kumar.OnRawImageClickInterface() {
                                    @Override
                                    public void onImageRawClick(Element arrElementDetail,boolean isRemoveOff, int switchPosition) {

                                    }
                                });
                        viewPager.setAdapter(detailImageAdapter);
                        // The indicator reads its page count from the pager's adapter, so it is
                        // attached after setAdapter.
                        pagerIndicator.setViewPager(viewPager);
                        isValidData = true;
                    }
                    break;

                case CERTIFICATE:
                    // Share and download show for certificates and videos even when the address is
                    // empty; their click handlers then show a toast instead.
                    imgShare.setVisibility(View.VISIBLE);
                    imgDownload.setVisibility(View.VISIBLE);
                    if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getCERTIFICATE_URL())) {

                        viewPager.setVisibility(View.VISIBLE);
                        pagerIndicator.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);

                        // The progress bar made visible above is hidden again by the page progress
                        // callback in setWebViewUrl.
                        setWebViewUrl(webView, arrDetailItem.getCERTIFICATE_URL(), progressBar);
                        isValidData = true;
                    }
                    break;

                case VIDEO_1:
                    imgShare.setVisibility(View.VISIBLE);
                    imgDownload.setVisibility(View.VISIBLE);
                    if (arrDetailItem != null && !globalClass.isEmpty(arrDetailItem.getVIDEO_URL())) {

                        viewPager.setVisibility(View.GONE);
                        pagerIndicator.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);

                        setWebViewUrl(webView, arrDetailItem.getVIDEO_URL(), progressBar);
                        isValidData = true;
                    }
                    break;

                // No view is prepared for VIDEO_2, so isValidData stays false and the fallback
                // shows the video message.
                case VIDEO_2:
                    break;
            }
        }

        if (isValidData) {

            txtNaData.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.GONE);
            pagerIndicator.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);

            txtNaData.setVisibility(View.VISIBLE);
            // Message for the type whose data was missing; VIDEO_2 reuses the video text.
            String strMessage = "";
            switch (fragType) {
                case IMAGE:
                    strMessage = getActivity().getResources().getString(R.string.Msg_Na_Image);
                    break;

                case CERTIFICATE:
                    strMessage = getActivity().getResources().getString(R.string.Msg_Na_Certificate);
                    break;

                case VIDEO_1:
                    strMessage = getActivity().getResources().getString(R.string.Msg_Na_Video);
                    break;

                case VIDEO_2:
                    strMessage = getActivity().getResources().getString(R.string.Msg_Na_Video);
                    break;
            }
            txtNaData.setText(strMessage);
        }
    }

    /**
     * Streams the address into the VideoView, but only when checkInternetConnection reports a
     * connection; otherwise nothing changes. A playback error or an exception during setup
     * replaces the video with the error message.
     */
    private void setVideoView(String strURL) {

        if (globalClass.utility.checkInternetConnection(getActivity())) {

            try {
                MediaController mc = new MediaController(getActivity());
                mc.setAnchorView(videoView);


                Uri uri = Uri.parse(strURL);

                videoView.setVideoURI(uri);
                videoView.requestFocus();
                videoView.start();

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The progress bar stays until the player is prepared, so it covers
                        // buffering.
                        progressBar.setVisibility(View.GONE);
                    }
                });

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Restarting on completion makes the video loop.
                        if (mp != null)
                            mp.start();
                    }
                });

                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        progressBar.setVisibility(View.GONE);

                        txtNaData.setVisibility(View.VISIBLE);
                        txtNaData.setText(getActivity().getResources().getString(R.string.Msg_Error_Video));
                        videoView.setVisibility(View.GONE);
                        // Returning true marks the error as handled, so the completion listener is
                        // not called for it.
                        return true;
                    }
                });

            } catch (Exception e) {

                Log.e("Error", e.getMessage());

                txtNaData.setVisibility(View.VISIBLE);
                txtNaData.setText(getActivity().getResources().getString(R.string.Msg_Error_Video));
                videoView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the WebView and loads the address only when a connection is reported; with no
     * connection, or on any exception, which is printed and swallowed, the view keeps its old
     * content and the progress bar stays visible.
     */
    private void setWebViewUrl(WebView mWebView, String url, final ProgressBar pb) {
        try {
            if (globalClass.utility.checkInternetConnection(getActivity())) {

                WebSettings objWebSettings = mWebView.getSettings();
                mWebView.setWebViewClient(new myWebClient());
                objWebSettings.setJavaScriptEnabled(true);
                objWebSettings.setLoadWithOverviewMode(true);
                objWebSettings.setUseWideViewPort(false);
                objWebSettings.setDisplayZoomControls(false);
                mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                mWebView.setScrollbarFadingEnabled(false);
                // Starts at 150 percent zoom; with wide view port off the page is laid out at the
                // view's own width.
                mWebView.setInitialScale(150);
                // Clearing the cache makes each open fetch the document again rather than show a
                // stored copy.
                mWebView.clearCache(true);
                if (!(url.contains("http://") || url.contains("https://"))) {
                    url = "http://" + url;
                }

                // PDFs are opened through the Google Docs viewer, with the address encoded as its
                // url parameter, so a '&' in that address stays part of it.
                if (Utility.getURLExtension(url).equalsIgnoreCase("Pdf")) {
                    mWebView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
                } else {

                    mWebView.loadUrl(url);
                }

                // Hides the bar at 100 percent and shows it for any lower value, so it reappears
                // whenever the WebView loads another page, such as a followed link.
                mWebView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        super.onProgressChanged(view, progress);
                        if (progress == 100) {
                            pb.setVisibility(View.GONE);
                        } else {
                            pb.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps navigation inside this WebView; its page start, finish and error callbacks only defer
     * to the base class.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every followed link in the same view and returns true so the platform does not
            // hand it to another app.
            view.loadUrl(url);
            Log.d("Url", url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the receiver registered by the last download click; earlier ones were already
        // unregistered on each later click.
        if (onDownloadCompleteReceiver != null)
            getActivity().unregisterReceiver(onDownloadCompleteReceiver);
        super.onDestroy();
    }

    /**
     * Returns true at once when the permission is held, or on API levels below 23 where it is
     * granted at install; otherwise it starts the runtime request with code 101 and returns false,
     * so the caller skips its action.
     */
    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {

            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }
}
