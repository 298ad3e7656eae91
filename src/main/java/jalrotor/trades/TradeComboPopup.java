/*
 * Combo popup whose list, size and position come from the owning TradeComboBox's model rather than
 * the combo's own bounds. createList wires a ComboPopupList with a hover motion listener.
 * computePopupBounds takes width and height from the model and may line the popup up with the
 * combo's right edge. setLocation lifts it above the combo when the model's full height would pass
 * the bottom of the screen area. A header label and a hovering flag kept here are read by the list
 * through static accessors, and the combo resets the DropdownAnimator content through getContent.
 */
package jalrotor.trades;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.plaf.PopupMenuUI;
import javax.swing.plaf.basic.BasicComboPopup;

import jclient.ClientApp;

import veldaren.LabelFactory;

import trader.common.tag.TagType;

public class TradeComboPopup extends BasicComboPopup {

	private boolean hovering;

	private DropdownAnimator content;

	public DropdownAnimator getContent() {
		return content;
	}

	private JLabel headerLabel = LabelFactory.create(TagType.POPUP_HEADER.getText());

	private boolean fixedWidth;

	public JLabel getHeaderLabel() {
		return headerLabel;
	}

	private TradeComboModel getTradeModel() {
		int guard = TradeBase.getMode();
		// In mode zero a combo that is not a TradeComboBox gives null; in other modes the cast is
		// unchecked.
		if (guard == 0)
			if (!(comboBox instanceof TradeComboBox))
				return null;
		return ((TradeComboBox) comboBox).getTradeModel();
	}

	public TradeComboPopup(JComboBox combo) {
		super(combo);
		content = new DropdownAnimator(this);
	}

	@Override
	protected JList createList() {
		// BasicComboPopup's constructor calls this before this class's fields are initialized, so
		// headerLabel and content are still null while it runs.
		JList list = new ComboPopupList(this, getTradeModel());
		list.addMouseMotionListener(new HoverMouseAdapter(this));
		return list;
	}

	@Override
	protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
		TradeBase.getMode();
		// fixedWidth is stored here for placePopup to read, so bounds must be computed before
		// placePopup relies on it.
		fixedWidth = getTradeModel().isFixedWidth();
		// The pw and ph arguments are replaced by the model's list width and height; px and py
		// pass through.
		Rectangle rectangle = super.computePopupBounds(px, py, getTradeModel().getListWidth(),
				getTradeModel().getListHeight());
		// The shift is combo width minus popup width, so the right edges meet; a 120-pixel combo
		// with a 200-pixel popup moves x by -80.
		if (isRightAligned())
			rectangle.x = (int) (rectangle.x + (comboBox.getWidth() - rectangle.getWidth()));
		return rectangle;
	}

	/**
	 * Checks if the popup should be aligned to right.
	 */
	private boolean isRightAligned() {
		// A parent that is not a JPanel gives false; in mode zero a JPanel counts only with a
		// FlowLayout aligned RIGHT, in other modes any JPanel counts.
		int guard = TradeBase.getMode();
		Container parent = ((TradeComboBox)comboBox).getFontSource().getParent();
		boolean aligned = false;
		if (parent instanceof JPanel) {
			if (guard != 0)
				return true;
			aligned = parent.getLayout() instanceof FlowLayout;
			if (aligned)
				aligned = ((FlowLayout) parent.getLayout()).getAlignment() == FlowLayout.RIGHT ? true
						: false;
		}
		return aligned;
	}

	/**
	 * Checks if the x coordinate is inside of the header while a default menu
	 * item is selected.
	 */
	private boolean isInsideHeader(int x) {
		int guard = TradeBase.getPopupWidth();
		// With zero popup width only the selected value's type matters; otherwise x must also lie
		// within the header label's span, ends included, so a header at 10 with width 50 accepts
		// 10 through 60.
		if (guard == 0)
			return list.getSelectedValue() instanceof DefaultMenuItem;
		if (list.getSelectedValue() instanceof DefaultMenuItem)
			if (x >= headerLabel.getX())
				if (x <= headerLabel.getX() + headerLabel.getWidth())
					return true;
		return false;
	}

	public void placePopup(Dimension size, Point location) {
		// height is the popup's vertical insets; in fixed-width mode it is taken off the given
		// height, so insets of 2 and 2 with a height of 300 give the scroller 296, while otherwise
		// the full size is used.
		int height = getInsets().top + getInsets().bottom;
		int guard = TradeBase.getPopupWidth();
		Component root = getRootPane().getParent();
		root.setSize(size);
		root.setLocation(location);
		if (guard != 0 && fixedWidth)
			// keep the current width, only take over the height
			scroller.setPreferredSize(
					new Dimension((int) scroller.getPreferredSize().getWidth(),
							(int) size.getHeight() - height));
		else
			scroller.setPreferredSize(size);
		getParent().repaint();
	}

	@Override
	public void setUI(PopupMenuUI ui) {
		// Ignores the supplied delegate and installs a new TradePopupUI every time, including on
		// look-and-feel updates.
		super.setUI(new TradePopupUI(this));
	}

	@Override
	public void setLocation(int x, int y) {
		int popupWidth = TradeBase.getPopupWidth();
		trader.workspace.predefined.ScreenArea bounds = trader.workspace.predefined.ScreenLocator.getInstance().findArea(
				ClientApp.getInstance().getMainFrame().getBounds());
		int enableBelowY = y;
		// With a zero popup width the call is dropped and the popup does not move.
		if (popupWidth != 0) {
			// Compares against the height of the screen area holding the main frame, and only
			// flips when the popup starts at or below the combo's screen y.
			if (bounds.getSize().height
					- y
					- (getTradeModel().getFullHeight()) < 0) {
				// below edge of screen
				double screenY = comboBox.getLocationOnScreen().getY();
				// move the popup above the combo box
				if (y >= screenY) {
					// Moves up by list height, popup insets and combo height so the popup ends at
					// the combo's top; y 700, list 250, insets 2 and 2 and combo 24 give 422.
					enableBelowY = y
							- (getTradeModel().getListHeight()
									+ getInsets().bottom + getInsets().top + comboBox
										.getHeight());
				}
			}
			super.setLocation(x, enableBelowY);
		}
	}

	/**
	 * Static accessors let package classes such as ComboPopupList read and set private popup
	 * state; setHoveringOf returns the value it stores.
	 */
	static boolean isHoveringOf(TradeComboPopup popup) {
		return popup.hovering;
	}

	static JLabel getHeaderLabelOf(TradeComboPopup popup) {
		return popup.headerLabel;
	}

	static boolean isInsideHeaderOf(TradeComboPopup popup, int x) {
		return popup.isInsideHeader(x);
	}

	static boolean setHoveringOf(TradeComboPopup popup, boolean hovering) {
		popup.hovering = hovering;
		return hovering;
	}

	static JComboBox getComboBoxOf(TradeComboPopup popup) {
		return popup.comboBox;
	}

	static JList getListOf(TradeComboPopup popup) {
		return popup.list;
	}

	static TradeComboModel getTradeModelOf(TradeComboPopup popup) {
		return popup.getTradeModel();
	}

	static JScrollPane getScrollerOf(TradeComboPopup popup) {
		return popup.scroller;
	}
}
