package com.ib.chart.spreadanalyzer.gui;

import java.awt.Shape;

import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

/**
 * The renderer of a spread analyzer graph: lines and/or shapes, with the line its legend items show
 * (the renderer's default one when none is given).
 */
class LineShapeRenderer extends XYLineAndShapeRenderer {

	private static final long serialVersionUID = 1L;

	LineShapeRenderer(boolean lines, boolean shapes, Shape legendLine) {
		super(lines, shapes);
		if (legendLine != null) {
			setLegendLine(legendLine);
		}
	}
}
