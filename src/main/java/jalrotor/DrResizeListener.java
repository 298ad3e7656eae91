package jalrotor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.SwingUtilities;

/**
 * Resizes, moves and window state changes all lead to refreshLayout. State changes are handled
 * later on the event dispatch thread through invokeLater.
 */
class DrResizeListener extends ComponentAdapter implements Runnable, WindowStateListener {

    private boolean suppressed = false;
    final AccountPanel2 owner;

    DrResizeListener(AccountPanel2 _owner) {
        this.owner = _owner;
    }

    public void setSuppressed(boolean val) {
        this.suppressed = val;
    }

    @Override
    public void componentResized(ComponentEvent evt) {
        this.refreshLayout();
    }

    @Override
    public void componentMoved(ComponentEvent evt) {
        this.refreshLayout();
    }

    @Override
    public void run() {
        this.refreshLayout();
    }

    @Override
    public void windowStateChanged(WindowEvent event) {
        SwingUtilities.invokeLater(this);
    }

    /**
     * checkBounds resets suppressed to false, so the flag is kept across that call and the owner's
     * root pane is applied only when not suppressed.
     */
    private void refreshLayout() {
        boolean wasSuppressed = this.suppressed;
        this.checkBounds();
        this.suppressed = wasSuppressed;
        if(!this.suppressed) {
            owner.invokeApplyRootPane();
        }

    }

    // Clears the suppressed flag and reads the owner's current height.
    public void checkBounds() {
        this.suppressed = false;
        double size = owner.getBounds().getHeight();
        if(size == 0.0D || !this.suppressed) {
            return;
        }
    }
}
