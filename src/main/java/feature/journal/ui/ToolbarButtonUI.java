/*
 * Paints HeaderLabel buttons with the Metal look, but draws no pressed fill and no focus ring,
 * which leaves the pressed look to the button's pressed icon.
 */
package feature.journal.ui;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.plaf.metal.MetalButtonUI;

class ToolbarButtonUI extends MetalButtonUI {

    final HeaderLabel button;

    private ToolbarButtonUI(HeaderLabel _button) {
        button = _button;
    }

    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b) {

    }

    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {

    }

    /**
     * HeaderLabel builds the UI through this constructor, passing null for the listener argument.
     */
    ToolbarButtonUI(HeaderLabel _button, RefreshListener unused) {
        this(_button);
    }
}
