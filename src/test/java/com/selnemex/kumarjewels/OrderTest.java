package com.selnemex.kumarjewels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Adapter.FooterMenuAdapter;
import com.selnemex.kumarjewels.Adapter.NavigationAdapter;
import com.selnemex.kumarjewels.Fragment.DiamondResultFragment;
import com.selnemex.kumarjewels.Fragment.MyPurchaseFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/** J23-J28: the summary, buying, purchases, offers and exports, from the result screens on. */
public class OrderTest extends AppTest {

    @Test
    public void summaryShowsTotalsOfTheSelectedStones() {
        NavigationActivity nav = results();
        nav.findViewById(R.id.loutSummaryCalc).performClick();
        assertEquals("Please select a stone", lastToast());

        select(nav, 0, 1);
        nav.findViewById(R.id.loutSummaryCalc).performClick();
        Dialog summary = dialogWith(R.id.txtFinalAmount);
        assertEquals("2", text(summary, R.id.txtPcsValue));
        assertEquals("0.73", text(summary, R.id.txtCtsValue));
        assertEquals(View.GONE, summary.findViewById(R.id.btnDone).getVisibility());
    }

    // ---- helpers ----

    /** Signs in and opens a result screen with stones on it. */
    private NavigationActivity results() {
        synchronized (server.store()) {
            Store.User u = server.store().user("101");
            u.cart.put("1", Store.today());
            u.cart.put("2", Store.today());
            u.cart.put("18", Store.today());
        }
        NavigationActivity nav = signIn();
        drawer(nav, nav.getString(R.string.My_Basket));
        ListView list = nav.findViewById(R.id.listResult);
        waitUntil("result rows", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return nav;
    }

    /** Taps the drawer row with that title and waits for its screen. */
    private Fragment drawer(NavigationActivity nav, String title) {
        Fragment before = nav.getFragmentManager().findFragmentById(R.id.loutFrame);
        RecyclerView list = nav.findViewById(R.id.listNavigation);
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            NavigationAdapter.MyViewHolder row = (NavigationAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(i);
            if (row.txtTitle.getText().toString().equals(title)) {
                row.loutNavRaw.performClick();
            }
        }
        waitUntil(title, () -> nav.getFragmentManager().findFragmentById(R.id.loutFrame) != before);
        return nav.getFragmentManager().findFragmentById(R.id.loutFrame);
    }

    /** Taps the result rows at those positions. */
    private void select(NavigationActivity nav, int... positions) {
        ListView list = nav.findViewById(R.id.listResult);
        for (int p : positions) {
            list.getChildAt(p).findViewById(R.id.loutResult).performClick();
        }
    }

    /** Taps the footer button with that title. */
    private void footer(NavigationActivity nav, String title) {
        RecyclerView list = nav.findViewById(R.id.listFooter);
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            FooterMenuAdapter.MyViewHolder b = (FooterMenuAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(i);
            if (b.txtFooterMenuTxt.getText().toString().equals(title)) {
                b.loutFooterMenuRaw.performClick();
            }
        }
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 5000);
    }

    /** Waits for a showing dialog that holds the view with that id. */
    private Dialog dialogWith(int id) {
        waitUntil("a dialog with " + id, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
