package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import feature.company.fundamentals.logic.FundamentalsTableModel;

/**
 * Shows a fundamentals table, each column aligned as its header cell tells.
 */
public class FundamentalsTablePanel extends JPanel {
    private final FundamentalsTableModel model;
    private final JTable table;
    private final AlignedCellRenderer renderer = new AlignedCellRenderer(this);

    public FundamentalsTablePanel(FundamentalsTableModel model) {
        super(new BorderLayout());
        this.model = model;
        this.table = new JTable(model);
        table.setDefaultRenderer(Object.class, renderer);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public FundamentalsTableModel getModel() {
        return model;
    }

    public JTable getTable() {
        return table;
    }

    /** Whether the data came: the model has its columns, even when it has no rows. */
    public boolean isLoaded() {
        return model.getColumnCount() > 0;
    }

    /** Shows the cells and the header in the given font, with rows as high as it needs. */
    public void applyFont(Font font) {
        renderer.setFont(font);
        table.getTableHeader().setFont(font);
        table.setRowHeight(table.getFontMetrics(font).getHeight() + 2);
        revalidate();
        repaint();
    }
}
