package jalrotor.portfolio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import brokerage.PriceUtils;

import jalrotor.PortfolioType;
import jalrotor.ViewFlags;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.PositionModel;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.row.JtsTableLayout;

import jutils.Log;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionTarget;

import portfolio.PortfolioRecord;

import trader.common.tag.TagType;
import trader.tab.TabPlacement;

/**
 * A table of a portfolio panel: the positions of its portfolio, or, for the account part, the
 * market value of each account that holds them.
 */
public class PortfolioTable extends JTable implements SelectionTarget {

    private final PortfolioType m_type;
    private final PortfolioSection m_section;
    private final Rows m_rows;
    private final SectionType m_sectionType;
    /** The aggregated positions the table shows, or null for a table of plain position rows. */
    private final PortfolioTableModel m_positions;
    private PortfolioTableModel m_rowsModel;

    public PortfolioTable(PortfolioType type, PortfolioSection section) {
        this(type, section, new Rows(section));
    }

    private PortfolioTable(PortfolioType type, PortfolioSection section, Rows rows) {
        super(rows);
        m_type = type;
        m_section = section;
        m_rows = rows;
        m_sectionType = SectionType.MAIN;
        m_positions = null;
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    }

    /** A table of the model's aggregated positions, in the given section of the portfolio. */
    public PortfolioTable(PortfolioType type, SectionType sectionType, PortfolioTableModel positions) {
        super(positions);
        m_type = type;
        m_section = PortfolioSection.POSITIONS;
        m_rows = new Rows(m_section);
        m_sectionType = sectionType;
        m_positions = positions;
        positions.setTable(this);
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    }

    public PortfolioType type() {
        return m_type;
    }

    public PortfolioSection section() {
        return m_section;
    }

    public SectionType sectionType() {
        return m_sectionType;
    }

    /**
     * The aggregated positions of the selected rows; a table of plain position rows gives each
     * selected position as one, of a model of its portfolio made on first use; none for accounts.
     */
    public AggregatedPosition[] getSelectedRowObjects() {
        if (m_positions == null && m_section != PortfolioSection.POSITIONS) {
            return new AggregatedPosition[0];
        }
        int[] selected = getSelectedRows();
        AggregatedPosition[] result = new AggregatedPosition[selected.length];
        for (int i = 0; i < selected.length; i++) {
            int row = convertRowIndexToModel(selected[i]);
            result[i] = m_positions != null ? m_positions.rowAt(row) : new AggregatedPosition(m_rows.m_positions.get(row), rowsModel(), null);
        }
        return result;
    }

    /** The model of the portfolio that the plain rows' aggregated positions belong to. */
    private PortfolioTableModel rowsModel() {
        if (m_rowsModel == null) {
            m_rowsModel = new PortfolioTableModel(new jtable.basic.TableColumns(), m_type, PositionScope.PORTFOLIO, jalrotor.AccountFilter.ALL_FILTER);
        }
        return m_rowsModel;
    }

    /** The contracts of the selected positions, each with its row, for the actions of the selection. */
    @Override
    public SelectionItem[] getSelections(SelectionProvider source) {
        AggregatedPosition[] positions = getSelectedRowObjects();
        SelectionItem[] items = new SelectionItem[positions.length];
        for (int i = 0; i < positions.length; i++) {
            items[i] = new SelectionItem(positions[i].getContract(), null, positions[i], source);
        }
        return items;
    }

    private AggregatedPosition selectedPosition() {
        AggregatedPosition[] selected = getSelectedRowObjects();
        return selected.length == 1 ? selected[0] : null;
    }

    public void onSortBySecType() {
        if (m_positions != null) {
            m_positions.sortBySecurityType();
        }
    }

    public void onSortByCurrentPageOrder() {
        if (m_positions != null) {
            m_positions.sortByPageOrder();
        }
    }

    /** Shows the CUSIP of the selected position's contract: a bond's local symbol. */
    public void onCheckCusip() {
        AggregatedPosition position = selectedPosition();
        if (position == null || position.getContract() == null) {
            return;
        }
        JOptionPane.showMessageDialog(this, TagType.CUSIP_LABEL.text() + " " + position.getContract().getLocalSymbol(true),
                TagType.CHECK_CUSIP.text(), JOptionPane.INFORMATION_MESSAGE);
    }

    /** Adds a ticker row for each selected position's contract to the current page. */
    public void onTicker() {
        PositionModel page = ClientApp.instance().tabs().current();
        if (page == null) {
            return;
        }
        for (AggregatedPosition position : getSelectedRowObjects()) {
            Instrument2 contract = position.getContract();
            if (contract != null) {
                page.addInstrument(contract);
            }
        }
    }

    /** Moves the selected position to another of the session's accounts. */
    public void onTransfer() {
        AggregatedPosition position = selectedPosition();
        if (position == null) {
            return;
        }
        Object[] accounts = ClientApp.instance().getAccountIds().toArray();
        Object answer = JOptionPane.showInputDialog(this, Language.get("Account"), Language.get("Transfer"),
                JOptionPane.QUESTION_MESSAGE, null, accounts, accounts.length > 0 ? accounts[0] : null);
        if (answer == null) {
            return;
        }
        PortfolioRecord record = position.getPosition();
        record.setAccount(new AccountSpec(answer.toString()));
        reload();
    }

    /** Lists the positions that make up the selected row. */
    public void onShowPositions() {
        AggregatedPosition position = selectedPosition();
        if (position == null) {
            return;
        }
        List<Object> parts = new ArrayList<Object>(position.getChildren());
        if (parts.isEmpty()) {
            parts.add(position);
        }
        JOptionPane.showMessageDialog(this, new JScrollPane(new JList<Object>(parts.toArray())), Language.get("Show_Pos"),
                JOptionPane.PLAIN_MESSAGE);
    }

    /** Shows the portfolio page. */
    public void onPortfolioPage() {
        ClientApp.instance().tabs().open(true, TabPlacement.configured);
    }

    /** Reads the portfolio's positions again. */
    public void reload() {
        if (m_positions != null) {
            m_positions.rebuildRows();
            return;
        }
        List<PriceUtils> positions = new ArrayList<PriceUtils>();
        for (Iterator<PriceUtils> it = m_type.portfolio().positions(); it.hasNext();) {
            positions.add(it.next());
        }
        m_rows.load(positions);
    }

    /** A single position row is selected: its quantity can be adjusted. */
    public boolean adjustPositionEnabled() {
        if (m_positions != null) {
            return selectedPosition() != null;
        }
        return m_section == PortfolioSection.POSITIONS && getSelectedRowCount() == 1;
    }

    /** Asks for the selected position's quantity and sets it (an edit of the position). */
    public void onAdjustPositionAndCost() {
        if (!adjustPositionEnabled()) {
            return;
        }
        if (m_positions != null) {
            PortfolioRecord record = selectedPosition().getPosition();
            Object answer = JOptionPane.showInputDialog(this, Language.get("Position"), Language.get("Adjust_Position"),
                    JOptionPane.QUESTION_MESSAGE, null, null, Double.valueOf(record.getQuantity()));
            if (answer != null) {
                try {
                    record.setPosition(Double.parseDouble(answer.toString().trim()));
                    m_positions.rebuildRows();
                } catch (NumberFormatException e) {
                    Log.warn("Not a quantity: " + answer);
                }
            }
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

    /** The layout of the position columns, in the rows' order (TableLayouts makes it for the settings). */
    public static JtsTableLayout createLayout() {
        JtsTableLayout layout = new JtsTableLayout() {
            private static final long serialVersionUID = 1L;
        };
        for (String column : Rows.POSITION_COLUMNS) {
            layout.add((IColumn<?, ?, ?, ?>) () -> Language.get(column));
        }
        return layout;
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
            int before = m_values.size();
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
            if (before > 0 && before == m_values.size()) {
                fireTableRowsUpdated(0, before - 1); // the same rows with new values: the selection stays
            } else {
                fireTableDataChanged();
            }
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

        /**
         * The values as the account window writes them: sizes, amounts, and prices as the trades
         * window does, to the tick of the position's contract.
         */
        @Override
        public Object getValueAt(int row, int column) {
            Object value = m_values.get(row)[column];
            if (!(value instanceof Double)) {
                return value;
            }
            double number = ((Double) value).doubleValue();
            String name = columns()[column];
            PriceUtils position = "Avg_Price".equals(name) ? m_positions.get(row) : null;
            return "Position".equals(name) ? ViewFlags.formatQuantity(number)
                    : position != null ? talrenex.ExecReportElement.formatPrice(number, position.getConid(),
                            position.getInstrument() == null ? null : position.getInstrument().getSecType(), null, null, null, false, null)
                    : ViewFlags.amountFormat.format(number);
        }
    }
}
