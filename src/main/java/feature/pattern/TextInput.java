package feature.pattern;

/**
 * What a pattern reads: the value of each parameter that it names.
 */
public interface TextInput {
  /** The value of the parameter, or null when there is none. */
  String resolveValue(String paramName);
}
