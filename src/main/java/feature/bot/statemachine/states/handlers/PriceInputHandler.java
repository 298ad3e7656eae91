package feature.bot.statemachine.states.handlers;

import feature.bot.BotMessage;
import feature.bot.nlp.NlpInput;
import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.Completion;
import feature.bot.statemachine.PredefinedInputs;
import feature.bot.statemachine.UserInput;
import feature.bot.statemachine.commands.BotHelpCommand.BotHelpType;
import feature.bot.statemachine.commands.OrderCommand;
import feature.bot.ui.BotContent;

import java.awt.Component;
import java.util.Arrays;

import jclient.Instrument2;
import jclient.OrderCreator;

import jmarketrules.MarketRules;

import jutils.StringUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.TraderException;
import trader.order.OrderPriceRoundingStrategy;

import twslaunch.jutils.TextFormat;

/**
 * This handler prompts user for certain price type
 *
 */
public class PriceInputHandler extends BaseHandler {
    private static final Logger logger = LogManager.getLogger();
    private final OrderCreator   orderCreator;
    private final Instrument2     contract;
    private final OrderCommand    nextCommand;
    private final InputPriceType  priceType;
    private final MarketRules     priceRules;
    
    private MarketRules getPriceRules() {
		return priceRules;
	}

    public PriceInputHandler( InputPriceType priceType, OrderCreator orderCreator, OrderCommand nextCommand, Instrument2 contract ) {
        this.priceType = priceType;
        this.orderCreator = orderCreator;
        this.nextCommand = nextCommand;
        this.contract = contract;
        priceRules = contract.getMarketRules();
    }

    /* (non-Javadoc)
     * @see feature.bot.statemachine.BotStateBase#handleDefault(feature.bot.statemachine.Activity)
     */
    @Override
    public void handleDefault(Activity activity) {
        BotContent resp = activity.getMessageFactory().createContent( BotMessage.forState( priceType.promptMessage( false ), this ) );
        resp.renderContent( activity.buildView( Arrays.asList( new ActionInput[] { PredefinedInputs.ORDER_TICKET, PredefinedInputs.HELP } ) ) );
        activity.completeWithItem(resp);
    }

    /* (non-Javadoc)
     * @see feature.bot.statemachine.BotStateBase#handleInput(feature.bot.statemachine.Activity, feature.bot.statemachine.UserInput)
     */
    @Override
    public void handleInput(final Activity activity, UserInput input) {
        if ( getFlag() == 0 ) {
            if ( PredefinedInputs.HELP == input ) {
                BotHelpType help = BotHelpType.getHelpForAction( input );
                if ( help != null ) {
                    activity.completeWithItem(activity.getMessageFactory().createHelpContent( Arrays.asList( help ) ));
                    return;
                }
            }
        }
        if ( getFlag() == 0 ) {         
            if ( PredefinedInputs.ORDER_TICKET == input ) {
                nextCommand.openOrderTicket(activity);
                return;
            }
        }
        String text = UserInput.textOf(input);
        try {
            if ( getFlag() == 0 ) {
                if ( StringUtils.isEmpty( text ) ) {
                    activity.completeWithItem(activity.getMessageFactory().createContent(
                            BotMessage.forState( priceType.promptMessage( false ), this ) ));
                    return;
                }
            }
            double price = Double.parseDouble( text );
            double roundedPrice = getPriceRules().roundPrice( price, OrderPriceRoundingStrategy.MORE_AGGRESSIVE.round( orderCreator.isBuy() ) );
            priceType.setEnteredPrice( orderCreator, roundedPrice );
            Completion completion = new Completion(nextCommand);
            try {
                getPriceRules().validatePrice( price, contract, (Component) null );
            } catch ( TraderException e ) {
                completion.addItems(new BotContent[] { activity.getMessageFactory().createContent( BotMessage.text( e.getMessage() ) ) } );
                completion.addItems(new BotContent[] { activity.getMessageFactory()
                        .createContent( BotMessage.text( TextFormat.format( "I am rounding the price to %s", new String[] { String.valueOf( roundedPrice )} ) ) ) } );
            }
            activity.complete( completion );
        } catch ( NumberFormatException e ) {
            // input is not a number; check if it is another command
            if ( getFlag() == 0 ) {
                if ( !StringUtils.isEmpty( text ) ) {
                    activity.startNlp( new NlpInput( text ), ( r, err ) -> {
                        if ( getFallbackValue() != 0 ) {
                            if ( err != null || r.getCommands().isEmpty() ) {
                                PriceInputHandler.logger.error( "IBBot: PriceInput: NLP request \"" + text
                                        + "\" was not handled to a valid command, continuing with price dialog" );
                            } else {
                                activity.complete(new Completion( r ) );
                                return;
                            }
                        }
                        activity.completeWithMessage(BotMessage.forState( priceType.promptMessage( true ), this ) );
                    } );
                    return;
                }
            }
            activity.completeWithMessage( BotMessage.forState( priceType.promptMessage( false ), this ) );
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "Price input: " + priceType.promptMessage( false );
    }
}
