package feature.bot.statemachine;

import feature.bot.BotMessage;
import feature.bot.BotView;
import feature.bot.BotViewActionId;
import feature.bot.ui.BotContent;
import feature.bot.ui.BotMessageContent;
import feature.bot.ui.UiSystem;

import veldaren.UiTicker;

/**
 * The bot manager's view: what the state machine shows goes to the manager, which builds the page's
 * tiles from it. It keeps the page's raster and the last item shown, which a change of the raster
 * shows again.
 */
class StateMachineContext extends BotView
{
    private final BotManager owner;
    private final UiSystem rasterSettings = new UiSystem();
    private final UiTicker ticker = new UiTicker();
    private BotContent lastShown;

    StateMachineContext(BotManager owner)
    {
        super(null);
        this.owner = owner;
    }

    UiSystem getRasterSettings()
    {
        return rasterSettings;
    }

    @Override
    public void publish(BotContent content)
    {
        lastShown = content;
        BotManager.showContent(owner, content);
    }

    @Override
    public void addUiItem(BotContent item)
    {
        publish(item);
    }

    @Override
    public UiTicker getUiTicker()
    {
        return ticker;
    }

    @Override
    public UiSystem getViewModel()
    {
        return rasterSettings;
    }

    /** The page opens the window that the action names: it gets a tile that carries the action. */
    @Override
    public void perform(BotViewActionId action, BotStateContext context)
    {
        publish(new ActionContent(action));
    }

    @Override
    public void destroy()
    {
        ticker.stop();
    }

    /** Shows the last item again, fitted to the raster as it is now. */
    static void refresh(StateMachineContext context)
    {
        if (context.lastShown != null)
        {
            context.publish(context.lastShown);
        }
    }

    /** A tile that asks the page to open a window. */
    private static final class ActionContent extends BotMessageContent
    {
        private final BotViewActionId action;

        ActionContent(BotViewActionId action)
        {
            super(BotMessage.status(action.name()));
            this.action = action;
        }

        @Override
        public org.json.JSONObject getResponse()
        {
            return super.getResponse().put("action", action.name());
        }
    }
}
