/*
 * Identifiable that returns a fixed id given at construction.
 */
package ad.core;

public class IdHolder implements Identifiable {
  private final String id;

  public IdHolder(String id) {
    this.id = id;
  }

  @Override
  public String getId() {
    return id;
  }
}
