package belvalio.chart;

import ji18n.Language;

/**
 * How a window of several charts lays them out.
 */
public enum TileStyle {
	/** rows and columns, as near a square as the count allows */
	GRID,
	/** side by side */
	HORIZONTAL,
	/** one above the other */
	VERTICAL;

	/** @return the name shown for the style */
	public String getText() {
		return Language.get("Tile_" + name());
	}

}
