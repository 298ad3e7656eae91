package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.ChartModel;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.PlotModeModel.AxisMode;
import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.ChartController;
import com.ib.nia.omed.model.control.ModelSelectionListener;
import com.ib.nia.omed.util.ExpiryListLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JMenu;
import javax.swing.JPanel;

/**
 * The curves of an underlying by the axis mode of its settings: with NORMAL axes each curve gets
 * a chart panel of its own, with STACKED axes they share one chart panel. AxisModeListener moves
 * the curves when the mode changes.
 */
public class VolCurvePanel extends JPanel implements ChartController {

	private final VolatilityPair model;
	private final ChartModel chartModel;
	private final Map<CurveModel, ExpiryPanel> curvePanels = new LinkedHashMap<CurveModel, ExpiryPanel>();
	private final List<ModelSelectionListener> listeners = new CopyOnWriteArrayList<ModelSelectionListener>();
	private final JMenu titleMenu;
	private final JMenu secondaryMenu = new JMenu();
	private ExpiryPanel chartPanel;

	public VolCurvePanel(String title, VolatilityPair model) {
		super(new ExpiryListLayout());
		this.model = model;
		this.chartModel = new ChartModel(model);
		this.titleMenu = new JMenu(title);
		model.addListener(new AxisModeListener(this));
	}

	@Override
	public VolatilityPair getModel() {
		return model;
	}

	@Override
	public void addListener(ModelSelectionListener listener) {
		listeners.add(listener);
	}

	/**
	 * @return the panel that holds the curves of the chart model
	 */
	VolCurvePanel getCurveContainer() {
		return this;
	}

	ChartModel getChartModel() {
		return chartModel;
	}

	/** The shared chart panel of the stacked curves; null with NORMAL axes. */
	ExpiryPanel chartPanelOf() {
		return chartPanel;
	}

	void setChartPanel(ExpiryPanel panel) {
		chartPanel = panel;
	}

	/** The chart panels of the curves by curve, with NORMAL axes. */
	Map<CurveModel, ExpiryPanel> curvePanelsOf() {
		return curvePanels;
	}

	/**
	 * Shows the curve in the panel of its own.
	 */
	void addCurve(CurveModel curve) {
		chartModel.addCurve(curve);
		ExpiryPanel panel = new ExpiryPanel(this, titleMenu, secondaryMenu);
		panel.addModel(curve);
		curvePanels.put(curve, panel);
		add(panel);
	}

	/**
	 * Shows the curve in the shared chart panel.
	 */
	void addExpiry(CurveModel curve) {
		chartModel.addCurve(curve);
		if (chartPanel == null) {
			chartPanel = new ExpiryPanel(this, titleMenu, secondaryMenu);
			add(chartPanel);
		}
		chartPanel.addModel(curve);
	}

	/**
	 * Adds the curve as the current axis mode shows curves.
	 */
	public void showCurve(CurveModel curve) {
		if (model.getAxisMode() == AxisMode.STACKED)
			addExpiry(curve);
		else
			addCurve(curve);
		revalidate();
		repaint();
	}

	/**
	 * The axis mode changed: the chart panels leave, to be made again for the new mode.
	 */
	void onModeChanged() {
		for (ExpiryPanel panel : curvePanels.values())
			panel.dispose();
		if (chartPanel != null)
			chartPanel.dispose();
		removeAll();
	}
}
