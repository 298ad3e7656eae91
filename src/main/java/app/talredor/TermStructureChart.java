/*
 * Base for term-structure charts: it listens to a TermStructureSource, keeps the latest
 * ContentColumn, and turns each event into calls on abstract hooks that subclasses use to clear,
 * reset, fill or recolour their chart. It also builds the value axis, ChartRenderer, plot, chart
 * and panel, using colours supplied by the subclass. The axis and every plot from createPlot are
 * destroyed together in destroy, which also detaches the chart from its source.
 */
package app.talredor;

import com.ib.chart.Charts;
import com.ib.chart.axis.CrosshairUpdater;
import com.ib.chart.axis.HighlightingAxis;
import com.ib.chart.gui.ChartScrollBarIconProvider;
import com.ib.chart.plot.scroll.AxisType;
import com.ib.chart.plot.scroll.Util;
import com.ib.chart.renderer.SelectedXYLineAndShapeRenderer;
import com.ib.jolt.ref.MarketStatus;
import com.ib.jolt.util.Destroyables;

import feature.futtermstruct.chart.ChartListener;
import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.ui.SelectionModel;

import brokerage.BaseChart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import veldaren.wintab.ContentEvent;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.title.TextTitle;

public abstract class TermStructureChart extends BaseChart implements ChartListener {

	protected final TermStructureAxis valueAxis;
	protected final Destroyables.Collector destroyables = Destroyables.newCollector();

	private final TermStructureSource<?> source;
	/**
	 * Latest content from the source; it is EMPTY before the first one arrives and after destroy,
	 * so the getters never see null.
	 */
	private ContentColumn dataset = ContentColumn.EMPTY;


	protected abstract Shape createPointShape();
	protected abstract Shape createSelectedShape();
	protected abstract Color getLabelColor();
	protected abstract Color getGridColor();
	protected abstract Color getBackgroundColor();
	protected abstract void applyFont(Font font);
	protected abstract void applyDataset(ContentColumn dw);
	protected abstract void resetChart();
	protected abstract void updateSeries(SelectionModel<CustomDate> series, List<CustomDate> names);
	protected abstract void refreshRenderer();
	protected abstract void clearChart();
	protected abstract JFreeChart getChart();
	protected abstract ChartPanel getChartPanel();
	protected abstract Stroke createHighlightStroke();

	
	protected TermStructureChart(TermStructureSource<?> cd) {
		source = cd;
		// createValueAxis calls getLabelColor while the superclass is still being constructed, so
		// overrides must not rely on subclass fields.
		valueAxis = createValueAxis(source);
		destroyables.add(valueAxis);

		source.addListener(this);
	}

	
	@Override public void destroy() {
		dataset = ContentColumn.EMPTY;

		source.removeListener( this);
		destroyables.destroy();
	}
	

	/**
	 * Events are tested in order and the first match returns; an event that is not a DetachAction
	 * and matches nothing earlier is ignored.
	 */
	@Override public void onEvent(ContentEvent e) {
		if (e == ContentEvent.RESET) {
			clearChart();
			getChartPanel().getChartRenderingInfo().clear();
			resetChart();

			return;

		}

		if (e instanceof ContentColumn) {
			
			// The column is stored before updateSeries and applyDataset run, so getSeriesStroke
			// and isRealtimeSeries already answer for the new columns during the rebuild.
			ContentColumn dw = dataset = (ContentColumn) e;
			
			updateSeries(source.getSelectionModel(), dw.getSeriesNames() );
				
			// An empty column resets the chart instead of applying a dataset with no series.
			if( dw.getSeriesCount() == 0) {
				resetChart();
			} else {
				applyDataset(dw);
			}
		
			return;
		}

		if (e == TermStructureSource.COLOR_CHANGED) {
			refreshRenderer();
			return;
		}

		if (e == CLEARED) {
			clearChart();
			return;
		}

		if (e instanceof TermStructureDomainMode) {
			clearChart();
			refreshRenderer();
			return;
		}

		if (e == ContentEvent.REPAINT) {
			getChart().fireChartChanged();
			return;


		}
		
		if (e instanceof DetachAction == false) {
			return;
		}

		DetachAction da = (DetachAction)e;
		// The selection is copied before sorting, so the selection model's own collection is not
		// reordered.
		ArrayList<CustomDate> yNu = new ArrayList<>( ((SelectionModel<CustomDate>) da.getSource()).getSelection() );

		Collections.sort(yNu);
		updateSeries( (SelectionModel<CustomDate>) da.getSource(), yNu);
		
		getChart().fireChartChanged();
	}
	
	
	@Override public boolean isRealtimeSeries(int series) {
		// Only series 0 can be real-time, and it counts as real-time whenever TODAY is anywhere
		// among the current series names.
		return series == 0 && dataset.getSeriesNames().contains(CustomDate.TODAY);
	}

	
	@Override public MarketStatus getMarketStatus() {
		return dataset.getMarketStatus();
	}


	@Override public Stroke getSeriesStroke(int series) {
		List<CustomDate> seriesNames = dataset.getSeriesNames();
		if (0 > series || series >= seriesNames.size() ) {
			return super.getSeriesStroke( series);
		}
		// The LIVE series, matched by identity, gets the highlight stroke, which ChartRenderer
		// then uses in place of its own.
		if (seriesNames.get(series ) == CustomDate.LIVE) return createHighlightStroke();
		
		return super.getSeriesStroke( series);
	}
	

	protected SelectedXYLineAndShapeRenderer createRenderer() {
		SelectedXYLineAndShapeRenderer renderer = new ChartRenderer( this);
		renderer.setBaseShape( createPointShape());
		// Every series draws the base shape set above; no entities are created, so no per-item
		// hotspots are collected.
		renderer.setAutoPopulateSeriesShape(false);
		renderer.setBaseCreateEntities(false);
		renderer.setBaseItemLabelsVisible(true);
		
		return renderer;
	}

	
	private TermStructureAxis createValueAxis(TermStructureSource<?> source) {
		TermStructureAxis axis = new TermStructureAxis( source);
		axis.setAutoRangeIncludesZero(false);
		axis.setAutoRangeStickyZero(false);
		axis.setLabelPaint( getLabelColor());
		axis.setTickLabelPaint( getLabelColor());

		return axis;
	}

	
	protected TermStructurePlot createPlot(TermStructureSource<?> sourceDW, HighlightingAxis domainAxis, HighlightingAxis valueAxis, XYItemRenderer renderer) {
		TermStructurePlot plot = new TermStructurePlot(sourceDW, domainAxis, valueAxis, renderer);
		plot.setBackgroundPaint( getBackgroundColor());
		plot.setRangeGridlinePaint( getGridColor());
		plot.setDomainCrosshairPaint( getLabelColor());
		// Scrolling is installed for the range axis only and is bounded by the plot's scrollable
		// range; this valueAxis is the parameter, not the field.
		valueAxis.setLimitSupplier( Util.getScrollableRangeBoundsSupplier(plot));
		plot.installScrollSupport( ChartScrollBarIconProvider.INSTANCE, EnumSet.of(AxisType.RANGE));
		
		// Each call adds another plot to be destroyed along with this chart.
		destroyables.add(plot);
		
		return plot;
	}

	
	protected JFreeChart createChart(XYPlot plot) {
		// The chart gets an empty title, the default font and no legend; the title colour is set
		// only when a TextTitle exists.
		JFreeChart chart = new JFreeChart("", null, plot, false);
		chart.setBackgroundPaint( getBackgroundColor());
		
		TextTitle title = chart.getTitle();
		if (title != null) {
			title.setPaint( getLabelColor());
		}

		return chart;
	}

	
	protected ChartPanel createChartPanel(JFreeChart chart) {
		ChartPanel panel = new TermStructureChartPanel(this, chart, false, false, false, false, true);
		Charts.turnOffScaling(panel);
		// One updater listens both to raw mouse events and to chart mouse events on the panel.
		CrosshairUpdater updater = new CrosshairUpdater(true, true);
		
		panel.addMouseListener(updater);
		panel.addChartMouseListener(updater);
		
		return panel;
	}
}
