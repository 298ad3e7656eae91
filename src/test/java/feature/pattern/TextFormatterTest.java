package feature.pattern;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TextFormatterTest {

  @Test
  void fitsTheJoinedPartsIntoTheMaximumLengthStageByStage() {
    FormatOptions loose = new FormatOptions(40, false, false, null, true, false);
    assertEquals("HelloWorld Wide", TextFormatter.formatText(loose, new String[] {" Hello ", "World Wide"}));

    // Too long joined: the whitespace goes, and then the end is cut.
    FormatOptions tight = new FormatOptions(14, false, false, null, true, false);
    assertEquals("HelloWorldWide", TextFormatter.formatText(tight, new String[] {" Hello ", "World Wide"}));
    FormatOptions tighter = new FormatOptions(10, false, false, null, true, false);
    assertEquals("HelloWorld", TextFormatter.formatText(tighter, new String[] {" Hello ", "World Wide"}));

    // Without trimming, the whitespace stays and only the cut applies.
    FormatOptions untrimmed = new FormatOptions(12, false, false, null, false, false);
    assertEquals("HelloWorld W", TextFormatter.formatText(untrimmed, new String[] {" Hello ", "World Wide"}));
  }

  @Test
  void dropsStopWordsOnlyWhenAsked() {
    FormatOptions keep = new FormatOptions(40, false, false, null, true, false);
    FormatOptions drop = new FormatOptions(40, false, true, null, true, false);
    String[] words = {"the bank"};
    assertArrayEquals(new String[] {"the bank"}, TextFormatter.normalizeAll(keep, words));
    assertEquals(Arrays.asList("bank"), Arrays.asList(TextFormatter.normalizeAll(drop, words)));
  }
}
