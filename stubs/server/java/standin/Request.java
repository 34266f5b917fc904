// Stand-in for the app's web service, for tests and local runs: one parsed SOAP request.
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The method name (the body element's local name) and its parameters (child elements, with their
 * text unescaped), in the order sent.
 */
public final class Request {
    public final String method;
    public final Map<String, String> params;

    Request(String method, Map<String, String> params) {
        this.method = method;
        this.params = params;
    }

    /** Reads a SOAP envelope: Envelope / Body / method element / one element per parameter. */
    static Request parse(String envelope) {
        Xml.Node body = Xml.parse(envelope).child("Body");
        if (body == null || body.children.isEmpty()) {
            throw new IllegalArgumentException("no method element in the SOAP Body");
        }
        Xml.Node call = body.children.get(0);
        Map<String, String> params = new LinkedHashMap<>();
        for (Xml.Node p : call.children) {
            params.put(p.name, p.text());
        }
        return new Request(call.name, params);
    }

    /** The parameter's value, "" when it was not sent. */
    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The records of the XML document carried in that parameter (Searchxml, XmlStr, BidXml, OfferXml). */
    public List<Xml.Record> records(String name) {
        return Xml.records(get(name));
    }

    @Override
    public String toString() {
        return method + params;
    }
}
