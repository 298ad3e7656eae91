package feature.details.common;

import trader.common.TraderException;
import trader.common.tag.TagDescription;

/**
 * An algorithm's attributes failed their check: the message code, and the element of the
 * attribute that failed (null when it is not known).
 */
public class EvaluationException extends TraderException {

  private final String code;
  private final DetailElement detail;

  public EvaluationException(String code, DetailElement detail) {
    super(code == null ? null : new TagDescription(code).getText(), detail);
    this.code = code;
    this.detail = detail;
  }

  @Override
  public String getCode() {
    return code;
  }

  public DetailElement getElement() {
    return detail;
  }
}
