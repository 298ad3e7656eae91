package feature.customspread;

import jclient.Position;
import jclient.PositionModel;

/**
 * A page row that shows a custom spread; the page model it is made for holds it.
 */
public class CustomSpreadRow extends Position
{
	private final CustomSpread spread;

	public CustomSpreadRow(PositionModel model, CustomSpread spread) {
		this.spread = spread;
	}

	public CustomSpread getSpread() {
		return spread;
	}
}
