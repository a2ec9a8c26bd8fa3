package com.oplus.nearx.uikit.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import app.res.SystemCondition;

public class NearListPreference extends ListPreference {
  public NearListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Zero default style and resource: only the XML attributes and the theme supply these values.
    TypedArray jumpStyleTa = context.obtainStyledAttributes(attrs, SystemCondition.NXColorJumpPreference, 0, 0);
    Drawable jumpMark = jumpStyleTa.getDrawable(SystemCondition.NXColorJumpPreference_nxJumpMark);
    CharSequence jumpStatus1 = jumpStyleTa.getText(SystemCondition.NXColorJumpPreference_nxJumpStatus1);
    CharSequence jumpStatus2 = jumpStyleTa.getText(SystemCondition.NXColorJumpPreference_nxJumpStatus2);
    CharSequence jumpStatus3 = jumpStyleTa.getText(SystemCondition.NXColorJumpPreference_nxJumpStatus3);

    // Recycled before the second lookup starts.
    jumpStyleTa.recycle();

    // A separate lookup is needed because these attributes belong to another styleable set.
    TypedArray newStyleTa = context.obtainStyledAttributes(attrs, SystemCondition.NXColorPreference, 0, 0);
    CharSequence assignment = newStyleTa.getText(SystemCondition.NXColorPreference_nxAssignment);
    newStyleTa.recycle();
  }
}
