/*
 * A list preference whose constructor reads extra styled attributes from its XML: a jump mark
 * drawable and three status texts, then an assignment text from the general preference group. Both
 * reads pass 0 as the default style attribute and resource. The values therefore come only from
 * the element, its style attribute or the theme.
 */
package com.oplus.nearx.uikit.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import app.res.StyleableAttrs;

public class NearListPreference extends ListPreference {
  public NearListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray jumpStyleTa = context.obtainStyledAttributes(attrs, StyleableAttrs.NXColorJumpPreference, 0, 0);
    Drawable jumpMark = jumpStyleTa.getDrawable(StyleableAttrs.NXColorJumpPreference_nxJumpMark);
    CharSequence jumpStatus1 = jumpStyleTa.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus1);
    CharSequence jumpStatus2 = jumpStyleTa.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus2);
    CharSequence jumpStatus3 = jumpStyleTa.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus3);

    // Recycled before the second TypedArray is obtained, so only one array is held at a time.
    jumpStyleTa.recycle();

    TypedArray newStyleTa = context.obtainStyledAttributes(attrs, StyleableAttrs.NXColorPreference, 0, 0);
    CharSequence assignment = newStyleTa.getText(StyleableAttrs.NXColorPreference_nxAssignment);
    newStyleTa.recycle();
  }
}
