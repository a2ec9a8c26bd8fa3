/*
 * Extends the AppCompat edit text with a floating top hint, an optional underline or box
 * background, and at most one end-side extra chosen at construction: a word counter, a
 * quick-delete icon or a text operate button. The constructor reads styled attributes and always
 * creates the TextInputHelper that holds hint and stroke state. It hands the chosen extra to its
 * own helper object. The overridden View callbacks (drawable state, layout, touch, keys, hover,
 * drawing) forward into those helpers, which reach the default TextView behaviour again through
 * the super* methods. A theme-dependent EditTextStyle is applied last and follows later enable and
 * hint changes.
 */
package com.oplus.nearx.uikit.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.customview.widget.ExploreByTouchHelper;

import app.res.DrawableIds;
import app.res.ResAttrs;
import app.res.StyleableAttrs;
import app.res.ThemeManager;
import app.ui.DarkModeUtil;
import app.ui.DrawableResources;
import app.ui.LayoutUtil;
import app.ui.ThemeUtil;
import app.widget.clear.ClearButtonHelper;
import app.widget.clear.ClearIconHelper;
import app.widget.clear.CounterHelper;
import app.widget.clear.HintAnimatorUpdateListener;
import app.widget.clear.HintPainter;
import app.widget.clear.InitialWidthRunnable;
import app.widget.clear.JumpStateResetter;
import app.widget.clear.LayoutRunnable;
import app.widget.clear.TextInputHelper;
import app.widget.clear.UnfocusAnimatorUpdateListener;
import app.edittext.style.DefaultStyle;
import app.edittext.style.EditTextHintStyler;
import app.edittext.style.EditTextStyle;
import app.edittext.style.HintLayout;
import app.edittext.style.HintStyle;
import app.edittext.style.UnderlineStyle;

public class NearEditText extends AppCompatEditText {
   /**
    * Set from the nxQuickDeleteDrawable attribute and by setQuickDeleteDrawable;
    * getQuickDeleteDrawable falls back to a default icon when this is null.
    */
   public Drawable quickDeleteDrawable;
   /**
    * Only the XML attribute sets this; getQuickDeleteDrawable returns null while it is false, even
    * if a helper was added later.
    */
   public boolean quickDeleteEnabled;
   /**
    * Created unconditionally in the constructor, so onDraw and setErrorState use it without a null
    * check.
    */
   public TextInputHelper hintHelper;
   /**
    * Chosen once from the theme mode and never replaced; setEnabled and setHintEnabled forward to
    * it.
    */
   public EditTextStyle hoverEffect;
   /**
    * Non-null only when nxLimitedWords is positive; draw paints its counter text and getMaxWords
    * reads its limit.
    */
   public CounterHelper wordCounter;
   /**
    * When false, both startActionMode overloads return null and no action mode is started.
    */
   public boolean actionModeEnabled;
   /**
    * The constructor creates this only when no word limit is set; setRightButton and
    * setQuickDeleteDrawable can create it later.
    */
   public ClearButtonHelper quickDeleteHelper;
   public ClearIconHelper operateButton;
   /**
    * When true, each drawable state change lets the quick-delete helper show or hide its icon by
    * focus.
    */
   public boolean deletableOnFocus;
   /**
    * When set, dispatchStartTemporaryDetach calls onStartTemporaryDetach on this view in addition
    * to the normal dispatch.
    */
   public boolean temporaryDetachPending;

   public NearEditText(Context context, AttributeSet attrs) {
      // Delegates with the library's line-style attribute as the default style, so XML inflation
      // gets that look.
      this(context, attrs, ResAttrs.NearEditTextLineStyle);
   }

   public NearEditText(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.deletableOnFocus = false;
      this.temporaryDetachPending = false;
      // Light mode maps to HintStyle, dark to UnderlineStyle, auto to DefaultStyle, and any other
      // mode to EditTextHintStyler.
      this.hoverEffect = (EditTextStyle)(ThemeManager.isLightMode() ? new HintStyle() : (ThemeManager.isDarkMode() ? new UnderlineStyle() : (ThemeManager.isAutoMode() ? new DefaultStyle() : new EditTextHintStyler())));
      this.actionModeEnabled = true;
      // Opts this view out of the system's forced dark rendering, leaving colors to the chosen
      // style.
      DarkModeUtil.allowForceDark(this, false);
      TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.NearEditText, 0, 0);
      boolean hintEnabled = attributes.getBoolean(StyleableAttrs.NearEditText_nxEnableTopHint, true);
      // The default of -1, like any value up to 0, means no word limit, and the check below then
      // creates no counter.
      int limitedWordNums = attributes.getInteger(StyleableAttrs.NearEditText_nxLimitedWords, -1);
      int limitedWordColor = attributes.getColor(StyleableAttrs.NearEditText_nxLimitedWordsTextColor, Color.parseColor("#4b000000"));
      String operateButtonText = attributes.getString(StyleableAttrs.NearEditText_nxOperateButtonText);
      int operateButtonTextColor = attributes.getColor(StyleableAttrs.NearEditText_nxOperateButtonTextColor, -1);
      // TypedValue unit 2 is scaled pixels, so the default operate-button text size is 14sp,
      // converted with the current display metrics.
      int operateButtonTextSize = attributes.getDimensionPixelSize(StyleableAttrs.NearEditText_nxOperateButtonTextSize, (int)TypedValue.applyDimension(2, 14.0F, this.getResources().getDisplayMetrics()));
      int operateButtonBackgroundColor = attributes.getColor(StyleableAttrs.NearEditText_nxOperateButtonBackground, ThemeUtil.getThemeColorOrDefault(context, ResAttrs.nxTintControlNormal, 0));
      boolean operateButtonEnabled = attributes.getBoolean(StyleableAttrs.NearEditText_nxOperateButton, false);
      boolean operateButtonTextBold = attributes.getBoolean(StyleableAttrs.NearEditText_nxOperateButtonBold, false);
      this.quickDeleteEnabled = attributes.getBoolean(StyleableAttrs.NearEditText_nxQuickDelete, false);
      this.quickDeleteDrawable = DrawableResources.getDrawable(context, attributes, StyleableAttrs.NearEditText_nxQuickDeleteDrawable);
      // Recycled once every value is read; the attribute values above are plain locals, so nothing
      // uses the array after this.
      attributes.recycle();
      // Built before the extras so the hint helper exists for any of them; the style supplies the
      // text color it starts with.
      this.hintHelper = new TextInputHelper(this, attrs, defStyle, hintEnabled, this.hoverEffect.getEditTextColor(this.getContext()));
      // The else-if chain makes the extras exclusive at construction: a positive word limit wins
      // over quick delete, which wins over the operate button.
      if (limitedWordNums > 0) {
         this.wordCounter = new CounterHelper(this, attrs, limitedWordNums, limitedWordColor);
      } else if (this.quickDeleteEnabled) {
         this.quickDeleteHelper = new ClearButtonHelper(this, this.quickDeleteEnabled);
      } else if (operateButtonEnabled) {
         this.operateButton = new ClearIconHelper(this, attrs, operateButtonEnabled);
         // updateIcon runs after each property change so the icon is rebuilt with every value; a
         // null text keeps the helper's default label.
         if (operateButtonText != null) {
            this.operateButton.clearIcon.setText(operateButtonText);
            this.operateButton.updateIcon();
         }

         this.operateButton.clearIcon.textColor = operateButtonTextColor;
         this.operateButton.updateIcon();
         Typeface operateButtonTextStyle = operateButtonTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
         this.operateButton.clearIcon.textPaint.setTypeface(operateButtonTextStyle);
         this.operateButton.updateIcon();
         this.operateButton.setIconTextSize(operateButtonTextSize);
         this.operateButton.clearIcon.backgroundColor = operateButtonBackgroundColor;
         this.operateButton.updateIcon();
      }

      // Applied after the helpers exist so the style can work on the final view; onRelease then
      // puts it in its resting state.
      this.hoverEffect.applyStyle(this, attrs, 0);
      this.hoverEffect.onRelease();
   }

   public void drawableStateChanged() {
      super.drawableStateChanged();
      // Runs the hint helper's state logic inline; the super call has already refreshed this
      // view's drawable state.
      TextInputHelper listener = this.hintHelper;
      if (listener != null) {
         // With the top hint off, only the default drawable-state handling runs and the hint and
         // line logic below is skipped.
         if (!listener.hintEnabled) {
            listener.editText.superDrawableStateChanged();
         } else if (!listener.skipUpdate && !listener.jumpStateChanged
               && (!(listener.editText.getContext() instanceof Activity) || !((Activity)listener.editText.getContext()).isFinishing())) {
            // The flag is raised before the nested super call, so a drawableStateChanged reached
            // during that call skips this block.
            listener.skipUpdate = true;
            listener.editText.superDrawableStateChanged();
            int[] stateSet = listener.editText.getDrawableState();
            boolean invalidate = false;
            // The hint only animates between states when the view is laid out and enabled;
            // otherwise it jumps.
            listener.updateHintState(listener.editText.isLaidOut() && listener.editText.isEnabled(), false);
            // Mode 1 is the underline background, whose focused line is animated here and drawn by
            // hand in draw.
            if (listener.backgroundMode == 1) {
               ValueAnimator focusColorToBackground;
               if (listener.editText.isEnabled()) {
                  if (listener.editText.hasFocus()) {
                     // lineAnimationDone marks that the grow animation has started for the current
                     // focus, so repeated state changes while focused do not restart it.
                     if (!listener.lineAnimationDone) {
                        if (listener.lineAnimator == null) {
                           listener.lineAnimator = new ValueAnimator();
                           listener.lineAnimator.setInterpolator(listener.collapseInterpolator);
                           listener.lineAnimator.addUpdateListener(new HintAnimatorUpdateListener(listener));
                        }

                        listener.lineAnimator.setDuration(listener.collapseDuration);
                        focusColorToBackground = listener.unfocusAnimator;
                        if (focusColorToBackground != null && focusColorToBackground.isRunning()) {
                           // Ends a still-running fade-out so it cannot fight the new grow
                           // animation.
                           listener.unfocusAnimator.end();
                        }

                        // The focused line is painted with lineEnd as its alpha in draw, so 255
                        // makes it fully opaque again after a fade.
                        listener.lineEnd = 255;
                        // With no width yet, the 0-to-width animation is deferred to a runnable
                        // posted to run after layout; the done flag stays false until it starts.
                        if (listener.editText.getWidth() == 0) {
                           listener.editText.post(new InitialWidthRunnable(listener));
                        } else {
                           listener.lineAnimator.setIntValues(new int[]{0, listener.editText.getWidth()});
                           listener.lineAnimator.start();
                           listener.lineAnimationDone = true;
                        }
                     }
                  } else if (listener.lineAnimationDone) {
                     if (listener.unfocusAnimator == null) {
                        listener.unfocusAnimator = new ValueAnimator();
                        listener.unfocusAnimator.setInterpolator(listener.collapseInterpolator);
                        listener.unfocusAnimator.addUpdateListener(new UnfocusAnimatorUpdateListener(listener));
                     }

                     listener.unfocusAnimator.setDuration(listener.collapseDuration);
                     // Animates from 255 to 0, the alpha range, and clears the done flag so the
                     // next focus grows the line again.
                     listener.unfocusAnimator.setIntValues(new int[]{255, 0});
                     listener.unfocusAnimator.start();
                     listener.lineAnimationDone = false;
                  }
               } else {
                  // Disabling resets lineStart, the x that draw uses to end the focused line, to
                  // 0, so no focused segment shows.
                  listener.lineStart = 0;
               }
            }

            listener.updateBoxDrawable();
            listener.updateStrokeColor();
            HintLayout.HintLayoutState hintLayoutState = listener.layoutState;
            if (hintLayoutState != null) {
               // Only the hint layout's answer decides the invalidate; the painter's helper gets
               // the same state array but its result is ignored.
               invalidate = hintLayoutState.updateDrawableState(stateSet);
               listener.hintColorHelper.collapsingHelper.updateDrawableState(stateSet);
            }

            if (invalidate) {
               listener.editText.invalidate();
            }

            // Posted so the follow-up layout work runs after the current state-change pass ends.
            listener.editText.post(new LayoutRunnable(listener));
         }
      }

      // Runs for every state change, independent of the hint branch above.
      if (this.quickDeleteHelper != null && this.deletableOnFocus) {
         this.quickDeleteHelper.updateCompoundDrawables(this.isFocused());
      }

   }

   public boolean dispatchHoverEvent(MotionEvent event) {
      if (this.quickDeleteHelper != null) {
         // While the clear icon is showing, its ExploreByTouchHelper sees hover events first so
         // accessibility services can focus the icon as a separate item.
         if (this.quickDeleteHelper.shouldShowClear()) {
            ExploreByTouchHelper helper = this.quickDeleteHelper.accessHelper;
            if (helper != null && helper.dispatchHoverEvent(event)) {
               return true;
            }
         }

         // Hover events the accessibility helper does not consume fall back to the default
         // TextView handling.
         return this.quickDeleteHelper.editText.superDispatchHoverEvent(event);
      } else {
         return super.dispatchHoverEvent(event);
      }
   }

   public void setErrorState(boolean isError) {
      // Shows or hides the error hint through the painter; the two true flags are passed through
      // unchanged.
      this.hintHelper.hintColorHelper.setHintShown(isError, true, true);
   }

   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (this.quickDeleteHelper != null) {
         ClearButtonHelper helper = this.quickDeleteHelper;
         boolean ret;
         // Key code 67 is KEYCODE_DEL. With clearing enabled the key still deletes through the
         // default handling, then the deleted listener is told, and the event counts as handled
         // whatever the super call returned.
         if (helper.clearEnabled && keyCode == 67) {
            helper.editText.superOnKeyDown(keyCode, event);
            if (helper.stateListener != null) {
               helper.stateListener.onDeleted();
            }

            ret = true;
         } else {
            // Other keys, or any key while clearing is disabled, keep the default result.
            ret = helper.editText.superOnKeyDown(keyCode, event);
         }

         return ret;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      TextInputHelper helper = this.hintHelper;
      if (helper != null && helper.hintEnabled) {
         // The box drawable is refreshed before its bounds are read for the collapsed hint
         // position.
         if (helper.boxDrawable != null) {
            helper.updateBoxDrawable();
         }

         helper.updateBoxBounds();
         int compoundPaddingLeft = helper.editText.getCompoundPaddingLeft();
         int contentRight = helper.editText.getWidth() - helper.editText.getCompoundPaddingRight();
         int boxBackgroundMode = helper.backgroundMode;
         // The collapsed hint top depends on the background mode. Mode 1 uses the box top, mode 2
         // lifts it by the hint height offset so the hint sits over the outline, and any other
         // mode uses the top padding. With a box top of 40 and an offset of 12, mode 2 gives 28.
         int collapsedTop = boxBackgroundMode != 1 ? (boxBackgroundMode != 2 ? helper.editText.getPaddingTop() : helper.getBoxDrawable().getBounds().top - helper.getHintHeightOffset()) : helper.getBoxDrawable().getBounds().top;
         // The expanded hint fills the text area inside the compound paddings; the collapsed hint
         // shares its left, right and bottom and differs only in its top.
         helper.layoutState.setExpandedBounds(compoundPaddingLeft, helper.editText.getCompoundPaddingTop(), contentRight, helper.editText.getHeight() - helper.editText.getCompoundPaddingBottom());
         helper.layoutState.setCollapsedBounds(compoundPaddingLeft, collapsedTop, contentRight, helper.editText.getHeight() - helper.editText.getCompoundPaddingBottom());
         helper.layoutState.recalculate();
         // A cutout is refreshed only while the hint is expanded, so a collapsed hint keeps its
         // current gap.
         if (helper.isHintCutoutActive() && !helper.hintCollapsed) {
            helper.updateCutoutBounds();
         }

         // Mirror the hint bounds onto the painter used for stateful colors.
         HintPainter painter = helper.hintColorHelper;
         HintLayout.HintLayoutState state = helper.layoutState;
         Rect expandedBounds = state.expandedBounds;
         Rect collapsedBounds = state.collapsedBounds;
         painter.collapsingHelper.setExpandedBounds(expandedBounds.left, expandedBounds.top, expandedBounds.right, expandedBounds.bottom);
         painter.collapsingHelper.setCollapsedBounds(collapsedBounds.left, collapsedBounds.top, collapsedBounds.right, collapsedBounds.bottom);
         painter.collapsingHelper.recalculate();
      }

   }

   public void setTopHint(CharSequence outTextView) {
      if (this.hintHelper != null) {
         this.hintHelper.setHint(outTextView);
      }

   }

   public CharSequence getTopHint() {
      return this.hintHelper != null ? this.hintHelper.getCollapsedHint() : null;
   }

   public boolean onTouchEvent(MotionEvent event) {
      if (this.quickDeleteHelper != null) {
         // A quick-delete helper with clearing disabled falls through to the operate-button check
         // and then to the default handling.
         boolean ret = this.quickDeleteHelper.clearEnabled;
         if (ret) {
            ret = true;
            int labelMarginBottom;
            int left;
            int i;
            if (this.quickDeleteHelper.clearEnabled && !TextUtils.isEmpty(this.quickDeleteHelper.editText.getText()) && this.quickDeleteHelper.editText.hasFocus()) {
               // This is the view's width minus its right padding, the right edge of the content
               // area.
               labelMarginBottom = this.quickDeleteHelper.editText.getRight() - this.quickDeleteHelper.editText.getLeft() - this.quickDeleteHelper.editText.getPaddingRight();
               left = labelMarginBottom - this.quickDeleteHelper.extraOffset;
               // A view narrower than the icon width plus both paddings has no room for the icon,
               // so the event is reported as not handled.
               if (this.quickDeleteHelper.editText.getWidth() < this.quickDeleteHelper.extraOffset + this.quickDeleteHelper.editText.getPaddingRight() + this.quickDeleteHelper.editText.getPaddingLeft()) {
                  ret = false;
                  return ret;
               }

               i = (int)event.getX();
               event.getY();
               // The hit test sets i to 1 when the touch lies in the icon column at the end side.
               // In left-to-right, a view 400 wide with right padding 20 and extraOffset 48 gives
               // left = 332, so x = 350 hits. In right-to-left the column is the first paddingLeft
               // + extraOffset pixels.
               if (LayoutUtil.isRtl(this.quickDeleteHelper.editText)) {
                  if (i < this.quickDeleteHelper.editText.getPaddingLeft() + this.quickDeleteHelper.extraOffset) {
                     i = 1;
                  } else {
                     i = 0;
                  }
               } else if (i > left) {
                  i = 1;
               } else {
                  i = 0;
               }

               // A press must begin on the icon (which sets visibleFlag) before an UP, CANCEL or
               // OUTSIDE clears the text. An interceptor returning true vetoes the clear.
               switch(event.getAction()) {
               case MotionEvent.ACTION_DOWN:
                  if (i != 0 && this.quickDeleteHelper.drawableShown) {
                     this.quickDeleteHelper.visibleFlag = true;
                     // Returning true on the down keeps the rest of the gesture here; the press is
                     // remembered in visibleFlag.
                     return ret;
                  }
                  break;
               case MotionEvent.ACTION_UP:
                  if (i != 0 && this.quickDeleteHelper.drawableShown && this.quickDeleteHelper.visibleFlag) {
                     DeleteInterceptor listener = this.quickDeleteHelper.listener;
                     if (listener == null || !listener.shouldInterceptDelete()) {
                        this.quickDeleteHelper.clearText();
                        this.quickDeleteHelper.visibleFlag = false;
                        return ret;
                     }
                  }
                  break;
               case MotionEvent.ACTION_MOVE:
                  if (i != 0 && this.quickDeleteHelper.drawableShown && this.quickDeleteHelper.visibleFlag) {
                     // Moves inside the icon column during a press are consumed so the text does
                     // not start a selection drag.
                     return ret;
                  }
                  break;
               case MotionEvent.ACTION_CANCEL:
               case MotionEvent.ACTION_OUTSIDE:
                  if (i != 0 && this.quickDeleteHelper.drawableShown && this.quickDeleteHelper.visibleFlag) {
                     DeleteInterceptor listener = this.quickDeleteHelper.listener;
                     if (listener == null || !listener.shouldInterceptDelete()) {
                        this.quickDeleteHelper.clearText();
                        this.quickDeleteHelper.visibleFlag = false;
                        return ret;
                     }
                  }
               }
            }

            // Any touch not consumed by the icon logic goes to the default TextView handling.
            ret = this.quickDeleteHelper.editText.superOnTouchEvent(event);
            return ret;
         }
      }

      if (this.operateButton != null) {
         // hasClearIcon is cleared when a quick-delete icon is set, so only one end-side control
         // reacts to touches.
         boolean ret = this.operateButton.hasClearIcon;
         if (ret) {
            ret = true;
            float iconLeft;
            float iconTop;
            // Action 0 is ACTION_DOWN; the click fires on the press itself, and only when a click
            // listener is set.
            if (this.operateButton.hasClearIcon && event.getAction() == 0 && this.operateButton.clickListener != null) {
               // Layout direction 1 is right-to-left, where the icon starts paddingEnd pixels from
               // the left edge. In either direction the icon is centred vertically.
               if (this.operateButton.editText.getLayoutDirection() == 1) {
                  iconLeft = (float)this.operateButton.editText.getPaddingEnd();
                  iconTop = (float)(this.operateButton.editText.getHeight() - this.operateButton.clearIcon.iconHeight()) / 2.0F;
                  if (this.operateButton.clearIcon.getBounds().contains((int)(event.getX() - iconLeft), (int)(event.getY() - iconTop))) {
                     this.operateButton.clickListener.onClick(this.operateButton.editText);
                     return ret;
                  }
               } else {
                  // In left-to-right the icon ends paddingEnd pixels from the right edge. With
                  // width 400, paddingEnd 16 and icon width 60, iconLeft is 324. With height 100
                  // and icon height 40, iconTop is 30, so a touch at (350, 50) is tested as (26,
                  // 20) against the icon bounds.
                  iconLeft = (float)(this.operateButton.editText.getWidth() - this.operateButton.editText.getPaddingEnd() - this.operateButton.clearIcon.iconWidth());
                  iconTop = (float)(this.operateButton.editText.getHeight() - this.operateButton.clearIcon.iconHeight()) / 2.0F;
                  if (this.operateButton.clearIcon.getBounds().contains((int)(event.getX() - iconLeft), (int)(event.getY() - iconTop))) {
                     this.operateButton.clickListener.onClick(this.operateButton.editText);
                     return ret;
                  }
               }
            }

            ret = this.operateButton.editText.superOnTouchEvent(event);
            return ret;
         }
      }

      return super.onTouchEvent(event);
   }

   public void draw(Canvas canvas) {
      super.draw(canvas);
      TextInputHelper helper = this.hintHelper;
      if (helper != null && helper.hintEnabled) {
         int count = canvas.save();
         // Translating by the scroll offset keeps the hint, box and underline fixed while the text
         // content scrolls horizontally.
         canvas.translate((float)helper.editText.getScrollX(), (float)helper.editText.getScrollY());
         // The hint is drawn while the field is empty or the helper marks it expanded; otherwise
         // the typed text stands in for it.
         if (helper.editText.getText().length() == 0 || helper.hintExpanded) {
            HintPainter painter = helper.hintColorHelper;
            if (!painter.animatingTextColor) {
               helper.layoutState.draw(canvas);
            } else {
               HintLayout.HintLayoutState stateHelper = helper.layoutState;
               // During the error color animation both hint colors are blended toward errorColor
               // by animatedProgress and drawn through the painter's own helper at the layout's
               // current text size.
               painter.collapsingHelper.setCollapsedTextColor(ColorStateList.valueOf(painter.blendColor(painter.collapsedTextColors.getDefaultColor(), painter.errorColor, painter.animatedProgress)));
               painter.collapsingHelper.setExpandedTextColor(ColorStateList.valueOf(painter.blendColor(painter.collapsedHintColors.getDefaultColor(), painter.errorColor, painter.animatedProgress)));
               painter.collapsingHelper.setTextSize(stateHelper.textSize);
               painter.collapsingHelper.draw(canvas);
            }
         }

         if (helper.boxDrawable != null && helper.backgroundMode == 2) {
            // Box mode 2 refreshes its drawable bounds whenever the view is scrolled, as they were
            // last computed for an unscrolled view.
            if (helper.editText.getScrollX() != 0) {
               helper.updateBoxDrawable();
            }

            helper.boxDrawable.draw(canvas);
         }

         if (helper.backgroundMode == 1) {
            // Half the stroke width, rounded: a width of 3 gives (1.5 + 0.5) = 2, so the line is
            // drawn 2 pixels above the bottom edge and is not clipped.
            int strokeWidth = (int)(helper.cutoutStrokeWidth / 2.0D + 0.5D);
            int bottom = helper.editText.getHeight() - strokeWidth;
            // lineEnd acts as the focused line's alpha, which the focus and unfocus animations
            // change.
            helper.focusedStrokePaint.setAlpha(helper.lineEnd);
            HintPainter painter = helper.hintColorHelper;
            if (!painter.animatingTextColor) {
               float startX = (float)helper.horizontalInset;
               // The grey base line spans the width minus the inset on both sides; the focused
               // line is drawn over it from the inset to lineStart minus the inset.
               canvas.drawLine(startX, (float)bottom, (float)(helper.editText.getWidth() - helper.horizontalInset), (float)bottom, helper.defaultStrokePaint);
               int endX = helper.lineStart - helper.horizontalInset;
               // A negative end, as when lineStart is smaller than the inset, collapses the
               // focused segment to zero length at startX.
               canvas.drawLine(startX, (float)bottom, endX < 0 ? startX : (float)endX, (float)bottom, helper.focusedStrokePaint);
            } else {
               int lineEnd = helper.editText.getWidth() - helper.horizontalInset;
               int endX = helper.lineStart - helper.horizontalInset;
               if (endX < 0) {
                  endX = helper.horizontalInset;
               }

               Paint defaultStrokePaint = helper.defaultStrokePaint;
               Paint focusedStrokePaint = helper.focusedStrokePaint;
               float startX = (float)helper.horizontalInset;
               // In the error animation both lines share one paint, recoloured between the two
               // draw calls from each stroke color blended toward errorColor.
               painter.strokePaint.setColor(painter.blendColor(defaultStrokePaint.getColor(), painter.errorColor, painter.animatedProgress));
               canvas.drawLine(startX, (float)bottom, (float)lineEnd, (float)bottom, painter.strokePaint);
               painter.strokePaint.setColor(painter.blendColor(focusedStrokePaint.getColor(), painter.errorColor, painter.animatedProgress));
               canvas.drawLine(startX, (float)bottom, (float)endX, (float)bottom, painter.strokePaint);
            }
         }

         canvas.restoreToCount(count);
      }

      // The counter is drawn after the canvas is restored, so it is not shifted by the scroll
      // translation.
      if (this.wordCounter != null) {
         if (this.wordCounter.editText.getLayoutDirection() == 1) {
            // The baseline sits half the field's text size above the bottom padding, moved down by
            // half the counter's own text size. In right-to-left the counter starts paddingEnd
            // from the left edge.
            canvas.drawText(this.wordCounter.formatCounter(), (float)this.wordCounter.editText.getPaddingEnd(), (float)(this.wordCounter.editText.getHeight() - this.wordCounter.editText.getPaddingBottom()) - this.wordCounter.editText.getTextSize() / 2.0F + this.wordCounter.textPaint.getTextSize() / 2.0F, this.wordCounter.textPaint);
         } else {
            // In left-to-right the counter is right-aligned by measuring its text and placing it
            // so it ends paddingEnd from the right edge.
            canvas.drawText(this.wordCounter.formatCounter(), (float)(this.wordCounter.editText.getWidth() - (int)this.wordCounter.textPaint.measureText(this.wordCounter.formatCounter()) - this.wordCounter.editText.getPaddingEnd()), (float)(this.wordCounter.editText.getHeight() - this.wordCounter.editText.getPaddingBottom()) - this.wordCounter.editText.getTextSize() / 2.0F + this.wordCounter.textPaint.getTextSize() / 2.0F, this.wordCounter.textPaint);
         }
      }

   }

   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      HintPainter painter = this.hintHelper.hintColorHelper;
      // Repaints the text layer only while the error hint shows and its color is animating;
      // shakeOffset moves it sideways, mirrored in right-to-left.
      if (painter.hintShowing && painter.animatingTextColor) {
         int count = canvas.save();
         if (!painter.isRtlLayout()) {
            canvas.translate(painter.shakeOffset, 0.0F);
         } else {
            canvas.translate(-painter.shakeOffset, 0.0F);
         }

         int start = painter.editText.getCompoundPaddingStart();
         int end = painter.editText.getCompoundPaddingEnd();
         int width = painter.editText.getWidth();
         int contentEnd = width - end;
         int editTextWidth = contentEnd - start;
         float endAbsoluteX = painter.editText.getX() + (float)contentEnd + (float)painter.editText.getScrollX();
         // Text width past the scroll position minus the content width is how far the text
         // overflows. A 500-wide text in a 360-wide area with no scroll gives offsetX = 140.
         float currentTextLineRemainingWidth = painter.textWidth - (float)painter.editText.getScrollX();
         float offsetX = currentTextLineRemainingWidth - (float)editTextWidth;
         Rect firstLineBoundsRect = HintPainter.tempRect;
         painter.editText.getLineBounds(0, firstLineBoundsRect);
         // Moves the origin to the content start and the first line's top so the text layout draws
         // where the TextView puts its text.
         int paddingCount = canvas.save();
         if (!painter.isRtlLayout()) {
            canvas.translate((float)start, (float)firstLineBoundsRect.top);
         } else {
            canvas.translate((float)end, (float)firstLineBoundsRect.top);
         }

         int clipCount = canvas.save();
         // Only when the view's bottom equals textHeight and the text is wider than the area is
         // the text shifted left by the overflow and clipped to the visible window.
         if (painter.editText.getBottom() == painter.textHeight && painter.textWidth > (float)editTextWidth) {
            if (!painter.isRtlLayout()) {
               canvas.translate(-offsetX, 0.0F);
               canvas.clipRect((float)painter.editText.getScrollX(), 0.0F, endAbsoluteX, painter.textHeight);
            } else {
               canvas.clipRect((float)(painter.editText.getScrollX() + editTextWidth), 0.0F, (float)painter.editText.getScrollX(), painter.textHeight);
            }
         }

         Layout layout = painter.editText.getLayout();
         // Sets the shared layout paint to the default text color before this extra draw.
         layout.getPaint().setColor(painter.textColors.getDefaultColor());
         layout.draw(canvas);
         canvas.restoreToCount(clipCount);
         canvas.restoreToCount(paddingCount);
         Layout.Alignment alignment;
         // Text alignment 1 defers to gravity, whose relative horizontal mask is 8388615. Gravity
         // values 1, 3, 5, 8388611 and 8388613 are centre, left, right, start and end. Left and
         // right swap normal and opposite in right-to-left, and alignments 2 to 6 map to fixed
         // values.
         switch(painter.editText.getTextAlignment()) {
         case 1:
            switch(painter.editText.getGravity() & 8388615) {
            case 1:
               alignment = Layout.Alignment.ALIGN_CENTER;
               break;
            case 3:
               if (painter.isRtlLayout()) {
                  alignment = Layout.Alignment.ALIGN_OPPOSITE;
               } else {
                  alignment = Layout.Alignment.ALIGN_NORMAL;
               }
               break;
            case 5:
               if (painter.isRtlLayout()) {
                  alignment = Layout.Alignment.ALIGN_NORMAL;
               } else {
                  alignment = Layout.Alignment.ALIGN_OPPOSITE;
               }
               break;
            case 8388611:
               alignment = Layout.Alignment.ALIGN_NORMAL;
               break;
            case 8388613:
               alignment = Layout.Alignment.ALIGN_OPPOSITE;
               break;
            default:
               alignment = Layout.Alignment.ALIGN_NORMAL;
               break;
            }
            break;
         case 2:
            alignment = Layout.Alignment.ALIGN_NORMAL;
            break;
         case 3:
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
            break;
         case 4:
            alignment = Layout.Alignment.ALIGN_CENTER;
            break;
         case 5:
            alignment = Layout.Alignment.ALIGN_NORMAL;
            break;
         case 6:
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
            break;
         default:
            alignment = Layout.Alignment.ALIGN_NORMAL;
         }
         // The strip color comes from hintAlpha and is drawn over the first text line.
         painter.backgroundPaint.setColor(painter.alphaColor(painter.hintAlpha));
         float contentLeft;
         float contentRight;
         // The condition covers normal and opposite in both directions, so every alignment except
         // centre gives contentLeft equal to contentRight and a zero-width rectangle.
         if (alignment == Layout.Alignment.ALIGN_NORMAL && !painter.isRtlLayout() || alignment == Layout.Alignment.ALIGN_OPPOSITE && painter.isRtlLayout() || alignment == Layout.Alignment.ALIGN_NORMAL && painter.isRtlLayout() || alignment == Layout.Alignment.ALIGN_OPPOSITE && !painter.isRtlLayout()) {
            contentLeft = (float)start;
            contentRight = contentLeft;
         } else {
            // For centred text the strip spans the text width around the content middle. Start 20,
            // width 400 and end 20 give a centre of 200, so a 100-wide text covers 150 to 250.
            float center = (float)(start + width - end) / 2.0F;
            contentLeft = center - painter.textWidth / 2.0F;
            contentRight = painter.textWidth + contentLeft;
         }

         canvas.drawRect(contentLeft, (float)firstLineBoundsRect.top, contentRight, (float)firstLineBoundsRect.bottom, painter.backgroundPaint);
         canvas.restoreToCount(count);
      }

   }

   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   // The helpers call these to reach the default TextView behaviour.
   public boolean superDispatchHoverEvent(MotionEvent event) {
      return super.dispatchHoverEvent(event);
   }

   public void dispatchStartTemporaryDetach() {
      super.dispatchStartTemporaryDetach();
      // The flag is not checked in any other method of this class, so the extra
      // onStartTemporaryDetach call depends on whoever sets it.
      if (this.temporaryDetachPending) {
         this.onStartTemporaryDetach();
      }

   }

   public boolean superOnTouchEvent(MotionEvent event) {
      return super.onTouchEvent(event);
   }

   public void superDrawableStateChanged() {
      super.drawableStateChanged();
   }

   public boolean superOnKeyDown(int keyCode, KeyEvent event) {
      return super.onKeyDown(keyCode, event);
   }

   /**
    * The interceptor is asked before each icon-triggered clear; it is dropped when no quick-delete
    * helper exists yet.
    */
   public void setOnTextDeletedListener(DeleteInterceptor listener) {
      if (this.quickDeleteHelper != null) {
         this.quickDeleteHelper.listener = listener;
      }

   }

   /**
    * Notified after the delete key is handled while clearing is enabled; dropped when no
    * quick-delete helper exists yet.
    */
   public void setTextDeletedListener(TextDeletedListener listener) {
      if (this.quickDeleteHelper != null) {
         this.quickDeleteHelper.stateListener = listener;
      }

   }

   public int getMaxWords() {
      // Integer.MAX_VALUE stands for no limit when the field has no word counter.
      return this.wordCounter != null ? this.wordCounter.maxLength : Integer.MAX_VALUE;
   }

   public int getLabelMarginTop() {
      // Forwards the hint helper's height offset, the same value onLayout subtracts for box mode
      // 2; 0 when there is no helper.
      return this.hintHelper != null ? this.hintHelper.getHintHeightOffset() : 0;
   }

   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      // The null check matters because the super constructor can call setEnabled before this field
      // is assigned.
      if (this.hoverEffect != null) {
         this.hoverEffect.setEnabled(enabled);
      }

   }

   public void setQuickDeleteDrawable(Drawable clearDrawable) {
      this.quickDeleteDrawable = clearDrawable;
      if (this.quickDeleteHelper == null) {
         // Creating the helper here turns quick delete on and clears the operate button's icon
         // flag, so the two end-side controls do not both handle touches.
         ClearButtonHelper helper = new ClearButtonHelper(this, true);
         this.quickDeleteHelper = helper;
         if (clearDrawable != null) {
            helper.clearDrawable = clearDrawable;
            // The bounds are square from the intrinsic width alone: a drawable 24 wide gets bounds
            // 0,0,24,24 whatever its height. A null drawable keeps the helper's current icon.
            int intrinsicWidth = clearDrawable.getIntrinsicWidth();
            helper.drawableSize = intrinsicWidth;
            helper.clearDrawable.setBounds(0, 0, intrinsicWidth, intrinsicWidth);
         }

         if (this.operateButton != null) {
            this.operateButton.hasClearIcon = false;
         }
      } else {
         if (clearDrawable != null) {
            this.quickDeleteHelper.clearDrawable = clearDrawable;
            int intrinsicWidth = clearDrawable.getIntrinsicWidth();
            this.quickDeleteHelper.drawableSize = intrinsicWidth;
            this.quickDeleteHelper.clearDrawable.setBounds(0, 0, intrinsicWidth, intrinsicWidth);
         }

         // An existing helper is re-enabled, since it may have been switched off by setRightButton
         // or setFastDeletable.
         this.quickDeleteHelper.setClearEnabled(true);
      }

   }

   public void setQuickDeleteDrawable(int id) {
      this.setQuickDeleteDrawable(DrawableResources.getDrawable(this.getContext(), id));
   }

   public Drawable getQuickDeleteDrawable() {
      // Gated only by the XML flag; with it set and no stored drawable, the default delete icon is
      // loaded fresh.
      if (this.quickDeleteEnabled) {
         return (Drawable)(this.quickDeleteDrawable == null ? DrawableResources.getDrawable(this.getContext(), DrawableIds.nx_color_edit_text_delete_icon_normal) : this.quickDeleteDrawable);
      } else {
         return null;
      }
   }

   public ActionMode startActionMode(ActionMode.Callback callback) {
      return this.actionModeEnabled ? super.startActionMode(callback) : null;
   }

   public ActionMode startActionMode(ActionMode.Callback callback, int type) {
      return this.actionModeEnabled ? super.startActionMode(callback, type) : null;
   }

   /**
    * A null Boolean throws on unboxing.
    */
   public void setActionModeEnable(Boolean enabled) {
      this.actionModeEnabled = enabled;
   }

   /**
    * Mode 1 adds the quick-delete helper and mode 2 the operate button, each turning the other
    * off. An existing helper is kept as it is, and other values do nothing.
    */
   public void setRightButton(int mode) {
      if (mode == 1 && this.quickDeleteHelper == null) {
         this.quickDeleteHelper = new ClearButtonHelper(this, true);
         if (this.operateButton != null) {
            this.operateButton.hasClearIcon = false;
         }
      }

      if (mode == 2 && this.operateButton == null) {
         // Built without attributes, so the icon starts with the helper's own defaults rather than
         // the styled values.
         this.operateButton = new ClearIconHelper(this, (AttributeSet)null, true);
         if (this.quickDeleteHelper != null) {
            this.quickDeleteHelper.setClearEnabled(false);
         }
      }

   }

   public void setOperateButtonClickListener(View.OnClickListener listener) {
      if (this.operateButton != null) {
         this.operateButton.clickListener = listener;
      }

   }

   /**
    * Each operate-button setter is a no-op without the button and calls updateIcon so the change
    * shows.
    */
   public void setOperateButtonText(String text) {
      if (this.operateButton != null) {
         this.operateButton.clearIcon.setText(text);
         this.operateButton.updateIcon();
      }

   }

   public void setOperateButtonTextSize(int size) {
      if (this.operateButton != null) {
         this.operateButton.setIconTextSize(size);
      }

   }

   public void setOperateButtonTextColor(int color) {
      if (this.operateButton != null) {
         this.operateButton.clearIcon.textColor = color;
         this.operateButton.updateIcon();
      }

   }

   public void setOperateButtonBackgroundColor(int color) {
      if (this.operateButton != null) {
         this.operateButton.clearIcon.backgroundColor = color;
         this.operateButton.updateIcon();
      }

   }

   /**
    * Exposes the live hint helper, so outside changes to it affect this view's drawing directly.
    */
   public TextInputHelper getUiAndHintUtil() {
      return this.hintHelper;
   }

   /**
    * Mode 1 draws an underline and mode 2 a box drawable. The background is rebuilt only when the
    * mode actually changes.
    */
   public void setBoxBackgroundMode(int boxBackgroundMode) {
      if (this.hintHelper != null && boxBackgroundMode != this.hintHelper.backgroundMode) {
         this.hintHelper.backgroundMode = boxBackgroundMode;
         this.hintHelper.updateBackground();
      }

   }

   public void setmHintAnimationEnabled(boolean enabled) {
      if (this.hintHelper != null) {
         this.hintHelper.hintAnimationEnabled = enabled;
      }

   }

   public void setHintEnabled(boolean enabled) {
      TextInputHelper helper = this.hintHelper;
      if (helper != null && enabled != helper.hintEnabled) {
         helper.hintEnabled = enabled;
         if (!enabled) {
            // On disable the top hint text is moved back to the platform hint, only when no
            // collapsed hint is present, and then the top hint is cleared.
            if (!TextUtils.isEmpty(helper.hint) && TextUtils.isEmpty(helper.getCollapsedHint())) {
               helper.editText.setHint(helper.hint);
            }

            helper.setHint((CharSequence)null);
         } else {
            // On enable the view background is dropped and any platform hint becomes the top hint
            // unless one is already set; the platform hint is then cleared so the two are not
            // drawn together.
            helper.editText.setBackgroundDrawable((Drawable)null);
            CharSequence hint = helper.editText.getHint();
            if (!TextUtils.isEmpty(hint)) {
               if (TextUtils.isEmpty(helper.hint)) {
                  helper.editText.setTopHint(hint);
               }

               helper.editText.setHint((CharSequence)null);
            }
         }
      }

      // The style is told the requested value even when nothing changed or there is no helper.
      this.hoverEffect.onHintChanged(enabled);
   }

   public void setExpandedHintColor(ColorStateList expandedHintColor) {
      TextInputHelper helper = this.hintHelper;
      if (helper != null) {
         helper.hintColors = expandedHintColor;
         HintLayout.HintLayoutState state = helper.layoutState;
         // The check compares references, so an equal but different ColorStateList still triggers
         // a recalculation.
         if (state.expandedTextColor != expandedHintColor) {
            state.expandedTextColor = expandedHintColor;
            state.recalculate();
         }
      }

   }

   public void setCollapsedHintColor(ColorStateList collapsedHintColor) {
      TextInputHelper helper = this.hintHelper;
      if (helper != null) {
         HintLayout.HintLayoutState state = helper.layoutState;
         if (state.collapsedTextColor != collapsedHintColor) {
            state.collapsedTextColor = collapsedHintColor;
            state.recalculate();
         }

         // focusColors is synced to the layout's collapsed color even when that color did not
         // change.
         helper.focusColors = helper.layoutState.collapsedTextColor;
      }

   }

   public void setDefaultStrokeColor(int defaultStrokeColor) {
      // The color is stored on the helper and its paint, and the strokes are refreshed only when
      // the value differs.
      if (this.hintHelper != null && this.hintHelper.defaultStrokeColor != defaultStrokeColor) {
         this.hintHelper.defaultStrokeColor = defaultStrokeColor;
         this.hintHelper.defaultStrokePaint.setColor(defaultStrokeColor);
         this.hintHelper.updateStrokeColor();
      }

   }

   public void setFocusedStrokeColor(int focusedStrokeColor) {
      if (this.hintHelper != null && this.hintHelper.focusedStrokeColor != focusedStrokeColor) {
         this.hintHelper.focusedStrokeColor = focusedStrokeColor;
         this.hintHelper.focusedStrokePaint.setColor(focusedStrokeColor);
         this.hintHelper.updateStrokeColor();
      }

   }

   /**
    * While true, drawableStateChanged skips the hint and line processing; setCompoundDrawables
    * raises it around drawable swaps.
    */
   public void setJumpStateChanged(boolean jumpStateChanged) {
      if (this.hintHelper != null) {
         this.hintHelper.jumpStateChanged = jumpStateChanged;
      }

   }

   public int getBoxStrokeColor() {
      return this.hintHelper != null ? this.hintHelper.focusedStrokeColor : 0;
   }

   public Rect getBackgroundRect() {
      Rect rect;
      // Only the two box modes have a background drawable whose bounds are returned; any other
      // mode, or no helper, gives null.
      if (this.hintHelper != null && (this.hintHelper.backgroundMode == 1 || this.hintHelper.backgroundMode == 2)) {
         rect = this.hintHelper.getBoxDrawable().getBounds();
      } else {
         rect = null;
      }

      return rect;
   }

   public void setTextCursorDrawable(int cursorDrawable) {
      super.setTextCursorDrawable(cursorDrawable);
   }

   public void setText(CharSequence text, TextView.BufferType type) {
      super.setText(text, type);
      // Every setText, including one from the super constructor, moves the cursor to the end of
      // the new text.
      Selection.setSelection(this.getText(), this.length());
   }

   public void setFastDeletable(boolean enable) {
      if (this.quickDeleteHelper != null) {
         this.quickDeleteHelper.setClearEnabled(enable);
      }

   }

   public void setDeletableDependOnFocus(boolean deletable) {
      this.deletableOnFocus = deletable;
   }

   public void setDeleteDrawableVisible(boolean isVisible) {
      // Needs a quick-delete helper. The helper's icon is shown at the end position, and
      // drawableShown decides whether touches on that column clear the text.
      this.quickDeleteDrawable = this.quickDeleteHelper.clearDrawable;
      if (isVisible) {
         this.setCompoundDrawables((Drawable)null, (Drawable)null, this.quickDeleteDrawable, (Drawable)null);
         this.quickDeleteHelper.drawableShown = true;
      } else {
         this.setCompoundDrawables((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
         this.quickDeleteHelper.drawableShown = false;
      }

   }

   /**
    * Only acts with a quick-delete helper; without one the call returns without setting any
    * drawable. The parameters go to the relative setter, so left and right are treated as start
    * and end.
    */
   public void setCompoundDrawables(Drawable start, Drawable top, Drawable end, Drawable bottom) {
      if (this.quickDeleteHelper != null) {
         // Hint state processing is paused while the drawables change and resumed by a posted
         // resetter, so the relayout does not replay the hint or line animation.
         this.quickDeleteHelper.editText.setJumpStateChanged(true);
         this.quickDeleteHelper.editText.setCompoundDrawablesRelative(start, top, end, bottom);
         this.quickDeleteHelper.editText.post(new JumpStateResetter(this.quickDeleteHelper));
         if (end != null) {
            // extraOffset, the width of the touch column in onTouchEvent, follows the end
            // drawable's current bounds width, and is 0 when there is none.
            this.quickDeleteHelper.extraOffset = end.getBounds().width();
         } else {
            this.quickDeleteHelper.extraOffset = 0;
         }
      }

   }

   /**
    * Returning true from shouldInterceptDelete keeps the text when the clear icon is released.
    */
   public interface DeleteInterceptor {
      boolean shouldInterceptDelete();
   }

   /**
    * The boolean returned by onDeleted is not read in onKeyDown.
    */
   public interface TextDeletedListener {
      boolean onDeleted();
   }
}
