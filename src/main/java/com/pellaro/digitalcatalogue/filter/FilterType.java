/*
 * Holds a filter's display value, a request key and a type string. getName and setName read and
 * write value, while getTitle and setTitle read and write requestKey, so the title accessors carry
 * the request key.
 */
package com.pellaro.digitalcatalogue.filter;

public class FilterType {
    private String value, requestKey;
    private String type;

    public FilterType(String value, String requestKey, String type) {
        this.value = value;
        this.requestKey = requestKey;
        this.type = type;
    }

    public String getName() {
        return value;
    }

    public void setName(String name) {
        this.value = name;
    }

    public String getTitle() {
        return requestKey;
    }

    public void setTitle(String title) {
        this.requestKey = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
