/*
 * Builds and immediately shows a full-width, bottom-anchored menu dialog whose entries depend on
 * the screen that opens it. The constructor takes the entries for the given navigation type from
 * getMoreMenuArrList, inflates one button row per entry into the list container, and wires a
 * Cancel button. Tapping an entry dismisses the dialog and then hands the matching MoreMenuType to
 * the listener, while Cancel only dismisses. All building happens in the constructor, so creating
 * the object is what opens the menu.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selnemex.kumarjewels.Global.Element_All.E_FooterMenu;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.List;

public class PVMoreMenuDialog {

    private Activity activity;
    private Enum_Kumar.NavigationType navigationType;
    /**
     * Created in the constructor and captured by the click listeners so that they can dismiss it.
     */
    private Dialog dialog;

    /**
     * Receives the chosen action after the dialog has been dismissed.
     */
    public interface OnMoreMenuItemClickInterface {
        void onMenuItemClick(Enum_Kumar.MoreMenuType moreMenuType);
    }

    private OnMoreMenuItemClickInterface onMoreMenuItemClickInterface;

    /**
     * navigationType must be non-null, because getMoreMenuArrList switches on it and a switch on a
     * null enum throws NullPointerException. The listener is called without a null check, so it
     * must be set whenever entries exist.
     */
    public PVMoreMenuDialog(final Activity activity, Enum_Kumar.NavigationType navigationType, OnMoreMenuItemClickInterface onMoreMenuItemClickInterface) {
        this.activity = activity;
        this.navigationType = navigationType;
        this.onMoreMenuItemClickInterface = onMoreMenuItemClickInterface;

        final List<E_FooterMenu> arrList = getMoreMenuArrList();

        if (arrList.size() == 0 && dialog != null)
            return;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the white rounded shapes drawn by PVViewCorner show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_moremenu);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Full width and content height, together with bottom gravity, lay the dialog out as a
        // sheet along the bottom edge, with the animation style applied to its window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        final LinearLayout loutMoreMenuData = (LinearLayout) dialog.findViewById(R.id.loutMoreMenuData);
        final Button btnCancel=dialog.findViewById(R.id.btnCancel);

        if (loutMoreMenuData != null) {
            // Clears any rows already in the container so that only the entries from the list
            // appear.
            loutMoreMenuData.removeAllViews();
        }

        // White fill with an 8dp radius on all four corners. Cancel gets the same treatment below.
        new PVViewCorner().setCorner(loutMoreMenuData, activity.getResources().getColor(R.color.White),
                activity.getResources().getDimensionPixelSize(R.dimen.DP_8dp), PVViewCorner.CornerTypeEnum.C_ALL);

        for (int i = 0; i < arrList.size(); i++) {
            final E_FooterMenu E = arrList.get(i);
            View view = LayoutInflater.from(activity).inflate(R.layout.raw_moremenu, null);
            final Button btnMoreMenuRaw = view.findViewById(R.id.btnMoreMenuRaw);
            View view_MoreMenu = view.findViewById(R.id.viewMoreMenu);

            btnMoreMenuRaw.setText(E.getTITLE());
            // The tag carries the entry's footer-menu id, which valueOf turns into a MoreMenuType.
            // Each id must therefore spell a constant of that enum exactly, or the click throws
            // IllegalArgumentException.
            btnMoreMenuRaw.setTag(E.getFOOTERMENUID());
            // Divider under every row except the last: with six entries, rows 0 to 4 show it and
            // row 5 hides it.
            view_MoreMenu.setVisibility((i == arrList.size() - 1) ? View.GONE : View.VISIBLE);

            btnMoreMenuRaw.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Dismissed before the callback, so the menu closes whatever the listener
                    // does.
                    dialog.dismiss();

                    onMoreMenuItemClickInterface.onMenuItemClick(Enum_Kumar.MoreMenuType.valueOf(btnMoreMenuRaw.getTag().toString()));
                }
            });

            loutMoreMenuData.addView(view);
        }

        new PVViewCorner().setCorner(btnCancel, activity.getResources().getColor(R.color.White),
                activity.getResources().getDimensionPixelSize(R.dimen.DP_8dp), PVViewCorner.CornerTypeEnum.C_ALL);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * MY_BASKET, MY_WATCHLIST, RESULT_WHITE, RESULT_FANCY and MENU_VIEWED each get the same six
     * actions. NEW_ARRIVAL gets five, without Save_Offer. Any other navigation type gets an empty
     * list, so the dialog shows only Cancel.
     */
    private List<E_FooterMenu> getMoreMenuArrList() {
        List<E_FooterMenu> arrList = new ArrayList<>();

        // List order is display order, since the constructor adds one row per entry in sequence.
        switch (navigationType) {
            case MY_BASKET:
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Email_Stones), "", "EMAIL_STONES"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Create_Excel), "", "EXPORT_PDF"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Download_Excel), "", "EXPORT_EXCEL"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Save_Offer), "", "SAVE_OFFER"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Compare_Stones), "", "COMPARE_STONES"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Clear_Selection), "", "CLEAR_SELECTION"));
                break;
            case MY_WATCHLIST:
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Email_Stones), "", "EMAIL_STONES"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Create_Excel), "", "EXPORT_PDF"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Download_Excel), "", "EXPORT_EXCEL"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Save_Offer), "", "SAVE_OFFER"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Compare_Stones), "", "COMPARE_STONES"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Clear_Selection), "", "CLEAR_SELECTION"));
                break;
            case RESULT_WHITE:
            case RESULT_FANCY:
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Email_Stones), "", "EMAIL_STONES"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Create_Excel), "", "EXPORT_PDF"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Download_Excel), "", "EXPORT_EXCEL"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Save_Offer), "", "SAVE_OFFER"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Compare_Stones), "", "COMPARE_STONES"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Clear_Selection), "", "CLEAR_SELECTION"));
                break;
            case NEW_ARRIVAL:
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Email_Stones), "", "EMAIL_STONES"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Create_Excel), "", "EXPORT_PDF"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Download_Excel), "", "EXPORT_EXCEL"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Compare_Stones), "", "COMPARE_STONES"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Clear_Selection), "", "CLEAR_SELECTION"));
                break;
            case MENU_VIEWED:
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Email_Stones), "", "EMAIL_STONES"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Create_Excel), "", "EXPORT_PDF"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Download_Excel), "", "EXPORT_EXCEL"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Save_Offer), "", "SAVE_OFFER"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Compare_Stones), "", "COMPARE_STONES"));
                arrList.add(new E_FooterMenu(activity.getResources().getString(R.string.Clear_Selection), "", "CLEAR_SELECTION"));
                break;
        }

        return arrList;
    }
}
