package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import org.junit.jupiter.api.Test;

import trader.common.TraderException;

class SizeSpinnerTest {

	private static OpenOrder order() {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		return new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
	}

	@Test
	void aSizeWithinTheRangeBecomesTheLastValidOneAndOneOutsideIsRefused() throws Exception {
		SizeSpinnerOwner[] owner = new SizeSpinnerOwner[1];
		SwingUtilities.invokeAndWait(() -> {
			owner[0] = SizePanel.sizeOwner(order(), new JTextField());
			owner[0].setRange(1, 1000);
			owner[0].getSpinner().setValue(700);
		});
		assertEquals(700, owner[0].getLastValidSize());
		assertEquals("700", owner[0].getField().getText());

		// a size outside the range is refused, and the last valid size stays
		SwingUtilities.invokeAndWait(() -> owner[0].setRange(1, 500));
		assertThrows(TraderException.class, owner[0]::checkSize);
		assertEquals(700, owner[0].getLastValidSize());
	}

	@Test
	void enterInTheSizeEditorClosesTheCashQuantityPopUp() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			SizeSpinnerOwner owner = SizePanel.sizeOwner(order(), new JTextField());
			SizePanel.JtsSizeSpinnerWithCashQty.SizeEditor editor =
					(SizePanel.JtsSizeSpinnerWithCashQty.SizeEditor) owner.getSpinner().getEditor();
			JFrame frame = new JFrame();
			try {
				frame.add(owner);
				frame.pack();
				frame.setVisible(true);
				editor.showCashQuantityPop();
				assertNotNull(editor.cashQuantityPop());
				editor.setText("abc");
				for (KeyListener l : editor.getKeyListeners()) {
					l.keyPressed(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
				}
				assertNull(editor.cashQuantityPop());
				assertEquals("100", editor.getText());
			} finally {
				frame.dispose();
			}
		});
	}
}
