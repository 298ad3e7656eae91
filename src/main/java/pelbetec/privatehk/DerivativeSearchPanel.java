package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

import jclient.ContractLookup;

import jfix.SecurityType;

import elrelin.ColumnIdEnum;
import elrelin.DataRecord;
import elrelin.DefinitionList;

/**
 * The derivative search of the private hotkeys: the derivatives of an underlying of one security
 * type, between two expiries (yyyyMMdd) and two strikes, found among the known definitions. The
 * rows shown can be narrowed to those holding the value chosen in a column.
 */
class DerivativeSearchPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /** The columns of the result table, which the rows can be narrowed by. */
    private static final ColumnIdEnum[] COLUMNS = { ColumnIdEnum.UNDERLYING, ColumnIdEnum.LOCAL_SYMBOL, ColumnIdEnum.EXPIRY,
            ColumnIdEnum.STRIKE, ColumnIdEnum.RIGHT, ColumnIdEnum.EXCHANGE, ColumnIdEnum.CURRENCY };

    /** The definitions found, one row each. */
    static class ResultModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;

        private final List<DataRecord> rows = new ArrayList<DataRecord>();

        void setResults(DefinitionList results) {
            rows.clear();
            rows.addAll(results);
            fireTableDataChanged();
        }

        DataRecord getRow(int row) {
            return rows.get(row);
        }

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return COLUMNS[column].toString();
        }

        @Override
        public Object getValueAt(int row, int column) {
            return rows.get(row).getValue(COLUMNS[column], true);
        }
    }

    private final DerivativeService service;
    private final ResultModel resultModel = new ResultModel();
    private final JTextField underlyingField = new JTextField(8);
    private final JComboBox<ColumnIdEnum> columnChooser = new JComboBox<ColumnIdEnum>(COLUMNS);
    private final JComboBox<Object> valueChooser = new JComboBox<Object>();
    private final TableRowSorter<ResultModel> sorter = new TableRowSorter<ResultModel>(resultModel);

    DerivativeSearchPanel(ContractLookup lookup) {
        super(new BorderLayout());
        service = new DerivativeService(lookup);
        JComboBox<SecurityType> typeChooser = new JComboBox<SecurityType>(new SecurityType[] { SecurityType.OPT, SecurityType.FUT, SecurityType.FOP, SecurityType.WAR });
        JTextField expiryFrom = new JTextField(8);
        JTextField expiryTo = new JTextField(8);
        JTextField low = new JTextField(6);
        JTextField high = new JTextField(6);
        JButton search = new JButton("Search");
        search.addActionListener(new SearchAction(this, typeChooser, expiryFrom, expiryTo, low, high));
        JButton searchAsync = new JButton("Search in background");
        searchAsync.addActionListener(new AsyncSearchAction(this, typeChooser, expiryFrom, expiryTo, low, high));

        JPanel form = new JPanel(new GridLayout(0, 2, 4, 2));
        form.add(new JLabel("Underlying"));
        form.add(underlyingField);
        form.add(new JLabel("Type"));
        form.add(typeChooser);
        form.add(new JLabel("Expiry from"));
        form.add(expiryFrom);
        form.add(new JLabel("Expiry to"));
        form.add(expiryTo);
        form.add(new JLabel("Strike low"));
        form.add(low);
        form.add(new JLabel("Strike high"));
        form.add(high);
        form.add(search);
        form.add(searchAsync);
        form.add(columnChooser);
        form.add(valueChooser);

        RowFilter<ResultModel, Integer> filter = new RowFilter<ResultModel, Integer>() {
            private final SelectionValidator validator = new SelectionValidator(DerivativeSearchPanel.this);

            @Override
            public boolean include(Entry<? extends ResultModel, ? extends Integer> entry) {
                return validator.accept(entry.getModel().getRow(entry.getIdentifier()));
            }
        };
        sorter.setRowFilter(filter);
        JTable table = new JTable(resultModel);
        table.setRowSorter(sorter);
        resultModel.addTableModelListener(e -> fillValues());
        columnChooser.addActionListener(e -> fillValues());
        valueChooser.addActionListener(e -> sorter.sort());

        add(form, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /** The values of the chosen column in the results, after a blank one that shows every row. */
    private void fillValues() {
        Set<Object> values = new LinkedHashSet<Object>();
        values.add("");
        ColumnIdEnum column = (ColumnIdEnum) columnChooser.getSelectedItem();
        for (int row = 0; row < resultModel.getRowCount(); row++) {
            Object value = resultModel.getRow(row).getValue(column, false);
            if (value != null) {
                values.add(value);
            }
        }
        valueChooser.setModel(new DefaultComboBoxModel<Object>(values.toArray()));
        sorter.sort();
    }

    static DerivativeService getDerivativeService(DerivativeSearchPanel panel) {
        return panel.service;
    }

    static ResultModel getResultModel(DerivativeSearchPanel panel) {
        return panel.resultModel;
    }

    /** The options of the panel's queries: the symbol of the underlying. */
    static String getQueryOptions(DerivativeSearchPanel panel) {
        return panel.underlyingField.getText().trim();
    }

    static JComboBox<ColumnIdEnum> getColumnChooser(DerivativeSearchPanel panel) {
        return panel.columnChooser;
    }

    static JComboBox<Object> getValueChooser(DerivativeSearchPanel panel) {
        return panel.valueChooser;
    }
}
