/*
 * Turns the market depth model into a read-only row held by a DepthBookController. Every
 * constructor argument except the owner goes unchanged to the base model, and the row count comes
 * from BotDepthBook's shared limit.
 */
package feature.bot.statemachine;

import feature.integratedticket.marketdepth.MarketDepthModel;

import java.util.Set;

import jclient.Instrument2;
import jclient.record.QuoteSnapshot;

import jcolumn.Layout;

import veldaren.wintab.WintabColorSchemaStyle;

import trader.common.CommandRegistry;
import trader.common.quote.QuoteTable;
import trader.olympiad.BookModel;
import trader.order.TicketSource;

/**
 * Read-only depth row whose row count comes from BotDepthBook.
 */
class BotDepthRow extends MarketDepthModel {
    final DepthBookController owner;

    BotDepthRow(DepthBookController owner, CommandRegistry rowListener, Instrument2 contract, Set contractsA, Set contractsB, QuoteSnapshot askRecords, QuoteSnapshot bidRecords, Layout layout, char side, boolean sellSide, TicketSource source, BookModel book, QuoteTable table, WintabColorSchemaStyle style) {
        super(rowListener, contract, contractsA, contractsB, askRecords, bidRecords, layout, side, sellSide, source, book, table, style);
        this.owner = owner;
    }

    @Override
    protected int getMaxRows() {
        // The limit is read from BotDepthBook on each call and is not stored in the row, so rows
        // of every book share it.
        return BotDepthBook.getMaxDepthRows();
    }

    @Override
    public boolean isEditable() {
        // Returning false keeps the bot's depth rows from being edited through the model.
        return false;
    }
}
