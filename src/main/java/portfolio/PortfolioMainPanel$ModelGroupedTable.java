/*
 * Position table grouped by model. It forces realtime tracking during a forced validation and
 * chooses a context menu by the selected row.
 */
package portfolio;

import java.awt.Point;
import java.awt.event.MouseEvent;

import jclient.ModelPosition;
import jclient.Position;
import jclient.TotalPosition;

import jtable.active.TrackingStatus;

class PortfolioMainPanel$ModelGroupedTable extends PortfolioMainPanel$SortableCustomTable {
    final PortfolioMainPanel panel;

    /**
     * True only during a forced validateActiveContent call, so getTrackingStatus reports REALTIME
     * for that pass.
     */
    private boolean m_forceValidate;
    
    @Override
    public TrackingStatus getTrackingStatus() {
        if (m_forceValidate) {
            return TrackingStatus.REALTIME;
        }
        return super.getTrackingStatus();
    }
    
    public PortfolioMainPanel$ModelGroupedTable( PortfolioMainPanel panel, GroupedPositionModel m) {
        this.panel = panel;
        super( panel, m);
    }

    @Override
    public void validateActiveContent( boolean force) {
        m_forceValidate = force;
        super.validateActiveContent( force);
        // Cleared right after the superclass validation, so later status queries use the normal
        // tracking status.
        m_forceValidate = false;
    }
    
    @Override
    protected void onPopupTrigger( MouseEvent evt) {
        final Position sel = getSelectdRow();
        // A single selected model row gets the model menu, and only when the panel reports
        // non-zero flags; with zero flags no menu shows at all.
        if ( getSelectedRows().length == 1 && sel instanceof ModelPosition) {
            ModelPosition position = (ModelPosition) sel;
            int flags = panel.getPositionFlags( position);
            if ( flags != 0) {
                ModelPopupMenu menu = new ModelPopupMenu( panel, position, flags);
                Point pt = evt.getPoint();
                menu.popupMenu().show( this, pt.x, pt.y);
            }
            return;
        }
        // A single selected total row gets no menu; every other selection falls through to the
        // default popup.
        if ( getSelectedRows().length == 1 && getSelectdRow() instanceof TotalPosition) {
            return;
        }
        super.onPopupTrigger( evt);
    }
}
