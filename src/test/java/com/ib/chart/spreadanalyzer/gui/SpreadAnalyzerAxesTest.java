package com.ib.chart.spreadanalyzer.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;

import feature.font.FontManager;

import jclient.ClientApp;

class SpreadAnalyzerAxesTest {

	private final SpreadAnalyzerChartPanel<XYPlot, XYSeriesCollection, Object> chart =
			new SpreadAnalyzerChartPanel<XYPlot, XYSeriesCollection, Object>() { };

	@BeforeEach
	void createApp() {
		ClientApp app = ClientApp.create();
		app.register(Settings.class, new Settings());
		app.register(FontManager.class, new FontManager());
	}

	private static XYSeriesCollection dataset() {
		XYSeries series = new XYSeries("PnL");
		series.add(0, 0);
		series.add(100, 50);
		return new XYSeriesCollection(series);
	}

	private static int countColor(BufferedImage image, Color color) {
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if (image.getRGB(x, y) == color.getRGB()) {
					count++;
				}
			}
		}
		return count;
	}

	private static BufferedImage draw(XYPlot plot) {
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false).draw(g2, new Rectangle2D.Double(0, 0, 400, 300));
		g2.dispose();
		return image;
	}

	@Test
	void theRangeCrosshairIsLabelledOnlyWhileItIsOnThePlot() {
		SubplotRangeAxis rangeAxis = new SubplotRangeAxis(chart, "PnL");
		rangeAxis.setTickLabelsVisible(false);
		rangeAxis.setTickLabelPaint(Color.MAGENTA);
		XYPlot plot = new XYPlot(dataset(), new DomainAxis(chart), rangeAxis, new XYLineAndShapeRenderer(true, false));
		plot.setRangeCrosshairVisible(false);
		plot.setDomainCrosshairValue(Double.NEGATIVE_INFINITY);
		plot.setRangeCrosshairValue(Double.NEGATIVE_INFINITY);

		assertFalse(SpreadAnalyzerChartPanel.isCrosshairActive(plot));
		assertEquals(0, countColor(draw(plot), Color.MAGENTA));

		plot.setRangeCrosshairValue(25);
		assertTrue(SpreadAnalyzerChartPanel.isCrosshairActive(plot));
		assertTrue(countColor(draw(plot), Color.MAGENTA) > 20);
	}

	@Test
	void domainAxesLinkToTheMainSubplot() {
		XYPlot main = new XYPlot(dataset(), null, new SubplotRangeAxis(chart, null), null);
		assertEquals(null, SpreadAnalyzerChartPanel.getMainAxis(chart));
		chart.registerSubPlot(main);
		chart.registerSubPlot(new XYPlot(dataset(), null, new SubplotRangeAxis(chart, null), null));

		DomainAxis domainAxis = new DomainAxis(chart);
		new XYPlot(dataset(), domainAxis, new SubplotRangeAxis(chart, null), null);

		assertSame(main, domainAxis.getXYPlot());
	}

	@Test
	void seriesAddTaskReplacesOrClearsTheDataset() {
		XYSeriesCollection dataset = dataset();
		XYSeries added = new XYSeries("Delta");

		new SeriesAddTask(chart, true, dataset, added).run();
		assertEquals(1, dataset.getSeriesCount());
		assertSame(added, dataset.getSeries(0));

		new SeriesAddTask(chart, false, dataset, new XYSeries("Gamma")).run();
		assertEquals(2, dataset.getSeriesCount());

		new SeriesAddTask(chart, true, dataset, null).run();
		assertEquals(0, dataset.getSeriesCount());
	}
}
