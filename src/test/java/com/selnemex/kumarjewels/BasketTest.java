/*
 * Drives the app's search results, stone detail, basket, watch list and compare screens under
 * Robolectric, against a local server whose Store the tests read and change. Each test signs in,
 * runs a search through the search helper, selects result rows by tapping them, and acts through
 * the footer, the more menu or the detail screen. It then checks toasts, dialogs, started intents
 * and the server's records for user "101". Writes to the Store, and the final checks of it, hold
 * the Store's lock. List rows are read as child views after layout(...) has been called on the
 * list.
 */
package com.selnemex.kumarjewels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnemex.kumarjewels.Activity.DiamondCompareActivity;
import com.selnemex.kumarjewels.Activity.DiamondDetailActivity;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Fragment.DiamondDetailFragment;
import com.selnemex.kumarjewels.Fragment.DiamondResultFragment;
import com.selnemex.kumarjewels.Fragment.DiamondSearchFragment;
import com.selnemex.kumarjewels.Fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Store;

/** The basket and watch list, the stone detail and compare. */
public class BasketTest extends AppTest {

    /** Add from the results and the detail, see them in the basket and watch list, remove them there. */
    @Test
    public void basketAndWatchListFromResultsAndDetail() {
        // The footer is first tapped with nothing selected, so the app answers with its
        // no-selection toast.
        NavigationActivity home = signIn();
        NavigationActivity results = search(home);
        footer(results, R.string.Add_To_Basket);
        assertEquals("Please select a stone", lastToast());

        // The stone numbers are captured in result order, so later checks can compare the basket's
        // contents with the positions that were added.
        List<String> stones = shownStoneNos(results);
        // Rows 0 and 1 are added with one footer tap, which is why the toast counts 2 stones.
        select(results, 0, 1);
        footer(results, R.string.Add_To_Basket);
        waitForToast("2 stone(s) added to your basket.");
        select(results, 2);
        footer(results, R.string.Add_To_Watchlist);
        waitForToast("1 stone(s) added to your watch list.");
        // Row 3 goes in through the detail screen's own basket button, while row 2 only goes to
        // the watch list, so the basket should end up holding positions 0, 1 and 3.
        DiamondDetailActivity detail = detail(results, 3);
        detail.findViewById(R.id.llAddBasket).performClick();
        waitForToast("1 stone(s) added to your basket.");

        tile(home, R.string.My_Basket);
        // The basket is expected to list the stones in the order they were added.
        waitUntil("the basket", () -> shownStoneNos(home).size() == 3);
        assertEquals(Arrays.asList(stones.get(0), stones.get(1), stones.get(3)), shownStoneNos(home));
        select(home, 0);
        footer(home, R.string.Remove_Basket);
        // Removing from the basket first asks for confirmation, and the list reloads to two stones
        // only after the positive button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the basket reloaded", () -> shownStoneNos(home).size() == 2);
        assertEquals(Arrays.asList(stones.get(1), stones.get(3)), shownStoneNos(home));

        tile(home, R.string.My_Watchlist);
        waitUntil("the watch list", () -> shownStoneNos(home).equals(Arrays.asList(stones.get(2))));
        // The detail of the only watched stone is opened. Its watch-list button removes the stone,
        // and the detail then finishes.
        DiamondDetailActivity watched = detail(home, 0);
        watched.findViewById(R.id.llAddToWatchList).performClick();
        waitUntil("the detail to close", watched::isFinishing);
        // The finished detail's result code and intent are handed back to home by hand; the empty
        // watch-list message is then expected on home.
        shadowOf(home).receiveResult(watched.getIntent(), shadowOf(watched).getResultCode(), shadowOf(watched).getResultIntent());
        waitUntil("the empty watch list", () -> "Your watch list is empty.".equals(text(home, R.id.txtErrorMsg)));
        synchronized (server.store()) {
            Store.User demo = server.store().user("101");
            // Comparing the cart's key set with an ordered list requires the cart keys to follow
            // the order in which the stones were added.
            assertEquals(Arrays.asList(id(stones.get(1)), id(stones.get(3))), new ArrayList<>(demo.cart.keySet()));
            assertTrue(demo.watchList.isEmpty());
        }
    }

    /** A result row's detail: header, prices, table, media tabs, full screen, share, download, certificate. */
    @Test
    public void stoneDetailShowsTheStoneAndItsMedia() throws Exception {
        // The share and download steps below run with this storage permission already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NavigationActivity results = search(signIn());
        // Expected texts are taken from the Store record of the first result row, so they match
        // what the app shows.
        Store.Stone s = server.store().stone(shownStoneNos(results).get(0));
        // a certificate address with query parameters
        String certUrl = server.baseUrl() + "/files/cert_" + s.STONE_ID + ".pdf?copy=2&lang=en";
        // The certificate address is set before the detail opens, so the detail loads this address
        // and not the stone's usual one.
        synchronized (server.store()) {
            s.CERTIFICATE_URL = certUrl;
        }
        DiamondDetailActivity detail = detail(results, 0);

        assertEquals(s.SHAPE_CODE + " " + s.STONE_NO, text(detail, R.id.txtShapeStoneNo));
        // Prices use the same pattern as the app: for example 12345.678 formats as "12,345.68" and
        // 4200.0 as "4,200".
        assertEquals(new DecimalFormat("#,###,###.##").format(s.price()), text(detail, R.id.txtPricePerCts));
        assertEquals(new DecimalFormat("#,###,###.##").format(s.amount()), text(detail, R.id.txtAmount));
        LinearLayout table = detail.findViewById(R.id.llStoneDetail);
        // The detail table is expected to hold 18 rows, with the certificate number as the value
        // of row 1.
        assertEquals(18, table.getChildCount());
        assertEquals(s.CERTNO, ((TextView) table.getChildAt(1).findViewById(R.id.txtItemValue)).getText().toString());
        TabLayout tabs = detail.findViewById(R.id.tablayout);
        assertEquals("Image", tabs.getTabAt(0).getText().toString());
        assertEquals(3, tabs.getTabCount());

        // image tab: both pictures, full screen, shared with its caption drawn on
        View image = tab(detail, 0);
        assertEquals(2, ((ViewPager) image.findViewById(R.id.viewPager)).getAdapter().getCount());
        image.findViewById(R.id.imgZoomInOut).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        // The full-screen dialog from the zoom icon shows the same two pictures as the tab.
        assertEquals(2, ((ViewPager) full.findViewById(R.id.viewPager)).getAdapter().getCount());
        // no media provider here: the captioned picture the app saves to share goes to this stream
        Uri picture = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Both media-store addresses get an output stream. The share is expected to use ".../2",
        // and that stream must have received bytes.
        shadowOf(detail.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new ByteArrayOutputStream());
        shadowOf(detail.getContentResolver()).registerOutputStream(picture, saved);
        full.findViewById(R.id.imgShare).performClick();
        // The share goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = started(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved.size() > 0);

        View video = tab(detail, 1);
        // The video tab's WebView loads the stone's video page from the server.
        assertEquals(server.baseUrl() + "/files/video_" + s.STONE_ID + ".html", shadowOf((WebView) video.findViewById(R.id.webView)).getLastLoadedUrl());

        // certificate tab: the stand-in's PDF in the viewer, shared as a link, downloaded
        View cert = tab(detail, 2);
        // The viewer's URL carries the certificate address in its "url" query parameter.
        // getQueryParameter decodes it, so the "&" and "=" of the address must survive the
        // encoding intact.
        assertEquals(certUrl, Uri.parse(shadowOf((WebView) cert.findViewById(R.id.webView)).getLastLoadedUrl()).getQueryParameter("url"));
        // The certificate is fetched directly to confirm that the server serves a PDF, whose first
        // four bytes are "%PDF".
        try (InputStream in = new URL(certUrl).openStream()) {
            assertEquals("%PDF", new String(in.readNBytes(4), "US-ASCII"));
        }
        // The certificate tab shares plain text holding a "Stone No: " line and a "Certificate : "
        // line with the full address.
        cert.findViewById(R.id.imgShare).performClick();
        Intent shared = started(detail);
        assertEquals("text/plain", shared.getType());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Stone No: " + s.STONE_NO + "\n"));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Certificate : " + certUrl));
        cert.findViewById(R.id.imgDownload).performClick();
        // The download button queues exactly one DownloadManager request, and it is for the
        // certificate address.
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(certUrl, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // one completion receiver however often it is tapped, and none once the detail is closed
        cert.findViewById(R.id.imgDownload).performClick();
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).size());
        // Destroying the detail through the instrumentation must unregister the completion
        // receiver.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).size());
    }

    /** The more menu compares the 2 to 4 stones selected, wherever they sit in the list; no still image: the fallback. */
    @Test
    public void compareShowsTheSelectedStones() {
        // D1004 is marked as having no images before the search, so its compare row needs the
        // fallback picture.
        synchronized (server.store()) {
            server.store().stone("D1004").noImages = true;
        }
        NavigationActivity results = search(signIn());
        List<String> stones = shownStoneNos(results);
        // Rows 1, 3 and 4 are not adjacent, which checks that the compare screen takes the
        // selection and not a range.
        select(results, 1, 3, 4);
        moreMenu(results, R.string.Compare_Stones);
        DiamondCompareActivity compare = next(results, DiamondCompareActivity.class);
        RecyclerView numbers = compare.findViewById(R.id.listStoneNo);
        assertEquals(3, numbers.getAdapter().getItemCount());
        layout(numbers);
        // The compare rows are expected in selection order, so compare row i holds the stone at
        // result position 1, 3 or 4.
        for (int i = 0; i < 3; i++) {
            assertEquals(stones.get(new int[]{1, 3, 4}[i]),
                    ((TextView) numbers.getChildAt(i).findViewById(R.id.txtStoneNo)).getText().toString());
        }
        // D1004 sits at result position 3, so it is compare row 1, whose shape image must come
        // from R.drawable.noimages.
        assertEquals("D1004", stones.get(3));
        ImageView still = numbers.getChildAt(1).findViewById(R.id.imgShape);
        assertEquals(R.drawable.noimages, shadowOf(still.getDrawable()).getCreatedFromResId());
    }

    /** Compare checks: none, one or five selected stones give their toast and open nothing. */
    @Test
    public void compareNeedsTwoToFourStones() {
        NavigationActivity results = search(signIn());
        moreMenu(results, R.string.Compare_Stones);
        assertEquals("Please select a stone", lastToast());
        // Row 2 stays selected after this step, so tapping four more rows later makes five.
        select(results, 2);
        moreMenu(results, R.string.Compare_Stones);
        assertEquals("Please select at least 2 stones to compare", lastToast());
        select(results, 0, 1, 3, 4);
        moreMenu(results, R.string.Compare_Stones);
        assertEquals("You can compare at most 4 stones", lastToast());
        // None of the three refusals started an activity.
        assertNull(shadowOf(results).getNextStartedActivity());
    }

    /**
     * Basket checks: held stones never reach the basket, a stone sold since the list loaded is refused
     * by the server, and No on the remove question keeps the stone.
     */
    @Test
    public void basketRefusesStonesNotOnOfferAndRemoveAsksFirst() {
        NavigationActivity home = signIn();
        // stoneWithStatus gives the first stone in Store order with that WEBSTATUS and no BIDTYPE.
        Store.Stone held = stoneWithStatus("MKWH");
        Store.Stone sold = stoneWithStatus("MKAV");
        synchronized (server.store()) {
            // Both stones are placed on user 101's watch list directly in the Store, dated today.
            server.store().user("101").watchList.put(held.STONE_ID, Store.today());
            server.store().user("101").watchList.put(sold.STONE_ID, Store.today());
        }
        tile(home, R.string.My_Watchlist);
        waitUntil("the watch list", () -> shownStoneNos(home).size() == 2);
        // Row 0 is expected to be the held stone, and adding it is refused with the hold toast.
        select(home, 0);
        footer(home, R.string.Add_To_Basket);
        assertEquals("Some stone(s) hold for another Party.Please select available stone.", lastToast());

        // The status changes on the server after the list has loaded, so the app still offers the
        // stone, and the server must refuse it.
        synchronized (server.store()) {
            sold.WEBSTATUS = "MKSO";
        }
        select(home, 1);
        footer(home, R.string.Add_To_Basket);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Stone(s) " + sold.STONE_NO + " are not available for your basket.");

        synchronized (server.store()) {
            // Neither refusal put anything into the cart.
            assertTrue(server.store().user("101").cart.isEmpty());
        }
        footer(home, R.string.Remove_Watchlist);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The main looper is idled so that any work posted by the No button would have run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // no call started: it would have shown its progress dialog
        assertTrue(ShadowDialog.getLatestDialog() == confirm && !confirm.isShowing());
        // Both watched stones are still listed.
        assertEquals(2, shownStoneNos(home).size());
    }

    // ---- helpers

    /** Runs the search form as it stands from the dashboard and returns the results screen. */
    private NavigationActivity search(NavigationActivity home) {
        // The search form is submitted with its default values.
        tile(home, R.string.Single_Stone_Search);
        waitUntil("the search form", () -> frame(home) instanceof DiamondSearchFragment && frame(home).getView() != null);
        frame(home).getView().findViewById(R.id.loutBtnSearch).performClick();
        NavigationActivity results = next(home, NavigationActivity.class);
        // At least five rows are awaited because the tests select positions up to 4.
        waitUntil("the results", () -> shownStoneNos(results).size() >= 5);
        return results;
    }

    /** Clicks the dashboard tile with that title (back to the dashboard through the drawer first). */
    @Override
    protected void tile(NavigationActivity home, int title) {
        // When another fragment is shown, the Dashboard row of the navigation list is tapped
        // first, so the base tile click finds the dashboard.
        if (!(frame(home) instanceof HomeFragment)) {
            clickRow(home.findViewById(R.id.listNavigation), R.id.txtTitle, home.getString(R.string.Dashboard), R.id.loutNavRaw);
        }
        super.tile(home, title);
    }

    /**
     * The results ListView inside the current fragment's view; it needs a fragment whose view has
     * been created.
     */
    private static ListView list(Activity nav) {
        return frame(nav).getView().findViewById(R.id.listResult);
    }

    /** stoneNos, but none while the result list is hidden. */
    private static List<String> shownStoneNos(Activity nav) {
        // While a result fragment hides its list, for example while loading or when showing an
        // empty message, this reports no stones, so waits cannot match old rows.
        if (frame(nav) instanceof DiamondResultFragment && frame(nav).getView() != null && list(nav).getVisibility() != View.VISIBLE) {
            return new ArrayList<>();
        }
        return stoneNos(nav);
    }

    /** Taps the rows at those positions (a second tap deselects); taps nothing else. */
    private static void select(Activity nav, int... positions) {
        // Positions are child indices of the laid-out list, so only rows that have views can be
        // tapped; tapping a position twice selects and then deselects it.
        ListView list = layout(list(nav));
        for (int pos : positions) {
            list.getChildAt(pos).findViewById(R.id.loutResult).performClick();
        }
    }

    private void moreMenu(NavigationActivity nav, int title) {
        // The action bar's menu icon opens a dialog. Its items are searched by their text, and the
        // first match is clicked.
        nav.getSupportActionBar().getCustomView().findViewById(R.id.imgMenu).performClick();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.loutMoreMenuData);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = items.getChildAt(i).findViewById(R.id.btnMoreMenuRaw);
            if (item.getText().toString().equals(nav.getString(title))) {
                item.performClick();
                return;
            }
        }
        // No item with that title was found in the menu dialog.
        throw new AssertionError("no menu item " + nav.getString(title));
    }

    /** Opens the detail of the row at pos through its detail icon. */
    private DiamondDetailActivity detail(NavigationActivity nav, int pos) {
        // The detail is opened through the row's detail icon, and the test then waits for the
        // header text, which is empty until the stone has loaded.
        layout(list(nav)).getChildAt(pos).findViewById(R.id.imgDetail).performClick();
        DiamondDetailActivity detail = next(nav, DiamondDetailActivity.class);
        waitUntil("the stone detail", () -> !text(detail, R.id.txtShapeStoneNo).isEmpty());
        return detail;
    }

    /** The root view of the detail's media tab at pos, after selecting it. */
    private View tab(DiamondDetailActivity detail, int pos) {
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(pos);
        // Idling lets the pager attach the selected tab's fragment before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // A tab is found by its FRAGTYPE argument: position 0 is IMAGE, 1 is VIDEO_1 and 2 is
        // CERTIFICATE.
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiamondDetailFragment && f.getArguments().getSerializable("FRAGTYPE").toString()
                    .equals(new String[]{"IMAGE", "VIDEO_1", "CERTIFICATE"}[pos])) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + pos);
    }

    private Store.Stone stoneWithStatus(String webStatus) {
        // Stones are scanned in Store order without taking the lock.
        for (Store.Stone s : server.store().stones) {
            if (s.WEBSTATUS.equals(webStatus) && s.BIDTYPE.isEmpty()) {
                return s;
            }
        }
        throw new AssertionError("no stone " + webStatus);
    }

    /**
     * Maps a shown stone number to the Store's STONE_ID, as cart and watch-list keys use ids.
     */
    private String id(String stoneNo) {
        return server.store().stone(stoneNo).STONE_ID;
    }
}
