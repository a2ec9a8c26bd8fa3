/*
 * A Runnable that takes a LoadingButton out of its loading state, showing its text again and
 * hiding its progress bar.
 */
package app.loading;

import android.view.View;

import com.ixtavio.cs.common.widget.LoadingButton;

public final class HideLoadingTask implements Runnable {

    public final LoadingButton loadingButton;


    @Override
    public final void run() {
        final LoadingButton loadingButton = this.loadingButton;
        // The loading check turns a repeated run into a no-op. INVISIBLE, unlike GONE, keeps the
        // progress bar's layout space.
        if (loadingButton.loading) {
            loadingButton.loading = false;
            loadingButton.progressBar.clearAnimation();
            loadingButton.textView.setVisibility(View.VISIBLE);
            loadingButton.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public HideLoadingTask(LoadingButton loadingButton) {
        super();
        this.loadingButton = loadingButton;
    }

}
