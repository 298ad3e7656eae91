/*
 * Adapts the NLP service's JSON reply into the list-of-strings callback given to
 * BotManager.queryVoice. Each reply ends in exactly one onResult or onError on the wrapped
 * callback, and transport errors are passed through unchanged.
 */
package feature.bot.statemachine;

import java.util.ArrayList;
import java.util.List;

import jutils.async.AsyncCallback;

class QueryResultCallback
    implements AsyncCallback<org.json.JSONObject>
{
    final AsyncCallback callback;
    final BotManager botManager;

    QueryResultCallback(BotManager botMgr, AsyncCallback cb)
    {
        botManager = botMgr;
        callback = cb;

        return;
    }

    @Override
    public void onValue(org.json.JSONObject result)
    {
        // The useful payload sits under query_result; everything below reads from that inner
        // object.
        result = result.optJSONObject("query_result");

        // An error key wins over any cleansed data and is turned into a BotException from its
        // text.
        if (result.has("error"))
        {
            feature.bot.BotException error = feature.bot.BotException.fromMessage(result.opt("error").toString());

            callback.onError(error);
        }
        else
        {
            org.json.JSONArray cleanseArray = result.optJSONArray("cleansed");

            if (cleanseArray != null)
            {
                // Each array element becomes a string through optString, in array order.
                List<String> samples = new ArrayList<>();

                for (int i = 0; i < cleanseArray.length(); i++)
                {
                    samples.add(cleanseArray.optString(i));
                }

                callback.onResult(samples);
            }
            else
            {
                // A reply with neither error nor cleansed is reported as an error rather than an
                // empty list.
                callback.onError(feature.bot.BotException.fromMessage("cleansed key not found in response"));
            }
        }
    }

    @Override
    public void onError(Throwable error)
    {
        callback.onError(error);
    }
}
