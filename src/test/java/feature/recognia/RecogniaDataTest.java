package feature.recognia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RecogniaDataTest {

  @Test
  void theFeedTextFillsTheSignalOfItsHorizon() {
    RecogniaData data = RecogniaData.parse("EC=C;ED=2016-12-15;EI=1010;EQ=3.2;ET=L;EH=I;EC=O;ET=S;EH=S;");

    TradeSignal intTerm = data.getIntTermSignal();
    assertSame(TechnicalEventClass.CLASSIC_PATTERNS, intTerm.getEventClass());
    assertSame(TradingOpportunityType.LONG, intTerm.getOpportunityType());
    assertEquals("1010", intTerm.getNote());
    assertEquals("3.2", intTerm.getFormattedPrice());
    assertEquals("2016-12-15", intTerm.getFormattedTimestamp());

    // The second signal starts afresh: nothing of the first carries over.
    TradeSignal shortTerm = data.getShortTermSignal();
    assertSame(TechnicalEventClass.OSCILLATOR, shortTerm.getEventClass());
    assertSame(TradingOpportunityType.SHORT, shortTerm.getOpportunityType());
    assertNull(shortTerm.getNote());
    assertNull(shortTerm.getFormattedPrice());

    assertNull(data.getLongTermSignal().getEventClass());
    assertTrue(RecogniaData.isEnabled());
  }

  @Test
  void textThatIsNoSignalIsRefused() {
    assertThrows(IllegalArgumentException.class, () -> RecogniaData.parse("EC=C;garbage;EH=I;"));
    assertThrows(IllegalArgumentException.class, () -> RecogniaData.parse("EC=X;EH=I;"));
    assertThrows(IllegalArgumentException.class, () -> RecogniaData.parse("ED=15.12.2016;EH=I;"));
    assertThrows(IllegalArgumentException.class, () -> RecogniaData.parse("EC=C;EH=Q;"));
  }
}
