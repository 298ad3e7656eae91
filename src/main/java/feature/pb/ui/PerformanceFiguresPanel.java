package feature.pb.ui;

import feature.pb.data.PerformanceDataType;
import feature.pb.data.PerformanceResult;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

/**
 * The data view of a strategy's performance: a toggle, the type of data shown, the period and
 * currency, and one table row a figure. The user's changes go to onToggled and
 * onDataTypeSelected; the setters show values without calling them.
 */
public class PerformanceFiguresPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JCheckBox toggle = new JCheckBox(TagType.SHOW.getText());
    private final JComboBox<PerformanceDataType> dataType = new JComboBox<>(PerformanceDataType.values());
    private final JLabel periodLabel = new JLabel();
    private final JLabel currencyLabel = new JLabel();
    private final JCheckBox selection = new JCheckBox();
    private final DefaultTableModel rows = new DefaultTableModel();
    private final JTable table = new JTable(rows);
    private boolean updating;

    public PerformanceFiguresPanel() {
        super(new BorderLayout());
        setOpaque(false);
        selection.setEnabled(false);
        selection.setVisible(false);
        toggle.addActionListener(e -> {
            if (!updating) {
                onToggled(toggle.isSelected());
            }
        });
        dataType.addActionListener(e -> {
            if (!updating) {
                onDataTypeSelected((PerformanceDataType) dataType.getSelectedItem());
            }
        });
        add(ComponentFactory.horizontalBox(5, toggle, dataType, periodLabel, currencyLabel, selection), BorderLayout.NORTH);
        add(table, BorderLayout.CENTER);
    }

    /** The user toggled the view. */
    protected void onToggled(boolean val) {
    }

    /** The user chose another type of data. */
    protected void onDataTypeSelected(PerformanceDataType val) {
    }

    public void setToggled(boolean val) {
        updating = true;
        try {
            toggle.setSelected(val);
        } finally {
            updating = false;
        }
    }

    public void setDataType(PerformanceDataType val) {
        updating = true;
        try {
            dataType.setSelectedItem(val);
        } finally {
            updating = false;
        }
    }

    /** Shows the selection marker or hides it, checked when selected. */
    public void showSelection(boolean visible, boolean selected) {
        selection.setVisible(visible);
        selection.setSelected(visible && selected);
    }

    public boolean isSelectionShown() {
        return selection.isVisible();
    }

    /** One table row a figure: its name, then its values. */
    public void setRows(List<Object[]> data) {
        int columns = 0;
        for (Object[] row : data) {
            columns = Math.max(columns, row.length);
        }
        rows.setRowCount(0);
        rows.setColumnCount(columns);
        for (Object[] row : data) {
            rows.addRow(row);
        }
    }

    public int getRowCount() {
        return rows.getRowCount();
    }

    public void setResult(PerformanceResult result) {
        setPeriod(result.getPeriod());
        setCurrency(result.getCurrency());
    }

    public void setPeriod(String period) {
        periodLabel.setText(period == null ? "" : period);
    }

    public String getPeriod() {
        return periodLabel.getText();
    }

    public void setCurrency(String currency) {
        currencyLabel.setText(currency == null ? "" : currency);
    }

    public void updateFont(Font font) {
        setFont(font);
        for (Component c : new Component[] {toggle, dataType, periodLabel, currencyLabel, selection, table}) {
            c.setFont(font);
        }
    }
}
