/*
 * Combo UI delegate that builds a TradeComboPopup and an arrow button whose measured width the
 * combo adds to its preferred size. Each TradeComboBox holds two instances, and hoverArrow decides
 * the arrow colour and whether the combo's exit or enter listener goes on the button. Keyboard
 * stepping through values is turned off by the empty overrides at the end.
 */
package jalrotor.trades;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.ArrowIcons;

class TradeComboUI extends BasicComboBoxUI {
	
	final TradeComboBox combo;
	
	private final boolean hoverArrow;

	/**
	 * Zero until createArrowButton runs; getPreferredSize reads it.
	 */
	private int arrowWidth;

	public int getArrowWidth() {
		return arrowWidth;
	}

	/**
	 * Null until createPopup runs while the UI is installed; refreshModel reaches the content
	 * through it.
	 */
	private TradeComboPopup popup;

	public TradeComboPopup getPopup() {
		return popup;
	}
	
	public TradeComboUI(TradeComboBox combo, boolean hoverArrow){
		super();
		this.combo = combo;
		this.hoverArrow = hoverArrow;
	}

	@Override
	protected ComboPopup createPopup() {
		popup = new TradeComboPopup(comboBox);
		return popup;
	}

	@Override
	protected JButton createArrowButton() {
		JButton button;
		// In hover mode with a nonzero popup width, the black arrow with the exit listener is
		// returned; with zero width that button is dropped, and the plain arrow, coloured from the
		// font source and carrying the enter listener, is returned instead.
		int guard = TradeBase.getPopupWidth();
		if (hoverArrow) {
			button = new JButton(ArrowIcons.create(Color.BLACK, 9, 6));
			button.addMouseListener(TradeComboBox.getExitListenerOf(combo));
			if (guard != 0) {
				button.setContentAreaFilled(false);
				arrowWidth = (int) button.getPreferredSize().getWidth();
				return button;
			}
		}
		button = new JButton(ArrowIcons.create(combo.getFontSource().getForeground(), 9, 6));
		button.addMouseListener(TradeComboBox.getEnterListenerOf(combo));
		button.setContentAreaFilled(false);
		arrowWidth = (int) button.getPreferredSize().getWidth();
		return button;
	}
	
	@Override
	protected void selectNextPossibleValue() {
		
	}
	
	@Override
	protected void selectPreviousPossibleValue() {
		
	}
}
