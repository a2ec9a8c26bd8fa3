package app.common;

public final class DownloadStateMachine {

    /**
     * Starts at state 0. Only states 1 and 5 move, through markSucceeded or markFailed.
     */
    public int state = 0;

    public boolean isFinished() {
        // States 4, 6 and 7 count as finished, but 3 (failed) does not: a failed section waits
        // for a retry tap.
        return state == 4 || state == 7 || state == 6;
    }

    public void markSucceeded() {
        // Success maps 1 to 4 and 5 to 6, and both results count as finished. Calls made in any
        // state other than 1 or 5 change nothing.
        if (state == 1) {
            state = 4;
        } else if (state == 5) {
            state = 6;
        }
    }

    public void markFailed() {
        if (state == 1) {
            state = 3;
        } else if (state == 5) {
            state = 7;
        }
    }

}
