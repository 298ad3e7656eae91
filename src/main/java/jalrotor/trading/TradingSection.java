package jalrotor.trading;

import jalrotor.QuoteSnapshot;
import jalrotor.ConfigChangeListener;
import jalrotor.base.AccountTableView;
import jalrotor.base.GuardUtils;
import jalrotor.decorator.ValueDecorator;
import jalrotor.marketvalue.MarketValueFilters;

import java.awt.Component;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.IContentProvider;

import jutils.Log;

import trader.common.buttons.OrderCommand;
import trader.common.ComponentFactory;

public class TradingSection extends GuardUtils<AvailableFundsTable> {
    private final static String TAB_ID = "AvailableForTraiding";

    private final OrderCommand availableFunds;

    private static ClientApp getClient() {
        return ClientApp.current();
    }

    /**
     * tableView must be created before addHeader and addPanel, which take fundsPanel and the view.
     * When AvailableFundsTable values are unset, the label is shown only in advanced mode.
     */
    public TradingSection(IContentProvider clazz) {
        super(clazz,
                new AvailableFundsTable(clazz, new AccountSummaryModel(getClient())));
        registerFilter(MarketValueFilters.filter, ValueDecorator.class);
        int[] indices = AvailableFundsTable.getValues();
        tableView = new AccountTableView(this, TAB_ID,
                Language.get("Available_for_Trading"), 
                null, 
                ComponentFactory.combine(new Component[]{
                    ComponentFactory.wrap(fundsPanel), 
                    totalsPanel})
                , headerRow);
        addHeader(fundsPanel);
        addPanel(fundsPanel, tableView);

        Component fundsLabel = createLabel("SCREENS_ACCOUNT_AVAILABLE_FUND_HTM");
        availableFunds = OrderCommand.create(fundsPanel.getPanel());

        int advanced = ClientApp.current().isAdvanced() ? 1 : 0;
        Component[] components;
        if (indices == null) {
            if (advanced != 0) {
                components = new Component[]{fundsLabel, availableFunds};
            } else {
                components = new Component[]{availableFunds};
            }
        } else {
            components = new Component[advanced];
            components[0] = availableFunds;
        }
        addComponents(components);
        // The registration is paired with the unregister in destroy; without that call
        // QuoteSnapshot keeps a reference to this button.
        QuoteSnapshot.shared().register(availableFunds, new ConfigChangeListener(fundsPanel));
        if (indices != null) {
            Log.setInstances(new Log[2]);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        QuoteSnapshot.shared().unregister(availableFunds);
    }

    @Override
    public void refresh() {
        int[] indexList = AvailableFundsTable.getValues();
        boolean clientController = getClient().getAccountState().isAvailableFundsVisible();
        tableView.setVisible(indexList == null ? !clientController : clientController);
    }
}
