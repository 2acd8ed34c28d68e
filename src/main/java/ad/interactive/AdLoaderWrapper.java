package ad.interactive;

/**
 * Passes every call to a PopupBannerAd built for the placement. Callers therefore depend only on
 * AdLoader, never on the concrete class.
 */
public class AdLoaderWrapper implements AdLoader {

    private final AdLoader adLoader;

    public AdLoaderWrapper(String placementId) {
        adLoader = new PopupBannerAd(placementId);
    }

    @Override
    public boolean isLoaded() {
        return adLoader.isLoaded();
    }

    @Override
    public boolean isReady() {
        return adLoader.isReady();
    }

    @Override
    public void show() {
        adLoader.show();
    }

    @Override
    public void load() {
        adLoader.load();
    }

    @Override
    public void setListener(AdLoaderListener listener) {
        adLoader.setListener(listener);
    }

    @Override
    public void destroy() {
        adLoader.destroy();
    }

    @Override
    public String getId() {
        return adLoader.getId();
    }
}
