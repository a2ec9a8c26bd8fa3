/*
 * Adds a clear control to a NearEditText: while clearing is enabled, the field has focus and it
 * holds text, the edit text's quick-delete drawable is shown as the right compound drawable. The
 * same area is exposed to accessibility services as a single virtual button. The constructor loads
 * the drawables, enables clearing (which registers a ClearTextWatcher) and installs
 * ClearAccessHelper as the accessibility delegate. After that, each text change calls
 * updateCompoundDrawables with the current focus state. shouldShowClear gates the accessibility
 * hit test, the list of virtual views and the click action that calls clearText.
 */
package app.widget.clear;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import app.res.dimen;
import app.res.DrawableIds;
import app.ui.DrawableResources;

import com.oplus.nearx.uikit.widget.NearEditText;

import java.util.List;

public class ClearButtonHelper {

    public Context context;

    public Drawable clearDrawable, pressedDrawable;
    public boolean visibleFlag = false;
    /**
     * Spoken label used for the virtual view when neither the event nor the node already carries
     * text or a description; defaults to the simple class name.
     */
    public String contentDescription = ClearButtonHelper.class.getSimpleName();
    /**
     * drawableSize is taken from clearDrawable's intrinsic width and stays 0 when there is no
     * quick-delete drawable; drawablePadding is read from resources only when clearing gets
     * enabled.
     */
    public int extraOffset, drawablePadding, drawableSize;

    public ClearAccessHelper accessHelper;
    public NearEditText editText;
    /**
     * Records whether clearDrawable is currently set on the view, so updateCompoundDrawables calls
     * setCompoundDrawables only when the shown state has to change.
     */
    public boolean drawableShown = false;
    public boolean clearEnabled = false;
    public ClearTextWatcher textWatcher = null;
    public NearEditText.DeleteInterceptor listener = null;
    public NearEditText.TextDeletedListener stateListener = null;

    public ClearButtonHelper(NearEditText editText, boolean clearEnabled){
        this.context = editText.getContext();
        this.editText = editText;
        accessHelper = new ClearAccessHelper(editText);
        clearDrawable = editText.getQuickDeleteDrawable();
        pressedDrawable = DrawableResources.getDrawable(context, DrawableIds.nx_color_edit_text_delete_icon_pressed);

        // Called while this.clearEnabled is still false, so passing true runs the watcher and
        // padding setup, and passing false does nothing; editText and context must already be
        // assigned.
        setClearEnabled(clearEnabled);
        ViewCompat.setAccessibilityDelegate(editText, accessHelper);
        editText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Makes accessibility services re-query the virtual view tree from the newly installed
        // delegate.
        accessHelper.invalidateRoot();

        // setCompoundDrawables uses the drawable's own bounds, so they are set here as a square
        // from the intrinsic width, e.g. a 48px-wide icon gets 0,0,48,48.
        if (clearDrawable != null) {
            drawableSize = clearDrawable.getIntrinsicWidth();
            clearDrawable.setBounds(0, 0, drawableSize, drawableSize);
        }

        // When clearDrawable is null, drawableSize is still 0 here, so the pressed icon gets empty
        // bounds.
        if (pressedDrawable != null) {
            pressedDrawable.setBounds(0, 0, drawableSize, drawableSize);
        }
    }

    /**
     * True only when clearing is enabled, the text is non-empty and the field has focus; empty
     * text gives false.
     */
    public boolean shouldShowClear() {
        boolean visible = false;
        if (clearEnabled) {
            String text = editText.getText().toString();
            if ((text == null || !TextUtils.isEmpty(text)) && editText.hasFocus()) {
                visible = true;
            }
        }
        return visible;
    }

    public final void clearText(){
        Editable text = editText.getText();
        // Deleting through the Editable fires the text watchers, so afterTextChanged sees empty
        // text and removes the icon before setText runs.
        text.delete(0, text.length());
        editText.setText("");
    }

    /**
     * Acts only when the flag actually changes. Enabling adds the watcher at most once, because
     * textWatcher stays non-null afterwards. Disabling only clears the flag, after which
     * updateCompoundDrawables does nothing and shouldShowClear returns false.
     */
    public void setClearEnabled(boolean clearEnabled) {
        if (this.clearEnabled != clearEnabled) {
            this.clearEnabled = clearEnabled;
            if (clearEnabled) {
                if (textWatcher == null) {
                    textWatcher = new ClearTextWatcher();
                    editText.addTextChangedListener(textWatcher);
                }
                drawablePadding = context.getResources().getDimensionPixelSize(
                    dimen.nx_edit_text_drawable_padding);
                editText.setCompoundDrawablePadding(drawablePadding);
            }
        }
    }

    /**
     * Empty text always removes all four compound drawables, whatever visible says; otherwise
     * visible decides, and drawableShown turns repeated calls with the same state into no-ops.
     */
    public void updateCompoundDrawables(boolean visible) {
        if (clearEnabled) {
            String text = editText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                editText.setCompoundDrawables(null, null, null, null);
                drawableShown = false;
            } else if (visible) {
                if (clearDrawable != null && !drawableShown) {
                    editText.setCompoundDrawables(null, null, clearDrawable, null);
                    drawableShown = true;
                }
            } else if (drawableShown) {
                editText.setCompoundDrawables(null, null, null, null);
                drawableShown = false;
            }
        }
    }

    // Exposes the clear icon as virtual view 0 for accessibility services
    public class ClearAccessHelper extends ExploreByTouchHelper implements View.OnClickListener {

        public View view = null;
        public Rect bounds = null;

        public ClearAccessHelper(View view) {
            super(view);
            this.view = view;
            view.getContext();
        }

        /**
         * Hit area runs from the icon's left edge to the view's right edge at full height, in view
         * coordinates, e.g. width 400, paddingRight 16 and icon 48 give left 336 and right 400.
         * The rect is built on first use and then cached in bounds.
         */
        public final void updateBounds() {
            bounds = new Rect();
            int drawableWidth = 0;
            if (clearDrawable != null) {
                drawableWidth = clearDrawable.getIntrinsicWidth();
            }

            bounds.left = editText.getRight() - editText.getLeft() - editText.getPaddingRight()
                - drawableWidth;
            bounds.right = editText.getWidth();
            bounds.top = 0;
            bounds.bottom = editText.getHeight();
        }

        /**
         * Integer.MIN_VALUE is ExploreByTouchHelper.INVALID_ID, meaning no virtual view under the
         * point; id 0 is returned only inside bounds while the icon should show.
         */
        @Override
        public int getVirtualViewAt(float x, float y) {
            if (bounds == null) {
                updateBounds();
            }
            if (x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom
                && shouldShowClear()) {
                return 0;
            } else {
                return Integer.MIN_VALUE;
            }
        }

        @Override
        public void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            // Reports the one virtual view only while the icon should show, so services see
            // nothing when it is hidden.
            if (shouldShowClear()) {
                virtualViewIds.add(0);
            }
        }

        @Override
        public boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle args) {
            // Any click is reported as handled even when the id is not 0 or the icon is hidden;
            // every other action returns false.
            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                if (virtualViewId == 0 && shouldShowClear()) {
                    clearText();
                }
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
            if (event.getText().isEmpty() && event.getContentDescription() == null) {
                event.setContentDescription(contentDescription);
            }
        }

        @Override
        public void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat info) {
            // Describes view 0 as a Button carrying a click action, so services offer to activate
            // it.
            if (virtualViewId == 0) {
                info.setClassName(Button.class.getName());
                info.addAction(16);
            }

            if (info.getText() == null && info.getContentDescription() == null) {
                info.setContentDescription(contentDescription);
            }

            // setBoundsInParent is called for every node; ids other than 0 get this empty rect,
            // and id 0 gets the cached hit area.
            Rect bounds = new Rect();
            if (virtualViewId == 0) {
                if (this.bounds == null) {
                    updateBounds();
                }
                bounds = this.bounds;
            }
            info.setBoundsInParent(bounds);
        }
    }

    public class ClearTextWatcher implements TextWatcher {
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged does work; the icon is shown after an edit only if the field
            // has focus.
            updateCompoundDrawables(editText.hasFocus());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
