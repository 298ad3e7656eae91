package feature.tabs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import belvalio.ChartWindowContent;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import cybezo.settings.ChartFlavor;
import cybezo.settings.HotButtonStatus;

import jclient.ClientApp;

import mivalia.parser.XmlElement;

import solleza.data.PeriodUnit;
import solleza.settings.HowToShowConstants.BarType;
import solleza.settings.TimePeriod;

class ChartTabTest {

	@Test
	void aSavedChartTabComesBackWithItsPeriodStyleContractAndComparisons() {
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		XmlElement tab = XmlElement.parseString("<Window><Tab type=\"Chart\" timePeriod=\"5 Days\" howToShow=\"line\""
				+ " hotButtonStatus=\"toolbar\" mode=\"Thumb\" useRTH=\"true\">"
				+ "<Contract symbol=\"ACME\" exchange=\"SMART\" conid=\"1234\" secType=\"STK\"/>"
				+ "<IndexComparison secDefCode=\"42\"/>"
				+ "</Tab></Window>").findChild("Tab");

		ChartWindowContent content = (ChartWindowContent) new ChartTab(null).createContent(tab, null).get();

		TwsChartSettings settings = content.getWindowSetting().getChartSettings();
		assertEquals(HotButtonStatus.TOOLBAR, content.getWindowSetting().getStatus());
		assertEquals(TimePeriod.of(5, PeriodUnit.DAY, true), settings.getPeriod());
		assertTrue(settings.isUseRth());
		assertTrue(settings.hasComparisons());
		assertEquals(ChartFlavor.THUMBNAIL, settings.getFlavor());
		TwsGraphSettings main = settings.graphSettings();
		assertEquals(BarType.LINE, main.getBarType());
		assertEquals("1234", main.getConid());
		assertEquals("SMART", main.getExchange());
		assertEquals("ACME", main.getQuote());
	}
}
