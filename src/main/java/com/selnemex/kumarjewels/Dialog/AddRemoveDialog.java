/*
 * Asks for confirmation and then sends a SOAP request that adds selected stones to, or removes
 * them from, the basket or watch list. The constructor picks a prompt text, shows a Yes/No dialog
 * for the two remove types, and calls callAddRemoveAsync directly for the other types. That method
 * picks the web method from addRemoveType, builds a stone id string from the selected list, and
 * posts it with the logged-in user's id, IP address and token. On a success code it reports back
 * through onAddDeleteInterface.
 */
package com.selnemex.kumarjewels.Dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("ALL")
public class AddRemoveDialog
{
    private Activity activity;
    /**
     * alertMessage stays empty for ADD_WATCHLIST, which has no case in the constructor's switch;
     * methodName is set each time a request is built.
     */
    private String alertMessage = "", type = "", methodName = "";
    private Enum_Kumar.AddRemoveType addRemoveType;
    private Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface;
    GlobalClass globalClass = new GlobalClass();
    private List<Element> arrSelectedList;
    private String WEBSTATUS;
    private Kumar_Application loginSavedData;

    public AddRemoveDialog(Activity activity, List<Element> arrSelectedList, final Enum_Kumar.AddRemoveType addRemoveType, Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface)
    {
        this.activity = activity;
        this.arrSelectedList = arrSelectedList;
        this.addRemoveType = addRemoveType;
        this.onAddDeleteInterface = onAddDeleteInterface;
        // The application object supplies the login data (user id, token, IP address) read when
        // the request parameters are built.
        loginSavedData = (Kumar_Application) activity.getApplicationContext();
        switch (addRemoveType)
        {
            case ADD_BASKET:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_Add_To_Basket);
                break;
            case REMOVE_BASKET:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_Remove_From_Basket);
                break;
            case REMOVE_WATCHLIST:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_Remove_From_WatchList);
                break;
        }

        // Only removals are confirmed; ADD_BASKET gets a prompt text but, like ADD_WATCHLIST, goes
        // straight to the request.
        if (addRemoveType == Enum_Kumar.AddRemoveType.REMOVE_BASKET || addRemoveType == Enum_Kumar.AddRemoveType.REMOVE_WATCHLIST)
        {
            // Not cancelable, so the user must pick Yes or No; No only dismisses and sends
            // nothing.
            new AlertDialog.Builder(activity).setCancelable(false).setTitle(activity.getResources().getString(R.string.app_name)).setMessage(alertMessage)
                    .setPositiveButton(activity.getResources().getString(R.string.Yes), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            switch (addRemoveType)
                            {
                                case ADD_BASKET:
                                    break;
                                case REMOVE_BASKET:
                                    break;
                                case REMOVE_WATCHLIST:
                                    break;
                            }
                            callAddRemoveAsync();
                            dialog.dismiss();
                        }
                    }).setNegativeButton(activity.getResources().getString(R.string.No), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {dialog.dismiss();}
            }).show();
        }
        else
            callAddRemoveAsync();
    }

    /**
     * Builds and fires the request for addRemoveType. With an empty id string it only shows a
     * toast, and without a connection this method takes no further step.
     */
    private void callAddRemoveAsync()
    {
        switch (addRemoveType)
        {
            case ADD_BASKET:
                methodName = globalClass.webServiceTag.M_AddToCart;
                break;
            case REMOVE_BASKET:
                methodName = globalClass.webServiceTag.M_RemoveCart;
                break;
            case REMOVE_WATCHLIST:
                methodName = globalClass.webServiceTag.M_RemoveWatchList;
                break;
            case ADD_WATCHLIST:
                methodName = globalClass.webServiceTag.M_AddToTrn_WatchList_Stone;
                break;

        }
        String strStoneId = globalClass.getSelectedStoneId(arrSelectedList);
        // globalClass.isEmpty decides whether any stone was selected; if not, the no-stone message
        // is toasted instead of sending a request.
        if (!globalClass.isEmpty(strStoneId))
        {
            if (globalClass.utility.checkInternetConnection(activity))
            {
                // LinkedHashMap keeps insertion order, so PVAsyncCall receives the parameters in
                // the order they are put below; the note is always sent empty.
                Map<String, String> params = new LinkedHashMap<>();
                params.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
                params.put(globalClass.webServiceTag.P_STONE_NO, strStoneId);
                params.put(globalClass.webServiceTag.P_IPAddress, loginSavedData.L_IPAddress);
                params.put(globalClass.webServiceTag.P_Note, "");
                params.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());

                new PVAsyncCall(activity, methodName, params, true, new PVAsyncCall.OnPVPostExecuteInterface()
                {
                    @Override
                    public void onPVPostExecute(SoapObject result, String errorCode, String errorMessage, String alertTypeCode, boolean hasError)
                    {
                        // Only the success code leads to a callback; other codes are not handled
                        // here. Adds toast the server's message and call OnAddToSuccess, while
                        // removals call OnDeleteToSuccess with the type so one listener can tell
                        // the basket from the watch list.
                        if (errorCode.equals(globalClass.V_ErrorCodeSuccess))
                        {
                            switch (addRemoveType)
                            {
                                case ADD_BASKET:
                                case ADD_WATCHLIST:
                                    globalClass.toastView(activity, errorMessage);
                                    onAddDeleteInterface.OnAddToSuccess();
                                    break;
                                case REMOVE_BASKET:
                                case REMOVE_WATCHLIST:
                                    onAddDeleteInterface.OnDeleteToSuccess(addRemoveType);
                                    break;
                            }
                        }
                    }
                }).execute();
            }
        }
        else
        {
            globalClass.toastView(activity, activity.getResources().getString(R.string.Msg_Na_Stone_Id));
        }
    }
}
