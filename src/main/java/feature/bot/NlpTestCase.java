package feature.bot;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import jutils.ListUtils;

import org.json.JSONObject;

import feature.bot.nlp.NlpInput;

/**
 * One sample of an NLP test file: its input, the expected answer and the answer that the language
 * server gave. Compared, it also holds what differs (a test made by the comparison holds only that).
 */
class NlpTestCase {
    private final BotNLPTestsHotkeyAction action;
    private final BotNLPTestsHotkeyAction.TestType type;
    private final NlpInput input;
    private final ParsedTest parsed;
    private JSONObject received;
    private Throwable error;
    private ComparisonResult comparison;

    // filled by the comparison
    TestSource source;
    JSONObject actualResponse;
    JSONObject expectedResponse;
    private boolean missing;
    private boolean missingExpected;
    private boolean mismatch;
    private String intent;
    private String expectedIntent;
    private final Set<KeyPath> children = new LinkedHashSet<>();
    private final List<String> errors = new ArrayList<>();
    private final List<MismatchReport> mismatches = new ArrayList<>();

    /** The result of one comparison. */
    NlpTestCase(BotNLPTestsHotkeyAction action) {
        this(action, BotNLPTestsHotkeyAction.TestType.NLP, null, null);
        this.comparison = new ComparisonResult();
    }

    NlpTestCase(BotNLPTestsHotkeyAction action, BotNLPTestsHotkeyAction.TestType type, NlpInput input, ParsedTest parsed) {
        this.action = action;
        this.type = type;
        this.input = input;
        this.parsed = parsed;
    }

    /** Asks the language server for the input; the callback stores the answer on this test. */
    void send(RequestSender sender, AtomicReference<RequestCallback> callbackHolder) {
        sender.send(input, callbackHolder.get());
    }

    /**
     * @return the text that tells why the test failed, empty when it passed; the answer is compared
     *         with the expected one first
     */
    String getResultError(TestParams params) {
        if (error != null) {
            return "   Request failed: " + error.getMessage() + "\n";
        }
        if (received == null) {
            return "   No answer received\n";
        }
        NlpTestCase result = BotNLPTestsHotkeyAction.createComparison(action, new TestSource(input, received), received,
                parsed.getExpected(), params);
        comparison = result.comparison;
        return result.describe();
    }

    private String describe() {
        StringBuilder sb = new StringBuilder();
        if (missing) {
            sb.append("   No intent in the answer\n");
        } else if (missingExpected) {
            sb.append("   No intent in the expected answer\n");
        } else if (mismatch) {
            sb.append("   Intent mismatch: received [" + intent + "], expected [" + expectedIntent + "]\n");
        }
        for (String text : errors) {
            sb.append(text).append("\n");
        }
        for (MismatchReport report : mismatches) {
            sb.append(report).append("\n");
        }
        return sb.toString();
    }

    void addChild(KeyPath path) {
        children.add(path);
    }

    /** The answer holds no readable value at the path. */
    void addError(KeyPath path) {
        errors.add("   No value at " + path);
    }

    /** The expected answer holds no value at the path, the answer does. */
    void addError(KeyPath path, Object value, TestParams params) {
        if (!params.isIgnored(KeyPath.getName(path))) {
            errors.add("   Not expected at " + path + ": " + value);
        }
    }

    void addError(KeyPath path, JSONObject value, TestParams params) {
        addError(path, (Object) value, params);
    }

    /** A value that the comparison did not check; it is listed, not counted as a failure. */
    void addError(KeyPath path, List<String> values) {
        if (!children.contains(path)) {
            comparison.add(path, new ValueEntry(ListUtils.join(values, ","), source.getInput().getText(), source.getReceived()));
        }
    }

    void addMismatch(MismatchReport report) {
        mismatches.add(report);
    }

    static void setResult(NlpTestCase test, JSONObject result) {
        test.received = result;
    }

    static void setError(NlpTestCase test, Throwable error) {
        test.error = error;
    }

    static boolean markMissing(NlpTestCase test, boolean missing) {
        return test.missing = missing;
    }

    static boolean markMissingExpected(NlpTestCase test, boolean missing) {
        return test.missingExpected = missing;
    }

    static boolean markMismatch(NlpTestCase test, boolean mismatch) {
        return test.mismatch = mismatch;
    }

    static String setIntent(NlpTestCase test, String intent) {
        return test.intent = intent;
    }

    static String setExpectedIntent(NlpTestCase test, String intent) {
        return test.expectedIntent = intent;
    }

    static NlpInput getInput(NlpTestCase test) {
        return test.input;
    }

    static BotNLPTestsHotkeyAction.TestType getType(NlpTestCase test) {
        return test.type;
    }

    static JSONObject getExpected(NlpTestCase test) {
        return test.parsed == null ? null : test.parsed.getExpected();
    }

    static Object getReceivedValue(NlpTestCase test) {
        return test.received;
    }

    static JSONObject getReceivedJson(NlpTestCase test) {
        return test.received;
    }

    static ComparisonResult getComparison(NlpTestCase test) {
        return test.comparison;
    }
}
