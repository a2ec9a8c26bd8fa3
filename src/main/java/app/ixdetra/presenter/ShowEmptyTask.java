package app.ixdetra.presenter;

/**
 * Shows the empty view. The presenter's view must be a IxdeTraView.
 */
public final class ShowEmptyTask implements Runnable {

    public ShowEmptyTask(IxdeTraPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void run() {
        ((IxdeTraView) presenter.proxy).showEmpty();
    }
  private final IxdeTraPresenter presenter;
}
