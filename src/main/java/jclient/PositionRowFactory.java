package jclient;

import java.util.ArrayList;
import java.util.List;

import feature.slb.SlbLine;

import jalrotor.position.ComboLegPosition;

import portfolio.PortfolioRecord;

/**
 * Builds the child rows of a page's rows: a row for each leg of a combo position and for each
 * line of a securities-lending position. Subclasses make the rows; the factory hangs them under
 * their parent row and repaints it.
 */
public abstract class PositionRowFactory
{
	private final PositionModel model;

	protected PositionRowFactory(PositionModel model) {
		this.model = model;
	}

	public PositionModel getModel() {
		return model;
	}

	protected abstract Position createSlbRow(Position pos, SlbLine lineData);

	protected abstract Position createLegRow(Position position, ComboLegPosition leg);

	protected abstract boolean isCombo(Position pos);

	/**
	 * Drops the node's child rows, to be built again, and repaints it.
	 */
	public void rebuild(PositionRowNode node) {
		node.clearLegs();
		model.refreshRow(node);
	}

	/**
	 * Hangs a row for each leg under a combo row; a row that is no combo gets none.
	 */
	public void addLegRows(PositionRowNode node, List<? extends ComboLegPosition> legs) {
		if (!isCombo(node)) {
			return;
		}
		for (ComboLegPosition leg : legs) {
			node.addChild(createLegRow(node, leg));
		}
		model.refreshRow(node);
	}

	/**
	 * Hangs a row for each securities-lending line under the row.
	 */
	public void addSlbRows(PositionRowNode node, List<? extends SlbLine> lines) {
		for (SlbLine line : lines) {
			node.addChild(createSlbRow(node, line));
		}
		model.refreshRow(node);
	}

	/**
	 * Hangs the items of the position's record under its row: a row for each combo leg and each
	 * securities-lending line among them.
	 */
	public void populate(PortfolioRecord<?> record, PositionRowNode node) {
		List<ComboLegPosition> legs = new ArrayList<ComboLegPosition>();
		List<SlbLine> lines = new ArrayList<SlbLine>();
		for (Object item : record.getItems()) {
			if (item instanceof ComboLegPosition) {
				legs.add((ComboLegPosition) item);
			} else if (item instanceof SlbLine) {
				lines.add((SlbLine) item);
			}
		}
		if (!legs.isEmpty()) {
			addLegRows(node, legs);
		}
		if (!lines.isEmpty()) {
			addSlbRows(node, lines);
		}
	}
}
