package jmarketrules;

import jclient.Position;

import jcolumn.model.ColumnHost;

/**
 * What one notch of the mouse wheel does to a price in a row's price editor: it moves the price
 * by the tick that the instrument's market rules give at that price, rounded to the tick.
 */
public class PriceWheelIncrement
{
	private final Position row;
	private final ColumnHost column;
	private final boolean roundToTick;

	public PriceWheelIncrement( Position row, ColumnHost column, boolean roundToTick)
	{
		this.row = row;
		this.column = column;
		this.roundToTick = roundToTick;
	}

	public ColumnHost getColumn() { return column; }

	/** The price moved by the notches (positive up, negative down); the price itself without market rules. */
	public double apply( double price, int notches)
	{
		MarketRules rules = row == null  ||  row.getInstrument() == null ? null : row.getInstrument().getMarketRules();

		if (rules == null  ||  price == Double.MAX_VALUE)
		{
			return price;
		}

		double result = price;

		for (int i = 0; i < Math.abs( notches); i++)
		{
			double tick = rules.getIncrement( notches > 0 ? result : result - rules.getMinTick());
			result += notches > 0 ? tick : -tick;
		}

		return roundToTick ? rules.roundToTick( result) : result;
	}
}
