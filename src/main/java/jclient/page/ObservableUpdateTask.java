/*
 * Runnable that, when run, notifies the shared PageContainer observer with null arguments.
 */
package jclient.page;

class ObservableUpdateTask implements Runnable {
	ObservableUpdateTask(final PageContainer parent) {
		this.parent = parent;
	}

	public void run() {
		PageContainer.getObserver().update(null, null);
	}

	final PageContainer parent;
}
