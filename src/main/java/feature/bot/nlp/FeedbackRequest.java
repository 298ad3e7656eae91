package feature.bot.nlp;

import feature.bot.NlpParseInput;

/**
 * The user's rating of an answer: whether it helped, the exchange it rates, and an optional
 * comment.
 */
public class FeedbackRequest {
  private final boolean helpful;
  private final NlpParseInput session;
  private String text;

  public FeedbackRequest(boolean helpful, NlpParseInput session) {
    this.helpful = helpful;
    this.session = session;
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return "FeedbackRequest: [helpful = " + helpful + "; text = " + text + "; input = "
        + (session == null ? null : session.getRequest()) + "]";
  }
}
