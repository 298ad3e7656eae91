package jalrotor.margin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.AccountAdditionHandler;
import jalrotor.KeyValuePair;
import jalrotor.base.AmountValue;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jfix.SessionFixMessage;
import jfix.FixMessageBase;

class MarginSectionTest
{
	private static KeyValuePair value(String key, String amount)
	{
		return new KeyValuePair(new AccountSpec("U100001"), key, "USD", 1, amount, null, 0, null);
	}

	private static int rowOf(MarginDataProvider data, String key)
	{
		for (int row = 0; row < data.getRowCount(); row++)
		{
			if (key.equals(data.getRowTitle(row)))
			{
				return row;
			}
		}
		return -1;
	}

	@Test
	void showsTheMarginOfTheSessionsAccountAndTellsOfAnExposureFee() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		try
		{
			new AccountAdditionHandler().onMessage(188, new SessionFixMessage(
					"35=U|6040=188|6095=U100001|6096=U100001|8088=USD|".replace('|', FixMessageBase.SOH)));
			SwingUtilities.invokeAndWait(() -> { });
			SwingUtilities.invokeAndWait(() -> {
				MarginSection section = new MarginSection(null);
				MarginDataProvider data = ((MarginModel) MarginSection.getModelForStatus(section)).getData();
				AtomicInteger told = new AtomicInteger();
				data.getStatus().addChangeListener(e -> told.incrementAndGet());

				// the section loaded the rows of the session's account; a value lands in its row
				int row = rowOf(data, "InitMarginReq");
				assertTrue(row >= 0);
				data.applyUpdate(value("InitMarginReq", "1500"));
				assertEquals(1500.0, AmountValue.getAmount((AmountValue) data.getValueAt(row, 1)));
				assertEquals(1, told.get());
				assertFalse(data.getStatus().isActive());

				// a fee charged makes the status active
				data.applyUpdate(value("ExposureFee", "12.5"));
				assertTrue(data.getStatus().isActive());
				data.applyUpdate(value("ExposureFee", "0"));
				assertFalse(data.getStatus().isActive());
				assertEquals(3, told.get());
			});
		}
		finally
		{
			app.shutdown();
		}
	}
}
