/*
 * A switch preference that differs from its parent only in its default style. The two-argument
 * constructor passes the nxSwitchWithDividerPreferenceStyle theme attribute, and the
 * three-argument constructor forwards whatever style it is given.
 */
package com.oplus.nearx.uikit.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

import app.res.ResAttrs;

public class NearSwitchWithDividerPreference extends NearSwitchPreference {

  public NearSwitchWithDividerPreference(Context context, AttributeSet attrs) {
    this(context, attrs, ResAttrs.nxSwitchWithDividerPreferenceStyle);
  }

  public NearSwitchWithDividerPreference(Context context, AttributeSet attrs,
      int nxSwitchWithDividerPreferenceStyle) {
    super(context, attrs, nxSwitchWithDividerPreferenceStyle);
  }

}
