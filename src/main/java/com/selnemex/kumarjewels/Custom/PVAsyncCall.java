/*
 * Calls one SOAP service method off the main thread and hands the parsed reply to a callback on
 * the main thread. The constructor fixes the method name and SOAP action. onPreExecute may show a
 * progress dialog. doInBackground sends the parameters and keeps the raw reply in fields.
 * onPostExecute reads a status block from the reply, shows any server alert, runs the callback and
 * then closes the dialog. Each instance serves one call, because an AsyncTask can be executed only
 * once.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.selnemex.kumarjewels.Global.Debug;
import com.selnemex.kumarjewels.Global.GlobalClass;

import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PVAsyncCall extends AsyncTask<String, Void, String> {

    private Activity activity;
    private Map<String, String> mapRequestTag;
    private boolean isProgressDialogVisible = true;
    private String methodName = "";
    /**
     * Created in every case, so onPostExecute can dismiss it without checking the flag; it is
     * shown only when isProgressDialogVisible is true.
     */
    private PVProgressDialog progressDialog;
    private OnPVPostExecuteInterface onPVPostExecuteInterface;
    /**
     * Written by doInBackground and read by onPostExecute; AsyncTask runs those steps in that
     * order.
     */
    private SoapObject resultRequestSOAP;
    private SoapObject TABLE, ZMESSAGE, NewDataSet;
    /**
     * The endpoint can be changed through the kumar.service.url system property; the SOAP action
     * is the namespace followed by the method name.
     */
    private String URL = System.getProperty("kumar.service.url", "http://mobile.shop.example/webservice.asmx"), nameSpace = "http://apps.vendor.example/", soapAction = "", response = "";
    private GlobalClass globalClass = new GlobalClass();

    public PVAsyncCall(Activity activity, String apiType, Map<String, String> mapRequestTag, boolean isProgressDialogVisible, OnPVPostExecuteInterface onPVPostExecuteInterface) {
        this.activity = activity;
        this.methodName = apiType;
        this.mapRequestTag = mapRequestTag;
        this.isProgressDialogVisible = isProgressDialogVisible;
        this.onPVPostExecuteInterface = onPVPostExecuteInterface;
        this.soapAction = nameSpace + methodName;
        progressDialog = new PVProgressDialog(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (isProgressDialogVisible) {
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        SoapObject request = new SoapObject(nameSpace, methodName);

        // Properties are added in the map's iteration order, which a LinkedHashMap keeps as
        // inserted.
        if (mapRequestTag.size() != 0) {
            for (Map.Entry<String, String> entry : mapRequestTag.entrySet()) {
                request.addProperty(entry.getKey(), entry.getValue());
            }
        }

        Debug.e("Url_" + methodName, request.toString());

        try {
            // Uses SOAP 1.2, and dotNet switches ksoap2 to the element encoding that .NET services
            // read.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            // The transport timeout is 40000 ms.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 40000);
            androidHttpTransport.call(soapAction, envelope);

            resultRequestSOAP = (SoapObject) envelope.getResponse();

            response = resultRequestSOAP.toString();
            Debug.e("Result_" + methodName, response);

        } catch (Exception e) {
            Debug.d("LOG", "" + e.toString());
            // Any failure, including a timeout or a reply that is not a SoapObject, ends as an
            // empty response, which onPostExecute reports as a server timeout.
            response = "";
        }

        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // The response field is checked rather than the result argument; both hold the same
        // string.
        if (globalClass.isEmpty(response)) {

            Toast.makeText(activity, "Server time out please try again.", Toast.LENGTH_SHORT).show();

            onPVPostExecuteInterface.onPVPostExecute(null, "", "", "", true);
        } else {
            try {
                // A reply carries its status block under TABLE or under NewDataSet. TABLE wins
                // when present, and the same node is later passed to the callback.
                TABLE = resultRequestSOAP.hasProperty(globalClass.webServiceTag.R_TABLE) ? (SoapObject) resultRequestSOAP.getProperty(globalClass.webServiceTag.R_TABLE) : null;
                if (TABLE != null) {
                    ZMESSAGE = TABLE.hasProperty(globalClass.webServiceTag.R_ZMESSAGE) ? (SoapObject) TABLE.getProperty(globalClass.webServiceTag.R_ZMESSAGE) : null;
                } else {
                    NewDataSet = resultRequestSOAP.hasProperty(globalClass.webServiceTag.R_NEWDATASET) ? (SoapObject) resultRequestSOAP.getProperty(globalClass.webServiceTag.R_NEWDATASET) : null;
                    ZMESSAGE = NewDataSet.hasProperty(globalClass.webServiceTag.R_ZMESSAGE) ? (SoapObject) NewDataSet.getProperty(globalClass.webServiceTag.R_ZMESSAGE) : null;
                }

                String errorCode = "", errorMessage = "", alertTypeCode = "";

                if (ZMESSAGE != null) {
                    // When ZMESSAGE exists but has no ErrorCode, the code defaults to "0"; when
                    // ZMESSAGE is absent, all three values stay empty.
                    errorCode = ZMESSAGE.hasProperty(globalClass.webServiceTag.R_ErrorCode) ? ZMESSAGE.getPrimitivePropertySafelyAsString(globalClass.webServiceTag.R_ErrorCode) : "0";
                    errorMessage = ZMESSAGE.hasProperty(globalClass.webServiceTag.R_ErrorMessage) ? ZMESSAGE.getPrimitivePropertySafelyAsString(globalClass.webServiceTag.R_ErrorMessage) : "";
                    alertTypeCode = ZMESSAGE.hasProperty(globalClass.webServiceTag.R_AlertTypeCode) ? ZMESSAGE.getPrimitivePropertySafelyAsString(globalClass.webServiceTag.R_AlertTypeCode) : "";
                }

                if (!globalClass.isEmpty(errorCode)) {
                    if (errorCode.equalsIgnoreCase(globalClass.V_ErrorCodeSuccess)) {

                    }else if(errorCode.equalsIgnoreCase(globalClass.V_ErrorCodeNA)){

                    }
                }

                // Any alert type other than empty or "0" shows the server's message to the user
                // before the callback runs.
                if(!globalClass.isEmpty(alertTypeCode)){
                    if(!alertTypeCode.equalsIgnoreCase("0")){
                        globalClass.toastView(activity,errorMessage);
                    }
                }

                if (TABLE != null) {
                    onPVPostExecuteInterface.onPVPostExecute(TABLE, errorCode, errorMessage, alertTypeCode, false);
                } else {
                    onPVPostExecuteInterface.onPVPostExecute(NewDataSet, errorCode, errorMessage, alertTypeCode, false);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                // A reply that cannot be read reaches the callback the same way as a failed call:
                // null node, empty codes, hasError true.
                onPVPostExecuteInterface.onPVPostExecute(null, "", "", "", true);
            }
        }

        // Runs after the callback on every path.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * hasError is true only when there was no reply or it could not be read, and resultSOAP is
     * null then; a server error code still arrives with hasError false.
     */
    public interface OnPVPostExecuteInterface {
        void onPVPostExecute(SoapObject resultSOAP, String errorCode, String errorMessage, String alertTypeCode, boolean hasError);
    }
}
