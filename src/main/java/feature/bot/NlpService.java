package feature.bot;

import feature.bot.nlp.QueryFilter;

import jutils.async.AsyncCallback;

import org.json.JSONObject;

/**
 * The bot's language service: the connection that parses sentences, and the query of the
 * dictation samples that it cleanses (the answer holds a query_result object).
 */
public interface NlpService extends BotConnection {
    void query(QueryFilter filter, AsyncCallback<JSONObject> callback);
}
