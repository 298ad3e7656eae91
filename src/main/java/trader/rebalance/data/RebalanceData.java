/*
 * Holds the data a rebalance works from: per-account data in an IconStatusCell store, account
 * names, positions and ledger values. Two flows fill it. requestLedgers loads ledgers through
 * LedgerLoadCallback, and requestAccountNlv runs the account value, positions and currency steps
 * through AccountPositionsCallback. Each flow shares an AtomicReference to its progress dialog
 * with its callbacks, which write back through the static setters. Readers fall back to
 * getAccountSource where ledgers are absent and use Double.MAX_VALUE for unavailable values.
 */
package trader.rebalance.data;

import feature.configure.panels.generic.StepProgressDialog;

import jalrotor.KeyValuePair;
import jalrotor.def.AccountSpec;
import jalrotor.position.BasePosition;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.PositionList;

import talrenex.AccountTradingSummary;
import talrenex.ChameleonAccount;
import talrenex.ChameleonGroup;

import jfix.AccountPositions;
import jfix.AccountValuesReport;
import jfix.LedgerSet;

import jutils.AccountNumberParser;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.tag.TagType;

public class RebalanceData {
    private static final Logger log = LogManager.getFormatterLogger(RebalanceData.class);

    private static ClientApp client() { return ClientApp.df(); }

    private final IconStatusCell accountStore=new IconStatusCell(null);
    /**
     * Stays null until setAccountNames is called, as loadAccountPositions does; getAccountNames
     * returns this list itself.
     */
    private List<String> accountNames;
    private PositionList positions;
    private LedgerSet accountValues;

    private static final String netLiquidationTag="NetLiquidation";

    public RowRepaintTask getAccountData(String descr) { return getAccountData(new AccountSpec(descr)); }

    public RowRepaintTask getAccountData(AccountSpec name) { return IconStatusCell.a(accountStore,name); }

    public List<String> getAccountNames() { return accountNames; }

    public double getAccountField(ChameleonGroup group) { return IconStatusCell.a(accountStore,group); }

    // Double.MAX_VALUE marks a value missing in the received ledgers
    public final double getAccountValue(String key,AccountSpec spec) {
        // Without loaded ledgers, or without a report for this account, the value comes from the
        // account summary instead.
        if( accountValues==null) return getAccountSource(spec).b(key);
        AccountValuesReport report = accountValues.a(spec);
        if( report==null) return getAccountSource(spec).b(key);
        Double value = report.a(key);
        if( value==null) return Double.MAX_VALUE;
        return value;
    }

    public double getConvertedValue(String key,AccountSpec account) {
        double value=getAccountValue(key,account);
        // A missing value passes through unscaled, so MAX_VALUE keeps its marker meaning. A
        // missing cross rate counts as 1.0; for example, 1000 at rate 1.25 gives 1250.
        if( value==Double.MAX_VALUE) return value;
        double crossrate=client().cf().v(key);
        if( crossrate==Double.MAX_VALUE) crossrate=1.0;
        return value*crossrate;
    }

    public double getPositionValue(int posId,AccountSpec spec) {
        // When r() holds, the loaded positions are used; otherwise the portfolio field from the
        // account summary is used.
        if(spec.r()) return getPositionAmount(posId,spec);
        return getPortfolioField(posId,spec);
    }

    private double getPositionAmount(int posId,AccountSpec spec) {
        // MAX_VALUE means positions were never loaded, while 0 means they were loaded but hold no
        // entry for this account or position.
        if( positions==null) return Double.MAX_VALUE;
        AccountPositions accountPositions = (AccountPositions) positions.get(spec);
        if( accountPositions==null) return 0D;
        BasePosition position=accountPositions.a(posId);
        if( position==null) return 0D;
        return position.k();
    }

    private double getPortfolioField(int posId,AccountSpec spec) { return getAccountSource(spec).r(posId); }

    public void requestLedgers(Component owner,Runnable task) {
        AccountSpec spec=client().cf().I();
		String group = null;
		// When p() holds, the group is "All"; otherwise it is the spec's own a_11() name.
		if (spec.p()) {
			group = "All";
		}
		if (group == null) {
			group = spec.a_11();
		}
        List<AccountSpec> aAccs=new ArrayList<>();
        for(String accName : ClientApp.df().b9().n(group)) {
            aAccs.add(new AccountSpec(accName));
        }

        AtomicReference<StepProgressDialog> modelRef=new AtomicReference<>();
        StepProgressDialog model=new StepProgressDialog(SwingUtilities.windowForComponent(owner),new MarkerStatusCell(this,TagType.ea,modelRef));
        // The reference must hold the dialog before the request goes out, because the callbacks
        // stop early on an empty reference.
        modelRef.set(model);
        model.f();
        model.c("Query group ledgers");

        log.debug("FARebalanceData: requesting ledgers for group %s accounts %s",group,aAccs);
        client().cQ().f().a(aAccs,new LedgerLoadCallback(this,modelRef,group,task));
    }

    public void requestAccountNlv(Component owner,Runnable task) {
        // Unlike requestLedgers, the group comes from I().b() and no account list is built; the
        // account value map from ch() supplies the accounts.
        String accGrp=client().cf().I().b();
        log.debug("FARebalanceData: querying model positions for model %s",accGrp);

        AtomicReference<StepProgressDialog> modelRef=new AtomicReference<>();
        StepProgressDialog model=new StepProgressDialog(SwingUtilities.windowForComponent(owner),new ContentRow(this,TagType.ea,modelRef));
        modelRef.set(model);
        model.f();
        model.c("Query account NLV");

        client().ch().a(accGrp,new AccountPositionsCallback(this,modelRef,accGrp,task));
    }

    private AccountTradingSummary getAccountSource(AccountSpec name) {
        ClientApp client=client();
        // When cf().T() holds, the summary is looked up through a ChameleonAccount built from the
        // account name.
        if(client.cf().T()) return client.cG().a(new ChameleonAccount(name.a_11()));
        return client.cG().a(name);
    }

    public void setAccountData(AccountSpec name,RowRepaintTask data) {
        IconStatusCell.a(accountStore,name,data);
    }

    public void loadNetLiquidation(KeyValuePair[] values) {
		for(int i=0;i<values.length;++i) {
			// Only NetLiquidation entries are stored, each with its parsed value and currency;
			// other keys are ignored.
			if(netLiquidationTag.equals(values[i].getFirstKey())) setAccountData(
					values[i].getAccountSpec(),
					new RowRepaintTask(
							AccountNumberParser.b(values[i].getValue()),
							values[i].getCurrency()
					)
			);
		}
    }

    /**
     * Package-level setters used by the callback classes; each returns the value it stored.
     */
    static LedgerSet setAccountValues(RebalanceData data,LedgerSet values) {
        data.accountValues=values;
        return values;
    }

    static Logger getLog() { return log; }

    static ClientApp getClient() { return client(); }

    static List<String> setAccountNames(RebalanceData data,List<String> names) {
        data.accountNames=names;
        return names;
    }

    static List<String> readAccountNames(RebalanceData data) { return data.accountNames; }

    static PositionList setPositions(RebalanceData data,PositionList positions) {
        data.positions=positions;
        return positions;
    }
}
