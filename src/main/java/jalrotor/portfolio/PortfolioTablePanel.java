package jalrotor.portfolio;

import java.awt.Font;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

import belvalio.IContentProvider;

import jalrotor.PortfolioType;
import jalrotor.base.AccountTableView;
import jalrotor.base.GuardUtils;

import ji18n.Language;

/**
 * A table part of a portfolio panel (the account values or the positions of one portfolio),
 * following the portfolio's changes while it is started.
 */
public class PortfolioTablePanel extends GuardUtils<PortfolioTable> {

    private final PortfolioType m_portfolioType;
    private final ChangeListener m_listener = e -> SwingUtilities.invokeLater(this::reload);
    private boolean m_started;

    public PortfolioTablePanel(IContentProvider contentProvider, PortfolioType portfolioType, PortfolioSection section) {
        super(contentProvider, new PortfolioTable(portfolioType, section));
        m_portfolioType = portfolioType;
        String title = section == PortfolioSection.POSITIONS ? "Portfolio" : "Account";
        contentFrame = new AccountTableView(this, contentId(title, portfolioType), Language.get(title), null,
                new JScrollPane(m_model), viewOptions);
    }

    public PortfolioTable getTable() {
        return m_model;
    }

    public AccountTableView getPanel() {
        return contentFrame;
    }

    public TableModel getModel() {
        return m_model.getModel();
    }

    public TableModel getTableModel() {
        return getModel();
    }

    /** Shows the portfolio's positions now and each time they change. */
    public void startUpdates() {
        if (!m_started) {
            m_started = true;
            m_portfolioType.portfolio().addPortfolioListener(m_listener);
        }
        reload();
    }

    public void stopUpdates() {
        m_started = false;
        m_portfolioType.portfolio().removePortfolioListener(m_listener);
    }

    @Override
    public void reload() {
        m_model.reload();
    }

    @Override
    public void refreshData() {
        m_model.reload();
    }

    @Override
    public void destroy() {
        stopUpdates();
        super.destroy();
    }

    @Override
    public void setTableFont(Font font) {
        m_model.setFont(font);
        m_model.setRowHeight(font.getSize() + 4);
    }

    /** Puts the columns back in the model's order and widths. */
    public void resetColumns() {
        m_model.createDefaultColumnsFromModel();
    }

    public void relayout() {
        refreshView();
    }

    /** The positions part shows only while the portfolio is enabled. */
    public void setPortfolioEnabled(boolean enabled) {
        contentFrame.setVisible(enabled);
    }

    public void onPendingStateChanged() {
        reload();
    }

    /** A listener of the mouse on the table. */
    public void addTableListener(MouseListener listener) {
        m_model.addMouseListener(listener);
    }
}
