/*
 * Builds the Available for Trading section around an AvailableFundsTable backed by an account
 * summary model. It adds a value decorator, a content frame, a header, a panel and help and
 * command buttons on the toolbar. The command button is registered with DefaultPortolio until
 * destroy unregisters it. refreshView shows or hides the frame from the account state's
 * available-funds flag, and AvailableFundsTable values decide the sense of that flag.
 */
package jalrotor.trading;

import jalrotor.ConfigChangeListener;
import jalrotor.DefaultPortolio;
import jalrotor.base.AccountTableView;
import jalrotor.base.GuardUtils;
import jalrotor.decorator.ValueDecorator;
import jalrotor.marketvalue.MarketValueFilters;

import java.awt.Component;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.IContentProvider;

import jutils.Log;

import trader.common.buttons.SectionCommandButton;
import trader.common.ComponentFactory;

public class TradingSection extends GuardUtils<AvailableFundsTable> {
    private final static String TAB_ID = "AvailableForTraiding";

    private final SectionCommandButton availableFunds;

    private static ClientApp getClient() {
        return ClientApp.current();
    }

    /**
     * contentFrame must be created before addHeader and addPanel, which take m_model and the view.
     * When AvailableFundsTable values are unset, the label is shown only in advanced mode.
     */
    public TradingSection(IContentProvider clazz) {
        super(clazz,
                new AvailableFundsTable(clazz, new AccountSummaryModel(getClient())));
        addDecorator(MarketValueFilters.filter, ValueDecorator.class);
        // The values are read once here and decide both the toolbar layout and the Log call at the
        // end.
        int[] indices = AvailableFundsTable.getValues();
        contentFrame = new AccountTableView(this, TAB_ID,
                Language.get("Available_for_Trading"), 
                null, 
                ComponentFactory.combine(new Component[]{
                    ComponentFactory.wrap(m_model), 
                    bottomComponent})
                , viewOptions);
        addHeader(m_model);
        addPanel(m_model, contentFrame);

        Component fundsLabel = createHelpButton("SCREENS_ACCOUNT_AVAILABLE_FUND_HTM");
        availableFunds = SectionCommandButton.create(m_model.getPanel());

        int advanced = ClientApp.current().isAdvanced() ? 1 : 0;
        Component[] components;
        // With no values set, the help label appears only in advanced mode, while the command
        // button always appears.
        if (indices == null) {
            if (advanced != 0) {
                components = new Component[]{fundsLabel, availableFunds};
            } else {
                components = new Component[]{availableFunds};
            }
        } else {
            // With values set, the array is sized by the advanced flag and holds only the command
            // button.
            components = new Component[advanced];
            components[0] = availableFunds;
        }
        setToolbarComponents(components);
        // The registration is paired with the unregister in destroy; without that call
        // DefaultPortolio keeps a reference to this button.
        DefaultPortolio.getInstance().register(availableFunds, new ConfigChangeListener(m_model));
        // Only when values are set is Log given a new two-element array.
        if (indices != null) {
            Log.setInstances(new Log[2]);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Undoes the registration made in the constructor, after the superclass has torn down.
        DefaultPortolio.getInstance().unregister(availableFunds);
    }

    @Override
    public void refreshView() {
        int[] indexList = AvailableFundsTable.getValues();
        boolean clientController = getClient().getAccountState().isAvailableFundsVisible();
        // With no values set, the frame is shown when the account state reports available funds as
        // not visible; with values set, it follows the flag directly.
        contentFrame.setVisible(indexList == null ? !clientController : clientController);
    }
}
