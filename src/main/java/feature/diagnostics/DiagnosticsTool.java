package feature.diagnostics;

import java.util.EnumSet;

import jclient.status.DiagnosticsDump;

/**
 * Entry point of the diagnostics hotkey: a full dump of every category to the log.
 */
public final class DiagnosticsTool {

    private DiagnosticsTool() {
    }

    public static void dump() {
        DiagnosticsDump.dump(true, EnumSet.allOf(DumpCategory.class));
    }
}
