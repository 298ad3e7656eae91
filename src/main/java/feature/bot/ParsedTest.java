package feature.bot;

import org.json.JSONObject;

/** A sample of a test file: the answer that the language server is expected to give. */
class ParsedTest {
    private final JSONObject expected;

    ParsedTest(JSONObject expected) {
        this.expected = expected;
    }

    JSONObject getExpected() {
        return expected;
    }
}
