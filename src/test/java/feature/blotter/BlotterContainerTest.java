package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.orderentry.SpeedPanelState;
import feature.orderentry.SpeedType;
import trader.common.tag.TagDescription;

class BlotterContainerTest {

	@Test
	void speedActionsSaveTheTypeAndTellItOnce() {
		SpeedPanelState state = new SpeedPanelState();
		BlotterContainer container = new BlotterContainer(state);
		List<Object> heard = new ArrayList<Object>();
		container.addPropertyChangeListener(e -> heard.add(e.getOldValue() + ">" + e.getNewValue()));

		new OptionsSpeedAction(container, new TagDescription("Options")).performAction(null);
		new OptionsSpeedAction(container, new TagDescription("Options")).performAction(null);
		assertEquals(SpeedType.OPTIONS, state.getSpeedType());
		assertEquals(List.of("Stocks>Options"), heard);

		new StocksSpeedAction(container, new TagDescription("Stocks")).performAction(null);
		assertEquals(SpeedType.STOCKS, container.getSpeedType());
		assertEquals(2, heard.size());
	}
}
