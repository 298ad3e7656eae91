/*
 * Holds the state the bot's commands share: the current and previous command, the current ticker,
 * and the contract whose quotes are subscribed. While BotStateBase's flags are null, changing the
 * ticker drops the contract, and changing the contract destroys the old quote subscription before
 * a new one opens.
 */
package feature.bot.statemachine;

import feature.bot.statemachine.commands.BotCommand;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import jclient.Instrument2;

import jutils.Log;

public class BotStateContext {
    private BotCommand previousCommand;
    private BotCommand currentCommand;
    private BotTicker currentState;
    private Instrument2 currentContract;
    /**
     * Quote subscription for currentContract, replaced whenever setContractWithListener switches
     * to a non-empty contract.
     */
    private BotQuoteDataFetcher subscription;

    public BotStateContext() {
        // Starts on the NONE instrument, so a new context has no contract and no subscription.
        this.currentContract = Instrument2.NONE;
    }

    public BotTicker getState() {
        return this.currentState;
    }

    public Instrument2 getContract() {
        return this.currentContract;
    }

    public BotCommand getCurrentCommand() {
        return this.currentCommand;
    }

    public BotCommand getPreviousCommand() {
        return this.previousCommand;
    }

    /**
     * Makes botCommand current and moves the old current command into previous; passing the
     * current command again changes nothing. With rerunPrevious set, the previous command runs
     * again unless there is none, it is the same object, or the new command is a clone of it.
     * Example: with current A, setCommand(activity, B, true) leaves previous A and current B, and
     * runs A when B is not a clone of A.
     */
    public void setCommand(Activity activity, BotCommand botCommand, boolean rerunPrevious) {
        int[] flags = BotStateBase.getFlags();
        if (flags == null) {
            if (this.currentCommand == botCommand) {
                return;
            }

            this.previousCommand = this.currentCommand;
            this.currentCommand = botCommand;
            if (!rerunPrevious) {
                return;
            }

            if (this.previousCommand == null || this.previousCommand == this.currentCommand) {
                return;
            }

            if (this.currentCommand.isCloneOf(this.previousCommand)) {
                return;
            }
        } else if (this.previousCommand.isCloneOf(this.currentCommand)) {
            return;
        }

        this.previousCommand.run(activity);
    }

    /**
     * A blank ticker is ignored, and so is one that Log.areEqual finds equal to the current one. A
     * real change stores the ticker and resets the contract to NONE, which ends its quote
     * subscription.
     */
    public void setState(BotTicker botTicker) {
        int[] flags = BotStateBase.getFlags();
        boolean unchanged = BotTicker.isBlank(botTicker);
        if (flags == null) {
            if (unchanged) {
                return;
            }

            unchanged = Log.areEqual(botTicker, this.currentState);
        }

        if (!unchanged) {
            this.currentState = botTicker;
            this.setContract(Instrument2.NONE);
        }
    }

    public void setContract(Instrument2 instrument2) {
        this.setContractWithListener(instrument2, (Consumer)null);
    }

    /**
     * A contract equal to the current one returns at once; otherwise the old subscription is
     * destroyed first. With a consumer, a subscription with a 2000 timeout fetches the longer tag
     * list and hands the result to the consumer through notifyListener. Without a consumer, a
     * plain subscription fetches the shorter list.
     */
    public void setContractWithListener(Instrument2 instrument2, Consumer<Map<Integer, QuoteTagValue>> consumer) {
        int[] flags = BotStateBase.getFlags();

        if (flags == null) {
            if (Instrument2.isSame(this.currentContract, instrument2)) {
                return;
            }

            if (this.subscription != null) {
                this.subscription.destroy();
            }

        }

        this.currentContract = instrument2;
        if (!Instrument2.isEmpty(instrument2)) {
            List<Integer> list;
            if (consumer != null) {
                this.subscription = BotQuoteDataFetcher.subscribeWithTimeout(instrument2, 2000);
                list = Arrays.asList(63, 7, 8, 16);
                this.subscription.fetchWithListener(list, (sections) -> {
                    this.notifyListener(consumer, sections);
                });

                // Returning here keeps the listener subscription from being replaced by the plain
                // one below.
                if (flags == null) {
                    return;
                }
            }

            this.subscription = BotQuoteDataFetcher.subscribe(instrument2);
            list = Arrays.asList(63, 7);
            this.subscription.fetch(list);
        }

    }

    /**
     * Drops the contract, and when resumeCommand is set, prepares the current command again if
     * there is one.
     */
    public void restart(boolean resumeCommand) {
        int[] flags = BotStateBase.getFlags();

        if (flags == null) {
            this.setContract(Instrument2.NONE);

            if (!resumeCommand) {
                return;
            }
        }

        if (this.currentCommand != null || flags != null) {
            this.currentCommand.prepare();
        }

    }

    /**
     * Ends the subscription of the contract; a forced clear also forgets the commands and the
     * ticker.
     */
    public void clear(boolean force) {
        this.setContract(Instrument2.NONE);
        if (force) {
            this.previousCommand = null;
            this.currentCommand = null;
            this.currentState = null;
        }
    }

    /**
     * Commands and ticker are copied by reference. The contract goes through setContract, so this
     * context switches its own subscription rather than sharing the other context's.
     */
    public void copyFrom(BotStateContext botStateContext) {
        this.previousCommand = botStateContext.previousCommand;
        this.currentCommand = botStateContext.currentCommand;
        this.setContract(botStateContext.currentContract);
        this.currentState = botStateContext.currentState;
    }

    /**
     * Runs from the fetcher's callback: it delivers the tag map to the consumer, then
     * unsubscribes, so the subscription ends after one delivery.
     */
    private void notifyListener(Consumer consumer, Map sections) {
        consumer.accept(sections);
        this.subscription.unsubscribe();
    }
}
