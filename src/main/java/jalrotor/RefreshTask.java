package jalrotor;

import jclient.ClientApp;

/**
 * Removes a target from the portfolio listeners. It is posted from onDataUpdated.
 */
class RefreshTask implements Runnable {
	final AccountTarget target;	

	RefreshTask(AccountTarget target) {
		this.target = target;
	}

	@Override
	public void run() {
		ClientApp.getInstance().getAdvisorData()
				.getListeners().removeListener(target);
	}
}
