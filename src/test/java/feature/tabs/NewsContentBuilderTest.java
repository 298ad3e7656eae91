package feature.tabs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import org.junit.jupiter.api.Test;

import belvalio.NewswirePageContent;

import feature.rss.newswire.NewsContractsSupplier;

import mivalia.parser.XmlElement;

class NewsContentBuilderTest {

	private static XmlElement tab(String xml) {
		return XmlElement.parseString(xml).findChild("Tab");
	}

	@Test
	void companyTabKeepsItsAttributesAndTitle() {
		XmlElement node = tab("<Window><Tab mode=\"Company\" title=\"ACME news\" searchPatternList=\"ACME,XYZ\"/></Window>");
		NewswirePageContent content = (NewswirePageContent) new NewsContentBuilder(null).createContent(node, null).get();
		assertEquals(NewsContractsSupplier.Mode.SINGLE, content.getMode());
		Map<String, String> attributes = content.getAttributes();
		assertEquals("[mode, searchPatternList, title]", attributes.keySet().toString());
		assertEquals("ACME news", attributes.get("title"));
		assertEquals("ACME news", content.getCaption());
		assertEquals("ACME", content.getSymbol());
	}

	@Test
	void unknownModeIsRejected() {
		XmlElement node = tab("<Window><Tab mode=\"Weather\"/></Window>");
		assertThrows(IllegalArgumentException.class, () -> new NewsContentBuilder(null).createContent(node, null));
	}
}
