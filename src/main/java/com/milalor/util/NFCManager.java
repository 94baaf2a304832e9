// Missing from the first commit; written from its callers (NFCWrite, ProductViewPagerFragment): checks the NFC adapter,
// builds the product tag message and writes it to a tag. Without an adapter (e.g. under Robolectric) verifyNFC
// throws NFCNotSupported and disableDispatch does nothing.
package com.milalor.util;

import android.app.Activity;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;

import java.nio.charset.StandardCharsets;

public class NFCManager {
    private final Activity activity;
    /**
     * Set only by verifyNFC, so disableDispatch does nothing until verifyNFC has run.
     */
    private NfcAdapter nfcAdpt;

    public static class NFCNotSupported extends Exception {
    }

    public static class NFCNotEnabled extends Exception {
    }

    public NFCManager(Activity activity) {
        this.activity = activity;
    }

    public void verifyNFC() throws NFCNotSupported, NFCNotEnabled {
        // The adapter is kept even when NFC is switched off, before NFCNotEnabled is thrown.
        nfcAdpt = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdpt == null) throw new NFCNotSupported();
        if (!nfcAdpt.isEnabled()) throw new NFCNotEnabled();
    }

    // The system already drops the dispatch when the activity pauses; a later call (onStop) only finds it gone.
    public void disableDispatch() {
        if (nfcAdpt == null) return;
        try {
            nfcAdpt.disableForegroundDispatch(activity);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // A record of the given mime type holding the content, then the app's record; null if the type is invalid.
    public NdefMessage createCustomMineMessage(String content, String mimeType) {
        try {
            // The content is stored as UTF-8 bytes. createMime rejects a malformed type with
            // IllegalArgumentException, which is caught below.
            NdefRecord record = NdefRecord.createMime(mimeType, content.getBytes(StandardCharsets.UTF_8));
            // The application record makes Android open this package when the tag is read.
            return new NdefMessage(new NdefRecord[]{record, NdefRecord.createApplicationRecord(activity.getPackageName())});
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Writes to an NDEF tag, or formats a blank formattable tag with the message when formatIfNeeded.
    public boolean writeTag(Tag tag, NdefMessage message, boolean formatIfNeeded) {
        try {
            // Ndef is tried first, so a tag that is already formatted is overwritten rather than
            // formatted.
            Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                ndef.connect();
                ndef.writeNdefMessage(message);
                ndef.close();
                return true;
            }
            NdefFormatable formatable = NdefFormatable.get(tag);
            // A tag with neither technology gives false, and so does a blank tag when
            // formatIfNeeded is false.
            if (formatIfNeeded && formatable != null) {
                formatable.connect();
                formatable.format(message);
                formatable.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
