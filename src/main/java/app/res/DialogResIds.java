package app.res;

import com.ixtavio.cs.R;

/**
 * Layout ids the UI kit reads, taken from the R that aapt2 generates (no layout numbers stand in
 * the tree for these).
 */
public final class DialogResIds {
    public static final int nx_secletor_list_item = R.layout.nx_secletor_list_item;
}
