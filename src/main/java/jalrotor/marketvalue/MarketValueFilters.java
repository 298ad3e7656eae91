/*
 * Builds the two default market value column layouts, a summary one and a detail one, and builds
 * the market value table from the layout kept in the client's table-layout settings. Each builder
 * adds columns in display order, so the order of the add calls is the default column order, and it
 * marks some columns hidden with setVisible(false). Two row filters are shared static functions:
 * WARNING_FILTER reads the client's current partition selection on every call, and filter is a
 * single InsuredDepositFilter instance.
 */
package jalrotor.marketvalue;

import jalrotor.MarketValueRow;
import jalrotor.PartitionSelection;
import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import java.util.function.Function;

import jclient.ClientApp;

import belvalio.IContentProvider;

import jutils.Log;

import twslaunch.iserver.ServerContext;

public class MarketValueFilters {
    /**
     * Yields 26 columns. Nine start visible (MAccount, MCurrencyColumn, MTotalCashBalance,
     * MSettledCash, MStockValue, MSecuritiesOptionValue, MFuturesPnl, MUnrealizedPnL,
     * MRealizedPnL) and the other 17 are added hidden. Unlike createLayout, it leads with an
     * account column and has no insured deposit column.
     */
    public static MarketValueSummaryLayout createSummaryLayout() {
        MarketValueSummaryLayout layout = new MarketValueSummaryLayout();
        layout.add(new MAccount());
        layout.add(new MCurrencyColumn());
        layout.add(new MTotalCashBalance());
        layout.add(new MSettledCash());
        MarketValueColumn col = new MFxCashBalance();
        layout.add(col);
        col.setVisible(false);
        col = new MAccruedCash();
        layout.add(col);
        col.setVisible(false);
        layout.add(new MStockValue());
        layout.add(new MSecuritiesOptionValue());
        layout.add(new MFuturesPnl());

        col = new MFuturesOptionValue();
        boolean isEnabled = MarketValueColumn.isSummaryEnabled();
        layout.add(col);
        col.setVisible(false);
        col = new MFundsValue();
        col.setVisible(false);
        layout.add(col);
        col = new MNetDividend();
        col.setVisible(false);
        layout.add(col);
        col = new MMFundMarketValue();
        col.setVisible(false);
        layout.add(col);
        col = new MMMarketFundValue();
        col.setVisible(false);
        layout.add(col);
        col = new MCorpBondValue();
        col.setVisible(false);
        layout.add(col);
        col = new MTBondValue();
        col.setVisible(false);
        layout.add(col);
        col = new MTBillValue();
        col.setVisible(false);
        layout.add(col);
        col = new MWarrantValue();
        col.setVisible(false);
        layout.add(col);
        col = new MIssuerOption();
        col.setVisible(false);
        layout.add(col);
        col = new MCommodityValue();
        col.setVisible(false);
        layout.add(col);
        col = new MCfdTotalValue();
        col.setVisible(false);
        layout.add(col);
        col = new MCfdDailyValue();
        col.setVisible(false);
        layout.add(col);
        col = new MNetLiquidationValue();
        col.setVisible(false);
        layout.add(col);
        layout.add(new MUnrealizedPnL());
        layout.add(new MRealizedPnL());
        col = new MExchangeRate();
        col.setVisible(false);
        layout.add(col);
        if (!isEnabled) {
            Log.sync(new Log[1]);
        }
        return layout;
    }

    /**
     * Yields 26 columns, none of them MAccount: 14 are visible and 12 are hidden, the hidden ones
     * being MFundsValue through MCfdDailyValue in the order added. MFxCashBalance, MAccruedCash,
     * MFuturesOptionValue, MNetLiquidationValue and MExchangeRate are visible here, though they
     * are hidden in the summary layout.
     */
    public static MarketValueLayout createLayout() {

        MarketValueLayout layout = new MarketValueLayout();
        layout.add(new MCurrencyColumn());
        layout.add(new MTotalCashBalance());
        // The variable only holds ServerContext.isMobile(). On a mobile server
        // MInsuredDepositForMobile is added, otherwise MInsuredDeposit, and the choice is fixed
        // when the layout is built.
        boolean enableInsuredDeposit = ServerContext.instance().isMobile();
        layout.add(enableInsuredDeposit?new MInsuredDepositForMobile():new MInsuredDeposit());
        layout.add(new MSettledCash());
        layout.add(new MFxCashBalance());
        layout.add(new MAccruedCash());
        layout.add(new MStockValue());
        layout.add(new MSecuritiesOptionValue());
        layout.add(new MFuturesPnl());
        layout.add(new MFuturesOptionValue());
        MarketValueColumn col = new MFundsValue();
        col.setVisible(false);
        layout.add(col);
        col = new MNetDividend();
        col.setVisible(false);
        layout.add(col);
        col = new MMFundMarketValue();
        col.setVisible(false);
        layout.add(col);
        col = new MMMarketFundValue();
        col.setVisible(false);
        layout.add(col);
        col = new MCorpBondValue();
        col.setVisible(false);
        layout.add(col);
        col = new MTBondValue();
        col.setVisible(false);
        layout.add(col);
        col = new MTBillValue();
        col.setVisible(false);
        layout.add(col);
        col = new MWarrantValue();
        col.setVisible(false);
        layout.add(col);
        col = new MIssuerOption();
        col.setVisible(false);
        layout.add(col);
        col = new MCommodityValue();
        col.setVisible(false);
        layout.add(col);
        col = new MCfdTotalValue();
        col.setVisible(false);
        layout.add(col);
        col = new MCfdDailyValue();
        col.setVisible(false);
        layout.add(col);
        layout.add(new MNetLiquidationValue());
        layout.add(new MUnrealizedPnL());
        layout.add(new MRealizedPnL());
        layout.add(new MExchangeRate());
        return layout;

    }

    /**
     * Passes the rows that the session's partition leaves out: rows of another account than the
     * partition's, while a partition of an account is selected.
     */
    public static final Function<MarketValueRow, Boolean> WARNING_FILTER = row -> {
        PartitionSelection selection = ClientApp.getInstance() == null ? null : ClientApp.getInstance().partitionSelection();
        // A row can pass only if it is a PortfolioCashPosition and the selection is defined with a
        // defined account spec, so selection.accountSpec() is dereferenced only after these
        // checks.
        if (!(row instanceof PortfolioCashPosition) || !PartitionSelection.isDefined(selection)
                || AccountSpec.isUndefined(selection.accountSpec())) {
            return Boolean.FALSE;
        }
        AccountSpec account = ((PortfolioCashPosition) row).getAccount();
        // A row with no account does not pass. Example: selected account code "U1" and row account
        // code "U2" give TRUE, while "U1" for both gives FALSE.
        return Boolean.valueOf(account != null && !Log.equal(selection.accountSpec().getAccountCode(), account.getAccountCode()));
    };

    /**
     * Created once when the class loads and shared by every user of this field.
     */
    public static final Function<PortfolioCashPosition, Boolean> filter = new InsuredDepositFilter();

    /**
     * The model receives the layout's column list, and the table receives the layout together with
     * "Market_Value_Columns", the same name MarketValueConfigAction opens in the layout editor.
     */
    public static MarketValueTable createTable(IContentProvider wrapper, PortfolioType portfolioType) {
        MarketValueLayout layout = ClientApp.instance().settings().tableLayouts().marketValueLayout();
        MarketValueModel model = new MarketValueModel(layout.columns(), wrapper, portfolioType);
        return new MarketValueTable(wrapper, model, layout, "Market_Value_Columns", portfolioType);

    }
}
