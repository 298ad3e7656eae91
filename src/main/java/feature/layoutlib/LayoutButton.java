package feature.layoutlib;

import java.awt.Cursor;

import veldaren.LinkButton;

import trader.action.TraderAction;

/**
 * A link button of a layout card: shows the action's name in the card's mid grey, the hand cursor
 * while it is enabled, and runs the action when the mouse is released on it.
 */
class LayoutButton extends LinkButton
{
    LayoutButton(TraderAction action, Cursor restoreCursor) {
        setText(action.getName());
        setForeground(LayoutCard.getMidGray());
        setEnabled(action.isEnabled());
        addMouseListener(new HoverCursorListener(this, restoreCursor, action));
    }
}
