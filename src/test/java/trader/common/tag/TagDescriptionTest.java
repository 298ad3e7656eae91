package trader.common.tag;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TagDescriptionTest {

    @Test
    void aTagShowsItsKeyWithBlanksUntilATableGivesItsText() {
        assertEquals("Order Defaults", TagType.ORDER_DEFAULTS.getText());
        assertEquals("Order_Defaults", TagType.ORDER_DEFAULTS.getKey());
        assertEquals("Columns - Market Data Row", new TagDescription("Columns_-_Market_Data_Row").text());
    }

    @Test
    void formatFillsThePlacesOfTheArgumentsAndAppendsThemWhereThereAreNone() {
        assertEquals("Buy 100 of IBM", TagDescription.fill("Buy {1} of {0}", "IBM", "100"));
        assertEquals("Window Title: IBM", new TagDescription("Window_Title").format("IBM"));
        assertEquals("Price:", TagType.PRICE.text(":"));
    }
}
