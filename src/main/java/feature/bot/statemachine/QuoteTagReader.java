package feature.bot.statemachine;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.RowBase;

import jcolumn.Column;

/**
 * Reads one tag for the quote data fetcher: the column of the fetcher's table that shows the tag,
 * and the section that holds what the column showed at the last refresh.
 */
class QuoteTagReader {
    private final BotQuoteDataFetcher fetcher;
    private final QuoteTagValue section;
    private Column column;
    private boolean loaded;

    QuoteTagReader(BotQuoteDataFetcher fetcher, Integer tag, Column column) {
        this.fetcher = fetcher;
        this.section = new QuoteTagValue(tag);
        this.column = column;
    }

    /**
     * @return true once the column showed a value for the tag, or read it from a quote that has
     * come: a tag that the quote does not fill stays without a value
     */
    boolean isComplete() {
        return QuoteTagValue.hasData(section) || loaded;
    }

    private void refresh() {
        RowBase row = BotQuoteDataFetcher.getQuoteRecord(fetcher);
        if (column == null || row == null) {
            return;
        }
        Object value = column.getValue(row);
        Instrument2 contract = BotQuoteDataFetcher.getClient(fetcher);
        OptionQuote quote = contract.getRecords().get((Object) row);
        loaded = quote != null && quote.isLoaded();
        section.update(value == null ? null : value.toString(), quote != null && OptionQuote.isValid(quote.last()));
    }

    static QuoteTagValue getSection(QuoteTagReader fetcher) {
        return fetcher.section;
    }

    static void setColumn(QuoteTagReader fetcher, Column column) {
        fetcher.column = column;
    }

    static void refresh(QuoteTagReader fetcher) {
        fetcher.refresh();
    }
}
