/*
 * Wraps Glide in a small builder: load keeps the url, listener the callback, and into starts the
 * request and returns a Cancelable that clears it. Each ImageRequest uses the outer context, so
 * one ConfigManager serves many loads.
 */
package fenreria.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenreria.internal.ImageCallback;

import app.nativead.Cancelable;

/**
 * Loads images into views through Glide: load(url).listener(callback).into(view).
 */
public class ConfigManager {
    private final Context context;

    public ConfigManager(Context context) {
        this.context = context;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }

    public class ImageRequest {
        private final String url;
        /**
         * Stays null unless listener is called, and into then adds no Glide listener.
         */
        private ImageCallback<Drawable> callback;

        ImageRequest(String url) {
            this.url = url;
        }

        public ImageRequest listener(ImageCallback<Drawable> callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Starts the load; cancel clears it from the view, also once the activity is destroyed.
         */
        public Cancelable into(ImageView view) {
            com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(context).load(url);
            // Copied to a final local so the anonymous listener keeps the callback set when into
            // runs, even if listener is called again later.
            final ImageCallback<Drawable> cb = callback;
            if (cb != null) {
                request = request.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        cb.onError();
                        // Returning false leaves the failure to Glide's own handling after the
                        // callback has run.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        cb.onSuccess(resource);
                        // False here too, so Glide still sets the drawable on the view.
                        return false;
                    }
                });
            }
            final Target<Drawable> target = request.into(view);
            // The clear goes through the application context, whose request manager still works
            // after the view's activity is gone.
            return () -> Glide.with(context.getApplicationContext()).clear(target);
        }
    }
}
