/*
 * Single-selection model setup table. Selection changes go to a listener that keeps the panel's
 * actions in step, and the right-click menu is the panel's model setup menu.
 */
package portfolio;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.ListSelectionModel;

import jclient.ModelPosition;
import jclient.PositionModel;

class PortfolioMainPanel$ModelSetupTable extends PortfolioMainPanel$ModelSupportTable {
    final PortfolioMainPanel panel;
    
    public PortfolioMainPanel$ModelSetupTable( PortfolioMainPanel panel, PositionModel m) {
        this.panel = panel;
        super( m);
        
        getSelectionModel().addListSelectionListener( new ModelSelectionListener( this, panel));
        // Sets the action states once for the initial selection, since the listener reacts only to
        // later changes.
        panel.updateActionStates( getSelectdRow());
        getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
    }
    
    @Override
    public boolean editCellAt( int row, int column, EventObject evt) {
        // A mouse event that is not a double click does not start editing on a model row; double
        // clicks and non-mouse events on any row go to the superclass.
        if ( evt instanceof MouseEvent && ((MouseEvent) evt).getClickCount() != 2) {
            if ( page().rowForCell( row, column) instanceof ModelPosition) {
                return false;
            }
            return super.editCellAt( row, column, evt);
        }
        return super.editCellAt( row, column, evt);
    }
    
    @Override 
    protected void onPopupTrigger( MouseEvent evt) {
        final Point pt = evt.getPoint();
        // The menu appears only with exactly one row selected; otherwise no popup shows and the
        // default handling is skipped.
        if ( getSelectedRows().length == 1) {
            PortfolioMainPanel.modelSetupMenu( panel).popupMenu().show( this, pt.x, pt.y);
        }
    }
}
