/*
 * A plain holder for a TextView and an ImageView, both null until a caller assigns them.
 */
package app.loading.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class LoadingViewHolder implements LoadingHolderContract {

    public TextView textView;

    public ImageView imageView;

    public LoadingViewHolder() {
    }
}
