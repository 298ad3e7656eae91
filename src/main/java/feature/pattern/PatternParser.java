package feature.pattern;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a pattern list from its text: patterns separated by ";", each a text in which "{name}"
 * stands for the value that the input gives for the parameter name (empty when it has none).
 */
public final class PatternParser {

  private PatternParser() {
  }

  public static PatternList parse(final String text) {
    final List<TextRule> rules = new ArrayList<TextRule>();
    if (text != null) {
      for (final String pattern : text.split(";", -1)) {
        rules.add(new TemplateRule(pattern));
      }
    }
    return new PatternList(rules);
  }

  /** One pattern: its text with each "{name}" replaced by the parameter's value. */
  private static final class TemplateRule implements TextRule {
    private final String pattern;

    TemplateRule(final String pattern) {
      this.pattern = pattern;
    }

    @Override
    public String apply(final TextInput input) {
      final StringBuilder out = new StringBuilder();
      int pos = 0;
      while (pos < pattern.length()) {
        final int open = pattern.indexOf('{', pos);
        final int close = open < 0 ? -1 : pattern.indexOf('}', open + 1);
        if (close < 0) {
          out.append(pattern, pos, pattern.length());
          break;
        }
        out.append(pattern, pos, open);
        final String value = input.resolveValue(pattern.substring(open + 1, close).trim());
        if (value != null) {
          out.append(value);
        }
        pos = close + 1;
      }
      return out.toString();
    }
  }
}
