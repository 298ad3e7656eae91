package feature.journal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import feature.journal.shared.messages.Note;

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

	@Test
	void aLoadedNoteIsSavedWithItsMetaAndItsImageKeys() {
		JSONObject saved = Note.parse(new JSONObject("{\"conid\":[5],\"text\":\"aGk=\",\"meta\":\"layout=2\","
				+ "\"images\":[{\"key\":\"chart\",\"data\":\"AQI=\"}]}")).toJson();
		assertEquals("layout=2", saved.getString("meta"));
		assertEquals("chart", saved.getJSONArray("images").getJSONObject(0).getString("key"));
	}
}
