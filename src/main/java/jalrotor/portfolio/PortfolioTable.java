package jalrotor.portfolio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import brokerage.PriceUtils;

import jalrotor.PortfolioType;

import ji18n.Language;

import jutils.Log;

/**
 * A table of a portfolio panel: the positions of its portfolio, or, for the account part, the
 * market value of each account that holds them.
 */
public class PortfolioTable extends JTable {

    private final PortfolioType m_type;
    private final PortfolioSection m_section;
    private final Rows m_rows;

    public PortfolioTable(PortfolioType type, PortfolioSection section) {
        this(type, section, new Rows(section));
    }

    private PortfolioTable(PortfolioType type, PortfolioSection section, Rows rows) {
        super(rows);
        m_type = type;
        m_section = section;
        m_rows = rows;
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    }

    public PortfolioType type() {
        return m_type;
    }

    public PortfolioSection sectionType() {
        return m_section;
    }

    /** Reads the portfolio's positions again. */
    public void reload() {
        List<PriceUtils> positions = new ArrayList<PriceUtils>();
        for (Iterator<PriceUtils> it = m_type.portfolio().positions(); it.hasNext();) {
            positions.add(it.next());
        }
        m_rows.load(positions);
    }

    /** A single position row is selected: its quantity can be adjusted. */
    public boolean adjustPositionEnabled() {
        return m_section == PortfolioSection.POSITIONS && getSelectedRowCount() == 1;
    }

    /** Asks for the selected position's quantity and sets it (an edit of the position). */
    public void onAdjustPositionAndCost() {
        if (!adjustPositionEnabled()) {
            return;
        }
        PriceUtils position = m_rows.m_positions.get(convertRowIndexToModel(getSelectedRow()));
        Object answer = JOptionPane.showInputDialog(this, Language.get("Position"), Language.get("Adjust_Position"),
                JOptionPane.QUESTION_MESSAGE, null, null, Double.valueOf(position.getSize()));
        if (answer == null) {
            return;
        }
        try {
            position.setQuantity(Double.parseDouble(answer.toString().trim()));
        } catch (NumberFormatException e) {
            Log.warn("Not a quantity: " + answer);
            return;
        }
        reload();
    }

    /**
     * Shrinks the columns in proportion so that they fit into the given width; whether a width
     * changed.
     */
    public boolean fitWidth(int width) {
        TableColumnModel columns = getColumnModel();
        int total = columns.getTotalColumnWidth();
        if (width <= 0 || total <= width) {
            return false;
        }
        for (int i = 0; i < columns.getColumnCount(); i++) {
            TableColumn column = columns.getColumn(i);
            int fitted = Math.max(column.getMinWidth(), (int) ((long) column.getWidth() * width / total));
            column.setPreferredWidth(fitted);
            column.setWidth(fitted);
        }
        return true;
    }

    /** The table's rows: one a position, or one an account with its positions' market value. */
    static final class Rows extends AbstractTableModel {
        private static final String[] POSITION_COLUMNS = {"Account", "Financial_Instrument", "Position", "Avg_Price", "Market_Value"};
        private static final String[] ACCOUNT_COLUMNS = {"Account", "Positions", "Market_Value"};

        private final PortfolioSection m_section;
        private final List<Object[]> m_values = new ArrayList<Object[]>();
        private final List<PriceUtils> m_positions = new ArrayList<PriceUtils>();

        Rows(PortfolioSection section) {
            m_section = section;
        }

        void load(List<PriceUtils> positions) {
            m_values.clear();
            m_positions.clear();
            if (m_section == PortfolioSection.POSITIONS) {
                m_positions.addAll(positions);
                for (PriceUtils p : positions) {
                    m_values.add(new Object[] {p.getAccountId(), p.getSymbol(), Double.valueOf(p.getSize()),
                            Double.valueOf(p.getAverageCost()), Double.valueOf(p.getMarketValue())});
                }
            } else {
                Map<String, Object[]> byAccount = new LinkedHashMap<String, Object[]>();
                for (PriceUtils p : positions) {
                    Object[] row = byAccount.get(p.getAccountId());
                    if (row == null) {
                        row = new Object[] {p.getAccountId(), Integer.valueOf(0), Double.valueOf(0)};
                        byAccount.put(p.getAccountId(), row);
                    }
                    row[1] = Integer.valueOf(((Integer) row[1]).intValue() + 1);
                    row[2] = Double.valueOf(((Double) row[2]).doubleValue() + p.getMarketValue());
                }
                m_values.addAll(byAccount.values());
            }
            fireTableDataChanged();
        }

        private String[] columns() {
            return m_section == PortfolioSection.POSITIONS ? POSITION_COLUMNS : ACCOUNT_COLUMNS;
        }

        @Override
        public int getRowCount() {
            return m_values.size();
        }

        @Override
        public int getColumnCount() {
            return columns().length;
        }

        @Override
        public String getColumnName(int column) {
            return Language.get(columns()[column]);
        }

        @Override
        public Object getValueAt(int row, int column) {
            return m_values.get(row)[column];
        }
    }
}
