package fenreria.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.InputStream;

/**
 * GIF decoding on Glide's decoder. addFrame moves to the next frame and draws it into the given
 * bitmap; seek sets the frame the next addFrame draws.
 */
public class GifDecoderCore {
    /**
     * Bitmaps and arrays are made new on each request, not pooled. Released arrays are left to the
     * garbage collector.
     */
    private final StandardGifDecoder decoder = new StandardGifDecoder(new BitmapProvider() {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
            // Recycled at once, so the decoder must not touch a bitmap after releasing it.
            bitmap.recycle();
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    });
    private Bitmap target;

    /**
     * Reads the whole GIF; returns the decoder status, 2 when it can't be read.
     */
    public int open(InputStream in, int length) {
        return decoder.read(in, length);
    }

    public int getFrameCount() {
        return decoder.getFrameCount();
    }

    public void addFrame(Bitmap frame) {
        target = frame;
        // Advances before drawing. After open or seek(n) the decoder sits one frame before the one
        // to draw, so this call lands on it.
        decoder.advance();
        Bitmap image = decoder.getNextFrame();
        // A frame that fails to decode leaves the target bitmap as it was.
        if (image != null && target != null) {
            // Scaled to fill the whole target, so a target of another size stretches the frame.
            new Canvas(target).drawBitmap(image, null, new Rect(0, 0, target.getWidth(), target.getHeight()), null);
        }
    }

    /**
     * Lets go of the bitmap the last frame was drawn into.
     */
    public void finishFrame() {
        target = null;
    }

    public int getDelay(int index) {
        return decoder.getDelay(index);
    }

    public void seek(int index) {
        // Back to before frame 0. index advances then leave it on index − 1, so the next addFrame
        // draws frame index.
        decoder.resetFrameIndex();
        for (int i = 0; i < index; i++) {
            decoder.advance();
        }
    }

    public int getCurrentIndex() {
        return decoder.getCurrentFrameIndex();
    }

    public int getWidth() {
        return decoder.getWidth();
    }

    public int getHeight() {
        return decoder.getHeight();
    }

    /**
     * Delay of the frame at the current index.
     */
    public int getFrameDelay() {
        return decoder.getNextDelay();
    }

    public int getLoopCount() {
        return decoder.getNetscapeLoopCount();
    }

    public int getBufferSize() {
        return decoder.getByteSize();
    }

    public boolean isComplete() {
        // False after a failed open and whenever the decoder status is not OK.
        return decoder.getStatus() == StandardGifDecoder.STATUS_OK;
    }

    public void release() {
        target = null;
        // The decoder holds no data afterwards; open must run again before drawing.
        decoder.clear();
    }

    public void clearFrames() {
        // Keeps the decoded GIF and only moves the position back before frame 0.
        decoder.resetFrameIndex();
    }
}
