package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;
import elrelin.ComboDefinition;
import feature.derivatives.DerivativeCache;
import jclient.Instrument2;
import jfix.LegProperties;
import jfix.SecurityType;

class ComboDataCenterTest
{
	private final ComboDataCenter.Client client = new ComboDataCenter.Client();
	private final ComboDataCenter center = new ComboDataCenter( client, null, new ComboDefinition(), 7);

	private static BatchDefinition leg( int conid)
	{
		BatchDefinition leg = new BatchDefinition();
		leg.setConid( conid);
		leg.setSymbol( "IBM");
		leg.setExchange( "SMART");
		return leg;
	}

	@Test
	void cacheAnswerIsCountedAndItsContractsTaken()
	{
		Instrument2 option = new Instrument2( 42, "IBM", SecurityType.OPT, "SMART", "USD");
		DerivativeCache cache = new DerivativeCache( Arrays.asList( option));

		new DerivativeCacheListener( center).onReceived( cache);

		assertEquals( 1, center.getResponseCount());
		assertSame( cache, center.getDerivativeCache());
		assertSame( option, center.getContract( 42));
	}

	@Test
	void cacheFailureEndsLoadingAndForgetsTheFollowedLegs()
	{
		LegSubscription request = new LegSubscription( "IBM", SecurityType.STK, "SMART", 0, null);
		client.getComboService().getLegRegistry().register( request, ComboDataCenter.getLegHandler( center));
		center.setLoading( true);

		new DerivativeCacheListener( center).onFailed( "timeout");

		assertEquals( 1, center.getResponseCount());
		assertFalse( center.isLoading());
		assertNull( client.getComboService().getLegRegistry().get( request));
	}

	@Test
	void legUpdateReplacesTheLegFollowsItAndTellsTheViews()
	{
		final int[] updates = new int[2];
		center.getNotifier().addListener( new ComboDataCenter.Notifier.Listener()
		{
			@Override
			public void onUpdate( boolean published)
			{
				updates[published ? 1 : 0]++;
			}

			@Override
			public void onLegUpdate( Object key, Object value)
			{
			}
		});
		center.setPublishEnabled( true);
		BatchDefinition leg = leg( 11);

		new ComboLegUpdater( center, leg, 1).onUpdate( new LegProperties( 11, 2, '1', "SMART"));

		assertEquals( 2, center.getLegs().size());
		assertSame( leg, center.getLegs().get( 1));
		assertEquals( 2, center.getLegHolder().getProperties().getRatio());
		assertSame( ComboDataCenter.getLegHandler( center), client.getComboService().getLegRegistry()
				.get( new LegSubscription( "IBM", leg.getSecType(), "SMART", 1, null)));
		assertEquals( 1, updates[0]);
		assertEquals( 1, updates[1]);
	}

	@Test
	void resolvedSecdefsOfAllLegsAreHandedToTheCenter() throws Exception
	{
		WindowComboDataCenter writer = new WindowComboDataCenter( client, null, new ComboDefinition(), 7, null);
		writer.setLoading( true);
		java.util.List legs = new java.util.ArrayList();
		legs.add( leg( 11));
		LegSecdefProcessor processor = new LegSecdefProcessor( writer, 0, legs, new java.util.Vector(), false, null, leg( 7));

		new DeferredUpdateRunner( processor).run();

		assertEquals( 1, writer.getLegs().size());
		assertEquals( 11, writer.getLegs().get( 0).getConid());
		assertFalse( writer.isLoading());
	}

	@Test
	void loadedContractsBecomeTheHoldersInstrumentsWithTheLoadedDerivative()
	{
		jclient.ClientApp.create();
		BatchDefinition contract = leg( 21);
		feature.derivatives.Derivative derivative = new feature.derivatives.Derivative( null, "20300621", "SMART", "100", "IBM", null);
		Flags loaded = new Flags( null, contract);
		loaded.setDerivative( derivative);
		ComboLegHolder holder = new ComboLegHolder( contract);
		center.setLoading( true);

		new ContractsLoadedHandler( center, holder).onContractsLoaded(
				new elrelin.DefinitionList( Arrays.asList( contract)), Arrays.asList( loaded));

		assertEquals( 1, holder.getInstruments().size());
		Instrument2 instrument = ( (WindowInstrument) holder.getInstruments().get( 0)).getInstrument();
		assertEquals( 21, instrument.getConid());
		assertSame( derivative, instrument.getLegs().getDerivative());
		assertFalse( center.isLoading());
	}
}
