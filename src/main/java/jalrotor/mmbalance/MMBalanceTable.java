/*
 * Money manager balance table built on AccountTable, with single-interval selection, read-only
 * cells, MMBalanceHeader as its header, and a reorderable header carrying a layout popup.
 * Construction registers the table with its MMBalanceLayout, whose refreshes then replace the
 * model's columns and the column model. destroy unregisters it, and reset restores the layout's
 * default columns.
 */
package jalrotor.mmbalance;

import jalrotor.AccountPopupMenu;
import jalrotor.AccountTable;
import jalrotor.PortfolioType;
import jalrotor.base.FontColors;
import jalrotor.base.GuardUtils;

import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;

import belvalio.IContentProvider;

import jtable.basic.JtsTableHeader;

import jutils.Log;

public class MMBalanceTable extends AccountTable<MMBalanceModel, MMBalanceLayout> {
    private static final String TITLE = "Account Money Manager Balance Table";
    private final MMBalanceLayout m_layout;

    @Override
    public MMBalanceLayout tableLayout() {
        return m_layout;
    }

    MMBalanceModel underlyingModel() {
        return (MMBalanceModel) getModel();
    }

    public MMBalanceTable(IContentProvider wrapper, MMBalanceModel model, MMBalanceLayout layout, String layoutName,
                          PortfolioType portfolioType) {
        // The saved-settings key combines TITLE with the portfolio type.
        super(model, model.columnModel().sortColumns(), wrapper,
                GuardUtils.settingsKey(TITLE, portfolioType), null);
        m_layout = layout;
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        setForeground(FontColors.foreground());
        int unblockKey = MMBalanceColumn.computeHint();
        setBackground(FontColors.background());
        setEditable(false);
        // Must come after m_layout is set. The refresh listener it installs holds this table until
        // destroy unregisters it.
        m_layout.register(this);
        getTableHeader().addMouseListener(new AccountPopupMenu(this, m_layout, control().layoutEditor(), layoutName));
        getTableHeader().setReorderingAllowed(true);
        if (Log.instance() != null) {
            MMBalanceColumn.setMode(unblockKey + 1);
        }
    }

    @Override
    protected JtsTableHeader createTableHeader() {
        return new MMBalanceHeader(this);
    }

    @Override
    public MMBalanceModel portfolioTableModel() {
        return (MMBalanceModel) getModel();
    }

    @Override
    public void destroy() {
        // Unregistering first keeps layout refreshes from reaching a table that is being torn
        // down.
        m_layout.unregister(this);
        super.destroy();
    }

    @Override
    public String getToolTipText(MouseEvent evt) {
        // Returning null shows no tooltip, so events that GuardUtils.hasToolTip rejects get none.
        if (!GuardUtils.hasToolTip(evt)) {
            return null;
        }
        return super.getToolTipText(evt);
    }

    public void reset() {
        m_layout.reset();
    }
}
