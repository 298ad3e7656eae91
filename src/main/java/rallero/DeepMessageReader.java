/*
 * Decodes bit-packed deep book messages from a BitStream into DeepLevel objects, one for each
 * tagged instrument record that is read in full. Both readers share one frame: while bits remain,
 * read a continuation flag and a 31-bit tag, resolve the tag through TagInstrumentLookup, then
 * read book entries until an entry continuation flag is zero. The plain format carries a short
 * quantity string and per-destination signed prices, while the extended format carries
 * flag-selected varints and strings that are stored in fixed entry slots. Failures are logged and
 * reading resumes from the stream's current position.
 */
package rallero;

import java.util.ArrayList;
import java.util.List;

import jccp.BitStream;
import jccp.BookEntry;
import jccp.BookPrice;
import jccp.DeepLevel;
import jccp.MarketDataType;
import jccp.StreamException;

import jutils.Log;

/**
 * Encapsulates the logic of reading deep messages from the Market Data feed
 */
public class DeepMessageReader
{
    /** Number of bits required to represent the ticker id */
    private static final int TAG_BITS = 31;

    /** Number of bits required to represent a single-bit flag */
    private static final int FLAG_BITS = 1;

    /** Number of bits required to represent the sign for prices and qtys */
    private static final int SIGN_BITS = 1;

    /** Number of bits required to represent an octet */
    private static final int BYTE_BITS = 8;

    /**
     * Read a stream of deep book-build messages from the server
     * 
     * @param stream the stream to read the message from
     * @param context the context of this application
     * @return the list of deep book levels
     */
    public static List<DeepLevel> readDeepBook(BitStream stream, TagInstrumentLookup context)
    {
        List<DeepLevel> deepBook = new ArrayList<DeepLevel>();
        // A failure caught at the bottom only ends the current batch, so levels already added stay
        // in the result and a new record is read from wherever the stream stands.
        while (stream.available() > 0) {
            try {
                int more = 1;
                while (more == 1) {
                    // A continuation flag of 1 means another tagged record follows this one in the
                    // same batch.
                    more = stream.readBits(FLAG_BITS);
                    int tagId;
                    try {
                        tagId = stream.readBits(TAG_BITS);
                    } catch (StreamException ex) {
                        Log.exception("Exception Deep1", ex);
                        if (Log.isDebug()) {
                            Log.debug("Deep1: " + stream.getState().dump()); 
                        }
                        // This leaves only the record loop; the outer loop checks available()
                        // again before trying another batch.
                        break;
                    }
                    final DeepBookInstrument instrument = context.getInstrument(tagId);
                    if (instrument == null) {
                        Log.error("Error: no ec for deep server tag " + tagId);
                    }
                    // An unknown tag still produces a level, with step 0.01 and type DEEP, and its
                    // entries are still read so the bit position stays aligned for the next
                    // record.
                    final double step = (instrument != null ? instrument.getStep() : 0.01);
                    final DeepLevel level = new DeepLevel(instrument, step, (instrument != null ? instrument.getMarketDataType() : MarketDataType.DEEP));
                    final List<BookEntry> entries = level.getEntries();
                    int moreEntries = 1;
                    while (moreEntries == 1) {
                        moreEntries = stream.readBits(FLAG_BITS);
                        // flag bit that is read but not used
                        stream.readBits(FLAG_BITS);
                        // The 2-bit destination count ranges from 0 to 3, and the 4-bit quantity
                        // length allows 0 to 15 characters.
                        final int numberOfDestinations = stream.readBits(2);
                        final int quantityLen = stream.readBits(4);
                        String quantityString = "";
                        for (int i = 0; i < quantityLen; ++i) {
                            // Each character takes one octet, so a quantity length of 3 consumes
                            // 24 bits before the 8-bit size field.
                            quantityString += (char)stream.readBits(BYTE_BITS);
                        }
                        final int quantitySize = stream.readBits(BYTE_BITS);
                        final BookEntry e = new BookEntry(quantitySize, numberOfDestinations, quantityString.trim());
                        // Price blocks follow only when the destination count is 0 or 1; with 2 or
                        // 3 no price bits are read and the entry has no prices set.
                        if (numberOfDestinations == 0 || numberOfDestinations == 1) {
                            boolean hasMoreDests = true;
                            while (hasMoreDests) {
                                // The 3-bit operation, from 0 to 7, selects which price slot of
                                // the entry this price fills; the next 2 bits are skipped.
                                final int deepOperation = stream.readBits(3);
                                stream.readBits(2);
                                hasMoreDests = (stream.readBits(FLAG_BITS) == 1);
                                // The price is sign-magnitude over 1 to 4 whole bytes: a 2-bit
                                // length of 2 gives priceLen 3, so 1 sign bit plus 23 magnitude
                                // bits are read, 24 bits in all.
                                final int priceLen = stream.readBits(2) + 1;
                                final boolean priceSign = (stream.readBits(SIGN_BITS) == 1);
                                int priceInt = stream.readBits(priceLen * BYTE_BITS - 1);
                                if (priceSign) {
                                    priceInt = -priceInt;
                                }
                                final BookPrice price = new BookPrice(1, priceInt);
                                e.setPrice(deepOperation, price);
                            }
                        }
                        entries.add(e);
                    }
                    // The level is added even when its entries produced no prices.
                    deepBook.add(level);
                }
            } catch (Exception ex) {
                Log.exception("Exception Deep2", ex);
                if (Log.isDebug()) {
                    Log.debug("Deep2: " + stream.getState().dump()); 
                }
            }
        }
        return deepBook;
    }

    /**
     * Read a stream of extended deep book-build messages from the server
     * 
     * @param stream the stream to read the message from
     * @param context the context of this application
     * @return the list of deep book levels
     */
    public static List<DeepLevel> readDeepBookExtended(BitStream stream, TagInstrumentLookup context)
    {
        List<DeepLevel> deepBook = new ArrayList<DeepLevel>();
        while (stream.available() > 0) {
            try {
                int more = 1;
                while (more == 1) {
                    more = stream.readBits(FLAG_BITS);
                    int tagId;
                    try {
                        tagId = stream.readBits(TAG_BITS);
                    } catch (StreamException ex) {
                        Log.exception("Exception DeepX1", ex);
                        if (Log.isDebug()) {
                            Log.debug("Deep1: " + stream.getState().dump()); 
                        }
                        break;
                    }
                    final DeepBookInstrument instrument = context.getInstrument(tagId);
                    if (instrument == null) {
                        Log.error("Error: no ec for deep server tag " + tagId);
                    }
                    final double step = (instrument != null ? instrument.getStep() : 0.01);
                    final DeepLevel level = new DeepLevel(instrument, step, (instrument != null ? instrument.getMarketDataType() : MarketDataType.DEEP));
                    // For NET_DEEP instruments the optional price text is parsed into a BookPrice;
                    // other types keep it as a raw string.
                    final boolean isNetDeep = (instrument != null && instrument.getMarketDataType() == MarketDataType.NET_DEEP);
                    final List<BookEntry> entries = level.getEntries();
                    int moreEntries = 1;
                    while (moreEntries == 1) {
                        moreEntries = stream.readBits(FLAG_BITS);
                        // Seven single-bit flags come first, then one more ignored bit, so every
                        // entry header is 8 bits before the varint quantity.
                        final boolean isBid = (stream.readBits(FLAG_BITS) == 1);
                        final boolean isNew = (stream.readBits(FLAG_BITS) == 1);
                        final boolean falsePriceFastString = (stream.readBits(FLAG_BITS) == 1);
                        final boolean numOfDestsFastString = (stream.readBits(FLAG_BITS) == 1);
                        final boolean queuePositionFastString = (stream.readBits(FLAG_BITS) == 1);
                        final boolean reseverd = (stream.readBits(FLAG_BITS) == 1);
                        // flag bit that is read but not used
                        stream.readBits(FLAG_BITS);
                        // The optional fields are read in a fixed order: quantity, destinations,
                        // queue position, then price text, each present only when its flag is set.
                        final int quantitySize = stream.readVarInt();
                        int numberOfDestinations = 0;
                        if (numOfDestsFastString) {
                            numberOfDestinations = stream.readVarInt();
                        }
                        int queuePosition = 0;
                        if (queuePositionFastString) {
                            queuePosition = stream.readVarInt();
                        }
                        BookPrice price = null;
                        String priceString = "";
                        if (reseverd) {
                            if (isNetDeep) {
                                final String priceFastString = stream.readString();
                                if (Log.isNotEmpty(priceFastString)) {
                                    try {
                                        // A parse failure is logged and leaves price null; the
                                        // entry is still built, so a NET_DEEP entry can carry a
                                        // null price in slot 25 or 26.
                                        price = new BookPrice(1, Integer.parseInt(priceFastString));
                                    } catch (Exception ex) {
                                        final String errorMsg = "Cannot parse fastString from farm: " + priceFastString;
                                        Log.warning(errorMsg);
                                        if (Log.isDebug()) {
                                            Log.debug("DeepX: " + stream.getState().dump());
                                        }
                                    }
                                }
                            } else {
                                priceString = stream.readString();
                            }
                        }
                        final int operation;
                        // Operation codes: a new bid is 3, a new ask is 2, a non-new entry with
                        // falsePriceFastString is 1, and anything else is 0. For example isNew=1
                        // and isBid=0 gives 2.
                        if (isNew) {
                            operation = (isBid ? 3 : 2);
                        } else if (falsePriceFastString) {
                            operation = 1;
                        } else {
                            operation = 0;
                        }
                        final BookEntry e = (isNetDeep ? new BookEntry(quantitySize, operation, price) : new BookEntry(quantitySize, operation, priceString));
                        e.setNetDeep(isNetDeep);
                        if (numOfDestsFastString) {
                            // The destination count is wrapped in a BookPrice and stored in slot 1
                            // for bids and slot 0 for asks.
                            final BookPrice capacityPrice = new BookPrice(1, numberOfDestinations);
                            final int deepBookEntryNumber = (isBid ? 1 : 0);
                            e.setPrice(deepBookEntryNumber, capacityPrice);
                        }
                        if (queuePositionFastString) {
                            final BookPrice queuePositionPrice = new BookPrice(1, queuePosition);
                            // The queue position goes to slot 5 for bids and slot 4 for asks.
                            final int deepBookEntryNumber = (isBid ? 5 : 4);
                            e.setPrice(deepBookEntryNumber, queuePositionPrice);
                        }
                        if (reseverd) {
                            int deepBookEntryNumber = 0;
                            if (isNetDeep) {
                                // Price text uses slots 26 or 25 for NET_DEEP and 24 or 23
                                // otherwise, bid first in each pair.
                                deepBookEntryNumber = (isBid ? 26 : 25);
                            } else {
                                deepBookEntryNumber = (isBid ? 24 : 23);
                            }
                            if (isNetDeep) {
                                e.setPrice(deepBookEntryNumber, price);
                            } else {
                                e.setPriceString(deepBookEntryNumber, priceString);
                            }
                        }
                        e.setExtended(true);
                        // an entry of operation 1 without any optional field is dropped
                        if (falsePriceFastString && !numOfDestsFastString && !queuePositionFastString && !reseverd) {
                            // moreEntries has already been read for this entry, so skipping the
                            // add still ends or continues the entry loop correctly.
                            continue;
                        }
                        // An operation 0 entry with no optional field carries nothing to apply, so
                        // it is logged and not added.
                        if (operation == 0 && !numOfDestsFastString && !queuePositionFastString && !reseverd) {
                            Log.warning("Invalid deep insert instruction");
                            if (Log.isDebug()) {
                                Log.debug("Deep2: " + stream.getState().dump());
                            }
                        } else {
                            entries.add(e);
                        }
                    }
                    // As in the plain reader, the level is kept even if every entry was dropped.
                    deepBook.add(level);
                }
            } catch (Exception ex) {
                Log.exception("Exception DeepX2", ex);
                if (Log.isDebug()) {
                    Log.debug("Deep2: " + stream.getState().dump()); 
                }
            }
        }
        // Levels keep the order in which their records appear in the stream, across all batches.
        return deepBook;
    }
}
