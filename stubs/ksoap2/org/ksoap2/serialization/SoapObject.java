// A small replacement written for this project, standing in for the ksoap2-android library (not
// available here), with only the members the app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * One XML element: its properties, in document order, are child elements. A property's value is a
 * String for a text leaf, or a SoapObject for an element with children or an empty element.
 */
public class SoapObject {

    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.value = value;
        properties.add(info);
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    public void getPropertyInfo(int index, PropertyInfo info) {
        PropertyInfo p = properties.get(index);
        info.name = p.name;
        info.value = p.value;
    }

    /**
     * The first property of that name; throws when there is none.
     */
    public Object getProperty(String name) {
        PropertyInfo p = find(name);
        if (p == null) {
            throw new RuntimeException("illegal property: " + name);
        }
        return p.value;
    }

    public boolean hasProperty(String name) {
        return find(name) != null;
    }

    /**
     * The text of a leaf, or "" when the property is absent or is not a text leaf (an empty
     * element is parsed as an empty SoapObject).
     */
    public String getPrimitivePropertySafelyAsString(String name) {
        PropertyInfo p = find(name);
        return p != null && p.value instanceof String ? (String) p.value : "";
    }

    private PropertyInfo find(String name) {
        for (PropertyInfo p : properties) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * name{prop=value; prop=child{...}; }, never empty.
     */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder(name).append('{');
        for (PropertyInfo p : properties) {
            buf.append(p.name).append('=').append(p.value).append("; ");
        }
        return buf.append('}').toString();
    }
}
