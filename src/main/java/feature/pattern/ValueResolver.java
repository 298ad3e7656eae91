package feature.pattern;

/**
 * A text input that resolves codes to text. An implementation gives one of the two forms; each
 * form answers through the other.
 */
public interface ValueResolver extends TextInput {
  /** The text of a code. */
  default String resolve(String model) {
    return resolveValue(model);
  }

  @Override
  default String resolveValue(String paramName) {
    return resolve(paramName);
  }
}
