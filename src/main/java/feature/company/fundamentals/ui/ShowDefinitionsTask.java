package feature.company.fundamentals.ui;

import javax.swing.JOptionPane;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import jclient.ContractLookup;

import ji18n.Language;

/**
 * Lets the user pick one of the definitions found for the typed symbol (the only one is taken
 * without asking) and makes its instrument the dialog's instrument. Nothing found changes nothing.
 */
class ShowDefinitionsTask implements Runnable {
	final SecurityDialogHandler handler;
	final DefinitionList definitions;

	ShowDefinitionsTask(SecurityDialogHandler handler, DefinitionList definitions) {
		this.handler = handler;
		this.definitions = definitions;
	}

	@Override
	public void run() {
		if (definitions.isEmpty()) {
			return;
		}
		BatchDefinition chosen = definitions.get(0);
		if (definitions.size() > 1) {
			BatchDefinition[] choices = definitions.toArray(new BatchDefinition[definitions.size()]);
			chosen = (BatchDefinition) JOptionPane.showInputDialog(handler.getWindow(),
					Language.get("Select_Contract"), Language.get("Fundamentals"),
					JOptionPane.QUESTION_MESSAGE, null, choices, choices[0]);
			if (chosen == null) {
				return;
			}
		}
		handler.dialog.showInstrument(ContractLookup.getInstance().fromDefinition(chosen));
	}
}
