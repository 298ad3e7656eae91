package feature.probabilitylab.model;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jclient.ContractLookup;
import jclient.Instrument2;

import jfix.SecurityType;

import jutils.Log;

import elrelin.BatchDefinition;

import optionmodel.SmartExpiry;

/**
 * The option chain of an underlying as the lab uses it: the expiries of its options, in date
 * order, the strikes of each, and the exchanges they trade on. A monthly expiry (the third Friday of its month) counts
 * as regular, any other as irregular.
 */
public class ExpiryChain {
    public static final ExpiryChain EMPTY = new ExpiryChain(Instrument2.EMPTY, Collections.<SmartExpiry>emptyList(),
            new String[0], Collections.<String, double[]>emptyMap());

    static final SecurityType[] OPTION_TYPES = { SecurityType.OPTION, SecurityType.FOP };

    private final Instrument2 instrument;
    private final List<SmartExpiry> expiries;
    private final String[] exchanges;
    private final Map<String, double[]> strikes;

    /** @param strikes the strikes of each expiry (yyyyMMdd), in ascending order */
    public ExpiryChain(Instrument2 instrument, List<SmartExpiry> expiries, String[] exchanges, Map<String, double[]> strikes) {
        this.instrument = instrument;
        this.expiries = Collections.unmodifiableList(new ArrayList<SmartExpiry>(expiries));
        this.exchanges = exchanges.clone();
        this.strikes = new HashMap<String, double[]>(strikes);
    }

    /** The chain of the underlying's options among the definitions the contract lookup keeps. */
    public static ExpiryChain load(Instrument2 underlying) {
        if (Instrument2.isEmpty(underlying)) {
            return EMPTY;
        }
        Set<SmartExpiry> expiries = new TreeSet<SmartExpiry>();
        Set<String> exchanges = new LinkedHashSet<String>();
        Map<String, Set<Double>> strikes = new HashMap<String, Set<Double>>();
        for (BatchDefinition definition : ContractLookup.getInstance().find(underlying.getSymbol(), OPTION_TYPES)) {
            String date = definition.getLastTradeDate();
            if (date == null || date.length() < 8) {
                continue;
            }
            try {
                date = date.substring(0, 8);
                expiries.add(isMonthly(date) ? SmartExpiry.parseRegular(date) : SmartExpiry.parseIrregular(date));
            } catch (ParseException e) {
                Log.warn("Unreadable expiry " + date + " of " + definition);
                continue;
            }
            if (definition.getExchange() != null) {
                exchanges.add(definition.getExchange());
            }
            if (Log.isValid(definition.getStrike())) {
                Set<Double> ofDate = strikes.get(date);
                if (ofDate == null) {
                    strikes.put(date, ofDate = new TreeSet<Double>());
                }
                ofDate.add(definition.getStrike());
            }
        }
        Map<String, double[]> sorted = new HashMap<String, double[]>();
        for (Map.Entry<String, Set<Double>> entry : strikes.entrySet()) {
            double[] values = new double[entry.getValue().size()];
            int i = 0;
            for (Double strike : entry.getValue()) {
                values[i++] = strike;
            }
            sorted.put(entry.getKey(), values);
        }
        return new ExpiryChain(underlying, new ArrayList<SmartExpiry>(expiries), exchanges.toArray(new String[0]), sorted);
    }

    /** Whether the yyyyMMdd date is the third Friday of its month. */
    static boolean isMonthly(String yyyyMMdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(yyyyMMdd.substring(0, 4)), Integer.parseInt(yyyyMMdd.substring(4, 6)) - 1,
                Integer.parseInt(yyyyMMdd.substring(6, 8)));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY && day >= 15 && day <= 21;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public boolean isEmpty() {
        return expiries.isEmpty();
    }

    public List<SmartExpiry> getExpiries() {
        return expiries;
    }

    /** The expiries whose date (yyyyMMdd) begins with the key: a month (yyyyMM) or a day. */
    public SmartExpiry[] getExpiries(String key) {
        List<SmartExpiry> found = new ArrayList<SmartExpiry>();
        for (SmartExpiry expiry : expiries) {
            if (expiry.getExpiry().format("yyyyMMdd").startsWith(key)) {
                found.add(expiry);
            }
        }
        return found.toArray(new SmartExpiry[0]);
    }

    /** The strikes of the expiry, ascending; none for an expiry the chain does not have. */
    public double[] getStrikes(SmartExpiry expiry) {
        double[] found = expiry == null ? null : strikes.get(expiry.getExpiry().format("yyyyMMdd"));
        return found == null ? new double[0] : found.clone();
    }

    /** The exchanges the options of the chain trade on. */
    public String[] getSymbols() {
        return exchanges.clone();
    }
}
