// A small replacement written for this project, standing in for the ksoap2-android library (not
// available here), with only the members the app calls.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Writes the request SoapObject as a SOAP 1.2 envelope and reads the answer into nested
 * SoapObjects.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * When set, the parameter elements are in the method's namespace (declared as the default
     * namespace on the method element); otherwise they have no namespace.
     */
    public boolean dotNet;

    private SoapObject bodyOut;
    private SoapObject bodyIn;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The first child of the {Method}Response element, that is the {Method}Result.
     */
    public Object getResponse() {
        return bodyIn.getProperty(0);
    }

    /**
     * Envelope, Body, the method element and one element per property, in order; a null value
     * gives an empty element.
     */
    public void write(XmlSerializer xw) throws IOException {
        xw.setPrefix("soap", ENV2003);
        xw.startTag(ENV2003, "Envelope");
        xw.startTag(ENV2003, "Body");

        String paramNamespace = dotNet ? bodyOut.namespace : "";
        xw.setPrefix(dotNet ? "" : "n0", bodyOut.namespace);
        xw.startTag(bodyOut.namespace, bodyOut.name);
        for (PropertyInfo p : bodyOut.properties) {
            xw.startTag(paramNamespace, p.name);
            if (p.value != null) {
                xw.text(p.value.toString());
            }
            xw.endTag(paramNamespace, p.name);
        }
        xw.endTag(bodyOut.namespace, bodyOut.name);

        xw.endTag(ENV2003, "Body");
        xw.endTag(ENV2003, "Envelope");
    }

    /**
     * Reads Envelope/Body/{Method}Response; a Fault in the Body throws.
     */
    public void parse(XmlPullParser xp) throws IOException, XmlPullParserException {
        xp.nextTag();
        xp.require(XmlPullParser.START_TAG, ENV2003, "Envelope");
        xp.nextTag();
        xp.require(XmlPullParser.START_TAG, ENV2003, "Body");
        xp.nextTag();

        SoapObject body = (SoapObject) read(xp);
        if (ENV2003.equals(body.namespace) && "Fault".equals(body.name)) {
            throw new IOException("SOAP fault: " + body);
        }
        bodyIn = body;
    }

    /**
     * Reads the element at the parser's start tag up to its end tag: an element with text and no
     * child elements gives its text, any other element a SoapObject of its children.
     */
    private Object read(XmlPullParser xp) throws IOException, XmlPullParserException {
        SoapObject soapObject = new SoapObject(xp.getNamespace(), xp.getName());
        StringBuilder text = new StringBuilder();
        while (xp.next() != XmlPullParser.END_TAG) {
            if (xp.getEventType() == XmlPullParser.START_TAG) {
                String name = xp.getName();
                soapObject.addProperty(name, read(xp));
            } else if (xp.getEventType() == XmlPullParser.TEXT) {
                text.append(xp.getText());
            }
        }
        if (soapObject.getPropertyCount() == 0 && text.toString().trim().length() > 0) {
            return text.toString();
        }
        return soapObject;
    }
}
