/*
 * Animates the trade combo popup between two sizes over 6 steps with a duration of 50. onStart
 * captures screen geometry, clears fixed sizes, hides the vertical scroll bar and marks the trade
 * model as animating. Each render call interpolates the size from its progress value and hands it
 * to placePopup. onStop clears the animating flag and restores the scroll bar. When the popup
 * opened above the combo, its bottom stays anchored to the combo's top so it grows upward.
 */
package jalrotor.trades;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.Log;
import jutils.thread.ComponentAnimation;

import trader.workspace.predefined.ScreenHelper;

final class DropdownAnimator extends ComponentAnimation<JList> {
	private static final int DURATION = 50;
	private static final int STEPS = 6;
	
	private Rectangle startSize;
	private Rectangle endSize;
	private double progress;
	private int bottomY;
	private int anchorY;
	private Point location;
	private boolean flipped;
	final TradeComboPopup owner;

	public double getProgress() {
		return progress;
	}

	public DropdownAnimator(TradeComboPopup owner) {
		super(null, DURATION, STEPS);
		this.owner = owner;
	}
	
	@Override
	protected void render(double progress) {
	    try {
            this.progress = progress;
            
            Point pcPosition = new Point(0, 0);
            Container pc = owner.getParent();
            if (pc == null) {
                return;
            }
            SwingUtilities.convertPointToScreen(pcPosition, pc);
            
            // At progress 1 the height is startSize.height and at 0 it is endSize.height; with
            // start 300, end 20 and progress 0.5 it is 20 + 140 = 160.
            final int boundedHeight =  endSize.height + (int)( (startSize.height - endSize.height) * (progress));
            // Caps the height at the usable screen's bottom minus the parent's screen top.
            final int maxHeight = bottomY - pcPosition.y;
            // If the parent's top is at or below bottomY, maxHeight is zero or negative, and that
            // value wins the min.
            int h = Math.min(maxHeight, boundedHeight);
            
            Dimension size = new Dimension(
                    endSize.width + (int)( (startSize.width - endSize.width) * (progress)),
                    h);
            
            // When flipped, the top edge moves so the bottom stays at anchorY; anchorY 500 and a
            // height of 160 put the popup's top at 340.
            if (flipped) {
                location.y = (int)(anchorY - size.getHeight());
            }
            
            owner.placePopup(size, location);
        } catch(Exception e) {
	        // A failing frame is logged and swallowed, so the exception does not leave render.
	        Log.error(e);
	    }
	}
	
	@Override
	protected void onStart() {
		Container pc = owner.getParent();
		if (pc != null) {
			// Without a parent, onStart returns before setting any field; render also returns on a
			// missing parent, before it reads them.
			anchorY = (int) TradeComboPopup.getComboBoxOf(owner).getLocationOnScreen().getY();
		}
		else return;
	
		double y1 = owner.getLocationOnScreen().getY();
		double y2 = TradeComboPopup.getComboBoxOf(owner).getLocationOnScreen().getY();
		
		// The popup counts as flipped when its screen top lies above the combo's screen top, that
		// is, it opened above the combo.
		flipped = y1 < y2;
		location = owner.getLocationOnScreen();
		
		progress = 1.0;

		TradeComboPopup.getListOf(owner).setVisibleRowCount(1);
		
		endSize = pc.getBounds();

        // bottomY comes from the usable bounds of the screen that holds the main window, which
        // need not be the screen holding the popup.
        bottomY = (int) ScreenHelper.instance().screenFor(ClientApp.getInstance().getMainWindow().getBounds()).getUsableBounds().getMaxY();
		
		// The start height is the model's full content height plus the popup's top and bottom
		// insets, so progress 1 shows every row.
		startSize = new Rectangle(
                owner.getWidth(),
				TradeComboPopup.getTradeModelOf(owner).getFullHeight() + owner.getInsets().top + owner.getInsets().bottom);
		
		// Setting these sizes to null makes Swing compute them again, so the sizes passed to
		// placePopup are not held back by earlier fixed values.
		owner.setMinimumSize(null);
		owner.setPreferredSize(null);
		owner.setMaximumSize(null);
		
		TradeComboPopup.getScrollerOf(owner).setPreferredSize(null);
		pc.setPreferredSize(null);
		TradeComboPopup.getListOf(owner).setPreferredSize(null);
		TradeComboPopup.getListOf(owner).updateUI();
		
		TradeComboPopup.getListOf(owner).setBackground(Color.white);
        TradeComboPopup.getListOf(owner).setBorder(BorderFactory.createEmptyBorder());

		// No vertical scroll bar while the size changes; onStop turns setAnimating off and
		// brings the scroll bar back.
		TradeComboPopup.getScrollerOf(owner).setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		TradeComboPopup.getTradeModelOf(owner).setAnimating(true);
	}
	
	@Override
	protected void onStop() {
		TradeComboPopup.getTradeModelOf(owner).setAnimating(false);
		TradeComboPopup.getScrollerOf(owner).setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
	}
}
