package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;
import elrelin.BatchDefinition;
import jclient.ClientApp;
import jfix.SecurityType;

class ComboExchangeRouterTest
{
	private final List<Object> answers = new ArrayList<Object>();

	private final NativeRoutingListener listener = new NativeRoutingListener()
	{
		@Override
		public void onResult( boolean supported)
		{
			answers.add( Boolean.valueOf( supported));
		}

		@Override
		public void onError( AllowGuaranteedGetter.SupportComboNativelyError error)
		{
			answers.add( error);
		}
	};

	private static Flags ratioCombo()
	{
		Flags combo = new Flags( null, null);
		for (int i = 0; i < 2; i++)
		{
			BatchDefinition definition = new BatchDefinition();
			definition.setSymbol( "IBM");
			definition.setSecurityType( SecurityType.OPT);
			definition.setExchange( "CBOE");
			combo.addLeg( new ComboLeg( i + 1.0, i == 0 ? '1' : '2', definition));
		}
		return combo;
	}

	private Settings start( boolean autoRouting)
	{
		Settings settings = new Settings();
		settings.setAutoRouting( autoRouting);
		ClientApp.create().register( Settings.class, settings);
		return settings;
	}

	@Test
	void withoutAutoRoutingTheAnswerIsNoAtOnce()
	{
		start( false);
		new ComboExchangeRouter( ratioCombo(), listener).start();
		assertEquals( List.of( Boolean.FALSE), answers);
	}

	@Test
	void anAutoRoutedComboTriesItsCommonLegNameAndAnswersNoOnceNoExchangeTookIt() throws Exception
	{
		start( true);
		new ComboExchangeRouter( ratioCombo(), listener).start();
		SwingUtilities.invokeAndWait( () -> { });
		assertEquals( List.of( Boolean.FALSE), answers);
		assertEquals( List.of( "IBM"), ratioCombo().getLeg( 0).getLegNames());
	}

	@Test
	void aLegWhoseValidationAnswersAnErrorIsNotTaken() throws Exception
	{
		start( true);
		ComboExchangeRouter router = new ComboExchangeRouter( ratioCombo(), listener);
		LegValidationHandler handler = new LegValidationHandler( router, "IBM", "CBOE");
		new LegValidationListener( handler, ClientApp.getInstance().getTimers().getExecutor().schedule( () -> { }, 1, TimeUnit.HOURS), new BatchDefinition())
			.onResult( new ValidationResult( "No security definition has been found for the request"));
		SwingUtilities.invokeAndWait( () -> { });
		assertEquals( List.of( Boolean.FALSE), answers);
	}
}
