/*
 * Immutable pairing of an ExecReportElement with a string key; the constructor is private, so only
 * this class's own code can create one.
 */
package talrenex;

import trader.common.tag.TagType;

final class ContextKey {

    static String getDefaultTag() {
        return TagType.DEFAULT.toString();
    }

    private final ExecReportElement accountRef;
    private final String key;

    String getKey() {
        return this.key;
    }

    ExecReportElement getAccountRef() {
        return this.accountRef;
    }

    private ContextKey(ExecReportElement accountRef, String key) {
        this.accountRef = accountRef;
        this.key = key;
    }
}
