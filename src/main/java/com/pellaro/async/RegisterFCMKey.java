/*
 * Registers the device's push key with the server in the background and reports success to a
 * listener. The admin registration is used when Util.isAdmin() holds and the stored "admin_access"
 * preference is true; otherwise the regular one is used. Both send AppProperty.gcmkey, and
 * onPostExecute forwards the Boolean on the UI thread.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

public class RegisterFCMKey extends AsyncTask<Boolean, Boolean, Boolean> {

    private WebServices wsObj = new WebServices();
    public ActionListner mActionListner;

    public interface ActionListner {
        void onResult(Boolean response);
    }

    public RegisterFCMKey(ActionListner actionListner) {
        this.mActionListner = actionListner;
    }

    @Override
    protected Boolean doInBackground(Boolean... msgType) {
        try {
            if (Util.isAdmin() && PreferenceManager.getBooleanPreference(UILApplication.getAppContext(), "admin_access")) {
                return wsObj.registerDeviceGCMIdForAdmin(AppProperty.gcmkey, UILApplication.getAppContext());
            } else {
                return wsObj.registerDeviceGCMId(AppProperty.gcmkey, UILApplication.getAppContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception during registration is printed and reported to the listener as false.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean response) {
        mActionListner.onResult(response);
        super.onPostExecute(response);
    }
}
