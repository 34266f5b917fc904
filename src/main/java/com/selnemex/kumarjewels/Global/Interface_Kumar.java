/*
 * Groups the callback interfaces that one part of the app implements so another can report events
 * back to it. These events include a finished SOAP call, a clicked row, a chosen navigation target
 * and a successful add or delete.
 */
package com.selnemex.kumarjewels.Global;

import java.util.List;

import org.ksoap2.serialization.SoapObject;

import com.selnemex.kumarjewels.Global.Enum_Kumar.AddRemoveType;
import com.selnemex.kumarjewels.Global.Enum_Kumar.NavigationType;

public class Interface_Kumar {

    public interface OnPVPostExecuteInterface {
        /**
         * Receives the SoapObject along with the method name, the raw response text, a result
         * string and a success flag. One implementation can therefore serve several calls by
         * checking methodName.
         */
        void onPVPostExecute(SoapObject response, String methodName, String fullResponse, String _resultJSON, boolean isSuccess);
    }


    public interface OnRawImageClickInterface {
        void onImageRawClick(Element element, boolean isWhiteCheck, int checkCounter);

    }

    public interface OnFooterMenuClickInterface {
        void onFooterMenuClick(AddRemoveType addRemoveType);
    }

    public interface OnAddDeleteInterface {
        void OnAddToSuccess();

        void OnDeleteToSuccess(AddRemoveType addRemoveType);
    }

    public interface OnNavigationOrFooterClickInterface {
        void onNavOrFooterClick(NavigationType navigationType);
    }

    public interface OnBidTimeCallInterface {
        void OnBidTimerCall();
    }

    public interface OnResetTimerInterface {
        void OnReset();
    }

    public interface OnSheetDialogClickInterface {
        /**
         * onDone carries the chosen list of elements back, and onCancel carries nothing.
         */
        void onDone(List<Element> arrList);

        void onCancel();
    }

    public interface OnSearchClickRawInterface {
        void onRawClick(String fromComeScreen);
    }

    public interface OnCompareSuccessInterface {
        void OnCompareSuccess();
    }

    public interface OnBidSubmitInterface {
        void OnSuccess(NavigationType navigationType);
    }

    public interface OnNotificationListResult {
        void onNotificationListResult(String result);
    }

    public interface OnNotificationRefreshInterface {
        void onNotificationRefresh(String refresh);
    }

    public interface OnDashboardRawClickInterface {
        void onDashboardRawClick(NavigationType navigationType);
    }
}
