/*
 * A jump-style preference that first builds through its parent preference class and then reads its
 * own jump attributes: a mark drawable, three status texts and a click style. The two-argument
 * constructor passes the nxJumpPreferenceStyle theme attribute as the default style, so the theme
 * fills in any values the XML leaves out.
 */
package com.oplus.nearx.uikit.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.res.ResAttrs;
import app.res.StyleableAttrs;
import app.ui.DrawableResources;

public class NearJumpPreference extends NearPreference {

  public NearJumpPreference(Context context, AttributeSet attrs) {
    this(context, attrs, ResAttrs.nxJumpPreferenceStyle);
  }

  public NearJumpPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray jumpStyleTa = context
        .obtainStyledAttributes(attrs, StyleableAttrs.NXColorJumpPreference, defStyle, 0);

    // The mark is resolved through DrawableResources with the context, not straight from the
    // TypedArray.
    Drawable mark = DrawableResources
        .getDrawable(context, jumpStyleTa, StyleableAttrs.NXColorJumpPreference_nxJumpMark);
    CharSequence jumpStatus1 = jumpStyleTa.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus1);
    CharSequence jumpStatus2 = jumpStyleTa.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus2);
    CharSequence jumpStatus3 = jumpStyleTa.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus3);
    // Falls back to 0 when nxClickStyle is set neither in the XML, nor in a style, nor by the
    // theme.
    int clickStyle = jumpStyleTa.getInt(StyleableAttrs.NXColorJumpPreference_nxClickStyle, 0);

    jumpStyleTa.recycle();

  }
}
