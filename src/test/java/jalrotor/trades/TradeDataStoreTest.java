package jalrotor.trades;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import talrenex.ExecReportElement;
import talrenex.ExecSource;

class TradeDataStoreTest
{
	/** A report of the execution id; every other field is empty. */
	private static ExecReportElement report(final String execId) {
		ExecSource source = (ExecSource) Proxy.newProxyInstance(ExecSource.class.getClassLoader(),
				new Class<?>[] { ExecSource.class },
				(proxy, method, args) -> method.getName().equals("getExecId") ? execId : null);
		return new ExecReportElement(source);
	}

	@Test
	void addAllLeavesOutReportsWhoseKeyIsHeld() {
		TradeDataStore store = new TradeDataStore(new TradeStorage(new java.util.Date()));
		ExecReportElement first = report("0001.01");
		ExecReportElement second = report("0002.01");
		store.add(first);

		store.addAll(Arrays.asList(report("0001.01"), second));

		assertEquals(Arrays.asList(first, second), store.getData());
	}
}
