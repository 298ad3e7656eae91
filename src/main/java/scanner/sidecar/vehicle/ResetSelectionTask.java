package scanner.sidecar.vehicle;

import jutils.ArString;

/**
 * A value was picked that does not combine with the list's locations: the selection starts over
 * with the picked values that stand outside them.
 */
class ResetSelectionTask implements Runnable {

	final SelectionChangeHandler handler;
	final ArString selection;

	ResetSelectionTask(SelectionChangeHandler handler, ArString selection) {
		this.handler = handler;
		this.selection = selection;
	}

	@Override
	public void run() {
		ArString reset = new ArString();
		for (String value : selection) {
			if (!"ALL".equals(value) && !handler.config.getCodeSet().contains(value)) {
				reset.add(value);
			}
		}
		ListFilterComponent.select(handler, reset);
	}
}
