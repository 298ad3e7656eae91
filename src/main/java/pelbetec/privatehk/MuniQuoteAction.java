/*
 * Hotkey action that loads a two-level quote into an instrument's quote record. The instrument is
 * the selected position's, or SimulationMgr's selected instrument when there is no position.
 * encodeQuotes packs the argument text into binary size/price pairs, which TorleRelDecoder decodes
 * as TOP market data into the instrument's OptionQuote. All observers of the instrument are then
 * notified.
 */
package pelbetec.privatehk;

import torlerel.TorleRelDecoder;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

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

class MuniQuoteAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    MuniQuoteAction(SimulationMgr simulationMgr, String s) {
        super(s);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp clientApp, Component component) {
        TorleRelDecoder decoder = new TorleRelDecoder();
        String[] keys = PrivateHotkeyAction.getKeys();
        Position position = getClient().getTabManager().position();
        boolean hasKeys = keys != null;
        // A position takes precedence over the simulation selection; without keys a missing
        // position always ends here, since the fallback instrument is consulted only when keys are
        // present.
        if (position == null && (!hasKeys || SimulationMgr.getSelectedInstrument(this.simulationMgr) == null)) {
            getMessageWriter().write("Select some symbol row with a ticker in table");
            return;
        }
        Instrument2 instrument = (hasKeys && position == null) ? SimulationMgr.getSelectedInstrument(this.simulationMgr) : position.getInstrument();
        OptionQuote quote = instrument.getObservable().getQuote(KeepAlivePreference.AS_IS);
        QuoteRecord record = quote.getQuoteRecord();
        // An empty argument with keys present is replaced by Log.DEFAULT_VALUE before encoding.
        byte[] encodedQuotes = encodeQuotes(hasKeys && Log.isEmpty(getArgument()) ? Log.DEFAULT_VALUE : getArgument());
        if (hasKeys) {
            // A null result means encodeQuotes rejected the text and has already written an error;
            // the description message and observer notification still run.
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
        boolean empty = Log.isEmpty(text);
        // Without keys the stream is discarded and a placeholder array is returned, one or zero
        // bytes long depending only on whether the text was empty.
        if (keys == null) {
            return new byte[empty ? 1 : 0];
        }
        if (empty) {
            return new byte[0];
        }
        for (String part : text.split("\\|")) {
            String trim = part.trim();
            if (!trim.contains("@")) {
                getMessageWriter().write("quote format is invalid, the quote must be in size@price format");
                continue;
            }
            try {
                int size = Integer.parseInt(trim.split("@")[0]);
                float price = Float.parseFloat(trim.split("@")[1]);
                dataOutputStream.writeInt(size);
                dataOutputStream.writeFloat(price);
            } catch (Exception e) {
                getMessageWriter().write("quote format is invalid, the quote must be in size@price format");
            }
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        // two quotes, each an int size followed by a float price
        if (bytes == null || bytes.length != 16) {
            getMessageWriter().write("Wrong quote format; must be two quotes in size@price|size@price");
            return null;
        }
        return bytes;
    }
}
