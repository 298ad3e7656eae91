/*
 * Adds ten placeholder accounts to an existing allocation group named "testGroup" and announces
 * the change. perform first derives an init mode from whether accounts are loaded. When getGuard()
 * is non-null, it then takes the mode from the client config, and only a positive mode goes on to
 * look up the group. The names are added straight into the group's account collection, after which
 * the account manager fires one change event.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfa.groups.Group;

//simulate fake group account addition
class SimulationMgr$225 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    
    SimulationMgr$225(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, Component parent) {
        final String[] guard = PrivateHotkeyAction.getGuard();
        // Loaded accounts give 1, otherwise 0. With getGuard() non-null, a 0 returns at once and a
        // 1 is replaced by the configured init mode, so a configured mode of 0 also skips all
        // work.
        int acctInitMode = app.isAccountsLoaded()?1
                                  :0;
        if (guard != null) {
            if (acctInitMode == 0) 
                return;
            acctInitMode = app.getClientConfig().getInitMode();
        }
         
        if (acctInitMode > 0) {
            this.getOutput().print("simulate fake group account addition");
            String groupName = "testGroup";
            String acctPrefix = "testAccount";
            Group group = app.getAllocations().getGroup(groupName);
            // Accounts are added only when the group exists and getGuard() is non-null; any other
            // case falls through to the not-found message.
            if (group != null && guard != null) {
                for (int ii = 1;ii <= 10;ii++) {
                    final String accName = new StringBuffer().append(acctPrefix).append("_").append(ii).toString();
                    // The contains check makes repeat presses harmless: testAccount_1 through
                    // testAccount_10 are each added at most once.
                    if (!group.getAccounts().contains(accName)) 
                        group.getAccounts().add(accName);
                }
                 
                // One event is fired after all ten names are in place, rather than one per
                // account.
                app.getAccountManager().fireAccountsChanged(false);
                return;
            }
             
            this.getOutput().print(new StringBuffer().append("simulate fake group account addition: ").append(groupName).append(" wasn't found").toString());
        }
         
    }
}
