package com.ib.nia.omed.view.volcurve;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;
import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.CurvePoint;
import com.ib.nia.omed.model.ModelDescriptor;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** A chart panel shows the expiries it is given; its popup edits a curve by hand and saves it. */
class VolChartPanelTest {

	private static JMenuItem item(ChartPopupMenu menu, String text) {
		return Arrays.stream(menu.getComponents()).filter(c -> c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
				.map(c -> (JMenuItem) c).findFirst().orElseThrow();
	}

	@Test
	void aCurveIsShownEditedByHandAndSaved() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			VolChartPanel panel = new VolChartPanel(new VolCurvePanel2("SPX", new ContractID(416904)));
			CurveModel model = new CurveModel(VolSource.TICK_VOLCRV);
			model.setDescriptor(new ModelDescriptor("Jan 16", "auto", new ModelDescriptor("SPX", "SPX", null)));
			model.addSeries("curve", CurveModel.Side.NONE);
			model.addPoint(0, 3900, 0.30, null);
			model.addPoint(0, 4100, 0.20, null);
			model.putQuote(Right.PUT, new CurvePoint(4000, 0.26, PreferPriceMethod.BID_ASK_MID, 0, null));
			model.putQuote(Right.CALL, new CurvePoint(4000, 0.24, PreferPriceMethod.BID_ASK_MID, 0, null));

			panel.addExpiry(model);
			VolatilityCurveChart chart = panel.getChartPanel();
			assertEquals(List.of(model), chart.getModels());
			assertEquals("SPX auto", chart.updateTitle());

			ChartPopupMenu menu = (ChartPopupMenu) chart.getPopupMenu();
			menu.getEditControls().setModels(new CurveModel[] { model });
			menu.updateMenu();
			assertFalse(item(menu, "Apply changes").isEnabled());
			item(menu, "Edit Manual").doClick();
			item(menu, "Refit").doClick();
			VolumeCurvePlot plot = (VolumeCurvePlot) chart.getChart().getPlot();
			assertTrue(plot.getApplyButton().isVisible(), "the plot offers to apply the refit");
			assertEquals(0.25, model.getYValue(0, 0));

			menu.updateMenu();
			item(menu, "Apply changes").doClick();
			assertTrue(model.isManual());
			assertFalse(plot.getApplyButton().isVisible());

			item(menu, "Save Model").doClick();
			menu.updateMenu();
			JMenu history = (JMenu) Arrays.stream(menu.getComponents()).filter(c -> c instanceof JMenu).findFirst().orElseThrow();
			assertEquals(1, history.getItemCount());

			panel.removeExpiry(model);
			assertTrue(chart.getModels().isEmpty());
		});
	}

	@Test
	void aCurveAddedAfterARemovalLeavesTheOtherCurvesShown() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			VolChartPanel panel = new VolChartPanel(new VolCurvePanel2("SPX", new ContractID(416904)));
			CurveModel[] curves = new CurveModel[3];
			for (int i = 0; i < curves.length; i++) {
				curves[i] = new CurveModel(VolSource.TICK_VOLCRV);
				curves[i].setDescriptor(new ModelDescriptor("Exp " + i, "auto", new ModelDescriptor("SPX", "SPX", null)));
			}
			panel.addExpiry(curves[0]);
			panel.addExpiry(curves[1]);
			panel.removeExpiry(curves[0]);
			panel.addExpiry(curves[2]);

			VolumeCurvePlot plot = (VolumeCurvePlot) panel.getChartPanel().getChart().getPlot();
			assertTrue(plot.indexOf(curves[1]) >= 0, "the curve shown before stays in the plot");
			assertTrue(plot.indexOf(curves[2]) >= 0);
		});
	}
}
