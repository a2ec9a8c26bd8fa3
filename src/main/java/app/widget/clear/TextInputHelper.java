/*
 * Builds and maintains the floating hint of a NearEditText. The constructor reads styled
 * attributes and picks a box drawable for the background mode: 0 none, 1 line, 2 rect, and only
 * rect with the hint enabled gets a HintLayout with a cutout. It also creates a HintPainter whose
 * own state is kept in step with layoutState. updateHintState is the central step: from the text,
 * focus and enabled state it chooses the hint colours, moves layoutState.expansionFraction to 1
 * (text present or focused) or 0 (empty and unfocused), optionally animated, and opens or closes
 * the cutout. Padding, box bounds and stroke colour come from the same mode and the hint text
 * heights.
 */
package app.widget.clear;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import app.edittext.style.HintLayout;
import app.res.AnimResIds;
import app.res.dimen;
import app.res2.ColorResources;
import app.res.StyleableAttrs;
import app.ui.DrawableResources;

import com.oplus.nearx.uikit.widget.NearEditText;

public class TextInputHelper {
    // 无背景模式
    static final int BACKGROUND_MODE_INITIAL = 0;
    // line模式的背景
    static final int BACKGROUND_MODE_LINE = 1;
    // box模式的背景
    static final int BACKGROUND_MODE_RECT = 2;

    /**
     * 输入框（layout）
     */
    public NearEditText editText;

    /**
     * hint绘制使用的工具类
     */
    public HintLayout.HintLayoutState layoutState;

    /**
     * 输入框 hint 绘制Helper类
     */
    public HintPainter hintColorHelper;

    /**
     * 为 false 时 hint 不收起，有文字时隐藏 hint
     */
    public boolean hintExpanded = true;

    /**
     * Set to 250 at the end of construction; animateExpansion uses focusDuration, not this value.
     */
    public int collapseDuration = 0;

    /**
     * Hint 动画时长
     */
    public int focusDuration = 0;

    /**
     * 背景颜色
     */
    public int backgroundColor;

    /**
     * 请求的 paddingTop，为 -1 时按背景模式计算
     */
    public int requestPaddingTop = -1;

    public int paddingOverride = 0;

    /**
     * hint 镂空区域
     */
    public RectF boxRect;

    /**
     * box背景的形状
     */
    public GradientDrawable boxDrawable;

    /**
     * Focus 动画的Interpolator
     */
    public Interpolator focusInterpolator;

    public Interpolator collapseInterpolator;

    /**
     * 输入框的圆角
     */
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public float topLeftRadius;
    public float topRightRadius;

    /**
     * Created lazily by animateExpansion and reused; drives layoutState.expansionFraction.
     */
    public ValueAnimator focusAnimator;

    //focus 状态的 hint color
    public ColorStateList focusColors;
    //hint 字体color
    public ColorStateList hintColors;
    //未focus状态下的stroke的color
    public int defaultStrokeColor;
    //disable状态下的stroke的color
    public int disabledStrokeColor;
    //focus状态下的stroke的color
    public int focusedStrokeColor;
    //stroke的color
    public int strokeColor;
    //stroke的width
    public int strokeWidth = 3;
    //default stroke 的paint
    public Paint defaultStrokePaint;
    //focus stroke的 paint
    public Paint focusedStrokePaint;

    /**
     * Gap added on every side of the collapsed hint bounds when the hint is cut out of the box
     * stroke.
     */
    public int cutoutPadding;
    public int cutoutStrokeWidth;
    /**
     * One of the BACKGROUND_MODE constants. Only modes 1 and 2 get a box drawable.
     */
    public int backgroundMode;
    /**
     * Read once from attributes. When it is false, setHint ignores every call and no cutout is
     * made.
     */
    public boolean hintEnabled;
    /**
     * Added after half the collapsed hint height to give the rect-mode top padding.
     */
    public int rectModePaddingTop;

    /**
     * Line mode: padding above the hint, also used as the top of the box bounds.
     */
    public int linePaddingTop;
    public int linePaddingMiddle;

    public ValueAnimator lineAnimator;
    public ValueAnimator unfocusAnimator;
    public boolean lineAnimationDone;
    /**
     * 横线的开始位置
     */
    public int lineStart;
    /**
     * 横线的结束位置
     */
    public int lineEnd;

    /**
     * 是否使用anim
     */
    public boolean hintAnimationEnabled;

    /**
     * Cleared by LayoutRunnable.
     */
    public boolean skipUpdate;
    /**
     * Set around a compound-drawable change, so the state pass it causes skips the hint update.
     */
    public boolean jumpStateChanged;
    /**
     * Inset of the underline from each side, set by the underline style.
     */
    public int horizontalInset;
    public boolean lineAnimating;

    /**
     * Changes only through setHint, so it stays null when the hint is disabled.
     */
    public CharSequence hint;
    public CharSequence collapsedHint;
    /**
     * True after the fraction was last set or animated to 0, false after 1. updateHintState moves
     * the hint only when this disagrees with the wanted state, unless forced.
     */
    public boolean hintCollapsed;

    public TextInputHelper(NearEditText editText, AttributeSet attr, int defStyle, boolean hintExpanded, int bgColor) {
        boxRect = new RectF();

        this.editText = editText;
        // A HintLayoutState separate from hintColorHelper's; setHint, setCollapsedTextAppearance
        // and updateHintState push changes across.
        layoutState = new HintLayout.HintLayoutState(this.editText);

        backgroundColor = bgColor;

        // Created before setHint and setCollapsedTextAppearance below, both of which write into
        // its collapsingHelper.
        hintColorHelper = new HintPainter(this.editText);
        Context context = editText.getContext();

        //设置动画插值器
        layoutState.positionInterpolator = new LinearInterpolator();
        layoutState.recalculate();
        layoutState.textSizeInterpolator = new LinearInterpolator();
        layoutState.recalculate();
        layoutState.setCollapsedTextGravity(Gravity.TOP | Gravity.START);


        focusInterpolator = new PathInterpolator(0.3f, 0.0f, 0.1f, 1f);
        collapseInterpolator = new PathInterpolator(0.0f, 0.0f, 0.1f, 1f);

        // Falls back to the line hint-animation style when neither the XML nor defStyle supplies a
        // value.
        TypedArray styledAttrs = context.obtainStyledAttributes(attr, StyleableAttrs.NearEditText, defStyle, AnimResIds.NX_Widget_EditText_HintAnim_Line);

        //输入框 Padding top设置参数
        requestPaddingTop = (int) styledAttrs.getDimension(StyleableAttrs.NearEditText_nxRequestPaddingTop, -1);

        //是否开启 HintAnim
        hintEnabled = styledAttrs.getBoolean(StyleableAttrs.NearEditText_nxHintEnabled, false);

        //开启 hint 时去掉背景，否则给原背景着色
        if(this.hintEnabled){
            this.editText.setBackgroundDrawable(null);
        }else{
            Drawable background = this.editText.getBackground();
            if (background != null) {
                DrawableResources.tintDrawable(background, backgroundColor);
                this.editText.setBackground(background);
            }
        }

        //设置 Hint
        setHint(styledAttrs.getText(StyleableAttrs.NearEditText_android_hint));

        //Hint动画 开关
        hintAnimationEnabled = styledAttrs.getBoolean(StyleableAttrs.NearEditText_nxHintAnimationEnabled, true);

        //背景模式为 2 时的上内边距
        rectModePaddingTop = styledAttrs.getDimensionPixelOffset(StyleableAttrs.NearEditText_nxRectModePaddingTop, 0);

        float radius = styledAttrs.getDimension(StyleableAttrs.NearEditText_nxCornerRadius, 0.0F);
        // One radius is used for all four corners.
        bottomLeftRadius=topLeftRadius=topRightRadius=bottomRightRadius=radius;

        // The focused stroke falls back to the background colour when no stroke colour attribute
        // is given.
        focusedStrokeColor=styledAttrs.getColor(StyleableAttrs.NearEditText_nxStrokeColor,backgroundColor);

        // Replaces the field default of 3; a missing attribute gives width 0.
        cutoutStrokeWidth = strokeWidth = styledAttrs.getDimensionPixelOffset(StyleableAttrs.NearEditText_nxStrokeWidth, 0);

        cutoutPadding = context.getResources().getDimensionPixelOffset(dimen.nx_text_input_label_cutout_padding);

        linePaddingTop = context.getResources().getDimensionPixelOffset(dimen.nx_text_input_line_padding_top);
        linePaddingMiddle = context.getResources().getDimensionPixelOffset(dimen.nx_text_input_line_padding_middle);

        context.getResources().getDimensionPixelOffset(dimen.nx_text_input_rect_padding_middle);

        // backgroundMode starts at 0, so this call runs only for modes 1 and 2; updateBackground
        // runs again unconditionally further down.
        int openType = styledAttrs.getInt(StyleableAttrs.NearEditText_nxBackgroundMode, 0);
        if (openType != backgroundMode) {
            backgroundMode = openType;
            // 设置 背景
            updateBackground();
        }

        //hint color 设置
        if(styledAttrs.hasValue(StyleableAttrs.NearEditText_android_textColorHint)){
            focusColors=styledAttrs.getColorStateList(StyleableAttrs.NearEditText_android_textColorHint);
            hintColors=focusColors;
        }
        defaultStrokeColor=context.getResources().getColor(ColorResources.nx_text_input_stroke_color_default);

        disabledStrokeColor=context.getResources().getColor(ColorResources.nx_text_input_stroke_color_disabled);

        //收起状态的文字图片 设置
        setCollapsedTextAppearance(styledAttrs.getDimensionPixelSize(StyleableAttrs.NearEditText_nxCollapsedTextSize, 0),
                styledAttrs.getColorStateList(StyleableAttrs.NearEditText_nxStrokeColor));

        // Rect mode uses the medium sans-serif face; HintPainter.setup applies the same rule to
        // its own state.
        if(openType == 2){
            Typeface textFont = Typeface.create("sans-serif-medium", 0);
            layoutState.updateTypeface(textFont);
        }

        // Defaults to the library error colour and is passed only to HintPainter, for its
        // highlight.
        int placeHolderTextErrorColor = styledAttrs.getColor(StyleableAttrs.NearEditText_nxEditTextErrorColor, context.getResources().getColor(ColorResources.nx_error_color_default));

        // Every attribute read must come before this recycle.
        styledAttrs.recycle();

        defaultStrokePaint=new Paint();
        defaultStrokePaint.setColor(defaultStrokeColor);
        defaultStrokePaint.setStrokeWidth(strokeWidth);
        focusedStrokePaint=new Paint();
        focusedStrokePaint.setColor(focusedStrokeColor);
        focusedStrokePaint.setStrokeWidth(strokeWidth);

        //设置背景
        updateBackground();

        //设置展开状态文字图片字号
        layoutState.setExpandedTextSize(this.editText.getTextSize());

        //收起状态的 hint 固定在顶部，展开状态跟随输入框的 gravity
        int absoluteGravity = this.editText.getGravity();
        layoutState.setCollapsedTextGravity((absoluteGravity & -113) | 48);
        layoutState.setExpandedTextGravity(absoluteGravity);


        // Without a textColorHint attribute, the field's own hint colours are used.
        if(hintColors==null){
            hintColors=this.editText.getHintTextColors();
        }
        //开启 hint 时清除输入框自身的 hint
        if(hintEnabled){
            // Clears the field's own hint; the hint text is kept in layoutState instead.
            this.editText.setHint(null);
            // Inside this branch getCollapsedHint returns the same empty hint, so the top hint is
            // set to that empty value.
            if (TextUtils.isEmpty(hint)) {
                collapsedHint = getCollapsedHint();
                this.editText.setTopHint(collapsedHint);
                this.editText.setHint(null);
            }
        }

        //设置 layout状态
        updateHintState(false,true);

        //设置 padding
        updatePaddingTop();
        // Must follow the layoutState configuration above, because setup copies its text size,
        // gravities, text and colours.
        hintColorHelper.setup(placeHolderTextErrorColor, strokeWidth, openType,
                buildCornerRadii(),layoutState);
        // Assigned only after the first updateHintState, so that forced first pass uses the
        // default true.
        this.hintExpanded=hintExpanded;

        //hint的动画时长
        collapseDuration=250;
        focusDuration=200;

        // Both listeners are field initialisers, which Java runs before the constructor body, so
        // they exist by the time they are registered.
        this.editText.addTextChangedListener(textWatcher);
        this.editText.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * 不展开，也不是收起状态的时候 设置输入框大小变化，如果有文字，则隐藏loghint，如果没有文字就显示
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // With hintExpanded false the hint never moves up. It is blanked while the field has
            // text and restored when the field is empty, and this is re-checked on each layout.
            if (!hintExpanded) {
                if (editText.getText() != null && editText.getText().length() > 0) {
                    layoutState.setText("");
                } else {
                    layoutState.setText(hint);
                }
            }
        }
    };

    /**
     * 有文字就隐藏hint，没有文字就显示hint
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Applies the layout listener's rule on every change, using the new text.
            if (!hintExpanded) {
                if (s != null && s.length() > 0) {
                    layoutState.setText("");
                } else {
                    layoutState.setText(hint);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Animates layoutState.expansionFraction from its current value to endValue, so reversing
     * mid-animation continues from the current point. It returns early when the fraction is
     * already there, and the animator is built once and reused.
     */
    public final void animateExpansion(float endValue) {
        if (layoutState.expansionFraction == endValue) {
            return;
        }
        if (focusAnimator == null) {
            focusAnimator = new ValueAnimator();
            focusAnimator.setInterpolator(focusInterpolator);
            focusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    layoutState.setExpansionFraction((Float) (valueAnimator.getAnimatedValue()));
                }
            });
        }
        // Re-applied on each call, so a changed focusDuration takes effect on the next expansion.
        focusAnimator.setDuration(focusDuration);
        focusAnimator.setFloatValues(layoutState.expansionFraction, endValue);
        focusAnimator.start();
    }

    public final void updateBoxDrawable() {
        if (boxDrawable == null) {
            return;
        }
        switch (backgroundMode) {
            case BACKGROUND_MODE_LINE:
                // Overwrites the strokeWidth field itself, not only this drawable's stroke.
                strokeWidth = 0;
                break;
            case BACKGROUND_MODE_RECT:
                // A focused colour of 0 is filled from focusColors for the field's current
                // drawable state, so focusColors must be set by then in rect mode.
                if (focusedStrokeColor == 0) {
                    focusedStrokeColor = focusColors.getColorForState(editText.getDrawableState(), focusColors
                            .getDefaultColor());
                }
                break;
        }

        // strokeColor stays 0 until updateStrokeColor sets it, so no stroke is applied before
        // then.
        if(strokeWidth>-1&&strokeColor!=0){
            boxDrawable.setStroke(strokeWidth,strokeColor);
        }
        // Radii are rebuilt on every call, so a changed corner field shows on the next update.
        boxDrawable.setCornerRadii(buildCornerRadii());

        editText.invalidate();
    }

    /**
     * All three are needed: the hint enabled, a non-empty hint, and a HintLayout box, which
     * updateBackground creates only in rect mode.
     */
    public boolean isHintCutoutActive() {
        return hintEnabled && !TextUtils.isEmpty(hint) && (boxDrawable instanceof HintLayout);
    }

    public final Drawable getBoxDrawable() {
        if (backgroundMode == BACKGROUND_MODE_LINE
                || backgroundMode == BACKGROUND_MODE_RECT) {
            return this.boxDrawable;
        } else {
            return null;
        }
    }

    /**
     * Eight values in GradientDrawable order: x and y radius for top-left, top-right,
     * bottom-right, then bottom-left. A radius of 8 gives eight 8s.
     */
    public final float[] buildCornerRadii() {
        float[] radii = new float[8];
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;
        return radii;
    }

    /**
     * Half the collapsed hint height, truncated; 0 when the hint is disabled.
     */
    public int getHintHeightOffset() {
        if (hintEnabled) {
            return (int) (layoutState.getCollapsedTextHeight() / 2.0f);
        } else {
            return 0;
        }
    }

    /**
     * Line mode reserves the full expanded hint height above the text: 10 + 40.6 (truncated to 40)
     * + 6 gives 56. Rect mode uses half the collapsed hint height plus rectModePaddingTop, and
     * mode 0 adds nothing.
     */
    public int computeContentPaddingTop() {
        int top=0;
        switch (backgroundMode) {
            case BACKGROUND_MODE_LINE :
                top =linePaddingTop+(int)layoutState.getExpandedTextHeight()+linePaddingMiddle;
                break;
            case BACKGROUND_MODE_RECT :
                top = (int) (layoutState.getCollapsedTextHeight() / 2.0F) + rectModePaddingTop;
                break;
            default:
                break;
        }
        return top;
    }

    public CharSequence getCollapsedHint() {
        return this.hintEnabled ? this.hint : null;
    }

    /**
     * 刷新 背景
     */
    public final void updateBackground() {
        // Mode 0 drops the drawable. Rect with the hint enabled swaps any non-HintLayout for a
        // HintLayout. Otherwise an existing drawable is kept and only a missing one is created,
        // after which the bounds are refreshed.
        if (backgroundMode == BACKGROUND_MODE_INITIAL) {
            boxDrawable = null;
        } else if (backgroundMode == BACKGROUND_MODE_RECT && hintEnabled && boxDrawable instanceof HintLayout == false) {//box and hintEnabled
            boxDrawable = new HintLayout();
        } else if(boxDrawable==null){
            boxDrawable = new GradientDrawable();
        }
        updateBoxBounds();
    }

    public final void updateCutoutBounds() {
        if (!isHintCutoutActive()) {
            return;
        }
        // Reuses boxRect, so its previous contents are overwritten.
        RectF bounds = boxRect;
        layoutState.getCollapsedTextBounds(bounds);
        // Grows the bounds by cutoutPadding on each side: 20,0,100,30 with padding 4 becomes
        // 16,-4,104,34.
        bounds.left -= cutoutPadding;
        bounds.top -= cutoutPadding;
        bounds.right += cutoutPadding;
        bounds.bottom += cutoutPadding;
        ((HintLayout) boxDrawable).setCutout(bounds.left, bounds.top, bounds.right,
                bounds.bottom);
    }

    /**
     * Writes the same collapsed size and colour into layoutState and into the painter's state.
     * focusColors is replaced by this colour, so a textColorHint read earlier no longer applies on
     * focus, though hintColors keeps it.
     */
    public void setCollapsedTextAppearance(int collapsedTextSize, ColorStateList collapsedTextColor) {
        layoutState.collapsedTextColor = collapsedTextColor;
        layoutState.collapsedTextSize = (float) collapsedTextSize;
        layoutState.recalculate();
        focusColors = layoutState.collapsedTextColor;
        updateHintState(false, false);
        hintColorHelper.collapsingHelper.collapsedTextColor = collapsedTextColor;
        hintColorHelper.collapsingHelper.collapsedTextSize = (float) collapsedTextSize;
        hintColorHelper.collapsingHelper.recalculate();
    }

    public void setHint(CharSequence hint){
        //参数不变，或者是，关闭背景的情况下，不需要设置
        if (this.hintEnabled && !TextUtils.equals(hint, this.hint)) {
            this.hint = hint;
            //设置新的文字图片
            layoutState.setText(hint);
            // The cutout is updated only while hintCollapsed is false; otherwise it stays cleared.
            if(!hintCollapsed){
                updateCutoutBounds();
            }
            //设置hint画笔文字图片的内容改变
            if (hintColorHelper != null) {
                // Copied from layoutState so both states hold the same text.
                hintColorHelper.collapsingHelper.setText(layoutState.text);
            }
        }
    }

    /**
     * Sets colours first, then position. force makes the position step run even when hintCollapsed
     * already matches, which the constructor's first pass relies on.
     */
    public void updateHintState(boolean animated, boolean force) {
        boolean textIsEmpty = TextUtils.isEmpty(editText.getText());

        // hintColors serve as both collapsed and expanded colours; recalculate runs only when the
        // collapsed colour object changes.
        if (hintColors != null) {
            if (layoutState.collapsedTextColor != hintColors) {
                layoutState.collapsedTextColor = hintColors;
                layoutState.recalculate();
            }
            layoutState.setExpandedTextColor(hintColors);
        }
        // Disabled takes priority over focus: both colours become the disabled stroke colour.
        if (!editText.isEnabled()) {
            layoutState.setCollapsedTextColor(ColorStateList.valueOf(disabledStrokeColor));
            layoutState.setExpandedTextColor(ColorStateList.valueOf(disabledStrokeColor));
        } else if (editText.hasFocus()) {
            if (focusColors != null && (layoutState.collapsedTextColor != focusColors)) {
                layoutState.collapsedTextColor = focusColors;
                layoutState.recalculate();
            }
        }

        // The hint goes up when there is text, or when the field is enabled and focused. An empty,
        // focused field goes up; an empty, focused but disabled field goes down.
        if ((!textIsEmpty) ||(editText.isEnabled()&&editText.hasFocus())){
            if(force||hintCollapsed){
                //收起 动画
                if (focusAnimator != null && focusAnimator.isRunning()) {
                    focusAnimator.cancel();
                }
                if(hintExpanded){
                    if(!animated||!hintAnimationEnabled){
                        layoutState.setExpansionFraction(1f);
                    }else{
                        animateExpansion(1f);
                    }
                }else{
                    // With hintExpanded false the fraction stays 0 even with text, and the
                    // listeners blank the hint text instead.
                    layoutState.setExpansionFraction(0f);
                }
                if(isHintCutoutActive()){
                    updateCutoutBounds();
                }
                hintCollapsed = false;
            }
        }else{
            if(force||!hintCollapsed){
                //展开 动画
                if (focusAnimator != null && focusAnimator.isRunning()) {
                    focusAnimator.cancel();
                }
                if(!animated||!hintAnimationEnabled){
                    layoutState.setExpansionFraction(0f);
                }else{
                    animateExpansion(0f);
                }
                // Resets the cutout only when one is open.
                if(isHintCutoutActive()&&!((HintLayout) boxDrawable).cutoutBounds.isEmpty()&&isHintCutoutActive()){
                    ((HintLayout) boxDrawable).setCutout(0f,0f,0f,0f);
                }
                hintCollapsed = true;
            }
        }
        // The painter takes the final colours chosen above.
        if(hintColorHelper!=null){
            //同步 hint 画笔的颜色
            hintColorHelper.updateColors(layoutState);
        }
    }

    public final void updatePaddingTop() {
        // -1 means the padding is computed. In RTL with left 4 and right 12, start becomes 12 and
        // end 4, so horizontal padding stays where it was.
        int paddingTop = (requestPaddingTop != -1) ? requestPaddingTop : computeContentPaddingTop();
        int paddingStart = editText.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? editText.getPaddingRight() : editText.getPaddingLeft();
        int paddingEnd = editText.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? editText.getPaddingLeft() : editText.getPaddingRight();
        editText.setPaddingRelative(paddingStart, paddingTop, paddingEnd, editText.getPaddingBottom());

    }

    public final void updateBoxBounds() {
        // Skipped until the field has been laid out (right edge still 0), so early calls change
        // nothing.
        if (backgroundMode == BACKGROUND_MODE_INITIAL
                || boxDrawable == null
                || editText.getRight() == 0) {
            return;
        }

        int top = 0;
        switch (backgroundMode) {
            case BACKGROUND_MODE_RECT :
                top = (int) (layoutState.getCollapsedTextHeight() / 2.0F);
                break;
            case BACKGROUND_MODE_LINE :
                top = linePaddingTop;
                break;
            default:
                break;
        }

        final int left = 0;
        final int right = editText.getWidth();
        final int bottom = editText.getHeight();

        boxDrawable.setBounds(left, top, right, bottom);
        updateBoxDrawable();
    }

    /**
     * Only rect mode changes the stroke colour, by priority: disabled, then focused, then default.
     */
    public final void updateStrokeColor() {
        if (boxDrawable == null || backgroundMode == BACKGROUND_MODE_INITIAL) {
            return;
        }
        switch (backgroundMode) {
            case BACKGROUND_MODE_RECT :
                boolean invalid = !editText.isEnabled();

                if (invalid) {
                    strokeColor = disabledStrokeColor;
                } else if (editText.hasFocus()) {
                    strokeColor = focusedStrokeColor;
                } else {
                    strokeColor = defaultStrokeColor;
                }
                updateBoxDrawable();
                break;
            default:
                break;
        }
    }
}
