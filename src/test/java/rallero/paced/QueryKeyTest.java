package rallero.paced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

import feature.mt.client.NewsRequest;

import rallero.HmdsRequestType;

import solleza.xml.CancelQuery;

class QueryKeyTest {

	@Test
	void newsRequestIsSingleResponseAndCancelsUnderItsOwnId() {
		Properties properties = new Properties();
		properties.setProperty("cmd", "headlines");
		QueryKey key = new NewsRequest(properties);

		// A news request is neither live nor persistent: its handler unregisters after one answer.
		assertFalse(key.allowsMultipleResponses());

		CancelQuery cancel = key.createCancelQuery();
		assertEquals(HmdsRequestType.NEWS_CANCEL, cancel.getType());
		assertEquals(cancel.getId(), key.createCancelQuery().getId());
		assertNotEquals(cancel.getId(), key.copy().createCancelQuery().getId());
	}
}
