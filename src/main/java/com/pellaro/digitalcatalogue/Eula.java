// Replaces the missing Eula (not in the first commit): the terms of use Login shows from its terms
// text. Until they are accepted the dialog asks to accept (kept per app version under "eula" +
// version code in the default preferences, the key Login reads) or decline (closes the screen).
package com.pellaro.digitalcatalogue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.milalor.util.Util;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.ExpandableListDataPump;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the terms of use in a dialog. How the dialog can be closed depends on an acceptance flag
 * kept separately for each app version, so a new version code asks for acceptance again.
 */
public class Eula {
    private static final String EULA_PREFIX = "eula";
    private final Activity mActivity;

    public Eula(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        // The version code is appended to the prefix: if Util.getVersionCode() returns 12, the key
        // is "eula12", and acceptance given under version 11 does not count.
        final String key = EULA_PREFIX + Util.getVersionCode();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.eula_title)
                .setMessage(text());
        // Already accepted for this version: the terms are shown for reading only, and OK just
        // closes the dialog.
        if (prefs.getBoolean(key, false)) {
            builder.setPositiveButton(android.R.string.ok, null);
        } else {
            // Not yet accepted: back and outside taps can't dismiss the dialog. Accept stores true
            // with apply(), which writes in the background. Refuse finishes only the hosting
            // activity, and nothing is stored, so the dialog comes back next time.
            builder.setCancelable(false)
                    .setPositiveButton(R.string.eula_accept, (dialog, which) -> prefs.edit().putBoolean(key, true).apply())
                    .setNegativeButton(R.string.eula_refuse, (dialog, which) -> mActivity.finish());
        }
        builder.show();
    }

    private String text() {
        // The merchant path picks one of two term sets, ignoring case; the LinkedHashMap keeps the
        // headings in the order the pump inserted them.
        LinkedHashMap<String, List<String>> terms = ClientConfig.merchantPath.equalsIgnoreCase("HEYFOODS")
                ? ExpandableListDataPump.getDataForTermsOfUseHeyFoods() : ExpandableListDataPump.getDataForTermsOfUse();
        StringBuilder text = new StringBuilder();
        // Each section is its heading, one line per term, then a blank line that separates it from
        // the next section.
        for (Map.Entry<String, List<String>> term : terms.entrySet()) {
            text.append(term.getKey()).append('\n');
            for (String line : term.getValue()) text.append(line).append('\n');
            text.append('\n');
        }
        // The contact block follows the last section; the officer's name and details are appended
        // with no separator between them.
        return text.append(ClientConfig.developerAddress).append('\n')
                .append(mActivity.getString(R.string.eula_grievance_officer)).append(' ')
                .append(ClientConfig.privacy_policy_officer_name).append(ClientConfig.privacy_policy_details).toString();
    }
}
