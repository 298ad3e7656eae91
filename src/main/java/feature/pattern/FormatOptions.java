package feature.pattern;

import java.util.regex.Pattern;

/**
 * The rules that TextFormatter applies: how words are normalized, and how the joined text is
 * fitted into its maximum length.
 */
public class FormatOptions {
  private final int maxLength;
  private final boolean capitalize;
  private final boolean removeStopWords;
  private final Pattern removePattern;
  private final boolean trimWhitespace;
  private final boolean shorten;

  public FormatOptions(final int maxLength, final boolean capitalize, final boolean removeStopWords,
      final Pattern removePattern, final boolean trimWhitespace, final boolean shorten) {
    this.maxLength = maxLength;
    this.capitalize = capitalize;
    this.removeStopWords = removeStopWords;
    this.removePattern = removePattern;
    this.trimWhitespace = trimWhitespace;
    this.shorten = shorten;
  }

  public int getMaxLength() {
    return maxLength;
  }

  public boolean isCapitalize() {
    return capitalize;
  }

  public boolean isRemoveStopWords() {
    return removeStopWords;
  }

  /** A pattern whose second group is cut from each match; null for none. */
  public Pattern getRemovePattern() {
    return removePattern;
  }

  public boolean isTrimWhitespace() {
    return trimWhitespace;
  }

  public boolean isShorten() {
    return shorten;
  }
}
