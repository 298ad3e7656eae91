package jtable.row;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.def.AccountSpec;

import jclient.Position;

import talrenex.AccountTradingSummary;

/**
 * The account trading summaries and the summed position sizes that the portfolio keeps up to
 * date, looked up by account and by position row.
 */
public final class AccountSummaryLookup {
    private static final Map<AccountSpec, AccountTradingSummary> SUMMARIES = new ConcurrentHashMap<>();
    private static final Map<Position, Double> POSITION_SIZES = new ConcurrentHashMap<>();

    private AccountSummaryLookup() {
    }

    public static void register(AccountSpec account, AccountTradingSummary summary) {
        SUMMARIES.put(account, summary);
    }

    /** @return the trading summary of the account, or null if there is none yet */
    public static AccountTradingSummary find(AccountSpec account) {
        return account == null ? null : SUMMARIES.get(account);
    }

    /** Records the summed size of the position row. */
    public static void setPositionSize(Position position, double size) {
        POSITION_SIZES.put(position, size);
    }

    public static void clearPositionSize(Position position) {
        POSITION_SIZES.remove(position);
    }

    /** @return true if a summed size is known for the position row */
    public static boolean hasSummary(Position position) {
        return position != null && POSITION_SIZES.containsKey(position);
    }

    /** @return the summed size of the position row, 0 while none is known */
    public static double getPositionSize(Position position) {
        Double size = position == null ? null : POSITION_SIZES.get(position);
        return size == null ? 0.0 : size;
    }
}
