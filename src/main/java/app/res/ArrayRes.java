package app.res;

import com.ixtavio.cs.R;

/**
 * String-array ids the code reads, taken from the R that aapt2 generates.
 */
public final class ArrayRes {
    public static final int NXnormal_touchsearch_keys = R.array.NXnormal_touchsearch_keys;
    public static final int NXspecial_touchsearch_keys = R.array.NXspecial_touchsearch_keys;
    public static final int NXunion_touchsearch_keys = R.array.NXunion_touchsearch_keys;
}
