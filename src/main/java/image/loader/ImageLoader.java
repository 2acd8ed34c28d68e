package image.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Image loading through Glide: with(context).load(url).placeholder(res).into(view).
 */
public class ImageLoader {
    private final RequestManager manager;

    private ImageLoader(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageLoader with(Context context) {
        // Glide ties requests to the context's lifecycle, so an activity context stops loads when
        // the activity is destroyed.
        return new ImageLoader(Glide.with(context));
    }

    /**
     * An empty request that a url is loaded into afterwards.
     */
    public ImageRequest request() {
        // asDrawable makes the request decode to a Drawable, the type ImageRequest holds.
        return new ImageRequest(manager.asDrawable());
    }

    public ImageRequest load(String url) {
        return request().load(url);
    }
}
