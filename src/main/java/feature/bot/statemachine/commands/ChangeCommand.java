/*
 * Re-runs the command the activity is tracking, on a clone, with parameters from this command's
 * parser, and reports each result line as its own message.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.BotMessage;
import feature.bot.BotSupport;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.Completion;

public class ChangeCommand extends BotCommand {
    @Override
    public BotChangeCommandParser getNlpCommand() {
        return (BotChangeCommandParser) super.getNlpCommand();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    public ChangeCommand() {
        super(new BotChangeCommandParser());
    }

    @Override
    protected void enqueue(Activity act) {}

    @Override
    protected void doExecute(Activity act) {
        BotCommand current = act.getTracker().getCurrentCommand();
        // Nothing can be changed when no command is tracked, when the tracked one was not
        // accepted, or when it is retryable; a single message is sent instead.
        if (current == null || !BotSupport.isAccepted(current) || current.isRetryable()){
            act.completeWithMessage(BotMessage.of("No command to change", this));
        } else {
            Completion completion = new Completion();
            try {
                BotCommand clone = current.cloneCommand();
                StringList result = clone.buildResult(act,getNlpCommand());
                for (String s : result.getItems()) {
                    completion.addItems(
                            act.getMessageFactory().create(BotMessage.of(s,this)));
                }
                // The clone becomes the completion's command only if building the result
                // succeeded; on a clone or bot failure the completion carries just the error
                // message, and it is completed in both cases.
                completion.setCommand(clone);
            } catch (CloneNotSupportedException | BotException ex) {
                completion.addItems(act.getMessageFactory()
                        .create(BotMessage.of(
                                ex, this)));
            }
            act.complete(completion);
        }
    }
}
