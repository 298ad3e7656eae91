/*
 * Decides which one-time notice to show after the definitions are checked, and records what was
 * shown in the user's notice settings. ValidationCallback matches the definitions against known
 * contracts. The definition notice also depends on the definition-check feature being enabled.
 */
package jclient.selectmenu;

import feature.messages.MessageKeys;

import jclient.ClientApp;

import elrelin.DefinitionList;

import trader.common.tag.TagType;

/**
 * Shows the pending notices once the definitions have been checked.
 */
class ContractOrderTask implements Runnable {

	ContractOrderTask(OrderTaskOwner owner,DefinitionList definitions) {
		this.owner = owner;
		this.definitions = definitions;
	}
		
	@Override
	public void run() {
		boolean anyValid = definitions.anyMatch(new ValidationCallback(this));	
		// The general notice is due when it was never shown or its message key is enabled.
		boolean showNotice = !ClientApp.instance().getUserSettings().getNoticeSettings().isNoticeShown() || MessageKeys.NOTICE.isEnabled();
		boolean showDefinitionNotice = anyValid && ClientApp.instance().getFeatures().isDefinitionCheckEnabled() && (!ClientApp.instance().getUserSettings().getNoticeSettings().isDefinitionNoticeShown() || MessageKeys.DEFINITION_NOTICE.isEnabled());
		// When both are due, one definition notice carries the hint, both settings are marked
		// shown and the general key is disabled.
		if (showNotice && showDefinitionNotice) {
			MessageKeys.DEFINITION_NOTICE.showFormatted(new String[]{"\n\n"+TagType.DEFINITION_HINT.getText()});
			ClientApp.instance().getUserSettings().getNoticeSettings().setNoticeShown(true);
			ClientApp.instance().getUserSettings().getNoticeSettings().setDefinitionNoticeShown(true);
			MessageKeys.NOTICE.setEnabled(false);
			return;
		}
		if(showNotice) {
			MessageKeys.NOTICE.show();
			ClientApp.instance().getUserSettings().getNoticeSettings().setNoticeShown(true);
			return;
		}
		// Reaching the end means only the definition notice is due, so it is shown without the
		// hint.
		if(!showDefinitionNotice) {
			return;
		}
		MessageKeys.DEFINITION_NOTICE.showFormatted(new String[]{""});
		ClientApp.instance().getUserSettings().getNoticeSettings().setDefinitionNoticeShown(true);		
	}

	final DefinitionList definitions;
	final OrderTaskOwner owner;
	
}
