/*
 * Mouse handler for a file result's header label. Entering switches the enclosing window to a hand
 * cursor, leaving puts back the cursor saved on entry, and a click is passed to
 * LocalFileRenderer.handleClick with the renderer and the result.
 */
package feature.search.ui;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

class ResultMouseAdapter extends MouseAdapter {
    ResultMouseAdapter(LocalFileRenderer renderer, feature.search.local.FileResult result, JLabel headerLabel) {
        this.renderer = renderer;
        this.result = result;
        this.headerLabel = headerLabel;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        Window window = SwingUtilities.getWindowAncestor(headerLabel);
        // The cursor is saved from the window, not the label, because the hand cursor is set on
        // the whole window.
        savedCursor = window.getCursor();
        window.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        LocalFileRenderer.handleClick(renderer, result, event);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // The cursor is restored only after mouseEntered has stored one; before that, the window
        // cursor is left as it is.
        if (savedCursor != null) {
            Window window = SwingUtilities.getWindowAncestor(headerLabel);
            window.setCursor(savedCursor);
        }
    }

    private Cursor savedCursor;
    private final feature.search.local.FileResult result;
    private final JLabel headerLabel;
    private final LocalFileRenderer renderer;
}
