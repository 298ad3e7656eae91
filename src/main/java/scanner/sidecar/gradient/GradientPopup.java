/*
 * Base popup for gradient dots. show stores the mouse event, builds a gray-bordered vertical panel
 * around a slot panel, and displays it at the event's screen point. setContent swaps in a fresh
 * slot panel for a new row, but only while the popup is still showing and the row is accepted. The
 * base class accepts no row, so subclasses override isRowAcceptable and createSlotPanel to supply
 * content.
 */
package scanner.sidecar.gradient;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.MousePoints;
import jclient.Position;

import jcolumn.PopupSupport;

import veldaren.ToolTipHandler;

import jutils.UiColors;

public class GradientPopup implements ToolTipHandler {

	private JPanel contentPanel;
	private JPanel slotPanel;
	private MouseEvent event;
	private Position row;

	protected JPanel getContentPanel() {
		return this.contentPanel;
	}

	protected JPanel getSlotPanel() {
		return this.slotPanel;
	}

	public Position getRow() {
		return this.row;
	}
	public void setRow(Position pos) {
		this.row = pos;
	}

	protected MouseEvent getEvent() {
		return this.event;
	}

	protected JPanel createSlotPanel() {
		return new JPanel();
	}

	protected JPanel buildPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		this.slotPanel = createSlotPanel();
		panel.add(this.slotPanel);
		panel.setOpaque(true);
		panel.setBackground(UiColors.POPUP_BACKGROUND);
		panel.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
		return panel;
	}

	protected Point getPointOf(MouseEvent event) {
		return event.getPoint();
	}

	@Override
	public void show(MouseEvent event) {
		this.event = event;
		this.contentPanel = buildPanel();
		Point p = getPointOf(event);
		PopupSupport.show(MousePoints.screenPoint(event, p.x, p.y), getContentPanel(), shouldRefresh());
	}

	protected boolean isRowAcceptable(Position br) {
		return false;
	}

	protected boolean shouldRefresh() {
		return true;
	}

	public boolean setContent(Position row) {
		// Returns true only when the content was replaced. If the popup was never shown or is no
		// longer showing, the stored event is cleared and false is returned, which makes the
		// selection tracker forget this popup.
		if ((this.getEvent() != null) && (PopupSupport.isShowing(getContentPanel()))) {
			boolean isAcceptable = isRowAcceptable(row);
			if (isAcceptable) {
				this.row = row;
				this.contentPanel.removeAll();
				this.slotPanel = createSlotPanel();
				this.contentPanel.add(this.slotPanel);
				this.contentPanel.revalidate();
				this.contentPanel.repaint();
				PopupSupport.refresh();
			}
			return isAcceptable;
		}
		clearEvent();
		return false;
	}

	public void clearEvent() {
		this.event = null;
	}
}
