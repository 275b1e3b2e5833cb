package com.talbeto.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * What the OTA, AGPS and watch-face managers share: the file types of the upload header and the
 * MD5 that goes with each file.
 */
final class FileUploads {
    static final int TYPE_OTA = 1;
    static final int TYPE_DIAL = 2;
    static final int TYPE_AGPS = 3;

    private FileUploads() {
    }

    /**
     * Lower-case hex MD5 of the file's content.
     */
    static String md5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
