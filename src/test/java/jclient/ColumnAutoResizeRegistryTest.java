package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ColumnAutoResizeRegistryTest
{
	@Test
	void requestsForOneLayoutRunOnceWithTheLatestCallback() throws Exception
	{
		ColumnAutoResizeRegistry registry = new ClientContext.Toolkit().columnAutoResizeRegistry();
		List<String> runs = new CopyOnWriteArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			registry.request("layout", () -> runs.add("first"));
			registry.request("layout", () -> runs.add("second"));
			registry.request("other", () -> runs.add("other"));
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(List.of("second", "other"), runs);
	}
}
