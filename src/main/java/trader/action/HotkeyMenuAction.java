package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import jutils.Log;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

/**
 * A menu item or button that runs a hotkey action, so that a click does what the hotkey does. It
 * takes the hotkey action's tag unless it is given one.
 */
public class HotkeyMenuAction extends ToolbarAction {

    private final HotkeyMgr hotkeyMgr;
    private final HotkeyAction hotkeyAction;
    private JMenuItem menuItem;

    public HotkeyMenuAction(HotkeyMgr hotkeyMgr, HotkeyAction hotkeyAction) {
        this(hotkeyMgr, hotkeyAction, hotkeyAction.getTag(), null);
    }

    public HotkeyMenuAction(HotkeyMgr hotkeyMgr, HotkeyAction hotkeyAction, TagDescription tag, IconSource icon) {
        super(hotkeyAction, tag.getText(), icon, tag.getKey(), null, null, false);
        this.hotkeyMgr = hotkeyMgr;
        this.hotkeyAction = hotkeyAction;
    }

    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    public HotkeyAction getHotkeyAction() {
        return hotkeyAction;
    }

    /** The text shown for the action. */
    public String getLabel() {
        return (String) getValue(NAME);
    }

    /** The menu item of this action, made once. */
    public JMenuItem getMenuItem() {
        if (menuItem == null) {
            menuItem = createMenuItem();
        }
        return menuItem;
    }

    @Override
    public boolean isEnabled() {
        // a menu item follows the action's availability; its enabled flag is set only where a selection is weighed
        return super.isEnabled() && hotkeyAction.isAvailable();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            hotkeyAction.takeAction(event);
        } catch (RuntimeException e) {
            Log.warn("Hotkey action " + getKey().getKey() + " failed: " + e.getMessage());
        }
    }
}
