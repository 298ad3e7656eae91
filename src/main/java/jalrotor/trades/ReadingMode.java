/*
 * Decides which accounts' trades and reports are read from file storage. A mode holds a list of
 * account names and an include-all flag. forConfiguredAccounts chooses between the shared ALL
 * instance and a mode built from the current account snapshot, based on TradeBase values, server
 * readiness and client config. Every matches overload on records, requests and transfers passes
 * its account spec to the static matches.
 */
package jalrotor.trades;

import jalrotor.def.AccountSpec;

import java.util.List;

import jclient.ClientApp;

import talrenex.ExecRecord;
import talrenex.ExecReportElement;
import talrenex.ExecRequest;
import talrenex.FixExecComboTransfer;
import talrenex.ReportBase;

import jutils.Log;

import feature.clearing.ClearingUtils;
import feature.filestorage.StorageReadingMode;

import iserver.IServerProvider;

import trader.cache.ClientConfig;

import twslaunch.jutils.CollectionHelper;

public class ReadingMode implements StorageReadingMode {

    /**
     * Built with a null name list and includeAll true; toString recognises it by identity and
     * prints " ALL" instead of the names.
     */
    public final static ReadingMode ALL = new AcceptAllFilter(null, true);

    private final List<String> accountNames;
    private final boolean includeAll;

    public List<String> getAccountNames() {
        return accountNames;
    }
    public boolean getIncludeAll() {
        return includeAll;
    }

    private static ClientApp getClient() {
        return ClientApp.current();
    }

    /**
     * With a non-zero popup width, a ready server gives ALL, and otherwise the client config's
     * isEnabled decides. With a zero width, server readiness alone decides. A true result gives an
     * include-all mode over the snapshot's account names; a false one gives ALL.
     */
    public static ReadingMode forConfiguredAccounts() {
        int flag = TradeBase.getPopupWidth();
        boolean condition = IServerProvider.getInstance().isReady();
        if (flag != 0) {
            if (condition) {
                return ALL;
            }
            condition = getClient().getConfig().isEnabled();
        }
        if (condition) {
            return new ReadingMode(getClient().getAccountState().getSnapshot().getAccountNames(), true);
        }
        return ALL;
    }

    public ReadingMode(List<String> accountNames) {
        this(accountNames, false);
    }

    private ReadingMode(List<String> accountNames, boolean includeAll) {
        this.accountNames = accountNames;
        this.includeAll = includeAll;
    }

    public boolean matches(TradeRecord request) {
        return matches(request.getAccountSpec());
    }

    public boolean matches(ExecRequest request) {
        return matches(request.getAccountSpec());
    }

    public boolean matches(ExecRecord record) {
        return matches(record.getAccountSpec());
    }

    public boolean matches(FixExecComboTransfer transfer) {
        return matches(transfer.getAccount());
    }
    
    public boolean matches(AccountSpec spec) {
        return matches(accountNames, spec);
    }

    public static boolean matches(List<String> accountNames, AccountSpec spec) {
        final int flag = TradeBase.getMode();
        boolean condition = CollectionHelper.isEmpty(accountNames);
        // With a zero mode, a null or empty name list rejects every spec, and ClientConfig.allows
        // then decides whether the list checks below apply.
        if (flag == 0) {
            if (condition) {
                return false;
            }
            condition = ClientConfig.allows(spec.getAccountId());
        }
        // With a non-zero mode the result is only whether the list is empty, and the spec is never
        // read.
        if (flag != 0) {
            return condition;
        }
        if (!condition) {
            return true;
        }
        // An allowed spec passes at once when it is a model or linked account, or when its id is
        // listed.
        if (spec.isModel()) {
            return true;
        }
        if (spec.isLinked()) {
            return true;
        }
        if (accountNames.contains(spec.getAccountId())) {
            return true;
        }
        // A clearing id that is not listed as it stands is tried again after
        // ClearingUtils.removeGMarker; a non-clearing id fails here.
        if (!spec.isClearing()) {
            return false;
        }
        return accountNames.contains(ClearingUtils.removeGMarker(spec.getAccountId()));
    }

    /**
     * A source is read unless the mode names no account and does not include all of them, as
     * matches never accepts an empty name list.
     */
    public boolean acceptsSource(Exportable source) {
        return includeAll || !CollectionHelper.isEmpty(accountNames);
    }

    /** An execution report is read when its account matches. */
    public boolean acceptsReport(ReportBase report) {
        // Reports that are not ExecReportElement instances are rejected without any account check.
        return report instanceof ExecReportElement && matches(((ExecReportElement) report).getAccount());
    }

    @Override
    public String toString() {
        final int magic = TradeBase.getMode();
        final StringBuilder builder = new StringBuilder("ReportStorageReadingMode");
        // Account details are appended only in a zero mode, and a null name list prints as NULL.
        if (magic == 0) {
            builder.append(this == ALL? " ALL":
                    " accounts=" + (magic == 0 && accountNames == null ? "NULL" : Log.join(accountNames)));
        }
        return builder.toString();
    }

    /**
     * Forwards to the private constructor; the AcceptAllFilter argument is not read.
     */
    ReadingMode(List accountNames, boolean includeAll, AcceptAllFilter unused) {
        this(accountNames, includeAll);
    }
}
