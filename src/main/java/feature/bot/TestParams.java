/*
 * Holds one test file's comparison settings: key sets for case-insensitive comparison, ignored
 * keys and checked keys, plus the test type. The static accessors return the live collections, so
 * callers fill them in place.
 */
package feature.bot;

import java.util.Collection;
import java.util.HashSet;

public class TestParams {
    private final Collection<String> ignoreCaseKeys = new HashSet<String>();
    private final Collection<String> ignoredKeys = new HashSet<String>();
    private final Collection<String> commonKeys = new HashSet<String>();
    private BotNLPTestsHotkeyAction.TestType testType;

    protected TestParams() {
        // NLP is the default until setTestType changes it.
        this.testType = BotNLPTestsHotkeyAction.TestType.NLP;
    }

    public boolean isIgnoreCase(String key) {
        return this.ignoreCaseKeys.contains(key);
    }

    public boolean isChecked(String key) {
        return this.commonKeys.contains(key);
    }

    public boolean isIgnored(String key) {
        return this.ignoredKeys.contains(key);
    }

    public BotNLPTestsHotkeyAction.TestType getTestType() {
        return this.testType;
    }

    static Collection<String> getKeysToIgnore(TestParams params) {
        return params.ignoredKeys;
    }

    static Collection<String> getIgnoreCaseKeys(TestParams params) {
        return params.ignoreCaseKeys;
    }

    static Collection<String> getCommonKeys(TestParams params) {
        return params.commonKeys;
    }

    static BotNLPTestsHotkeyAction.TestType setTestType(TestParams params,
            BotNLPTestsHotkeyAction.TestType testType) {
        // Returns the value just assigned.
        return params.testType = testType;
    }
}
