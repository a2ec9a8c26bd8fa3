package app.res;

import com.ixtavio.cs.R;

/**
 * Array resources the code reads, taken from the R that aapt2 generates (no array numbers stand in
 * the tree).
 */
public final class ArrayRes {
    public static final int NXtheme1_time_picker_ampm = R.array.NXtheme1_time_picker_ampm;
}
