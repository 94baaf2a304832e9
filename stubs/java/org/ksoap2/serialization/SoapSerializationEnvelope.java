// Replacement for ksoap2-android's SoapSerializationEnvelope: writes bodyOut as SOAP XML and reads the Body into bodyIn.
package org.ksoap2.serialization;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;

public class SoapSerializationEnvelope extends SoapEnvelope {
    private final HashMap<Class<?>, String[]> types = new HashMap<>();

    public SoapSerializationEnvelope(int version) {
        super(version);
        addMapping(xsd, "string", String.class);
        addMapping(xsd, "int", Integer.class);
        addMapping(xsd, "long", Long.class);
        addMapping(xsd, "boolean", Boolean.class);
    }

    public void addMapping(String namespace, String name, Class<?> clazz) {
        types.put(clazz, new String[]{namespace, name});
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The envelope as XML text. */
    public String toXml() throws IOException {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        serializer.setOutput(writer);
        write(serializer);
        serializer.flush();
        return writer.toString();
    }

    /** Reads an envelope from XML text; the first Body element lands in bodyIn. */
    public void fromXml(String xml) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parse(parser);
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut instanceof SoapObject)
            writeElement(writer, ((SoapObject) bodyOut).namespace, ((SoapObject) bodyOut).name, bodyOut);
    }

    private void writeElement(XmlSerializer writer, String namespace, String name, Object value) throws IOException {
        if (value instanceof SoapObject) {
            SoapObject so = (SoapObject) value;
            writer.startTag(namespace, name);
            for (int i = 0; i < so.keys.size(); i++)
                writeElement(writer, so.keys.get(i)[0], so.keys.get(i)[1], so.values.get(i));
            writer.endTag(namespace, name);
            return;
        }
        String[] type = value == null ? null : types.get(value.getClass());
        if (value != null && type == null)
            throw new RuntimeException("Cannot serialize: " + value);
        writer.startTag(namespace, name);
        if (value == null) {
            writer.attribute(xsi, "nil", "true");
        } else {
            writer.attribute(xsi, "type", writer.getPrefix(type[0], true) + ":" + type[1]);
            writer.text(value.toString());
        }
        writer.endTag(namespace, name);
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        // A SOAP Fault in the Body is read as an ordinary SoapObject here; ksoap2 turns it into a
        // SoapFault instead.
        bodyIn = null;
        parser.nextTag();
        while (parser.getEventType() == XmlPullParser.START_TAG) {
            Object o = read(parser, parser.getNamespace(), parser.getName());
            if (bodyIn == null)
                bodyIn = o;
            parser.nextTag();
        }
    }

    // Text content gives a String, child elements a SoapObject, an empty element an empty
    // SoapObject ("anyType{}"), and i:nil="true" null.
    private Object read(XmlPullParser parser, String namespace, String name) throws IOException, XmlPullParserException {
        if ("true".equals(parser.getAttributeValue(xsi, "nil"))) {
            parser.nextTag();
            return null;
        }
        String text = null;
        // Text comes back as a String whatever its xsi:type, and nested elements come back as
        // SoapObjects named anyType; ksoap2 builds mapped classes or SoapPrimitive values and
        // honours xsi:type.
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.getText();
            parser.next();
        }
        if (parser.getEventType() == XmlPullParser.END_TAG)
            return text != null ? text : new SoapObject(namespace, name);
        SoapObject so = new SoapObject(namespace, name);
        while (parser.getEventType() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG)
                so.addProperty(parser.getName(), read(parser, xsd, "anyType"));
            parser.next();
        }
        return so;
    }
}
