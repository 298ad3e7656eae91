package feature.bot.nlp;

/**
 * A request part that is sent to the language server as a JSON object, with flags that change
 * what it writes.
 */
public interface JsonConvertible extends feature.calendars.shared.lib.JsonConvertible {
  void setFlags(int flags);
}
