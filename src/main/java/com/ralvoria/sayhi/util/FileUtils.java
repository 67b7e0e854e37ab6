/*
 * Reads a whole file into a byte array. A null path or any read failure gives an empty array
 * instead of throwing.
 */
package com.ralvoria.sayhi.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** File helpers. */
public class FileUtils {

    private FileUtils() {
    }

    public static byte[] readBytes(String path) {
        // A null path returns an empty array without touching the file system.
        return path == null ? new byte[0] : readBytes(new File(path));
    }

    /** The whole content of the file, or an empty array when it can't be read. */
    public static byte[] readBytes(File file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the stream whether or not the read succeeds.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException | RuntimeException e) {
            return new byte[0];
        }
        return out.toByteArray();
    }
}
