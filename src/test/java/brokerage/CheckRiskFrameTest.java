package brokerage;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.ib.nia.service.ServiceFactory;

import ia.jalvatra.JalvaTra;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import org.junit.jupiter.api.Test;

class CheckRiskFrameTest {

	@Test
	void theFeedRunsWhileTheFrameIsActiveAndClosingForgetsTheCheckedOrder() throws Exception {
		ClientApp.create();
		JalvaTra jalvaTra = new JalvaTra(new ServiceFactory(), null);
		CheckRiskState state = ServiceLocator.instance().checkRiskState();
		state.setOrder(new OpenOrder(new Instrument2(8314, "IBM", SecurityType.STOCK, "SMART", "USD"), OrderType.LIMIT, false));
		CheckRiskFrame[] frame = new CheckRiskFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new CheckRiskFrame(jalvaTra);
			frame[0].replaceContentPane(new JPanel());
			frame[0].onActivated();
		});
		assertTrue(jalvaTra.controller().isActive());
		SwingUtilities.invokeAndWait(() -> {
			frame[0].onCloseFrame(true, JOptionPane.CLOSED_OPTION);
			frame[0].dispose();
		});
		assertFalse(jalvaTra.controller().isActive());
		assertNull(state.getOrder());
	}
}
