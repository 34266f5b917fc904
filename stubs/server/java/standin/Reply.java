// Stand-in for the app's web service, for tests and local runs: the answer to one SOAP call.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the TABLE, in the order added, then ZMESSAGE. A new reply is a plain success
 * (ErrorCode "1", no message); ok / info / fail set the outcome. The app treats ErrorCode "1" as
 * success on every screen, and PVAsyncCall toasts ErrorMessage whenever AlertTypeCode is neither
 * empty nor "0".
 */
public final class Reply {
    private final List<String> names = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private String errorCode = "1";
    private String errorMessage = "";
    private String alertTypeCode = "0";

    /** Adds a row element named name (ROW, ROW1, SELECTED ...) with one text leaf per entry. */
    public Reply row(String name, Map<String, String> values) {
        names.add(name);
        rows.add(values);
        return this;
    }

    /** Adds a row from key, value, key, value ... */
    public Reply row(String name, String... keysAndValues) {
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row(name, values);
    }

    /** Success, no message. */
    public Reply ok() {
        return outcome("1", "", "0");
    }

    /** Success with a message the screen may show itself (PVAsyncCall does not toast it). */
    public Reply ok(String message) {
        return outcome("1", message, "0");
    }

    /** Success with a message PVAsyncCall toasts. */
    public Reply info(String message) {
        return outcome("1", message, "1");
    }

    /** Refused: ErrorCode "0" and a message PVAsyncCall toasts. */
    public Reply fail(String message) {
        return outcome("0", message, "1");
    }

    public String errorCode() {
        return errorCode;
    }

    public String errorMessage() {
        return errorMessage;
    }

    private Reply outcome(String code, String message, String alert) {
        errorCode = code;
        errorMessage = message;
        alertTypeCode = alert;
        return this;
    }

    /** The SOAP 1.2 response envelope for method. */
    String toXml(String method) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(StandInServer.SOAP_ENV).append("\"><soap:Body>")
                .append('<').append(method).append("Response xmlns=\"").append(StandInServer.NAMESPACE).append("\">")
                .append('<').append(method).append("Result><TABLE>");
        for (int i = 0; i < rows.size(); i++) {
            element(b, names.get(i), rows.get(i));
        }
        Map<String, String> zmessage = new LinkedHashMap<>();
        zmessage.put("ErrorCode", errorCode);
        zmessage.put("ErrorMessage", errorMessage);
        zmessage.put("AlertTypeCode", alertTypeCode);
        element(b, "ZMESSAGE", zmessage);
        return b.append("</TABLE></").append(method).append("Result></").append(method).append("Response>")
                .append("</soap:Body></soap:Envelope>").toString();
    }

    private static void element(StringBuilder b, String name, Map<String, String> values) {
        b.append('<').append(name).append('>');
        for (Map.Entry<String, String> e : values.entrySet()) {
            b.append('<').append(e.getKey()).append('>').append(Xml.escape(e.getValue()))
                    .append("</").append(e.getKey()).append('>');
        }
        b.append("</").append(name).append('>');
    }
}
