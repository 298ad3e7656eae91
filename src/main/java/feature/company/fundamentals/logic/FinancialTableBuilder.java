package feature.company.fundamentals.logic;

import feature.description.TableCell;

import jclient.Instrument2;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The financial summary table of an instrument, stored by column: what the instrument is (its
 * company, ticker and security type) and where it trades (exchange, currency), with the link to its
 * details. An empty instrument gives one empty column.
 */
public final class FinancialTableBuilder {

    private FinancialTableBuilder() {
    }

    public static TableCell[][] build(Instrument2 instrument) {
        if (Instrument2.isEmpty(instrument)) {
            return new TableCell[1][0];
        }
        TableCell[] identity = {
            cell(TagType.COMPANY_NAME, instrument.getLongName()),
            cell(TagType.TICKER, instrument.getSymbol()),
            cell(TagType.SECURITY_TYPE, instrument.getSecType() == null ? null : instrument.getSecType().toString()),
        };
        TableCell[] market = {
            cell(TagType.EXCHANGE, instrument.getExchange()),
            cell(TagType.CURRENCY, instrument.getCurrency()),
            new TableCell(TagType.DESCRIPTION, TagType.DETAILS_LINK),
        };
        return new TableCell[][] { identity, market };
    }

    /** A cell of the value; none for a missing value. */
    private static TableCell cell(TagDescription header, String value) {
        return value == null || value.isEmpty() ? null : new TableCell(header, new TagDescription(value));
    }
}
