// A small replacement written for this project, standing in for the ksoap2-android library (not
// available here), with only the members the app calls.
package org.ksoap2.serialization;

/**
 * Name and value of one property of a SoapObject.
 */
public class PropertyInfo {

    public String name;
    Object value;

    public String getName() {
        return name;
    }
}
