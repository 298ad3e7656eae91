package jalrotor;

import jclient.ClientApp;

/**
 * Removes a target from the portfolio listeners. It is posted from onDataUpdated.
 */
class RemoveListenerTask implements Runnable {
	final AccountTarget target;	

	RemoveListenerTask(AccountTarget target) {
		this.target = target;
	}

	@Override
	public void run() {
		ClientApp.getInstance().getAdvisorData()
				.getListeners().removeListener(target);
	}
}
