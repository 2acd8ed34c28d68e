package app.page.list;

/** Re-enables touch a little after a programmatic scroll. */
public final class ResetTouchTask implements Runnable {
    public final AdapterLoadHelper owner;

    public ResetTouchTask(AdapterLoadHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.touchEnabled = true;
    }
}
