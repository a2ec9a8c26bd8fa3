package app.ixdetra.presenter;

/**
 * Hides the loading view. The presenter's view must be a IxdeTraView.
 */
public final class HideLoadingTask implements Runnable {

    public HideLoadingTask(IxdeTraPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void run() {
      ((IxdeTraView) presenter.proxy).hideLoading();
    }
  private final IxdeTraPresenter presenter;
}
