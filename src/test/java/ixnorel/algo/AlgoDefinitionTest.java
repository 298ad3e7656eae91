package ixnorel.algo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import ixnorel.ProcessingException;
import ixnorel.eattrib.AttributeEntry;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderCreator;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoExchange;
import norrivio.algo.AlgoExchanges;
import norrivio.algo.Algorithm;

class AlgoDefinitionTest {

	private static AlgoExchanges exchanges(AlgoAttribute... attributes) {
		AlgoAttributeMap map = new AlgoAttributeMap();
		for (AlgoAttribute attribute : attributes) {
			map.add(attribute);
		}
		AlgoExchange smart = new AlgoExchange("SMART", true, false);
		smart.getAlgorithms().add(new Algorithm("Vwap", "Vwap", "VWAP", map));
		AlgoExchanges exchanges = new AlgoExchanges();
		exchanges.getExchanges().add(smart);
		return exchanges;
	}

	private static AlgoAttribute attribute(String name, Object value, Class<?> valueClass) {
		AlgoAttribute attribute = new AlgoAttribute("Vwap", name, null, "strategy".equals(name), false);
		attribute.setValueClass(valueClass);
		attribute.setValue(value);
		return attribute;
	}

	@Test
	void theDefinitionLoadsTheAlgorithmWithItsEntriesAndWritesTheSetAttributes() throws Exception {
		AlgoAttribute maxPct = attribute("maxPctVol", null, String.class);
		AlgoExchanges exchanges = exchanges(attribute("strategy", "Vwap", String.class), maxPct,
				attribute("noTakeLiq", Boolean.FALSE, Boolean.class));
		AlgoDefinition definition = new AlgoDefinition("Vwap");
		definition.addAttribute(new AttributeEntry("maxPctVol", "0.1"));
		AlgoAttributeMap loaded = new AlgoAttributeMap();

		definition.loadAttributes(exchanges, loaded);

		// the false boolean goes; the entry's value is set on a copy, not on the algorithm's attribute
		assertEquals(Arrays.asList("strategy", "maxPctVol"), new ArrayList<>(loaded.keySet()));
		assertEquals("0.1", loaded.get("maxPctVol").getValue());
		assertNull(maxPct.getValue());

		List<String> fields = new ArrayList<>();
		AlgoDefinition.writeAttributes(fields::add, exchanges, loaded, new AlgoWriterCallback() { });
		assertEquals(Arrays.asList("Vwap", "2", "strategy", "Vwap", "maxPctVol", "0.1"), fields);

		AlgoDefinition unknown = new AlgoDefinition("Vwap");
		unknown.addAttribute(new AttributeEntry("noSuchParam", "1"));
		ProcessingException failure = assertThrows(ProcessingException.class, () -> unknown.loadAttributes(exchanges, new AlgoAttributeMap()));
		assertEquals("Unknown algorithm attribute: noSuchParam", failure.getMessage());
		assertThrows(ProcessingException.class, () -> new AlgoDefinition("Twap").loadAttributes(exchanges, new AlgoAttributeMap()));
	}

	@Test
	void anOrderBeingBuiltIsCheckedAgainstTheAllowedValuesOfItsAttributes() throws Exception {
		AlgoAttribute urgency = attribute("urgency", "Urgent", String.class);
		urgency.setChoices("Passive", "Neutral");
		AlgoAttributeMap attributes = new AlgoAttributeMap();
		attributes.add(urgency);
		OrderCreator creator = new OrderCreator(null);
		creator.setAlgoAttributes(attributes);
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		AlgoDefinition definition = new AlgoDefinition("Vwap");

		ProcessingException failure = assertThrows(ProcessingException.class, () -> definition.execute(null, creator, ibm));
		assertEquals("Invalid value of an algorithm attribute: Urgent", failure.getMessage());

		urgency.setValue("Neutral");
		definition.execute(null, creator, ibm);

		AlgoAttribute required = new AlgoAttribute("Vwap", "startTime", null, false, true);
		attributes.add(required);
		failure = assertThrows(ProcessingException.class, () -> definition.execute(null, creator, ibm));
		assertTrue(failure.getMessage().startsWith("The algorithm attribute startTime failed its check"), failure.getMessage());

		// an empty text is no value either
		required.setValue("");
		assertThrows(ProcessingException.class, () -> definition.execute(null, creator, ibm));
	}

	@Test
	void aPlacedOrderIsCheckedThroughItsOwnAlgorithmAttributes() throws Exception {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(31, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		AlgoAttribute urgency = attribute("urgency", "Neutral", String.class);
		urgency.setChoices("Passive", "Neutral");
		order.getAlgoAttributes().add(urgency);
		AlgoDefinition definition = new AlgoDefinition("Vwap");

		definition.execute(order, null, null);

		urgency.setValue("Urgent");
		ProcessingException failure = assertThrows(ProcessingException.class, () -> definition.execute(order, null, null));
		assertEquals("Invalid algorithm parameters: \nUrgent is not a valid urgency", failure.getMessage());
	}
}
