// Replaces the missing AdditionalDetails: the customization keys of a product's additionalDetails
// JSON, read with Gson. A key the product lacks reads as "".
package com.milalor.util;

public class AdditionalDetails {
    private String pe_customizable = "";
    private String pe_customizationfrontimage = "";
    private String pe_customizationbackimage = "";
    private String pe_features = "";

    public String getPe_customizable() {
        return pe_customizable;
    }

    public String getPe_customizationfrontimage() {
        return pe_customizationfrontimage;
    }

    public String getPe_customizationbackimage() {
        return pe_customizationbackimage;
    }

    public String getPe_features() {
        return pe_features;
    }
}
