package jcolumn.dividends;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

import torlerel.NextDividend;

/**
 * The next dividends of the contracts that the dividend columns show, by contract: each record is
 * read from the contract's dividend data when first asked for, and again on refresh.
 */
public class DividendRegistry {
    private final Map<Object, NextDividend> records = new ConcurrentHashMap<Object, NextDividend>();

    /** The contract's dividend, or null when it has none. */
    public NextDividend find(Object contract) {
        NextDividend record = records.get(contract);
        if (record == null) {
            refresh(contract);
            record = records.get(contract);
        }
        return record;
    }

    /** Reads the contract's dividend again from its dividend data. */
    public void refresh(Object contract) {
        DividendData data = contract instanceof Instrument2 ? ((Instrument2) contract).getDividends() : null;
        NextDividend record = data == null ? null : toRecord(data);
        if (record == null) {
            records.remove(contract);
        } else {
            records.put(contract, record);
        }
    }

    /** The dividend as the dividend columns read it; null while none has come. */
    public static NextDividend toRecord(DividendData data) {
        synchronized (data) {
            if (!data.isAvailable()) {
                return null;
            }
            return new NextDividend(data.getAmount(), parseDate(data.getRawDate()), data.getRawDate(), data.getPositions());
        }
    }

    /** The date of a yyyyMMdd text, null when it is not one. */
    static Date parseDate(String rawDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return format.parse(rawDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * True when the record names the positions its dividend is paid on and the contract's symbol
     * is not among them.
     */
    public boolean hasMismatch(Object contract, NextDividend record) {
        if (!(contract instanceof Instrument2) || record == null || record.getPositions() == null) {
            return false;
        }
        return !record.contains(((Instrument2) contract).getSymbol());
    }
}
