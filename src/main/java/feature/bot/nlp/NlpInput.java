package feature.bot.nlp;

import java.util.Objects;

/**
 * A sentence sent to the language server. Two inputs with the same text are equal, so test files
 * can key their requests by input.
 */
public class NlpInput {
  private final String text;

  public NlpInput(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  @Override
  public boolean equals(Object obj) {
    return (obj instanceof NlpInput) && Objects.equals(text, ((NlpInput) obj).text);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(text);
  }

  @Override
  public String toString() {
    return "NlpInput: [" + text + "]";
  }
}
