package jutils;

/** Shows a presenter's request on the event thread (see DialogPresenter.showLater). */
final class ShowDialogTask implements Runnable {
	final DialogPresenter presenter;
	final DialogRequest request;

	ShowDialogTask(DialogPresenter presenter, DialogRequest request) {
		this.presenter = presenter;
		this.request = request;
	}

	@Override
	public void run() {
		DialogPresenter.showNow(presenter, request);
	}
}
