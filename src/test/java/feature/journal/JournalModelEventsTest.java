package feature.journal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import veldaren.wintab.WinTabEvent;
import veldaren.wintab.WinTabEventListener;

class JournalModelEventsTest {

	@Test
	void aTabListenerOfTheJournalHearsItsEventsUntilItIsRemoved() {
		JournalModel model = new JournalModel(new JournalContent());
		List<WinTabEvent> heard = new ArrayList<>();
		WinTabEventListener listener = new WinTabEventListener() {
			@Override
			public void handleEvent(WinTabEvent event) {
				heard.add(event);
			}
		};
		model.addListener(listener);

		model.onInitialization();
		assertEquals(1, heard.size());
		JournalTabEvent event = (JournalTabEvent) heard.get(0);
		assertEquals(JournalModelEvent$Type.INITIALIZE, event.getType());
		assertSame(model.getDataModel(), event.getModel());

		model.removeListener(listener);
		model.onInitialization();
		assertEquals(1, heard.size());
	}
}
