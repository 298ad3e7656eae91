package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jclient.record.QuoteValue;

class OptionQuoteRequestTest {

    /** Records the answer of one request. */
    static class Answer extends TradeIndex {
        final CountDownLatch latch = new CountDownLatch(1);
        volatile double price = Double.NaN;
        volatile Boolean noPrice;

        Answer(OptionQuote quote) {
            super(quote);
        }

        @Override
        public void onPrice(double price, QuoteValue value) {
            this.price = price;
            latch.countDown();
        }

        @Override
        public void onNoPrice(boolean serviceEnabledMarketData) {
            noPrice = serviceEnabledMarketData;
            latch.countDown();
        }
    }

    @Test
    void lastOrCloseFallsBackToCloseAtOnce() {
        OptionQuote quote = new OptionQuote(null);
        quote.setClose(12.5);
        Answer answer = new Answer(quote);
        quote.request(PriceType.LAST_OR_CLOSE, Record.PriceUsage.VALUE_POSITION, 1000, answer);
        assertEquals(12.5, answer.price);
    }

    @Test
    void priceArrivingWithAnUpdateAnswersOnce() throws InterruptedException {
        OptionQuote quote = new OptionQuote(null);
        Answer answer = new Answer(quote);
        quote.request(PriceType.MARK_PRICE, null, 200, answer);
        quote.setBid(9);
        quote.fireUpdate();
        quote.setAsk(11);
        quote.fireUpdate();
        assertEquals(10.0, answer.price);
        Thread.sleep(400);
        assertEquals(null, answer.noPrice);
    }

    @Test
    void noPriceWithinTheTimeoutTellsWhetherMarketDataCame() throws InterruptedException {
        OptionQuote quote = new OptionQuote(null);
        quote.setAvailability(true, jccp.MarketDataType.TOP);
        Answer answer = new Answer(quote);
        quote.request(PriceType.BID, null, 50, answer);
        assertTrue(answer.latch.await(5, TimeUnit.SECONDS));
        assertEquals(Boolean.TRUE, answer.noPrice);
        assertTrue(Double.isNaN(answer.price));
    }
}
