package fenreria.sdk;

import app.nativead.Cancelable;

import io.reactivex.disposables.Disposable;

/**
 * Adapts a disposable to Cancelable, so cancel disposes it.
 */
public class DisposableCanceller implements Cancelable {

  private final Disposable disposable;

  public DisposableCanceller(Disposable disposable) {
    this.disposable = disposable;
  }

  @Override
  public void cancel() {
    disposable.dispose();
  }
}
