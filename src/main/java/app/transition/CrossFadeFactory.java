/*
 * Chooses per load whether a Drawable arrives with a cross-fade or with no transition, based on
 * where Glide got the data. The public fields must be set before build is called, and each
 * transition built copies the duration and alpha range.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class CrossFadeFactory implements TransitionFactory<Drawable> {

    public int duration;
    // 透明度渐变范围
    public float startAlpha;
    public float endAlpha;

    public boolean crossFadeRemote;
    public boolean crossFadeMemory;
    public boolean crossFadeDisk;

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // && binds tighter than ||, so each flag covers only its own sources. The disk flag covers
        // LOCAL and both disk caches.
        final boolean isTransition = crossFadeRemote
                && dataSource == DataSource.REMOTE
                || crossFadeMemory
                && dataSource == DataSource.MEMORY_CACHE
                || crossFadeDisk
                && (dataSource == DataSource.LOCAL || dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.RESOURCE_DISK_CACHE);

        return isTransition ? new CrossFadeTransition(duration, startAlpha, endAlpha) : NoTransition.<Drawable>get();
    }
}
