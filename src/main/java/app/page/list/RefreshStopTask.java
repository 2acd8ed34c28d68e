package app.page.list;

/**
 * Stops the refresh indicator of the owning list helper.
 */
public final class RefreshStopTask implements Runnable {
    public final AdapterLoadHelper owner;

    @Override
    public final void run() {
        owner.setRefreshing(false);
    }
    public RefreshStopTask(AdapterLoadHelper owner) {
        this.owner = owner;
    }
}
