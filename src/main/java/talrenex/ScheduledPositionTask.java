/*
 * Deferred step that notifies one row's listeners of an exposure amount and then marks another row
 * as changed.
 */
package talrenex;

class ScheduledPositionTask implements Runnable {


	final ExposureValue account;
	final double amount;
	final ExecReportElement second;
	final ExecReportElement target;

	ScheduledPositionTask(ExecReportElement second, ExposureValue account, double amount,
						  ExecReportElement target) {
		// The first argument becomes target and is notified; the last becomes second and, if not
		// null, is fired afterward.
		this.target = second;
		this.account = account;
		this.amount = amount;
		this.second = target;
	}

	@Override
	public void run() {
		target.notifyListeners(null, account, amount);
		if (second != null) {
			second.fireChanged();
		}
	}
}
