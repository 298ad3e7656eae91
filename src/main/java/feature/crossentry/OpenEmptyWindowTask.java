package feature.crossentry;

import belvalio.WindowGroup;

import jclient.Instrument2;

import trader.tab.TabWindowHost;

/** Opens an empty cross entry window when the window menu shows cross entry and none is open. */
class OpenEmptyWindowTask implements Runnable {
	private final CrossEntryWindowManager manager;

	OpenEmptyWindowTask(CrossEntryWindowManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.openCrossEntryForContract(Instrument2.NONE, WindowGroup.GROUP_NONE, TabWindowHost.DEFAULT);
	}
}
