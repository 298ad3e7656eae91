package jutils;

/** Tries a presenter's request again once its owner window has a size. */
final class RetryShowTask implements Runnable {
	final DialogPresenter presenter;
	final DialogRequest request;

	RetryShowTask(DialogPresenter presenter, DialogRequest request) {
		this.presenter = presenter;
		this.request = request;
	}

	@Override
	public void run() {
		DialogPresenter.displayNow(presenter, null, request);
	}
}
