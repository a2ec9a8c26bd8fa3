/*
 * An edit-text preference that reads two groups of styled attributes from its XML while it is
 * constructed. The first group is the jump group: a mark drawable and three status texts. The
 * second is the general preference group: a divider flag, a divider drawable and an assignment
 * text. Each TypedArray is recycled before the next one is obtained, and only the divider flag is
 * kept, in showDivider.
 */
package com.oplus.nearx.uikit.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

import app.res.StyleableAttrs;

public class NearEditTextPreference extends EditTextPreference {

  /**
   * Defaults to true and keeps that value when nxShowDivider is not set, because the constructor
   * passes the current value as the getBoolean fallback.
   */
  public boolean showDivider = true;

  public NearEditTextPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray jumpStyleTa = context.obtainStyledAttributes(attrs,
        StyleableAttrs.NXColorJumpPreference, 0, 0);
    Drawable mark = jumpStyleTa
        .getDrawable(StyleableAttrs.NXColorJumpPreference_nxJumpMark);
    CharSequence jumpStatus1 = jumpStyleTa.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus1);
    CharSequence jumpStatus2 = jumpStyleTa.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus2);
    CharSequence jumpStatus3 = jumpStyleTa.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus3);

    jumpStyleTa.recycle();

    TypedArray newStyleTa = context.obtainStyledAttributes(attrs, StyleableAttrs.NXColorPreference, 0, 0);
    showDivider = newStyleTa.getBoolean(StyleableAttrs.NXColorPreference_nxShowDivider, showDivider);
    Drawable divider = newStyleTa.getDrawable(StyleableAttrs.NXColorPreference_nxDividerDrawable);
    CharSequence aasignment = newStyleTa.getText(StyleableAttrs.NXColorPreference_nxAssignment);

    newStyleTa.recycle();
  }
}
