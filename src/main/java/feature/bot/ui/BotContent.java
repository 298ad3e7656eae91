package feature.bot.ui;

import feature.bot.NlpParseInput;
import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.commands.BotCommand;
import feature.bot.statemachine.commands.CommandWarning;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One item of the bot's answers: the inputs (buttons) it offers once rendered, the command it came
 * from or that its buttons go to, and whether it is shown as a warning.
 */
public class BotContent {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String id = String.valueOf(NEXT_ID.incrementAndGet());
    private BotCommand command;
    private ContentKeys view;
    private boolean warning;
    private boolean nativeView;
    private boolean expanded;
    private boolean finished;
    private Consumer<ActionInput> updateListener;
    private final List<CommandWarning> warnings = new CopyOnWriteArrayList<>();

    /** The id under which the bot's page names this item when it answers it. */
    public String getId() {
        return id;
    }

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

    /** The inputs that the item offers, as laid out; null while nothing was rendered. */
    public ContentKeys getLayoutInfo() {
        return view;
    }

    /** The exchange with the language server that the item's command came from, if any. */
    public NlpParseInput getSession() {
        return command == null ? null : command.getSession();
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

    /** An item with nothing to show, or already handled, is neither shown nor kept. */
    public boolean isSilent() {
        return finished || isEmpty();
    }

    /** Whether the workstation draws the item itself (a chart, a table) instead of the page. */
    public boolean isNative() {
        return nativeView;
    }

    public void setNative(boolean nativeView) {
        this.nativeView = nativeView;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Where the inputs chosen on the item's view go; null while no view takes them. */
    public Consumer<ActionInput> getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(Consumer<ActionInput> updateListener) {
        this.updateListener = updateListener;
    }

    /** Marks the item as handled: it takes no more input. */
    /** A warning shown under the item, as where a part of the answer may be inaccurate. */
    public void addWarning(CommandWarning warning) {
        warnings.add(warning);
    }

    public void finish() {
        finished = true;
    }

    /**
     * The tile that the bot's page shows for the item: its id, text, the texts of its inputs and
     * whether it is a warning.
     */
    public JSONObject getResponse() {
        JSONObject response = new JSONObject();
        response.put("id", id);
        response.put("warning", warning);
        if (view != null) {
            response.put("text", view.getText() == null ? "" : view.getText());
            JSONArray actions = new JSONArray();
            for (ActionInput input : view.getValues()) {
                actions.put(input.getText());
            }
            response.put("actions", actions);
        }
        if (!warnings.isEmpty()) {
            JSONArray texts = new JSONArray();
            for (CommandWarning w : warnings) {
                texts.put(w.getMessage());
            }
            response.put("warnings", texts);
        }
        return response;
    }
}
