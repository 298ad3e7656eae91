/*
 * Hotkey action that passes a prop accounts update to the app's prop account handler as a
 * SessionFixMessage built from the typed input. When flags are present, the input is wrapped in a
 * message; when they are null, the input is used as the whole message. Errors are written to the
 * writer and logged.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jfix.SessionFixMessage;
import jfix.FixMessageBase;

import jutils.Log;

class SimulationMgr$248 extends PrivateHotkeyAction
{
    final SimulationMgr mgr;

    SimulationMgr$248(SimulationMgr manager, String name)
    {
        mgr = manager;
        super(name);
    }

    @Override
    public void perform(ClientApp app, Component component)
    {
        String apriori[] = PrivateHotkeyAction.flags();
        try
        {
            String message = getInput();
            if(apriori != null)
            {
                // When flags are present, empty input sends nothing.
                if(Log.isEmpty(message))
                    return;
                message = (new StringBuilder()).append("35=A").append(FixMessageBase.FIELD_SEPARATOR).append(8056).append("=").append(message).append(FixMessageBase.FIELD_SEPARATOR).toString();
            }
            getWriter().write((new StringBuilder()).append("Prop accounts update was sent: ").append(message).toString());
            getApp().getPropAccountHandler().process(new SessionFixMessage(message));
        }
        catch(Throwable throwable)
        {
            getWriter().write(throwable.getMessage());
            Log.error(throwable);
        }
    }
}
