package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.ChartController;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;

/**
 * The chart of the curves of one expiry (or of every expiry, when the panel is shared): each curve
 * model is a dataset of the plot, drawn by a ModelRenderer. The points of the owner's model
 * redraw it.
 */
class ExpiryPanel extends JPanel {

	private final ChartController owner;
	private final VolatilityPair model;
	private final List<CurveModel> curves = new ArrayList<CurveModel>();
	private final SeriesListener seriesListener = new SeriesListener(this);
	private final ChartPanel chartPanel = new ChartPanel(null);
	private XYPlot series;

	ExpiryPanel(ChartController owner, JMenu titleMenu, JMenu secondaryMenu) {
		super(new BorderLayout());
		this.owner = owner;
		JMenuBar header = new JMenuBar();
		header.add(titleMenu);
		header.add(secondaryMenu);
		add(header, BorderLayout.NORTH);
		add(chartPanel, BorderLayout.CENTER);
		model = owner.getModel();
		model.addListener(seriesListener);
	}

	void setExpiry(String expiry) {
		setBorder(BorderFactory.createTitledBorder(expiry));
	}

	/**
	 * @return the plot of the curves; null before the first curve
	 */
	XYPlot getSeries() {
		return series;
	}

	List<CurveModel> getCurves() {
		return new ArrayList<CurveModel>(curves);
	}

	boolean isEmpty() {
		return curves.isEmpty();
	}

	void addModel(CurveModel model) {
		if (curves.contains(model))
			return;
		if (series == null) {
			series = new XYPlot(null, new NumberAxis(), new NumberAxis(), null);
			chartPanel.setChart(new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, series, false));
		}
		curves.add(model);
		int index = curves.size() - 1;
		series.setDataset(index, model);
		ModelRenderer renderer = new ModelRenderer(owner);
		series.setRenderer(index, renderer);
		renderer.updateSeriesStyle(model);
	}

	void removeModel(CurveModel model) {
		if (!curves.remove(model) || series == null)
			return;
		// The datasets follow the list: each one moves up to the index of its curve.
		for (int i = 0; i <= curves.size(); i++) {
			CurveModel c = i < curves.size() ? curves.get(i) : null;
			series.setDataset(i, c);
			if (c != null) {
				ModelRenderer renderer = new ModelRenderer(owner);
				series.setRenderer(i, renderer);
				renderer.updateSeriesStyle(c);
			} else {
				series.setRenderer(i, null);
			}
		}
	}

	/**
	 * Selects the curve at that position of the panel.
	 */
	void selectSeries(int index) {
		if (index >= 0 && index < curves.size())
			curves.get(index).getSelectionModel().setSelected(true);
	}

	void onAdded() {
		redraw();
	}

	void onChanged() {
		redraw();
	}

	void onRemoved() {
		redraw();
	}

	private void redraw() {
		if (chartPanel.getChart() != null)
			chartPanel.getChart().fireChartChanged();
	}

	/**
	 * The panel no longer follows the model it was made for.
	 */
	void dispose() {
		model.removeListener(seriesListener);
	}
}
