package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.ColumnIdEnum;
import elrelin.DefinitionList;

class LastTradeDateHandlerTest {

	@Test
	void firstDefinitionWithADateIsAppliedToTheExecution() throws Exception {
		ExecSource source = (ExecSource) Proxy.newProxyInstance(ExecSource.class.getClassLoader(),
				new Class<?>[] { ExecSource.class }, (proxy, method, args) -> null);
		ExecReportElement execution = new ExecReportElement(source);
		BatchDefinition undated = new BatchDefinition();
		BatchDefinition first = new BatchDefinition();
		first.setValue(ColumnIdEnum.LAST_TRADE_DATE, "20270115");
		BatchDefinition second = new BatchDefinition();
		second.setValue(ColumnIdEnum.LAST_TRADE_DATE, "20270219");

		new LastTradeDateHandler(null, execution).process(new CachedValue("SPX", new DefinitionList(Arrays.asList(undated, first, second))));
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals("20270115", execution.getLastTradeDate());
	}
}
