// A small replacement written for this project, standing in for the ksoap2-android library (not
// available here), with only the members the app calls.
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a SOAP 1.2 envelope over HTTP and parses the answer into the envelope.
 */
public class HttpTransportSE {

    private final String url;
    private final int timeout;

    /**
     * @param timeout connect and read timeout in milliseconds
     */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Throws on a connection error, an HTTP status other than 200 or a SOAP fault.
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        ByteArrayOutputStream requestBytes = new ByteArrayOutputStream();
        XmlSerializer xw = Xml.newSerializer();
        xw.setOutput(requestBytes, "UTF-8");
        xw.startDocument("UTF-8", null);
        envelope.write(xw);
        xw.endDocument();
        byte[] request = requestBytes.toByteArray();

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream os = connection.getOutputStream()) {
                os.write(request);
            }

            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
            }

            try (InputStream is = connection.getInputStream()) {
                XmlPullParser xp = Xml.newPullParser();
                xp.setInput(is, null);
                envelope.parse(xp);
            }
        } finally {
            connection.disconnect();
        }
    }
}
