package feature.configure.panels.custom;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jfix.SecurityType;

class NewsSectionTest
{
	private static final Instrument2 IBM = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
	private static final Instrument2 ACME = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");

	@Test
	void theFirstContractFoundBecomesTheSectionsContract() throws Exception
	{
		NewsSection section = new NewsSection("News");
		new NewsContractCallback(new NewsContractSelector(section, null)).onDefinitionsChanged(new Instrument2[] { IBM, ACME });
		SwingUtilities.invokeAndWait(() -> { });
		assertSame(IBM, section.getContract());

		new ProductDataListener(section).onData(new Instrument2[] { ACME });
		SwingUtilities.invokeAndWait(() -> { });
		assertSame(ACME, section.getContract());
	}

	@Test
	void noContractOrAnEmptyResultChangesNothing() throws Exception
	{
		NewsSection section = new NewsSection("News");
		NewsContractCallback callback = new NewsContractCallback(new NewsContractSelector(section, null));
		callback.onDefinitionsChanged(null);
		callback.onDefinitionsChanged(new Instrument2[0]);
		new ProductDataListener(section).onData(null);
		new ProductDataListener(section).onData(new Instrument2[0]);
		SwingUtilities.invokeAndWait(() -> { });
		assertNull(section.getContract());
	}
}
