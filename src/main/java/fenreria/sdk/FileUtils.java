/*
 * Small blocking file helpers: text is written and read whole in the named charset, and readAll
 * drains a stream into memory.
 */
package fenreria.sdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Adds the sizes of all files below folder, recursing into subfolders; a folder that can't be
     * listed adds 0.
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    public static void write(File file, String data, String charset) throws IOException {
        // Opened without append, so an existing file is replaced, not extended.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(charset));
        }
    }

    public static String read(File file, String charset) throws IOException {
        return new String(readBytes(file), charset);
    }

    public static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads 8 KB at a time until read returns -1 at end of stream; the stream is left open, as
        // the caller owns it.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
