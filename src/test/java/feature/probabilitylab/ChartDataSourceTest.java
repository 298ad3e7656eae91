package feature.probabilitylab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import feature.probabilitylab.model.DetailElement;
import feature.probabilitylab.model.DetailModel;
import feature.probabilitylab.model.ProbabilityLabEvent;
import feature.probabilitylab.model.ProbabilityLabEvent$Type;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class ChartDataSourceTest {

	@Test
	void theChartTitleFollowsTheSelectedDetailUntilANewContractIsSet() {
		ChartDataSource source = new ChartDataSource();
		AtomicInteger redraws = new AtomicInteger();
		source.addChangeListener(redraws::incrementAndGet);
		assertNull(source.getTitleProvider().getText());

		source.selectDetail(new DetailModel(new DetailElement("Bull call spread")));
		assertEquals("Bull call spread", source.getTitleProvider().getText());

		source.getEventListener().onEvent(new ProbabilityLabEvent(this, ProbabilityLabEvent$Type.INFO__PRICING_AVAILABLE));
		assertEquals("Bull call spread", source.getTitleProvider().getText());
		source.getEventListener().onEvent(new ProbabilityLabEvent(this, ProbabilityLabEvent$Type.CONTRACT_SET__SUPPORTED));
		assertNull(source.getTitleProvider().getText());
		assertEquals(3, redraws.get());
	}
}
