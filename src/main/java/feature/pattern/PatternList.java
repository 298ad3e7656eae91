package feature.pattern;

import java.util.List;

import jutils.Log;

/**
 * Converts input to an array of output using a preset list of patterns.
 *
 */
public class PatternList {

  /**
   * The array of patterns being applied.
   */
  private final TextRule[] patterns;


  public PatternList(final List<TextRule> patterns) {
    // Copied into a fixed array, so later changes to the caller's list do not change which
    // patterns run.
    this.patterns = patterns.toArray(new TextRule[patterns.size()]);
  }

  /**
   * Applies each pattern on {@code input} and returns an array of the outputs.
   *
   * @param input The input string to pass to each pattern.
   *
   * @return The list of output strings.
   */
  public String[] matchAll(final TextInput input) {
    final String[] outputs = new String[patterns.length];
    for (int i = 0; i < patterns.length; i++) {
      // Output i always belongs to pattern i, in list order, and each result goes through
      // Log.sanitize before it is stored.
      outputs[i] = Log.sanitize(patterns[i].apply(input));
    }
    return outputs;
  }
}
