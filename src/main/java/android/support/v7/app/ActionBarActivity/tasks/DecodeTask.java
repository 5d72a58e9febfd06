/*
 * Turns bytes that were fetched or cached into a bitmap sized for the request. A bounds-only pass
 * reads the dimensions, a sample size is picked, then a full decode runs. The bitmap goes into the
 * bitmap cache under the same options-based key that StartTask looks up, and then to the listener.
 */
package android.support.v7.app.ActionBarActivity.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.ActionBarActivity.display.DisplayOptions;
import android.support.v7.app.ActionBarActivity.imageloader.ImageFactory;
import android.support.v7.app.ActionBarActivity.imageloader.ImageRequest;
import android.support.v7.app.ActionBarActivity.imageloader2.LoadResult;

import java.io.IOException;

/**
 * Decodes the bytes at the request's size, keeps the bitmap in memory and delivers it.
 */
public class DecodeTask implements Task {
    public final String key;
    public final byte[] data;

    public DecodeTask(String key, byte[] data) {
        this.key = key;
        this.data = data;
    }

    @Override
    public String getName() {
        return "decode";
    }

    @Override
    public void process(ImageRequest request) throws Exception {
        ImageFactory factory = ImageFactory.getInstance();
        DisplayOptions options = factory.createDisplayOptions(request);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        // The bounds pass fills outWidth and outHeight without allocating any pixels.
        decode.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, decode);
        int sampleSize = 1;
        // A requested size that is zero or negative in either side keeps sampleSize at 1, a
        // full-size decode. Example, 1000x800 bytes and a 200x150 request: a size of 2 gives
        // 500x400 and 4 gives 250x200, but 8 would give 125 wide, under 200, so 4 is kept.
        if (options.width > 0 && options.height > 0) {
            // The largest power of two that keeps both sides at least the requested size.
            while (decode.outWidth / (sampleSize * 2) >= options.width
                    && decode.outHeight / (sampleSize * 2) >= options.height) {
                sampleSize *= 2;
            }
        }
        decode.inJustDecodeBounds = false;
        decode.inSampleSize = sampleSize;
        decode.inPreferredConfig = options.bitmapConfig;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
        if (bitmap == null) {
            // Unreadable bytes make decodeByteArray return null; throwing here means the step
            // fails instead of delivering nothing.
            throw new IOException("decode failed");
        }
        if (request.getCachePolicy().memoryCache) {
            factory.getBitmapCache().put(options.cacheKey(key), bitmap);
        }
        request.getListener().onResult(new LoadResult(bitmap));
    }
}
