/*
 * Applies a server config by reflection. Each top-level key of the JSON object is matched to a
 * public static, non-final field of ClientConfig, then of AppProperty, and Gson converts the value
 * to that field's type. Once all keys are applied, the stored appFeatures text is parsed into the
 * application's AppFeatures and the gas flag is set. Failures are only printed and are never
 * thrown to the caller.
 */
package com.milalor.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.UILApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Replaces the missing CryptUtilClientConfig (written from its caller). The config text is the
 * server's JSON object naming ClientConfig static fields; its "appFeatures" value (an object, or
 * text holding one) becomes the app's AppFeatures, and "gasOrderModule" AppProperty.gasOrderModule. A name that is
 * no ClientConfig field sets the AppProperty field of that name (the merchant's share and download switches); other
 * names are skipped.
 */
public class CryptUtilClientConfig {

    public static void updateClientConfig(String config) {
        try {
            Gson gson = new Gson();
            // Text that is not a JSON object throws here, so nothing at all is applied.
            JsonObject values = JsonParser.parseString(config).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
                Field field;
                try {
                    field = ClientConfig.class.getField(entry.getKey());
                } catch (NoSuchFieldException e) {
                    // the merchant switches kept in AppProperty (pinterest_share, pinterest_download)
                    try {
                        field = AppProperty.class.getField(entry.getKey());
                    } catch (NoSuchFieldException e2) {
                        continue;
                    }
                }
                if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                JsonElement value = entry.getValue();
                try {
                    // An object or array bound for a String field keeps its JSON text, so {"a":1}
                    // is stored as the string {"a":1} and can be parsed again later.
                    if (field.getType() == String.class && (value.isJsonObject() || value.isJsonArray())) {
                        field.set(null, value.toString());
                    } else {
                        // getGenericType lets Gson fill typed collections. A value that does not
                        // fit is printed, and only this field keeps its old value.
                        field.set(null, gson.fromJson(value, field.getGenericType()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Parses whatever ClientConfig.appFeatures holds now. When this config has no such
            // key, that is an earlier config's value.
            UILApplication.setAppFeatures(gson.fromJson(ClientConfig.appFeatures, AppFeatures.class));
            // the merchant's gas orders: AddInvoice prints each added gas price on the Bluetooth slip printer
            AppProperty.gasOrderModule = values.has("gasOrderModule") && values.get("gasOrderModule").getAsBoolean();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
