package jcolumn.analyst.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.Position;

import jfix.SecurityType;

import torlerel.GenericTick;

class ZacksAnalystRatingColumnTest {

    private final ZacksAnalystRatingColumn column = new ZacksAnalystRatingColumn();

    @Test
    void showsTheProvidersRatingThatCameWithTheQuote() {
        Instrument2 stock = new Instrument2(265598, "AAPL", SecurityType.STK, "SMART", "USD");
        stock.getQuote().getRatings().parse(GenericTick.ZACKS.getProviderId(), "2/5|Buy (3:1)");
        stock.getQuote().getRatings().parse(GenericTick.ARGUS_RESEARCH.getProviderId(), "Hold (2)");

        Position row = new Position(stock, null);
        assertEquals("Buy ", column.getValue(row));
        assertEquals(3.0, column.getNumericValue(row));
    }

    @Test
    void anOptionGetsNoRating() {
        Instrument2 option = new Instrument2(1, "AAPL", SecurityType.OPT, "SMART", "USD", "20270115", 200, "C", 100, null);
        option.getQuote().getRatings().parse(GenericTick.ZACKS.getProviderId(), "Buy (3)");
        assertNull(column.getValue(new Position(option, null)));
    }
}
