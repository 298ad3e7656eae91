package feature.formatter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import org.junit.jupiter.api.Test;

import app.talredor.ExpiryIndex;
import jclient.ClientApp;

class ExpiryLabelFormatTest {

	@Test
	void expiryLabelsFollowTheLastTradingDayFormatOnceApplied() {
		ClientApp app = ClientApp.create();
		ExpiryIndex index = new ExpiryIndex(Set.of("20250117"));
		assertEquals("2025/01/17", index.getLabels().get(0).toString());

		DateFormatSetting expiry = new DateFormatSetting();
		expiry.setOrder(DateOrder.DAY_MONTH_YEAR);
		expiry.setYearStyle(YearStyle.SHORT);
		app.dateFormats().put(DateFormatType.EXPIRY, expiry);
		// edited only: the labels keep the applied format
		assertEquals("2025/01/17", index.getLabels().get(0).toString());

		app.dateFormats().apply();
		// the last trading day follows its parent, the expiry dates; the derived format keeps the full year
		assertEquals("17/01/2025", index.getLabels().get(0).toString());

		app.dateFormats().clear(DateFormatType.EXPIRY);
		app.dateFormats().apply();
		assertEquals("2025/01/17", index.getLabels().get(0).toString());
	}
}
