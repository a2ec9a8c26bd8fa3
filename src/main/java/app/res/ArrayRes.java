package app.res;

import com.ixtavio.cs.R;

/**
 * Array resources the code reads, taken from the R that aapt2 generates (no array numbers stand in
 * the tree).
 */
public final class ArrayRes {
    /**
     * Copied from R, so the ids follow the generated resource table.
     */
    public static final int NXnormal_touchsearch_keys = R.array.NXnormal_touchsearch_keys;
    public static final int NXspecial_touchsearch_keys = R.array.NXspecial_touchsearch_keys;
    public static final int NXtheme1_time_picker_ampm = R.array.NXtheme1_time_picker_ampm;
    public static final int NXunion_touchsearch_keys = R.array.NXunion_touchsearch_keys;
}
