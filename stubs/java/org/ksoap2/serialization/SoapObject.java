// Replacement for ksoap2-android's SoapObject: a named SOAP element (namespace + name) with ordered properties.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
    final String namespace;
    final String name;
    final ArrayList<String[]> keys = new ArrayList<>();
    final ArrayList<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * Returns void, unlike ksoap2, whose addProperty and addSoapObject return the SoapObject so
     * calls can be chained.
     */
    public void addProperty(String name, Object value) {
        keys.add(new String[]{null, name});
        values.add(value);
    }

    public void addSoapObject(SoapObject soapObject) {
        keys.add(new String[]{soapObject.namespace, soapObject.name});
        values.add(soapObject);
    }

    public int getPropertyCount() {
        return values.size();
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    public boolean hasProperty(String name) {
        return indexOf(name) >= 0;
    }

    public Object getProperty(String name) {
        int i = indexOf(name);
        if (i < 0)
            throw new RuntimeException("illegal property: " + name);
        return values.get(i);
    }

    public String getPropertyAsString(String name) {
        return getProperty(name).toString();
    }

    private int indexOf(String name) {
        for (int i = 0; i < keys.size(); i++)
            if (name.equals(keys.get(i)[1]))
                return i;
        return -1;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder(name).append("{");
        for (int i = 0; i < keys.size(); i++)
            buf.append(keys.get(i)[1]).append("=").append(values.get(i)).append("; ");
        return buf.append("}").toString();
    }
}
