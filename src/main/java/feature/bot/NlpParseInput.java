package feature.bot;

import org.json.JSONObject;

import feature.bot.nlp.NlpInput;

/**
 * A sentence and the language server's answer to it, kept together while the answer is parsed and
 * by the commands made from it.
 */
public class NlpParseInput {
    private final NlpInput request;
    private final JSONObject response;

    public NlpParseInput(NlpInput request, JSONObject response) {
        this.request = request;
        this.response = response;
    }

    public NlpInput getRequest() {
        return request;
    }

    public JSONObject getResponse() {
        return response;
    }
}
