package feature.bot.statemachine;

import java.util.Objects;

import jclient.Instrument2;

import jutils.StringUtils;

/**
 * A ticker named in a request: a symbol, an optional exchange and, when the language server knows
 * it, a contract id (-1 when it does not).
 */
public class BotTicker {
    private final String symbol;
    private String exchange;
    private final int conid;

    public BotTicker(String symbol, String exchange, int conid) {
        this.symbol = symbol;
        this.exchange = exchange;
        this.conid = conid;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public int getConid() {
        return conid;
    }

    /** @return true if the ticker is missing or names neither a symbol nor a contract id. */
    public static boolean isBlank(BotTicker ticker) {
        return ticker == null || (StringUtils.isEmpty(ticker.symbol) && ticker.conid == -1);
    }

    /** @return false if the request names an account that has no account code, which no command can answer for. */
    public static boolean isReady(jalrotor.def.AccountSpec account) {
        return account == null || account.isValid();
    }

    public static boolean isValid(BotTicker ticker) {
        return !isBlank(ticker);
    }

    /** @return true if the ticker names no exchange or the contract's own one. */
    public static boolean exchangeMatches(BotTicker ticker, Instrument2 contract) {
        return StringUtils.isEmpty(ticker.exchange) || ticker.exchange.equalsIgnoreCase(contract.getExchange());
    }

    /**
     * @return true if the ticker stands for the contract: by contract id when it has one, else by
     * symbol and exchange; a request that names no ticker is about the contract that the bot
     * follows.
     */
    public static boolean matches(BotTicker ticker, Instrument2 contract) {
        if (isBlank(ticker)) {
            return true;
        }
        if (ticker.conid != -1) {
            return ticker.conid == contract.getConid();
        }
        return ticker.symbol.equalsIgnoreCase(contract.getSymbol()) && exchangeMatches(ticker, contract);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BotTicker)) {
            return false;
        }
        BotTicker other = (BotTicker) obj;
        return conid == other.conid && Objects.equals(symbol, other.symbol) && Objects.equals(exchange, other.exchange);
    }

    @Override
    public int hashCode() {
        return Objects.hash(symbol, exchange, conid);
    }

    @Override
    public String toString() {
        return StringUtils.isEmpty(exchange) ? String.valueOf(symbol) : symbol + "@" + exchange;
    }
}
