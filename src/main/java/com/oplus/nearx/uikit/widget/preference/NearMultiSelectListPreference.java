/*
 * A multi-select list preference whose constructor reads the same extra attributes as the
 * single-choice list variant. These are the jump mark, three jump status texts and the assignment
 * text, taken from two attribute groups. Each group is read and recycled in turn, with no default
 * style.
 */
package com.oplus.nearx.uikit.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.preference.MultiSelectListPreference;

import app.res.StyleableAttrs;

import java.util.HashSet;

public class NearMultiSelectListPreference extends MultiSelectListPreference {

  /**
   * Created empty for each instance; as a set it holds each Integer index at most once.
   */
  private HashSet<Integer> mClearTxtRecordStartIndex = new HashSet<Integer>();

  public NearMultiSelectListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray jumpStyleTa = context.obtainStyledAttributes(attrs,
        StyleableAttrs.NXColorJumpPreference, 0, 0);
    Drawable jumpMark =  jumpStyleTa.getDrawable(StyleableAttrs.NXColorJumpPreference_nxJumpMark);
    CharSequence jumpStatus1 = jumpStyleTa.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus1);
    CharSequence jumpStatus2 = jumpStyleTa.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus2);
    CharSequence jumpStatus3 = jumpStyleTa.getText(StyleableAttrs.NXColorJumpPreference_nxJumpStatus3);

    jumpStyleTa.recycle();

    // Obtained only after the jump array is recycled. With both style arguments at 0, its values
    // come from the element, its style attribute or the theme.
    TypedArray newStyleTa = context
        .obtainStyledAttributes(attrs, StyleableAttrs.NXColorPreference, 0, 0);
    CharSequence assignment = newStyleTa.getText(StyleableAttrs.NXColorPreference_nxAssignment);
    newStyleTa.recycle();

  }
}
