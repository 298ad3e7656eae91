package feature.pattern;

/**
 * One pattern of a pattern list: makes one output from the input.
 */
public interface TextRule {
  String apply(TextInput input);
}
