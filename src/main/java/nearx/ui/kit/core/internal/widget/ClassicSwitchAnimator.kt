package nearx.ui.kit.core.internal.widget

import app.edittext.style.CircleAnimationStrategy

/**
 * The light theme's switch: the classic track, thumb and inner dot of [CircleAnimationStrategy].
 */
class ClassicSwitchAnimator : CircleAnimationStrategy()
