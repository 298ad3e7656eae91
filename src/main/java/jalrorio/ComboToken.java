package jalrorio;

/**
 * One piece of a combo's one-line description: its text, its kind (0 a leg's own token, 1 the
 * symbol, 2 the right, 3 the expiry, 4 the underlying), the separator printed before it, and
 * whether all legs of its group share it.
 */
final class ComboToken {

  private final String text;
  private final int kind;
  private String separator = " ";
  private boolean common;

  ComboToken(String text, int kind) {
    this.text = text;
    this.kind = kind;
  }

  String getText() {
    return text;
  }

  int getKind() {
    return kind;
  }

  String getSeparator() {
    return separator;
  }

  void setSeparator(String separator) {
    this.separator = separator;
  }

  boolean isCommon() {
    return common;
  }

  void setCommon(boolean common) {
    this.common = common;
  }

  /**
   * A leg's own tokens (kind 0) are never shared by the group.
   */
  boolean isComparable() {
    return kind != 0;
  }
}
