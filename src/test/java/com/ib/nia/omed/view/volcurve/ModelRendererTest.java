package com.ib.nia.omed.view.volcurve;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.ChartController;
import com.ib.nia.omed.model.control.ModelSelectionListener;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.junit.jupiter.api.Test;

class ModelRendererTest {

	private final VolatilityPair settings = new VolatilityPair();
	private final ModelRenderer renderer = new ModelRenderer(new ChartController() {
		public VolatilityPair getModel() {
			return settings;
		}

		public void addListener(ModelSelectionListener listener) {
		}
	});

	@Test
	void onlyCurvesFromTheVolatilityCurveTakeTheSelectedStyle() {
		CurveModel curve = new CurveModel(VolSource.TICK_VOLCRV);
		curve.setMode(CurveModel.Mode.SELECTED);
		renderer.updateSeriesStyle(curve);
		assertEquals(CurveStyle.HIGHLIGHT_STROKE, renderer.getSeriesStroke(0));
		assertEquals(CurveStyle.HIGHLIGHT_COLOR, renderer.getSeriesPaint(0));

		CurveModel implied = new CurveModel(VolSource.IV);
		implied.setMode(CurveModel.Mode.MOUSE_OVER);
		renderer.updateSeriesStyle(implied);
		assertEquals(CurveStyle.DEFAULT_STROKE, renderer.getSeriesStroke(0));

		CurveModel published = new CurveModel(VolSource.TICK_VSIV);
		published.setMode(CurveModel.Mode.MOUSE_OVER);
		renderer.updateSeriesStyle(published);
		assertEquals(CurveStyle.ALT_COLOR, renderer.getSeriesPaint(0));
	}

	private int drawnRows(CurveModel model) {
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		NumberAxis x = new NumberAxis();
		x.setRange(0, 10);
		NumberAxis y = new NumberAxis();
		y.setRange(0, 100);
		new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, new XYPlot(model, x, y, renderer), false)
				.draw(g2, new Rectangle2D.Double(0, 0, 300, 300));
		g2.dispose();
		int rows = 0;
		for (int row = 0; row < image.getHeight(); row++) {
			for (int col = 0; col < image.getWidth(); col++) {
				if (image.getRGB(col, row) == Color.GREEN.getRGB()) {
					rows++;
					break;
				}
			}
		}
		return rows;
	}

	@Test
	void quotePointsCarryTheirErrorBarsWhenTheSettingsAskForThem() {
		CurveModel model = new CurveModel(VolSource.TICK_VOLCRV);
		model.addSeries("curve", CurveModel.Side.NONE);
		int calls = model.addSeries("calls", CurveModel.Side.FIRST);
		model.addPoint(calls, 5, 50, 20.0);
		renderer.setSeriesPaint(calls, Color.GREEN);
		renderer.setSeriesShapesVisible(calls, true);

		int plain = drawnRows(model);
		settings.setErrorBarsEnabled(true);
		int withBars = drawnRows(model);

		// the bar spans 40 of the 100 units of the range axis
		assertTrue(withBars > plain + 50, plain + " -> " + withBars);
	}
}
