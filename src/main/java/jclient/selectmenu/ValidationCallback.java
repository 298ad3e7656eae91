/*
 * Filter used by ContractOrderTask. A definition passes when the client finds a contract from its
 * symbol, security type, exchange, currency and local symbol, with null as the last argument.
 */
package jclient.selectmenu;

import jclient.ClientApp;

import elrelin.BatchDefinition;
import elrelin.DefinitionFilter;

/**
 * Accepts a definition if the client finds a matching contract.
 */
class ValidationCallback implements DefinitionFilter {

	ValidationCallback(ContractOrderTask task) {
		this.task = task;
	}
	
	@Override
	public boolean accept(BatchDefinition definition) {
		ClientApp client = ClientApp.instance();
		return client.findContract(definition.getSymbol(), definition.getSecType(), definition.getExchange(), definition.getCurrency(), definition.getLocalSymbol(), null).isFound();
	}
	
	final ContractOrderTask task;
	
}
