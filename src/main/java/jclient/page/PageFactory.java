/*
 * Specializes the position row factory for one model. SLB lines become SlbPositionPage rows, and a
 * position counts as a combo when it is a ComboPosition. A leg row becomes a PartitionLegRow only
 * when the model is an activity monitor portfolio table and the position is a partition position;
 * every other leg becomes a PositionPage row.
 */
package jclient.page;

import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;
import feature.partitions.ui.PartitionLegRow;
import feature.partitions.ui.PartitionPosition;
import feature.slb.SlbLine;

import jalrotor.position.ComboLegPosition;
import jclient.ComboPosition;
import jclient.Position;
import jclient.PositionModel;
import jclient.PositionRowFactory;
import jclient.RowBase;

public class PageFactory extends PositionRowFactory {
    
    private final PositionModel context;

    public PageFactory(PositionModel model) {
        super( model);
        context = model;
    }

    @Override
    protected RowBase createSlbRow( Position pos, SlbLine lineData) {
        return new SlbPositionPage( context, pos, lineData);
    }
    
    @Override
    protected boolean isCombo( Position pos) {
        return pos instanceof ComboPosition;
    }

    @Override
    protected RowBase createLegRow( Position position, ComboLegPosition leg) {
        // E.g. a PartitionPosition shown in any other kind of model still gets a PositionPage.
        return context instanceof ActivityMonitorPortfolioTable && position instanceof PartitionPosition
                ? new PartitionLegRow( context, position, leg)
                : new PositionPage( context, position, leg);
    }
        
}
