/*
 * Drives the bid flows: the pre-bid terms screen, the pre-bid and auction results with their Excel
 * export, the bid screen opened from selected rows, and the My Bids rows. Each test checks the
 * app's toasts and result dialogs and the bids recorded in the server's Store. bid() writes
 * earlier bids straight into the Store, and newestBid reads back the last matching record, so the
 * checks see what the app sent. rows and row address bid rows by position in either the bid screen
 * or My Bids. After each save, closeBidDialog waits for the result dialog, returns its lines and
 * closes it before the next step.
 */
package com.selnemex.kumarjewels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.kumarjewels.Activity.BidActivity;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Activity.TermsAndConditionPreBidActivity;
import com.selnemex.kumarjewels.Fragment.DiamondResultFragment;
import com.selnemex.kumarjewels.Fragment.DiamondSearchFragment;
import com.selnemex.kumarjewels.Global.Enum_Kumar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Store;

/** The bid terms, the pre-bid round, the auction and My Bids, against the stand-in. */
public class BidTest extends AppTest {

    @Test
    public void termsFromTheDashboardLeadToThePreBidSearch() {
        NavigationActivity home = signIn();
        // The KPBS tile opens the terms screen, whose text must include the winning-bid rule.
        tile(home, R.string.KPBS);
        TermsAndConditionPreBidActivity terms = next(home, TermsAndConditionPreBidActivity.class);
        assertTrue(text(terms.findViewById(R.id.txtTerms)).contains("The best bid when the round closes wins the stone."));

        // Accepting starts the search screen and finishes the terms screen. The search fragment
        // gets PRE_BID_SEARCH as its NavigationType argument.
        terms.findViewById(R.id.btnAccept).performClick();
        NavigationActivity search = next(terms, NavigationActivity.class);
        assertTrue(terms.isFinishing());
        waitUntil("the search form", () -> frame(search) instanceof DiamondSearchFragment);
        assertEquals(Enum_Kumar.NavigationType.PRE_BID_SEARCH, frame(search).getArguments().getSerializable("NavigationType"));
    }

    @Test
    public void preBidsAreSentFromTheResultsAndAcceptedStonesLeaveTheBidScreen() {
        // An earlier pre-bid by user 101 on stone 23 makes D1023's save come back with the
        // already-bid remark.
        bid("101", "23", "PREBID", 882);
        NavigationActivity results = results(signIn(), R.string.KPBS);
        assertEquals(List.of("D1021", "D1022", "D1023", "D1024", "D1025"), stoneNos(results));
        // Passing true picks the first choice of the export dialog before the spreadsheet opens.
        assertTrue(excel(results, true).endsWith(".xlsx"));

        BidActivity bid = sendBid(results, "D1021", "D1023");
        // A discount of 25 is refused on the phone with the enter-bid message, and no request is
        // sent.
        type(row(bid, 0), R.id.edtBidDiscPer, "25");
        refusedOnSave(bid, bid.getString(R.string.msg_error_Enter_bid));
        type(row(bid, 0), R.id.edtBidDiscPer, "24");
        type(row(bid, 1), R.id.edtBidDiscPer, "36");
        save(bid);

        // D1021 is saved and shown as "-24 %", while D1023 is refused because of the earlier
        // pre-bid.
        assertEquals(List.of("D1021 Your bid of -24 % is saved.",
                "D1023 You have bid on this stone already: change your bid in My Bids."), closeBidDialog());
        // Only the refused D1023 row stays on the bid screen, and the screen stays open.
        assertEquals(1, ((ViewGroup) bid.findViewById(R.id.loutBidResult)).getChildCount());
        assertEquals("OVAL D1023", text(row(bid, 0).findViewById(R.id.txtShapeStoneNo)));
        assertFalse(bid.isFinishing());
        // The recorded pre-bid carries the discount typed, with a minus sign, and the amount the
        // server worked out.
        Store.Bid saved = newestBid("101", "21");
        assertEquals(-24.0, saved.discount, 0.001);
        assertEquals(3800.0, saved.amount, 0.001);
    }

    @Test
    public void auctionBidsKeepToTheRulesAndTheLeadingBid() {
        NavigationActivity results = results(signIn(), R.string.KBS);
        assertEquals(List.of("D1026", "D1027", "D1028", "D1029", "D1030"), stoneNos(results));
        assertTrue(excel(results, true).endsWith(".xlsx"));

        BidActivity bid = sendBid(results, "D1026", "D1028");
        typeFocused(row(bid, 0), R.id.edtBIDPer, "2.9");
        typeFocused(row(bid, 1), R.id.edtBIDPer, "5");
        // With 2.9 and 5 typed, the save is refused with the maximum-BID message.
        refusedOnSave(bid, "Please Enter Maximum BID % ");

        // An erased bid takes its other figures off the row; a rate keeps to the % limits (4260
        // is 0.14 % below the price); a rate that is no number is refused.
        typeFocused(row(bid, 0), R.id.edtBIDPer, "");
        assertEquals("", text(row(bid, 0).findViewById(R.id.edtBIDPricePerCts)) + text(row(bid, 0).findViewById(R.id.edtFinalAmount)));
        typeFocused(row(bid, 0), R.id.edtBIDPricePerCts, "4260");
        ((EditText) row(bid, 0).findViewById(R.id.edtBIDPricePerCts)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("", text(row(bid, 0).findViewById(R.id.edtBIDPer)));
        typeFocused(row(bid, 0), R.id.edtBIDPer, "2.9");
        typeFocused(row(bid, 1), R.id.edtBIDPer, "");
        typeFocused(row(bid, 1), R.id.edtBIDPricePerCts, ".");
        // A lone "." in the rate field is refused with the valid-discount message.
        refusedOnSave(bid, bid.getString(R.string.Msg_Error_BidDisc_Valid));

        typeFocused(row(bid, 1), R.id.edtBIDPricePerCts, "1140");
        save(bid);
        // 2.9 does not beat the leading 3.00 by 0.25, so D1026 is refused, while D1028 is saved.
        assertEquals(List.of("D1026 Please beat the leading bid of 3.00 % by at least 0.25 %.",
                "D1028 Your bid of 1.64 % below the price is saved."), closeBidDialog());
        assertEquals(1, ((ViewGroup) bid.findViewById(R.id.loutBidResult)).getChildCount());
        // The focus leaving the $/CTS field fills BID % (1.64), which then drives the bid.
        assertEquals(1139.99, newestBid("101", "28").rate, 0.001);

        typeFocused(row(bid, 0), R.id.edtBIDPer, "2.75");
        save(bid);
        // 2.75 is exactly 3.00 less 0.25 and is accepted. With its last row saved, the bid screen
        // finishes.
        assertEquals(List.of("D1026 Your bid of 2.75 % below the price is saved."), closeBidDialog());
        assertTrue(bid.isFinishing());
    }

    @Test
    public void bidFieldsKeepTheirDigitLimits() {
        BidActivity bid = sendBid(results(signIn(), R.string.KBS), "D1026");
        // BID % takes two whole digits, pasted into the empty field or typed before the point, and one decimal.
        Editable disc = ((EditText) row(bid, 0).findViewById(R.id.edtBIDPer)).getText();
        // Three whole digits pasted into the empty field are refused as a whole, leaving it empty.
        disc.insert(0, "123");
        assertEquals("", disc.toString());
        disc.append("2.5");
        disc.insert(0, "3");
        // Inserting "1" in front of "32.5" would give three whole digits, so it is dropped.
        disc.insert(0, "1");
        assertEquals("32.5", disc.toString());
        // A selected decimal digit gives way to the one typed over it.
        disc.replace(3, 4, "7");
        assertEquals("32.7", disc.toString());

        // A soft keyboard deletes with no DEL key event.
        Editable rate = ((EditText) row(bid, 0).findViewById(R.id.edtBIDPricePerCts)).getText();
        // The keys build "12.56". The delete removes the "6", the "7" gives "12.57", and the "8"
        // is dropped because the rate keeps two decimals.
        for (String key : new String[]{"1", "2", ".", "5", "6"}) {
            rate.append(key);
        }
        rate.delete(4, 5);
        rate.append("7");
        rate.append("8");
        assertEquals("12.57", rate.toString());
    }

    @Test
    public void myBidsAreRaisedRowByRow() {
        bid("101", "29", "BID", 7020.86);
        bid("101", "22", "PREBID", 4200);
        NavigationActivity myBids = myBids();
        // The pre-bid row is listed before the auction bid row.
        assertEquals(List.of("PREBID", "BID"), List.of(text(row(myBids, 0).findViewById(R.id.txtMyBidStatus)),
                text(row(myBids, 1).findViewById(R.id.txtMyBidStatus))));

        type(row(myBids, 0), R.id.edtPreBidDiscPer, "29");
        // Each My Bids row saves through its own button. The list then reloads with the new
        // discount shown as "-29.00".
        row(myBids, 0).findViewById(R.id.btnSavePreBid).performClick();
        assertEquals(List.of("D1022 Your bid of -29 % is saved."), closeBidDialog());
        waitUntil("the raised pre-bid", () -> rows(myBids).getChildCount() == 2
                && text(row(myBids, 0).findViewById(R.id.edtBidDiscPer)).equals("-29.00"));

        assertEquals("3.00", text(row(myBids, 1).findViewById(R.id.edtBIDPer)));
        // A lone "." in a My Bids row is refused with a toast instead of a dialog.
        type(row(myBids, 1), R.id.edtBIDPer, ".");
        row(myBids, 1).findViewById(R.id.btnSaveBid).performClick();
        assertEquals(myBids.getString(R.string.msg_error_Enter_bid), lastToast());
        type(row(myBids, 1), R.id.edtBIDPer, "2.5");
        row(myBids, 1).findViewById(R.id.btnSaveBid).performClick();
        assertEquals(List.of("D1029 Your bid of 2.5 % below the price is saved."), closeBidDialog());
        // The new rate is the one the server stores for a 2.5 % bid.
        assertEquals(7057.05, newestBid("101", "29").rate, 0.001);
        settle();

        // Passing false means the My Bids export starts without the choice dialog.
        assertTrue(excel(myBids, false).endsWith(".xlsx"));
    }

    @Test
    public void aStepOnOneMyBidRowLeavesTheOtherRowsStone() {
        bid("101", "29", "BID", 7020.86);
        bid("101", "22", "PREBID", 4200);
        NavigationActivity myBids = myBids();

        // Row 0's pre-bid is edited while row 1's minus steps its BID % from 3.00 to 2.75.
        row(myBids, 0).findViewById(R.id.loutBidRaw).performClick();
        type(row(myBids, 0), R.id.edtPreBidDiscPer, "29");
        row(myBids, 1).findViewById(R.id.txtMinus).performClick();
        assertEquals("2.75", text(row(myBids, 1).findViewById(R.id.edtBIDPer)));
        // findViewById on the fragment's view returns the first save button in tree order. The
        // save must send only row 0's pre-bid and leave row 1's stored rate at 7020.86.
        frame(myBids).getView().findViewById(R.id.btnSaveBid).performClick();
        assertEquals(List.of("D1022 Your bid of -29 % is saved."), closeBidDialog());
        assertEquals(7020.86, newestBid("101", "29").rate, 0.001);
    }

    // ---- helpers

    /** A bid the user placed before the test, at that rate per carat. */
    private void bid(String userId, String stoneId, String type, double rate) {
        // Discount and amount are derived from the rate: with rate 90 and RAPPRICE 100 the
        // discount is (90 - 100) * 100 / 100 = -10, and with 1.5 carats the amount is 135, each
        // passed through Store.round.
        synchronized (server.store()) {
            Store.Stone s = server.store().stone(stoneId);
            Store.Bid b = new Store.Bid();
            b.userId = userId;
            b.STONE_ID = stoneId;
            b.BIDTYPE = type;
            b.round = 1;
            b.date = Store.today();
            b.rate = rate;
            b.discount = Store.round((rate - s.RAPPRICE) * 100 / s.RAPPRICE);
            b.amount = Store.round(rate * s.CARAT);
            server.store().bids.add(b);
        }
    }

    /**
     * Returns the last matching bid in list order, or null when the user has none on that stone.
     */
    private Store.Bid newestBid(String userId, String stoneId) {
        synchronized (server.store()) {
            Store.Bid newest = null;
            for (Store.Bid b : server.store().bids) {
                if (b.userId.equals(userId) && b.STONE_ID.equals(stoneId)) {
                    newest = b;
                }
            }
            return newest;
        }
    }

    /** Selects those stones and taps Enter BID: the bid screen with a row each. */
    private BidActivity sendBid(NavigationActivity results, String... stoneNos) {
        // Rows are chosen by the stone number they show, not by position. The bid screen must then
        // hold one row per stone.
        ListView list = layout((ListView) frame(results).getView().findViewById(R.id.listResult));
        for (String stoneNo : stoneNos) {
            clickRow(list, R.id.txtShapeStoneNo, stoneNo, R.id.loutResult);
        }
        footer(results, R.string.Enter_BID);
        BidActivity bid = next(results, BidActivity.class);
        assertEquals(stoneNos.length, ((ViewGroup) bid.findViewById(R.id.loutBidResult)).getChildCount());
        return bid;
    }

    /** Saves, and checks that the app refuses with that toast and sends nothing (no progress dialog). */
    private static void refusedOnSave(BidActivity bid, String toast) {
        // A request would show a progress dialog, making it the latest dialog, so an unchanged
        // latest dialog means nothing was sent.
        Dialog before = ShadowDialog.getLatestDialog();
        save(bid);
        assertTrue(ShadowToast.showedToast(toast));
        assertSame("no request went out", before, ShadowDialog.getLatestDialog());
    }

    /** Types as a user does: the field takes the focus first and keeps it when a button is tapped. */
    private static void typeFocused(View row, int id, String text) {
        // The focus must actually move to the field, because the app reacts when the focus leaves
        // a bid field.
        assertTrue(row.findViewById(id).requestFocus());
        type(row, id, text);
    }

    /** Taps the bid screen's own save button (each row holds a hidden one of the same id). */
    private static void save(BidActivity bid) {
        // The screen's save button is the sibling right after svBidResult. findViewById with the
        // button's id would find a row's hidden copy instead.
        ViewGroup screen = (ViewGroup) bid.findViewById(R.id.svBidResult).getParent();
        screen.getChildAt(screen.indexOfChild(bid.findViewById(R.id.svBidResult)) + 1).performClick();
    }

    /** My Bids from its dashboard tile, once its rows are in. */
    private NavigationActivity myBids() {
        NavigationActivity home = signIn();
        tile(home, R.string.My_Bid);
        // The wait needs the result fragment's view and at least one bid row, since rows arrive
        // after the request completes.
        waitUntil("my bids", () -> frame(home) instanceof DiamondResultFragment && frame(home).getView() != null
                && rows(home).getChildCount() > 0);
        return home;
    }

    /** The action bar's Excel icon (with "all searched stones" when asked): the spreadsheet the browser opens. */
    private String excel(NavigationActivity nav, boolean choose) {
        nav.getSupportActionBar().getCustomView().findViewById(R.id.imgExcel).performClick();
        if (choose) {
            AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 0 of the export choice list is clicked.
            choice.getListView().performItemClick(null, 0, 0);
        }
        Intent[] started = new Intent[1];
        // The one-element array lets the wait condition keep the started intent, which a lambda
        // cannot assign to a local variable.
        waitUntil("the spreadsheet", () -> (started[0] = shadowOf(nav).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        return started[0].getDataString();
    }

    /** Waits for the bid result dialog, closes it and returns its lines ("STONE_NO remark"). */
    private List<String> closeBidDialog() {
        Dialog[] dialog = new Dialog[1];
        // Requiring btnClose tells the result dialog apart from the progress dialog that came
        // before it.
        waitUntil("the bid result", () -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing()
                && dialog[0].findViewById(R.id.btnClose) != null);
        ViewGroup lines = dialog[0].findViewById(R.id.loutBidSucData);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lines.getChildCount(); i++) {
            // Each line joins the stone number and its remark with one space.
            out.add(text(lines.getChildAt(i).findViewById(R.id.txtPacketNo)) + " " + text(lines.getChildAt(i).findViewById(R.id.txtRawMessage)));
        }
        dialog[0].findViewById(R.id.btnClose).performClick();
        // Idling after closing lets any reload posted by the close run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    /** The bid rows of the bid screen or of My Bids. */
    private static ViewGroup rows(Activity screen) {
        // The bid screen keeps its rows in loutBidResult, while My Bids keeps them in the current
        // fragment's llResultLayout.
        return screen instanceof BidActivity ? screen.findViewById(R.id.loutBidResult) : frame(screen).getView().findViewById(R.id.llResultLayout);
    }

    private static View row(Activity screen, int pos) {
        return rows(screen).getChildAt(pos);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
