package jclient.selectmenu;

import elrelin.DefinitionList;

/**
 * Hands the definitions a company search found to its menu on the event thread.
 */
class DeliverDefinitionsRunnable implements Runnable {
	final CompanySearchListener listener;
	final DefinitionList result;

	DeliverDefinitionsRunnable(CompanySearchListener listener, DefinitionList result) {
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void run() {
		CompanySearchMenu.deliverDefinitions(listener.menu, result);
	}
}
