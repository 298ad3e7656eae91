package com.ib.nia.omed.view.volcurve;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.PlotModeModel.StackMode;
import com.ib.nia.omed.model.hierarchy.ExpiryNode;
import com.ib.nia.omed.model.hierarchy.ModelNode;

import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The expiries of an underlying get a chart panel each, or share one while they are merged. */
class VolCurvePanel2Test {

	private static CurveModel curve(String expiry) throws Exception {
		CurveModel model = new CurveModel(VolSource.TICK_VOLCRV);
		model.setNode(new ModelNode(new ExpiryNode(expiry, expiry), new Expiry(expiry)));
		model.addSeries("curve", CurveModel.Side.NONE);
		model.addPoint(0, 4000, 0.2, null);
		return model;
	}

	private static List<ExpiryPanel> panels(VolCurvePanel2 panel) {
		return Arrays.stream(panel.getComponents()).filter(c -> c instanceof ExpiryPanel).map(c -> (ExpiryPanel) c).toList();
	}

	@Test
	void expiriesAreMergedIntoOnePanelAndSplitAgain() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				VolCurvePanel2 panel = new VolCurvePanel2("SPX", new ContractID(416904));
				CurveModel jan = curve("20260116");
				CurveModel feb = curve("20260220");
				panel.addExpiry(jan);
				panel.addExpiry(feb);
				assertEquals(2, panels(panel).size());
				assertFalse(panel.isAllCollapsed());

				panel.getModel().setStackMode(StackMode.MERGED);
				assertEquals(1, panels(panel).size());
				assertEquals(java.util.Set.of(jan, feb), new java.util.HashSet<>(panels(panel).get(0).getCurves()));
				assertTrue(panel.expiryPanelsOf().isEmpty());

				panel.getModel().setStackMode(StackMode.SEPARATE);
				assertEquals(2, panels(panel).size());
				assertNull(panel.panelOf());

				panel.removeExpiry(jan);
				panel.removeExpiry(feb);
				assertTrue(panels(panel).isEmpty());
				assertEquals(1, panel.getComponentCount());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
