package feature.rss.details;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import belvalio.Settings;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;

import jfix.SecurityType;

class ResultProcessorTest
{
    @BeforeEach
    void createApp()
    {
        ClientApp.create().register(Settings.class, new Settings());
    }

    private static BatchDefinition definition(int conid, String symbol, SecurityType secType)
    {
        BatchDefinition definition = new BatchDefinition();
        definition.setConid(conid);
        definition.setSymbol(symbol);
        definition.setExchange("SMART");
        definition.setSecurityType(secType);
        return definition;
    }

    @Test
    void onlyResolvedInstrumentsAreListedButEveryDefinitionFeedsTheLinks()
    {
        BatchDefinition stock = definition(8314, "IBM", SecurityType.STK);
        DefinitionList found = new DefinitionList();
        found.add(stock);
        found.add(definition(0, "MSFT", SecurityType.STK));
        found.add(definition(17, "Energy", SecurityType.CATEGORY));
        RelatedLinksHtml links = new RelatedLinksHtml();
        links.setSelectionEnabled(true);
        List<DefinitionList> delivered = new ArrayList<DefinitionList>();

        new ResultProcessor(null, links, delivered::add).process(new CachedValue("news", found));

        // The unresolved stock and the category are dropped from the list, yet the unresolved
        // stock still became a link.
        assertEquals(1, delivered.size());
        assertEquals(1, delivered.get(0).size());
        assertSame(stock, delivered.get(0).get(0));
        assertTrue(links.getSelectedItems().containsKey("MSFT"), links.getSelectedItems().toString());
    }
}
