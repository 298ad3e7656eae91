package jcolumn;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.JPanel;

/**
 * A panel listing the columns of a table for editing: the list shows the model's entries, the
 * options are the table's option bits, and getEditedColumns returns what the edit produced.
 * Subclasses supply the edited columns (by default the model itself when it holds them).
 */
public class ColumnSelectionPanel extends JPanel {

    private final JList<Object> list = new JList<Object>();
    private final boolean editable;
    private final boolean modal;
    private ListModel<?> model;
    private ColumnListStyle style = ColumnListStyle.DEFAULT;
    private int options;

    public ColumnSelectionPanel(String title, boolean editable, boolean modal) {
        super(new BorderLayout());
        this.editable = editable;
        this.modal = modal;
        if (title != null) {
            setBorder(BorderFactory.createTitledBorder(title));
        }
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    public ColumnSelectionPanel() {
        this(null, true, false);
    }

    @SuppressWarnings("unchecked")
    public void setModel(ListModel<?> model, ColumnListStyle style) {
        this.model = model;
        this.style = style == null ? ColumnListStyle.DEFAULT : style;
        list.setModel((ListModel<Object>) model);
        list.setVisibleRowCount(this.style == ColumnListStyle.COMPACT ? 6 : 12);
    }

    public ListModel<?> getModel() {
        return model;
    }

    public ColumnListStyle getStyle() {
        return style;
    }

    public JList<Object> getList() {
        return list;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isModal() {
        return modal;
    }

    /**
     * The columns as edited. By default this is the model itself; subclasses return their own
     * collection.
     */
    public Object getEditedColumns() {
        return model;
    }
}
