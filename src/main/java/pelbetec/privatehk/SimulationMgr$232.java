/*
 * Reconnects through DisasterRecoveryManager using a host list from the string parameter, in the
 * form "hostA;hostB", optionally followed by "|preferredHost". perform splits off the preference,
 * parses each host into a HostAddress and reports hosts that fail to parse. It then passes the
 * parsed list plus a HostPreference built with 4000 to reconnect.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import feature.disaster.DisasterRecoveryManager;
import jclient.ClientApp;
import jconnection.service.HostAddress;
import pelbetec.HotkeyException;
import twslaunch.jconnection.HostPreference;

class SimulationMgr$232 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    
    SimulationMgr$232(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, Component parent) throws HotkeyException {
        String value = this.getStringParameter();
        String[] guard = PrivateHotkeyAction.getGuard();
        String preferred = null;
        // The pipe is escaped because split takes a regular expression, where a bare | would match
        // the empty string and split between characters.
        String[] values = value.split("\\|");
        // "hosts|preferred": an optional second part names the preferred host
        if (guard == null || values.length == 2) {
            preferred = values[1];
            value = values[0];
        }
        // For "a;b|b" this gives hosts "a" and "b", with "b" preferred.
        final String[] hosts = value.split(";");
        List addrList = new ArrayList();
        int hostCount = hosts.length;
        int index = 0;
        while (index < hostCount) {
            String host = hosts[index];
            // A null getGuard() returns at the first host, so reconnect is not reached.
            if (guard == null) 
                return;
            // without an explicit preference the first host is preferred
            if (preferred == null) 
                preferred = host;
            try {
                addrList.add(HostAddress.parse(host));
            }
                 catch (MalformedURLException e) {
                this.getOutput().print(new StringBuffer().append("Host not resolved: ").append(host).toString());
            }
            index++;
        }
        // If every host fails to parse, reconnect still runs, with an empty list.
        DisasterRecoveryManager.getInstance().reconnect(addrList, new HostPreference(preferred, 4000));
    }
}
