/*
 * Shows and hides a hotkey hint popup for a given HotkeyMgr. Asking again for the same manager
 * while the popup is visible opens the help topic instead. The component stores the owner, manager
 * and columns, and HotkeyPopupPanel reads them back through the static accessors. The panel does
 * the drawing and the fade animations, and setVisible here chooses between its fade-in and
 * fade-out.
 */
package feature.configure;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jcolumn.Columns;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;

import ji18n.Language;

import veldaren.PanelComponent;

public class HotkeyPopup extends JComponent {

    private final HotkeyPopupPanel popupPanel;

    private HotkeyMgr hotkeyMgr;
    /**
     * Time in milliseconds of the last accepted setVisible call; used to drop changes that arrive
     * less than 50 ms later.
     */
    private long lastVisibilityChange;
    private Component owner;
    private Columns columns;

    /**
     * Preferred widths in pixels for the popup table's three columns, applied by HotkeyPopupPanel
     * by column index.
     */
    private static int[] columnWidths = new int[]{
            150,
            60,
            125,
    };

    public HotkeyPopup(){
        popupPanel = new HotkeyPopupPanel(this);
    }

    public void show(Component owner, HotkeyMgr hotkeyMgr, Columns columns) {
        this.owner = owner;
        // With modeFlag non-zero, the owner itself or its nearest JFrame ancestor is used as the
        // parent for help, falling back to the application's main frame when none is found.
        int r = ConfigurationRegistry.modeFlag() ;
        Component frameOwner = this.owner;
        if( r != 0){
            frameOwner = frameOwner instanceof JFrame ? this.owner : SwingUtilities.getAncestorOfClass(JFrame.class, this.owner);
        }
        JFrame f = (JFrame) frameOwner;
        if( r != 0){
            if( f == null ) {
                f = ClientApp.instance().mainFrame();
            }
            // A second show for the same manager while visible hides the popup and opens help. The
            // manager's own topic is used with the translated Hotkeys anchor appended after '#'.
            // If the help has no topic for the manager, the general Hotkeys topic is used instead.
            if ( this.hotkeyMgr == hotkeyMgr && isVisible() ){
                setVisible(false);
                String id = this.hotkeyMgr.getContext().getHelp().findTopic(this.hotkeyMgr.getName());
                if (id == null) {
                    id = this.hotkeyMgr.getContext().getHelp().getTopic("Hotkeys");
                    this.hotkeyMgr.getContext().getHelp().show(id, f);
                    return;
                }
                id = id + "#" + Language.translate("Hotkeys");
                this.hotkeyMgr.getContext().getHelp().show(id, f);
                return;
            }
            // The manager and columns are stored before updateHint, because the panel reads the
            // manager back through getHotkeyMgr.
            this.hotkeyMgr = hotkeyMgr;
            this.columns = columns;
            popupPanel.updateHint();
        }
        setVisible(true);
    }

    @Override
    public boolean isVisible() {
        return super.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        int r = ConfigurationRegistry.modeFlag() ;
        // With modeFlag non-zero, a change within 50 ms of the last accepted one is dropped; for
        // example, calls at t=1000 and t=1030 keep only the first. Showing starts the panel's
        // fade-in. Hiding, and every call when the flag is zero, goes to fadeOut.
        if ( r != 0){
            // Ignore visibility changes that follow the previous one within 50 ms
            if ((System.currentTimeMillis() - lastVisibilityChange) < 50) {
                return;
            }
            lastVisibilityChange = System.currentTimeMillis();
            super.setVisible(visible);
            if (visible && popupPanel != null){
                popupPanel.showPopup();
                return;
            }
        }
        popupPanel.fadeOut();
    }

    public void hidePopup() {
        setVisible(false);
    }

    public PanelComponent findItem(Hotkey hotkey) {
        PanelComponent matchingItem = null;

        // Looks the hotkey up in the panel's current list; a negative index means it is not
        // listed, and the result is null.
        int index = HotkeyPopupPanel.getArHotkey(popupPanel).indexOf(hotkey);
        if (index >= 0) {
            matchingItem = PanelComponent.fromTableRow(HotkeyPopupPanel.getTable(popupPanel), index);
        }
        return matchingItem;
    }

    static HotkeyMgr getHotkeyMgr(HotkeyPopup popup) {
        return popup.hotkeyMgr;
    }

    static Component getOwnerComponent(HotkeyPopup popup) {
        return popup.owner;
    }

    static HotkeyPopupPanel getPopupPanel(HotkeyPopup popup) {
        return popup.popupPanel;
    }

    static int[] getColumnWidths() {
        return columnWidths;
    }

    static Columns getColumns(HotkeyPopup popup) {
        return popup.columns;
    }

}
