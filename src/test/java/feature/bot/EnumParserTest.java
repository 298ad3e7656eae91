package feature.bot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import feature.recognia.TechnicalEventClass;
import feature.recognia.TradingOpportunityType;

class EnumParserTest {

	@Test
	void aKeyFindsItsConstantAndAnUnknownOneTheDefault() {
		for (TechnicalEventClass value : TechnicalEventClass.values()) {
			assertEquals(value, EnumParser.parse(value.key(), TechnicalEventClass.values(), null));
		}
		TradingOpportunityType first = TradingOpportunityType.values()[0];
		assertEquals(first, EnumParser.parse("no such key", TradingOpportunityType.values(), first));
	}
}
