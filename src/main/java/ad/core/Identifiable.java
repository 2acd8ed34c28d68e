/*
 * Anything that can report its id as a string.
 */
package ad.core;

public interface Identifiable {
  String getId();
}
