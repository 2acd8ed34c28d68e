package ad.interactive;

/**
 * Passes every call to a LandingPageAd built for the placement. Callers only see the Ad interface.
 */
public class AdWrapper implements Ad {

    private final Ad ad;

    public AdWrapper(String placementId) {
        ad = new LandingPageAd(placementId);
    }

    @Override
    public boolean isLoaded() {
        return ad.isLoaded();
    }

    @Override
    public boolean isReady() {
        return ad.isReady();
    }

    @Override
    public void show() {
        ad.show();
    }

    @Override
    public void load() {
        ad.load();
    }

    @Override
    public void setListener(AdListener listener) {
        ad.setListener(listener);
    }

    @Override
    public void destroy() {
        ad.destroy();
    }

    @Override
    public String getId() {
        return ad.getId();
    }
}
