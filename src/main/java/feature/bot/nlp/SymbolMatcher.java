package feature.bot.nlp;

import com.ib.jolt.ref.time.Expiry;

/**
 * An expiry that a request names, as in "the June 21 options": matches a contract of that day.
 */
public class SymbolMatcher {
  private final Expiry expiry;

  public SymbolMatcher(Expiry expiry) {
    this.expiry = expiry;
  }

  public boolean matches(Expiry other) {
    return other != null && expiry != null && expiry.toYYYYMMDD().equals(other.toYYYYMMDD());
  }
}
