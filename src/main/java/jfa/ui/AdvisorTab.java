package jfa.ui;

import belvalio.AbstractContent;

import trader.tab.Tabable;

/**
 * The advisor tab: its validation handler, whose state the warning strip shows.
 */
abstract class AdvisorTab extends Tabable
{
	private final ValidationHandler validationHandler;

	AdvisorTab( AbstractContent content, ValidationHandler validationHandler)
	{
		super( content);
		this.validationHandler = validationHandler;
	}

	ValidationHandler getValidationHandler() { return validationHandler; }

	ValidationPanel getValidationState() { return validationHandler.getValidationState(); }
}
