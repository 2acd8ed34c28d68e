/*
 * Sends tracking URLs as HTTP GET requests and keeps failed ones for retry. track sends each new
 * network URL and records it as sent. In sendRequest, a 200, 3xx or 4xx response drops the URL
 * from the pending list, while other codes and errors add it. Pending-list changes are scheduled
 * on the main thread, and the list is mirrored to storage on the io scheduler and reloaded at
 * construction. Retries run after that reload, each time the app comes to the foreground, and
 * after a removal that leaves URLs pending.
 */
package ad.core;

import android.webkit.URLUtil;

import fenreria.sdk.HttpClient;
import fenreria.sdk.HttpRequests;
import fenreria.sdk.internal.ObjectStore;
import fenreria.sdk.ThreadPools;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TrackerReporter {
  private static final String TAG = "TrackerReporter";
  /**
   * URLs sent in this process, used to skip repeats. Size is bounded by trimSentUrls.
   */
  private final List<String> sentUrls = new ArrayList<>();
  /**
   * URLs awaiting a retry, mirrored to storage under fenreria.report_failed_trackers.
   */
  private final List<String> pendingUrls = new ArrayList<>();
  private final List<TrackerListener> listeners = new LinkedList<>();

  private TrackerReporter() {
    // Loads the saved failed URLs on the io thread. Then, on the main thread, it keeps only the
    // network URLs and retries them at once.
    Observable.create(new ObservableOnSubscribe<String[]>() {
      @Override
      public void subscribe(ObservableEmitter<String[]> emitter) {
        String[] loadedUrls = loadFailedUrls();
        if (loadedUrls != null) {
          emitter.onNext(loadedUrls);
        }

        emitter.onComplete();
      }
    }).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Consumer<String[]>() {
        @Override
        public void accept(String[] urls) {
          for (String t : urls) {
            if (URLUtil.isNetworkUrl(t)) {
              pendingUrls.add(t);
            }
          }

          retryPending();
        }
      });

    // The foreground retry is hooked up only if initialize has already created the ActivityTracker
    // before the first getInstance call.
    ActivityTracker tracker = FenreRiaSdk.getInstance().getActivityTracker();
    if (tracker != null) {
      tracker.addForegroundListener(new ForegroundListener() {
        @Override
        public void onForeground() {
          retryPending();
        }

        @Override
        public void onBackground() {
        }
      });
    }
  }

  public static synchronized TrackerReporter getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static String getTag() {
    return TAG;
  }

  private String[] loadFailedUrls() {
    return ObjectStore.read(
      FenreRiaSdk.getInstance().getApplication(),
      "fenreria.report_failed_trackers",
      String[].class
    );
  }

  /**
   * Adds the URL once and writes the whole pending list to storage off the main thread. A URL that
   * is already pending causes no write.
   */
  private void addFailedUrl(String url) {
    Observable.create(new ObservableOnSubscribe<String[]>() {
      @Override
      public void subscribe(ObservableEmitter<String[]> emitter) {
        if (!pendingUrls.contains(url)) {
          pendingUrls.add(url);
          emitter.onNext(pendingUrls.toArray(new String[pendingUrls.size()]));
          emitter.onComplete();
        }
      }
    }).subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(Schedulers.io())
      .subscribe(new Consumer<String[]>() {
        @Override
        public void accept(String[] t) {
          saveFailedUrls(t);
        }
      });
  }

  private void onTrackerError(String url, Throwable t) {
    addFailedUrl(url);
    notifyError(url);
  }

  private void saveFailedUrls(String[] urls) {
    ObjectStore.write(
      FenreRiaSdk.getInstance().getApplication(),
      "fenreria.report_failed_trackers",
      urls);
  }

  private void clearFailedUrls() {
    Observable.create(new ObservableOnSubscribe<String[]>() {
      @Override
      public void subscribe(ObservableEmitter<String[]> emitter) {
        pendingUrls.clear();
        emitter.onNext(new String[0]);
        emitter.onComplete();
      }
    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
      .subscribe(new Consumer<String[]>() {
        @Override
        public void accept(String[] t) {
          saveFailedUrls(t);
        }
      });
  }

  private void recordSent(String url) {
    Observable.create(new ObservableOnSubscribe<Void>() {
      @Override
      public void subscribe(ObservableEmitter<Void> emitter) {
        sentUrls.add(url);
        trimSentUrls();
      }
    }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
  }

  /**
   * Once more than 200 URLs have been sent, the list is cut to its 2 most recent entries. Example:
   * the 201st send leaves 2 entries.
   */
  private void trimSentUrls() {
    if (sentUrls.size() > 200) {
      while (sentUrls.size() > 2) {
        sentUrls.remove(0);
      }
    }
  }

  private void notifyError(String url) {
    TrackerListener[] listeners = this.listeners.toArray(new TrackerListener[0]);
    for (TrackerListener listener : listeners) {
      listener.onError(url);
    }
  }

  private void notifySuccess(String url) {
    TrackerListener[] listeners = this.listeners.toArray(new TrackerListener[0]);
    for (TrackerListener listener : listeners) {
      listener.onSuccess(url);
    }
  }

  public boolean isPending(String url) {
    return pendingUrls.contains(url);
  }

  /**
   * Copies the pending URLs, clears the list and storage, then sends the copies again; any that
   * fail are added back. clearFailedUrls posts its clear to the main thread, so when track runs
   * right after, these URLs are still pending and pass its repeat check.
   */
  public void retryPending() {
    if (pendingUrls.size() == 0) {
      return;
    }

    String[] urls = pendingUrls.toArray(new String[0]);
    clearFailedUrls();
    track(urls);
  }

  /**
   * Removes the URL and rewrites storage. On completion, any URLs still pending are retried, even
   * if this URL was not in the list.
   */
  private void removeFailed(String url) {
    Observable.create(new ObservableOnSubscribe<String[]>() {
      @Override
      public void subscribe(ObservableEmitter<String[]> emitter) {
        if (pendingUrls.contains(url)) {
          pendingUrls.remove(url);
          emitter.onNext(pendingUrls.toArray(new String[pendingUrls.size()]));
        }

        emitter.onComplete();
      }
    }).subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(Schedulers.io())
      .doOnNext(new Consumer<String[]>() {
        @Override
        public void accept(String[] t) {
          saveFailedUrls(t);
        }
      })
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Consumer<String[]>() {
          @Override
          public void accept(String[] t) {
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable t) {
          }
        },
        new Action() {
          @Override
          public void run() {
            if (pendingUrls.size() > 0) {
              retryPending();
            }
          }
        });
  }

  private void sendRequest(final String url) {
    Single.fromCallable(HttpRequests.get(url, null))
      .subscribeOn(ThreadPools.getScheduler())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        new Consumer<HttpClient.Response<String>>() {
          @Override
          public void accept(HttpClient.Response<String> response) {
            // Example: 200 counts as success and notifies listeners. A 301 or 404 drops the URL
            // without retry. A 500 keeps the URL for retry and reports an error, and a failed
            // request does the same through onTrackerError.
            int status = response.code;
            if (status == HttpURLConnection.HTTP_OK) {
              removeFailed(url);
              notifySuccess(url);
            } else {
              int statusGroup = status / 100;
              if (statusGroup == 3 || statusGroup == 4) {
                removeFailed(url);
              } else {
                addFailedUrl(url);
                notifyError(url);
              }
            }
          }
        },
        e -> onTrackerError(url, e));
  }

  public void track(String[] urls) {
    for (String url : urls) {
      // A URL is skipped only if it was already sent and is not pending. This way, retries of
      // pending URLs go out again, while plain repeats do not.
      if (!(sentUrls.contains(url) && !pendingUrls.contains(url))) {
        // URLs that are not network URLs are logged and are neither recorded nor sent.
        if (!URLUtil.isNetworkUrl(url)) {
          Logger.logError(TAG, "invalid tracker: " + url);
        } else {
          recordSent(url);
          sendRequest(url);
        }
      }
    }

  }

  public boolean isTracked(String url) {
    return sentUrls.contains(url);
  }

  public static class InstanceHolder {
    public static final TrackerReporter INSTANCE = new TrackerReporter();
  }

  public interface TrackerListener {
    void onSuccess(String url);

    void onError(String url);
  }
}
