package jalrotor;

import javax.swing.JViewport;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.IWintabConfigurationMap;

import jalrotor.base.AccountModel;

import jclient.ClientApp;

import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;
import jtable.row.JtsTableLayout;

/**
 * Base of the account window's tables: a table over one account model and one layout, whose column
 * widths are kept in the content of its provider under the table's settings key.
 */
public abstract class AccountTable<M extends BranchFlags, L extends JtsTableLayout> extends MouseHandler {

    private final IContentProvider m_contentProvider;
    private final String m_settingsKey;
    private boolean m_editable = true;

    public AccountTable(M model, TableColumnModel columnModel, IContentProvider contentProvider, String settingsKey,
                        int[] columnWidths) {
        super(model, columnModel);
        m_contentProvider = contentProvider;
        m_settingsKey = settingsKey;
        setName(settingsKey);
        if (columnWidths != null) {
            applyWidths(columnWidths);
        }
    }

    public abstract L tableLayout();

    public abstract M portfolioTableModel();

    /** The client that the account tables act through. */
    public static ClientApp control() {
        return ClientApp.instance();
    }

    public void setEditable(boolean editable) {
        m_editable = editable;
    }

    /** Account tables show values only; switching the option off makes every cell read-only. */
    public void setOptionEnabled(boolean enabled) {
        setEditable(enabled);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return m_editable && super.isCellEditable(row, column);
    }

    /**
     * Widens the columns to their headers and cells, then shrinks them in proportion so that they
     * fit into the given width and the table's own view. Returns whether a width changed.
     */
    public boolean fitWidth(int width) {
        TableColumnModel columns = getColumnModel();
        int[] before = new int[columns.getColumnCount()];
        int total = 0;
        AccountModel.widenColumns(this);
        for (int i = 0; i < before.length; i++) {
            before[i] = columns.getColumn(i).getWidth();
            total += columns.getColumn(i).getPreferredWidth();
        }
        if (getParent() instanceof JViewport && getParent().getWidth() > 0) {
            width = Math.min(width, getParent().getWidth());
        }
        boolean changed = false;
        for (int i = 0; i < before.length; i++) {
            TableColumn column = columns.getColumn(i);
            int fitted = width <= 0 || total <= width ? column.getPreferredWidth()
                    : Math.max(column.getMinWidth(), (int) ((long) column.getPreferredWidth() * width / total));
            column.setPreferredWidth(fitted);
            column.setWidth(fitted);
            changed |= fitted != before[i];
        }
        return changed;
    }

    /** Stores the column widths, in view order, in the provider's content under the settings key. */
    public void scrapeSettings() {
        IWintabConfigurationMap map = configurationMap();
        if (map == null) {
            return;
        }
        TableColumnModel columns = getColumnModel();
        int[] widths = new int[columns.getColumnCount()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = columns.getColumn(i).getWidth();
        }
        map.putValue(m_settingsKey, widths);
    }

    /** Gives the columns the widths that scrapeSettings stored, if any. */
    public void applySettings() {
        IWintabConfigurationMap map = configurationMap();
        Object widths = map != null ? map.getValue(m_settingsKey) : null;
        if (widths instanceof int[]) {
            applyWidths((int[]) widths);
        }
    }

    private void applyWidths(int[] widths) {
        TableColumnModel columns = getColumnModel();
        for (int i = 0; i < widths.length && i < columns.getColumnCount(); i++) {
            if (widths[i] > 0) {
                columns.getColumn(i).setPreferredWidth(widths[i]);
            }
        }
    }

    private IWintabConfigurationMap configurationMap() {
        AbstractContent content = m_contentProvider != null ? m_contentProvider.getOrMakeContent() : null;
        return content != null ? content.getConfigurationMap() : null;
    }
}
