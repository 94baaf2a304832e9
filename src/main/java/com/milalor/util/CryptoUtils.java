/*
 * Copies a file through a repeating-key XOR in 8 KB chunks. XOR with the same key stream undoes
 * itself, so decrypt is the same copy with a target chosen by the caller.
 */
package com.milalor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Replaces the missing CryptoUtils (written from its callers): the encoding of downloaded files
 * kept on the device. encrypt writes "en" + name beside the file; decrypt turns such a file back.
 * Both XOR the bytes with the app key, so the two are the same operation.
 */
public class CryptoUtils {

    private static final byte[] KEY = "DCListFiles".getBytes(StandardCharsets.UTF_8);

    public static void encrypt(File inFile) throws IOException {
        // The source file is left in place, and an existing file with the target name is
        // overwritten.
        xorCopy(inFile, new File(inFile.getParentFile(), "en" + inFile.getName()));
    }

    public static void decrypt(File encryptedFile, File outFile) throws IOException {
        xorCopy(encryptedFile, outFile);
    }

    private static void xorCopy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // The key offset runs on across chunks instead of restarting with each read, so short
            // reads cannot shift it. Byte 8192, for example, uses KEY[8192 % 11], which is KEY[8].
            long position = 0;
            int read;
            while ((read = in.read(buffer)) > 0) {
                for (int i = 0; i < read; i++, position++) {
                    buffer[i] ^= KEY[(int) (position % KEY.length)];
                }
                out.write(buffer, 0, read);
            }
        }
    }
}
