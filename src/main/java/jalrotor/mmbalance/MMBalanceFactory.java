package jalrotor.mmbalance;

import jalrotor.PortfolioType;

import jclient.ClientApp;

import belvalio.IContentProvider;

public class MMBalanceFactory {
    /**
     * This is the factory method for creating the account balance table.
     * It first creates the {@code MMBalanceModel} from the stored layout.
     * Then it creates the table.
     * @param wrapper The content provider.
     * @param portfolioType The portfolio type.
     * @return A table containing the account relevant balance information.
     */
    public static MMBalanceTable createTable(IContentProvider wrapper, PortfolioType portfolioType) {
        MMBalanceLayout layout = ClientApp.instance().settings().tableLayouts().mmBalanceLayout();
        // Model and table share the columns of the layout from client settings, not the defaults
        // from createLayout.
        MMBalanceModel model = new MMBalanceModel(layout.columns());
        // "MM_Balance_Columns" must match the name MMBalanceConfigAction opens in the layout
        // editor.
        return new MMBalanceTable(wrapper, model, layout, "MM_Balance_Columns", portfolioType);
    }

    /**
     * This method builds the money manager balance columns within the layout.
     * @return The layout containing the default columns.
     */
    public static MMBalanceLayout createLayout() {
        // This runs during MMBalanceLayout's class initialization, while its defaultColumns is
        // still null.
        MMBalanceLayout layout = new MMBalanceLayout();
        layout.add(new MMBalanceAccount());
        layout.add(new MMBalanceNetLiq());
        layout.add(new MMBalanceEquityWithLoan());
        layout.add(new MMBalanceCash());
        return layout;
    }
}
