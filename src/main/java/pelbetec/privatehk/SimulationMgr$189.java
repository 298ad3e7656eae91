package pelbetec.privatehk;

import java.awt.Component;
import java.util.Iterator;

import jclient.ClientApp;
import jclient.ExtendedContract;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SessionFixMessage;

import jutils.CalendarWrapper;

class SimulationMgr$189 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        boolean flag = getParams() != null;
        for (Iterator iterator = clientApp.contracts().list().iterator(); iterator.hasNext(); ) {
            Instrument2 instrument = (Instrument2) iterator.next();
            if ((!flag || instrument.isActive()) && (!flag || instrument.openOrder() != null)) {
                if (flag) console().print("" + instrument.symbol() + " " + instrument.description(true));
                OpenOrder openOrder = ((ExtendedContract) instrument).openOrder();
                String timestamp = CalendarWrapper.timestamp();
                String message = "" + "" + timestamp + "" + openOrder.orderId().asString() + "" + openOrder.permId() + "" + '0' + "" + '4' + "" + timestamp + "" + "";

                message = message.replace('_', '\u0001');
                app().fixChannel().send(new SessionFixMessage(message));
            }
            if (!flag) {
                break;
            }
        }
    }

    SimulationMgr$189(SimulationMgr owner, String name) {
        super(name);
    }
}
