package feature.bot.statemachine;

import feature.bot.BotConnection;
import feature.bot.BotException;
import feature.bot.NlpService;
import feature.bot.RequestSender;
import feature.bot.nlp.NlpInput;
import feature.bot.nlp.QueryFilter;

import jclient.ClientApp;

import jutils.async.AsyncCallback;

import org.json.JSONObject;

/**
 * The bot manager's language service: sentences go to the language server that the application
 * registers as the bot connection, up to eight at once; replies and sample queries go to it as they
 * are.
 */
class BotNlpService implements NlpService {
    private final BotManager owner;
    private final RequestSender sender;

    BotNlpService(BotManager owner) {
        this.owner = owner;
        this.sender = new EightLimitStateHandler(owner);
    }

    /** The registered language server, null if there is none. */
    private static BotConnection server() {
        Object service = ClientApp.instance().getServiceRegistry().getService(RequestSender.SERVICE_NAME);
        return service instanceof BotConnection ? (BotConnection) service : null;
    }

    @Override
    public void requestNlp(NlpInput input, AsyncCallback<JSONObject> callback) {
        sender.send(input, callback);
    }

    @Override
    public void sendReply(String reply) {
        BotConnection server = server();
        if (server != null) {
            server.sendReply(reply);
        }
    }

    @Override
    public void query(QueryFilter filter, AsyncCallback<JSONObject> callback) {
        BotConnection server = server();
        if (server instanceof NlpService) {
            ((NlpService) server).query(filter, callback);
        } else {
            callback.onError(new BotException(BotException.Reason.INTERNAL, "No language server connected"));
        }
    }
}
