package ad.interactive;

/**
 * Same contract as Ad, but results go to an AdLoaderListener.
 */
public interface AdLoader {
    boolean isLoaded();
    boolean isReady();
    void show();
    void load();
    void setListener(AdLoaderListener listener);
    void destroy();
    String getId();
}
