package trader.option.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

import jclient.Instrument2;
import jclient.Position;
import jclient.record.KeepAlivePreference;

import jcolumn.Column;

import jtable.basic.BranchFlags;

import trader.option.data.OptionSeriesStrike;

/**
 * A column of an option table that shows a description of each row's contract (by default its
 * expiry) in a strike cell, under the header of the column it is made from.
 */
public class SimpleDescriptionColumn extends Column {
	private StrikeCell renderer;

	public SimpleDescriptionColumn(Column column) {
		super(column.getId());
		setHeaderText(column.getHeaderText());
		setHeaderAlignment(column.getHeaderAlignment());
	}

	/** Whether a subclass draws its cells with its own renderer. */
	protected boolean hasCustomRenderer() {
		return false;
	}

	/** The header's background; null for the table header's own. */
	public Color getHeaderBackground() {
		return null;
	}

	/** The header's foreground; null for the table header's own. */
	public Color getHeaderForeground() {
		return null;
	}

	public boolean isSortable() {
		return true;
	}

	/** A click on a row's cell; a description column itself does nothing with it. */
	public void onMouseClicked(BranchFlags context, Object item, MouseEvent event) {
		setMouseOver(false);
	}

	/** The text of the row's cell: the default description of its contract. */
	protected String getDescription(Instrument2 instrument, Position context) {
		return getDefaultDescription(instrument);
	}

	/** The row's description, as its cell shows it. */
	@Override
	public Object getValue(Position position) {
		return position == null ? null : getDescription(position.getInstrument(), position);
	}

	/** The contract's expiry as a column shows it; its full description when it has none. */
	protected String getDefaultDescription(Instrument2 instrument) {
		if (instrument == null) {
			return "";
		}
		String expiry = instrument.getExpiry();
		return expiry == null || expiry.isEmpty() ? instrument.getDescription() : jutils.LabelFitter.format(expiry, 12);
	}

	/** The cell renderer, one shared by all cells. */
	public Component getCellRenderer(BranchFlags context) {
		if (renderer == null) {
			renderer = new StrikeCell();
		}
		return renderer;
	}

	/** Shows the row's description in the cell, in the table's selection colors when selected. */
	public void configureRenderer(BranchFlags context, Object item, Component renderer, boolean isSelected, boolean hasFocus) {
		if (!(renderer instanceof StrikeCell)) {
			return;
		}
		StrikeCell cell = (StrikeCell) renderer;
		String text = item instanceof Position ? getDescription(((Position) item).getInstrument(), (Position) item) : "";
		cell.getMainLabel().setText(text);
		Color background = UIManager.getColor(isSelected ? "Table.selectionBackground" : "Table.background");
		Color foreground = UIManager.getColor(isSelected ? "Table.selectionForeground" : "Table.foreground");
		cell.setBackground(background);
		cell.getMainLabel().setBackground(background);
		cell.getMainLabel().setForeground(foreground);
	}

	/** How the row's quote is read: as the row's subscription allows. */
	protected KeepAlivePreference getKeepAlivePreference(OptionSeriesStrike row) {
		return KeepAlivePreference.resolve(row);
	}
}
