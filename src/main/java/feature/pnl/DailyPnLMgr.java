package feature.pnl;

import java.util.LinkedHashMap;
import java.util.Map;

import jalrotor.def.AccountSpec;

import jfix.SessionFixMessage;
import jfix.FixMessageFields;

import jutils.Log;

import twslaunch.jutils.MessageWriter;

/**
 * Keeps the daily P&L requests of the accounts and the start-of-day figures their answers
 * carry: tag 6529 names the request, 146 counts the entries, each entry has the conid (6008)
 * and the price at midnight (8057), the position at midnight (6064) or the money traded since
 * midnight (6822). Calculators attached to an account's data source measure from those figures.
 */
public class DailyPnLMgr implements DailyPnLManager {
    private final Map<String, String> requestIds = new LinkedHashMap<String, String>();
    private final Map<String, PnLDataSource> sources = new LinkedHashMap<String, PnLDataSource>();
    private int nextId = 1;

    private static String keyOf(AccountSpec account) {
        return account == null || account.getAccount() == null ? Log.EMPTY : account.getAccount();
    }

    /** Opens the account's daily P&L request, once; @return its id */
    public synchronized String request(AccountSpec account) {
        String key = keyOf(account);
        String id = requestIds.get(key);
        if (id == null) {
            id = "DPNL" + nextId++;
            requestIds.put(key, id);
            sources.put(id, new PnLDataSource());
        }
        return id;
    }

    /** @return the id of the account's daily P&L request, null when none was made */
    public synchronized String getRequestId(AccountSpec account) {
        return requestIds.get(keyOf(account));
    }

    /** @return the start-of-day figures of the account's request, null when none was made */
    public synchronized PnLDataSource getDataSource(AccountSpec account) {
        String id = getRequestId(account);
        return id == null ? null : sources.get(id);
    }

    private PnLDataSource sourceOf(FixMessageFields fields) {
        String id = fields.getString(6529);
        PnLDataSource source = id == null ? null : sources.get(id);
        if (source == null) {
            throw new IllegalArgumentException("Unknown daily PnL request " + id);
        }
        return source;
    }

    /** Applies the positions at midnight and the money traded since midnight of the message. */
    public synchronized void applyDailyPnl(SessionFixMessage message) {
        FixMessageFields fields = message.getFields();
        PnLDataSource source = sourceOf(fields);
        int count = fields.getInt(146);
        for (int i = 0; i < count; i++) {
            int conid = fields.getInt(6008, i);
            double position = fields.getDouble(6064, i);
            if (Log.isValid(position)) {
                source.setPositionAtMidnight(conid, position);
            }
            double money = fields.getDouble(6822, i);
            if (Log.isValid(money)) {
                source.setMoneyTradedSinceMidnight(conid, money);
            }
        }
    }

    /** Applies the prices at midnight of the message. */
    public synchronized void applyPrices(SessionFixMessage message) {
        FixMessageFields fields = message.getFields();
        PnLDataSource source = sourceOf(fields);
        int count = fields.getInt(146);
        for (int i = 0; i < count; i++) {
            double price = fields.getDouble(8057, i);
            if (Log.isValid(price)) {
                source.setPriceAtMidnight(fields.getInt(6008, i), price);
            }
        }
    }

    @Override
    public synchronized void dump(MessageWriter writer) {
        writer.writeLine("DailyPnLMgr: " + requestIds.size() + " requests");
        for (Map.Entry<String, String> entry : requestIds.entrySet()) {
            writer.writeLine("  account=" + entry.getKey() + " requestId=" + entry.getValue());
        }
    }
}
