/*
 * Turns text into upper-case hex of its UTF-8 bytes XORed with a repeating key, and back again.
 * Both directions start at key position 0, so decode(encode(s)) returns s.
 */
package com.milalor.util;

import java.nio.charset.StandardCharsets;

/**
 * Replaces the missing CryptUtil (written from its callers): the encoding of NFC tag payloads.
 * The text is XORed with the app key and written as upper-case hex, so a payload never contains
 * the "en" that the reader cuts at.
 */
public class CryptUtil {

    private static final byte[] KEY = "DCListNfcTag".getBytes(StandardCharsets.UTF_8);

    public static String encode(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two hex digits: "A" (0x41) against key byte 'D' (0x44) gives "05".
            out.append(String.format("%02X", (bytes[i] ^ KEY[i % KEY.length]) & 0xFF));
        }
        return out.toString();
    }

    public static String decode(String text) {
        String hex = text.trim();
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Reads one pair of hex digits per byte and undoes the XOR with the key byte at the
            // same position.
            bytes[i] = (byte) (Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) ^ KEY[i % KEY.length]);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
