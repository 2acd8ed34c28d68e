package fenreria.sdk;

import e.a.u0.c_2;

/**
 * Adapts a disposable to Cancellable, so cancel disposes it.
 */
public class DisposableCanceller implements Cancellable {

  private final c_2 disposable;

  public DisposableCanceller(c_2 disposable) {
    this.disposable = disposable;
  }

  @Override
  public void cancel() {
    disposable.dispose();
  }
}
