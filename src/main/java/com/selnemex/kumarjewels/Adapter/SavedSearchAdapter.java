/*
 * Shows either the user's saved searches or their recent searches as a list, and gives each row
 * three actions: edit the search, view its results, or delete it. The adapter's NavigationType
 * picks which list it serves, and that choice sets the name label, the delete prompt and the
 * remove service method. Edit and view pass data to NavigationActivity through static maps on
 * GlobalClass, which must be filled before the activity starts. Edit first turns the row's stored
 * search XML into parameter lists grouped by type. Delete asks for confirmation, calls the remove
 * method through PVAsyncCall and reports success to the OnAddDeleteInterface listener, which is
 * left to change the list.
 */
package com.selnemex.kumarjewels.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selnemex.kumarjewels.Activity.Kumar_Application;
import com.selnemex.kumarjewels.Activity.NavigationActivity;
import com.selnemex.kumarjewels.Custom.PVAsyncCall;
import com.selnemex.kumarjewels.Global.Element;
import com.selnemex.kumarjewels.Global.Enum_Kumar;
import com.selnemex.kumarjewels.Global.GlobalClass;
import com.selnemex.kumarjewels.Global.Interface_Kumar;
import com.selnemex.kumarjewels.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.ksoap2.serialization.SoapObject;

public class SavedSearchAdapter extends RecyclerView.Adapter<SavedSearchHolder> {

    private GlobalClass globalClass = new GlobalClass();
    private Activity activity;
    /**
     * Rows are read straight from this list by position, so whoever changes it must also notify
     * the adapter.
     */
    private List<Element> arrList;
    /**
     * Set from the activity's application object on each bind and read later when a delete is
     * sent, so the remove call relies on a row having been bound; that holds whenever the click
     * comes from a row.
     */
    private Kumar_Application loginSavedData;
    /**
     * Only MY_DEMAND and RECENT_SEARCH are handled below; any other value leaves the name label as
     * inflated, the delete prompt empty and the remove method name empty.
     */
    private Enum_Kumar.NavigationType navigationType;

    private Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface;

    public SavedSearchAdapter(Activity activity, List<Element> arrList, Enum_Kumar.NavigationType navigationType, Interface_Kumar.OnAddDeleteInterface onAddDeleteInterface) {
        this.activity = activity;
        this.arrList = arrList;
        this.navigationType = navigationType;
        this.onAddDeleteInterface = onAddDeleteInterface;
    }

    @Override
    public SavedSearchHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_savedsearch, null);

        return new SavedSearchHolder(view);
    }

    @Override
    public void onBindViewHolder(SavedSearchHolder savedSearchHolder, int i) {
        final Element arrItem = arrList.get(i);

        loginSavedData = (Kumar_Application) activity.getApplication();

        savedSearchHolder.txtSearchName.setText(arrItem.getSAVED_SEARCH_NAME());
        savedSearchHolder.txtSearch.setText(arrItem.getSEARCH_QUERY());

        Log.e("recent", "" + arrItem.getSAVED_SEARCH_NAME());
        // Saved searches show their name, while recent search rows hide the label.
        switch (navigationType) {
            case MY_DEMAND:

                savedSearchHolder.txtSearchName.setVisibility(View.VISIBLE);
                break;
            case RECENT_SEARCH:

                savedSearchHolder.txtSearchName.setVisibility(View.GONE);
                break;
        }

        savedSearchHolder.imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalClass.mapSavedRecentData.clear();

                // The map must be filled before the activity starts, because the intent below
                // carries only navigation types and the form can get the search data only from
                // GlobalClass.
                setSavedRecentSearchData(arrItem);

                // Request code 102 lets the calling activity recognise the return from the edit
                // form in onActivityResult; MY_DEMAND rows open in SAVED_UPDATE_SEARCH mode, all
                // others in RECENT_UPDATE_SEARCH.
                activity.startActivityForResult(new Intent(activity, NavigationActivity.class)
                        .putExtra("NavigationType", navigationType == Enum_Kumar.NavigationType.MY_DEMAND ? Enum_Kumar.NavigationType.SAVED_UPDATE_SEARCH : Enum_Kumar.NavigationType.RECENT_UPDATE_SEARCH)
                        .putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_BACK), 102);
            }
        });

        savedSearchHolder.imgResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The results screen gets the search id and raw search XML through this static
                // map, which is cleared first so keys from an earlier row cannot remain.
                GlobalClass.mapResultSelectedData.clear();

                GlobalClass.mapResultSelectedData.put(globalClass.webServiceTag.P_RecentSearchId, arrItem.getSEARCH_ID());
                GlobalClass.mapResultSelectedData.put(globalClass.webServiceTag.P_Searchxml, arrItem.getSEARCH_XML());

                activity.startActivity(new Intent(activity, NavigationActivity.class)
                        .putExtra("NavigationType", Enum_Kumar.NavigationType.RESULT_WHITE)
                        .putExtra("NavigationBtnType", Enum_Kumar.NavigationBtnType.NAV_BACK));
            }
        });

        savedSearchHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is sent to the server until the user confirms in the dialog.
                deleteSavedSearchDialog(arrItem);

            }
        });
    }

    @Override
    public int getItemCount() {

        return arrList.size();
    }

    /**
     * Builds a map from parameter type to its list of Element values, then copies it into
     * GlobalClass.mapSavedRecentData. The first two entries hold the search id and saved name
     * under their own request tags, with empty type id and range values; the rest come from the
     * search XML.
     */
    private void setSavedRecentSearchData(Element arrItem) {
        Map<String, List<Element>> mapData = new HashMap<>();

        Element elem = new Element();
        elem.setParametertype_id("");
        elem.setParametertype(globalClass.webServiceTag.P_RecentSearchId);
        elem.setParametervalue_id(arrItem.getSEARCH_ID());
        elem.setParametervalue_code(arrItem.getSEARCH_ID());
        elem.setFromValue("");
        elem.setToValue("");

        List<Element> list = new ArrayList<>();
        list.add(elem);
        mapData.put(globalClass.webServiceTag.P_RecentSearchId, list);

        // The search form reads the name in update mode, for recent searches too (theirs is "").
        elem = new Element();
        elem.setParametertype_id("");
        elem.setParametertype(globalClass.webServiceTag.P_SavedSearchName);
        elem.setParametervalue_id(arrItem.getSAVED_SEARCH_NAME());
        elem.setParametervalue_code(arrItem.getSAVED_SEARCH_NAME());
        elem.setFromValue("");
        elem.setToValue("");

        list = new ArrayList<>();
        list.add(elem);
        mapData.put(globalClass.webServiceTag.P_SavedSearchName, list);

        String xmlParamList = arrItem.getSEARCH_XML();

        if (!globalClass.isEmpty(xmlParamList)) {
            try {
                JSONObject jObjSearchParam = XML.toJSONObject(xmlParamList);
                // The expected shape is DocumentElement, then ParamList, then one or more
                // MST_Parameter_For_Search_Result records; a missing level throws JSONException,
                // so only the id and name entries reach the form.
                jObjSearchParam = jObjSearchParam.getJSONObject(globalClass.webServiceTag.R_DocumentElement);
                jObjSearchParam = jObjSearchParam.getJSONObject(globalClass.webServiceTag.R_ParamList);

                if (jObjSearchParam.has(globalClass.webServiceTag.R_MST_Parameter_For_Search_Result)) {
                    // A document with a single record converts to an object rather than an array.
                    Object objSearchParam = jObjSearchParam.get(globalClass.webServiceTag.R_MST_Parameter_For_Search_Result);
                    JSONArray jarrSearchParam = objSearchParam instanceof JSONArray ? (JSONArray) objSearchParam : new JSONArray().put(objSearchParam);

                    for (int jIndex = 0; jIndex < jarrSearchParam.length(); jIndex++) {
                        JSONObject jObjDetails = (JSONObject) jarrSearchParam.get(jIndex);

                        elem = new Element();
                        elem.setParametertype_id(globalClass.getJsonObjectVal(jObjDetails, globalClass.webServiceTag.R_Parametertype_id));
                        elem.setParametertype(globalClass.getJsonObjectVal(jObjDetails, globalClass.webServiceTag.R_Parametertype));
                        elem.setParametervalue_id(globalClass.getJsonObjectVal(jObjDetails, globalClass.webServiceTag.R_Parametervalue_id));
                        elem.setParametervalue_code(globalClass.getJsonObjectVal(jObjDetails, globalClass.webServiceTag.R_Parametervalue_code));
                        elem.setFromValue(globalClass.getJsonObjectVal(jObjDetails, globalClass.webServiceTag.R_FromValue));
                        elem.setToValue(globalClass.getJsonObjectVal(jObjDetails, globalClass.webServiceTag.R_ToValue));

                        // Records are grouped by their Parametertype and keep XML order inside
                        // each group; for example, two records of type A followed by one of type B
                        // give A mapped to both A records in order and B mapped to one.
                        String key = elem.getParametertype();
                        if (mapData.containsKey(key)) {
                            List<Element> arrList = mapData.get(key);
                            arrList.add(elem);

                            mapData.put(key, mapData.get(key));
                        } else {
                            List<Element> arrListElement = new ArrayList<>();
                            arrListElement.add(elem);
                            mapData.put(key, arrListElement);
                        }
                    }
                }

            } catch (JSONException e) {
                // On a parse error the entries added so far are kept and still published below.
                e.printStackTrace();
            }
        }

        // The id and name go to the form even when the search XML is empty or unreadable.
        GlobalClass.mapSavedRecentData.clear();
        GlobalClass.mapSavedRecentData.putAll(mapData);
    }

    /**
     * Shows a yes/no dialog that cannot be cancelled and whose wording depends on the list type;
     * only Yes sends the remove request, and both buttons dismiss the dialog.
     */
    private void deleteSavedSearchDialog(final Element arrItem) {
        String alertMessage = "";

        switch (navigationType) {
            case MY_DEMAND:
                alertMessage = activity.getResources().getString(R.string.Msg_Que_Saved_Search);
                break;

            case RECENT_SEARCH:

                alertMessage = activity.getResources().getString(R.string.Msg_Que_Recent_Search);
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(alertMessage)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callRemoveSavedRecentSearch(arrItem);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /*
    *  Remove Saved/Recent Search
    * */
    private void callRemoveSavedRecentSearch(final Element arrItem) {
        // Saved and recent searches are removed by different service methods that take the same
        // three parameters.
        String apiType = "";
        switch (navigationType) {
            case MY_DEMAND:

                apiType = globalClass.webServiceTag.M_RemoveSavedSearch;
                break;

            case RECENT_SEARCH:

                apiType = globalClass.webServiceTag.M_RemoveRecentSearch;
                break;
        }

        // Without a connection the request is skipped, and the user gets no message from here.
        if (globalClass.utility.checkInternetConnection(activity)) {

            // LinkedHashMap keeps insertion order, which PVAsyncCall follows when it adds SOAP
            // properties, so the server receives user id, token and search id in that order.
            Map<String, String> mapParam = new LinkedHashMap<>();
            mapParam.put(globalClass.webServiceTag.P_UserID, loginSavedData.getUSER_ID());
            mapParam.put(globalClass.webServiceTag.P_Token, loginSavedData.getToken());
            mapParam.put(globalClass.webServiceTag.P_SearchID, arrItem.getSEARCH_ID());

            // The true flag shows a progress dialog while the call runs.
            PVAsyncCall removeSearchCall = new PVAsyncCall(activity, apiType, mapParam, true, new PVAsyncCall.OnPVPostExecuteInterface() {

                @Override
                public void onPVPostExecute(SoapObject resultSOAP, String errorCode, String errorMessage, String alertTypeCode, boolean hasError) {

                    // Only the success code reaches the listener; after a timeout or a reply that
                    // cannot be read, PVAsyncCall passes an empty code, so nothing happens here.
                    if (errorCode.equals(globalClass.V_ErrorCodeSuccess)) {

                        // The row is not removed here; any change to arrList is left to the
                        // listener.
                        onAddDeleteInterface.OnDeleteToSuccess(null);

                    }
                }
            });

            // The thread pool lets this call run alongside other AsyncTasks instead of waiting
            // behind them on the default serial executor.
            removeSearchCall.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
