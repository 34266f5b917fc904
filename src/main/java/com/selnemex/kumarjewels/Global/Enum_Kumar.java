/*
 * Groups the enum types the app passes between screens and menus, for example as bundle values and
 * callback arguments. Two of them, NavigationType and AddRemoveType, can also turn a stored name
 * back into a constant, and they fall back to a fixed default when the name does not match.
 */
package com.selnemex.kumarjewels.Global;

public class Enum_Kumar {

    public enum ShareType {
        IMAGE,
        VIDEO_1,
        VIDEO_2,
        CERTIFICATE
    }

    /**
     * Holds the same four names as ShareType but is a separate type, so a value of one cannot be
     * passed where the other is expected.
     */
    public enum DiamondDetail {
        IMAGE,
        VIDEO_1,
        VIDEO_2,
        CERTIFICATE
    }

    public enum ExportType {
        EXPORT_PDF,
        EXPORT_PDF_DETAIL,
        EXPORT_EXCEL,
        EXPORT_EXCEL_BID,
        EXPORT_EXCEL_PREBID,
        EXPORT_EXCEL_MYBID,
        EXPORT_EMAIL,
        EXPORT_EMAIL_DETAIL
    }

    public enum MoreMenuType {
        SAVED_SEARCH,
        MY_DEMAND,
        EMAIL_STONES,
        ADD_TO_WISHLIST,
        EXPORT_EXCEL,
        MENU_UPDATE_SEARCH,
        NEW_SEARCH,
        SAVE_OFFER,
        COMPARE_STONES,
        SAVE_TO_EXCEL,
        MODIFY_SEARCH,
        CLEAR_SELECTION,
        UPDATE_SEARCH,
        MENU_SEARCH,
        EXPORT_PDF,
        CREATE_EXCEL
    }

    /**
     * The constant names are exactly what getStringToNavigationType accepts, so renaming a
     * constant changes which stored strings still resolve.
     */
    public enum NavigationType {
        MENU_VIEWED,
        CERTIFIED_STOCK_RESULT,
        MY_OFFER_DETAIL,
        BID_SEARCH,
        BID_RESULT,
        PRE_BID_SEARCH,
        PRE_BID_RESULT,
        HOME,
        SINGLE_STONE_SEARCH,
        SEARCH,
        SEARCH_ROUND,
        SEARCH_FANCY_SHAPE,
        NOTIFICATION,
        SEARCH_FANCY_COLOR,
        PARCEL_SEARCH,
        NEW_ARRIVAL,
        MY_BASKET,
        MY_BASKET_DETAIL,
        MY_WATCHLIST,
        MY_WATCHLIST_DETAIL,
        MY_OFFER,
        MY_PURCHASE,
        BID,
        PRE_BID,
        MY_BID,
        REVISED_PRICE,
        MY_DEMAND,
        RESULT_WHITE,
        RESULT_FANCY,
        RESULT_SMARTSEARCH,
        CHANGE_PASSWORD,
        LOGOUT,
        SAVED_SEARCH,
        RECENT_SEARCH,
        SAVED_UPDATE_SEARCH,
        RECENT_UPDATE_SEARCH,
        MY_PURCHASE_DETAIL,
        MY_CART,
        WATCHLIST,
        PLACE_ORDER;

        /**
         * Turns a constant's exact name back into a NavigationType. valueOf is case-sensitive and
         * throws for an unknown name or for null. Both are caught and logged, so "HOME", "home"
         * and null all yield HOME, though only the first by matching.
         */
        public static NavigationType getStringToNavigationType(String type) {
            try {
                return NavigationType.valueOf(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return HOME;
        }
    }

    public enum NavigationBtnType {
        NAV_SLIDER,
        NAV_BACK,
        NAV_BLANK
    }

    public enum AddRemoveType {
        MODIFY_SEARCH,
        COMPARE_STONE,
        ADD_CART,
        ADD_BASKET,
        ADD_WATCHLIST,
        REMOVE_BASKET,
        REMOVECART,
        REMOVE_WATCHLIST,
        PLACE_ORDER,
        PLACE_ORDER_DETAIL,
        SHARE,
        SUMMARY,
        VIEW_REQUEST,
        MAIL_EXCEL,
        BUY,
        EXPORT_EXCEL,
        MY_BID,
        SEND_BID,
        CLEAR_SELECTION;

        /**
         * Same lookup for AddRemoveType, with MODIFY_SEARCH as the fallback: "SHARE" gives SHARE,
         * while "Share" or null give MODIFY_SEARCH after a logged stack trace.
         */
        public static AddRemoveType getStringToAddRemoveType(String type) {
            try {
                return AddRemoveType.valueOf(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return MODIFY_SEARCH;
        }
    }

    public enum ExType {
        THREE_EX,
        TWO_EX,
        THREE_VG,
        NO_BGM

    }

    public enum CounterType {
        WHITE,
        FANCYSHAPE,
        MYCART,
        MYOFFER,
        MYWATCHLIST,
        SAVEDSEARCH,
        REVISED,
        MYDEMAND,
        PREBID,
        BID,
        NEWARRIVAL,
        MYPURCHASE,
        MYBID
    }


}
