package feature.bot.statemachine;

import org.json.JSONObject;

/**
 * Receives the tiles that BotManager builds for the bot's view, as one JSON update each time.
 */
public interface TileUpdateListener
{
    void onUpdate(JSONObject data);
}
