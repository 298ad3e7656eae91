package scanner.sidecar.vehicle;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TicketTest
{
	private static boolean waitFor(BooleanSupplier condition) throws Exception
	{
		AtomicBoolean met = new AtomicBoolean();
		for (int i = 0; i < 100 && !met.get(); i++) {
			Thread.sleep(20);
			SwingUtilities.invokeAndWait(() -> met.set(condition.getAsBoolean()));
		}
		return met.get();
	}

	@Test
	void theHeaderCollapsesAndExpandsTheContent() throws Exception
	{
		JLabel content = new JLabel("filters");
		content.setPreferredSize(new Dimension(80, 120));
		Ticket[] ticket = new Ticket[1];
		SwingUtilities.invokeAndWait(() -> ticket[0] = new Ticket("Filters", content));
		JToggleButton header = (JToggleButton) ticket[0].getComponent(0);

		SwingUtilities.invokeAndWait(header::doClick);
		assertTrue(waitFor(() -> !content.isVisible() && content.getPreferredSize().height == 0));

		SwingUtilities.invokeAndWait(header::doClick);
		assertTrue(waitFor(() -> content.isVisible() && content.getPreferredSize().height == 120));
	}
}
