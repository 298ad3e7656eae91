package trader.order.confirm.muni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import torlerel.DeepBookHistory;
import torlerel.MuniDeepBookData;

import trader.common.tag.TagType;
import trader.order.confirm.ConfirmContext;

class MuniPointsCalculatorTest {

   private ClientApp app;
   private Instrument2 bond;
   private Instrument2 other;
   private OpenOrder order;
   private BondRowList quotes;

   @BeforeEach
   void start() {
      app = ClientApp.create();
      app.register( Settings.class, new Settings() );
      bond = new Instrument2( 101, "NYC 5 30", SecurityType.BOND, "SMART", "USD" );
      other = new Instrument2( 102, "LA 4 31", SecurityType.BOND, "SMART", "USD" );
      bond.setMarketRules( MarketRules.DEFAULT );
      other.setMarketRules( MarketRules.DEFAULT );
      order = new OpenOrder( 1, bond, OpenOrder.BUY, 10, OrderType.LIMIT, null );
      quotes = new BondRowList( new ComparableBondsConfirmPanel( new ConfirmContext( order ), null, false ) );
      quotes.addRow( bond );
      quotes.addRow( other );
      bond.quote().setAsk( 101.5 );
      bond.quote().setAskSize( 25 );
      other.quote().setAsk( 99.75 );
   }

   @AfterEach
   void stop() {
      app.shutdown();
   }

   @Test
   void aBuyBackedByOneOwnQuoteAndOneOtherFallsShortAndAsksForConfirmation() {
      MuniComplianceResult result = MuniPointsCalculator.evaluate( quotes, order, Collections.<Instrument2>emptySet() );

      assertEquals( 1, result.getPrimaryPoints() );
      assertEquals( 2, result.getTotalPoints() );
      // the order's own bond must reach the minimum by itself
      assertFalse( result.hasEnoughPoints() );
      assertNull( result.getMessage() );
      assertEquals( BondComplianceUtilities.ComplianceConfirmationPrompt.CONFIRMATION_ONE_QUOTE, result.getConfirmationPrompt( bond ) );
      assertTrue( result.getPromptText() != null );
   }

   @Test
   void aDeepAskLevelAndAnRfqAnswerCountAndAreListedInTheMessage() {
      DeepBookHistory book = new DeepBookHistory( MuniDeepBookData.Type.ASK );
      book.addEntryWithBounds( 0L, 102.0, 50 );
      bond.quote().getQuoteRecord().setDeepBook( book );
      other.quote().getRfqQuote().setAsk( 99.5 );
      other.quote().getRfqQuote().setAsk( 40 );
      Set<Instrument2> rfq = new HashSet<Instrument2>();
      rfq.add( other );

      MuniComplianceResult result = MuniPointsCalculator.evaluate( quotes, order, rfq );

      assertEquals( 2, result.getPrimaryPoints() );
      assertTrue( result.hasEnoughPoints() );
      assertNull( result.getPromptText() );
      String message = result.getMessage().toString();
      assertTrue( message.contains( "deep ask[p,s]=" ), message );
      assertTrue( message.contains( "rfq ask[p,s]=" ), message );
   }

   @Test
   void aBondWithoutOtherQuotesIsToldSoInThePrompt() {
      BondRowList own = new BondRowList( new ComparableBondsConfirmPanel( new ConfirmContext( order ), null, false ) );
      own.addRow( bond );

      MuniComplianceResult result = MuniPointsCalculator.evaluate( own, order, Collections.<Instrument2>emptySet() );

      String noOthers = TagType.NO_OTHER_QUOTES.format( new String[] { "2", bond.getSymbol() } );
      assertTrue( result.getPromptText().contains( noOthers ), result.getPromptText() );
   }
}
