package com.selnemex.kumarjewels.Activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Adapter.NavigationAdapter;
import com.selnemex.kumarjewels.Global.Element_All.E_Navigation;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.ExitStrategy;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.GoToFragment;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in shell: a toolbar whose custom view each fragment sets, the fragment container
 * R.id.loutFrame and the navigation drawer. The screen comes from the "NavigationType" extra and
 * the fragments' drawer or back button from the "NavigationBtnType" extra.
 */
public class NavigationActivity extends BaseActivity {

    /**
     * Read by GoToFragment when it builds a fragment's arguments. Static, so every instance sets
     * it again from its own extra when it comes back to the front.
     */
    public static Enum_Kumar.NavigationBtnType navigationBtnType;

    /**
     * Same value as HomeFragment.MAKE_CALL_PERMISSION_REQUEST_CODE: the call permission asked for
     * on the dashboard answers here and is passed on to the fragment.
     */
    private static final int MAKE_CALL_PERMISSION_REQUEST_CODE = 10002;

    private GlobalClass globalClass = new GlobalClass();
    private Kumar_Application loginSavedData;
    private DrawerLayout drawerLayout;
    private RecyclerView listNavigation;
    private LinearLayout loutNavProfile;
    private TextView txtNavUserName;
    private List<E_Navigation> arrNavigationList = new ArrayList<>();

    private void ActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The fragments put their own title in the custom view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        loginSavedData = (Kumar_Application) getActivity().getApplication();
        // Set before the first fragment is built, because GoToFragment passes it on.
        navigationBtnType = (Enum_Kumar.NavigationBtnType) getIntent().getSerializableExtra("NavigationBtnType");
        ActionBar();
        findViewById();
        setNavigationData();

        Enum_Kumar.NavigationType navigationType = (Enum_Kumar.NavigationType) getIntent().getSerializableExtra("NavigationType");
        // A tapped push goes through the splash and login screens, and login opens HOME: that
        // instance routes to the push's screen instead, and notificationMoveToPage finishes it.
        // The flag is cleared first, so the screen it opens does not route again.
        if (GlobalClass.isNotification && navigationType == Enum_Kumar.NavigationType.HOME) {
            GlobalClass.isNotification = false;
            globalClass.notificationMoveToPage(getActivity(), GlobalClass.strScreenType, GlobalClass.strNotification_ID, loginSavedData);
        } else {
            new GoToFragment().goFragment(getActivity(), navigationType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationBtnType = (Enum_Kumar.NavigationBtnType) getIntent().getSerializableExtra("NavigationBtnType");
        // Refreshed here so a name changed in EditProfileActivity shows on return.
        txtNavUserName.setText(loginSavedData.getFIRSTNAME());
    }

    private void findViewById() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        listNavigation = (RecyclerView) findViewById(R.id.listNavigation);
        loutNavProfile = (LinearLayout) findViewById(R.id.loutNavProfile);
        txtNavUserName = (TextView) findViewById(R.id.txtNavUserName);
        listNavigation.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * The drawer rows in display order. RawId is the NavigationType name the adapter hands to
     * GoToFragment; the profile header above the list opens EditProfileActivity. The pre-bid and
     * bid sales are not rows, since the adapter opens every row with GoToFragment: they go through
     * the terms screen from their dashboard tiles.
     */
    private void setNavigationData() {
        arrNavigationList = new ArrayList<>();
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.Dashboard), "HOME", ""));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.Single_Stone_Search), "SINGLE_STONE_SEARCH", String.valueOf(R.drawable.ic_search)));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.New_Arrival), "NEW_ARRIVAL", String.valueOf(R.drawable.ic_new_arrival)));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.My_Bid), "MY_BID", String.valueOf(R.drawable.icn_bid)));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.My_Basket), "MY_BASKET", String.valueOf(R.drawable.ic_my_basket)));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.My_Watchlist), "MY_WATCHLIST", String.valueOf(R.drawable.ic_nav_watchlist)));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.My_Offer), "MY_OFFER", String.valueOf(R.drawable.ic_my_offer)));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.My_Purchase), "MY_PURCHASE", String.valueOf(R.drawable.ic_buy)));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.Revised_Price), "REVISED_PRICE", String.valueOf(R.drawable.ic_my_demand)));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.My_Demand), "MY_DEMAND", String.valueOf(R.drawable.ic_my_demand)));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.Recent_Search), "RECENT_SEARCH", String.valueOf(R.drawable.ic_search)));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.notification), "NOTIFICATION", ""));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.change_password), "CHANGE_PASSWORD", ""));
        arrNavigationList.add(new E_Navigation(getResources().getString(R.string.Logout), "LOGOUT", ""));

        listNavigation.setAdapter(new NavigationAdapter(getActivity(), arrNavigationList, new Interface_Kumar.OnNavigationOrFooterClickInterface() {
            @Override
            public void onNavOrFooterClick(Enum_Kumar.NavigationType navigationType) {

            }
        }));

        loutNavProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 (search updated) and 103 (stone detail) are started from adapters and dialogs with
        // this activity, so their results land here and belong to the fragment on screen.
        if (requestCode == 102 || requestCode == 103) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.loutFrame);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MAKE_CALL_PERMISSION_REQUEST_CODE) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.loutFrame);
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * An open drawer closes first, at once rather than sliding, so it reads as closed as soon as
     * Back returns. A NAV_BACK screen (read from this instance's own extra, since the static field
     * follows whichever instance resumed last), or any screen opened above another one, closes;
     * the first screen of the task asks for a second Back within the exit window.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, false);
        } else if (getIntent().getSerializableExtra("NavigationBtnType") == Enum_Kumar.NavigationBtnType.NAV_BACK || !isTaskRoot()) {
            super.onBackPressed();
        } else if (ExitStrategy.canExit()) {
            ExitStrategy.shutDown();
            finish();
        } else {
            ExitStrategy.startExitDelay(3500);
            globalClass.toastView(getActivity(), "Press back again to exit");
        }
    }
}
