package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jfix.SessionFixMessage;
import jfix.FixNotification;
import pelbetec.CancelMyBlotterOrdersAction;
import pelbetec.ShowIntegratedTicketAction;
import trader.configuration.data.ConfigState;
import trader.configuration.data.button.ConfigurableButton;

class BlotterBumpButtonsMgrTest
{
    private static boolean hasTicketButton(BlotterBumpButtonsMgr mgr)
    {
        for (Object button : mgr.getButtons())
        {
            if (((ConfigurableButton) button).getAction() instanceof ShowIntegratedTicketAction)
                return true;
        }
        return false;
    }

    @Test
    void theLogonDropsTheIntegratedTicketButtonOnlyWhereTradingIsNotAllowed()
    {
        ClientApp app = ClientApp.create();
        try
        {
            app.setApplicationMode(ApplicationMode.FINANCIAL_DATA);
            BlotterBumpButtonsMgr viewer = new BlotterBumpButtonsMgr();
            viewer.init(null, ConfigState.NEW);
            assertEquals(2, viewer.getButtons().size());
            assertTrue(hasTicketButton(viewer));
            assertTrue(((ConfigurableButton) viewer.getButtons().get(1)).getAction() instanceof CancelMyBlotterOrdersAction);

            app.notifyListeners(new FixNotification("logon", new SessionFixMessage("35=A")));
            assertFalse(hasTicketButton(viewer));
            assertEquals(1, viewer.getButtons().size());

            app.setApplicationMode(ApplicationMode.TRADING);
            BlotterBumpButtonsMgr trader = new BlotterBumpButtonsMgr();
            trader.init(null, ConfigState.NEW);
            app.notifyListeners(new FixNotification("logon", new SessionFixMessage("35=A")));
            assertTrue(hasTicketButton(trader));
        }
        finally
        {
            app.shutdown();
        }
    }
}
