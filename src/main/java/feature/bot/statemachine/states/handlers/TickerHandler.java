package feature.bot.statemachine.states.handlers;

import feature.bot.BotMessage;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateContext;
import feature.bot.statemachine.BotTicker;
import feature.bot.statemachine.UserInput;
import feature.bot.statemachine.commands.BotCommand;
import feature.bot.ui.BotContent;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import jclient.Instrument2;

import jfix.SecurityType;

import jutils.StringUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Selects ticker from conversation context and/or from user input.
 * If ticker is not set in conversation context (i.e. not selected at chart) then it sends message
 * requesting user to type ticker, when it is selected runs further command defined by constructor
 * 
 */
public class TickerHandler extends BaseHandler {
    private final BotCommand promptCommand;
    private final BotCommand fallbackCommand;
    private static final Logger logger = LogManager.getLogger();

    /**
     * @param promptCommand Command to be initialized if ticker field is required by user
     * @param fallbackCommand Command to be initialized if ticker is selected
     */
    public TickerHandler(BotCommand promptCommand, BotCommand fallbackCommand ) {
        this.promptCommand = promptCommand;
        this.fallbackCommand = fallbackCommand;
    }

    /* (non-Javadoc)
     * @see feature.bot.statemachine.BotStateBase#handleDefault(feature.bot.statemachine.Activity)
     */
    @Override
    public void handleDefault(Activity activity) {
        BotStateContext tracker = activity.getTracker();
        if ( BaseHandler.getFlag() == 0 ) {
            if ( !Instrument2.isEmpty( tracker.getContract() ) ) {
                activity.completeWithCommand( fallbackCommand );
                return;
            }
            tracker = activity.getTracker();
        }
        BotTicker ticker = tracker.getState();
        if ( BaseHandler.getFlag() == 0 ) {
            if ( ticker != null ) {
                BiConsumer<Instrument2, BotMessage> callback = ( c, m ) -> onTickerResolved( activity, c, m );
                int conid = ticker.getConid();
                if ( BaseHandler.getFlag() == 0 ) {
                    if ( conid != -1 ) {
                        subscribeByConid( ticker, true, callback );
                        return;
                    }
                    conid = StringUtils.isEmpty( ticker.getSymbol() ) ? 1 : 0;
                }
                if ( conid == 0 ) {
                    fetchTicker( ticker.getSymbol(), ticker.getExchange(), callback );
                    return;
                }
            }
            showMessage( activity, BotMessage
                    .withDetails( "Please provide ticker to continue",
                            "No ticker in context nor nlp response" ) );
        }
    }

    private void showMessage(final Activity activity, BotMessage message) {
        BotContent resp = activity.getMessageFactory().createContent( message );
        resp.applyCommand( promptCommand );
        activity.completeWithItem(resp);
    }

    private void subscribeTicker(final Activity activity, Instrument2 contract) {
        activity.sendMessage( BotMessage.notice( "Subscribing ..." ) );
        long time = System.currentTimeMillis();
        activity.getTracker().setContractWithListener( contract, 
                new SubscriptionCallback( this, contract, time, activity ) );
    }

    private void onTickerResolved(final Activity activity, Instrument2 contract, BotMessage message) {
        if ( BaseHandler.getFallbackValue() != 0 ) {
            if ( message == null ) {
                subscribeTicker( activity, contract );
                return;
            }
            // message contains error text, show it
            showMessage( activity, message );
        }
        if ( BaseHandler.getFallbackValue() == 0 )
            subscribeTicker( activity, contract );
    }

    /* (non-Javadoc)
     * @see feature.bot.statemachine.BotStateBase#handleInput(feature.bot.statemachine.Activity, feature.bot.statemachine.UserInput)
     */
    @Override
    public void handleInput(final Activity activity,
            final UserInput event) {
            String ticker = UserInput.textOf( event );
            if ( BaseHandler.getFallbackValue() != 0 ) {
                if ( !StringUtils.isEmpty( ticker ) ) {
                    fetchTicker( ticker, "", ( c, m ) -> onSubscribed( activity, event, c, m ) );
                    return;
                }
            activity.completeWithMessage( BotMessage.forState( "Please provide ticker to continue", this ) );
        }
    }

    /**
     * If fetchTicker succeeded then subscribe to the contract; in case of error pass the input to NLP
     */
    private void onSubscribed(final Activity activity, UserInput input, Instrument2 contract, BotMessage error) {
        if ( BaseHandler.getFallbackValue() != 0 ) {
            if ( error == null ) {
                subscribeTicker( activity, contract );
                return;
            }
            activity.requestNlp( input );
        }
        if ( BaseHandler.getFallbackValue() == 0 )
            subscribeTicker( activity, contract );
    }

    private void subscribeByConid(BotTicker ticker, boolean retry, BiConsumer<Instrument2, BotMessage> callback) {
        TickerLookupCallback lookup = new TickerLookupCallback( this, callback, retry, ticker );
            if ( BaseHandler.getFallbackValue() != 0 ) {
            if ( !StringUtils.isEmpty( ticker.getExchange() ) ) {
                cApp().contractLookup().requestByConidAndExchange( ticker.getConid(), ticker.getExchange(),
                            "fetch of ticker by id in ibby", new TickerByIdCallback( this, lookup, ticker ) );
                    return;
                }
                cApp().contractLookup().requestByConid( ticker.getConid(),
                        SecurityType.DEFAULT, lookup );
                return;
            }
            cApp().contractLookup().requestByConid( ticker.getConid(),
                    SecurityType.DEFAULT, lookup );
    }

    private void fetchTicker( String text, String exchange, BiConsumer<Instrument2, BotMessage> callback ) {
        cApp().symbols().symbolSearch()
        .search( text, new TickerFetchCallback( this, exchange, text, callback ) );
    }

    /**
     * Request {@link jclient.Instrument2} for given set of contract IDs; note that {@link SecurityType} will default to {@link SecurityType#DEFAULT}
     */
    public static void fetchContracts(Set<Integer> conids, Consumer<List<Instrument2>> callback) {
        Set<Integer> requests = new CopyOnWriteArraySet<>( conids );
        CopyOnWriteArrayList<Instrument2> out = new CopyOnWriteArrayList<>();
        for ( Integer conid : requests ) {
            cApp().contractLookup().requestByConid( conid.intValue(),
                    SecurityType.DEFAULT, new ContractFetchCallback( requests, conid, out, callback ) );
            if ( BaseHandler.getFallbackValue() == 0 )
                break;
        }
    }

    //@formatter:off
	static Logger getLogger() {
		return logger;
	}
	//@formatter:on

    // accessors for the callback classes of this package
    static BotCommand getFallbackCommand(TickerHandler handler) {
        return handler.fallbackCommand;
    }

    static void requestTicker(TickerHandler handler, String text, String exchange, BiConsumer callback) {
        handler.fetchTicker( text, exchange, callback );
    }

    static void requestByConid(TickerHandler handler, BotTicker ticker, boolean retry, BiConsumer callback) {
        handler.subscribeByConid( ticker, retry, callback );
    }
}
