package com.ib.chart.spreadanalyzer.gui;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * How the graphs of a spread analyzer subplot are drawn.
 */
public final class SubPlotGUIDef {

	private SubPlotGUIDef() {
	}

	/** The graphs of a subplot: the profile at the near expiry (solid) and at the far one (dashed). */
	public enum GraphDef {
		EXPIRATION_NEAR(new BasicStroke(2f)),
		EXPIRATION_FAR(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {6f, 4f}, 0f));

		private final Stroke stroke;

		GraphDef(Stroke stroke) {
			this.stroke = stroke;
		}

		public Stroke stroke() {
			return stroke;
		}
	}
}
