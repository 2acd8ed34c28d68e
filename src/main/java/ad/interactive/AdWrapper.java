package ad.interactive;

public class AdWrapper implements Ad {

    private final Ad adLoader;

    public AdWrapper(String placementId) {
        adLoader = new LandingPageAd(placementId);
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
    public void setListener(AdListener listener) {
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
