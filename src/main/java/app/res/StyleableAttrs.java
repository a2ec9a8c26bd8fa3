package app.res;

import com.ixtavio.cs.R;

/**
 * Styleables the code reads (the attribute arrays and their indices), taken from the R that aapt2
 * generates.
 */
public final class StyleableAttrs {
    public static final int[] NearEditText = R.styleable.NearEditText;
    public static final int NearEditText_android_hint = R.styleable.NearEditText_android_hint;
    public static final int NearEditText_android_textColorHint = R.styleable.NearEditText_android_textColorHint;
    public static final int NearEditText_nxBackgroundMode = R.styleable.NearEditText_nxBackgroundMode;
    public static final int NearEditText_nxCollapsedTextSize = R.styleable.NearEditText_nxCollapsedTextSize;
    public static final int NearEditText_nxCornerRadius = R.styleable.NearEditText_nxCornerRadius;
    public static final int NearEditText_nxEditTextErrorColor = R.styleable.NearEditText_nxEditTextErrorColor;
    public static final int NearEditText_nxEnableTopHint = R.styleable.NearEditText_nxEnableTopHint;
    public static final int NearEditText_nxHintAnimationEnabled = R.styleable.NearEditText_nxHintAnimationEnabled;
    public static final int NearEditText_nxHintColor = R.styleable.NearEditText_nxHintColor;
    public static final int NearEditText_nxHintEnabled = R.styleable.NearEditText_nxHintEnabled;
    public static final int NearEditText_nxLimitedWords = R.styleable.NearEditText_nxLimitedWords;
    public static final int NearEditText_nxLimitedWordsTextColor = R.styleable.NearEditText_nxLimitedWordsTextColor;
    public static final int NearEditText_nxLineModeHorizontalPadding = R.styleable.NearEditText_nxLineModeHorizontalPadding;
    public static final int NearEditText_nxNormalAndFocusLineHeightIsSame = R.styleable.NearEditText_nxNormalAndFocusLineHeightIsSame;
    public static final int NearEditText_nxOperateButton = R.styleable.NearEditText_nxOperateButton;
    public static final int NearEditText_nxOperateButtonBackground = R.styleable.NearEditText_nxOperateButtonBackground;
    public static final int NearEditText_nxOperateButtonBold = R.styleable.NearEditText_nxOperateButtonBold;
    public static final int NearEditText_nxOperateButtonText = R.styleable.NearEditText_nxOperateButtonText;
    public static final int NearEditText_nxOperateButtonTextColor = R.styleable.NearEditText_nxOperateButtonTextColor;
    public static final int NearEditText_nxOperateButtonTextSize = R.styleable.NearEditText_nxOperateButtonTextSize;
    public static final int NearEditText_nxQuickDelete = R.styleable.NearEditText_nxQuickDelete;
    public static final int NearEditText_nxQuickDeleteDrawable = R.styleable.NearEditText_nxQuickDeleteDrawable;
    public static final int NearEditText_nxRectModePaddingTop = R.styleable.NearEditText_nxRectModePaddingTop;
    public static final int NearEditText_nxRequestPaddingTop = R.styleable.NearEditText_nxRequestPaddingTop;
    public static final int NearEditText_nxStrokeColor = R.styleable.NearEditText_nxStrokeColor;
    public static final int NearEditText_nxStrokeWidth = R.styleable.NearEditText_nxStrokeWidth;
    public static final int NearHintRedDot_nxHintRedDotColorV2 = R.styleable.NearHintRedDot_nxHintRedDotColorV2;
    public static final int NearHintRedDot_nxHintRedDotDiameterV2 = R.styleable.NearHintRedDot_nxHintRedDotDiameterV2;
    public static final int NearHintRedDot_nxHintRedDotHeightV2 = R.styleable.NearHintRedDot_nxHintRedDotHeightV2;
    public static final int NearHintRedDot_nxHintRedDotTextColorV2 = R.styleable.NearHintRedDot_nxHintRedDotTextColorV2;
    public static final int NearHintRedDot_nxHintRedDotTextSizeV2 = R.styleable.NearHintRedDot_nxHintRedDotTextSizeV2;
    public static final int[] NearSearchView = R.styleable.NearSearchView;
    public static final int NearSearchView_android_gravity = R.styleable.NearSearchView_android_gravity;
    public static final int NearSearchView_nxCancelDivider = R.styleable.NearSearchView_nxCancelDivider;
    public static final int NearSearchView_nxCancelText = R.styleable.NearSearchView_nxCancelText;
    public static final int NearSearchView_nxCancelTextColor = R.styleable.NearSearchView_nxCancelTextColor;
    public static final int NearSearchView_nxColorSearchIcon = R.styleable.NearSearchView_nxColorSearchIcon;
    public static final int NearSearchView_nxInputHintTextColor = R.styleable.NearSearchView_nxInputHintTextColor;
    public static final int NearSearchView_nxInputTextColor = R.styleable.NearSearchView_nxInputTextColor;
    public static final int NearSearchView_nxInputTextSize = R.styleable.NearSearchView_nxInputTextSize;
    public static final int NearSearchView_nxNormalBackground = R.styleable.NearSearchView_nxNormalBackground;
    public static final int NearSearchView_nxNormalHintColor = R.styleable.NearSearchView_nxNormalHintColor;
    public static final int NearSearchView_nxSearchBackground = R.styleable.NearSearchView_nxSearchBackground;
    public static final int NearSearchView_nxSearchHint = R.styleable.NearSearchView_nxSearchHint;
    public static final int[] NearTouchSearchView = R.styleable.NearTouchSearchView;
    public static final int NearTouchSearchView_nxBackgroundAlignMode = R.styleable.NearTouchSearchView_nxBackgroundAlignMode;
    public static final int NearTouchSearchView_nxFirstIsCharacter = R.styleable.NearTouchSearchView_nxFirstIsCharacter;
    public static final int NearTouchSearchView_nxKeyCollect = R.styleable.NearTouchSearchView_nxKeyCollect;
    public static final int NearTouchSearchView_nxKeyTextColor = R.styleable.NearTouchSearchView_nxKeyTextColor;
    public static final int NearTouchSearchView_nxKeyTextSize = R.styleable.NearTouchSearchView_nxKeyTextSize;
    public static final int NearTouchSearchView_nxMarginLeft = R.styleable.NearTouchSearchView_nxMarginLeft;
    public static final int NearTouchSearchView_nxMarginRight = R.styleable.NearTouchSearchView_nxMarginRight;
    public static final int NearTouchSearchView_nxPopupWinHeight = R.styleable.NearTouchSearchView_nxPopupWinHeight;
    public static final int NearTouchSearchView_nxPopupWinMinTop = R.styleable.NearTouchSearchView_nxPopupWinMinTop;
    public static final int NearTouchSearchView_nxPopupWinTextColor = R.styleable.NearTouchSearchView_nxPopupWinTextColor;
    public static final int NearTouchSearchView_nxPopupWinTextSize = R.styleable.NearTouchSearchView_nxPopupWinTextSize;
    public static final int NearTouchSearchView_nxPopupWinWidth = R.styleable.NearTouchSearchView_nxPopupWinWidth;
    public static final int NearTouchSearchView_nxUnionEnable = R.styleable.NearTouchSearchView_nxUnionEnable;
    public static final int[] NearViewDrawableStates = R.styleable.NearViewDrawableStates;
}
