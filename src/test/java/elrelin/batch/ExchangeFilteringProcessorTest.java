package elrelin.batch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.SecurityType;

import jclient.Instrument2;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

class ExchangeFilteringProcessorTest {

    @Test
    void eachPairKeepsTheFirstDefinitionOnItsExchangeInPairOrder() {
        BatchDefinition ibmArca = definition(8314, "ARCA");
        BatchDefinition ibmSmart = definition(8314, "SMART");
        BatchDefinition msft = definition(272093, "ISLAND");
        BatchDefinition other = definition(1, "SMART");
        DefinitionList found = new DefinitionList();
        found.add(other);
        found.add(ibmArca);
        found.add(ibmSmart);
        found.add(msft);

        DefinitionList[] delivered = new DefinitionList[1];
        ArConidExchangePair pairs = new ArConidExchangePair(new ConidExchangePair(272093, "ANYEXCH"),
                new ConidExchangePair(8314, "smart"));
        new ExchangeFilteringProcessor(new BatchSupport(), pairs, definitions -> delivered[0] = definitions)
                .onDefinitions(found);

        assertEquals(2, delivered[0].size());
        assertSame(msft, delivered[0].get(0));
        assertSame(ibmSmart, delivered[0].get(1));
    }

    @Test
    void resultsMatchingNoPairAreDropped() {
        Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "NYSE", "USD");
        Instrument2[][] delivered = new Instrument2[1][];
        ArConidExchangePair pairs = new ArConidExchangePair(new ConidExchangePair(8314, "ARCA"));
        new ExchangeFilteringListener(new BatchSupport(), pairs, results -> delivered[0] = results)
                .onResults(new Instrument2[] {ibm});

        assertEquals(0, delivered[0].length);
    }

    private static BatchDefinition definition(int conid, String exchange) {
        BatchDefinition definition = new BatchDefinition();
        definition.setConid(conid);
        definition.setExchange(exchange);
        return definition;
    }
}
