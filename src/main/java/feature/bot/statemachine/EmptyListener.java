/*
 * No-op listener that discards tile updates when no real listener is set.
 */
package feature.bot.statemachine;

final class EmptyListener
    implements TileUpdateListener
{
    @Override
    public void onUpdate(org.json.JSONObject data)
    {
    }
}
