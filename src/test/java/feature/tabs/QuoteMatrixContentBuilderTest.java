package feature.tabs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import jcolumn.Layout;

import mivalia.parser.XmlElement;

import trader.qx.QuoteMatrixContent;

class QuoteMatrixContentBuilderTest {

	@Test
	void aDesktopWatchlistWithItsOwnColumnsGetsALayoutNamedAfterTheDesktop() {
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		XmlElement tab = XmlElement.parseString("<Desktop name=\"Morning\"><Tab type=\"QuoteMatrix\" name=\"W1\""
				+ " prepopulator=\"default\" dedicatedColumnLayout=\"true\"><Column colId=\"1\"/><Column colId=\"2\"/></Tab></Desktop>")
				.findChild("Tab");

		QuoteMatrixContent content = (QuoteMatrixContent) new QuoteMatrixContentBuilder(null).createContent(tab, null).get();

		assertEquals("Morning", content.getLayoutName());
		Layout layout = app.getLayouts().findByName("Morning");
		assertNotNull(layout);
		assertEquals(TabSupport.layoutCategory(), layout.getCategory());
		assertTrue(layout.hasColumn(1) && layout.hasColumn(2));
	}
}
