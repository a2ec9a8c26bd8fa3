/*
 * Tracks which of three screen modes a player is in: normal, full-screen landscape or full-screen
 * portrait. The mode is stored as an int that starts as normal and changes only through the three
 * on-status setters.
 */
package com.ixtavio.overseas.ad.biz.view.interapi.mvp;

public final class ScreenStatus {

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN_LANDSCAPE = 1;
    public static final int SCREEN_FULLSCREEN_PORTRAIT = 2;

    private int currentScreenStatus = SCREEN_NORMAL;

    public ScreenStatus() {
    }

    /**
     * The value is stored unchecked, so a value outside 0 to 2 makes all three is-methods return
     * false.
     */
    public ScreenStatus(int currentScreenStatus) {
        this.currentScreenStatus = currentScreenStatus;
    }

    public int getCurrentStatus() {
        return currentScreenStatus;
    }

    public boolean isScreenNormal() {
        return currentScreenStatus == SCREEN_NORMAL;
    }

    public boolean isFullScreenPortrait() {
        return currentScreenStatus == SCREEN_FULLSCREEN_PORTRAIT;
    }

    public boolean isFullScreenLandscape() {
        return currentScreenStatus == SCREEN_FULLSCREEN_LANDSCAPE;
    }

    public void onFullScreenLandscapeStatus() {
        currentScreenStatus = SCREEN_FULLSCREEN_LANDSCAPE;
    }

    public void onFullScreenPortraitStatus() {
        currentScreenStatus = SCREEN_FULLSCREEN_PORTRAIT;
    }

    public void onNormalStatus() {
        currentScreenStatus = SCREEN_NORMAL;
    }
}
