package com.ib.nia.omed.view.volcurve;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendPayment2;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.dividend.PaymentAmount;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.omed.model.DividendDataset;
import com.ib.nia.omed.model.control.ModelControls;
import com.ib.nia.refstore.ChannelType;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The dividend tab of an underlying's view shows its dividends of the channel chosen for it. */
class VolTabbedPanelTest {

	private static DividendSeries dividends(ContractID id, double... amounts) throws Exception {
		DividendSeries s = new DividendSeries(id);
		int month = 3;
		for (double a : amounts) {
			Expiry ex = new Expiry("2026" + String.format("%02d", month++) + "15");
			s.addPayment(new DividendPayment2(ex, new PaymentAmount(a, ex)));
		}
		return s;
	}

	@Test
	void theDividendTabShowsTheChannelChosenForTheUnderlying() throws Exception {
		ContractID spx = new ContractID(77001);
		ModelControls controls = ModelControls.getInstance();
		controls.getHierarchyModel().getTree().addUnderlying(spx).setDividends(dividends(spx, 1.5, 1.6));
		SwingUtilities.invokeAndWait(() -> {
			try {
				VolTabbedPanel panel = new VolTabbedPanel("SPX", spx);
				controls.setChartType(spx, ChannelType.MANUAL);
				panel.selectTab(VolTabbedPanel.SHOW_DIVIDEND_TAB);
				DividendDataset dataset = datasetOf(panel);
				assertSame(ChannelType.MANUAL, dataset.getChannel());
				assertEquals(2, dataset.getItemCount(0));

				panel.updateDividend(dividends(spx, 2.0), ChannelType.AUTO);
				assertEquals(1, dataset.getItemCount(0));
				assertEquals(2.0, dataset.getY(0, 0).doubleValue());

				panel.setContract(new ContractID(77002));
				assertEquals("77002", ((javax.swing.JLabel) panel.getHeaderPanel().getComponent(0)).getText());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private static DividendDataset datasetOf(VolTabbedPanel panel) {
		javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) panel.getComponent(0);
		return ((com.ib.nia.omed.view.seriesnav.DividendChartPanel) tabs.getComponentAt(VolTabbedPanel.SHOW_DIVIDEND_TAB)).getDataset();
	}
}
