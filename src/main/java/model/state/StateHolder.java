package model.state;

import app.loading.ui.LoadingHolderContract;

/**
 * Holds the loading UI contract with flags for stopping the loading state.
 */
public class StateHolder<T extends LoadingHolderContract> {

    public T uiContract;
    public boolean stopLoadingImmediately;
    public boolean stopped;
}
