package feature.bot.statemachine;

import feature.bot.BotViewActionId;
import feature.bot.nlp.NlpResult;
import feature.bot.statemachine.commands.BotCommand;
import feature.bot.statemachine.commands.SubmitCommand;
import feature.bot.statemachine.states.handlers.BaseHandler;
import feature.bot.ui.BotContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What an activity ends with: the items to show, and at most one follow-on step for the machine
 * (the next command, the commands parsed from a sentence, a confirmation, a dialog, a view action
 * or a reset).
 */
public class ActivityResult {
    private final List<BotContent> items = new ArrayList<>();
    private BotCommand followUp;
    private BotCommand nextCommand;
    private List<BotCommand> commands;
    private SubmitCommand confirmation;
    private BaseHandler dialogHandler;
    private BotViewActionId viewAction;
    private boolean returnToIdle;
    private boolean reset;

    public ActivityResult() {
    }

    public ActivityResult(BotContent item) {
        items.add(item);
    }

    public ActivityResult(List<BotContent> items) {
        this.items.addAll(items);
    }

    public ActivityResult(BotCommand nextCommand) {
        this.nextCommand = nextCommand;
    }

    public ActivityResult(NlpResult result) {
        this.commands = result.getCommands();
    }

    public ActivityResult(SubmitCommand confirmation) {
        this.confirmation = confirmation;
    }

    public ActivityResult(BaseHandler dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    public ActivityResult(BotViewActionId viewAction) {
        this.viewAction = viewAction;
    }

    public void addItems(BotContent... newItems) {
        items.addAll(Arrays.asList(newItems));
    }

    public List<BotContent> getItems() {
        return items;
    }

    /**
     * The command whose reply is sent (once) before the result is handled.
     */
    public ActivityResult withCommand(BotCommand command) {
        this.followUp = command;
        return this;
    }

    public BotCommand getFollowUp() {
        return followUp;
    }

    public BotCommand getNextCommand() {
        return nextCommand;
    }

    public void setCommand(BotCommand command) {
        this.nextCommand = command;
    }

    public List<BotCommand> getCommands() {
        return commands;
    }

    public SubmitCommand getConfirmation() {
        return confirmation;
    }

    public BaseHandler getDialogHandler() {
        return dialogHandler;
    }

    public BotViewActionId getViewAction() {
        return viewAction;
    }

    /**
     * A done result puts the machine back to idle once its items are shown.
     */
    public ActivityResult setDone(boolean done) {
        this.returnToIdle = done;
        return this;
    }

    public boolean isReturnToIdle() {
        return returnToIdle;
    }

    public ActivityResult setReset(boolean reset) {
        this.reset = reset;
        return this;
    }

    public boolean isReset() {
        return reset;
    }

    @Override
    public String toString() {
        return "ActivityResult [items=" + items.size() + ", next=" + nextCommand + ", commands=" + commands
                + ", confirmation=" + confirmation + ", dialog=" + dialogHandler + ", viewAction=" + viewAction
                + ", idle=" + returnToIdle + ", reset=" + reset + "]";
    }
}
