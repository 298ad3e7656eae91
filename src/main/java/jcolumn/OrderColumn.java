package jcolumn;

import trader.permticket.flowline.IFlowLineOrderColumn;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Comparator;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import norrivio.Attribute;

import feature.market.QuantityFormat;
import feature.selector.FeatureKey;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;

import jcolumn.model.ColumnHost;

import jmarketrules.QuantityRange;
import jcolumn.sort.SortSpec;
import jcolumn.style.CellStyle;

import jtable.basic.BranchFlags;

import jutils.Log;

import trader.common.TraderException;
import trader.order.EditorType;
import trader.common.tag.TagDescription;

/**
 * A column of the order row: its value comes from the row's order, and its cells may be edited
 * when the order allows it. Editors are created once the column is configured.
 */
public class OrderColumn extends Column implements jcolumn.model.PriceColumnHost {

    /** Where an order column's dialogs are shown: the active window. */
    public static class ColumnContext {
        private boolean alternateMode;

        public Window getWindow() {
            return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        }

        /** True when columns show their alternate names. */
        public boolean isAlternateMode() {
            return alternateMode;
        }

        public void setAlternateMode(boolean alternateMode) {
            this.alternateMode = alternateMode;
        }
    }

    private static final ColumnContext CONTEXT = new ColumnContext();

    private transient ColumnHost host;
    private transient Component attachedComponent;
    private String tagKey;
    private String tagName;
    private boolean editable;
    private boolean choiceEditor;
    private CellStyle columnStyle;

    public OrderColumn(int id, ControlFlags flags) {
        super(id, flags);
    }

    public OrderColumn(int id, CompanyTickerModel category) {
        super(id, category);
    }

    /** The format of a quantity shown for the row: the host's editor's order when it has one. */
    public static jmarketrules.QuantityFormats.Format getQuantityFormat(Position position, ColumnHost host) {
        OpenOrder order = host != null ? host.getEditor(position) : null;
        if (order == null && position != null) {
            order = position.getOrder();
        }
        QuantityFormat format = order == null ? null : order.getContract().getFormats().getQuantityFormat();
        return format == null ? null : format.getDecimals() > 0 ? jmarketrules.QuantityFormats.FRACTIONAL : jmarketrules.QuantityFormats.WHOLE;
    }

    /**
     * Hands the allowed range to the editor's component, which checks typed values against it
     * under the client property "range".
     */
    public static void applyRange(Object editor, QuantityRange range) {
        if (editor instanceof DefaultCellEditor && ((DefaultCellEditor) editor).getComponent() instanceof JComponent) {
            ((JComponent) ((DefaultCellEditor) editor).getComponent()).putClientProperty("range", range);
        }
    }

    // ---- configuration -------------------------------------------------------------------

    @Override
    public void configure(ClientApp app, Layout layout, int id) {
        super.configure(app, layout, id);
        createEditors();
    }

    /** Creates the cell editors; the base creates the single editor of createEditor. */
    protected void createEditors() {
        createEditor();
    }

    protected void createEditor() {
    }

    public void setHost(ColumnHost host) {
        this.host = host;
    }

    public ColumnHost getHost() {
        return host;
    }

    public ClientApp getApp() {
        return app();
    }

    public ClientApp getApplication() {
        return app();
    }

    public ColumnContext getContext() {
        return CONTEXT;
    }

    /** The context of the column's dialogs and modes. */
    public ColumnContext context() {
        return getContext();
    }

    /** The context of the column's cells in the rows of a table. */
    public ColumnContext context(BranchFlags rows) {
        return getContext();
    }

    /** The text an edited value is typed as. */
    public String toInputString(Object value) {
        return toText(value);
    }

    public void setTagKey(String key) {
        this.tagKey = key;
    }

    public String getTagKey() {
        return tagKey;
    }

    public void setTagName(String name) {
        this.tagName = name;
    }

    public String getTagName() {
        return tagName;
    }

    public TagDescription tag() {
        return getTag();
    }

    public String getHeader() {
        return getHeaderText();
    }

    public String getGroupKey() {
        return tagKey;
    }

    public FeatureKey getSelector() {
        return null;
    }

    public CellStyle getColumnStyle() {
        if (columnStyle == null) {
            columnStyle = new CellStyle();
        }
        return columnStyle;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEditor(TableCellEditor editor) {
        setCellEditor(editor);
    }

    /** With a choice editor the cell is edited by picking one of a list. */
    public void setChoiceEditor(boolean choice) {
        this.choiceEditor = choice;
    }

    public boolean isChoiceEditor() {
        return choiceEditor;
    }

    /** True when the column shows the state of a live order. */
    public boolean isActive() {
        return isInEnabledLayout();
    }

    // ---- the host of the cell editors ----------------------------------------------------

    @Override
    public EditorType getEditorType(BranchFlags flags) {
        return EditorType.ORDER_ENTRY;
    }

    /** The component editing dialogs of the row are shown over. */
    @Override
    public Component getEditorComponent(BranchFlags flags, Object row) {
        return attachedComponent != null ? attachedComponent : getOwner(flags, row);
    }

    /** The order a cell of the row edits. */
    @Override
    public OpenOrder getEditor(Position position) {
        return getOrder(position);
    }

    @Override
    public void applyAttribute(Position position, Attribute attribute, String value, String loadWithName) {
        OpenOrder order = getOrder(position);
        if (order != null) {
            order.setAttribute(attribute.getClass(), value, order.getContext());
        }
    }

    @Override
    public void applyAttribute(Position position, Attribute attribute, String text) {
        applyAttribute(position, attribute, text, null);
    }

    @Override
    public void activate(Component component) {
        if (component != null) {
            component.requestFocusInWindow();
        }
    }

    @Override
    public void refresh(Component component) {
        decorate(component);
        if (component != null) {
            component.repaint();
        }
    }

    @Override
    public void prepare(Component component) {
        decorate(component);
    }

    /** The editor component of the row's cell: the component of the column's editor. */
    @Override
    public Component createComponent(BranchFlags flags, Position position) {
        TableCellEditor editor = editorFor(flags, position);
        return editor instanceof DefaultCellEditor ? ((DefaultCellEditor) editor).getComponent() : null;
    }

    /** Editors offer as many choices as the layout's columns may show: 0 for none, 1 otherwise. */
    @Override
    public int getChoiceMode(BranchFlags flags) {
        return getLayout() == null || getLayout().isChoiceHidden() ? 0 : 1;
    }

    @Override
    public void showError(Position position, Attribute attribute, String value) {
        showDetailedError(position, attribute, value, null);
    }

    @Override
    public void showDetailedError(Position position, Attribute attribute, String value, String detail) {
        beep();
        Log.error("Invalid value '" + value + "' for " + attribute + (detail == null ? "" : ": " + detail));
    }

    /** Remembers the component the column's editors are shown in. */
    @Override
    public void attach(Component component) {
        this.attachedComponent = component;
    }

    // ---- rows ----------------------------------------------------------------------------

    /** The order of the row, or null. */
    public OpenOrder getOrder(Position position) {
        return position == null ? null : position.getOrder();
    }

    public OpenOrder orderOf(Position position) {
        return getOrder(position);
    }

    public Object getRowKey(Position position) {
        OpenOrder order = getOrder(position);
        return order != null ? order : position;
    }

    public boolean isApplicable(Position position) {
        return getOrder(position) != null;
    }

    public boolean isApplicable(BranchFlags flags, Object row) {
        return row instanceof Position && isApplicable((Position) row);
    }

    public boolean isEnabledFor(Position position) {
        return isApplicable(position);
    }

    public boolean isVisibleFor(Position position) {
        return isApplicable(position);
    }

    /** The value the cell shows: the column's value of the row (value, which columns such as the order type's give). */
    public Object getDisplayValue(Position position) {
        return value(position);
    }

    public String getTooltip(Position position) {
        return tooltipText();
    }

    public String toolTip(BranchFlags flags) {
        return tooltipText();
    }

    /** The text of a value, as written into the order. */
    public String toText(Object value) {
        return value == null ? null : value.toString().trim();
    }

    /** A description of the edited cell for error messages. */
    public String describe(BranchFlags flags, Object row) {
        String header = getHeaderText();
        return row == null ? header : header + ": " + row;
    }

    /** The component that owns the table, for dialogs. */
    public Component getOwner(BranchFlags flags, Object row) {
        return getContext().getWindow();
    }

    public void beep() {
        Toolkit.getDefaultToolkit().beep();
    }

    public Comparator<Position> comparator(SortSpec spec) {
        return null;
    }

    // ---- editing -------------------------------------------------------------------------

    public boolean isEditable(Position position) {
        return editable && isApplicable(position);
    }

    public boolean isEditable(BranchFlags flags, Object row) {
        return row instanceof Position && isEditable((Position) row);
    }

    public boolean isCellEditable(BranchFlags flags, Object row) {
        return isEditable(flags, row) && (cellEditor != null || m_editor != null);
    }

    public boolean isCellEditable(BranchFlags flags, Position position) {
        return isCellEditable(flags, (Object) position);
    }

    /** The editor for the row, or null when it cannot be edited. */
    public TableCellEditor editorFor(BranchFlags flags, Position position) {
        return isEditable(flags, position) ? (cellEditor != null ? cellEditor : m_editor) : null;
    }

    public TableCellEditor getEditor(BranchFlags flags, Position position) {
        return editorFor(flags, position);
    }

    /** True when the value may be written into the row's order. */
    public boolean acceptsValue(Object value, Position position) {
        return isEditable(position);
    }

    /** Writes an edited value: checks it with acceptsValue, then applies it. */
    public void setValue(BranchFlags flags, Object row, Object value) {
        if (row instanceof Position && acceptsValue(value, (Position) row)) {
            try {
                applyValue(flags, row, value);
            } catch (TraderException e) {
                Log.error(e);
            }
        }
    }

    /** Applies an accepted value to the row's order; the base column keeps no value. */
    protected void applyValue(BranchFlags flags, Object row, Object value) throws TraderException {
        if (getLayout() != null) {
            getLayout().refresh();
        }
    }

    /** Fills the choices of the cell's editor for the row; the base column has none. */
    public void populateQuoteItems(BranchFlags flags, Object row, Component table, boolean selected) {
        prepareEditor(flags, row, table, selected);
    }

    public void prepareEditor(BranchFlags flags, Object row, Component component, boolean selected) {
    }

    public void configureEditor(BranchFlags flags, Object row, Component component, boolean selected) {
        prepareEditor(flags, row, component, selected);
    }

    // ---- rendering -----------------------------------------------------------------------

    public TableCellRenderer getRenderer(BranchFlags flags) {
        return null;
    }

    public TableCellRenderer getTableCellRenderer(BranchFlags flags) {
        return getCellRenderer(flags);
    }

    public String getHeaderName(BranchFlags flags) {
        return getHeaderText();
    }

    /** Creates the editor of the cells; the base column has none. */
    protected void createCellEditor() {
        createEditor();
    }

    /** Prepares the rendered component of the row: its text and the column's colors. */
    public void prepareRenderer(Position position, boolean selected, Component component) {
        paintCell(component, selected, position, getDisplayValue(position));
    }

    public void prepareRenderer(BranchFlags flags, Object row, Component component, boolean editable, boolean selected) {
        if (row instanceof Position) {
            prepareRenderer((Position) row, selected, component);
        }
    }

    protected void prepareRenderer(Component component, boolean selected, Position position, Object value) {
        paintCell(component, selected, position, value);
    }

    public void customizeRenderer(Position position, boolean selected, Component component) {
        prepareRenderer(position, selected, component);
    }

    /** Paints the value of the row into the cell's component. */
    protected void paintCell(Component component, boolean selected, Position position, Object value) {
        if (component instanceof JLabel) {
            ((JLabel) component).setText(value == null ? "" : value.toString());
        }
        decorate(component);
    }

    public TableCellRenderer getCellRenderer(BranchFlags flags) {
        return getRenderer(flags);
    }

    public IFlowLineOrderColumn.FlowLineDecoration getFlowLineDecoration() {
        return null;
    }

    public IFlowLineOrderColumn.FlowLineDecoration flowLineDecoration() {
        return getFlowLineDecoration();
    }

    public String flowLineLabel() {
        return getHeaderText();
    }

    /** Whether the row's cell is drawn brightened; not by default. */
    public boolean isBrightened(jtable.rowitem.RowItem row) {
        return false;
    }

    /** Whether the column can be used to filter rows. */
    public boolean isFilterable() {
        return true;
    }

    /** Paints the position's value into the renderer; labels get the display value. */
    public void renderValue(Position position, boolean columnHasExpandedSize, Component valueRenderer) {
        if (valueRenderer instanceof JLabel) {
            Object value = position == null ? null : getValue(position);
            ((JLabel) valueRenderer).setText(value == null ? "" : value.toString());
        }
    }

    /** Called when a cell of the column is clicked; the base column does not react. */
    public void handleClick(BranchFlags branch, Object row, java.awt.event.MouseEvent event) {
    }

    /** A click that the table hands to the cell's column (BranchFlags.onMouseClicked). */
    @Override
    public void mouseClicked(BranchFlags branch, Object row, java.awt.event.MouseEvent event) {
        handleClick(branch, row, event);
    }

    /** When the column's value goes into an order's additional parameters; never by default. */
    public qmor.ap.AdditionalParameterType additionalParameterType(Position position) {
        return qmor.ap.AdditionalParameterType.NEVER;
    }

    // ---- (columns) editing a cell of an order row -------------------------------------------

    /** Whether each of the attributes applies to the row's order. */
    public boolean hasAttributes(Position position, Attribute[] attributes) {
        OpenOrder order = position == null ? null : position.getOrder();
        if (order == null) {
            return false;
        }
        for (Attribute attribute : attributes) {
            if (!attribute.appliesTo(order)) {
                return false;
            }
        }
        return true;
    }

    /** Marks the row's order as edited in this column. */
    public void beginEdit(BranchFlags rows, Object row) {
        OpenOrder order = row instanceof Position ? ((Position) row).getOrder() : null;
        if (order != null) {
            order.setEditingColumn(getTagKey() != null ? getTagKey() : String.valueOf(getId()));
        }
    }

    /** The column's cell editor. */
    public TableCellEditor editor() {
        return cellEditor != null ? cellEditor : m_editor;
    }

    /** The text of a picked value: an order type's code, else the value's text. */
    public String valueText(Object value) {
        return value instanceof jibtypes.OrderType ? ((jibtypes.OrderType) value).code() : toText(value);
    }

    /**
     * Opens the editor of the order's additional parameters (the layout's column 3900) for the
     * row's order type; nothing when no parameters are wanted or the layout has no such column.
     */
    public void openEditor(BranchFlags rows, Position position, boolean params, boolean focus) {
        if (!params || position == null || position.getOrder() == null || getLayout() == null) {
            return;
        }
        Column column = getLayout().getOrderColumns().byId(3900);
        if (column instanceof AdditionalParametersColumn) {
            ((AdditionalParametersColumn) column).startEdit(rows, position, null, position.getOrder().orderType());
        }
    }

    /** Refuses a change of the attribute of the row's order, telling the user why. */
    public void rejectAttribute(Position position, Attribute attribute, String message) {
        Log.warn("rejected " + attribute + " change of " + position.getOrder() + ": " + message);
        Toolkit.getDefaultToolkit().beep();
        javax.swing.JOptionPane.showMessageDialog(ClientApp.mainFrame(), message);
    }
}
