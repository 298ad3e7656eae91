package jalrotor.marketvalue;

import feature.ui.TooltipContentPanel;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;

import javax.swing.JTextPane;

import jutils.Log;

/**
 * Message panel that shows its text in an HTML text pane.
 */
abstract class HtmlMessagePanel extends TooltipContentPanel {   

    /**
     * This initializer runs after super() returns but before the constructor body, so it calls the
     * subclass override while that subclass is still being built. Overrides can rely only on
     * fields they assign before their own super() call.
     */
    private final JTextPane pane = createPane();
    
    /**
     * Creates the text pane that shows the message.
     * 
     * @return the text pane placed in the center of this panel
     */
    protected abstract JTextPane createPane();
    
    HtmlMessagePanel() {
        super(new BorderLayout());
        installComponent(pane);
        add(pane, BorderLayout.CENTER);
    }
    
    @Override 
    public void setActive(boolean visible) {}
    
    @Override 
    public void showMessage(final String text) {
        // The pane's text is only set through Log.runOnUiThread, whatever thread calls
        // showMessage.
        Log.runOnUiThread(() -> showText(text));
    }
        
    /**
     * The pane fills the center and gets mouse events itself, so each listener goes on both the
     * panel and the pane. Removal mirrors this.
     */
    @Override 
    public synchronized void addMouseListener(MouseListener listener) {
        super.addMouseListener(listener);
        pane.addMouseListener(listener);
    }

    @Override 
    public synchronized void removeMouseListener(MouseListener listener) {
        super.removeMouseListener(listener);
        pane.removeMouseListener(listener);
    } 
    
    private void showText(String text) {
        pane.setText(text);
    }
}
