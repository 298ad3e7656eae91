package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.CurveModel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.XYPlot;

/**
 * The mouse on a volatility chart: a click on a curve selects it (or deselects it); while the
 * crosshair is shown, moving the mouse moves it to the strike under the mouse.
 */
class ChartMouseHandler extends MouseMotionAdapter implements ChartMouseListener {

	final boolean crosshairVisible;

	ChartMouseHandler(boolean crosshairVisible) {
		this.crosshairVisible = crosshairVisible;
	}

	@Override
	public void chartMouseClicked(ChartMouseEvent event) {
		if (event.getEntity() instanceof XYItemEntity) {
			XYItemEntity item = (XYItemEntity) event.getEntity();
			if (item.getDataset() instanceof CurveModel) {
				CurveModel model = (CurveModel) item.getDataset();
				model.getSelectionModel().setSelected(!model.isSelected());
			}
		}
	}

	@Override
	public void chartMouseMoved(ChartMouseEvent event) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (!crosshairVisible || !(e.getSource() instanceof ChartPanel))
			return;
		ChartPanel panel = (ChartPanel) e.getSource();
		if (panel.getChart() == null || !(panel.getChart().getPlot() instanceof XYPlot))
			return;
		XYPlot plot = (XYPlot) panel.getChart().getPlot();
		Rectangle2D area = panel.getScreenDataArea();
		if (area == null || !area.contains(e.getPoint()))
			return;
		plot.setDomainCrosshairValue(plot.getDomainAxis().java2DToValue(e.getX(), area, plot.getDomainAxisEdge()));
	}
}
