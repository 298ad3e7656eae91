package feature.pattern;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jtable.basic.TextUtils;

import jutils.Log;

/**
 * A class for normalizing text according to specific rules.
 *
 */
public class TextFormatter {
  /**
   * A regex pattern that matches all stop-words.  The pattern is case insensitive.
   *
   * Names of the capture groups:
   * 1: The boundary before the stop word
   * 2: The stop word
   * 3: The boundary after the stop word
   */
  private static final Pattern stopWordPattern = Pattern.compile(
      "(\\A|\\W++|\\G)(a|the|an|and)(\\z|\\W++)", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
  /**
   * Group 2 is the stop word alone, and groups 1 and 3 are the separators around it. The \G
   * alternative lets a stop word match right after the previous match, whose trailing separator
   * that match already used. Whole-word boundaries keep "a" inside "banana" from matching.
   */
  private static final int stopWordGroup = 2;

  /**
   * A regex pattern that matches any word.
   */
  private static final Pattern wordPattern =
      Pattern.compile("(\\w++)", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

  /**
   * A regex pattern that matches all whitespace.
   */
  private static final Pattern whitespacePattern =
      Pattern.compile("(\\s++)", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

  /**
   * Applies a list of normalization rules to each string in the {@code strings} array.
   *
   * @param rules A list of normalization rules to apply.
   * @param strings The array of strings to normalize.
   *
   * @return The normalized strings.
   */
  public static String[] normalizeAll(final FormatOptions rules, final String[] strings) {
    final String[] normalized = new String[strings.length];
    for (int i = 0; i < strings.length; ++i) {
      String string = Log.sanitize(strings[i]);
      // Capitalizing runs before stop-word removal. stopWordPattern is case-insensitive, so "The"
      // still matches after capitalizing.
      if (rules.isCapitalize()) {
        string = capitalizeWords(string);
      }
      if (rules.isRemoveStopWords()) {
        string = removeStopWords(string);
      }
      if (rules.getRemovePattern() != null) {
        // The caller's pattern must define a second group. Only that group is cut from each match.
        string = replaceStopWords(rules.getRemovePattern(), string);
      }
      final String noSpaces = string.trim();
      // If trimming leaves a string that Log.isEmpty reports as empty, the untrimmed value is
      // kept, so a whitespace-only entry still adds its spaces to the join in formatText.
      normalized[i] = Log.isEmpty(noSpaces) ? string : noSpaces;
    }
    return normalized;
  }

  /**
   * Formats a list of strings into a single string, while enforcing restrictions on output length
   * and strategy.
   *
   * @param rules The formatting options to apply to the strings before concatenating them.
   * @param rawStrings The ordered list of strings to format into a single string.
   *
   * @return The formatted string.
   */
  public static String formatText(final FormatOptions rules, final String[] rawStrings) {
    // Length is reduced in stages: join and trim, then drop all whitespace, then shorten each
    // part, then cut. Each stage returns as soon as the result fits in maxLength.
    final String[] strings = normalizeAll(rules, rawStrings);

    /*
     * Join all strings and see if the result is short enough.
     */
    String result = "";
    for (int i = 0; i < strings.length; ++i) {
      result = result + strings[i];
    }
    if (rules.isTrimWhitespace()) {
      // Only the ends of the joined string are trimmed. Whitespace inside and between parts stays.
      result = result.trim();
    }
    if (result.length() <= rules.getMaxLength()) {
      return result;
    }

    /*
     * If the string is still too long, try to shorten the partial strings.
     */
    if (rules.isTrimWhitespace() || rules.isShorten()) {
      final String[] partialStrings = new String[strings.length];
      for (int i = 0; i < strings.length; ++i) {
        partialStrings[i] = strings[i];
      }

      /*
       * Remove all whitespace from each partial string.
       */
      if (rules.isTrimWhitespace()) {
        for (int i = 0; i < partialStrings.length; ++i) {
          partialStrings[i] = removeWhitespace(partialStrings[i]);
        }
        result = "";
        for (int i = 0; i < partialStrings.length; ++i) {
          result = result + partialStrings[i];
        }
        if (rules.isTrimWhitespace()) {
          result = result.trim();
        }
        if (result.length() <= rules.getMaxLength()) {
          return result;
        }
      }

      /*
       * Shorten each partial string and concatenate them again.
       */
      if (rules.isShorten()) {
        for (int i = 0; i < partialStrings.length; ++i) {
          // When trimWhitespace is also set, shortening works on parts whose whitespace was
          // already removed.
          partialStrings[i] = TextUtils.shorten(partialStrings[i]);
        }
        result = "";
        for (int i = 0; i < partialStrings.length; ++i) {
          result = result + partialStrings[i];
        }
        if (rules.isTrimWhitespace()) {
          result = result.trim();
        }
        if (result.length() <= rules.getMaxLength()) {
          return result;
        }
      }
    }

    /*
     * Cut off the string.
     */
    if (result.length() > rules.getMaxLength()) {
      // The last resort keeps the first maxLength chars, e.g. maxLength 5 turns "HelloWorld" into
      // "Hello". maxLength must not be negative, or substring throws.
      result = result.substring(0, rules.getMaxLength());
    }
    return result;
  }

  /**
   * A method that removes the second capture group of each match of the given pattern from the
   * input.
   *
   * @param replaceStopWordPattern The pattern whose second group is removed.
   * @param input The input to remove the matches from.
   *
   * @return The output input with the matches removed.
   */
  public static String replaceStopWords(final Pattern replaceStopWordPattern, final String input) {
    final Matcher matcher = replaceStopWordPattern.matcher(input);

    /*
     * Copy the text between the matches and all of the remaining text into a string buffer.
     */
    final StringBuilder outputBuffer = new StringBuilder();
    int previousEnd = 0;
    int nextStart = -1;
    while (matcher.find()) {
      // start returns -1 when group 2 took no part in the match, hence the nextStart >= 0 test.
      nextStart = matcher.start(stopWordGroup);
      if (nextStart < 0) {
        continue;
      }

      /*
       * If the match starts with whitespace, skip one whitespace character after the previous
       * match.
       */
      if (nextStart >= 0 && Character.isWhitespace(input.charAt(nextStart))) {
        /*
         * The character after the previous match could also have been whitespace.  In that case,
         * lets correct the previousEnd index.
         */
        if (Character.isWhitespace(input.charAt(previousEnd))) {
          // When the removed group begins with whitespace, one whitespace char after the previous
          // removed group is dropped, so both separators do not stay.
          ++previousEnd;
        }
      }

      /*
       * Take whatever is passed between the previous match and the stop word, and append that to
       * the output buffer.
       */
      if (previousEnd < input.length()) {
        outputBuffer.append(input.substring(previousEnd, matcher.start(stopWordGroup)));
      }
      // Copying resumes at the end of group 2. The trailing separator goes out with the next
      // chunk.
      previousEnd = matcher.end(stopWordGroup);
    }

    /*
     * Copy the rest of input into the output buffer.
     */
    if (nextStart >= 0 && Character.isWhitespace(input.charAt(nextStart))) {
      /*
       * The character after the previous match could also have been whitespace.  In that case,
       * lets correct the previousEnd index.
       */
      if (previousEnd < input.length() && Character.isWhitespace(input.charAt(previousEnd))) {
        ++previousEnd;
      }
    }
    // With no match at all, previousEnd is still 0 and the whole input is copied.
    if (previousEnd < input.length()) {
      outputBuffer.append(input.substring(previousEnd));
    }

    /*
     * Convert the output buffer to a string.
     */
    return outputBuffer.toString();
  }

  /**
   * A method that capitalizes each word of the string.  All leading non-alphabet characters will be
   * skipped.
   *
   * @param input The input to capitalize.
   *
   * @return The output capitalized string.
   */
  public static String capitalizeWords(final String input) {
    /*
     * Find all matches of a word.
     */
    final Matcher matcher = wordPattern.matcher(input);

    /*
     * For each word match, capitalize first alphabet character, and append to the output.
     */
    final StringBuilder outputBuffer = new StringBuilder();
    int previousEnd = 0;
    while (matcher.find()) {
      /*
       * Take whatever is passed between the previous match and the word, and append that to the
       * output buffer.
       */
      outputBuffer.append(input.substring(previousEnd, matcher.start()));

      /*
       * Find the first alphabet character in the match.
       */
      String word = matcher.group();
      // \w here is ASCII-only ([a-zA-Z_0-9]), and UNICODE_CASE does not change that, so a
      // non-ASCII letter splits a word. Digits and underscores before the first letter are kept as
      // they are: "3rd place" becomes "3Rd Place".
      for (int i = 0; i < word.length(); ++i) {
        char currentChar = word.charAt(i);
        if (Character.isLetter(currentChar)) {
          currentChar = Character.toUpperCase(currentChar);
          outputBuffer.append(currentChar).append(word.substring(i + 1));
          break;
        }
        // A word with no letter, such as "42", is copied whole by this loop.
        outputBuffer.append(currentChar);
      }
      previousEnd = matcher.end();
    }

    /*
     * Copy the rest of input into the output buffer.
     */
    outputBuffer.append(input.substring(previousEnd));

    /*
     * Convert the output buffer to a string.
     */
    return outputBuffer.toString();
  }

  /**
   * A method that removes all whitespace from a string.
   *
   * @param input The input to remove white spaces from.
   *
   * @return The output without whitespace.
   */
  public static String removeWhitespace(final String input) {
    /*
     * Find all whitespace matches.
     */
    final Matcher matcher = whitespacePattern.matcher(input);

    /*
     * Copy only the text between the whitespace matches.
     */
    final StringBuilder outputBuffer = new StringBuilder();
    int previousEnd = 0;
    while (matcher.find()) {
      /*
       * Take whatever is passed between the previous match and the whitespace, and append that to
       * the output buffer.
       */
      outputBuffer.append(input.substring(previousEnd, matcher.start()));

      // \s matches only ASCII whitespace here, so a non-breaking space is kept.
      previousEnd = matcher.end();
    }

    /*
     * Copy the rest of input into the output buffer.
     */
    outputBuffer.append(input.substring(previousEnd));

    /*
     * Convert the output buffer to a string.
     */
    return outputBuffer.toString();
  }

  /**
   * Removes stop words from a string.
   *
   * @param rawString The raw string.
   *
   * @return The cleaned string.
   */
  public static String removeStopWords(final String rawString) {
    // Find all matches of a stop word having whitespace before, and after it.
    final Matcher matcher = stopWordPattern.matcher(rawString);

    /*
     * Copy the text between the stop words and all of the remaining text into a string buffer.
     */
    final StringBuilder outputBuffer = new StringBuilder();
    int previousEnd = 0;
    // Starting at 0 makes the after-loop check false when nothing matched (0 == previousEnd), so
    // the input is returned unchanged.
    int nextStart = 0;
    while (matcher.find()) {
      // This is the index of the char just before the stop word, or -1 when the word starts the
      // string.
      nextStart = matcher.start(stopWordGroup) - 1;

      /*
       * If the character before the match is whitespace just skip it.  We didn't include it in the
       * outputBuffer yet.
       */
      if (nextStart >= 0 && nextStart != previousEnd
          && Character.isWhitespace(rawString.charAt(nextStart))) {
        /*
         * The character after the previous match could also have been whitespace.  In that case,
         * lets correct the previousEnd index.
         */
        if (Character.isWhitespace(rawString.charAt(previousEnd))) {
          // Skips one whitespace char right after the previous stop word. The separator before
          // this stop word is kept by the append below.
          ++previousEnd;
        }
      }

      /*
       * Take whatever is passed between the previous match and the stop word, and append that to
       * the output buffer.
       */
      if (previousEnd < rawString.length()) {
        // Appends text up to the stop word, keeping the separator in front of it.
        outputBuffer.append(rawString.substring(previousEnd, matcher.start(stopWordGroup)));
      }
      previousEnd = matcher.end(stopWordGroup);
    }

    /*
     * Copy the rest of input into the output buffer.
     */
    if (nextStart >= 0 && nextStart != previousEnd
        && Character.isWhitespace(rawString.charAt(nextStart))) {
      /*
       * The character after the previous match could also have been whitespace.  In that case,
       * lets correct the previousEnd index.
       */
      if (previousEnd < rawString.length()
          && Character.isWhitespace(rawString.charAt(previousEnd))) {
        // The length check comes first because a stop word that ends the string leaves previousEnd
        // == length. Example: "eat the cake" appends "eat ", and the space after "the" is skipped
        // here, giving "eat cake".
        ++previousEnd;
      }
    }
    if (previousEnd < rawString.length()) {
      outputBuffer.append(rawString.substring(previousEnd));
    }

    /*
     * Convert the output buffer to a string.
     */
    return outputBuffer.toString();
  }
}
