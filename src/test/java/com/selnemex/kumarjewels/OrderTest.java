/*
 * Drives the app's ordering screens under Robolectric against the in-process server's store. It
 * covers the selection summary, buying from results and from a stone's detail, purchase and offer
 * lists with their date and number filters and detail totals, making offers with their limits, and
 * PDF, Excel and mail exports. Most tests begin with results(), which signs in, runs a
 * single-stone search and waits until every row has paged in. select, footer and moreMenu then act
 * on that screen, and dialogWith and chooseStones find the dialogs it opens. Store changes are
 * made under the store's lock before the screen that reads them loads, and checks on the store
 * hold the same lock.
 */
package com.selnemex.kumarjewels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.DiamondDetailActivity;
import com.selnemex.kumarjewels.Activity.MyOfferDetailActivity;
import com.selnemex.kumarjewels.Activity.MyPurchaseDetailActivity;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Activity.OfferActivity;
import com.selnemex.kumarjewels.Activity.WebViewActivity;
import com.selnemex.kumarjewels.Adapter.FooterMenuAdapter;
import com.selnemex.kumarjewels.Adapter.MyOffersListAdapter;
import com.selnemex.kumarjewels.Adapter.MyPurchaseAdapter;
import com.selnemex.kumarjewels.Adapter.NavigationAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import standin.Store;

/** The summary, buying, purchases, offers and exports, from the result screens on. */
public class OrderTest extends AppTest {

    @Test
    public void summaryShowsTotalsOfTheSelectedStones() {
        // With nothing selected, the summary only toasts and opens no dialog.
        NavigationActivity nav = results();
        nav.findViewById(R.id.loutSummaryCalc).performClick();
        assertEquals(nav.getString(R.string.Msg_Raw_Stone), lastToast());

        // Rows 0 and 1 are D1001 and D1002, at 0.32 and 0.41 carats, which make the 0.73 shown.
        select(nav, 0, 1);
        nav.findViewById(R.id.loutSummaryCalc).performClick();
        Dialog summary = dialogWith(R.id.txtFinalAmount);
        assertEquals("2", text(summary, R.id.txtPcsValue));
        assertEquals("0.73", text(summary, R.id.txtCtsValue));
        // 261.12 + 370.44, less the app discount of 0.5 %
        assertEquals("628.40", text(summary, R.id.txtFinalAmount));
        // Done is hidden because this dialog only sums the selection; the Buy path below shows a
        // comment box and Done.
        assertEquals(View.GONE, summary.findViewById(R.id.btnDone).getVisibility());
    }

    @Test
    public void buyFromResultsPlacesTheOrderAndShowsItInPurchases() {
        NavigationActivity nav = results();
        select(nav, 0, 1);
        // Buy opens the summary with a comment box, and the text typed there becomes the order's
        // note.
        footer(nav, nav.getString(R.string.Buy));
        Dialog summary = dialogWith(R.id.edtComment);
        ((TextView) summary.findViewById(R.id.edtComment)).setText("Ship to Antwerp");
        summary.findViewById(R.id.btnDone).performClick();

        Dialog success = dialogWith(R.id.txtSuccessMessage);
        String orderNo;
        // The new order is the store's last. It has both lines, D1001 is now MKSO, and the cart
        // entry with key 1 is gone from user 101's cart.
        synchronized (server.store()) {
            Store.Order o = server.store().orders.get(server.store().orders.size() - 1);
            orderNo = o.ORDER_NO;
            assertEquals("Ship to Antwerp", o.NOTE);
            assertEquals(2, o.lines.size());
            assertEquals("MKSO", server.store().stone("D1001").WEBSTATUS);
            assertTrue(server.store().user("101").cart.keySet().toString(), !server.store().user("101").cart.containsKey("1"));
        }
        assertTrue(text(success, R.id.txtSuccessMessage), text(success, R.id.txtSuccessMessage).startsWith("#" + orderNo));
        // The purchases button opens a new NavigationActivity. layoutTall gives the list its
        // holders, so position 0, the new order, can be read.
        success.findViewById(R.id.btnGoToPurchase).performClick();

        NavigationActivity purchases = next(nav, NavigationActivity.class);
        RecyclerView list = purchases.findViewById(R.id.listMyPurchase);
        waitUntil("the purchases", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layoutTall(list);
        MyPurchaseAdapter.MyViewHolder first = (MyPurchaseAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(purchases.getString(R.string.Order_No) + " : " + orderNo, first.txtOrderNo.getText().toString());
    }

    @Test
    public void myPurchasesFilterByDateAndOrderNoAndOpenTheOrder() {
        NavigationActivity nav = signIn();
        drawer(nav, nav.getString(R.string.My_Purchase));
        RecyclerView list = nav.findViewById(R.id.listMyPurchase);
        waitUntil("the purchases", () -> list.getVisibility() == View.VISIBLE);

        // Each date field opens a picker. The from field then shows the picked date month first.
        nav.findViewById(R.id.edtOrderDateFrom).performClick();
        pickDate(2025, 1, 16);
        nav.findViewById(R.id.edtOrderDateTo).performClick();
        pickDate(2025, 1, 31);
        assertEquals("01/16/2025", ((TextView) nav.findViewById(R.id.edtOrderDateFrom)).getText().toString());
        nav.findViewById(R.id.llSearch).performClick();
        // A range holding no order shows the error text and also clears the count from the
        // subtitle.
        waitUntil("no purchases in the range", () -> nav.findViewById(R.id.txtErrorMsg).getVisibility() == View.VISIBLE);
        waitUntil("the count to clear", () -> text(nav, R.id.txtActionBarSubTitle).isEmpty());

        // Reset shows every order again, and the number search then matches the one order
        // ORD-0501.
        nav.findViewById(R.id.llReset).performClick();
        waitUntil("all purchases", () -> list.getVisibility() == View.VISIBLE);
        type(nav, R.id.edtOrderNo, "0501");
        nav.findViewById(R.id.llSearch).performClick();
        waitUntil("the order", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        layoutTall(list);
        // One stone a page: the order's second stone comes with the next page.
        server.store().pageSize = 1;
        ((MyPurchaseAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0)).imgDetail.performClick();

        // The detail waits for both stones, which at one stone a page needs a second page to load.
        // It then shows 2 stones, 1.50 carats, a discount of -27.16 and an amount of 3,678.5.
        MyPurchaseDetailActivity detail = next(nav, MyPurchaseDetailActivity.class);
        ListView stones = detail.findViewById(R.id.listMyPurchaseDetail);
        waitUntil("the order's stones", () -> stones.getAdapter() != null && layout(stones).getAdapter().getCount() == 2);
        assertEquals("#ORD-0501", ((TextView) detail.findViewById(R.id.txtActionBarTitle)).getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.txtTotalPcs)).getText().toString());
        assertEquals("1.50", ((TextView) detail.findViewById(R.id.txtTotalCts)).getText().toString());
        assertEquals("-27.16", ((TextView) detail.findViewById(R.id.txtTotalDiscount)).getText().toString());
        assertEquals("3,678.5", ((TextView) detail.findViewById(R.id.txtTotalAmount)).getText().toString());
    }

    @Test
    public void makeAnOfferOnTheSelectedStones() {
        synchronized (server.store()) {
            // Two stones a page means the three results arrive in two pages, so the reload after
            // the offer is a paged one.
            server.store().pageSize = 2;
        }
        NavigationActivity nav = results();
        select(nav, 0, 1);
        moreMenu(nav, "SAVE_OFFER");
        OfferActivity offer = next(nav, OfferActivity.class);
        RecyclerView rows = offer.findViewById(R.id.recyclerView);
        waitUntil("the offer rows", () -> rows.getAdapter() != null);
        layoutTall(rows);

        // Row 0 is D1001, 0.32 ct at a rap price of 1,200, since 816 a carat is -32 %. An offer of
        // 800 a carat gives 800 / 1,200 − 1 = −33.33 %, and 800 × 0.32 = 256.0.
        OfferActivity.OfferAdapter.MyViewHolder byRate = (OfferActivity.OfferAdapter.MyViewHolder) rows.findViewHolderForAdapterPosition(0);
        byRate.edtOfferPricePerCts.setText("800");
        byRate.edtOfferPricePerCts.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("-33.33", byRate.edtOfferDiscPer.getText().toString());
        assertEquals("256.0", byRate.edtOfferAmount.getText().toString());
        // Row 1 is D1002 at a rap price of 1,300, since 903.5 a carat over 0.41 ct is the 370.44
        // in the summary. A discount of -31 gives 1,300 × 0.69 = 897.0 a carat.
        OfferActivity.OfferAdapter.MyViewHolder byDisc = (OfferActivity.OfferAdapter.MyViewHolder) rows.findViewHolderForAdapterPosition(1);
        byDisc.edtOfferDiscPer.setText("-31");
        byDisc.edtOfferDiscPer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("897.0", byDisc.edtOfferPricePerCts.getText().toString());
        // Every row needs a valid-till date. Three days ahead is sent and stored on the line as
        // dd/MM/yyyy, which is checked for row 1.
        Calendar till = Calendar.getInstance();
        till.add(Calendar.DATE, 3);
        for (OfferActivity.OfferAdapter.MyViewHolder row : Arrays.asList(byRate, byDisc)) {
            row.edtValidTillDate.performClick();
            pickDate(till.get(Calendar.YEAR), till.get(Calendar.MONTH) + 1, till.get(Calendar.DAY_OF_MONTH));
        }
        offer.findViewById(R.id.btnMakeOffer).performClick();

        // When the offer succeeds, the activity toasts the new offer number and finishes with
        // RESULT_OK. The stored lines keep the per-carat prices 800 and 897.
        waitUntil("the offer to be sent", offer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(offer).getResultCode());
        synchronized (server.store()) {
            Store.Offer o = server.store().offers.get(server.store().offers.size() - 1);
            assertEquals("Your offer " + o.offerno + " is sent.", lastToast());
            assertEquals(800.0, o.lines.get(0).OFFER_PRICEPERCRT, 0.001);
            assertEquals(897.0, o.lines.get(1).OFFER_PRICEPERCRT, 0.001);
            assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(till.getTime()), o.lines.get(1).validTill);
        }
        // back on the results, paged in as two pages, the list reloads from its first row
        shadowOf(nav).receiveResult(offer.getIntent(), Activity.RESULT_OK, shadowOf(offer).getResultIntent());
        // Handing that result back to the results screen makes it reload from its first row.
        ListView list = nav.findViewById(R.id.listResult);
        waitUntil("the reload", () -> list.getAdapter().getCount() > 0);
        assertEquals("D1001", text(list.getAdapter().getView(0, null, list), R.id.txtShapeStoneNo));
    }

    @Test
    public void offerRowsKeepTheirValuesWhenScrolledOutAndBack() {
        // Six stones give six offer rows. scrollShort lays the list out 100 px high, so only about
        // one row exists at a time and scrolled-out holders are bound again to other stones.
        NavigationActivity nav = results("D1001,D1002,D1003,D1004,D1005,D1006");
        select(nav, 0, 1, 2, 3, 4, 5);
        moreMenu(nav, "SAVE_OFFER");
        OfferActivity offer = next(nav, OfferActivity.class);
        RecyclerView rows = offer.findViewById(R.id.recyclerView);
        waitUntil("the offer rows", () -> rows.getAdapter() != null);
        scrollShort(rows, 0);
        ((OfferActivity.OfferAdapter.MyViewHolder) rows.findViewHolderForAdapterPosition(0)).edtOfferPricePerCts.setText("800");
        // On a screen one row high, rows scrolled out are bound again to other stones.
        for (int p : new int[]{1, 2, 3, 4, 5, 0}) {
            scrollShort(rows, p);
        }
        // The 800 typed into row 0 must come back when position 0 is bound again. So the value has
        // to be kept with the stone, not only in the holder's field.
        assertEquals("800", ((OfferActivity.OfferAdapter.MyViewHolder) rows.findViewHolderForAdapterPosition(0)).edtOfferPricePerCts.getText().toString());
    }

    @Test
    public void myOffersFilterByDateAndOfferNoAndOpenTheOffer() {
        NavigationActivity nav = signIn();
        drawer(nav, nav.getString(R.string.My_Offer));
        RecyclerView list = nav.findViewById(R.id.listMyOffer);
        waitUntil("the offers", () -> list.getVisibility() == View.VISIBLE);
        // Both offers show at first, and the date range keeps only OF-0602.
        assertEquals(2, list.getAdapter().getItemCount());

        nav.findViewById(R.id.edtOfferDateFrom).performClick();
        pickDate(2025, 1, 25);
        nav.findViewById(R.id.edtOfferDateTo).performClick();
        pickDate(2025, 2, 5);
        nav.findViewById(R.id.llSearch).performClick();
        waitUntil("the offers in the range", () -> list.getAdapter().getItemCount() == 1);
        layoutTall(list);
        assertEquals(nav.getString(R.string.Offer_No) + " : OF-0602",
                ((MyOffersListAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0)).txtOfferNo.getText().toString());
        // A number that matches no offer clears the count from the subtitle.
        type(nav, R.id.edtOfferNo, "0999");
        nav.findViewById(R.id.llSearch).performClick();
        waitUntil("the count to clear", () -> text(nav, R.id.txtActionBarSubTitle).isEmpty());

        nav.findViewById(R.id.llReset).performClick();
        waitUntil("all offers", () -> list.getAdapter().getItemCount() == 2);
        // After reset, searching 0601 finds the other offer. Its detail shows 2 stones, 1.67
        // carats, -27.96 and 3,654.7.
        type(nav, R.id.edtOfferNo, "0601");
        nav.findViewById(R.id.llSearch).performClick();
        waitUntil("the offer", () -> list.getAdapter().getItemCount() == 1);
        layoutTall(list);
        ((MyOffersListAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0)).imgDetail.performClick();

        MyOfferDetailActivity detail = next(nav, MyOfferDetailActivity.class);
        waitUntil("the offer's stones", () -> ((ListView) detail.findViewById(R.id.listofferDetail)).getAdapter() != null);
        assertEquals("#OF-0601", ((TextView) detail.findViewById(R.id.txtActionBarTitle)).getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.txtTotalPcs)).getText().toString());
        assertEquals("1.67", ((TextView) detail.findViewById(R.id.txtTotalCts)).getText().toString());
        assertEquals("-27.96", ((TextView) detail.findViewById(R.id.txtTotalDiscount)).getText().toString());
        assertEquals("3,654.7", ((TextView) detail.findViewById(R.id.txtTotalAmount)).getText().toString());
    }

    /** Result totals bar: a stone the server sends without a rap price is left out of every total. */
    @Test
    public void resultTotalsLeaveOutAStoneWithoutPrice() {
        synchronized (server.store()) {
            // NaN is how the store sends D1002 without a rap price.
            server.store().stone("D1002").RAPPRICE = Double.NaN;
        }
        NavigationActivity nav = results();
        // The totals cover only D1001 and D1018: 0.32 + 1.10 = 1.42 carats, and 261.12 + 800.80 =
        // 1,061.92.
        assertEquals("2", ((TextView) nav.findViewById(R.id.txtTotalPcs)).getText().toString());
        assertEquals("1.42", ((TextView) nav.findViewById(R.id.txtTotalCts)).getText().toString());
        assertEquals("1,061.92", ((TextView) nav.findViewById(R.id.txtTotalAmount)).getText().toString());
    }

    /** Purchase totals: a large order's amount stays exact to the cent; an empty order shows an INR user's rupee. */
    @Test
    public void purchaseTotalsStayExactAndAnEmptyOrderShowsTheRupee() {
        synchronized (server.store()) {
            // An INR user, with one line of the seed order now rated 1,234,567.89.
            server.store().user("101").CURCODE = "INR";
            server.store().orders.get(0).lines.get(1).ORDER_RATE = 1234567.89;
        }
        NavigationActivity nav = signIn();
        drawer(nav, nav.getString(R.string.My_Purchase));
        RecyclerView list = nav.findViewById(R.id.listMyPurchase);
        waitUntil("the purchases", () -> list.getVisibility() == View.VISIBLE);
        layoutTall(list);
        ((MyPurchaseAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0)).imgDetail.performClick();
        MyPurchaseDetailActivity detail = next(nav, MyPurchaseDetailActivity.class);
        waitUntil("the order's stones", () -> ((ListView) detail.findViewById(R.id.listMyPurchaseDetail)).getAdapter() != null);
        // The order's other line adds 851.00, so the total must show 1,234,567.89 + 851.00 =
        // 1,235,418.89 with the cents intact.
        assertEquals("1,235,418.89", ((TextView) detail.findViewById(R.id.txtTotalAmount)).getText().toString());

        synchronized (server.store()) {
            // Once every line is cleared, the same order's detail shows a zero amount followed by
            // the rupee sign.
            server.store().orders.get(0).lines.clear();
        }
        ((MyPurchaseAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0)).imgDetail.performClick();
        MyPurchaseDetailActivity empty = next(nav, MyPurchaseDetailActivity.class);
        TextView amount = empty.findViewById(R.id.txtTotalAmount);
        waitUntil("the empty totals", () -> amount.getText().length() > 0);
        assertEquals("0.00 ₹", amount.getText().toString());
    }

    /** Offer totals: an offer row the server sends without its amount is left out; an empty offer shows an INR user's rupee. */
    @Test
    public void offerTotalsLeaveOutARowWithoutAmountAndAnEmptyOfferShowsTheRupee() {
        synchronized (server.store()) {
            server.store().user("101").CURCODE = "INR";
            // Offer 0 loses the amount of its second line, and offer 1 loses all its lines.
            server.store().offers.get(0).lines.get(1).OFFER_AMOUNT = Double.NaN;
            server.store().offers.get(1).lines.clear();
        }
        NavigationActivity nav = signIn();
        drawer(nav, nav.getString(R.string.My_Offer));
        RecyclerView list = nav.findViewById(R.id.listMyOffer);
        waitUntil("the offers", () -> list.getVisibility() == View.VISIBLE);
        layoutTall(list);
        ((MyOffersListAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(1)).imgDetail.performClick();
        MyOfferDetailActivity detail = next(nav, MyOfferDetailActivity.class);
        waitUntil("the offer's stones", () -> ((ListView) detail.findViewById(R.id.listofferDetail)).getAdapter() != null);
        assertEquals("1", ((TextView) detail.findViewById(R.id.txtTotalPcs)).getText().toString());
        assertEquals("3,307.5", ((TextView) detail.findViewById(R.id.txtTotalAmount)).getText().toString());

        ((MyOffersListAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0)).imgDetail.performClick();
        MyOfferDetailActivity empty = next(nav, MyOfferDetailActivity.class);
        TextView amount = empty.findViewById(R.id.txtTotalAmount);
        waitUntil("the empty totals", () -> amount.getText().length() > 0);
        assertEquals("0.00 ₹", amount.getText().toString());
    }

    /** A reused row of a purchase, an offer or an offer's stone shows its own status, not the last row's colours or letter. */
    @Test
    public void reusedRowsShowTheirOwnStatus() {
        synchronized (server.store()) {
            // The added order copies the seed order's first line and is CANCELLED. It shows at
            // list position 0, while the seed order shows at position 1.
            Store.Order cancelled = new Store.Order();
            cancelled.ORDER_ID = "502";
            cancelled.ORDER_NO = "ORD-0502";
            cancelled.userId = "101";
            cancelled.ORDER_DATE = "01/16/2025";
            cancelled.STATUS = "CANCELLED";
            cancelled.NOTE = "";
            cancelled.lines.add(server.store().orders.get(0).lines.get(0));
            server.store().orders.add(cancelled);
            // The first stored offer, which shows at position 1, is rejected, and so is its second
            // stone.
            server.store().offers.get(0).status = "REJECTED";
            server.store().offers.get(0).lines.get(1).STONESTATUS = "REJECTED";
        }
        NavigationActivity nav = signIn();
        drawer(nav, nav.getString(R.string.My_Purchase));
        RecyclerView purchases = nav.findViewById(R.id.listMyPurchase);
        waitUntil("the purchases", () -> purchases.getVisibility() == View.VISIBLE && purchases.getAdapter().getItemCount() == 2);
        MyPurchaseAdapter orders = (MyPurchaseAdapter) purchases.getAdapter();
        // One holder is created and bound to position 1, then to position 0. The second bind must
        // replace the first's status text, text colour and strip colour with those of CANCELLED.
        MyPurchaseAdapter.MyViewHolder order = orders.createViewHolder(purchases, 0);
        orders.bindViewHolder(order, 1);
        orders.bindViewHolder(order, 0);
        assertEquals("CANCELLED", order.txtStatus.getText().toString());
        assertEquals(nav.getColor(R.color.C_323232), order.txtStatus.getCurrentTextColor());
        assertEquals(nav.getColor(R.color.C_2dc0c5), ((ColorDrawable) order.txtStatus1.getBackground()).getColor());

        drawer(nav, nav.getString(R.string.My_Offer));
        RecyclerView list = nav.findViewById(R.id.listMyOffer);
        waitUntil("the offers", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
        MyOffersListAdapter offers = (MyOffersListAdapter) list.getAdapter();
        // Offers are bound the other way round, 0 then 1, because position 1 is the rejected
        // offer.
        MyOffersListAdapter.MyViewHolder offer = offers.createViewHolder(list, 0);
        offers.bindViewHolder(offer, 0);
        offers.bindViewHolder(offer, 1);
        assertEquals("REJECTED", offer.txtStatus.getText().toString());
        assertEquals(nav.getColor(R.color.C_323232), offer.txtStatus.getCurrentTextColor());
        assertEquals(nav.getColor(R.color.C_2dc0c5), ((ColorDrawable) offer.txtStatus1.getBackground()).getColor());

        // The holder's detail button opens the offer the holder was last bound to.
        offer.imgDetail.performClick();
        MyOfferDetailActivity detail = next(nav, MyOfferDetailActivity.class);
        ListView stones = detail.findViewById(R.id.listofferDetail);
        waitUntil("the offer's stones", () -> stones.getAdapter() != null);
        // The view made for stone 0 is passed back as the convertView for stone 1. That row's
        // status must end up with empty text and no background.
        View row = stones.getAdapter().getView(0, null, stones);
        TextView status = stones.getAdapter().getView(1, row, stones).findViewById(R.id.txtStatus);
        assertEquals("", status.getText().toString());
        assertNull(status.getBackground());
    }

    @Test
    public void exportTheSelectedStonesAsPdfExcelAndMail() throws Exception {
        NavigationActivity nav = results();
        select(nav, 0, 1);
        // The PDF export of the selection opens WebViewActivity on a URL. Fetching that URL yields
        // a PDF whose text lists D1002 with its shape and carats.
        moreMenu(nav, "EXPORT_PDF");
        chooseStones(nav.getString(R.string.Selected_Stones));
        Intent pdf = started(nav, WebViewActivity.class.getName());
        byte[] bytes = fetch(pdf.getStringExtra("URL"));
        assertTrue(new String(bytes, StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        assertTrue(new String(bytes, StandardCharsets.ISO_8859_1).contains("D1002  ROUND  0.41 ct"));

        // Row 1 is tapped again and the Excel export of the selection is chosen. The sheet that
        // comes back names D1002 and not D1001.
        select(nav, 1);
        moreMenu(nav, "EXPORT_EXCEL");
        chooseStones(nav.getString(R.string.Selected_Stones));
        // Excel opens with an ACTION_VIEW intent on the file's URL, so no class is checked.
        Intent excel = started(nav, null);
        assertEquals(Intent.ACTION_VIEW, excel.getAction());
        String sheet = sheetOf(fetch(excel.getDataString()));
        assertTrue(sheet, sheet.contains("D1002") && !sheet.contains("D1001"));

        // Mailing all searched stones sends the subject typed into the dialog. The outbox's last
        // mail lists both ends of the results, D1001 and D1018.
        moreMenu(nav, "EMAIL_STONES");
        chooseStones(nav.getString(R.string.All_Searched_Stones));
        Dialog mail = dialogWith(R.id.edtSubject);
        ((TextView) mail.findViewById(R.id.edtEmail)).setText("friend@example.com");
        ((TextView) mail.findViewById(R.id.edtSubject)).setText("Stones for you");
        mail.findViewById(R.id.btnSubmit).performClick();
        waitUntil("the mail", () -> "The stone list was mailed to friend@example.com.".equals(lastToast()));
        synchronized (server.store()) {
            Store.Mail sent = server.store().outbox.get(server.store().outbox.size() - 1);
            assertEquals("Stones for you", sent.subject);
            assertTrue(sent.body, sent.body.contains("D1001") && sent.body.contains("D1018"));
        }
    }

    @Test
    public void buyFromTheStoneDetailPlacesTheOrderAndClosesTheDetail() {
        NavigationActivity nav = results();
        ListView list = nav.findViewById(R.id.listResult);
        // layoutTall makes a child for row 1, so its detail button can be tapped.
        layoutTall(list);
        list.getChildAt(1).findViewById(R.id.imgDetail).performClick();
        DiamondDetailActivity detail = next(nav, DiamondDetailActivity.class);
        waitUntil("the stone", () -> ((TextView) detail.findViewById(R.id.txtShapeStoneNo)).getText().toString().endsWith("D1002"));
        // Buy now in the detail skips the selection and goes straight to the comment dialog.
        detail.findViewById(R.id.llBuyNow).performClick();
        dialogWith(R.id.edtComment).findViewById(R.id.btnDone).performClick();

        Dialog success = dialogWith(R.id.txtSuccessMessage);
        synchronized (server.store()) {
            assertEquals("MKSO", server.store().stone("D1002").WEBSTATUS);
            assertTrue(text(success, R.id.txtSuccessMessage).startsWith("#" + server.store().orders.get(server.store().orders.size() - 1).ORDER_NO));
        }
        // After the order is placed, the detail finishes with RESULT_OK.
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void buyRefusesStonesNotForSale() {
        NavigationActivity nav = results();
        // Row 2 is D1018, which is busy, so Buy with it selected is refused in a dialog before any
        // summary appears.
        select(nav, 0, 2);
        footer(nav, nav.getString(R.string.Buy));
        Dialog refused = dialogWith(android.R.id.message);
        assertEquals("Stone(D1018)Not available for Order.", text(refused, android.R.id.message));
        refused.dismiss();

        // Tapping row 2 again leaves only D1001 selected. Marking D1001 MKSO in the store behind
        // the app makes the server refuse at Done, and the store keeps only its one seed order.
        select(nav, 2);
        synchronized (server.store()) {
            server.store().stone("D1001").WEBSTATUS = "MKSO";
        }
        footer(nav, nav.getString(R.string.Buy));
        dialogWith(R.id.edtComment).findViewById(R.id.btnDone).performClick();
        waitUntil("the refusal", () -> "Stone(s) D1001 are not available for order.".equals(lastToast()));
        synchronized (server.store()) {
            assertEquals(1, server.store().orders.size());
        }
    }

    @Test
    public void offerChecksTheFieldsAndTheLimits() {
        NavigationActivity nav = results();
        select(nav, 0);
        moreMenu(nav, "SAVE_OFFER");
        OfferActivity offer = next(nav, OfferActivity.class);
        RecyclerView rows = offer.findViewById(R.id.recyclerView);
        waitUntil("the offer row", () -> rows.getAdapter() != null);
        layoutTall(rows);
        OfferActivity.OfferAdapter.MyViewHolder row = (OfferActivity.OfferAdapter.MyViewHolder) rows.findViewHolderForAdapterPosition(0);

        // The checks run in order: with no date the rate is not checked yet.
        offer.findViewById(R.id.btnMakeOffer).performClick();
        assertEquals(offer.getString(R.string.Msg_Txt_Offer_Date), lastToast());
        row.edtValidTillDate.performClick();
        Calendar today = Calendar.getInstance();
        // Today is accepted as a valid-till date, so the next tap reaches the rate check.
        pickDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        offer.findViewById(R.id.btnMakeOffer).performClick();
        assertEquals(offer.getString(R.string.Msg_Txt_Offer_Rate), lastToast());

        // D1001: 816.00 a carat at -32 %; an offer may be at most 5 % below.
        for (String[] c : new String[][]{{"820", "less than 816.00"}, {"770", "greater than 775.20"}}) {
            // 820 is above D1001's 816.00, and 770 is below its floor of 816 × 0.95 = 775.20. Each
            // value is toasted with the bound it breaks.
            row.edtOfferPricePerCts.setText(c[0]);
            row.edtOfferPricePerCts.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals("Please Enter OFFER $/CTS " + c[1], lastToast());
        }
        // The same bounds as discounts: 816 is −32.00 % of 1,200, and 775.20 / 1,200 − 1 = −35.40
        // %. So −30 and −36 fall outside on either side.
        for (String[] c : new String[][]{{"-30", "greater than -32.00"}, {"-36", "less than -35.40"}}) {
            row.edtOfferDiscPer.setText(c[0]);
            row.edtOfferDiscPer.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals("Please Enter DISC % " + c[1], lastToast());
        }
        // A lone minus sign is not a number: nothing is worked out from it.
        row.edtOfferPricePerCts.setText("-");
        row.edtOfferPricePerCts.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // No amount is filled in and the activity stays open.
        assertEquals("", row.edtOfferAmount.getText().toString());
        assertTrue(!offer.isFinishing());
    }

    @Test
    public void mailChecksTheAddressAndSubject() {
        NavigationActivity nav = results();
        moreMenu(nav, "EMAIL_STONES");
        chooseStones(nav.getString(R.string.Selected_Stones));
        // With nothing selected, choosing selected stones for mail stops at a toast and opens no
        // dialog.
        assertEquals(nav.getString(R.string.Msg_Raw_Download_Pdf), lastToast());

        select(nav, 0);
        moreMenu(nav, "EMAIL_STONES");
        chooseStones(nav.getString(R.string.Selected_Stones));
        Dialog mail = dialogWith(R.id.edtSubject);
        // Each case gives the address, the subject and the toast expected: both fields empty, an
        // address with no dot after the @, and a subject of only a space.
        for (String[] c : new String[][]{{"", "", nav.getString(R.string.Msg_Txt_Email)},
                {"friend@example", "Stones", nav.getString(R.string.Msg_Txt_Email_Valid)},
                {"friend@example.com", " ", nav.getString(R.string.Msg_Txt_Subject)}}) {
            ((TextView) mail.findViewById(R.id.edtEmail)).setText(c[0]);
            ((TextView) mail.findViewById(R.id.edtSubject)).setText(c[1]);
            mail.findViewById(R.id.btnSubmit).performClick();
            assertEquals(c[2], lastToast());
        }
        // A failed check keeps the dialog open and sends no mail.
        assertTrue(mail.isShowing());
        synchronized (server.store()) {
            assertTrue(server.store().outbox.isEmpty());
        }
    }

    @Test
    public void purchaseDateRangeNeedsBothDates() {
        NavigationActivity nav = signIn();
        drawer(nav, nav.getString(R.string.My_Purchase));
        waitUntil("the purchases", () -> nav.findViewById(R.id.listMyPurchase).getVisibility() == View.VISIBLE);
        // Opening To before From is set only toasts that From is needed.
        nav.findViewById(R.id.edtOrderDateTo).performClick();
        assertEquals(nav.getString(R.string.Msg_Edt_OrderDateFrom), lastToast());

        nav.findViewById(R.id.edtOrderDateFrom).performClick();
        pickDate(2025, 1, 1);
        nav.findViewById(R.id.edtOrderDateTo).performClick();
        // The To picker is closed with its neutral button, which leaves To empty, so the search
        // then asks for it.
        DatePickerDialog to = (DatePickerDialog) ShadowDialog.getLatestDialog();
        to.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        nav.findViewById(R.id.llSearch).performClick();
        assertEquals(nav.getString(R.string.Msg_Edt_OrderDateTo), lastToast());
    }

    // ---- helpers ----

    /** Signs in, searches for D1001, D1002 and D1018 (busy) and returns the result screen. */
    private NavigationActivity results() {
        return results("D1001,D1002,D1018");
    }

    /** Signs in, searches for those stone numbers and returns the result screen. */
    private NavigationActivity results(String stoneNos) {
        // Opens Single Stone Search from the drawer and types the comma-separated numbers into the
        // packet field. Searching opens the results in a new NavigationActivity.
        NavigationActivity home = signIn();
        drawer(home, home.getString(R.string.Single_Stone_Search));
        waitUntil("the search form", () -> home.findViewById(R.id.edtPacketNo) != null);
        type(home, R.id.edtPacketNo, stoneNos);
        home.findViewById(R.id.loutBtnSearch).performClick();
        NavigationActivity nav = next(home, NavigationActivity.class);
        ListView list = nav.findViewById(R.id.listResult);
        // a layout pass pages in the rest when the server sends fewer rows a page
        waitUntil("result rows", () -> {
            if (list.getAdapter() != null) {
                layoutTall(list);
            }
            // The expected count is the number of comma-separated numbers given. If the server
            // leaves one out, the wait never succeeds.
            return list.getAdapter() != null && list.getAdapter().getCount() == stoneNos.split(",").length;
        });
        return nav;
    }

    /** Taps the drawer row with that title and waits for its screen. */
    private void drawer(NavigationActivity nav, String title) {
        // The fragment is captured before any tap so the wait can see it change. layoutTall gives
        // every position a holder; a title that matches no row leaves the wait to fail.
        Fragment before = frame(nav);
        RecyclerView list = nav.findViewById(R.id.listNavigation);
        layoutTall(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            NavigationAdapter.MyViewHolder row = (NavigationAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(i);
            if (row.txtTitle.getText().toString().equals(title)) {
                row.loutNavRaw.performClick();
            }
        }
        waitUntil(title, () -> frame(nav) != before);
    }

    /** Taps the result rows at those positions. */
    private void select(NavigationActivity nav, int... positions) {
        // Each tap toggles that row's selection, so tapping a selected row again removes it, as
        // buyRefusesStonesNotForSale relies on.
        ListView list = nav.findViewById(R.id.listResult);
        layoutTall(list);
        for (int p : positions) {
            list.getChildAt(p).findViewById(R.id.loutResult).performClick();
        }
    }

    /** Opens the result screen's more menu and taps the item with that key. */
    private void moreMenu(NavigationActivity nav, String key) {
        // The menu items carry their keys as view tags, so the item is found by tag inside the
        // dialog's item layout.
        nav.getSupportActionBar().getCustomView().findViewById(R.id.imgMenu).performClick();
        Dialog menu = dialogWith(R.id.loutMoreMenuData);
        menu.findViewById(R.id.loutMoreMenuData).findViewWithTag(key).performClick();
    }

    /** Picks the item of the all / selected stones list that the exports show first. */
    private void chooseStones(String item) {
        // Waits for the list dialog to be built, then clicks every item whose text matches, using
        // the position as both the index and the id.
        waitUntil("the stones list", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(item)) {
                items.performItemClick(null, i, i);
            }
        }
    }

    /** Waits for the next activity `from` starts and checks its class (null: any). */
    private Intent started(Activity from, String className) {
        // Takes the next activity started from that screen.
        Intent started = started(from);
        if (className != null) {
            assertEquals(className, started.getComponent().getClassName());
        }
        return started;
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole body at the URL the app was given.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The worksheet XML of an .xlsx file. */
    private static String sheetOf(byte[] xlsx) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(xlsx))) {
            // Returns the first worksheet's XML, or an empty string when the archive has no such
            // entry.
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("xl/worksheets/sheet1.xml")) {
                    return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    /** Taps the footer button with that title. */
    private void footer(NavigationActivity nav, String title) {
        // layoutTall gives every footer item a holder. Every item whose text matches is tapped.
        RecyclerView list = nav.findViewById(R.id.listFooter);
        layoutTall(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            FooterMenuAdapter.MyViewHolder b = (FooterMenuAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(i);
            if (b.txtFooterMenuTxt.getText().toString().equals(title)) {
                b.loutFooterMenuRaw.performClick();
            }
        }
    }

    /** Sets the date picker that is showing to that day (month 1-12) and taps Ok. */
    private void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0, hence month − 1. Idling the main looper runs the work the
        // Ok click posts.
        picker.getDatePicker().updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to that row and lays it out 100 px high. */
    private static void scrollShort(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Only 100 px of height means roughly one row is laid out after each scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
    }

    /** A measure and layout pass at 1080 x 5000: taller than AppTest.layout, so that long lists make every row. */
    private static void layoutTall(View v) {
        // 5000 px is tall enough for every row these lists hold to get a child and a holder.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 5000);
    }

    /** Waits for a showing dialog that holds the view with that id. */
    private Dialog dialogWith(int id) {
        // The one-slot array carries the result out of the lambda. When several showing dialogs
        // hold the view, the last one in shown order wins.
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with " + id, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Dialog d, int id) {
        // Assumes the view with that id is a TextView.
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
