/*
 * Draws a menu of up to ten icons with labels in one row or two, and turns taps and accessibility
 * actions into item click callbacks. setMenuItem trims the list, picks columnCount and wraps each
 * icon in a StateListDrawable. onMeasure sets rowHeight and onDraw sets slotWidth, and
 * getPositionAt and the accessibility callback read both, so they give sensible results only after
 * a measure and a draw. A gesture runs in three steps: dispatchTouchEvent records the touched
 * index on down, onTouchEvent runs that item on up, and refreshStates clears the pressed look.
 */
package com.oplus.nearx.uikit.widget.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.content.res.AppCompatResources;

import app.res.dimen;
import app.res.DrawableIds;
import app.res2.ColorResources;
import app.ui.util.TextScaleUtil;
import nearx.ui.kit.base.internal.util.TouchHelper;
import nearx.ui.kit.base.widget.menu.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.core.view.ViewCompat;

public class NearSupportMenuView extends View{

    /**
     * A negative attribute in a state set means the state must be absent, so stateDisabled matches
     * any state set without state_enabled.
     */
    public static final int[] stateEnabled = new int[]{android.R.attr.state_enabled};
    public static final int[] stateDisabled = new int[]{-android.R.attr.state_enabled};
    public static final int[] statePressed = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] stateNotPressed = new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled};

    public Paint textPaint;
    public int menuWidth;
    public int paddingTop;
    public int paddingBottom;
    public int itemHeight;
    public int itemWidth;
    public int textPaddingTop;
    public int textPaddingSide;
    public int textMaxLength;
    public int normalTextColor;
    /**
     * setMenuItem replaces this with size/2 when more than five items are given.
     */
    public int columnCount = 5; // 每行的列数
    public List<MenuItem> menuItems = new ArrayList();
    public Rect cellRect = new Rect();
    public int slotWidth;
    /**
     * -1 means no item; getPositionAt also returns -1 for touches outside any item.
     */
    public int selectedPosition = -1;
    /**
     * Set in onMeasure to the height of one row, including the top padding, the icon, the label
     * and the bottom padding.
     */
    public int rowHeight;
    public float textSize = 30;
    public int itemCount = 0;
    public TouchHelper touchHelper;

    public NearSupportMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Dimensions are cast to int, so fractional pixels are dropped.
     */
    public NearSupportMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        menuWidth = (int)this.getResources().getDimension(dimen.nx_support_menu_width);
        paddingTop = (int)this.getResources().getDimension(dimen.nx_support_menu_padding_top);
        paddingBottom = (int)this.getResources().getDimension(dimen.nx_support_menu_padding_bottom);
        this.getResources().getDimension(dimen.nx_support_menu_view_padding_bottom);
        itemHeight = (int)this.getResources().getDimension(dimen.nx_support_menu_item_height);
        itemWidth = (int)this.getResources().getDimension(dimen.nx_support_menu_item_width);
        textPaddingTop = (int)this.getResources().getDimension(dimen.nx_support_menu_text_padding_top);
        textMaxLength = (int)this.getResources().getDimension(dimen.nx_support_menu_text_max_length);
        textPaddingSide = (int)this.getResources().getDimension(dimen.nx_support_menu_text_padding_side);
        textSize = (int)this.getResources().getDimension(dimen.nx_support_menu_item_text_size);
        this.getResources().getColor(ColorResources.nx_support_menu_text_color_select);
        normalTextColor = this.getResources().getColor(ColorResources.nx_support_menu_text_color_normal);
        int color = DrawableIds.nx_color_support_menu_item_cover;
        Intrinsics.checkNotNullParameter(context, "context");
        AppCompatResources.getDrawable(context, color);
        final int defaultScale = 4;
        // The label size is rescaled by the system font scale before it is applied to the paint,
        // and the result is truncated to an int.
        textSize = (int) TextScaleUtil.scaleTextSize(textSize,this.getResources().getConfiguration().fontScale,defaultScale);
        textPaint.setTextSize(textSize);
        setClickable(true);
        // accessHelper is declared further down, but field initializers run before the constructor
        // body, so it is already set here.
        touchHelper = new TouchHelper(this, accessHelper);
        ViewCompat.setAccessibilityDelegate(this, touchHelper);
        // The value 1 is IMPORTANT_FOR_ACCESSIBILITY_YES.
        setImportantForAccessibility(1);
    }

    /**
     * Puts every stateful icon back into the enabled, not-pressed state and redraws. It runs when
     * a gesture ends or is ignored.
     */
    public final void refreshStates(){
        for (MenuItem menuItem : menuItems) {
            Drawable current = menuItem.icon;
            if (current != null && current.isStateful()) {
                current.setState(stateNotPressed);

            }
        }
        invalidate();
    }



    /**
     * 是否从右往左画
     *
     * @return true为从右往左画
     */
    public boolean isLayoutRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 获取坐标点对应的按钮ID
     *
     * @param x x坐标
     * @param y y坐标
     * @return item位置
     */
    public final int getPositionAt(float x, float y) {
        // Splits the width into equal cells using integer division. For example, with width 1000
        // and 4 items in one row each cell is 250, so x=600 gives 2; in RTL the same x gives
        // (1000-600)/250 = 1.
        int position = -1;
        if (itemCount < 1) {
            return position;
        }
        int width = getWidth();
        if (itemCount <= columnCount) {//一行画下
            if (isLayoutRtl()) {
                position = (int) ((width - x) / (getWidth() / itemCount));
            } else {
                position = (int) ((x) / (getWidth() / itemCount));
            }

        } else {//多行的判断
            if (isLayoutRtl()) {
                position = (int) ((width - x) / (getWidth() / columnCount));
            } else {
                position = (int) ((x) / (getWidth() / columnCount));
            }
            // Any y below the first row counts as the second row. For example, with 8 items and 4
            // columns, x=600 and y past rowHeight gives 2+4 = 6.
            if (y > rowHeight) {
                position += columnCount;
            }

        }
        // Taps on the empty cells at the end of a short second row land here and give -1.
        if (position >= itemCount) {
            position = -1;
        }
        return position;
        }
    @Override
        public boolean dispatchHoverEvent(MotionEvent event) {
            // Hover events go to the accessibility helper first, so explore-by-touch can focus
            // single items.
            TouchHelper curHelper = touchHelper;
        if(curHelper!=null && curHelper.dispatchHoverEvent(event))
        {
            return true;
        }
        return super.dispatchHoverEvent(event);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        // A multi-finger touch, or one above the view's top edge, clears the pressed look instead
        // of picking an item. The event is still passed to super afterwards.
        if (ev.getPointerCount() != 1 || y < 0) {
            refreshStates();
        } else {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                selectedPosition = getPositionAt(ev.getX(), ev.getY());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void drawableStateChanged() {
        int pos = selectedPosition;
        // Only the touched item's icon follows the view's drawable state, so a press highlights
        // that one icon alone.
        if ((pos >= 0) && (pos < itemCount)) {
            Drawable d = menuItems.get(pos).icon;
            if ((d != null) && (d.isStateful())) {
                d.setState(getDrawableState());
            }
        }
        super.drawableStateChanged();
    }

    @Override
    public boolean verifyDrawable(Drawable dr) {
        // Returning true lets each icon, whose callback setMenuItem set to this view, trigger a
        // redraw through invalidateDrawable.
        super.verifyDrawable(dr);
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount < 1) {
            return;
        }
        int index = 0;
        if (itemCount <= columnCount) {
            // The space left after the icons is shared equally between cells. For example, width
            // 1000, itemWidth 100 and 4 items give (1000-400)/4 = 150, so the icons start at 75,
            // 325, 575 and 825.
            slotWidth = (getWidth() - itemWidth * itemCount) / itemCount;
        } else {
            slotWidth = (getWidth() - itemWidth * columnCount) / columnCount;
        }
        // A label may span its icon plus the gap beside it, minus the side padding on both ends.
        textMaxLength = slotWidth + itemWidth - textPaddingSide * 2;
        while (index < itemCount) {
            int column = index % columnCount;
            int row = index / columnCount;
            int beginX = slotWidth / 2 + column * (itemWidth + slotWidth);
            if (isLayoutRtl()) {
                // Mirrors the LTR position, so in RTL column 0 ends slotWidth/2 from the right
                // edge.
                beginX = getWidth() - (slotWidth / 2 + column * (itemWidth + slotWidth) + itemWidth);
            }
            int beginY = paddingTop;
            // setMenuItem never makes more than two rows, so a single rowHeight offset covers the
            // second row.
            if (row > 0) {
                beginY += rowHeight;
            }
            cellRect.set(beginX, beginY, beginX + itemWidth, beginY + itemHeight);
            MenuItem item = menuItems.get(index);
            Drawable iconDrawable = item.icon;
            iconDrawable.setBounds(cellRect);
            iconDrawable.draw(canvas);
            textPaint.setColor(normalTextColor);
            Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
            // The text is cut to what fits in textMaxLength and centred under the icon.
            String text = item.text == null ? "" : item.text;
            text = text.substring(0, textPaint.breakText(text, true, textMaxLength, null));
            // fmi.top is negative, so subtracting it places the top of the glyphs textPaddingTop
            // below the icon.
            canvas.drawText(text, beginX + itemWidth / 2f, cellRect.bottom + textPaddingTop - fmi.top, textPaint);
            index++;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // The row height is the top padding, the icon, the label padding, the full text height and
        // the bottom padding; the same value splits rows in getPositionAt.
        rowHeight = paddingTop + itemHeight + textPaddingTop + fmi.bottom - fmi.top + paddingBottom;
        int height = rowHeight;
        if((itemCount>columnCount)){
            height = rowHeight*2;
    }


    // The width is always the menu width dimension, whatever the parent's spec asks for.
    setMeasuredDimension(menuWidth, height);
}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            // Returning true on down keeps the view receiving the rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // selectedPosition was set on down by dispatchTouchEvent, so the item under the
                // finger at press time runs, even if the finger moved away.
                if (selectedPosition >= 0) {
                    runItem(selectedPosition);
                }
                refreshStates();
                return false;
            case MotionEvent.ACTION_CANCEL:
                refreshStates();
                return false;
            default:
                break;
        }
        return true;
    }

    /**
     * Runs the tap action of the item at position, when it has one.
     */
    public final void runItem(int position) {
        MenuItem item = menuItems.get(position);
        if (item.onItemClickListener != null) {
            item.onItemClickListener.onItemClick(position);
        }
    }

    /**
     * 设置ItemList
     *
     * @param itemList item列表
     */

    public void setMenuItem(List<MenuItem> itemList) {
        // An empty list stores the list, sets itemCount to 0 and keeps the previous columnCount.
        menuItems = itemList; // 保存数据到本地
        int size = menuItems.size();
        if (size <= 0) {
            itemCount = 0;
            return; // 当列表大小为0时终止后续逻辑运行
        }

        //大于10项按10项显示
        if (size > 10) {
            //item个数按10个展示
            itemCount = 10;
            // subList is a view backed by the caller's list, not a copy.
            menuItems = menuItems.subList(0, 10);
        } else if (size == 7) {
            itemCount = 6;
            menuItems = menuItems.subList(0, 6);
        } else if (size == 9) {
            itemCount = 8;
            menuItems = menuItems.subList(0, 8);
        } else {
            itemCount = size;
        }
        // columnCount comes from the original size, not the trimmed count. For example, 7 items
        // give 6 shown in 2 rows of 3, and 12 give 10 shown as 6 then 4.
        if(size>5){
            columnCount = size /2;
        } else {
            columnCount = 5;
        }
        int i = 0;
        while (i < itemCount) {
            Drawable icon = menuItems.get(i).icon;
            // Freezes the icon's look in each state into a new StateListDrawable. A
            // StateListDrawable uses the first entry that matches, so the pressed entry is added
            // first to win over the plain enabled one.
            StateListDrawable iconState = new StateListDrawable();
            icon.setState(statePressed);
            iconState.addState(statePressed, icon.getCurrent());
            icon.setState(stateEnabled);
            iconState.addState(stateEnabled, icon.getCurrent());
            icon.setState(stateDisabled);
            iconState.addState(stateDisabled, icon.getCurrent());
            icon.setState(stateNotPressed);
            iconState.addState(stateNotPressed, icon.getCurrent());
            menuItems.get(i).icon = iconState;
            // Makes the icon's invalidations reach this view, which accepts them in
            // verifyDrawable.
            menuItems.get(i).icon.setCallback(this);
            refreshStates();
            i++;
        }
    }


    /**
     * Exposes each drawn item as a virtual accessibility view, using the same layout fields as
     * drawing and hit testing.
     */
    public TouchHelper.Callback accessHelper = new TouchHelper.Callback(){
        @Override
        public int getVirtualViewAt(float x, float y) {
            int[] state = NearSupportMenuView.stateEnabled;
            // Coordinates are truncated to whole pixels before the lookup.
            return NearSupportMenuView.this.getPositionAt((int) x, (int) y);
        }

        @Override
        public void getItemBounds(int position, Rect rect) {
            // The bounds cover the icon and the label under it, and use the slotWidth left by the
            // last onDraw.
            Paint.FontMetricsInt fmi = NearSupportMenuView.this.textPaint.getFontMetricsInt();
            int beginX = NearSupportMenuView.this.slotWidth / 2 + position % NearSupportMenuView.this.columnCount * (NearSupportMenuView.this.itemWidth + NearSupportMenuView.this.slotWidth);
            if (NearSupportMenuView.this.isLayoutRtl()) {
                beginX = getWidth() - (NearSupportMenuView.this.itemWidth + NearSupportMenuView.this.slotWidth / 2 + position % NearSupportMenuView.this.columnCount * (NearSupportMenuView.this.itemWidth + NearSupportMenuView.this.slotWidth));
            }

            int endX = beginX + NearSupportMenuView.this.itemWidth;
            int beginY = NearSupportMenuView.this.paddingTop;
            if (position >= NearSupportMenuView.this.columnCount) {
                beginY = NearSupportMenuView.this.rowHeight;
            }

            int endY = beginY + NearSupportMenuView.this.itemHeight + NearSupportMenuView.this.textPaddingTop + fmi.bottom - fmi.top;
            rect.set(beginX, beginY, endX, endY);
        }

        @Override
        public int getCurrentPosition() {
            return NearSupportMenuView.this.selectedPosition;
        }

        @Override
        public int getDisabledPosition() {
            return -1;
        }

        @Override
        public int getItemCount() {
            return NearSupportMenuView.this.itemCount;
        }

        @Override
        public CharSequence getItemDescription(int position) {
            MenuItem item = NearSupportMenuView.this.menuItems.get(position);
            // A null label is reported as "ItemView".
            return item.text != null ? item.text : "ItemView";
        }

        @Override
        public CharSequence getClassName() {
            // Reports each item as a Button to accessibility services.
            return Button.class.getName();
        }

        @Override
        public void performAction(int position, int action, boolean fromUser) {
            // Runs the item just like a tap, then sends event type 1, which is TYPE_VIEW_CLICKED,
            // for that virtual view.
            runItem(position);
            touchHelper.sendEventForVirtualView(position, 1);
        }
    };


}
