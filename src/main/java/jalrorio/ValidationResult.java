package jalrorio;

/**
 * The server's answer to a leg validation: the error text, blank when the leg passed.
 */
class ValidationResult {
  private final String error;

  ValidationResult(String error) {
    this.error = error;
  }

  public String getError() {
    return error;
  }

  @Override
  public String toString() {
    return error;
  }
}
