package com.ib.chart.spreadanalyzer.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.chart.spreadanalyzer.business.ExpiryGroup;
import com.ib.jolt.ref.time.Expiry;

import java.awt.Color;
import java.awt.Container;
import java.awt.geom.Point2D;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;

import feature.font.FontManager;
import feature.performance.PerformanceDetailsType;
import feature.probabilitylab.positions.PositionModel;
import feature.spreadanalyzer.SpreadAnalyzerContent;

import jclient.ClientApp;
import jclient.GroupKey;

class SpreadAnalyzerAxesTest {

	private final SpreadAnalyzerChartPanel<XYPlot, XYSeriesCollection, SpreadAnalyzerContent> chart = new AxesChart();

	/** A chart without plot or content: the axes and tasks under test read only its main axis and font. */
	private static final class AxesChart extends SpreadAnalyzerChartPanel<XYPlot, XYSeriesCollection, SpreadAnalyzerContent> {
		AxesChart() { super(null, null); }
		@Override protected XYPlot subplotAt(Point2D point) { return null; }
		@Override public PositionModel getDefaultPositionModel() { return null; }
		@Override protected Expiry getExpiry(SpreadAnalyzerContent content) { return null; }
		@Override protected ExpiryGroup updateGroup(ExpiryGroup group, SpreadAnalyzerContent content, AtomicBoolean ui) { return group; }
		@Override public void refreshGroups(SpreadAnalyzerContent content, Set<ExpiryGroup> groups) { }
		@Override public Container getPanel() { return null; }
		@Override protected ExpiryGroup findMatchingGroup(GroupKey key) { return null; }
		@Override protected Map<Integer, XYSeriesCollection> createDatasetMap() { return null; }
		@Override protected XYPlot createPlot(Map<Integer, XYSeriesCollection> datasets) { return null; }
		@Override protected void applyBounds(Range bounds) { }
		@Override protected void fitRangeAxes() { }
		@Override public void applyGroupUpdates(SpreadAnalyzerContent content, Map<GroupKey, ExpiryGroup> map, AtomicBoolean repaint) { }
		@Override public void requestRepaint() { }
		@Override protected PerformanceDetailsType performanceDetailsType() { return null; }
	}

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
