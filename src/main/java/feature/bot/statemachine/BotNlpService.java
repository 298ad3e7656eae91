package feature.bot.statemachine;

import feature.bot.NlpService;
import feature.bot.RequestSender;
import feature.bot.nlp.NlpInput;
import feature.bot.nlp.QueryFilter;

import jutils.Log;
import jutils.async.AsyncCallback;

import org.json.JSONObject;

/**
 * The bot manager's language service: sentences go to the brokerage's language service, up to
 * eight at once; replies to its questions and the sample queries go to it as JSON requests too.
 */
class BotNlpService implements NlpService {
    private final BotManager owner;
    private final RequestSender sender;

    BotNlpService(BotManager owner) {
        this.owner = owner;
        this.sender = new EightLimitStateHandler(owner);
    }

    @Override
    public void requestNlp(NlpInput input, AsyncCallback<JSONObject> callback) {
        sender.send(input, callback);
    }

    /** The reply goes out as it is; nothing waits for its answer. */
    @Override
    public void sendReply(String reply) {
        RequestSender.sendJson(new JSONObject().put(RequestSender.REQUEST_TYPE, RequestSender.REPLY_REQUEST).put(RequestSender.TEXT_KEY, reply),
                new AsyncCallback<JSONObject>() {
                    @Override
                    public void onValue(JSONObject value) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.err("IBBot: the reply was not taken: " + t.getMessage());
                    }
                });
    }

    @Override
    public void query(QueryFilter filter, AsyncCallback<JSONObject> callback) {
        RequestSender.sendJson(filter.toJson().put(RequestSender.REQUEST_TYPE, RequestSender.QUERY_REQUEST), callback);
    }
}
