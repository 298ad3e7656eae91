package feature.pattern;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PatternListTest {

  private static final TextRule FIRST = input -> input.resolveValue("first");
  private static final TextRule SECOND = input -> input.resolveValue("second") + "!";

  @Test
  void eachRuleReadsTheParametersThroughTheResolverItIsGiven() {
    PatternList list = new PatternList(Arrays.asList(FIRST, SECOND));

    // A resolver of codes (the resolve form) answers the rules' parameter lookups.
    ValueResolver codes = new ValueResolver() {
      @Override
      public String resolve(String model) {
        return model.toUpperCase();
      }
    };
    assertArrayEquals(new String[] {"FIRST", "SECOND!"}, list.matchAll(codes));

    // A resolver of parameter values is read directly; a missing value comes out empty.
    ValueResolver values = new ValueResolver() {
      @Override
      public String resolveValue(String paramName) {
        return "first".equals(paramName) ? " 1 " : null;
      }
    };
    assertArrayEquals(new String[] {"1", "null!"}, list.matchAll(values));
  }
}
