package feature.rss.details;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import belvalio.Settings;

import elrelin.BatchDefinition;

import veldaren.html.HtmlUtil;

import trader.common.tag.TagType;

class RelatedLinksHtmlTest
{
    /** The theme's news link colour before the test, which the later tests' news windows read. */
    private Object themeLinkColor;

    @BeforeEach
    void createApp()
    {
        ClientApp.create().register(Settings.class, new Settings());
        // The theme's news link colour, which the links are written in.
        themeLinkColor = UIManager.get("NewsHTMLContentPanelHtmlLink.foreground");
        UIManager.put("NewsHTMLContentPanelHtmlLink.foreground", Color.BLUE);
    }

    @AfterEach
    void stop()
    {
        UIManager.put("NewsHTMLContentPanelHtmlLink.foreground", themeLinkColor);
        ClientApp.getInstance().shutdown();
    }

    private static BatchDefinition definition(String symbol, String exchange)
    {
        BatchDefinition definition = new BatchDefinition();
        definition.setSymbol(symbol);
        definition.setExchange(exchange);
        return definition;
    }

    @Test
    void smartSymbolsBecomeLinksOnceSelectionIsOn()
    {
        RelatedLinksHtml links = new RelatedLinksHtml();
        links.setSelectionEnabled(true);
        BatchDefinition ibm = definition("IBM", "SMART");
        links.addItem(ibm);
        links.addItem(definition("IBM", "SMART"));
        links.addItem(definition("MSFT", "NYSE"));

        HashMap<String, BatchDefinition[]> selected = links.getSelectedItems();
        String text = links.buildText();

        // One group for the repeated symbol, written as a link to its own key; the definition
        // off SMART is neither a link nor selectable.
        String field = TagType.RELATED_SYMBOLS.getText();
        assertTrue(text.contains(field + ": <font color='" + HtmlUtil.toHex(Color.BLUE) + "'>"), text);
        assertTrue(text.contains("<a href='IBM'>IBM</a> (<a href='IBM'>IBM</a>)"), text);
        assertFalse(text.contains("MSFT"), text);
        assertEquals(1, text.split("<a href='IBM'>IBM</a> \\(").length - 1, text);
        assertTrue(selected.containsKey("IBM"));
        assertFalse(selected.containsKey("MSFT"));
    }

    @Test
    void withoutSelectionGroupsAreLabels()
    {
        RelatedLinksHtml links = new RelatedLinksHtml();
        links.addItem(definition("AAPL", "SMART"));
        links.addItem(definition("IBM", "SMART"));

        String text = links.buildText();

        assertFalse(text.contains("<a "), text);
        assertTrue(text.contains("AAPL (AAPL), IBM (IBM)"), text);
        assertTrue(links.getSelectedItems().isEmpty());
    }

    @Test
    void noLinksGiveThePlaceholderGroup()
    {
        RelatedLinksHtml links = new RelatedLinksHtml();

        String html = links.toHtml();

        assertEquals("<hr></hr><small><br>" + TagType.RELATED_SYMBOLS.getText() + ": " + TagType.NONE.getText() + "<br></small>", html);
        assertArrayEquals(new Object[0], links.getSelectedItems().keySet().toArray());
    }
}
