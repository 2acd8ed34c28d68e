/*
 * Decodes a file into image type T within size bounds and shows it.
 */
package fenreria.sdk;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface ImageLoader<T> {
    T decode(Context context,
                               File file, int maxWidth, int maxHeight);

    void display(ImageView view, T image);
}
