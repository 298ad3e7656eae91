/*
 * Section that shows the money manager balance table in an AccountTableView, with a configure
 * button and, when the client has help, a help button in its toolbar. The table comes from
 * MMBalanceFactory and so uses the layout stored in the client settings. The section keeps that
 * table's model and forwards account and filter changes to it. The static viewOf, tableOf and
 * modelOf accessors give the package's config action and click listener the view, table and model.
 */
package jalrotor.mmbalance;

import feature.ui.SectionInsets;

import jalrotor.KeyValuePair;
import jalrotor.PortfolioType;
import jalrotor.base.AccountModel;
import jalrotor.base.AccountTableView;
import jalrotor.base.GuardUtils;
import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;

import jclient.ClientApp;

import ji18n.Language;

import belvalio.IContentProvider;

import jtoolbar.SectionToolbarButton;

import jutils.Log;

import portfolio.view.ViewType;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.tag.TagType;

public class MoneyMarketSection extends GuardUtils<AccountModel> {


    private static final String MODULE_NAME = "MMBalance";
    private final MMBalanceTable table;
    private final MMBalanceModel model;

    public MMBalanceTable getTable() {
        return table;
    }

    public MMBalanceModel getModel() {
        return model;
    }

    public static ClientApp getClient() {
        return ClientApp.instance();
    }

    /**
     * This constructor builds a portfolio section.
     */
    public MoneyMarketSection(IContentProvider wrapper) {
        super(wrapper, null);
        // Fixed to IB; it goes into both the table's settings key and the view's settings key.
        PortfolioType portfolioType = PortfolioType.IB;
        int unblockKey = MMBalanceColumn.computeHint();
        table = MMBalanceFactory.createTable(wrapper, portfolioType);
        // Section and table share this one model, so a reload here shows in the table.
        model = table.portfolioTableModel();
        TraderAction configAction = new MMBalanceConfigAction(this, Language.get("Configure"), IconCatalog.CONFIGURE);
        JPanel center = ComponentFactory.wrap(table);
        contentFrame = new AccountTableView(this,
                settingsKey(MODULE_NAME, portfolioType), TagType.T.label(),
                null, center, SectionInsets.DEFAULT);
        SectionToolbarButton toolbar = configAction.toolbarButton();
        Component helpButton = createHelpButton("SCREENS_ACCOUNT_MM_BALANCE_HTM");

        boolean helpEnabled = ClientApp.instance().hasHelp();
        Component[] items;
        if (unblockKey != 0) {
            items = helpEnabled ?
                    new Component[]{toolbar, helpButton} : new Component[]{toolbar};
        } else {
            items = helpEnabled ?
                    new Component[]{toolbar, helpButton} : new Component[]{toolbar};
        }
        setToolbarComponents(items);
        table.addMouseListener(new MMBalanceRowClickListener(this));
        if (unblockKey == 0) {
            Log.sync(new Log[1]);
        }
    }

    @Override
    public void resetContent() {
        // The layout reset puts the default columns back and, through the table's refresh
        // listener, into the model before the model reloads.
        table.reset();
        model.reload();
    }

    @Override
    public void collectSettings() {
        super.collectSettings();
        getTable().scrapeSettings();
    }

    @Override
    public void applySettings2() {
        super.applySettings2();
        getTable().applySettings();
    }

    @Override
    public void setTableFont(Font font) {
        int unblockKey = MMBalanceColumn.computeHint();
        if (unblockKey != 0) {
            if (table == null) {
                return;
            }
        }
        table.setFont(font);
        // Rows are 4 pixels taller than the font size, so a 12-point font gives 16-pixel rows.
        table.setRowHeight(font.getSize() + 4);
    }

    @Override
    public void onAccountChanged(AccountSpec account) {
        int unblockKey = MMBalanceColumn.getMode();

        // While getMode() is 0, the view shows only if the account has linked accounts, or is a
        // group and the client shows groups. In any mode, a Total_Account view type hides it.
        // Example: an account with an empty linkedAccounts list that is not a group hides the
        // view.
        contentFrame.setVisible((unblockKey != 0 ||
                !getClient().linkedAccounts(account, true).isEmpty() ||
                (account.isGroup() && getClient().showsGroups()))
                        && getClient().
                        portfolioSettings().viewSettings().viewType() != ViewType.Total_Account);
        model.setAccount(account);
    }

    @Override
    public void onFilterChanged(KeyValuePair filter) {
        model.setFilter(filter);
    }

    @Override
    public void refreshView() {
        int unblockKey = MMBalanceColumn.computeHint();
        // With the hint non-zero, as it is while the mode is 0, the view shows for an unrestricted
        // session and hides for a restricted one; otherwise the reverse.
        contentFrame.setVisible(!getClient().session().isRestricted() ?
                unblockKey != 0 : unblockKey == 0);
    }

    static AccountTableView viewOf(MoneyMarketSection section) {
        return section.contentFrame;
    }

    static MMBalanceTable tableOf(MoneyMarketSection section) {
        return section.table;
    }

    static MMBalanceModel modelOf(MoneyMarketSection section) {
        return section.model;
    }
}
