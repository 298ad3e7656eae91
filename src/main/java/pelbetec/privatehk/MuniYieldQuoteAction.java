/*
 * Hotkey action that loads a two-level quote with yields into an instrument's quote record. Each
 * level is encoded as size, price and yield after a leading version int. The instrument is the
 * selected position's, or SimulationMgr's selected instrument when keys are present and no
 * position is selected. TorleRelDecoder decodes the bytes as TOP data into the instrument's
 * OptionQuote, and all of the instrument's observers are then notified.
 */
package pelbetec.privatehk;

import torlerel.TorleRelDecoder;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.IRecObservable$ObserverType;
import jclient.IRecObservable$Scope;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteRecord;

import jutils.Log;

class MuniYieldQuoteAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    MuniYieldQuoteAction(SimulationMgr simulationMgr, String s) {
        super(s);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp clientApp, Component component) {
        String[] keys = PrivateHotkeyAction.getKeys();
        TorleRelDecoder decoder = new TorleRelDecoder();
        Position position = getClient().getTabManager().position();
        boolean hasKeys = keys != null;
        // Without keys a missing position always ends here, because the simulation fallback is
        // used only when keys are present.
        if (position == null && (!hasKeys || SimulationMgr.getSelectedInstrument(this.simulationMgr) == null)) {
            getMessageWriter().write("Select some symbol row with a ticker in table");
            return;
        }
        Instrument2 instrument = (hasKeys && position == null) ? SimulationMgr.getSelectedInstrument(this.simulationMgr) : position.getInstrument();
        OptionQuote quote = instrument.getObservable().getQuote(KeepAlivePreference.AS_IS);
        QuoteRecord record = quote.getQuoteRecord();
        // An empty argument with keys present is swapped for Log.DEFAULT_VALUE; a null result from
        // encodeQuotes skips decoding, but the record message and notification still run.
        byte[] encodedQuotes = encodeQuotes(hasKeys && Log.isEmpty(getArgument()) ? Log.DEFAULT_VALUE : getArgument());
        if (hasKeys) {
            if (encodedQuotes != null) {
                decoder.decode(0, 0.0d, encodedQuotes, quote, instrument.getSymbol(), MarketDataType.TOP);
            }
            getMessageWriter().write("Muni record for: " + instrument.getSymbol() + " " + record.getDescription());
            instrument.getObservable().notifyObservers(IRecObservable$Scope.ALL, IRecObservable$ObserverType.ALL);
            return;
        }
        getMessageWriter().write("Select some symbol row with a ticker in table");
    }

    private byte[] encodeQuotes(String text) {
        String[] keys = PrivateHotkeyAction.getKeys();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        // The version int 1 is written first, so a valid result is 4 bytes plus 12 bytes per
        // quote.
        try {
            dataOutputStream.writeInt(1);
        } catch (IOException e) {
            getMessageWriter().write("can not wite vesrion to the stream");
        }
        boolean empty = Log.isEmpty(text);
        if (keys == null) {
            // Without keys the stream, version included, is discarded and a one- or zero-length
            // placeholder is returned, depending only on whether the text was empty.
            return new byte[empty ? 1 : 0];
        }
        if (empty) {
            return new byte[0];
        }
        for (String part : text.split("\\|")) {
            String trim = part.trim();
            // Each trimmed part, and then its price;yield half, is echoed to the message writer,
            // so the offending input appears next to any error.
            getMessageWriter().write(trim);
            if (!trim.contains("@")) {
                getMessageWriter().write("quote format is invalid, the quote must be in size@price;yield format");
                continue;
            }
            try {
                int size = Integer.parseInt(trim.split("@")[0]);
                String priceAndYield = trim.split("@")[1];
                getMessageWriter().write(priceAndYield);
                // Without ';' nothing is written for this part, so it does not count toward the
                // 28-byte check.
                if (priceAndYield.contains(";")) {
                    // Both floats are parsed before anything is written, so a bad yield leaves the
                    // stream untouched for this part.
                    float price = Float.parseFloat(priceAndYield.split(";")[0]);
                    float yield = Float.parseFloat(priceAndYield.split(";")[1]);
                    dataOutputStream.writeInt(size);
                    dataOutputStream.writeFloat(price);
                    dataOutputStream.writeFloat(yield);
                } else {
                    getMessageWriter().write("quote format is invalid, the quote must be in size@price;yield format");
                }
            } catch (Exception e) {
                getMessageWriter().write("quote format is invalid, the quote must be in size@price;yield format");
            }
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        // version int followed by two quotes, each an int size, a float price and a float yield
        if (bytes == null || bytes.length != 28) {
            getMessageWriter().write("Wrong quote format; must be two quotes in size@price;yield|size@price;yield");
            return null;
        }
        return bytes;
    }
}
