package feature.bot;

import java.util.Collection;
import java.util.HashSet;

public class TestParams {
    /**
     * The sets ignore duplicate names. The static getters return these same live sets, so callers
     * fill them in place.
     */
    private final Collection<String> intentNames = new HashSet<String>();
    private final Collection<String> ignoredKeys = new HashSet<String>();
    private final Collection<String> checkedKeys = new HashSet<String>();
    private BotNLPTestsHotkeyAction.TestType testType;

    /**
     * A file that never sets a type is treated as an NLP test.
     */
    protected TestParams() {
        this.testType = BotNLPTestsHotkeyAction.TestType.NLP;
    }

    public boolean hasIntent(String intentName) {
        return this.intentNames.contains(intentName);
    }

    public boolean isChecked(String key) {
        return this.checkedKeys.contains(key);
    }

    public boolean isIgnored(String key) {
        return this.ignoredKeys.contains(key);
    }

    public BotNLPTestsHotkeyAction.TestType getTestType() {
        return this.testType;
    }

    static Collection getIgnoredKeys(TestParams params) {
        return params.ignoredKeys;
    }

    static Collection getIntentNames(TestParams params) {
        return params.intentNames;
    }

    static Collection getCheckedKeys(TestParams params) {
        return params.checkedKeys;
    }

    /**
     * Returns the value that was just assigned.
     */
    static BotNLPTestsHotkeyAction.TestType setTestType(TestParams params,
            BotNLPTestsHotkeyAction.TestType testType) {
        return params.testType = testType;
    }
}
