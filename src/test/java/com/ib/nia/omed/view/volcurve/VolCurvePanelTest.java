package com.ib.nia.omed.view.volcurve;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.PlotModeModel.AxisMode;
import com.ib.nia.omed.model.VolatilityPair;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** With normal axes each curve has a chart of its own; stacked, the curves share one. */
class VolCurvePanelTest {

	@Test
	void curvesShareOneChartWhileTheAxesAreStacked() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			VolatilityPair settings = new VolatilityPair();
			VolCurvePanel panel = new VolCurvePanel("SPX", settings);
			CurveModel jan = new CurveModel(VolSource.TICK_VOLCRV);
			CurveModel feb = new CurveModel(VolSource.TICK_VOLCRV);
			panel.showCurve(jan);
			panel.showCurve(feb);
			assertEquals(2, panel.getComponentCount());

			settings.setAxisMode(AxisMode.STACKED);
			assertEquals(1, panel.getComponentCount());
			assertEquals(List.of(jan, feb), panel.chartPanelOf().getCurves());

			settings.setAxisMode(AxisMode.NORMAL);
			assertEquals(2, panel.getComponentCount());
			assertNull(panel.chartPanelOf());
			assertEquals(List.of(jan, feb), List.copyOf(panel.curvePanelsOf().keySet()));
		});
	}
}
