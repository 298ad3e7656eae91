package jalrorio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import jfix.KeyResolver;
import jutils.Log;
import trader.common.tag.TagDescription;

/**
 * Helper class that replaces values in a message string with the value following them in a delimited
 * list.
 * 
 */
public class DelimitedReplacer implements KeyResolver {

  private static final String SEPARATOR = ";";
  /** The replacement data. */
  private final List<String> items;

  /**
   * Creates the helper from a tag. The first value is skipped.
   * 
   * @param replacement the replacement tag
   */
  public DelimitedReplacer(TagDescription replacement) {
    this(replacement.getValue());
  }

  /**
   * Creates the handler from a string with delimiters.
   * 
   * @param replacement the delimited string with multiple values
   */
  public DelimitedReplacer(String replacement) {
    List<String> parsed = null;
    if (Log.hasText(replacement)) {
      // Index 0 is skipped: "a;b;;c;b" gives items [b, c]. Blank entries are dropped, and the set
      // keeps only the first position of duplicates.
      String[] values = replacement.trim().split(SEPARATOR);
      Collection<String> lookup = new LinkedHashSet<>();
      for (int i = 1; i < values.length; i++) {
        if (Log.hasText(values[i])) {
          lookup.add(values[i]);
        }
      }
      parsed = new ArrayList<>(lookup);
    } else {
      // Blank or null input gives an empty list, so resolve returns every message unchanged.
      parsed = Collections.emptyList();
    }
    this.items = parsed;
  }

  @Override
  public String resolve(String message) {
    // skip handling if not necessary
    if (Log.hasText(message)) {
      for (int i = 0; i < items.size(); i++) {
        int start = message.indexOf(items.get(i));
        // The last item has no successor, so a match on it changes nothing. Items are tried in
        // order, and only the first hit is replaced: items [b, c] turn "abab" into "acab".
        if (start > -1 && i != items.size() - 1) {
          // replace value
          String prefix = message.substring(0, start);
          String postfix = message.substring(start + items.get(i).length());
          message = prefix + items.get(i + 1) + postfix;
          // we only perform replacements once
          break;
        }
      }
    }
    return message;
  }

}
