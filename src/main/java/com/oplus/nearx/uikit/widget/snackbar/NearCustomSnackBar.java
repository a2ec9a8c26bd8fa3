/*
 * A custom snack bar view that inflates its layout into itself and keeps public handles to its
 * title, subtitle, action, close and icon views. The constructor gives the action a rounded fill
 * tinted from the theme, hides the bar and wires the close button. Setters fill in the texts and
 * icon. Each layout pass then decides whether the subtitle shows and whether the title takes one
 * or two lines.
 */
package com.oplus.nearx.uikit.widget.snackbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;

import app.res.DialogResIds;
import app.res.dimen;
import app.res.DrawableIds;
import app.res.ResAttrs;
import app.res.ResourceIds;
import app.ui.ThemeUtil;
import app.res.widget.snackbar.SnackBarCloseListener;
import app.drawable.tint.StrokeFillDrawable;

import com.airbnb.lottie.LottieAnimationView;

public class NearCustomSnackBar extends FrameLayout {

  /**
   * Cubic curve that starts slowly and speeds up, an ease-in.
   */
  public static final Interpolator showInterpolator = new PathInterpolator(0.3f, 0.0f, 1f, 1f);
  /**
   * Rises steeply at first and flattens out toward the end, an ease-out.
   */
  private static final Interpolator dismissInterpolator = new PathInterpolator(0.0f, 0.0f, 0.15f,
      1f);
  /**
   * Static, so every instance shares it, and each constructor overwrites it with the bottom margin
   * from its own attributes.
   */
  public static int bottomMargin = 0;
  public boolean dismissWithAnim = true;
  public View contentView;
  public TextView titleView;
  public TextView subTitleView;
  public TextView actionView;
  public ImageView closeView;
  public LottieAnimationView iconView;
  /**
   * Set to null when the view is detached, which drops the reference to the container.
   */
  public ViewGroup parent;

  public NearCustomSnackBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    Resources resource = getResources();
    int maxWidth = resource.getDimensionPixelSize(dimen.nx_snack_bar_max_width);
    int actionBtnMaxWidth = resource.getDimensionPixelSize(dimen.nx_snack_bar_action_max_width);
    int iconWidth = resource.getDimensionPixelSize(dimen.nx_snack_bar_icon_width);
    int iconHeight = resource.getDimensionPixelSize(dimen.nx_snack_bar_icon_height);
    int iconTitleSingleMt = resource.getDimensionPixelSize(dimen.nx_snack_bar_single_line_margin_top);
    int iconTitleSingleMb = resource.getDimensionPixelSize(dimen.nx_snack_bar_single_line_margin_bottom);
    int iconTitleMts = resource.getDimensionPixelSize(dimen.nx_snack_bar_multi_line_margin_top);
    int iconTitleMbs = resource.getDimensionPixelSize(dimen.nx_snack_bar_multi_line_margin_bottom);
    int iconMarginStart = resource.getDimensionPixelSize(dimen.nx_snack_bar_margin_start);
    int contentActionMetric = resource.getDimensionPixelSize(dimen.nx_snack_bar_content_action_min_margin);
    int actionMarginStart = resource.getDimensionPixelSize(dimen.nx_snack_bar_action_multi_line_interval);

    // With this view as root, the layout is attached to the bar and inflate returns the bar
    // itself, so the lookups below search its children.
    contentView = inflate(context, DialogResIds.nx_snack_custom_bar_item,
        this);
    titleView = contentView.findViewById(ResourceIds.tv_title);
    subTitleView = contentView
        .findViewById(ResourceIds.tv_sub_title);
    actionView = contentView.findViewById(ResourceIds.tv_action);
    iconView = contentView.findViewById(ResourceIds.iv_icon);
    closeView = contentView.findViewById(ResourceIds.iv_close);

    // Built only to read layout_marginBottom, which is 0 when unset; the attributes must include
    // layout_width and layout_height or this constructor throws.
    MarginLayoutParams lp = new MarginLayoutParams(context, attrs);
    bottomMargin = lp.bottomMargin;

    StrokeFillDrawable actionDrawable = new StrokeFillDrawable(new StrokeFillDrawable.StrokeFillState());
    float rd = getContext().getResources()
        .getDimension(dimen.nx_snack_custom_bar_action_radius);
    actionDrawable.state.cornerRadius = rd;
    // The 0 passed here is the fully transparent color int.
    int color = ThemeUtil
        .getThemeColorOrDefault(getContext(), ResAttrs.nxTintControlNormal, 0);
    ColorStateList fillTint = ColorStateList.valueOf(color);
    StrokeFillDrawable.StrokeFillState state = actionDrawable.state;
    // only refresh the drawable when the tint actually changes
    if (state.fillTintList != fillTint) {
      state.fillTintList = fillTint;
      actionDrawable.onStateChange(actionDrawable.getState());
    }

    actionView.setBackground(actionDrawable);
    this.setBackgroundResource(DrawableIds.nx_tool_tips_background_theme1);
    // Hidden and taking no layout space until something makes it visible.
    setVisibility(View.GONE);
    closeView.setOnClickListener(new SnackBarCloseListener(this));
  }

  public void setIconRawDrawable(int resId){

  }

  /**
   * AppCompat resolution also loads vector drawables on older platforms; the result then follows
   * the null rule below.
   */
  public void setIconDrawable(int resId) {
    setIconDrawable(AppCompatResources.getDrawable(getContext(), resId));
  }

  public void setIconDrawable(Drawable drawable) {
    // A null drawable hides the icon with GONE, so this one setter both shows and removes the
    // icon.
    if (drawable == null) {
      iconView.setVisibility(GONE);
    } else {
      iconView.setVisibility(VISIBLE);
      iconView.setImageDrawable(drawable);
    }
  }

  public void setTitleText(String titleText) {
    titleView.setText(titleText);
  }

  /**
   * 标题
   */
  public void setTitleText(int stringId) {
    setTitleText(getResources().getString(stringId));
  }


  /**
   * 单行 二级标题
   */
  public void setSubTitleText(String subTitleText) {
    subTitleView.setText(subTitleText);
  }

  /**
   * 单行 二级标题
   */
  public void setSubTitleText(int stringId) {
    setSubTitleText(getResources().getString(stringId));
  }

  private void setActionText(String actionText) {
    actionView.setText(actionText);
  }


  private void setParent(ViewGroup parent) {
    this.parent = parent;
  }

  /**
   * The conversion drops any styling spans from the text.
   */
  public String getActionText() {
    return String.valueOf(actionView.getText());
  }

  public TextView getActionView() {
    return actionView;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    parent = null;
    // clearAnimation stops a View animation started on the icon.
    iconView.clearAnimation();
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (TextUtils.isEmpty(subTitleView.getText())) {
      subTitleView.setVisibility(GONE);
    } else {
      subTitleView.setVisibility(VISIBLE);
    }
    // Runs after the emptiness check, so a multi-line title overrides it and hides the subtitle.
    if (titleView.getLineCount() >= 2) {
      titleView.setLines(2);
      subTitleView.setVisibility(GONE);
    } else {
      titleView.setLines(1);
    }
  }

  public void setDismissWithAnim(boolean dismissWithAnim) {
    this.dismissWithAnim = dismissWithAnim;
  }
}
