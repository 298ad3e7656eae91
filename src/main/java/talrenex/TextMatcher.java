/*
 * Holds one text criterion and tests candidate strings against it. parse turns user input into the
 * stored text and quoted flag, then calls matchesWith on the previous pair to tell the caller
 * whether the criterion changed. A quoted criterion needs text equality through Log.equalsText. An
 * unquoted one needs a prefix match when caseSensitive is set and a substring match otherwise, and
 * a candidate containing a wildcard never matches.
 */
package talrenex;

import jutils.Log;

public class TextMatcher {
    private boolean quoted = false;
    private boolean caseSensitive = false;
    private String text;
    
    
    public String getText() {
        return text;
    }


    private boolean isQuoted() {
        return quoted;
    }


    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }


    // Strips a leading quote (and a trailing one), upper-cases the rest and reports whether the criterion changed.
    public boolean parse(String expression) {
        String oldText = text;
        int check = ControlFlags.secondary();
        boolean wasQuoted = quoted;
        if (check != 0) {
            if (expression == null) {
                text = null;
                quoted = false;
            } else {
                int start = 0;
                int end = expression.length();
                // For 'abc' the quotes are dropped, giving ABC with quoted set; for "x only the
                // leading quote is removed; a lone quote of length 1 is not stripped.
                if (expression.length() > 1
                        && (expression.startsWith("\"") || expression.startsWith("'"))) {
                    start = 1;
                    if (expression.endsWith("\"") || expression.endsWith("'")) {
                        end = (expression.length() - 1);
                    }
                    quoted = true;
                } else {
                    quoted = false;
                }
                text = expression.substring(start, end).trim();
                // Input that trims to nothing or to a single quote clears both the text and the
                // quoted flag.
                if (text.length() != 0 && !text.equals("\"") && !text.equals("'")) {
                    text = text.toUpperCase();
                } else {
                    text = null;
                    quoted = false;
                }
            }
        }
        return matchesWith(oldText, wasQuoted);
    }
    
    // True when the stored text or quoting differs from the given ones.
    private boolean matchesWith(String text, boolean quoted) {
        int check = ControlFlags.primary();
        String aStr = this.text;
        if (check == 0) {
            // With the flag zero, both texts null counts as no change and returns false.
            if (aStr == null) {
                aStr = text;
                if (aStr == null) {
                    return false;
                }
                 aStr = this.text;
            } else aStr = this.text;
        }
        boolean match = Log.equalsText(aStr, text);
        if (check == 0)
            match = !(match && this.quoted == quoted);
        return match; 
    }
    
    public boolean matches(String pattern, String text) {
        int check = ControlFlags.primary();
        // A null pattern, such as no parsed criterion, accepts every candidate.
        if (pattern == null) return true;
        boolean quoted = isQuoted();
        if (check != 0)
            return quoted;
        if (quoted)
            return Log.equalsText(pattern, text);
        // The unquoted path needs a non-null candidate without wildcards; the pattern is stored
        // upper-cased by parse, so the substring check relies on the candidate's case.
        quoted = text != null && !Log.hasWildcard(text);
        if (quoted) {
            quoted = caseSensitive;
            if (quoted) return text.startsWith(pattern);
            int p = text.indexOf(pattern);
            if (p >= 0) return true;
        }
        return false;
    }

    public boolean matchesText(String text2) {
        // Uses the parsed criterion as the pattern.
        return matches(text, text2);
    }
}
