/*
 * Supplies apology and help texts for input the bot cannot handle. Each text is drawn at random
 * and is not repeated until its pool runs dry, and then the pool is refilled. Error draws also
 * advance a counter that isOddTurn reads, so callers can interleave help on some turns. The pools
 * and the counter belong to each instance, and help draws leave the counter alone.
 */
package feature.bot.statemachine;

import feature.bot.BotSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FallbackResponses {

	private static final int MAX_TURN_PICKS = 4;
    /**
     * Counts nextErrorMessage calls, including those made through getGeneralErrorText, starting at
     * zero.
     */
    private AtomicInteger counter=new AtomicInteger();
	private final List<String> errorMessages = new ArrayList<>();
	private final List<String> helpMessages = new ArrayList<>();

    // ------------------------------------------------------------------------
    // Construction
    // ------------------------------------------------------------------------

	public FallbackResponses() {
		populateErrorMessages();
		populateHelpMessages();
    }

    private void populateErrorMessages() {
        errorMessages.add("I'm sorry, I don't think I can understand this instruction yet.");
        errorMessages.add("I'm sorry, I'm having difficulty understanding your commands.");
        errorMessages.add("Unfortunately I can't handle this instruction yet.");
        errorMessages.add("I'm afraid I don't understand.");
        errorMessages.add("I'm sorry, I didn't catch that.");
    }

    private void populateHelpMessages() {
    	helpMessages.add("But maybe this will help...");
        helpMessages.add("Here are some examples that I can understand. Please try again and rephrase your commands to be similar to these.");
        helpMessages.add("Could you please rephrase your command.");
        helpMessages.add("I'm not certain, but I think this might help you...");
        helpMessages.add("However, I'd be happy to show you help.");
        helpMessages.add("Could you please rephrase your command in a way similar to this?");
    }

    // true while the error message count is 1 or a multiple of MAX_TURN_PICKS
    public boolean isOddTurn() {
	    // Example with MAX_TURN_PICKS 4: counts 0, 1, 4 and 8 give true, and counts 2, 3, 5, 6 and
	    // 7 give false.
	    int turn = counter.get() % MAX_TURN_PICKS;
    	if (turn == 0 || counter.get() == 1) {
    		return true;
    	} else {
    		return false;
    	}
    }

    // ------------------------------------------------------------------------
    // Public Handling
    // ------------------------------------------------------------------------

    public String nextErrorMessage() {
		// The count goes up before the pick, so the first error message makes the count 1.
		counter.incrementAndGet();
    	List<String> listOfMessages = errorMessages;
    	// The pool shrinks by one per call; after all five texts are used it is refilled, so a
    	// sixth call starts a fresh round.
    	if (listOfMessages.isEmpty()) {
    		populateErrorMessages();
    		listOfMessages = errorMessages;
    	}
    	String result = BotSupport.pickRandomString(listOfMessages);
    	errorMessages.remove( result );
    	return result;
    }

    /**
     * The title of an answer that failed for a reason the bot does not explain: the next error text.
     */
    public String getGeneralErrorText() {
    	return nextErrorMessage();
    }

    /**
     * The answer to blank input: a help message, as for input the bot did not understand.
     */
    public String getEmptyInputResponse() {
    	return nextHelpMessage();
    }

    public String nextHelpMessage() {
    	List<String> listOfMessages = helpMessages;
    	// Same draw-and-remove cycle as the error texts, over six texts; the counter is not
    	// touched.
    	if (listOfMessages.isEmpty()) {
    		populateHelpMessages();
    		listOfMessages = helpMessages;
    	}
    	String result = BotSupport.pickRandomString(listOfMessages);
    	helpMessages.remove( result );;
    	return result;
    }

}
