package feature.spreadscanner;

import java.awt.Color;

import jclient.Instrument2;

/**
 * A spread that a table shows as active, as the lab's price model draws it: its instrument, the
 * colour of its row and its depth.
 */
public class SpreadInfo {
	private final Instrument2 instrument;
	private final Color color;
	private final int depth;

	public SpreadInfo(Instrument2 instrument, Color color, int depth) {
		this.instrument = instrument;
		this.color = color;
		this.depth = depth;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	public Color getColor() {
		return color;
	}

	public int getDepth() {
		return depth;
	}
}
