// Replaces the missing Request: the form parameters of one RestService call.
package com.pellaro.digitalcatalogue;

import java.util.HashMap;

public class Request {
    /**
     * Each Request owns one map, filled through add and posted as a whole by RestService.
     */
    private final Parameters parameters = new Parameters();

    public Parameters getParameters() {
        return parameters;
    }

    public static class Parameters extends HashMap<String, Object> {
        public void add(String name, Object value) {
            // add is plain put, so repeating a name replaces its earlier value.
            put(name, value);
        }
    }
}
