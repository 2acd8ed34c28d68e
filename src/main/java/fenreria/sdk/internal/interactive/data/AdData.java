package fenreria.sdk.internal.interactive.data;

/**
 * A popup banner ad: the page the banner shows.
 */
public class AdData {
    private String url;

    /**
     * Null until the field is filled, since this class has no setter.
     */
    public String getUrl() {
        return url;
    }
}
