/*
 * Runs NLP tests loaded from a list of files and reports the outcome. startRunner calls runTests,
 * which builds a TestFileReport per file and gathers every test into allTests, then sends one
 * request at a time: each RequestCallback stores the response on the current test and triggers
 * sendNext for the following one. Once the queue is empty, evaluateResults turns each result into
 * error text using the file's TestParams, and writeReport formats, logs and optionally saves the
 * report. fileReports, allTests and testErrors are shared by these stages, so evaluation must wait
 * until every request has been answered.
 */
package feature.bot;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import jutils.Log;

class NlpTestRunner {
    private final List<File> testFiles;
    private final String paramsPath;
    private final String reportPath;
    /**
     * Maps each test file to its parsed report; filled by createFileReports and read by every
     * later stage.
     */
    private final Map<File, TestFileReport> fileReports;
    /**
     * All tests of all files in file order; kept whole for the totals while a copy is consumed by
     * sendNext.
     */
    private final List<NlpTestCase> allTests;
    /**
     * Error text per test, written by evaluateResults; tests of files whose params are null get no
     * entry, so their lookup returns null.
     */
    private final Map<NlpTestCase, String> testErrors;
    final BotNLPTestsHotkeyAction action;

    NlpTestRunner(BotNLPTestsHotkeyAction action,
            List<File> testFiles, String paramsPath, String reportPath) {
        this.action = action;
        this.fileReports = new HashMap<>();
        this.allTests = new ArrayList<>();
        this.testErrors = new HashMap<>();
        // Copies the list so later changes by the caller don't alter which files are run or
        // reported.
        this.testFiles = new ArrayList<>(testFiles);
        this.paramsPath = paramsPath;
        this.reportPath = reportPath;
    }

    private void runTests() {
        // Reports must exist first, since sendRequests copies allTests to build its queue.
        createFileReports();
        sendRequests();
    }

    private void createFileReports() {
        for (File testFile : testFiles) {
            TestFileReport report = new TestFileReport(action, testFile);
            allTests.addAll(TestFileReport.getTests(report));
            fileReports.put(testFile, report);
        }
    }

    private void sendRequests() {
        final RequestSender sender = new RequestSender();
        // Holds the test whose request is in flight, so the callback knows which test a response
        // belongs to; only one request is pending at a time.
        final AtomicReference<NlpTestCase> resultStorage = new
                AtomicReference<NlpTestCase>();
        // The callback needs sendNextRequest and sendNext needs the callback, so this holder
        // breaks the cycle; it is filled before the first send.
        final AtomicReference<RequestCallback> callbackHolder = new
                AtomicReference<RequestCallback>();
        // Queue of tests still to send, consumed from the front by sendNext.
        final List<NlpTestCase> sentTests = new ArrayList<NlpTestCase>(
                allTests);
        // Every response or error of a request triggers the next pending one
        Runnable sendNextRequest = () -> sendNext(sentTests, resultStorage, sender,
                callbackHolder);
        callbackHolder.set(new RequestCallback(this, resultStorage, sendNextRequest));
        // Starts the chain; later sends come from the callback, and the chain ends when the queue
        // is empty and the report is written.
        sendNextRequest.run();
    }

    private void evaluateResults() {
        for (File file : testFiles) {
            TestFileReport report = fileReports.get(file);
            // Files whose parameters could not be read leave params null and are skipped here.
            TestParams params = TestFileReport.getParams(report);
            if (params != null) {
                List<NlpTestCase> tests = TestFileReport.getTests(report);
                for (NlpTestCase test : tests) {
                    // getResultError compares the stored result with the file's parameters; both
                    // report formats treat non-empty text as a failure.
                    testErrors.put(test, test.getResultError(params));
                }
            }
        }
    }

    private void writeReport() {
        StringBuilder sb = new StringBuilder();
        sb.append("NLP Test Report" + "\n");
        // paramsPath selects the format: empty gives the detailed error report, "condensed" gives
        // the pass/fail summary, and any other value leaves only the header line.
        boolean writeToLog = Log.isEmpty(paramsPath);
        if (writeToLog) {
            appendErrorDetails(sb);
        } else {
            writeToLog = Log.isEqual("condensed", paramsPath);
            if (writeToLog) {
                appendSummary(sb);
            }
        }
        action.logMessage(sb.toString());
        // The same text is also saved to reportPath when that is non-empty.
        writeToLog = Log.isNotEmpty(reportPath);
        if (writeToLog) {
            File reportFile = new File(reportPath);
            try {
                // createNewFile returns false when the file already exists; a failure here is
                // logged, and writing is still tried if the file exists.
                reportFile.createNewFile();
            } catch (Exception e) {
                action.logMessage("Error creating report file " + reportPath);
            }

            if (reportFile.exists()) {
                FileOutputStream fos = null;

                try {
                    // FileOutputStream truncates any earlier content, and getBytes uses the
                    // platform default charset.
                    fos = new FileOutputStream(reportFile);
                    fos.write(sb.toString().getBytes());
                    fos.close();
                } catch (Exception e) {
                    action.logMessage("Error writing report to output " + reportPath);
                } finally {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }

                }
            }
        }

    }

    /**
     * Builds the detailed report: one section per file with an error block for each failing test,
     * then a list of unchecked keys gathered from every test's comparison, then per-file and total
     * counts.
     */
    private void appendErrorDetails(StringBuilder sb) {
        Map failedPerFile = new HashMap();
        Map passedPerFile = new HashMap();
        int failedTests = 0;
        int passedTests = 0;
        Map uncheckedPaths = new LinkedHashMap();
        Iterator fileIter = this.testFiles.iterator();

        while (fileIter.hasNext()) {
            File testFile = (File) fileIter.next();
            int failedFile = 0;
            int passedFile = 0;
            sb.append("===== Test file: " + testFile.getAbsolutePath());
            Iterator testIter = TestFileReport
                    .getTests(this.fileReports.get(testFile)).iterator();

            while (testIter.hasNext()) {
                NlpTestCase test = (NlpTestCase) testIter.next();
                String error = this.testErrors.get(test);
                ComparisonResult comparison;
                // A test fails when its error text is non-empty; each count goes to both the file
                // tally and the overall tally.
                if (Log.isNotEmpty(error)) {
                    ++failedTests;
                    ++failedFile;
                    sb.append("\n");
                    sb.append(
                            "############################## ERROR REPORT ##############################"
                                    + "\n");
                    sb.append(
                            "   Input: [" + NlpTestCase.getInput(test).getText() + "]" + "\n");
                    sb.append(error);
                    // Only NLP-type tests show expected and received JSON; other types close the
                    // block right after the error.
                    if (NlpTestCase.getType(test) == BotNLPTestsHotkeyAction.TestType.NLP) {
                        sb.append("   --- Expected for intent:\n");
                        sb.append("      " + this.action
                                .jsonToString(NlpTestCase.getExpected(test)) + "\n");
                        // The received JSON is shown only when a value was received.
                        if (NlpTestCase.getReceivedValue(test) != null) {
                            sb.append("   --- Received for intent:\n");
                            sb.append("      " + this.action
                                    .jsonToString(NlpTestCase.getReceivedJson(test)) + "\n");
                        }

                        sb.append(
                                "##########################################################################"
                                        + "\n");
                    } else {
                        sb.append(
                                "##########################################################################"
                                        + "\n");
                    }
                } else {
                    ++passedTests;
                    ++passedFile;
                }

                // Mismatches are gathered for passing and failing tests alike.
                comparison = NlpTestCase.getComparison(test);
                if (comparison != null) {
                    comparison = NlpTestCase.getComparison(test);
                    for (KeyPath path : ComparisonResult.getMismatches(comparison).keySet()) {
                        Collection values = (Collection) uncheckedPaths.get(path);
                        if (values == null) {
                            // A LinkedHashSet drops duplicate entries for a path while keeping
                            // first-seen order across files and tests.
                            values = new LinkedHashSet();
                            uncheckedPaths.put(path, values);
                        }

                        Map mismatches = ComparisonResult.getMismatches(NlpTestCase.getComparison(test));
                        // Entries for the same path from different tests are merged into one
                        // collection.
                        values.addAll((Collection) mismatches.get(path));
                    }
                }
            }

            sb.append("===== End file\n\n");
            failedPerFile.put(testFile, failedFile);
            passedPerFile.put(testFile, passedFile);
        }

        if (!uncheckedPaths.isEmpty()) {
            sb.append("---------- List of unchecked keys in received data ----------\n");

            for (KeyPath path : (Set<KeyPath>) uncheckedPaths.keySet()) {
                sb.append("   --- Location: " + path + "\n");
                // Groups the path's entries by value in first-seen order, so each distinct value
                // is printed once, followed by every input that produced it.
                Map entriesByValue = new LinkedHashMap();

                for (ValueEntry entry : (Collection<ValueEntry>) uncheckedPaths.get(path)) {
                    List entries = (List) entriesByValue.get(ValueEntry.getValue(entry));
                    if (entries == null) {
                        entries = new ArrayList();
                        entriesByValue.put(ValueEntry.getValue(entry), entries);
                    }

                    entries.add(entry);
                }

                for (String value : (Set<String>) entriesByValue.keySet()) {
                    sb.append("         Value: " + value + "\n");

                    for (ValueEntry entry : (List<ValueEntry>) entriesByValue.get(value)) {
                        sb.append("         --- Input: [" + ValueEntry.getInput(entry) + "]" + "; " + "JSON: " + this.action
                                .jsonToString(ValueEntry.getJson(entry)) + "\n");
                    }
                }
            }

            sb.append("-------------------------------------------------------------\n");
        }

        sb.append("\n");
        sb.append("----- Report Summary ----------------------------------------\n");
        Iterator summaryIter = this.testFiles.iterator();

        while (summaryIter.hasNext()) {
            File testFile = (File) summaryIter.next();
            Integer failed = (Integer) failedPerFile.get(testFile);
            if (failed == null) {
                failed = Integer.valueOf(0);
            }

            Integer passed = (Integer) passedPerFile.get(testFile);
            if (passed == null) {
                passed = Integer.valueOf(0);
            }

            TestFileReport report = this.fileReports.get(testFile);
            // The percentage uses the report's own test count; for example 3 passed of 4 gives
            // 75%, 2 of 3 gives 66.67 which Math.round prints as 67%, and a file with no tests
            // shows 100%.
            int testCount = report.testCount();
            double success = testCount > 0 ? 100.0D * (double) passed.intValue() / (double) testCount : 100.0D;
            sb.append("  File [" + testFile.getName() + "]: " + "# tests = " + testCount + "; "
                    + "failed = " + failed + "; " + "passed = " + passed + "; " + "success = "
                    + Math.round(success) + "%\n");
        }

        // The overall rate divides by allTests.size(), with 100% when there are no tests at all.
        double totalSuccess = this.allTests.size() > 0 ? 100.0D * (double) passedTests
                / (double) this.allTests.size() : 100.0D;
        sb.append("  Total tests = " + this.allTests.size() + "; " + "failed = " + failedTests
                + "; " + "passed = " + passedTests + "; " + "success = " + Math.round(totalSuccess)
                + "%\n");
        sb.append("-------------------------------------------------------------\n");
    }

    /**
     * Builds the condensed report: per file, the count and success rate, then each passing input
     * marked [pass] followed by each failing input marked [fail], and finally the overall totals.
     */
    private void appendSummary(StringBuilder sb) {
        int totalPassed = 0;
        String failIcon = " [fail]\n";
        String passIcon = " [pass]\n";
        sb.append("\n");
        sb.append(
                "------------------------------- Report -------------------------------" + "\n");
        Iterator fileIter = this.testFiles.iterator();

        while (fileIter.hasNext()) {
            File testFile = (File) fileIter.next();
            int passed = 0;
            List failedTests = new ArrayList();
            List passedTests = new ArrayList();
            List tests = TestFileReport.getTests(this.fileReports.get(testFile));
            Iterator testIter = tests.iterator();

            while (testIter.hasNext()) {
                NlpTestCase test = (NlpTestCase) testIter.next();
                String error = this.testErrors.get(test);
                String input = NlpTestCase.getInput(test).getText();
                // Same failure rule as the detailed report: non-empty error text.
                if (Log.isNotEmpty(error)) {
                    failedTests.add(input);
                } else {
                    ++totalPassed;
                    ++passed;
                    passedTests.add(input);
                }
            }

            int total = this.fileReports.get(testFile).testCount();
            // Example: 4 tests with 1 passing gives 25%; zero tests give 100%.
            double success = total > 0 ? 100.0D * (double) passed / (double) total : 100.0D;
            sb.append("   File [" + testFile.getName() + "]: " + "# total = " + total + "; "
                    + "passed = " + passed + "; " + "success = " + Math.round(success) + "%\n");
            Iterator inputIter = passedTests.iterator();

            while (inputIter.hasNext()) {
                String input = (String) inputIter.next();
                sb.append("      " + input + passIcon);
            }

            inputIter = failedTests.iterator();

            while (inputIter.hasNext()) {
                String input = (String) inputIter.next();
                sb.append("      " + input + failIcon);
            }

            sb.append("\n");
        }

        sb.append("-------------------------------------------------------------\n");
        double totalSuccess = this.allTests.size() > 0 ? 100.0D * (double) totalPassed
                / (double) this.allTests.size() : 100.0D;
        sb.append("  Total tests = " + this.allTests.size() + "; " + "passed = " + totalPassed
                + "; " + "success = " + Math.round(totalSuccess) + "%\n");
        sb.append("-------------------------------------------------------------\n");
    }

    /**
     * Sends the next queued test, or, once the queue is empty, evaluates all results and writes
     * the report, which ends the chain.
     */
    private void sendNext(List<NlpTestCase> tests, AtomicReference<NlpTestCase> resultStorage,
            RequestSender sender, AtomicReference<RequestCallback> callbackHolder) {
        if (tests.size() == 0) {
            this.evaluateResults();
            this.writeReport();
            return;
        }

        this.action.logMessage("Requests left " + tests.size());

        // Removing from the front keeps tests in file order, and within a file in the order its
        // report built them.
        NlpTestCase test = tests.remove(0);
        // Must be set before sending so the response, even one delivered at once, is attributed to
        // this test.
        resultStorage.set(test);
        this.action.logMessage("Sending request [" + NlpTestCase.getInput(test).getText() + "]");
        // The holder rather than the callback is passed; sendRequests filled it before the first
        // send.
        test.send(sender, callbackHolder);
    }

    /**
     * Entry point: runs synchronously up to the first send, and the rest proceeds from the request
     * callbacks.
     */
    static void startRunner(NlpTestRunner runner) {
        runner.runTests();
    }
}
