/*
 * Renders clearing table cells as labels. In the last column it hands the label to an
 * action-button delegate, which adds up, options or cancel buttons based on the row's
 * SpecialClearingItem. handleMouseClick and handleMouseHover re-render a cell into this label,
 * then treat an x position past its width as a hit on the buttons. They fire or highlight the
 * first applicable button. Rollover state lives in the shared delegate and resetActions clears it.
 */
package feature.clearing;

import feature.configure.AccountEntry;
import feature.font.FontProvider;

import jalrotor.CellRendererDelegate;
import jalrotor.MultipleAcctSelectionPanel;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.ClientApp;

import jfix.AccountDetails;

import jutils.Log;

import trader.common.ComponentFactory;

public class ActionCellRenderer extends DefaultTableCellRenderer {
    /**
     * One delegate serves every cell, so rollover set by handleMouseHover stays visible until
     * resetActions clears it.
     */
    private final CellRendererDelegate actionPanel = new ActionButtons( this );
    /**
     * Only hideOwnerWindow reads this; rendering takes its ClearingHost from the table's model
     * instead.
     */
    private final ClearingHost tableModel;

    public ActionCellRenderer( ClearingHost tableModel) {
        this.tableModel = tableModel;
    }

    private static ClientApp appContext() {
        return ClientApp.instance();
    }

    public void refreshActions() {
        actionPanel.refresh();
    }

    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel defaultRendererComponent = (JLabel)super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        ClearingHost controller = (ClearingHost)table.getModel();
        // With a selector column the data starts at column 1, otherwise at column 0; e.g.
        // hasSelectorColumn true and column 1 gives true.
        boolean isFirstDataColumn = column == (controller.hasSelectorColumn() ? 1 : 0);
        String text = Log.toText( value );
        // the first data column drops a leading "\0\0" prefix
        if ( isFirstDataColumn && text.startsWith( "\0\0" ) ) {
            text = text.substring( "\0\0".length() );
        }
        defaultRendererComponent.setText( text );
        defaultRendererComponent.setBackground( ComponentFactory.tableBackground() );
        defaultRendererComponent.setFont( FontProvider.forComponent(table).font() );
        ClearingItem item = controller.itemAt(row);
        SpecialClearingItem specialClearingItem = item instanceof SpecialClearingItem ? (SpecialClearingItem) controller.itemAt(row) : null;
        boolean highlightUp = specialClearingItem != null && specialClearingItem.showsUpAction();
        // The options button also needs account settings that are not read-only and an app not in
        // restricted mode.
        boolean highlightShowOptions = specialClearingItem != null && (specialClearingItem.showsOptionsAction() && !appContext().accountSettings().isReadOnly() && !appContext().isRestrictedMode());
        boolean highlightCancelOrders = specialClearingItem != null && specialClearingItem.showsCancelAction();
        boolean isSmartAccount = false;
        // The account lookup runs only when no action button applies and the value is non-empty;
        // the smart flag stays false when no entry or no details are found.
        if ( !highlightUp && !highlightShowOptions && !highlightCancelOrders && !Log.isEmptyValue( value ) ) {
            AccountEntry entry = AccountEntry.find( value.toString() );
            AccountDetails acctDetails = entry != null ? entry.getDetails() : null;
            isSmartAccount = acctDetails != null && acctDetails.isSmart();
        }
        boolean isHighlightTable = table instanceof ClearingTable;
        boolean isHighlightedRow = isHighlightTable && ((ClearingTable)table).getHoverRow() == row;
        // Only the last column gets the composed buttons; the hover flag comes from the
        // ClearingTable hover row and is false for any other JTable.
        return column == table.getColumnCount() - 1 ? actionPanel.compose(defaultRendererComponent, highlightUp, highlightShowOptions, highlightCancelOrders, isSmartAccount, isHighlightedRow) : defaultRendererComponent;
    }

    protected void hideOwnerWindow() {
        MultipleAcctSelectionPanel.showModelSetupTab(SwingUtilities.getWindowAncestor(tableModel.getOwnerComponent()), false);
    }

    public void handleMouseClick( ClearingTable table, ClearingHost clearingHost, int rowIndex, int columnIndex, MouseEvent e ) {
        // The row must hold a SpecialClearingItem because it is cast unchecked; the cell is
        // re-rendered into this label before getWidth is compared with the click x.
        SpecialClearingItem item = (SpecialClearingItem) clearingHost.itemAt( rowIndex );
        getTableCellRendererComponent( table, item.getDisplayValue(), false, false, rowIndex, columnIndex );
        if ( e.getX() > getWidth() ) {
            // At most one action fires, in the order up, options, cancel, each later check
            // excluding the earlier ones.
            boolean highlightUp = item.showsUpAction();
            if ( highlightUp ) {
                actionPanel.upButton().getAction().actionPerformed( null );
            }
            boolean highlightShowOptions = !highlightUp && item.showsOptionsAction() && !appContext().accountSettings().isReadOnly() && !appContext().isRestrictedMode();
            if ( highlightShowOptions ) {
                actionPanel.optionsButton().getAction().actionPerformed( null );
            }
            boolean highlightCancelOrders = !highlightUp && !highlightShowOptions && item.showsCancelAction();
            if ( highlightCancelOrders ) {
                actionPanel.cancelButton().getAction().actionPerformed( null );
            }
        }
        // Rollover is cleared after every click, whether or not a button fired.
        resetActions();
    }

    public void handleMouseHover( ClearingTable table, ClearingHost clearingHost, int rowIndex, int columnIndex, MouseEvent e ) {
        SpecialClearingItem item = (SpecialClearingItem) clearingHost.itemAt( rowIndex );
        getTableCellRendererComponent( table, item.getDisplayValue(), false, false, rowIndex, columnIndex );
        if ( e.getX() > getWidth() ) {
            // The first applicable button in the order up, options, cancel gets a filled content
            // area and rollover, and the early return keeps resetActions from undoing it.
            boolean highlightUp = item.showsUpAction();
            if ( highlightUp ) {
                actionPanel.upButton().setContentAreaFilled( true );
                actionPanel.upButton().getModel().setRollover( true );
                return;
            }
            boolean highlightShowOptions = !highlightUp && item.showsOptionsAction() && !appContext().accountSettings().isReadOnly() && !appContext().isRestrictedMode();
            if ( highlightShowOptions ) {
                actionPanel.optionsButton().setContentAreaFilled( true );
                actionPanel.optionsButton().getModel().setRollover( true );
                return;
            }
            boolean highlightCancelOrders = !highlightShowOptions && item.showsCancelAction();
            if ( highlightCancelOrders ) {
                actionPanel.cancelButton().setContentAreaFilled( true );
                actionPanel.cancelButton().getModel().setRollover( true );
                return;
            }
        }
        // Reached when the pointer is over the label or no button applies, so any earlier rollover
        // is cleared.
        resetActions();
    }

    public void resetActions() {
        actionPanel.resetRollover();
    }

    /**
     * Returns the widest preferred width among the cancel, options and up buttons.
     */
    public int getButtonsWidth() {
        return Math.max( actionPanel.cancelButton().getPreferredSize().width,
                Math.max( actionPanel.optionsButton().getPreferredSize().width, actionPanel.upButton().getPreferredSize().width ) );
    }
}
