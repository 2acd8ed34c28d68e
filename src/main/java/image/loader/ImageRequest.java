/*
 * Wraps a Glide request builder so callers chain load and placeholder, then into starts loading
 * into the view.
 */
package image.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

/**
 * One Glide request being built.
 */
public class ImageRequest {
    private RequestBuilder<Drawable> builder;

    ImageRequest(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    public ImageRequest load(String url) {
        // Keeps whatever builder Glide returns, so the chain follows it even if a call returns
        // another builder.
        builder = builder.load(url);
        return this;
    }

    public ImageRequest placeholder(int resId) {
        builder = builder.placeholder(resId);
        return this;
    }

    public void into(ImageView view) {
        builder.into(view);
    }
}
