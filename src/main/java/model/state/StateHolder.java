package model.state;

import app.loading.ui.LoadingHolderContract;

/**
 * Holds the loading UI contract with flags for stopping the loading state.
 */
public class StateHolder<T extends LoadingHolderContract> {

    public T uiContract;
    public boolean stopLoadingImmediately;
    public boolean stopped;
    /** The screen draws under the status bar and places its own title (no title bar). */
    public boolean ready;
    /** The screen gets the title bar, whose holder goes to uiContract and bindTitle. */
    public boolean dirty;
}
