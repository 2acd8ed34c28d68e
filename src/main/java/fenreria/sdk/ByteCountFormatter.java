/*
 * Formats a byte count as text with one decimal and a 1024-based unit.
 */
package fenreria.sdk;

public class ByteCountFormatter {
  public static String formatSize(long size) {
    if (size < 1024) {
      return size + " B";
    }
    // exp is the whole power of 1024 below size, e.g. 1536 gives exp 1, unit "K" and "1.5 KB".
    int exp = (int) (Math.log(size) / Math.log(1024));
    String unit = "" + "KMGTPE".charAt(exp - 1);
    return String.format("%.1f %sB", size / Math.pow(1024, exp), unit);
  }
}
