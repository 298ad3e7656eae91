package feature.bot;

import twslaunch.jutils.MessageWriter;

/** Writes the lines of an NLP test run to the hotkey action's output; the usage goes first, once. */
class ReportLogger {
    private final MessageWriter output;
    private boolean usageWritten;

    ReportLogger(MessageWriter output) {
        this.output = output;
    }

    void logUsage(String usage) {
        if (!usageWritten) {
            usageWritten = true;
            output.writeLine(usage);
        }
    }

    void logMessage(String message) {
        output.writeLine(message);
    }
}
