package app.res;

import com.ixtavio.cs.R;

/**
 * Integer resource ids the code reads, taken from the R that aapt2 generates.
 */
public final class IntegerRes {
    public static final int nx_touchsearch_popupwin_default_top_mincoordinate = R.integer.nx_touchsearch_popupwin_default_top_mincoordinate;
}
