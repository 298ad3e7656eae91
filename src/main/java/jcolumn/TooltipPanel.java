/*
 * Resolves tooltips per mouse position from the cell model. getToolTipText asks a TooltipResolver
 * for text at the event point within the visible area. With no flags, empty text falls back to the
 * panel's ordinary tooltip.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import jutils.Log;

public class TooltipPanel extends JPanel {

	private final CellData model;

	protected CellData getModel() {
		return this.model;
	}

	public TooltipPanel(CellData model) {
		this.model = model;
	}

	@Override
	public String getToolTipText(MouseEvent event) {
		String[] flags = Column.getFlags();
		String tooltipText = new TooltipResolver(event, this.model, getVisibleRect()).getText();

		if ((flags == null) && (!Log.isNotEmpty(tooltipText))) {
			tooltipText = super.getToolTipText(event);
		}

		return tooltipText;
	}
}
