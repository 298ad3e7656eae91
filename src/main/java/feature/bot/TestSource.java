package feature.bot;

import org.json.JSONObject;

import feature.bot.nlp.NlpInput;

/** The input of a test and the answer that the language server gave to it. */
class TestSource {
    private final NlpInput input;
    private final JSONObject received;

    TestSource(NlpInput input, JSONObject received) {
        this.input = input;
        this.received = received;
    }

    NlpInput getInput() {
        return input;
    }

    JSONObject getReceived() {
        return received;
    }
}
