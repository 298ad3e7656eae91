package feature.bot;

import feature.bot.nlp.BotIntent;
import feature.bot.nlp.NlpResult;
import feature.bot.nlp.TimeJsonParsers;
import feature.bot.statemachine.BotTicker;
import feature.bot.statemachine.commands.BotCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Turns the language server's answer to a sentence into the commands it asks for: the "intent"
 * names the command, the node under the intent's parameters tag holds its parameters, and the
 * common "ticker" key the tickers it names: a command for each ticker when it names several, which
 * the bot offers as the choices of a carousel.
 */
public final class NlpParserImpl {
    private static final String INTENT_KEY = "intent";
    private static final String TICKER_KEY = "ticker";

    private NlpParserImpl() {
    }

    public static NlpResult parse(NlpParseInput input) throws BotRequestException {
        JSONObject response = input.getResponse();
        String tag = response == null ? null : response.optString(INTENT_KEY, null);
        BotIntent intent = BotIntent.getByTag(tag);

        if (intent == null) {
            throw new BotRequestException(BotException.Reason.INVALID_RESPONSE, "unknown intent: " + tag, null);
        }

        List<BotCommand> commands = new ArrayList<>();
        try {
            List<BotTicker> tickers = response.has(TICKER_KEY) ? TimeJsonParsers.ticker.parse(response.get(TICKER_KEY)) : null;
            // several tickers: a command for each, the choices of a carousel
            for (int i = 0; i < (tickers == null || tickers.isEmpty() ? 1 : tickers.size()); i++) {
                BotCommand command = intent.createCommand();
                if (command == null) {
                    break;
                }
                command.setIntent(intent);
                command.setSession(input);
                JSONObject parameters = response.optJSONObject(intent.parametersTag());
                if (parameters != null) {
                    command.getNlpCommand().parseJson(parameters);
                }
                if (tickers != null) {
                    command.getNlpCommand().setTickers(tickers.size() > 1 ? Collections.singletonList(tickers.get(i)) : tickers);
                }
                commands.add(command);
            }
        } catch (BotException e) {
            throw BotRequestException.wrap(e);
        }

        return new NlpResult(commands);
    }
}
