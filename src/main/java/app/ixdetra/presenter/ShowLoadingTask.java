package app.ixdetra.presenter;

/**
 * Shows the loading view. The presenter's view must be a IxdeTraView.
 */
public final class ShowLoadingTask implements Runnable {

    public ShowLoadingTask(IxdeTraPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void run() {
        ((IxdeTraView) presenter.proxy).showLoading();
    }
  private final IxdeTraPresenter presenter;
}
