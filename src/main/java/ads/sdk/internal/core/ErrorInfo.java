package ads.sdk.internal.core;

/**
 * An error as code and message.
 */
public interface ErrorInfo {
    int getCode();

    /**
     * May be null: BaseAdError stores whatever message it is given.
     */
    String getMessage();
}
