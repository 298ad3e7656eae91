package feature.tabs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import belvalio.AbstractContent;
import belvalio.SpreadContent;
import mivalia.parser.XmlElement;

class SpreadTabContentFactoryTest {

	@Test
	void spreadTabOpensTheContinuousFutureOfItsSecDefCode() {
		XmlElement tab = XmlElement.parseString("<tab secDefCode=\"ES\"/>");
		ContentHolder<AbstractContent> holder = new SpreadTabContentFactory().createContent(tab, null);
		assertEquals("CONTFUT:ES", ((SpreadContent) holder.get()).getSecDefCode());
	}

	@Test
	void spreadTabWithoutSecDefCodeIsRejected() {
		XmlElement tab = XmlElement.parseString("<tab/>");
		assertThrows(RuntimeException.class, () -> new SpreadTabContentFactory().createContent(tab, null));
	}
}
