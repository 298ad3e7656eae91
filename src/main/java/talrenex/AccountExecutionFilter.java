/*
 * Filters execution reports first by the account selection the owning frame holds, then hands each
 * report that passes to either the frame's own filter or the inherited text filter. The selection
 * may be a WMAccountSpec, an AccountSpec or a Group, and matchesAccount matches each kind its own
 * way. A null selection lets every report through the account step.
 */
package talrenex;

import feature.clearing.ClearingUtils;

import jalrotor.def.AccountSpec;
import jalrotor.def.WMAccountSpec;

import jclient.ClientApp;

import jfa.groups.Group;

import jfix.AccountDetails;
import jfix.AccountRecord;

import jutils.Log;

public class AccountExecutionFilter extends TextExecutionFilter implements talrenex.filter.ExecFilterControl {
    private final ExecFrame owner;

    AccountExecutionFilter(ExecFrame owner) {
        this.owner = owner;
    }

    /**
     * Stores the inverse as the filter-includes flag in the user's UI settings; no field of this
     * filter holds it.
     */
    public void setInverted(boolean invert) {
        ClientApp.getInstance().getUserSettings().getUISettings().setFilterIncludes(!invert);
    }

    @Override
    public boolean accept(ExecReportElement report) {
        // The account check gates everything: a report whose account does not match is rejected
        // before the own filter or the text filter runs.
        if (matchesAccount(report)) {
            if (owner.isOwnFilterActive()) {
                return owner.matchesOwnFilter(report);
            } else {
                return super.accept(report);
            }
        } else {
            return false;
        }
    }

    @Override
    public void describe(StringBuilder buffer) {
    }

    @Override
    public void clear() {
    }

    /**
     * For a WMAccountSpec selection, the report's account details are looked up and their advisor
     * id is compared with the selection's account id; if no details are found, the report does not
     * match.
     */
    boolean matchesAccount(ExecReportElement report) {
        Object ms = owner.getAccountFilter();
        AccountSpec sourceAccount = report.getAccountSpec();
        if (ms == null) {
            return true;
        }
        if (ms instanceof WMAccountSpec) {
            WMAccountSpec wmFilter = (WMAccountSpec) ms;
            AccountDetails details = ClientApp.getInstance().getAccountDetails(sourceAccount.getAccountId());
            if (details == null) {
                return false;
            }
            if (Log.equal(details.getAdvisorId(), wmFilter.getAccountId())) {
                return true;
            }
            return false;
        } else if (ms instanceof AccountSpec) {
            AccountSpec filterSpec = (AccountSpec) ms;
            // The compare uses identity with the shared ALL instance. When exclusion is on, the
            // report passes unless its normalized account id is in the excluded set.
            if (client().isAccountExclusionEnabled() && AccountSpec.ALL == filterSpec) {
                return !client().getExcludedAccounts().contains(ClearingUtils.normalizeCode(sourceAccount.getAccountId()));
            }
            // A model selection matches only reports whose account is also a model with the same
            // model name.
            if (filterSpec.isModel()) {
                if (sourceAccount.isModel()) {
                    return sourceAccount.getModelName().equals(filterSpec.getModelName());
                }
                return false;
            }

            String filterAccount = filterSpec.getAccountId();
            boolean match = Log.equal(ClearingUtils.normalizeCode(sourceAccount.getAccountId()), filterAccount);
            // If the normalized source id differs from the selection's id, say "X1" against a
            // linked-account id, the match falls back to whether the registry's account ids
            // contain "X1".
            if (!match && AccountRecord.isLinkedAccount(filterAccount)) {
                match = ClientApp.getInstance().getAccountRegistry()
                        .getAccountIds()
                        .contains(ClearingUtils.normalizeCode(sourceAccount.getAccountId()));
            }
            return match;
        } else if (ms instanceof Group) {
            Group g = (Group) ms;
            // Direct membership matches first. Otherwise only allocation-account reports can
            // match, by group name, and a null group name fails.
            if (g.containsAccount(sourceAccount.getAccountId())) {
                return true;
            }
            if (!report.getAccountSpec().isAllocationAccount()) {
                return false;
            }
            if (report.getGroupName() == null) {
                return false;
            }
            return report.getGroupName().equals(g.getName());
        } else {
            // Any other selection type is logged and rejects the report.
            Log.error("Error: unknown filter type " + ms.getClass());
            return false;
        }
    }
}
