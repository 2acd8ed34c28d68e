/*
 * Wraps a GifDecoderCore opened from a file path and exposes its frame, size, timing and loop
 * data. Every core-backed accessor is synchronized, so they can be called across threads. The
 * constructor turns open failures into GifException codes. release nulls the core reference, which
 * isReleased reports, and finalize calls release when the object is collected.
 */
package fenreria.sdk;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class GifDecoder {
  private GifDecoderCore decoder = new GifDecoderCore();

  /**
   * GifException code 1: the file was not found; code 2: open returned STATUS_OPEN_ERROR.
   */
  public GifDecoder(String path) throws GifException {
    File file = new File(path);
    FileInputStream inputStream;
    try {
      inputStream = new FileInputStream(file);
      // The stream and the file's byte length go to the core; only STATUS_OPEN_ERROR counts as
      // failure, any other status is accepted.
      int result = decoder.open(inputStream, (int)file.length());
      if (result == StandardGifDecoder.STATUS_OPEN_ERROR) {
        throw new GifException(2, "open error");
      }
    } catch (FileNotFoundException e) {
      // A missing or unopenable file surfaces as code 1 carrying the exception's message.
      throw new GifException(1, e.getMessage());
    }
  }

  public synchronized long getDuration() {
    return 0;
  }

  public synchronized int getFrameCount() {
    return decoder.getFrameCount();
  }

  /**
   * Adds and finishes one frame. Returns the delay of the frame just added.
   */
  public synchronized long addFrame(Bitmap frame) {
    decoder.addFrame(frame);
    decoder.finishFrame();
    return decoder.getDelay(decoder.getCurrentIndex());
  }

  /**
   * Unlike addFrame, this does not call finishFrame after handing over the frame.
   */
  public synchronized void setFrame(@IntRange(from = 0, to = Integer.MAX_VALUE) int idx,
                                    Bitmap frame) {
    decoder.seek(idx);
    decoder.addFrame(frame);
  }

  public synchronized void reset() {
  }

  public synchronized int getCurrentIndex() {
    return decoder.getCurrentIndex();
  }

  /**
   * Returns the same value as getFrameCount.
   */
  public synchronized int getFrameTotal() {
    return decoder.getFrameCount();
  }

  public synchronized int getWidth() {
    return decoder.getWidth();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      release();
    } finally {
      super.finalize();
    }
  }

  public synchronized int getHeight() {
    return decoder.getHeight();
  }

  public synchronized int getFrameDelay() {
    return decoder.getFrameDelay();
  }

  public synchronized int getLoopCount() {
    return decoder.getLoopCount();
  }

  public synchronized int getBufferSize() {
    return decoder.getBufferSize();
  }

  public synchronized boolean isComplete() {
    return decoder.isComplete();
  }

  public synchronized boolean isReleased() {
    // The core reference doubles as the released flag, since release sets it to null.
    return decoder == null;
  }

  public synchronized void release() {
    decoder.release();
    decoder = null;
  }

  public synchronized boolean clearFrames() {
    decoder.clearFrames();
    return true;
  }
}
