package ad.core;

/**
 * Describes one loaded ad by its identifier and numeric type.
 */
public interface AdInfo {
  String getMessage();

  int getCode();

  @Override
  String toString();
}
