package com.selnemex.kumarjewels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Activity.SmartSearchActivity;
import com.selnemex.kumarjewels.Fragment.DiamondResultFragment;
import com.selnemex.kumarjewels.Fragment.DiamondSearchFragment;
import com.selnemex.kumarjewels.Fragment.HomeFragment;
import com.selnemex.kumarjewels.Fragment.SavedSearchFragment;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.Store;

/**
 * The search form, its results, smart and recent searches, saved searches, new arrivals
 * and revised prices; then the rules and mended faults they rest on.
 */
public class SearchTest extends AppTest {

    private NavigationActivity home;

    /** The form's pickers, shortcuts and ranges go to the server as one search; Reset clears them. */
    @Test
    public void searchFormSendsEveryPickedCriterionAndResets() {
        View form = searchForm().getView();
        pick(form, R.id.listShape, "ROUND");
        pick(form, R.id.listColor, "D");
        pick(form, R.id.listColor, "F");
        assertTrue("colour picks fill the range", chip(form, R.id.listColor, "E").isSelected());
        form.findViewById(R.id.chkThreeEx).performClick();
        assertTrue(chip(form, R.id.listCut, "EX").isSelected() && chip(form, R.id.listPolish, "EX").isSelected()
                && chip(form, R.id.listSymmetry, "EX").isSelected());
        pick(form, R.id.listTinge, "WHITE");
        ((EditText) form.findViewById(R.id.edtSizeFrom)).setText("0.30");
        ((EditText) form.findViewById(R.id.edtSizeTo)).setText("1.20");

        // The fancy pickers: a bottom sheet of the fancy colours fills the field.
        form.findViewById(R.id.rbFancyColor).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.llFancyColorView).getVisibility());
        form.findViewById(R.id.edtFancyColor).performClick();
        pickInSheet("YELLOW");
        assertEquals("YELLOW", ((EditText) form.findViewById(R.id.edtFancyColor)).getText().toString());
        form.findViewById(R.id.rbWhiteColor).performClick();

        form.findViewById(R.id.loutBtnSearch).performClick();
        next(home, NavigationActivity.class);
        waitUntil("the search to be recorded", () -> newestRecent().contains("TINGE"));
        assertEquals("SHAPE: ROUND | WEIGHTINCARATS: 0.30 - 1.20 | COLOR: D,E,F | CUT: EX | POLISH: EX | SYMMETRY: EX | TINGE: WHITE",
                newestRecent());

        form.findViewById(R.id.loutBtnReset).performClick();
        assertFalse(chip(form, R.id.listShape, "ROUND").isSelected());
        assertFalse(chip(form, R.id.listColor, "D").isSelected());
        assertFalse(((CheckBox) form.findViewById(R.id.chkThreeEx)).isChecked());
        assertEquals("", ((EditText) form.findViewById(R.id.edtSizeFrom)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.edtFancyColor)).getText().toString());
    }

    /** Rows page in as the list scrolls; legend, totals and select / clear on the results screen. */
    @Test
    public void resultsPageInAndTotalSelectedStones() {
        synchronized (server.store()) {
            server.store().pageSize = 5;
        }
        searchForm().getView().findViewById(R.id.loutBtnSearch).performClick();
        NavigationActivity results = next(home, NavigationActivity.class);
        ListView list = results.findViewById(R.id.listResult);
        waitUntil("the first page", () -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Stone (5) of 16", subtitle(results));
        View bar = layout(results.getSupportActionBar().getCustomView());
        View title = bar.findViewById(R.id.txtActionBarTitle);
        assertTrue(title.getWidth() > 0);
        assertTrue(bar.findViewById(R.id.llActionBar).getLeft() + title.getRight() <= bar.findViewById(R.id.imgMenu).getLeft());

        // The 16 white stones for sale: every page comes in as the list is scrolled to its end.
        int[] laidOut = {0};
        waitUntil("every page", () -> {
            if (laidOut[0] != list.getCount()) {
                laidOut[0] = list.getCount();
                list.setSelection(laidOut[0] - 1);
                layout(list);
            }
            return list.getCount() == 16;
        });
        assertEquals("Stone (16) of 16", subtitle(results));
        list.setSelection(0);
        layout(list);
        assertEquals("D1001", text(row(list, 0), R.id.txtShapeStoneNo));
        assertEquals("A", text(row(list, 0), R.id.txtStatus));
        ViewGroup legend = results.findViewById(R.id.llFooterStatus);
        assertEquals(6, legend.getChildCount());
        assertEquals("Available", text(legend.getChildAt(0), R.id.txtAvailable));
        assertEquals("16", text(results.getWindow().getDecorView(), R.id.txtTotalPcs));

        row(list, 0).findViewById(R.id.loutResult).performClick();
        row(list, 1).findViewById(R.id.loutResult).performClick();
        assertEquals("2", text(results.getWindow().getDecorView(), R.id.txtTotalPcs));
        assertEquals("0.73", text(results.getWindow().getDecorView(), R.id.txtTotalCts));

        moreMenu(results, "CLEAR_SELECTION");
        assertEquals("16", text(results.getWindow().getDecorView(), R.id.txtTotalPcs));
    }

    /** Recent searches listed, filtered, deleted and run; free text runs a smart search. */
    @Test
    public void smartSearchListsFiltersDeletesAndRunsSearches() {
        searchForm().getView().findViewById(R.id.txtSmartSearch).performClick();
        SmartSearchActivity smart = next(home, SmartSearchActivity.class);
        ListView recent = smart.findViewById(R.id.listSmartRecentSearch);
        waitUntil("the recent searches", () -> recent.getAdapter() != null);
        assertEquals(2, recent.getAdapter().getCount());

        type(smart, R.id.edtSmartSearch, "OVAL");
        layout(recent);
        assertEquals(1, recent.getCount());
        assertEquals("SHAPE: OVAL", text(recent.getChildAt(0), R.id.txtSearch));
        Object filtered = recent.getAdapter();
        recent.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        confirm();
        waitUntil("the list to reload", () -> recent.getAdapter() != filtered);
        assertNull(search("703"));
        assertEquals(1, recent.getCount());

        layout(recent);
        recent.getChildAt(0).findViewById(R.id.loutSmartRecentSearchRaw).performClick();
        assertEquals(List.of("D1001", "D1002", "D1005", "D1006", "D1007"), loadedStoneNos(next(smart, NavigationActivity.class)));

        type(smart, R.id.edtSmartSearch, "round 1 gia");
        smart.findViewById(R.id.imgSearch).performClick();
        assertEquals(List.of("D1006", "D1007"), loadedStoneNos(next(smart, NavigationActivity.class)));
    }

    /** A row reused for a stone without a picture stays blank when the earlier stone's picture comes in. */
    @Test
    public void reusedResultRowGetsNoEarlierPicture() {
        synchronized (server.store()) {
            server.store().stone("D1002").noImages = true;
        }
        searchForm().getView().findViewById(R.id.loutBtnSearch).performClick();
        NavigationActivity results = next(home, NavigationActivity.class);
        ListView list = results.findViewById(R.id.listResult);
        waitUntil("the first page", () -> list.getAdapter() != null);
        // D1001's picture, no longer in memory: the row, then another, ask for it; the row turns to D1002 meanwhile.
        View row = list.getAdapter().getView(1, null, list);
        View other = list.getAdapter().getView(1, null, list);
        Picasso.with(results).invalidate(server.store().url("/files/shape_round.png"));
        list.getAdapter().getView(0, row, list);
        list.getAdapter().getView(1, row, list);
        list.getAdapter().getView(0, other, list);
        waitUntil("D1001's picture", () -> ((ImageView) other.findViewById(R.id.imgShape)).getDrawable() != null);
        // The other row may have had it from memory: Picasso hands finished loads out in batches 200 ms apart.
        long loaded = System.currentTimeMillis();
        waitUntil("the next batch", () -> System.currentTimeMillis() - loaded > 1000);
        assertEquals("D1002", text(row, R.id.txtShapeStoneNo));
        assertNull(((ImageView) row.findViewById(R.id.imgShape)).getDrawable());
    }

    /** Save and search, then My Demand runs, modifies (form restored, update) and deletes. */
    @Test
    public void savedSearchesAreSavedRunUpdatedAndDeleted() {
        View form = searchForm().getView();
        pick(form, R.id.listShape, "OVAL");
        form.findViewById(R.id.loutBtnSaveSearch).performClick();
        saveDialog("Saved Search", "", "Ovals");
        assertEquals(List.of("D1009"), loadedStoneNos(next(home, NavigationActivity.class)));
        assertEquals("SHAPE: OVAL", saved("Ovals").SEARCH_QUERY);

        drawer(home, R.string.My_Demand, SavedSearchFragment.class);
        RecyclerView list = home.findViewById(R.id.listSavedSearch);
        waitUntil("the saved searches", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        assertEquals("Ovals", text(row(list, 0), R.id.txtSearchName));
        row(list, 1).findViewById(R.id.imgResult).performClick();
        assertEquals(List.of("D1006", "D1008"), loadedStoneNos(next(home, NavigationActivity.class)));

        // Modify: the form comes back filled from the saved search; one more colour, then update.
        row(list, 1).findViewById(R.id.imgSearch).performClick();
        NavigationActivity modify = next(home, NavigationActivity.class);
        View restored = frame(modify).getView();
        RecyclerView shapes = restored.findViewById(R.id.listShape);
        waitUntil("the form to be restored", () -> shapes.getAdapter() != null && chip(restored, R.id.listShape, "ROUND").isSelected());
        assertTrue(chip(restored, R.id.listColor, "E").isSelected());
        assertEquals("1.99", ((EditText) restored.findViewById(R.id.edtSizeTo)).getText().toString());
        pick(restored, R.id.listColor, "G");
        restored.findViewById(R.id.loutBtnSaveSearch).performClick();
        saveDialog("Update Search", "Round 1ct D-F", null);
        waitUntil("the update", () -> saved("Round 1ct D-F").SEARCH_QUERY.contains("D,E,F,G"));
        assertEquals("701", saved("Round 1ct D-F").SEARCH_ID);

        row(list, 0).findViewById(R.id.imgDelete).performClick();
        confirm();
        waitUntil("the list to reload", () -> list.getAdapter().getItemCount() == 1);
        assertNull(saved("Ovals"));
    }

    /**
     * Modify on a saved search whose criteria are empty or not the expected XML opens the form
     * with the search's id and name, so Update saves over it.
     */
    @Test
    public void savedSearchWithUnreadableCriteriaIsUpdatedInPlace() {
        home = signIn();
        for (String xml : List.of("", "<Search/>")) {
            synchronized (server.store()) {
                search("701").SEARCH_XML = xml;
                search("701").SEARCH_QUERY = "";
            }
            drawer(home, R.string.Dashboard, HomeFragment.class);
            drawer(home, R.string.My_Demand, SavedSearchFragment.class);
            RecyclerView list = home.findViewById(R.id.listSavedSearch);
            waitUntil("the saved search", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            row(list, 0).findViewById(R.id.imgSearch).performClick();
            View form = frame(next(home, NavigationActivity.class)).getView();
            waitUntil("the form", () -> ((RecyclerView) form.findViewById(R.id.listShape)).getAdapter() != null);
            pick(form, R.id.listShape, "OVAL");
            form.findViewById(R.id.loutBtnSaveSearch).performClick();
            saveDialog("Update Search", "Round 1ct D-F", null);
            waitUntil("the update", () -> search("701").SEARCH_QUERY.equals("SHAPE: OVAL"));
        }
    }

    /** The dashboard's new-arrival and revised-price tiles list those stones. */
    @Test
    public void newArrivalAndRevisedTilesListTheirStones() {
        home = signIn();
        tile(home, R.string.New_Arrival);
        assertEquals(List.of("D1011", "D1012", "D1013", "D1014"), loadedStoneNos(home));
        drawer(home, R.string.Dashboard, HomeFragment.class);
        tile(home, R.string.Revised_Price);
        assertEquals(List.of("D1005", "D1009", "D1016"), loadedStoneNos(home));
    }

    /** A search that finds nothing shows the server's message; a typed '&' between stone numbers reaches the server as text. */
    @Test
    public void emptySearchIsExplainedAndTypedMarkupIsSentAsText() {
        View form = searchForm().getView();
        ((EditText) form.findViewById(R.id.edtPacketNo)).setText("X9999");
        form.findViewById(R.id.loutBtnSearch).performClick();
        NavigationActivity results = next(home, NavigationActivity.class);
        TextView message = results.findViewById(R.id.txtErrorMsg);
        waitUntil("the message", () -> message.getText().length() > 0);
        assertTrue(message.isShown());
        assertEquals("No stones match your search. Change the criteria and try again.", message.getText().toString());
        assertEquals(View.GONE, results.findViewById(R.id.listResult).getVisibility());

        ((EditText) form.findViewById(R.id.edtPacketNo)).setText("D1001 & D1002");
        form.findViewById(R.id.loutBtnSearch).performClick();
        assertEquals(List.of("D1001", "D1002"), loadedStoneNos(next(home, NavigationActivity.class)));
    }

    /**
     * Modifying a recent search: its one-record SEARCH_XML restores the form, and Update asks for
     * a name (the form read a name only saved searches had) and saves it; the recent one stays.
     */
    @Test
    public void recentSearchWithOneRecordIsRestoredAndSavedUnderAName() {
        home = signIn();
        drawer(home, R.string.Recent_Search, SavedSearchFragment.class);
        RecyclerView list = home.findViewById(R.id.listSavedSearch);
        waitUntil("the recent searches", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        assertEquals("SHAPE: OVAL", text(row(list, 0), R.id.txtSearch));
        row(list, 0).findViewById(R.id.imgSearch).performClick();

        NavigationActivity modify = next(home, NavigationActivity.class);
        View form = frame(modify).getView();
        RecyclerView shapes = form.findViewById(R.id.listShape);
        waitUntil("the form to be restored", () -> shapes.getAdapter() != null && chip(form, R.id.listShape, "OVAL").isSelected());
        assertFalse(chip(form, R.id.listShape, "ROUND").isSelected());
        form.findViewById(R.id.loutBtnSaveSearch).performClick();
        saveDialog("Update Search", "", "Web ovals");
        waitUntil("the saved search", () -> saved("Web ovals") != null);
        assertEquals("SHAPE: OVAL", saved("Web ovals").SEARCH_QUERY);
        assertNotNull(search("703"));
    }

    /** A page asked for while offline is not sent; once back online, the next scroll loads it. */
    @Test
    public void recentSearchesPageInAfterAScrollWhileOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        home = signIn();
        synchronized (server.store()) {
            server.store().pageSize = 1;
            drawer(home, R.string.Recent_Search, SavedSearchFragment.class);
            network.setActiveNetworkInfo(null);
        }
        RecyclerView list = home.findViewById(R.id.listSavedSearch);
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        scrollToEnd(list);
        network.setActiveNetworkInfo(online);
        scrollToEnd(list);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 2);
    }

    /** The save dialog needs a name, and the server refuses a name already saved (any case). */
    @Test
    public void saveDialogNeedsANewName() {
        View form = searchForm().getView();
        form.findViewById(R.id.loutBtnSaveSearch).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter Save & search Name", lastToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edtSaveSearchName)).setText("round 1CT d-f");
        dialog.findViewById(R.id.btnSave).performClick();
        waitUntil("the refusal", () -> String.valueOf(lastToast()).startsWith("You already have"));
        assertEquals("You already have a saved search named \"Round 1ct D-F\".", lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        synchronized (server.store()) {
            assertEquals(1, server.store().searches.stream().filter(s -> s.saved).count());
        }
    }

    // --- helpers ---

    /** Signs in, opens the search form from its dashboard tile and waits for its options. */
    private DiamondSearchFragment searchForm() {
        home = signIn();
        tile(home, R.string.Single_Stone_Search);
        DiamondSearchFragment form = (DiamondSearchFragment) frame(home);
        RecyclerView shapes = form.getView().findViewById(R.id.listShape);
        waitUntil("the search options", () -> shapes.getAdapter() != null);
        return form;
    }

    /** Clicks the dashboard tile with that title and waits for its screen. */
    @Override
    protected void tile(NavigationActivity nav, int title) {
        super.tile(nav, title);
        waitUntil("the screen", () -> !(frame(nav) instanceof HomeFragment));
    }

    private void drawer(NavigationActivity nav, int title, Class<? extends Fragment> screen) {
        click(nav.findViewById(R.id.listNavigation), nav.getString(title), R.id.loutNavRaw);
        waitUntil("the screen", () -> screen.isInstance(frame(nav)));
    }

    /** A layout pass that shows no row, then one that shows them: RecyclerView reports the change as a scroll. */
    private static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 0);
        layout(list);
    }

    /** The option chip with that code in one of the form's lists (after a layout pass). */
    private static View chip(View form, int listId, String code) {
        RecyclerView list = form.findViewById(listId);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(listId == R.id.listShape ? R.id.txtShapeRaw : R.id.txtRaw);
            if (label != null && code.equals(label.getText().toString())) {
                return listId == R.id.listShape ? row.findViewById(R.id.loutShapeRaw) : label;
            }
        }
        throw new AssertionError("no option " + code);
    }

    /** Taps a chip and lays the list out again, which is when the adapter rebuilds its XML. */
    private static void pick(View form, int listId, String code) {
        chip(form, listId, code).performClick();
        layout(form.findViewById(listId));
    }

    /** Ticks that entry in the open picker sheet and presses Done. */
    private void pickInSheet(String code) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView entries = sheet.findViewById(R.id.listBottomSheet);
        layout(entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (code.equals(text(entries.getChildAt(i), R.id.txtTitle))) {
                entries.getChildAt(i).findViewById(R.id.loutSingleMultiDialogRaw).performClick();
            }
        }
        sheet.findViewById(R.id.btnDone).performClick();
    }

    /** Checks the save / update dialog's title and name, types a new name (null keeps it) and saves. */
    private void saveDialog(String title, String name, String newName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, text(dialog.getWindow().getDecorView(), R.id.txtStatusDialogTitle));
        EditText edit = dialog.findViewById(R.id.edtSaveSearchName);
        assertEquals(name, edit.getText().toString());
        if (newName != null) {
            edit.setText(newName);
        }
        dialog.findViewById(R.id.btnSave).performClick();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void moreMenu(Activity results, String action) {
        ((View) results.getWindow().getDecorView().findViewById(R.id.imgMenu)).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(action).performClick();
    }

    /** The stone numbers of every row the results screen on nav has once its first page is in. */
    private List<String> loadedStoneNos(NavigationActivity nav) {
        waitUntil("the results", () -> frame(nav) instanceof DiamondResultFragment
                && ((ListView) nav.findViewById(R.id.listResult)).getAdapter() != null);
        ListView list = nav.findViewById(R.id.listResult);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(text(list.getAdapter().getView(i, null, list), R.id.txtShapeStoneNo));
        }
        return out;
    }

    private static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String subtitle(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.txtActionBarSubTitle);
    }

    /** The query of the user's newest recent search, "" when there is none. */
    private String newestRecent() {
        synchronized (server.store()) {
            String query = "";
            for (Store.Search s : server.store().searches) {
                query = s.saved ? query : s.SEARCH_QUERY;
            }
            return query;
        }
    }

    private Store.Search saved(String name) {
        synchronized (server.store()) {
            return server.store().searches.stream().filter(s -> s.saved && s.SAVED_SEARCH_NAME.equals(name)).findFirst().orElse(null);
        }
    }

    private Store.Search search(String id) {
        synchronized (server.store()) {
            return server.store().searches.stream().filter(s -> s.SEARCH_ID.equals(id)).findFirst().orElse(null);
        }
    }
}
