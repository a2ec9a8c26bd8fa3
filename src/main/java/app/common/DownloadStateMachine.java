package app.common;

public final class DownloadStateMachine {

    /**
     * Starts at state 0. Only states 1 and 5 move, through markSucceeded or markFailed.
     */
    public int state = 0;

    public boolean isFinished() {
        // States 4, 6 and 7 count as finished, but 3 does not, even though markSucceeded produces
        // it.
        return state == 4 || state == 7 || state == 6;
    }

    public void markSucceeded() {
        // Calls made in any state other than 1 or 5 change nothing.
        if (state == 1) {
            state = 3;
        } else if (state == 5) {
            state = 7;
        }
    }

    public void markFailed() {
        // Failure maps 1 to 4 and 5 to 6, and both results count as finished.
        if (state == 1) {
            state = 4;
        } else if (state == 5) {
            state = 6;
        }
    }

}
