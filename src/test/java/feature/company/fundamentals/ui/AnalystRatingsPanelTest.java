package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.fundamentals.logic.FundamentalsContract;
import feature.rss.CopyrightInfo;
import feature.rss.RatingItem;
import feature.rss.newswire.NewsTableModel;
import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;
import feature.rss.newswire.SourcePreference;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.TopView;
import jfix.SecurityType;

/**
 * The analyst ratings section shows a row for each upgrade or downgrade of the instrument that the
 * newswire's rating items carry, and follows the instrument's ratings.
 */
class AnalystRatingsPanelTest {

	@TempDir
	Path installDir;

	@AfterEach
	void stop() {
		ClientApp.getInstance().shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void showsTheRatingsOfTheInstrument() {
		System.setProperty("jclient.install.dir", installDir.toString());
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		Instrument2 instrument = new Instrument2(7, "ABC", SecurityType.STK, "EX", "USD");
		NewsTableModel ratings = new NewsTableModel();
		ratings.setRows(Arrays.asList(
				rating("1", "<rating firm=\"Acme &amp; Co\" action=\"upgrade\" rating=\"2\" priceTarget=\"42.5\"/>", 7),
				rating("2", "<rating firm=\"Other Bank\" action=\"downgrade\" rating=\"4\"/>", 8),
				rating("3", "no rating", 7)));
		AnalystRatingsPanel panel = new AnalystRatingsPanel(new RatingsWrapper(ratings));

		HtmlTable table = new HtmlTable();
		panel.render(table, new FundamentalsContract(instrument), null, TopView.REGULAR);
		String html = table.toString();
		assertTrue(html.contains("Acme &amp; Co"), html);
		assertTrue(html.contains("UPGRADE"), html);
		assertTrue(html.contains("42.5"), html);
		assertFalse(html.contains("Other Bank"), html);
		assertEquals(Collections.singleton(7), app.getNewsManager().getRatingsSubscriber().getConids(instrument));
	}

	private static RatingItem rating(String id, String payload, int conid) {
		RatingItem item = new RatingItem(id, new Date(), null, UPGRADES, CopyrightInfo.NONE, "rating", Collections.singletonList(conid));
		item.setPayload(payload);
		return item;
	}

	private static final NewswireSource UPGRADES = new NewswireSource() {
		public String sourceCode() { return "UPDN"; }
		public boolean isPaid() { return false; }
		public boolean isSubscribed() { return true; }
		public Set<String> serviceId() { return NO_SERVICE_IDS; }
		public CopyrightInfo copyright() { return CopyrightInfo.NONE; }
		public SourcePreference preference() { return SourcePreference.NONE; }
		public boolean isDowJones() { return false; }
		public boolean isSocialSentiment() { return false; }
		public boolean matches(SourceCapability... cap) { return Arrays.asList(cap).contains(SourceCapability.UP_DOWNGRADE); }
		public boolean matches(Collection<SourceCapability> cap) { return cap.contains(SourceCapability.UP_DOWNGRADE); }
	};
}
