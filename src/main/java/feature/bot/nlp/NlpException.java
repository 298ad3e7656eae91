package feature.bot.nlp;

/**
 * A time or value in a parsed request that cannot be turned into a setting. The description names
 * what failed; the details add the value that caused it.
 */
public class NlpException extends Exception {
  private static final long serialVersionUID = 1L;

  private final String details;

  public NlpException(String description, String details) {
    super(description);
    this.details = details;
  }

  public String getDescription() {
    return getMessage();
  }

  public String getDetails() {
    return getMessage() + ": " + details;
  }
}
