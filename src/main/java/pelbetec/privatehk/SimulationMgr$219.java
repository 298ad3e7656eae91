/*
 * Hotkey action that registers a handler for message code 167 on the client's message handler,
 * built from a parameter describing either price adjustments per contract id or simulated trades.
 * With guard tokens it needs a connection and a handler that is a MessageCodes; it then fills a
 * map of conid to TickRules adjustments and a list of SimulatedTrade entries from one of four
 * parameter forms, prints both, and registers an OrderRuleUpdater over them, or an
 * EmptyMessageHandler when both are empty.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Record;

import jconnection.AccountMessageListener;
import jconnection.usermsg.EmptyMessageHandler;
import jconnection.usermsg.MessageCodes;

import jmarketrules.TickRules;

import jutils.Log;

import portfolio.model.SimulatedTrade;
import portfolio.model.TradeParser;

class SimulationMgr$219 extends SimulationMgr.ModelOrderUpdate {

    SimulationMgr$219(final SimulationMgr owner, final String expr1) {
        super(expr1);
    }

    @Override
    public void execute(final ClientApp client, final Component invoker) {
        final String[] guard = guardTokens();
        final AccountMessageListener messageHandler = client.getMessageHandler();
        // With null guard tokens only the connection state decides whether the action goes on.
        boolean enabled = client.isConnected();
        if (guard != null) {
            if (!enabled) {
                return;
            }
            // The handler must be a MessageCodes for the cast at registration.
            enabled = messageHandler instanceof MessageCodes;
        }
        if (enabled) {
            final long denominator = getContext().getMarketRules().getDefaults().getDenominator();
            // LinkedHashMap keeps insertion order, so the printed summary follows selection or
            // parameter order; a repeated conid keeps its first place but takes the last
            // adjustment.
            final HashMap adjustments = new LinkedHashMap();
            final ArrayList list = new ArrayList();
            final String spec = getParameter();
            final boolean blank = Log.isBlank(spec);
            boolean logSummary = true;
            if (guard != null && blank) {
                // no parameter: random adjustment for every instrument
                final Instrument2[] instruments = client.getSelection().getInstruments();
                // Seeding with the instrument count times the current time gives different
                // adjustments from run to run.
                final Random random = new Random(instruments.length * System.currentTimeMillis());
                // nextInt(bound) + 1 gives numerators from 1 to denominator - 1, e.g. 1 to 99 for
                // a denominator of 100; a denominator of 1 makes bound 0, and nextInt then throws
                // IllegalArgumentException.
                final int bound = (int) (denominator - 1L);
                for (final Instrument2 security : instruments) {
                    // Excluded instruments get no adjustment and no output line.
                    if (!Instrument2.isExcluded(security)) {
                        final TickRules adjustment = new TickRules(random.nextInt(bound) + 1, denominator, false);
                        adjustments.put(security.getConid(), adjustment);
                        getOutput().println(String.format("map %s (%s) with adjustment %s", security.getSymbol(),
                                Integer.valueOf(security.getConid()), adjustment));
                    }
                }
            } else if (guard != null && spec.contains("6040=167")) {
                // A parameter containing 6040=167 is handed whole to TradeParser and its trades
                // become the list; no adjustments are made.
                list.addAll(new TradeParser(spec).getTrades());
            } else if (guard != null && (spec.charAt(0) == 'B' || spec.charAt(0) == 'S')) {
                // "B<price>,S<price>,..." trades spread over the instruments
                final StringTokenizer tokenizer = new StringTokenizer(spec, ",");
                final ArrayList templates = new ArrayList();
                while (tokenizer.hasMoreTokens()) {
                    final String token = tokenizer.nextToken();
                    // 49 and 50 are the char codes of '1' and '2': a leading B gives '1', a
                    // leading S gives '2'.
                    final int side = token.charAt(0) == 'B' ? 49 : 50;
                    // The text after the side letter is the price, e.g. "B101.5" gives "101.5".
                    final TickRules price = new TickRules(token.substring(1).trim());
                    // Templates carry only price and side; conid 0 and the null argument are
                    // replaced when the real trades are built below.
                    templates.add(new SimulatedTrade(0, price, (char) side, null));
                }
                final Instrument2[] instruments = client.getSelection().getInstruments();
                for (int i = 0; i < instruments.length; ++i) {
                    final Instrument2 security = instruments[i];
                    if (!Instrument2.isExcluded(security)) {
                        // Templates are reused in turn: with "B10,S11" and four instruments,
                        // instruments 0 and 2 get the buy and 1 and 3 the sell; an excluded
                        // instrument still uses up its turn, since i counts it.
                        final SimulatedTrade template = (SimulatedTrade) templates.get(i % templates.size());
                        // Each trade also gets a TickRules parsed from the instrument's formatted
                        // quote.
                        list.add(new SimulatedTrade(security.getConid(), template.getPrice(), template.getSide(),
                                new TickRules(security.getPriceFormatter().format(Record.PriceUsage.SHOW_QUOTE))));
                    }
                }
            } else {
                // "conid=adjustment,..."
                final StringTokenizer tokenizer = new StringTokenizer(spec, ",");
                while (tokenizer.hasMoreTokens()) {
                    // A token without '=' makes split[1] throw ArrayIndexOutOfBoundsException, and
                    // a non-numeric conid throws NumberFormatException.
                    final String[] split = tokenizer.nextToken().split("=");
                    final int conid = Integer.parseInt(split[0].trim());
                    final TickRules adjustment = new TickRules(split[1].trim());
                    adjustments.put(conid, adjustment);
                    // The conid is looked up in the registry only to print the symbol next to the
                    // adjustment.
                    final Instrument2 security = Instrument2.from(getContext().getInstrumentRegistry().find(conid));
                    getOutput().println(String.format("map %s (%s) with adjustment %s", security.getSymbol(),
                            Integer.valueOf(conid), adjustment));
                    // With null guard tokens only the first pair is read and the summary below is
                    // skipped.
                    if (guard == null) {
                        logSummary = false;
                        break;
                    }
                }
            }
            if (logSummary) {
                getOutput().println(" update model order handler: " + adjustments);
                getOutput().println("simulation trade" + list);
            }
            final AccountMessageListener updater;
            // With nothing collected, an EmptyMessageHandler is registered under 167 instead of an
            // updater.
            if (list.isEmpty() && adjustments.isEmpty()) {
                updater = new EmptyMessageHandler();
            } else {
                updater = new OrderRuleUpdater(this, list, adjustments);
            }
            ((MessageCodes) messageHandler).register(167, updater);
        }
    }
}
