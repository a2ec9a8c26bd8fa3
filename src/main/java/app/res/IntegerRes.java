package app.res;

import com.ixtavio.cs.R;

/**
 * Integer resources the code reads, taken from the R that aapt2 generates (no integer numbers stand
 * in the tree).
 */
public final class IntegerRes {
    /**
     * Copied from R, so the value follows what aapt2 assigns.
     */
    public static final int NXtheme1_animation_time_move_veryfast = R.integer.NXtheme1_animation_time_move_veryfast;
    public static final int nx_touchsearch_popupwin_default_top_mincoordinate = R.integer.nx_touchsearch_popupwin_default_top_mincoordinate;
}
