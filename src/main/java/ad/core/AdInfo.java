package ad.core;

/**
 * A load outcome, such as an ad error, as a numeric code and a message.
 */
public interface AdInfo {
  String getMessage();

  int getCode();

  @Override
  String toString();
}
