/*
 * Loads one test file into a list of test cases. The file is read twice: once as a stream for its
 * report parameters, then through BotSupport.loadRequests for the tests themselves. Each input
 * becomes one NlpTestCase carrying the file's test type.
 */
package feature.bot;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import feature.bot.nlp.NlpInput;

class TestFileReport {
    private final List<NlpTestCase> tests;
    private TestParams params;
    final BotNLPTestsHotkeyAction action;

    TestFileReport(BotNLPTestsHotkeyAction action, File testFile) {
        this.action = action;
        this.tests = new ArrayList<>();

        try (FileInputStream stream = new FileInputStream(testFile)) {
            this.params = BotNLPTestsHotkeyAction.parseReportParameters(stream);
        } catch (Exception e) {
            // If parameters can't be read, the report keeps no tests and params stays null, so the
            // runner skips this file when evaluating.
            action.logMessage("Error reading report parameters for file [" + testFile.getName() + "]");
            return;
        }

        NlpRequestSet requestSet = BotSupport.loadRequests(testFile);
        // Parse errors are only logged; any tests that did parse are still built.
        if (!requestSet.getErrors().isEmpty()) {
            action.logMessage("Error parsing tests from [" + testFile.getName() + "]: ");

            for (Exception e : requestSet.getErrors()) {
                action.logMessage(e.getMessage());
            }
        }

        Map testsByInput = requestSet.getTestsByInput();
        if (testsByInput.isEmpty()) {
            action.logMessage("No tests to process in [" + testFile.getName() + "]");
            return;
        }

        // Tests follow the map's key iteration order, which is also the order they are sent in.
        for (NlpInput input : (Set<NlpInput>) testsByInput.keySet()) {
            ParsedTest parsed = (ParsedTest) testsByInput.get(input);
            this.tests.add(this.createTest(input, parsed));
        }

    }

    public int testCount() {
        return this.tests.size();
    }

    private NlpTestCase createTest(NlpInput input, ParsedTest parsed) {
        // Every test of a file shares the test type from that file's parameters.
        return new NlpTestCase(this.action, this.params.getTestType(), input, parsed);
    }

    static List getTests(TestFileReport report) {
        return report.tests;
    }

    static TestParams getParams(TestFileReport report) {
        return report.params;
    }
}
