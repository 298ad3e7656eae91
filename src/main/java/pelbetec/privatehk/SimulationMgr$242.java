/*
 * Hotkey action that passes the typed input to the app as a message prefixed with "6549=". It then
 * reads the help menu items back and writes them, each followed by a semicolon, so the result of
 * the change can be seen.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import pelbetec.HotkeyException;

class SimulationMgr$242 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$242(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
        throws HotkeyException
    {
        String apriori[] = PrivateHotkeyAction.flags();
        String message = (new StringBuilder()).append("6549=").append(getInput()).toString();
        // The message is processed before the items are read, so the listing shows the menu after
        // the input has been applied.
        getApp().processMessage(message);
        StringBuilder builder = new StringBuilder();
        String items[] = getApp().getHelpMenu().getItems();
        for(int i = 0; i < items.length; i++)
        {
            builder.append(items[i]).append(";");
            // With null flags the loop returns after the first item and nothing is written;
            // otherwise items A and B give "A;B;".
            if(apriori == null)
                return;
        }
        getWriter().write((new StringBuilder()).append("New Help Menu: ").append(builder.toString()).toString());
    }
}
