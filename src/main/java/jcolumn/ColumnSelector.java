package jcolumn;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import veldaren.table.sparse.LayoutOrientation;

/**
 * A panel with the list of columns to choose from and, when enabled, a choice of the layout's
 * orientation (horizontal or vertical). load shows a list model; the extra parameters are kept
 * for subclasses.
 *
 * @param <T> the type of the listed items
 * @param <P> the type of the load parameters
 */
public class ColumnSelector<T, P> extends JPanel {

    private final String type;
    private final boolean sortable;
    private final boolean editable;
    private final boolean orientationControl;
    private final JList<Object> list = new JList<Object>();
    private final JRadioButton horizontal = new JRadioButton();
    private final JRadioButton vertical = new JRadioButton();
    private Object model;
    private Object parameters;
    private LayoutOrientation orientation = LayoutOrientation.HORIZONTAL;

    public ColumnSelector(String type, boolean sortable, boolean editable, boolean orientationControl) {
        super(new BorderLayout());
        this.type = type;
        this.sortable = sortable;
        this.editable = editable;
        this.orientationControl = orientationControl;
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        add(createScrollPane(type), BorderLayout.CENTER);
        if (orientationControl) {
            add(createOrientationPanel(), BorderLayout.SOUTH);
        }
    }

    /** Creates the scroll pane around the list; subclasses may restyle it. */
    protected JScrollPane createScrollPane(String type) {
        return new JScrollPane(list);
    }

    private JPanel createOrientationPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        horizontal.setText(LayoutOrientation.HORIZONTAL.name());
        vertical.setText(LayoutOrientation.VERTICAL.name());
        ButtonGroup group = new ButtonGroup();
        group.add(horizontal);
        group.add(vertical);
        horizontal.setSelected(true);
        horizontal.addActionListener(e -> orientation = LayoutOrientation.HORIZONTAL);
        vertical.addActionListener(e -> orientation = LayoutOrientation.VERTICAL);
        panel.add(new JLabel("Orientation"));
        panel.add(horizontal);
        panel.add(vertical);
        return panel;
    }

    /** Shows the model's items (when it is a list model) and keeps the parameters. */
    @SuppressWarnings("unchecked")
    public void load(Object model, Object parameters) {
        this.model = model;
        this.parameters = parameters;
        if (model instanceof ListModel) {
            list.setModel((ListModel<Object>) model);
        }
    }

    public Object getModel() {
        return model;
    }

    public Object getParameters() {
        return parameters;
    }

    public JList<Object> getList() {
        return list;
    }

    public LayoutOrientation getOrientation() {
        return orientation;
    }

    /** Selects the orientation; ALL and null count as horizontal in the control. */
    public void setOrientation(LayoutOrientation orientation) {
        this.orientation = orientation == null ? LayoutOrientation.HORIZONTAL : orientation;
        if (this.orientation == LayoutOrientation.VERTICAL) {
            vertical.setSelected(true);
        } else {
            horizontal.setSelected(true);
        }
    }

    public String getType() {
        return type;
    }

    public boolean isSortable() {
        return sortable;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean hasOrientationControl() {
        return orientationControl;
    }
}
