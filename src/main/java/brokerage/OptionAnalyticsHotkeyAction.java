/*
 * Opens an option analytics window from a hotkey or menu item. The action readies the app and,
 * once logged in, builds window settings from the component's selection and first symbol, then
 * opens the window and its term structure view. The static factories wrap the same action in a
 * HotkeyMenuAction with the catalog icon and turn that into a menu item.
 */
package brokerage;

import java.awt.Component;

import javax.swing.JMenuItem;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Instrument2;
import jclient.action.ActionMenu;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionUtil;

import belvalio.WindowsSettings;

import trader.action.HotkeyMenuAction;
import trader.common.IconCatalog;
import trader.common.IconSource;

public class OptionAnalyticsHotkeyAction extends HotkeyAction
{
    private static final IconSource icon = IconCatalog.OPTION_ANALYTICS;
    
    private final OptionAnalyticsWindowType m_type;

    public OptionAnalyticsHotkeyAction(OptionAnalyticsWindowType type)
    {
        super(type.tag(), true, ApplicationMode.FINANCIAL_DATA);
        m_type = type;
    }

    @Override
    public void takeAction(ClientApp app, Component comp)
    {
        // ensureReady runs before the login check; when the user is not logged in, nothing opens.
        app.ensureReady();
        boolean loggedIn = app.isLoggedIn();
        if (loggedIn)
        {
            Instrument2 initialInstr = getFirstSymbol(comp);
            WindowsSettings settings = m_type.createSettings(SelectionUtil.selectionOf(comp), initialInstr);
            
            app.mainWindow().openWindow(settings);
            ia.optmodview.OptModWindowCreator.openTermStructure(settings);
        }
    }
    
    /**
     * Create an option analytics {@link HotkeyMenuAction}.
     */
    public static HotkeyMenuAction create(HotkeyMgr hotkeyMgr, OptionAnalyticsWindowType type)
    {
        return new HotkeyMenuAction(hotkeyMgr, new OptionAnalyticsHotkeyAction(type),
                type.tag(), icon);
    }
    
    /** Create a menu item that launches a OptionAnalytics Window */
    public static JMenuItem createMenuItem(HotkeyMgr hotkeyMgr, OptionAnalyticsWindowType type)
    {
        return ActionMenu.createItem(type.tag(), 
                icon.image(), 
                create(hotkeyMgr, type), 
                null);
    }
}
