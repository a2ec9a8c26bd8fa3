package com.oplus.nearx.uikit;

/**
 * The UI kit's resource ids that its slide-select view reads under this name, taken from the R
 * that aapt2 generates for the app.
 */
public final class R {
    public static final class attr {
        public static final int NXcolorPrimaryColor = com.ixtavio.cs.R.attr.NXcolorPrimaryColor;
    }

    public static final class layout {
        public static final int nx_list_item = com.ixtavio.cs.R.layout.nx_list_item;
        public static final int nx_secletor_slide_select_list_view = com.ixtavio.cs.R.layout.nx_secletor_slide_select_list_view;
    }

    public static final class styleable {
        public static final int[] NearSlideSelectView = com.ixtavio.cs.R.styleable.NearSlideSelectView;
        public static final int NearSlideSelectView_nxDataArray = com.ixtavio.cs.R.styleable.NearSlideSelectView_nxDataArray;
        public static final int NearSlideSelectView_nxSelectedIndex = com.ixtavio.cs.R.styleable.NearSlideSelectView_nxSelectedIndex;
    }
}
