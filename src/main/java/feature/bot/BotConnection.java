package feature.bot;

import feature.bot.nlp.NlpInput;

import jutils.async.AsyncCallback;

import org.json.JSONObject;

/**
 * The bot's link to its language server: a sentence goes out, the parsed answer comes back to the
 * callback as JSON; a reply to a question of the server goes out as it is.
 */
public interface BotConnection {
    void requestNlp(NlpInput input, AsyncCallback<JSONObject> callback);

    void sendReply(String reply);
}
