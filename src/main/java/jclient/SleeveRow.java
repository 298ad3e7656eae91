package jclient;

import java.awt.Component;

import jalrotor.def.AccountSpec;

import jutils.Colors;

/**
 * A row of a portfolio page for a sleeve: the part of an account that a model manages. It sums up
 * the model's positions, and holds the value allocated to the model; a sleeve that was given no
 * allocation is unallocated, and percentages of it do not apply.
 */
public class SleeveRow extends Row
{
	private final double sleeveValue;

	/**
	 * @param model the table or row model of the row
	 * @param spec the account and model of the sleeve
	 * @param sleeveValue the value allocated to the model; NaN for none
	 */
	public SleeveRow(Object model, AccountSpec spec, double sleeveValue) {
		super(model, spec);
		this.sleeveValue = sleeveValue;
	}

	@Override
	public boolean isSleeve() {
		return true;
	}

	/**
	 * The value allocated to the sleeve's model; NaN when it is unallocated.
	 */
	public double getSleeveValue() {
		return sleeveValue;
	}

	public boolean isUnallocated() {
		return !OptionQuote.isValid(sleeveValue);
	}

	/**
	 * Greys the cell of an unallocated sleeve.
	 */
	public void decorate(Component component) {
		if (isUnallocated()) {
			component.setForeground(Colors.INACTIVE_FOREGROUND);
		}
	}
}
