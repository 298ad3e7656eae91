package jclient;

import java.util.concurrent.atomic.AtomicInteger;

import belvalio.NamedDefaultKey;

import jcolumn.ContractIconLevel;

import jtable.basic.BranchFlags;

/**
 * Marks a row that feeds position values to the portfolio, such as an aggregated position: what
 * the portfolio table asks of each of its rows. It listens to the contract it shows.
 */
public interface PositionFeed extends InstrumentListener
{
	/** Hands out the row ids, so that rows built at the same time still get distinct ones. */
	AtomicInteger ROW_ID_SEQUENCE = new AtomicInteger();

	ContractIconLevel getIconLevel();

	NamedDefaultKey getSettingKey();

	boolean isEditable();

	BranchFlags getBranchFlags();

	boolean isSummaryRow();

	int getRowId();

	boolean keepAliveAllowed();

	boolean isHeader();

	boolean isGroupRow();

	Instrument2 getDisplayContract();

	boolean isPlaceholder();

	OpenOrder getOpenOrder();

	void repaintRow();
}
