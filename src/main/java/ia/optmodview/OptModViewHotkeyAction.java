/*
 * Hooks the model viewer's window types into hotkey handling and menus. Each OptModWindowType gets
 * an action that opens that window for the current selection. addMenuItems builds one menu item
 * per type, in the enum's declaration order, each wrapping the action in a HotkeyMenuAction that
 * carries the type's tag and image.
 */
package ia.optmodview;

import ia.optmodview.model.Constraints;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenuItem;

import jclient.ClientApp;
import jclient.action.ActionMenu;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionAction;
import pelbetec.selection.SelectionUtil;

import trader.action.HotkeyMenuAction;

public final class OptModViewHotkeyAction extends HotkeyAction implements SelectionAction {
    private final OptModWindowType m_type;

    public OptModViewHotkeyAction(OptModWindowType type) {
        // The type's tag names the hotkey, and the action is tied to the financial-data
        // application mode.
        super(type.tag(), true, OptModViewConstants.APPLICATION_MODE);
        m_type = type;
    }

    @Override public void takeAction(ClientApp app, Component comp) {
        // Opens the window for the first symbol found in the component, together with the
        // component's whole selection.
        m_type.openWindow( getFirstSymbol(comp), SelectionUtil.getSelection(comp) );
    }
    @Override public boolean isEnabled(OrderSelection sel) {
        if( sel == null) return true;
        // The action is enabled for a missing or empty selection, or
        // for an instrument the model constraints accept.
        return sel.isEmpty() || Constraints.accept( sel.getInstrument() );
    }
    /**
     * Always visible; only isEnabled depends on the selection.
     */
    @Override public boolean isVisible(OrderSelection sel) { return true; }

    public static void addMenuItems(HotkeyMgr mgr, Container parent) {
        for( OptModWindowType type : OptModWindowType.values() ) {
            parent.add( createMenuItem(mgr, type) );
        }
    }

    public static JMenuItem createMenuItem(HotkeyMgr mgr, OptModWindowType type) {
        return ActionMenu.createMenuItem( type.tag(), type.image().getIcon(),
                createAction(mgr, type), null);
    }

    private static HotkeyMenuAction createAction(HotkeyMgr mgr, OptModWindowType type) {
        return new HotkeyMenuAction( mgr, new OptModViewHotkeyAction(type), type.tag(), type.image() );
    }
}
