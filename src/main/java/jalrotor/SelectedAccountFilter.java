/*
 * Accepts a record when its account matches the active partition. With no partition, it accepts
 * the selected account or, in a Total_Account view, any of the selected account's group names.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import java.util.Iterator;

import jclient.ClientApp;

import jutils.Log;

import portfolio.PortfolioRecord;
import portfolio.view.ViewType;

final class SelectedAccountFilter extends AccountFilter {
    SelectedAccountFilter() {
    }

    @Override
    public boolean matches(PortfolioRecord pv) {
        return this.matchesAccount(pv.getAccountSpec(), pv.isPb());
    }

    @Override
    public boolean matchesAccount(AccountSpec account, boolean isPb) {
        ClientApp app = ClientApp.getInstance();
        PartitionSelection position = app.getPartition();
        String group;

        if (PartitionSelection.isActive(position)) {
            // Prime brokerage records are matched by their parent spec.
            if (isPb) {
                return position.matches(account.getParentSpec());
            }
            return position.matches(account);
        } else {
            AccountSpec selection = app.getAccountManager().getSelectedAccount();
            boolean vis = false;
            vis = AccountFilter.isAccountSelected(account);
            if(!vis && app.getPortfolioViewManager().getCurrentView().getViewType() == ViewType.Total_Account){
                // The update clause stores whether the current group name equals the account code,
                // and the next pass breaks if it did, so vis ends true when any name matches. With
                // names [G1, G2] and code G1 the second pass breaks; an empty list leaves vis
                // false.
                for(Iterator iter = app.getGroupNames(selection).iterator(); iter.hasNext(); vis = Log.isEqual(group, account.getAccountCode())) {
                    group = (String)iter.next();          // group name
                    if(vis) {
                        vis = true;
                        break;
                    }
                }
            }

            return vis;
        }
    }
}
