package scanner.sidecar.gradient;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Position;

/**
 * The popup of one gradient dot: under the cell, it names the row's contract and the level of the
 * dot's value on its scale, and follows the row as the table redraws.
 */
class GradientDotPopup extends GradientPopup {

	private final GradientCellModel model;
	private final Rectangle cell;

	GradientDotPopup(GradientCellModel model, Rectangle cell) {
		this.model = model;
		this.cell = cell;
	}

	@Override
	protected JPanel createSlotPanel() {
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		Position row = getRow();
		String symbol = row == null ? "" : row.getInstrument().getSymbol();
		panel.add(new JLabel(symbol + " " + model.getIndicator().getLevel()));
		return panel;
	}

	@Override
	protected Point getPointOf(MouseEvent event) {
		return new Point(cell.x, cell.y + cell.height);
	}

	@Override
	protected boolean isRowAcceptable(Position row) {
		return row != null;
	}
}
