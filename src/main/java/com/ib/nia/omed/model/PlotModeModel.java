package com.ib.nia.omed.model;

/**
 * The modes in which a volatility chart plots its curves (VolatilityPair holds the current ones).
 */
public final class PlotModeModel {

	/** Whether the curves share one axis or each gets its own, stacked. */
	public enum AxisMode {
		NORMAL, STACKED
	}

	/** Whether the expiries get a panel each or share one merged panel. */
	public enum StackMode {
		SEPARATE, MERGED
	}

	/** Whether volatilities are plotted as they are or relative to the at-the-money one. */
	public enum PlotMode {
		ABSOLUTE, RELATIVE
	}

	/** Whether the chart shows a crosshair and what it follows. */
	public enum CrossHairMode {
		NONE, MOUSE, CURVE
	}

	/** Whether the strike axis shows strikes or strikes in percent of the underlying price. */
	public enum StrikeMode {
		STRIKE, STRIKE_PERCENT
	}

	/** How much the legend above a chart shows. */
	public enum LegendMode {
		NONE, COMPACT, DETAILED
	}

	private PlotModeModel() {
	}
}
