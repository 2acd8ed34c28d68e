/*
 * Gives the app a per-installation id. On the first call it writes a random UUID to
 * INSTALLATION_UUID in the app's files directory, and later calls read that file back. The method
 * is synchronized so two threads cannot both create the file, and any I/O failure returns null.
 */
package ad.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationIdStore {
  public static synchronized String getInstallationId(Context context) {
    File installation = new File(context.getFilesDir(), "INSTALLATION_UUID");
    try {
      String fileUUID;
      if (!installation.exists()) {
        fileUUID = UUID.randomUUID().toString();
        writeInstallationId(installation, fileUUID);
      } else {
        fileUUID = readInstallationId(installation);
      }
      return fileUUID;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private static String readInstallationId(File file) throws IOException {
    RandomAccessFile input = new RandomAccessFile(file, "r");
    // The whole file content is taken as the id, so the file must hold only the UUID. Bytes are
    // decoded with the platform's default charset.
    byte[] bytes = new byte[(int) input.length()];
    input.readFully(bytes);
    input.close();
    return new String(bytes);
  }

  private static void writeInstallationId(File file, String id) throws IOException {
    FileOutputStream output = new FileOutputStream(file);
    output.write(id.getBytes());
    output.close();
  }
}
