/*
 * Choice column that shows and edits an attached order's hedging type. isCellEditable combines the
 * order's own state with isTypeEditable checks on its parent. prepareEditor rebuilds the shared
 * combo box for each edit from the parent's security type, restrictions, hedging rules and
 * attach-hedge availability. setValue hands the chosen type to the table model instead of writing
 * the order itself. The combo and renderer fields start null and are filled by the static package
 * setters. init queues AttachedOrderHedgingTypeInit on the event thread after switching on the
 * choice editor.
 */
package jcolumn.attached;

import trader.permticket.flowline.IFlowLineOrderColumn;
import norrivio.attribs.DeltaNeutralOrderType;
import norrivio.attribs.hedging.HedgingType;
import norrivio.attribs.hedging.HedgingTypeEnum;

import java.awt.Component;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.ColumnDefaults;

import jfix.FixOrderState;
import jfix.SecurityType;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectedItemKind;

import jtable.basic.TextRenderer;
import jtable.basic.BranchFlags;

import veldaren.TypedComboBox;

import jutils.Log;

import trader.common.ColumnGroup;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.extendedentry.attached.AttachedOrderTableModel;
import trader.permticket.flowline.FlowLineColumn;

public class AttachedOrderHedgingTypeColumn extends OrderColumn implements FlowLineColumn {

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public String getGroupKey() {
        return ColumnGroup.ATTACHED_ORDER.getKey();
    }

    @Override
    public boolean isVisibleFor(Position node) {
        return true;
    }

    @Override
    public TagDescription getTag() {
        return TagType.HEDGING_TYPE;
    }

    @Override
    public IFlowLineOrderColumn.FlowLineDecoration getFlowLineDecoration() {
        // The choice arrow matches the combo-box editor switched on in init.
        return IFlowLineOrderColumn.FlowLineDecoration.CHOICE_ARROW;
    }

    public AttachedOrderHedgingTypeColumn() {
        super(3913, ColumnDefaults.DEFAULT);
        setWidth(102);
    }

    @Override
    public void init(ClientApp clientApp, Layout tp, int ix) {
        // the column always registers under its own id
        super.init(clientApp, tp, 3913);

        setHeader(TagType.HEDGING_TYPE.getText());
        setTooltip(TagType.HEDGING_TYPE.getText());
        setChoiceEditor(true);
        Log.runOnEdt(new AttachedOrderHedgingTypeInit(this));
    }

    /**
     * A closed order is never editable. If the parent passes isTypeEditable, the cell is editable.
     * Otherwise a working order is not, and any other order is editable only when it is the
     * parent's own hedge order. The order must have a parent, or getParent() calls fail.
     */
    @Override
    public boolean isCellEditable(BranchFlags table, Object node) {
        String[] options = AttachedOrderSideColumn.getOptions();
        OpenOrder oo = getOrder(((Position) node));
        boolean guard = OpenOrder.isClosed(oo);
        if (options != null) {
            if (guard) return false;
            guard = isTypeEditable(oo.getParent());
        }
        if (options != null) {
            if (guard) return true;
            OpenOrder guardRoot = oo;
            if (options != null) {
                if (guardRoot.isWorking()) return false;
                guardRoot = oo.getParent().getHedgeOrder();
            }
            // editable only for the parent's own hedge order
            return guardRoot == oo;
        }
        return guard;
    }

    @Override
    public void prepareEditor(BranchFlags table, Object node, Component c, boolean t) {
        String[] options = AttachedOrderSideColumn.getOptions();
        OpenOrder oo = getOrder((Position) node);
        // The combo is shared by all rows, so its items are cleared and rebuilt for each edit;
        // without this, entries from other rows would remain.
        typeCombo.removeAllItems();

        OpenOrder divisor = oo.getParent();
        if (options != null) {
            // FX is offered only when the parent order trades CASH.
            if (divisor.getSecurityType() == SecurityType.CASH) {
                typeCombo.addItem(HedgingTypeEnum.FX);
            }
            divisor = oo.getParent();
        }

        boolean restricted = divisor.isRestricted();
        if (options != null) {
            // BETA is offered only when the parent is not restricted.
            if (!restricted) {
                typeCombo.addItem(HedgingTypeEnum.BETA);
            }
            restricted = oo.isRestricted();
        }

        boolean allowed;
        if (options != null) {
            // PAIR is offered when this order is not restricted, or when it is restricted but the
            // hedging rules support hedging for the parent.
            if (!restricted) {
                typeCombo.addItem(HedgingTypeEnum.PAIR);
            } else {
                allowed = getApplication().getOrderServices().getHedgingRules().supportsHedging(oo.getParent());
                if (allowed) {
                    typeCombo.addItem(HedgingTypeEnum.PAIR);
                }
            }
        }
        allowed = SelectedItemKind.ATTACH_HEDGE.isEnabled(new SelectionItem(oo.getParent(), null, null));

        if (options != null) {
            // DELTA needs all four checks: attach-hedge enabled for the parent, hedging type
            // supported, a non-derivative instrument on this order, and a parent that is not delta
            // neutral.
            if (allowed
                    && HedgingType.isSupported(oo.getParent())
                    && !Instrument2.isDerivative(oo.getInstrument().getType())
                    && !DeltaNeutralOrderType.isDeltaNeutral(oo.getParent())) {
                typeCombo.addItem(HedgingTypeEnum.DELTA);
            }
            allowed = oo.isHedgeAttached();
        }

        if (options != null) {
            // When no hedge is attached, the current type is selected from the offered items only,
            // and the step that re-adds it is skipped.
            if (!allowed) {
                typeCombo.selectValue(oo.getAttributes().getHedgingType());
                return;
            }
            allowed = oo.getAttributes().has(HedgingType.TYPE_KEY);
            // The same early return applies when the attributes carry no explicit hedging type
            // entry.
            if (!allowed) {
                typeCombo.selectValue(oo.getAttributes().getHedgingType());
                return;
            }
        }
        // Example: an order set to DELTA whose instrument is now a derivative gets no DELTA item
        // above, so the loop finds no identical item and DELTA is appended last, which lets
        // selectValue still select it.
        HedgingTypeEnum current = oo.getAttributes().getHedgingType();

        if (options != null) {
            if (current != null) {
                // keep the current type selectable even if it is not offered anymore
                boolean guard = false;
                for (int i = 0; i < typeCombo.getItemCount(); ++i) {
                    if (typeCombo.getItemAt(i) == current) {
                        guard = true;
                        if (options != null) {
                            break;
                        }
                        Log.retain(new Log[4]);
                    }
                }
                if (!guard) {
                    typeCombo.addItem(current);
                }
            }
            typeCombo.selectValue(oo.getAttributes().getHedgingType());
        }
    }

    /**
     * Returns true only for a top-level order, meaning its parent is null (callers pass an order's
     * parent). The order must also not be closed; it must be untransmitted, or working with no
     * pending change or cancel; and it must not be locked for edit, a system order or an external
     * order.
     */
    private static boolean isTypeEditable(OpenOrder oo) {
        String[] options = AttachedOrderSideColumn.getOptions();
        OpenOrder order = oo;

        if (options != null) {
            if (OpenOrder.isClosed(order)) return false;
            order = oo;
        }

        if (options != null) {
            // Transmitted orders pass only while working with no change or cancel pending.
            if (order.getState() != FixOrderState.UNTRANSMITTED) {
                boolean result = oo.isWorking();
                if (options != null) {
                    if (!result) return false;
                    result = oo.isPendingChange();
                }
                if (options != null) {
                    if (result) return false;
                    result = oo.isPendingCancel();
                }
                if (result) return false;
            }
            order = oo.getParent();
        }

        if (options != null) {
            // only top-level orders
            if (order != null) return false;
            order = oo;
        }
        boolean guard = order.isLockedForEdit();

        if (options != null) {
            if (guard) return false;
            guard = oo.isSystemOrder();
        }
        if (options != null) {
            if (guard) return false;
            guard = oo.isExternalOrder();
        }
        if (options == null) {
            return guard;
        }
        // Reached only after every earlier check has passed, so the external-order flag decides
        // the result.
        if (!guard) return true;
        return false;
    }

    @Override
    public void setValue(BranchFlags table, Object node, Object obj) {
        String[] options = AttachedOrderSideColumn.getOptions();
        HedgingTypeEnum type;
        if (options != null) {
            // Anything other than a HedgingTypeEnum, such as null from a cleared combo, becomes
            // NONE.
            if (!(obj instanceof HedgingTypeEnum)) {
                type = HedgingTypeEnum.NONE;
            } else {
                type = ((HedgingTypeEnum) obj);
            }
        } else {
            type = ((HedgingTypeEnum) obj);
        }
        AttachedOrderTableModel t = (AttachedOrderTableModel) table;
        // The model must be an AttachedOrderTableModel; it applies the type, so this column does
        // not change the order's attributes directly.
        t.setHedgingType(type);
    }

    @Override
    public Object getValue(Position node) {
        OpenOrder oo =  getOrder(node);
        // Returns the enum itself; the text shown in the cell comes from the renderer.
        return oo.getAttributes().getHedgingType();
    }

    /**
     * Transient and null until the static setters run, so getRenderer returns null and
     * prepareEditor would fail before then.
     */
    private transient TypedComboBox<HedgingTypeEnum> typeCombo;
    private transient TextRenderer typeRenderer;

    @Override
    public TableCellRenderer getRenderer(BranchFlags table) {
        return typeRenderer;
    }

    /**
     * Returns its argument so callers can store the renderer and keep using it in one expression.
     */
    static TextRenderer setTypeRenderer(AttachedOrderHedgingTypeColumn column, TextRenderer renderer) {
        column.typeRenderer = renderer;
        return renderer;
    }

    static TypedComboBox setTypeCombo(AttachedOrderHedgingTypeColumn column, TypedComboBox combo) {
        column.typeCombo = combo;
        return combo;
    }

    static TypedComboBox getTypeCombo(AttachedOrderHedgingTypeColumn column) {
        return column.typeCombo;
    }

    static void installEditor(AttachedOrderHedgingTypeColumn column, TableCellEditor editor) {
        column.setCellEditor(editor);
    }
}
