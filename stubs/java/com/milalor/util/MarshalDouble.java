// Replacement for the ksoap2 MarshalDouble helper: lets a SoapSerializationEnvelope write Double values as xsd:double.
package com.milalor.util;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MarshalDouble {
    public void register(SoapSerializationEnvelope envelope) {
        // Registers only a type name: Doubles are written with toString and replies stay strings,
        // unlike a ksoap2 Marshal, which also parses them back into Double.
        envelope.addMapping(envelope.xsd, "double", Double.class);
    }
}
