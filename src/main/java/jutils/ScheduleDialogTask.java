package jutils;

/** Places a presenter's dialog on its owner frame, then shows it. */
final class ScheduleDialogTask implements Runnable {
	final DialogPresenter presenter;
	final DialogFrame frame;
	final DialogRequest request;

	ScheduleDialogTask(DialogPresenter presenter, DialogFrame frame, DialogRequest request) {
		this.presenter = presenter;
		this.frame = frame;
		this.request = request;
	}

	@Override
	public void run() {
		DialogPresenter.displayNow(presenter, frame, request);
	}
}
