/*
 * Accepts execution reports whose search text matches the parsed filter text; a leading "@"
 * switches the match to the report's account text. A null filter text accepts everything. For
 * allocation reports with sub-accounts, a filter term without commas is also tried against each
 * comma-separated token.
 */
package talrenex;

import java.util.StringTokenizer;

public class TextExecutionFilter extends ExecutionFilter {

    private final TextMatcher filterMatcher = new TextMatcher();

    protected String getFilterText() {
        return filterMatcher.getText();
    }

    public boolean applyFilterText(String value) {
        return filterMatcher.parse(value);
    }

    @Override
    public boolean accept(ExecReportElement report) {
        String text = filterMatcher.getText();
        if (text == null) {
            return true;
        }
        text = filterMatcher.getText();
        String ms = report.getSearchText();
        // For example, the filter "@ABC" becomes "ABC" and is matched against the account text
        // instead of the search text.
        boolean filterByAccount = text.startsWith("@");
        if (filterByAccount) {
            text = text.substring(1);
            ms = report.getAccountText();
        }
        if (matchesText(text, ms)) {
            return true;
        }
        if (getFilterText() != null) {
            if (report.isAllocation()) {
                if (report.hasSubAccounts()) {
                    if (text.indexOf(',') == -1) {
                        // a single filter term is tried against each comma-separated entry
                        StringTokenizer st = new StringTokenizer(report.getSearchText(), ",");
                        boolean result = false;
                        while (st.hasMoreTokens()) {
                            String accountToken = st.nextToken();
                            if (matchesText(text, accountToken)) {
                                result = true;
                                break;
                            }
                        }
                        return result;
                    }
                }
            }
        }
        return false;
    }

    private boolean matchesText(String text, String acctString2) {
        return filterMatcher.matches(text, acctString2);
    }
}
