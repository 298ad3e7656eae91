package feature.spreadscanner;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import feature.probabilitylab.ProbabilityLabContainer;
import feature.probabilitylab.model.StrategyRowModel;
import feature.spreadscanner.filter.ProbBasisFilterPanel$ProbBasisFilterType;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;

/**
 * A row of a spread scanner's table: one strategy of the scan, held by the table (its container)
 * or under a parent row, whose table it shares. From its creation, and again after its state or
 * level is reset, the row's data is to be worked out: it needs a refresh until its model tells it
 * the strategy (markRefreshed). Subclasses give the strategy's colour, depth, bounds and score.
 */
public abstract class ScannerRow extends Position {
	private final ProbabilityLabContainer container;
	private final StrategyRowModel model;
	private volatile int level;
	private volatile boolean refreshPending = true;

	protected ScannerRow(ProbabilityLabContainer container, StrategyRowModel model) {
		this.container = container;
		this.model = model;
	}

	/** A row under the parent row, in the parent's table. */
	protected ScannerRow(ScannerRow parent, StrategyRowModel model) {
		this.container = parent == null ? null : parent.getTable();
		this.model = model;
		setParent(parent);
	}

	public StrategyRowModel getModel() {
		return model;
	}

	/** The table that holds the row; null for a row that none holds. */
	public ProbabilityLabContainer getTable() {
		return container;
	}

	/** A row that no table holds: it keeps its own data, but no table shows it. */
	public boolean isDetached() {
		return container == null;
	}

	/** Puts the row under the parent row; null makes it a root row again. */
	public void setParent(Position parent) {
		if (getParent() != null) {
			getParent().removeChild(this);
		}
		if (parent != null) {
			parent.addChild(this);
		}
	}

	/** The quote of the row's strategy; null while the row has no instrument. */
	public OptionQuote getMarketData() {
		Instrument2 instrument = getInstrument();
		return Instrument2.isEmpty(instrument) ? null : instrument.quote();
	}

	protected boolean needsRefresh() {
		return refreshPending;
	}

	/** The row's model has told it its strategy: its data is worked out. */
	public void markRefreshed() {
		refreshPending = false;
	}

	/** Drops what the row worked out: it needs a refresh again. */
	protected void resetState() {
		refreshPending = true;
		onReset();
	}

	/** Works the row's data out again from the level on. */
	public void resetLevel(int ref) {
		level = ref;
		refreshPending = true;
	}

	/** The level the row was last reset to. */
	public int getIndex() {
		return level;
	}

	protected abstract void onReset();

	public abstract Color getColor();

	public abstract int getDepth();

	/** Sets the row's font on the component that draws its cells; returns the font set. */
	public abstract Font applyFont(Component comp);

	public abstract ProbBasisFilterPanel$ProbBasisFilterType getFilterType();

	@Override
	public abstract ScannerDataSource getDataSource();

	public abstract SpreadScannerRequestField$StrategyAggression getAggression();

	public abstract double getLowerBound();

	public abstract double getUpperBound();

	public abstract double getCeiling();

	public abstract double getScore();
}
