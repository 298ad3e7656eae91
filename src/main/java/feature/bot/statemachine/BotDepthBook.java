package feature.bot.statemachine;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import feature.bot.statemachine.commands.datamodels.MarketDepthTableModel;
import feature.integratedticket.marketdepth.MarketDepthModel;
import feature.subscription.SubscriptionLevel;

import jclient.Instrument2;

/**
 * The bot's depth book of a contract. A DepthBookBotController subscribes the contract's market
 * data (unless the subscription level is NONE) and builds a bid and an ask row; it is loading
 * until the subscription states of the contracts are known, then the listener gets one table of
 * each side. Call destroy when the book is not needed any more.
 */
public class BotDepthBook {
    /**
     * The levels asked for and kept on each side: more than the ten rows a bot table shows, so
     * that its title counts the deeper book.
     */
    private static final int MAX_DEPTH_ROWS = 20;
    /** How long the controller waits between two polls of the subscription states, in ms. */
    private static final int FETCH_INTERVAL = 250;
    /** How long the book waits, once all states are known, before it is shown, in ms. */
    private static final int STATES_DELAY = 250;

    private final SubscriptionLevel subscriptionLevel;
    private final Consumer<List<MarketDepthTableModel>> listener;
    private final DepthBookController controller;
    private boolean loading;

    public BotDepthBook(SubscriptionLevel subscriptionLevel, Consumer<List<MarketDepthTableModel>> listener) {
        this.subscriptionLevel = subscriptionLevel;
        this.listener = listener;
        this.controller = new DepthBookBotController(this);
    }

    /** Shows the depth book of the contract: loading until its subscription states are known. */
    public void start(Instrument2 contract) {
        loading = true;
        controller.setInstrument(contract);
    }

    public boolean isLoading() {
        return loading;
    }

    /** Ends the subscriptions; rows not handed to the listener are dropped. */
    public void destroy() {
        boolean delivered = !loading;
        controller.dispose();
        if (!delivered) {
            for (Object row : DepthBookController.rowsOf(controller)) {
                ((MarketDepthModel) row).destroy();
            }
        }
    }

    static int getMaxDepthRows() {
        return MAX_DEPTH_ROWS;
    }

    static int getFetchInterval() {
        return FETCH_INTERVAL;
    }

    static int getStatesDelay() {
        return STATES_DELAY;
    }

    static SubscriptionLevel getSubscriptionLevel(BotDepthBook helper) {
        return helper.subscriptionLevel;
    }

    /** Loading ends when the states are known: the listener gets the tables of the rows. */
    static void setLoading(BotDepthBook helper, boolean loading) {
        boolean wasLoading = helper.loading;
        helper.loading = loading;
        if (wasLoading && !loading) {
            List<MarketDepthTableModel> tables = new ArrayList<>();
            for (Object row : DepthBookController.rowsOf(helper.controller)) {
                tables.add(new MarketDepthTableModel((MarketDepthModel) row));
            }
            helper.listener.accept(tables);
        }
    }
}
