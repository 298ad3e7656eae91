/*
 * Table column that shows and edits the allocation percentage of the open order behind a position
 * row. getValue and isApplicable read from the same source, chosen by the app's on-demand FA
 * setting: on-demand allocation params or the order's regular allocation params. setValue writes
 * the edited text back into that same source and then commits it through the matching controller.
 * The cell tooltip renders the order's allocation profile as HTML. isEditable gates editing
 * separately, using the flow-line check and the order's pending allocation params.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;

import jcolumn.quotedetails.TaggedColumn;

import jfa.FAController;
import jfa.OnDemandAllocationController;
import jfa.allocations.AllocationParams;
import billing.profiles.AllocationProfile;

import jfix.FixOrderState;

import jtable.basic.BranchFlags;
import jtable.basic.MiscCellEditor;

import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.order.OrderKind;
import trader.permticket.flowline.FlowLineOrderEditorFlavour;

public class PctChangeColumn extends OrderColumn implements TaggedColumn {

    @Override
    public TagDescription getTag() {
        return TagType.PCT_CHANGE_HEADER;
    }

    /**
     * constructor
     */
    PctChangeColumn() {
        // Key 3080 is also what configure passes on, so the column keeps the same identity after
        // configuration.
        super(3080, ColumnDefaults.PCT_CHANGE_DEFAULTS);
        setAlignment(JLabel.RIGHT);
    }

    /** Configure state of this column
     */
    @Override
    public void configure(ClientApp mediator, Layout layout, int key) {
        // The incoming key is ignored: the column always configures itself under 3080, the number
        // given in the constructor.
        super.configure( mediator, layout, 3080);
        setHeaderText(TagType.PCT_CHANGE_HEADER.getText());
    }

    /**
     * creates the editor
     */
    @Override
    protected void createEditor() {  
        cellEditor = MiscCellEditor.INSTANCE;
    }
    
    /**
     * The allocation percentage to display.
     */
    @Override
    public Object getValue(Position position) {
        OpenOrder openOrder = position.getOrder();
        if (OpenOrder.isEmpty(openOrder)) {
            return null;
        }
        // The on-demand setting picks which params object is read; isApplicable and setValue use
        // the same switch, so the value shown and the value edited come from one source.
        boolean isDemandFA = app().faSettings().onDemandFAAllocation();
        AllocationParams ap = isDemandFA ? openOrder.getOnDemandAllocationParams() : openOrder.getAllocationParams();
        // An order without an allocation yields an empty cell rather than a percentage.
        if (!AllocationParams.hasAllocation(ap)) {
            return null;
        }
        return ap.getPercentage();
    }
    
    /**
     * Returns the tool tip text display for the PercentChange field.
     */
    @Override
    public String getToolTip(BranchFlags flags, Object value, MouseEvent ev) {
        Position position = (Position) value;
        OpenOrder openOrder = position.getOrder();
        if (OpenOrder.isEmpty(openOrder)) {
            return null;
        }
        AllocationProfile ap = openOrder.getAllocationProfile();
        // An order without an allocation profile gets no tooltip.
        if (ap == null) {
            return null;
        }
        ap = openOrder.getAllocationProfile();
        return ap.toHtml();
    }
    
    /** Is this column applicable to the object?
     */
    @Override
    public boolean isApplicable(BranchFlags flags, Object obj) {
        Position position = (Position) obj;
        OpenOrder openOrder = position.getOrder();
        boolean applicable = false;
        // Only non-local orders in FIX state P that carry an allocation count as applicable; an
        // empty order, or any other state or kind, leaves the flag false.
        if (!OpenOrder.isEmpty(openOrder) && openOrder.getFixState() == FixOrderState.P
                && openOrder.getKind() != OrderKind.LOCAL) {
            boolean isFA = app().faSettings().onDemandFAAllocation();
            AllocationParams ap = isFA ? openOrder.getOnDemandAllocationParams() : openOrder.getAllocationParams();
            applicable = AllocationParams.hasAllocation(ap);
        }
        return applicable;
    }

    /**
     * Stores the edited percentage in the order's allocation parameters.
     */
    @Override
    public void setValue(BranchFlags flags, Object obj, Object value) {
        Position position = (Position) obj;
        OpenOrder openOrder = position.getOrder();
        // Only a String or null is accepted, and null is passed straight through as the
        // percentage; any other type is only logged and the order stays unchanged.
        if (value instanceof String || value == null) {
            ClientApp app = app();
            if (app.faSettings().onDemandFAAllocation()) {
                OnDemandAllocationController dfa = app.faSettings().onDemandFAAllocationController();
                // In on-demand mode the controller supplies the params for this order and then
                // refreshes the position; the other branch edits the order's own params and
                // commits them through FAController.
                dfa.paramsFor(openOrder).setPercentage((String)value);
                dfa.update(position);
            }
            else {
                openOrder.getAllocationParams().setPercentage((String)value);
                FAController.commit(openOrder);
            }
            return;
        }
        Log.warn("Unexpected value type:" + value);
    }
    
    @Override
    public String getHeaderToolTip(BranchFlags flags) {
        // The description tag is set before delegating, so the parent builds its header tooltip
        // from the percentage-change description.
        setDescriptionTag(TagType.PCT_CHANGE_DESCRIPTION);
        return super.getHeaderToolTip(flags);
    }

    /**
     *  Return a boolean indicating whether the cell is editable.
     */
    @Override
    public boolean isEditable(Position position) {
        // A null position is treated as an empty order, but allowAllocationColumns still receives
        // the null position itself.
        OpenOrder o = (position == null) ? OpenOrder.EMPTY : position.getOrder();
        boolean editable = FlowLineOrderEditorFlavour.allowAllocationColumns(position);
        if (!editable) {
            return false;
        }
        // Once the flow-line check passes, empty and local orders are always editable; any other
        // order needs pending allocation params that have a group and no profile.
        if (OpenOrder.isEmpty(o)) {
            return true;
        }
        if (o.getKind() == OrderKind.LOCAL) {
            return true;
        }
        AllocationParams holder = o.getPendingAllocationParams();
        if (holder == null) {
            return false;
        }
        return holder.hasGroupAndNoProfile();
    }
}
