package ui.animation.slide;

import com.oplus.nearx.uikit.widget.slideview.NearSlideView;

import slide.anim.SlideAnimator;

/**
 * The delete animation of a NearSlideView: the row slides out past its delete button while its
 * height folds to 0; SlideEndListener tells the view's listener at the end.
 */
public class SlideViewHost extends SlideAnimator {
    public final NearSlideView slideView;

    public SlideViewHost(NearSlideView slideView) {
        // Scrolls from the current position to width plus menuWidth, so the menu leaves the view
        // too. The height goes from its current value to 0.
        super(slideView, slideView.getScrollX(), slideView.getWidth() + slideView.menuWidth, slideView.getHeight(), 0);
        this.slideView = slideView;
    }
}
