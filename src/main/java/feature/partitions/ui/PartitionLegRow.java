package feature.partitions.ui;

import jalrotor.position.ComboLegPosition;

import jclient.Position;
import jclient.PositionModel;
import jclient.page.PositionPage;

/**
 * A leg of a partition's combo position in the activity monitor.
 */
public class PartitionLegRow extends PositionPage {
	public PartitionLegRow(PositionModel model, Position owner, ComboLegPosition leg) {
		super(model, owner, leg);
	}
}
