package feature.bot;

import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.BotStateContext;
import feature.bot.ui.BotContent;
import feature.bot.ui.ContentKeys;
import feature.bot.ui.UiSystem;

import java.util.List;

import twslaunch.trader.common.AccountSearchListener;

import veldaren.UiTicker;

/**
 * Where a state machine of the bot shows its answers. A view either is the bot's window itself (a
 * subclass that publishes to the page), or hands everything on to the view it wraps, so that a
 * nested machine (a carousel page) can catch what is shown.
 */
public abstract class BotView implements AccountSearchListener {
    private final BotView delegate;

    protected BotView(BotView delegate) {
        this.delegate = delegate;
    }

    protected BotView getDelegate() {
        return delegate;
    }

    /**
     * Shows an answer now.
     */
    public void show(BotContent content) {
        publish(content);
    }

    /**
     * Puts the content where this view shows it.
     */
    public abstract void publish(BotContent content);

    /**
     * Adds an item beside the answer (a notice, a warning).
     */
    public void addUiItem(BotContent item) {
        delegate.addUiItem(item);
    }

    /**
     * Lays out the inputs an answer offers, under the text.
     */
    public ContentKeys buildView(List<ActionInput> inputs, String text) {
        return new ContentKeys(inputs, text);
    }

    public UiTicker getUiTicker() {
        return delegate.getUiTicker();
    }

    public UiSystem getViewModel() {
        return delegate.getViewModel();
    }

    /**
     * Opens the window that a view action names, for the contract and command of the context.
     */
    public void perform(BotViewActionId action, BotStateContext context) {
        delegate.perform(action, context);
    }

    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
    }
}
