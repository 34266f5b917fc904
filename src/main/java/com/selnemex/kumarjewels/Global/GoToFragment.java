/*
 * Turns a NavigationType into a screen change inside the activity passed in. A switch picks the
 * fragment, and most cases attach a Bundle holding the type and the current NavigationBtnType. The
 * fragment then replaces whatever is in R.id.loutFrame, and the navigation drawer is closed.
 * LOGOUT shows a confirmation dialog instead, whose Yes button clears stored login data and
 * restarts at LoginActivity in a new task. confirmLogout reads the activity field that goFragment
 * stores, so it relies on goFragment having run first on the same instance.
 */
package com.selnemex.kumarjewels.Global;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selnemex.kumarjewels.Activity.LoginActivity;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Fragment.ChangePasswordFragment;
import com.selnemex.kumarjewels.Fragment.DiamondResultFragment;
import com.selnemex.kumarjewels.Fragment.DiamondSearchFragment;
import com.selnemex.kumarjewels.Fragment.HomeFragment;
import com.selnemex.kumarjewels.Fragment.MyOfferFragment;
import com.selnemex.kumarjewels.Fragment.MyPurchaseFragment;
import com.selnemex.kumarjewels.Fragment.Notification_Fragment;
import com.selnemex.kumarjewels.Fragment.SavedSearchFragment;
import com.selnemex.kumarjewels.Global.Enum_Kumar.NavigationType;
import com.selnemex.kumarjewels.R;

public class GoToFragment {
    /**
     * Used only by the logout confirmation to clear saved credentials.
     */
    GlobalClass globalClass = new GlobalClass();
    Activity activity;

    public void goFragment(Activity activity, NavigationType navigationType) {

        this.activity = activity;

        Log.e("Navigation ", navigationType + "");

        Fragment fragment = null;
        Bundle bundle = null;

        // A null navigationType throws NullPointerException here, because switching on an enum
        // calls ordinal().
        switch (navigationType) {

            case HOME:
                fragment = new HomeFragment();
                break;

            case BID_SEARCH:
            case PRE_BID_SEARCH:
            case SINGLE_STONE_SEARCH:
            case SAVED_UPDATE_SEARCH:
            case RECENT_UPDATE_SEARCH:
                fragment = new DiamondSearchFragment();
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                // The button type is read from NavigationActivity's static field at the moment of
                // navigation, so it must be set before goFragment is called if the new fragment is
                // to receive it.
                bundle.putSerializable("NavigationBtnType", NavigationActivity.navigationBtnType);
                // Saved and recent data is kept only for SAVED_UPDATE_SEARCH and
                // RECENT_UPDATE_SEARCH. The other three search types start from an empty map.
                if (!(navigationType == NavigationType.SAVED_UPDATE_SEARCH || navigationType == NavigationType.RECENT_UPDATE_SEARCH)) {
                    GlobalClass.mapSavedRecentData.clear();
                }
                break;

            case MY_OFFER:
                fragment = new MyOfferFragment();
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                bundle.putSerializable("NavigationBtnType", NavigationActivity.navigationBtnType);
                break;

            case PRE_BID_RESULT:
            case BID_RESULT:
            case MY_BID:
            case PRE_BID:
            case REVISED_PRICE:
            case NEW_ARRIVAL:
            case MY_WATCHLIST:
            case MY_BASKET:
            case RESULT_SMARTSEARCH:
            case RESULT_FANCY:
            case RESULT_WHITE:
                fragment = new DiamondResultFragment();
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                bundle.putSerializable("NavigationBtnType", NavigationActivity.navigationBtnType);
                break;

            case MY_PURCHASE:
                fragment = new MyPurchaseFragment();
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                bundle.putSerializable("NavigationBtnType", NavigationActivity.navigationBtnType);
                break;

            // Unlike the other result screens, this bundle carries no NavigationBtnType.
            case MY_DEMAND:
            case RECENT_SEARCH:
                fragment = new SavedSearchFragment();
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                break;

            case CHANGE_PASSWORD:
                fragment = new ChangePasswordFragment();
                break;
            case NOTIFICATION:
                fragment = new Notification_Fragment();
                break;
            case LOGOUT:
                confirmLogout();
                break;
        }

        // Every case that builds a bundle also builds a fragment, so setArguments never sees a
        // null fragment.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // LOGOUT and any type without a case, such as MY_CART, leave fragment null, so the current
        // screen stays as it is.
        if (fragment != null) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            // The fragment is replaced without addToBackStack, so Back does not return to the
            // previous fragment. commit schedules the change rather than running it at once.
            fragmentManager.beginTransaction().replace(R.id.loutFrame, fragment).commit();
        }

        // The drawer is closed on every call, including LOGOUT and unmatched types. Layouts
        // without drawer_layout are skipped.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        if(drawer!=null)
            drawer.closeDrawer(Gravity.START);
    }


    public void confirmLogout() {
        // setCancelable(false) means only the Yes or No button closes the dialog.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage(activity.getString(R.string.Msg_Que_Logout))
                .setPositiveButton(activity.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        globalClass.clearLoginCredetials(activity);
                        Intent logIntent = new Intent(activity, LoginActivity.class);
                        // These flags clear the existing task, so Back from the login screen
                        // cannot return to the activities that were open before.
                        logIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(logIntent);
                        activity.finish();
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

}
