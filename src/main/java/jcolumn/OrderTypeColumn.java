/*
 * Provides the editable order-type column for order rows: it shows each order's type name, offers
 * a drop-down of the types available to that order, and applies the type the user picks. The
 * drop-down and its cell editor are static, so they are built once in createEditors and shared by
 * every instance; configureEditor must run before each edit to refill them for the row being
 * edited. setValue is the main path: it checks the pick, asks the user where needed, adjusts
 * prices, session, algo and hedge settings, hands the type to applyOrderType, and may then open a
 * parameters editor. Algorithm picks take a separate route through startEdit, which finds the
 * parameters column of a ticket table, an activity table or an inline table.
 */
package jcolumn;

import trader.permticket.flowline.IFlowLineOrderColumn;
import feature.activitymonitor.ui.ActivityRows;
import feature.activitymonitor.ui.OrdersActivityTable;
import feature.demo.DemoPopup;
import feature.inline.InlineController;
import feature.inline.InlineEditor;
import feature.messages.MessageKeys;
import feature.xmlalgo.AlgoKey;
import feature.xmlalgo.inline.AlgoInlineEditor;

import norrivio.Attribute;
import norrivio.attribs.AddLiquidity;
import norrivio.attribs.Hidden;
import norrivio.attribs.IndicativeOrder;
import norrivio.attribs.OutsideRth;
import norrivio.attribs.PostOnly;
import norrivio.attribs.RelativeDiscretionary;
import norrivio.attribs.Rth;
import norrivio.attribs.hedging.DeltaHedgingContract;
import norrivio.attribs.holder.OrderTypeChange;
import norrivio.attribs.holder.OrderTypeHolder;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.JTable;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;
import jclient.record.KeepAlivePreference;

import jcolumn.sort.SortSpec;
import jcolumn.style.StyleDecoratedRenderer;

import jfix.FixOrderState;

import jibtypes.OrderType;
import jibtypes.OrderTypeList;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.MiscCellEditor;
import jtable.basic.MouseHandler;
import jtable.inline.TableProvider;

import veldaren.ExtendedOrderTypeComboBox;
import veldaren.HeaderItem;
import veldaren.HiddenItem;
import veldaren.IndicativeItem;
import veldaren.OrderAttributeItem;
import veldaren.OrderTypeComboBox;
import veldaren.PostOnlyItem;
import veldaren.RelativeDiscretionaryItem;
import veldaren.SeparatorItem;

import jutils.DialogHelper;

import optionmodel.order.HedgeSupport;

import qmor.params.ParamsEditor;

import trader.common.CommonLabels;
import trader.common.ComponentFactory;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.common.ui.JtsEditableTable;
import trader.extendedentry.EditorLoader;
import trader.order.proc.AttributeRequestQueue;
import trader.order.proc.AttributeSource;
import trader.permticket.embed.TicketTableModel;
import trader.permticket.flowline.FlowLineColumn;

/**
 * Each method reads Column.runtimeFlags() and takes the branches described in these comments when
 * it returns null; a non-null value sends several methods down shorter paths that skip checks.
 */
public class OrderTypeColumn extends OrderColumn
        implements FlowLineColumn {
    /**
     * Caps how many rows the type drop-down shows before it scrolls.
     */
    private static final int MAX_VISIBLE_ROWS = 20;
    /**
     * Created at most once, in createEditors, and only when the extended type menu setting is on;
     * configureEditor gives it the row's position and select actions before each edit.
     */
    private static ExtendedOrderTypeComboBox sharedTypeEditor;
    /**
     * Points at sharedTypeEditor when the extended menu was chosen at creation, otherwise at a
     * plain OrderTypeComboBox; configureEditor refills it for each row.
     */
    private static OrderTypeComboBox typeComboBox;
    /**
     * Acts as the created-once marker: while it is non-null, createEditors builds nothing new, so
     * every later instance reuses whichever kind of combo box the first instance chose.
     */
    private static MiscCellEditor cellEditor;
    /**
     * The four attribute items belong to each instance and are tied to an order only while it is
     * being edited; setOrder(null) detaches them between edits.
     */
    private transient PostOnlyItem postOnlyItem;
    private transient HiddenItem hiddenItem;
    private transient IndicativeItem indicativeItem;
    private transient RelativeDiscretionaryItem relativeDiscretionaryItem;
    /**
     * Separator placed between the type list and the attribute items; setValue ignores it if
     * picked.
     */
    private final transient SeparatorItem blankItem;
    /**
     * Assigned in the static block at the end, so every instance and every sort spec share one
     * comparator.
     */
    private static final Comparator<Position> sortComparator;

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public TagDescription tag() {
        return TagType.ORDER_TYPE;
    }

    @Override
    public IFlowLineOrderColumn.FlowLineDecoration flowLineDecoration() {
        return IFlowLineOrderColumn.FlowLineDecoration.CHOICE_ARROW;
    }

    @Override
    public String flowLineLabel() {
        return CommonLabels.ORDER_TYPE.text();
    }

    /**
     * Registers the column under id 3210 in the order group with a preferred width of 70.
     */
    OrderTypeColumn() {
        super(3210, ColumnDefaults.ORDER_GROUP);
        this.blankItem = new SeparatorItem();
        this.setPreferredWidth(70);
    }

    @Override
    public void init(ClientApp app, Layout layout, int id) {
        // Passes 3210 to the superclass whatever id the caller gives, so the column keeps the same
        // id as in the constructor.
        super.init(app, layout, 3210);
        this.setHeaderTag(TagType.ORDER_TYPE_TITLE);
        this.setEditable(true);
    }

    @Override
    public boolean isEnabledFor(Position position) {
        // The column applies only to positions that carry the OrderTypeHolder attribute.
        return super.hasAttributes(position, new Attribute[]{OrderTypeHolder.INSTANCE});
    }

    /**
     * With null flags, a cell is editable only when the order is not blank, not type-locked, is
     * modifiable and has more than one available type. For example, a modifiable order whose
     * available list holds a single type returns false. When the answer is true the edit is begun
     * and the attribute items are detached, so this check has side effects.
     */
    @Override
    public synchronized boolean isCellEditable(BranchFlags rows, Object row) {
        String[] flags = Column.runtimeFlags();
        OpenOrder order = ((Position) row).order();
        // A blank order skips the whole check block and falls through to return false.
        boolean blank = OpenOrder.isBlank(order);
        if (flags == null) {
            check:
            {
                if (!blank) {
                    // A type-locked order leaves the block at once, which also ends in false.
                    int editable = order.isTypeLocked() ? 1 : 0;
                    if (flags == null) {
                        if (editable != 0) {
                            break check;
                        }
                        editable = order.isModifiable() ? 1 : 0;
                    }
                    int result = editable;
                    int current = result;
                    if (flags == null) {
                        if (current != 0) {
                            // The last argument false is passed here, unlike the two-argument call
                            // used when the editor is configured.
                            OrderTypeList types = OrderType.availableTypes(order, order.details(), this.context(rows), false);
                            OrderTypeList list = types;
                            int multiple;
                            count:
                            {
                                if (flags == null) {
                                    if (list == null) {
                                        multiple = 0;
                                        break count;
                                    }
                                    list = types;
                                }
                                // A null list counts as zero types; a list of two or more becomes
                                // 1, and a list of zero or one becomes 0.
                                multiple = list.size();
                                if (flags == null) {
                                    if (multiple > 1) {
                                        multiple = 1;
                                    } else {
                                        multiple = 0;
                                    }
                                }
                            }
                            result = multiple;
                        }
                        current = result;
                    }
                    if (flags == null) {
                        if (current != 0) {
                            // Begins the edit here, then clears the items' orders so stale orders
                            // from a previous row are not shown until configureEditor binds them
                            // again.
                            this.beginEdit(rows, row);
                            ((OrderAttributeItem) this.postOnlyItem).setOrder(null);
                            ((OrderAttributeItem) this.hiddenItem).setOrder(null);
                            ((OrderAttributeItem) this.indicativeItem).setOrder(null);
                            ((OrderAttributeItem) this.relativeDiscretionaryItem).setOrder(null);
                        }
                        current = result;
                    }
                    // Only the low bit matters; result is 0 or 1 on this path.
                    return (current & 1) != 0;
                }
            }
            // Reached from a locked or blank order; the method then returns false.
            blank = false;
        }
        // With non-null flags the method returns whether the order is blank.
        return blank;
    }

    /**
     * Builds fresh attribute items for this instance on each call, but builds the shared combo box
     * and cell editor only when none exist yet. Every instance ends up with the same static cell
     * editor.
     */
    @Override
    protected void createEditors() {
        this.postOnlyItem = new PostOnlyItem();
        String[] flags = Column.runtimeFlags();
        this.hiddenItem = new HiddenItem();
        this.indicativeItem = new IndicativeItem();
        this.relativeDiscretionaryItem = new RelativeDiscretionaryItem();
        if (flags == null) {
            // the combo box and its editor are shared by all instances
            create:
            {
                if (cellEditor == null) {
                    // The setting is read only on first creation, so turning it on or off later
                    // does not change the combo box kind.
                    if (this.app().settings().useExtendedTypeMenu()) {
                        ExtendedOrderTypeComboBox extended = sharedTypeEditor;
                        if (flags == null) {
                            if (extended == null) {
                                // The menu listener is bound to the instance that first creates
                                // the extended combo box.
                                sharedTypeEditor = new ExtendedOrderTypeComboBox(new OrderTypeMenuListener(this));
                            }
                            extended = sharedTypeEditor;
                        }
                        typeComboBox = extended;
                        cellEditor = new MiscCellEditor(sharedTypeEditor, false);
                        if (flags == null) {
                            // Skips the plain combo box path, so with the extended menu
                            // typeComboBox and sharedTypeEditor are the same object.
                            break create;
                        }
                    }
                    OrderTypeComboBox combo = typeComboBox;
                    if (flags == null) {
                        if (combo == null) {
                            // Reuses an existing plain combo box when one is already there, and
                            // creates one only otherwise.
                            combo = new OrderTypeComboBox();
                            typeComboBox = combo;
                        }
                    } else {
                        typeComboBox = combo;
                    }
                    cellEditor = new MiscCellEditor(typeComboBox, false);
                }
            }
            this.setEditor(cellEditor);
        }
    }

    /**
     * Refills the shared combo box for one row: the order's available types, an UNSET entry when
     * the order has no type yet, then a separator and any supported attribute items. It selects
     * the current type and, with the extended menu, installs actions bound to this order and row.
     * If no type list is available it returns at once and leaves the combo box as it was.
     */
    @Override
    public void configureEditor(BranchFlags rows, Object row, Component component, boolean selected) {
        String[] flags = Column.runtimeFlags();
        OpenOrder order = ((Position) row).order();
        if (this.app().settings().useExtendedTypeMenu() && sharedTypeEditor != null) {
            // Done before the type list is fetched, so the extended editor knows the row even on
            // the early return below.
            sharedTypeEditor.setPosition((Position) row);
        }
        OrderTypeList types = OrderType.availableTypes(order, order.details(), this.context(rows));
        if (types == null) {
            return;
        }
        ClientApp app = this.app();
        if (flags == null) {
            // Demo filtering first clears the combo box, then removes types from the list in place
            // before setTypes below uses it.
            if (app.isDemoFiltered()) {
                typeComboBox.clearItems();
                app = this.app();
                app.getFeatureServices().getDemoPopups().filterTypes(order, types);
            }
        } else {
            app.getFeatureServices().getDemoPopups().filterTypes(order, types);
        }
        ((OrderAttributeItem) this.postOnlyItem).setOrder(null);
        ((OrderAttributeItem) this.hiddenItem).setOrder(null);
        ((OrderAttributeItem) this.indicativeItem).setOrder(null);
        ((OrderAttributeItem) this.relativeDiscretionaryItem).setOrder(null);
        // Items are detached first so that only the attribute items added below are bound to this
        // order.
        typeComboBox.setMaximumRowCount(MAX_VISIBLE_ROWS);
        boolean contains;
        if (flags == null) {
            // An order without a type gets UNSET inserted at index 0 when the list lacks it, so
            // the combo box can select the current value.
            if (order.orderType() == OrderType.UNSET) {
                contains = types.contains(OrderType.UNSET);
                if (flags == null) {
                    if (!contains) {
                        types.add(0, OrderType.UNSET);
                    }
                    typeComboBox.setTypes(types);
                    contains = false;
                }
            } else {
                typeComboBox.setTypes(types);
                contains = false;
            }
        } else {
            contains = false;
        }
        // the separator is added once, before the first attribute item
        boolean separatorAdded = contains;
        // The four attribute items are appended in a fixed order: post-only, indicative, hidden,
        // relative discretionary. For an order that supports only Hidden and
        // RelativeDiscretionary, the result is the types, one separator, hidden, then relative
        // discretionary.
        boolean supported = PostOnly.INSTANCE.isSupported(order);
        if (flags == null) {
            if (supported) {
                typeComboBox.addItem(this.blankItem);
                separatorAdded = true;
                ((OrderAttributeItem) this.postOnlyItem).setOrder(order);
                typeComboBox.addItem(this.postOnlyItem);
            }
            supported = IndicativeOrder.INSTANCE.isSupported(order);
        }
        if (flags == null) {
            if (supported) {
                boolean added = separatorAdded;
                if (flags == null) {
                    if (!added) {
                        typeComboBox.addItem(this.blankItem);
                        added = true;
                        separatorAdded = added;
                    }
                } else {
                    separatorAdded = added;
                }
                ((OrderAttributeItem) this.indicativeItem).setOrder(order);
                typeComboBox.addItem(this.indicativeItem);
            }
            supported = Hidden.INSTANCE.isSupported(order);
        }
        if (flags == null) {
            if (supported) {
                boolean added = separatorAdded;
                if (flags == null) {
                    if (!added) {
                        typeComboBox.addItem(this.blankItem);
                        added = true;
                        separatorAdded = added;
                    }
                } else {
                    separatorAdded = added;
                }
                ((OrderAttributeItem) this.hiddenItem).setOrder(order);
                typeComboBox.addItem(this.hiddenItem);
            }
            supported = RelativeDiscretionary.INSTANCE.isSupported(order);
        }
        actions:
        {
            if (flags == null) {
                // The last item checks the flag but does not set it, since no item follows it.
                if (supported) {
                    if (flags == null) {
                        if (!separatorAdded) {
                            typeComboBox.addItem(this.blankItem);
                        }
                    }
                    ((OrderAttributeItem) this.relativeDiscretionaryItem).setOrder(order);
                    typeComboBox.addItem(this.relativeDiscretionaryItem);
                }
                // Selects the order's current type, not any attribute item.
                typeComboBox.setSelectedItem(order.orderType());
                if (flags != null) {
                    break actions;
                }
                // Algo and select actions are installed only on the extended combo box; with the
                // plain combo box the method returns here.
                supported = this.app().settings().useExtendedTypeMenu() && sharedTypeEditor != null;
            }
            if (!supported) {
                return;
            }
            // Both actions capture this order and row, so they are replaced on every
            // configureEditor call.
            sharedTypeEditor.setAlgoAction(new AlgoSelectAction(this, order, rows, row));
        }
        sharedTypeEditor.setSelectAction(new TypeSelectAction(this, order, rows, row));
    }

    /**
     * Handles an algorithm choice: it registers the order's algo strategy with the XML algo
     * registry and cancels the current cell edit. It then passes the type to the parameters column
     * of a ticket table, the parameters column of an activity table, or an inline algo editor, in
     * that order of checks. Rows of any other kind are left unchanged after the cancel.
     */
    private void startEdit(BranchFlags rows, Object row, OpenOrder order, OrderType type) {
        String[] flags = Column.runtimeFlags();
        this.app().algoSupport().xmlAlgos().registry().register(order, new AlgoKey(order.algoStrategy(), "IBALGO"));
        // Cancelling first ends the combo box edit so that the parameters column can take the
        // edit.
        this.editor().cancelCellEditing();
        boolean matches = rows instanceof TicketTableModel;
        if (flags == null) {
            if (matches) {
                this.editInTable(rows, row, type, ((TicketTableModel) rows).table(),
                        ((TicketTableModel) rows).ticket().view().layout().getOrderColumns());
                if (flags == null) {
                    return;
                }
            }
            matches = rows instanceof ActivityRows;
        }
        BranchFlags inlineRows;
        resolve:
        {
            if (flags == null) {
                if (matches) {
                    // Activity rows use the column layout of their own table, whereas ticket rows
                    // use the ticket view's layout.
                    OrdersActivityTable table = (OrdersActivityTable) ((ActivityRows) rows).table();
                    this.editInTable(rows, row, type, table, table.columnLayout().getOrderColumns());
                    if (flags == null) {
                        return;
                    }
                }
                inlineRows = rows;
                if (flags != null) {
                    break resolve;
                }
                matches = inlineRows instanceof TableProvider;
            }
            if (!matches) {
                return;
            }
            inlineRows = rows;
        }
        MouseHandler inlineTable = ((TableProvider) inlineRows).table();
        // Builds the inline editor component for the row's model index and gives it the table's
        // font before the editor is looked up.
        JComponent component = inlineTable.inlineSupport().editorComponent(inlineTable.model().rowOf(row));
        ComponentFactory.applyFont(inlineTable.getFont(), component);
        InlineEditor inlineEditor = ((InlineController) inlineTable.inlineSupport().controller()).editorFor(order);
        InlineEditor current = inlineEditor;
        if (flags == null) {
            // Only an algo inline editor can take a strategy; any other inline editor ends the
            // method without change.
            if (!(current instanceof AlgoInlineEditor)) {
                return;
            }
            current = inlineEditor;
        }
        // The editor opens only if the inline editor accepted the type's algo strategy.
        if (((AlgoInlineEditor) current).selectStrategy(type.algoStrategy())) {
            this.openEditor(rows, (Position) row, true, true);
        }
    }

    /**
     * Locates the parameters column (id 3900) in the given layout and starts an edit there with a
     * made-up mouse event one pixel left of the cell's x, on the row being edited. It returns
     * without editing when the row or that column is not found (index below zero).
     */
    private void editInTable(BranchFlags rows, Object row, OrderType type, JTable table, OrderColumns columns) {
        String[] flags = Column.runtimeFlags();
        Column column = columns.byId(3900);
        // The cast assumes the column with id 3900 is an AdditionalParametersColumn.
        AdditionalParametersColumn paramsColumn = (AdditionalParametersColumn) column;
        int rowIndex = rows.rowIndexOf(row);
        int columnIndex = columns.indexOf(column);
        int index = rowIndex;
        if (flags == null) {
            if (index < 0) {
                return;
            }
            index = columnIndex;
        }
        if (index >= 0) {
            Rectangle cellRect = table.getCellRect(rowIndex, columnIndex, false);
            this.editAtCell(rows, type, paramsColumn, rowIndex, columnIndex,
                    JtsEditableTable.createMouseEvent(table, 502, cellRect.x - 1, cellRect.y), this.getParamsEditor(rows));
        }
    }

    /**
     * Applies the chosen type to the parameters editor. Without an editor it starts the column's
     * own edit with the cell value; with an editor that has something loaded it applies the type
     * at once; otherwise it registers a listener on the loader.
     */
    private void editAtCell(BranchFlags rows, OrderType type, AdditionalParametersColumn column, int rowIndex, int columnIndex,
            MouseEvent event, ParamsEditor paramsEditor) {
        String[] flags = Column.runtimeFlags();
        ParamsEditor current = paramsEditor;
        if (flags == null) {
            if (current == null) {
                column.startEdit(rows, rows.valueAt(rowIndex, columnIndex), event, type);
                if (flags == null) {
                    return;
                }
            }
            current = paramsEditor;
        }
        EditorLoader loader = current.loader();
        if (flags == null) {
            if (loader.current() != null) {
                paramsEditor.applyType(type);
                if (flags == null) {
                    return;
                }
            }
            loader = paramsEditor.loader();
        }
        // apply the type once the parameters editor has loaded
        loader.whenLoaded(new ParamsEditorListener(this, paramsEditor, type));
    }

    /**
     * Looks up the parameters editor of the column with id 3900, using the ticket view's layout
     * for ticket rows and the rows' own layout for activity rows.
     */
    private ParamsEditor getParamsEditor(BranchFlags rows) {
        String[] flags = Column.runtimeFlags();
        OrderColumns columns = null;
        boolean matches = rows instanceof TicketTableModel;
        BranchFlags source;
        if (flags == null) {
            if (matches) {
                columns = ((TicketTableModel) rows).ticket().view().layout().getOrderColumns();
                return ((AdditionalParametersColumn) columns.byId(3900)).paramsEditor();
            }
            source = rows;
            if (flags != null) {
                columns = ((ActivityRows) source).layout().getOrderColumns();
                return ((AdditionalParametersColumn) columns.byId(3900)).paramsEditor();
            }
            matches = source instanceof ActivityRows;
        }
        if (matches) {
            source = rows;
            columns = ((ActivityRows) source).layout().getOrderColumns();
        }
        // For rows that are neither ticket nor activity rows, columns is still null when this line
        // runs.
        return ((AdditionalParametersColumn) columns.byId(3900)).paramsEditor();
    }

    /**
     * The cell value is the type name string, or null when the order is blank or its type is
     * hidden.
     */
    @Override
    public final Object value(Position position) {
        return getOrderTypeName(position);
    }

    /**
     * Shared by value and getDisplayText, so the cell and display text agree on when a type is
     * shown.
     */
    private static String getOrderTypeName(Position position) {
        OpenOrder order = position.order();
        String[] flags = Column.runtimeFlags();
        boolean hidden = OpenOrder.isBlank(order);
        OpenOrder current;
        if (flags == null) {
            if (hidden) {
                return null;
            }
            current = order;
            if (flags != null) {
                return current.orderTypeName();
            }
            // Hidden types show as an empty cell even for non-blank orders.
            hidden = current.details().isTypeHidden();
        }
        if (hidden) {
            return null;
        }
        current = order;
        return current.orderTypeName();
    }

    /**
     * Applies a picked type to the row's order after a series of checks; any failed check returns
     * without changing the order. Header and separator items, values this column does not accept,
     * and unchanged types are ignored. The order itself can veto the change, and a pending order
     * can be blocked from moving to the restricted type.
     */
    @Override
    public final void setValue(BranchFlags rows, Object row, Object value) {
        Position position = (Position) row;
        String[] flags = Column.runtimeFlags();
        boolean matches = value instanceof HeaderItem;
        if (flags == null) {
            if (matches) {
                return;
            }
            matches = value instanceof SeparatorItem;
        }
        Object selected;
        accept:
        {
            if (flags == null) {
                if (matches) {
                    return;
                }
                selected = this;
                if (flags != null) {
                    break accept;
                }
                // acceptsValue gets the final say on any value that is not a header or separator.
                matches = ((OrderTypeColumn) selected).acceptsValue(value, position);
            }
            if (!matches) {
                return;
            }
            selected = value;
        }
        // The pick is turned back into text and then into an OrderType by name, so the item's text
        // must match a type name.
        String typeName = this.valueText(selected);
        OpenOrder order = position.order();
        OrderType type = OrderType.fromName(typeName);
        // Two picks do nothing: UNSET chosen for an order that has no type, or the same type as
        // order.orderType().
        OrderType left = order.orderType();
        OrderType right = OrderType.UNSET;
        OpenOrder target;
        unchanged:
        {
            sameType:
            {
                if (flags == null) {
                    if (left == right) {
                        left = type;
                        right = OrderType.UNSET;
                        if (flags != null) {
                            break sameType;
                        }
                        if (left == right) {
                            return;
                        }
                    }
                    target = order;
                    if (flags != null) {
                        break unchanged;
                    }
                    left = target.orderType();
                    right = type;
                }
            }
            if (left == right) {
                return;
            }
            target = order;
        }
        if (flags == null) {
            // The order sees the change before anything is modified and can refuse it.
            if (!target.accept(OrderTypeChange.of(order, type))) {
                return;
            }
            target = order;
        }
        OrderType first;
        OrderType second;
        // Only orders in fix state P are checked against restrictions, and only when the new type
        // is PENDING_RESTRICTED.
        if (target.fixState() == FixOrderState.P) {
            first = OrderType.PENDING_RESTRICTED;
            second = type;
            if (flags == null) {
                if (first == second && this.app().orderManager().restrictions().blocksTypeChange(order)) {
                    // Rejecting marks the attribute with the type-locked message rather than
                    // changing the type.
                    this.rejectAttribute(position, OrderTypeHolder.INSTANCE, TagType.TYPE_LOCKED_MESSAGE.text());
                    return;
                }
                first = type;
                second = OrderType.PARAMETERIZED;
            }
        } else {
            first = type;
            second = OrderType.PARAMETERIZED;
        }
        boolean needsParams;
        // The PARAMETERIZED type always asks for the parameters editor; any other type asks only
        // when the order needs a parameter edit.
        if (first != second) {
            needsParams = order.needsParameterEdit();
            if (flags == null) {
                if (!needsParams) {
                    needsParams = false;
                } else {
                    needsParams = true;
                }
            }
        } else {
            needsParams = true;
        }
        boolean openParams = needsParams;
        // In demo mode a type outside the available list shows the demo popup, but the method
        // still continues; the popup does not stop the change.
        boolean allowed = this.app().isDemoMode();
        demo:
        {
            if (flags == null) {
                if (allowed) {
                    OrderTypeList types = OrderType.availableTypes(order, order.details(), this.context(rows));
                    OrderTypeList list = types;
                    if (flags == null) {
                        if (list == null) {
                            // Whether the type is then checked for support depends only on
                            // needsTypeValidation, in every branch.
                            allowed = position.needsTypeValidation();
                            break demo;
                        }
                        list = types;
                    }
                    allowed = list.contains(type);
                    if (flags == null) {
                        if (!allowed) {
                            this.app().getFeatureServices().getDemoPopups().showPopup(DemoPopup.ORDER_TYPES, ClientApp.mainFrame());
                        }
                        allowed = position.needsTypeValidation();
                    }
                } else {
                    allowed = position.needsTypeValidation();
                }
            }
        }
        OrderType chosen;
        resolved:
        {
            validate:
            {
                if (flags == null) {
                    if (!allowed) {
                        break validate;
                    }
                    chosen = type;
                    if (flags != null) {
                        break resolved;
                    }
                    allowed = chosen.isSupported();
                }
                if (!allowed) {
                    // When the type is unsupported the user is asked; answer 0 reverts the order,
                    // and either answer ends the method with the type unchanged here.
                    if (MessageKeys.UNSUPPORTED_ORDER_TYPE.ask(order.description(false),
                            StyleDecoratedRenderer.getTextContractDesc(order.contract()), type.displayName()) == 0) {
                        this.app().orderController().validator().revert(order);
                    }
                    return;
                }
            }
            chosen = type;
        }
        OrderType vwap = OrderType.VWAP;
        if (flags == null) {
            // Picking VWAP starts loading its algo parameters when they still need loading, with a
            // listener bound to these rows and this position.
            if (chosen == vwap && order.algoParams("VWAP").needsLoading()) {
                order.loadAlgo("VWAP", new VwapLoadListener(this, rows, position));
            }
            chosen = type;
            vwap = OrderType.VWAP;
        }
        int flag;
        if (chosen != vwap) {
            // Leaving VWAP while the strategy is still VWAP resets the strategy to the order's
            // default.
            flag = order.algoStrategy().equals("VWAP") ? 1 : 0;
            if (flags == null) {
                if (flag != 0) {
                    order.setAlgoStrategy(order.defaultAlgoStrategy());
                }
                flag = Instrument2.isSpread(order.contract()) ? 1 : 0;
            }
        } else {
            flag = Instrument2.isSpread(order.contract()) ? 1 : 0;
        }
        // fill in a missing limit price from the current market
        prices:
        {
            if (flags == null) {
                if (flag == 0) {
                    flag = type.requiresLimitPrice(order) ? 1 : 0;
                    if (flags == null) {
                        if (flag != 0) {
                            double limitPrice = order.limitPrice();
                            // Yields 0 only when the limit equals Double.MAX_VALUE; any other
                            // value, including NaN, yields -1 and skips the fill.
                            flag = limitPrice > Double.MAX_VALUE ? 1 : limitPrice == Double.MAX_VALUE ? 0 : -1;
                            if (flags == null) {
                                if (flag == 0) {
                                    flag = order.isPriceLocked() ? 1 : 0;
                                    if (flags == null) {
                                        if (flag == 0) {
                                            flag = order.isBuy() ? 1 : 0;
                                            if (flags == null) {
                                                if (flag != 0) {
                                                    order.setLimitPrice(order.contract().marketData()
                                                            .getAskPrice());
                                                    if (flags == null) {
                                                        // Every branch of the block ends with flag holding
                                                        // whether the new type clears the aux price.
                                                        flag = type.clearsAuxPrice() ? 1 : 0;
                                                        break prices;
                                                    }
                                                }
                                                flag = order.isSell() ? 1 : 0;
                                            }
                                            if (flags == null) {
                                                if (flag != 0) {
                                                    order.setLimitPrice(order.contract().marketData()
                                                            .getBidPrice());
                                                }
                                                flag = type.clearsAuxPrice() ? 1 : 0;
                                            }
                                        } else {
                                            flag = type.clearsAuxPrice() ? 1 : 0;
                                        }
                                    }
                                } else {
                                    flag = type.clearsAuxPrice() ? 1 : 0;
                                }
                            }
                        } else {
                            flag = type.clearsAuxPrice() ? 1 : 0;
                        }
                    }
                } else {
                    flag = type.clearsAuxPrice() ? 1 : 0;
                }
            }
        }
        OpenOrder sessionOrder;
        session:
        {
            OpenOrder current;
            OrderType currentType;
            OrderType sessionType;
            compare:
            {
                apply:
                {
                    clear:
                    {
                        if (flags == null) {
                            if (flag != 0) {
                                // Clearing sets aux and stop to the unset value; the limit is
                                // cleared too only when the type also says so, and this runs after
                                // any limit fill above.
                                order.setAuxPrice(Double.MAX_VALUE);
                                order.setStopPrice(Double.MAX_VALUE);
                                flag = type.clearsLimitPrice() ? 1 : 0;
                                if (flags != null) {
                                    break clear;
                                }
                                if (flag != 0) {
                                    order.setLimitPrice(Double.MAX_VALUE);
                                }
                            }
                            current = order;
                            if (flags != null) {
                                break apply;
                            }
                            // From here flag means whether the order is a cross order.
                            flag = current.isCrossOrder() ? 1 : 0;
                        }
                    }
                    if (flag != 0) {
                        currentType = type;
                        sessionType = OrderType.CROSS;
                        if (flags != null) {
                            break compare;
                        }
                        // Leaving the cross type requires confirmation; moving a cross order to
                        // CROSS itself, or any non-cross order, applies the type directly.
                        if (currentType != sessionType) {
                            AttributeRequestQueue queue = this.app().orderController().attributeQueue();
                            AttributeSource source = new AttributeSource(order, position, OrderTypeHolder.INSTANCE,
                                    TagType.CROSS_RESET_MESSAGE.text());
                            // no dialog can be shown while the dialog lock is held, so the request is queued
                            boolean holdsLock = Thread.holdsLock(DialogHelper.dialogLock());
                            if (flags == null) {
                                if (holdsLock) {
                                    queue.enqueue(source);
                                    return;
                                }
                            }
                            if (flags == null) {
                                // A declined confirmation queues the attribute request and returns
                                // without applying the type.
                                if (!DialogHelper.confirm(ClientApp.mainFrame(), Language.text("Cross_order_reset"), 1)) {
                                    queue.enqueue(source);
                                    return;
                                }
                                this.applyOrderType(order, type);
                            }
                        } else {
                            this.applyOrderType(order, type);
                        }
                    } else {
                        this.applyOrderType(order, type);
                    }
                    current = order;
                }
                if (flags != null) {
                    current.setAttribute(Rth.class, false);
                    OutsideRth.reset(order);
                    sessionOrder = order;
                    break session;
                }
                // The session check reads the type back from the order after applyOrderType has
                // run.
                currentType = current.orderType();
                sessionType = OrderType.OPENING;
            }
            // OutsideRth.reset runs on every path; the Rth attribute is cleared only for opening
            // and closing types.
            if (currentType != sessionType) {
                sessionOrder = order;
                if (flags == null) {
                    if (sessionOrder.orderType() == OrderType.CLOSING) {
                        current = order;
                        current.setAttribute(Rth.class, false);
                    }
                    OutsideRth.reset(order);
                    sessionOrder = order;
                }
            } else {
                current = order;
                current.setAttribute(Rth.class, false);
                OutsideRth.reset(order);
                sessionOrder = order;
            }
        }
        // An order that already has a hedge enables it for a hedge type and otherwise disables and
        // refreshes it. An order without one has it enabled only for HEDGED and disabled for other
        // types, and only when the order is eligible and its contract supports hedging.
        boolean result = sessionOrder.hasHedge();
        hedge:
        {
            if (flags == null) {
                if (result) {
                    if (OrderType.isHedgeType(type)) {
                        this.app().orderManager().enableHedge(order);
                        if (flags == null) {
                            result = OrderType.isHedgeType(type);
                            break hedge;
                        }
                    }
                    this.app().orderManager().disableHedge(order);
                    this.app().orderManager().refreshHedge(order);
                    if (flags == null) {
                        result = OrderType.isHedgeType(type);
                        break hedge;
                    }
                }
                result = HedgeSupport.isEligible(order);
            }
            if (flags == null) {
                if (result) {
                    result = OrderType.supportsHedge(order.contract());
                    if (flags == null) {
                        if (result) {
                            if (type == OrderType.HEDGED) {
                                this.app().orderManager().enableHedge(order);
                                if (flags != null) {
                                    this.app().orderManager().disableHedge(order);
                                }
                            } else {
                                this.app().orderManager().disableHedge(order);
                            }
                        }
                        // Whichever hedge branch ran, result ends as whether the new type is a
                        // hedge type, and that alone decides the notice.
                        result = OrderType.isHedgeType(type);
                    }
                } else {
                    result = OrderType.isHedgeType(type);
                }
            }
        }
        if (flags == null) {
            if (result) {
                MessageKeys.HEDGE_NOTICE.display();
            }
            // Delta hedging data is updated for the position on every path that reaches this
            // point.
            DeltaHedgingContract.update(position, rows);
            result = openParams;
        }
        if (result) {
            // The parameters editor opens last, after all order changes, and gets whether the type
            // is PARAMETERIZED.
            this.openEditor(rows, position, type == OrderType.PARAMETERIZED, true);
        }
    }

    /**
     * Writes the type code onto the order and syncs AddLiquidity. For an active order whose type
     * changes, attributes are flagged for reset when the new type cannot keep them and some are
     * attached. The code is not written when the order has algo params, the type is an algo type
     * and the extended menu is on.
     */
    private void applyOrderType(OpenOrder order, OrderType type) {
        String[] flags = Column.runtimeFlags();
        boolean result = order.fixState().isActive();
        boolean addLiquidity;
        update:
        {
            OpenOrder target;
            check:
            {
                if (flags == null) {
                    if (result && type != order.orderType()) {
                        // The reset decision is taken here and not used later; result is
                        // reassigned below.
                        result = OrderType.canKeepAttributes(order, type);
                        if (flags != null) {
                            break check;
                        }
                        if (!result) {
                            result = order.hasAttachedAttributes();
                            if (flags != null) {
                                break check;
                            }
                            if (result) {
                                order.setAttributesReset(true);
                            }
                        }
                    }
                    target = order;
                    if (flags != null) {
                        target.setTypeCode(type.code());
                        addLiquidity = AddLiquidity.INSTANCE.isSupported(order);
                        break update;
                    }
                    // From here result means whether the order holds algo params, which picks the
                    // branch below.
                    result = target.hasAlgoParams();
                }
            }
            if (result) {
                addLiquidity = OrderType.isAlgoType(type);
                if (flags == null) {
                    if (!addLiquidity) {
                        target = order;
                        target.setTypeCode(type.code());
                        addLiquidity = AddLiquidity.INSTANCE.isSupported(order);
                        break update;
                    }
                    // With the extended menu on, an algo type on an order with algo params leaves
                    // the type code as it was.
                    addLiquidity = this.app().settings().useExtendedTypeMenu();
                }
                if (flags == null) {
                    if (!addLiquidity) {
                        target = order;
                        target.setTypeCode(type.code());
                    }
                    addLiquidity = AddLiquidity.INSTANCE.isSupported(order);
                }
            } else {
                target = order;
                target.setTypeCode(type.code());
                addLiquidity = AddLiquidity.INSTANCE.isSupported(order);
            }
        }
        // AddLiquidity is set from the new type only when the order supports that attribute;
        // otherwise it is left as it is.
        if (addLiquidity) {
            order.setAttribute(AddLiquidity.class, type.addsLiquidity());
        }
    }

    @Override
    public String toolTip(BranchFlags rows) {
        // The tip text is set from the language key on each call before the superclass returns it.
        this.setToolTip(Language.text("Column_Tip_26"));
        return super.toolTip(rows);
    }

    /**
     * The sort spec is not used; every sort uses the shared comparator.
     */
    @Override
    public Comparator<Position> comparator(SortSpec spec) {
        return sortComparator;
    }

    /**
     * Gives other classes in the package the shared combo box, which may be null before any
     * instance has created its editors.
     */
    static OrderTypeComboBox comboBox() {
        return typeComboBox;
    }

    /**
     * Lets package classes start the private algorithm edit on a given column instance.
     */
    static void applyEdit(OrderTypeColumn column, BranchFlags rows, Object row, OpenOrder order, OrderType type) {
        column.startEdit(rows, row, order, type);
    }

    /**
     * May return null when the plain combo box was chosen or no editor exists yet.
     */
    static ExtendedOrderTypeComboBox extendedComboBox() {
        return sharedTypeEditor;
    }

    /**
     * Uses the same rules as the cell value, so hidden or blank orders give null.
     */
    static String getDisplayText(Position position) {
        return getOrderTypeName(position);
    }

    static {
        sortComparator = new OrderTypeComparator();
    }
}
