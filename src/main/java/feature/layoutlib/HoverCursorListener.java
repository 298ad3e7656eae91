/*
 * Gives a layout button hover feedback and click handling. A hand cursor shows on entry only while
 * the button is enabled, and the given restore cursor returns on exit. A release over an enabled
 * button forwards to the trader action as an action event.
 */
package feature.layoutlib;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import trader.action.TraderAction;

class HoverCursorListener extends MouseAdapter
{
    final LayoutButton target;
    final TraderAction action;
    final Cursor restoreCursor;

    HoverCursorListener(LayoutButton aTarget, Cursor aRestore, TraderAction aAction) {
        this.target = aTarget;
        this.restoreCursor = aRestore;
        this.action = aAction;
    }

    @Override
    public void mouseEntered(MouseEvent aEvent) {
        // A disabled button keeps the restore cursor, so it never looks clickable.
        Cursor c = target.isEnabled()
                ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
                : restoreCursor;
        target.setCursor(c);
    }

    @Override
    public void mouseExited(MouseEvent aEvent) {
        target.setCursor(restoreCursor);
    }

    @Override
    public void mouseReleased(MouseEvent aEvent) {
        // The mouse event's source and id are reused for the ActionEvent handed to the action; a
        // disabled button does not act.
        if (target.isEnabled()) {
            action.actionPerformed(new ActionEvent(aEvent.getSource(), aEvent.getID(), aEvent.paramString()));
        }
    }
}
