package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.AppContext;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.PlotModeModel.StrikeMode;
import com.ib.nia.omed.model.control.ChartController;

import java.text.NumberFormat;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.data.xy.XYDataset;

/**
 * The tip of a chart item: the model's name, the strike (or strike percent) and the volatility.
 */
class ModelTooltipGenerator implements XYToolTipGenerator {

	final ChartController controller;

	ModelTooltipGenerator(ChartController controller) {
		this.controller = controller;
	}

	@Override
	public String generateToolTip(XYDataset dataset, int series, int item) {
		NumberFormat f = AppContext.getInstance().getFormats().getNumberFormat();
		String strikeKey = controller.getSettings().getStrikeMode() == StrikeMode.STRIKE_PERCENT ? "Strike_Percent" : "Strike";
		StringBuilder sb = new StringBuilder();
		if (dataset instanceof CurveModel && ((CurveModel) dataset).getDescriptor() != null)
			sb.append(((CurveModel) dataset).getDescriptor().getName()).append(": ");
		sb.append(AppContext.getInstance().getResources().getString(strikeKey)).append(' ')
			.append(f.format(dataset.getXValue(series, item))).append(", ")
			.append(AppContext.getInstance().getResources().getString("Volatility")).append(' ')
			.append(f.format(dataset.getYValue(series, item)));
		return sb.toString();
	}
}
