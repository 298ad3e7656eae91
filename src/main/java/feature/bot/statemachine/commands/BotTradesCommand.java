package feature.bot.statemachine.commands;

/** The bot's command that lists the user's trades: its orders or its executions. */
public class BotTradesCommand {
    /** Which trades the command lists, as the answer's "trade.type" names them. */
    public enum TradeType {
        ORDER,
        EXECUTION
    }
}
