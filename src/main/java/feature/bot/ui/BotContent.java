package feature.bot.ui;

import feature.bot.statemachine.commands.BotCommand;

/**
 * One item of the bot's answers: the inputs (buttons) it offers once rendered, the command it came
 * from or that its buttons go to, and whether it is shown as a warning.
 */
public class BotContent {
    private BotCommand command;
    private ContentKeys view;
    private boolean warning;

    public BotCommand getCommand() {
        return command;
    }

    /**
     * Stamps the command that produced this item.
     */
    public void setCommand(BotCommand command) {
        this.command = command;
    }

    /**
     * Binds the command that the answer to this item (a typed ticker, a button) goes to.
     */
    public void applyCommand(BotCommand command) {
        setCommand(command);
    }

    public ContentKeys getView() {
        return view;
    }

    /**
     * Lays out the inputs that this item offers.
     */
    public void renderContent(ContentKeys view) {
        this.view = view;
    }

    public boolean isWarning() {
        return warning;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    /**
     * @return true while nothing was rendered into this item
     */
    public boolean isEmpty() {
        return view == null || view.getValues().isEmpty();
    }
}
