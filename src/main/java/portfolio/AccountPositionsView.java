package portfolio;

import jclient.OpenOrder;
import jclient.Position;

import portfolio.PortfolioChangeEvent.EventType;

/**
 * A portfolio table that follows the positions of an account: it builds its rows from the
 * account's models, is told of each portfolio change, and refreshes when the models change.
 */
public interface AccountPositionsView {

    void onSelectionChanged(Object obj);

    boolean canAddRow(OpenOrder order);

    boolean isRowVisible(Position row);

    boolean supportsSorting();

    boolean isExpandable();

    boolean isSelectionEnabled();

    PortfolioManager getPortfolioModel();

    TableHelper getRootHelper();

    /** Builds the rows of the account (and its sub-accounts) again. */
    void rebuildRows();

    /** A position of the portfolio was added, changed or the portfolio was reset. */
    void onPortfolioChange(EventType type, TablePosition pos, boolean realtime, boolean flag2, int i);

    /** A change of a portfolio record: handled as the change of its position. */
    default void onPortfolioChange(EventType type, PortfolioRecord record, boolean realtime, boolean flag2, int i) {
        onPortfolioChange(type, (TablePosition) record, realtime, flag2, i);
    }

    /** Asks for a refresh; repeated requests are coalesced. */
    void requestRefresh();

    /** Starts listening to the models that the table shows. */
    void registerModelListener(RefreshReason reason, boolean force);
}
