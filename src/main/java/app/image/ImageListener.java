/*
 * Callbacks for a URL load: when it starts, succeeds with a Bitmap, or fails.
 */
package app.image;

import android.graphics.Bitmap;

public interface ImageListener {
    public abstract void onStarted(String url);

    public abstract boolean onLoaded(String url, Bitmap bitmap);

    public boolean onFailed(String errorMessage, Exception exception);
}
