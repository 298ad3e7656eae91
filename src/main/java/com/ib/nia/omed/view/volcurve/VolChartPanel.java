/*
 * Shows a legend header bar above a volatility curve chart and keeps the two in step as the
 * controller adds or removes curve models. The constructor registers one cached view listener on
 * the controller's model and registers the panel itself with the controller. When the controller
 * swaps models, that same listener moves to the new model. The chart's "LeftOffset" property
 * drives the header's left spacer width, so legend entries line up with the plot area.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.chart.plot.scroll.Util;
import com.ib.chart.plot.scroll.XYScrollable;
import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.PlotModeModel.CrossHairMode;
import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.ChartController;
import com.ib.nia.omed.model.control.ChartListener;
import com.ib.nia.omed.model.control.ModelListListener;
import com.ib.nia.omed.model.control.ModelSelectionListener;
import com.ib.nia.omed.util.SeriesCountProvider;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;

public class VolChartPanel extends JPanel implements ModelListListener, ModelSelectionListener, SeriesCountProvider, PropertyChangeListener {

	private VolCurveLegendList headerBar = null;
	private VolatilityCurveChart chartPanel = null;
	private ChartController host = null;
	private ChartListener viewListener = null;

	public VolChartPanel(ChartController host) {
		
		super(new BorderLayout());

		this.host = host;
		// createViewListener caches its result, so the listener registered here is the same
		// instance that swapModel later removes from the old model.
		host.getModel().addListener(createViewListener());
		host.addListener(this);
		
		
		VolatilityPair model = host.getModel();
		headerBar = new VolCurveLegendList(model.getPlotMode(), model.getCrossHairMode() != CrossHairMode.NONE);

		chartPanel = new VolatilityCurveChart(host);
		
		chartPanel.addPropertyChangeListener(this);
		JComponent chartComp;
		
		Plot plot = chartPanel.getChart().getPlot();
		
		add(headerBar, BorderLayout.NORTH);
		if (AppContext.getInstance().isScrollBarsEnabled()) {
		    // When scroll bars are enabled, the chart's plot must be both an XYPlot and an
		    // XYScrollable, or these casts throw ClassCastException.
		    chartComp = Util.addScrollBars(chartPanel, (XYPlot) plot, (XYScrollable) plot);
		} else {
		    chartComp = chartPanel;
		}
		
		add(chartComp, BorderLayout.CENTER);
		
		
		// The header settings are applied first, and then the plot mode and crosshair flag given
		// at construction are set again on the header.
		headerBar.applyHeaderSettings(model.getHeaderSettings());
		headerBar.setPlotMode(model.getPlotMode(), model.getCrossHairMode() != CrossHairMode.NONE);

	} // end constructor

	
	public VolatilityCurveChart getChartPanel() {
		return chartPanel;
	}

	
	public VolCurveLegendList getHeaderBar() {
		return headerBar;
	}

	
	@Override
	public void updateAll(List<CurveModel> allModels) {
		// Only removes: each listed model is taken off the chart one by one, then off the header
		// in a single call; no model is added back.
		for (CurveModel m : allModels) {
			chartPanel.removeModel(m);
		}
		headerBar.removeModels(allModels);
	}


	@Override
	@SuppressWarnings("boxing")
	public void removeExpiry(CurveModel model) {
		
		chartPanel.removeModel(model);
		headerBar.removeModel(model);
	}


	@Override
	@SuppressWarnings("boxing")
	public void addExpiry(CurveModel model) {

		chartPanel.addModel(model);
		headerBar.addModel(model);
	}


	/** swap listener connection */
	@Override
	public void swapModel(VolatilityPair oldModel, VolatilityPair newModel) {

		// This returns the cached instance rather than a new one, so the removal from oldModel
		// matches the listener added in the constructor or in an earlier swap.
		ChartListener viewListener = createViewListener();
		
		oldModel.removeListener(viewListener);
		newModel.addListener(viewListener);
		// The listener is attached before syncFrom is called, and the same listener is passed to
		// it.
		newModel.syncFrom(oldModel, viewListener);
	}
	
	
	private ChartListener createViewListener() {
		
		if (viewListener == null) {
			viewListener = new ViewListener(this);	
		}
		return viewListener;
	}

	
	@Override
	public int getSeriesCount() {
		// The series count is the number of models currently on the chart.
		return getChartPanel().getModelCount();
	}
	
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		
		String name = event.getPropertyName();
		
		// Other property names are ignored; the new value must be an Integer or the cast fails.
		if ("LeftOffset".equals(name)) {
			headerBar.setLeftSpacerWidth((Integer) event.getNewValue());
		}
	}
}
