package ad.interactive;

/**
 * A placement ad. It loads first, reports through AdListener, and can be shown only once loaded.
 */
public interface Ad {
    boolean isLoaded();
    boolean isReady();
    void show();
    void load();
    void setListener(AdListener listener);
    void destroy();
    String getId();
}
