package feature.bot.statemachine;

/**
 * No-op listener that discards every update.
 */
final class EmptyListener
    implements StateListener
{
    @Override
    public void onUpdate(org.json.JSONObject data)
    {
    }
}
