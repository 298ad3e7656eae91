package optionmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.GreekValues;
import com.ib.nia.model.data.ModelData;

class ChainSnapshotHandlerTest
{
	private final OptionPricer pricer = new OptionPricer();
	private final SnapshotGreeks report = new SnapshotGreeks();
	private final ContractID option = new ContractID( 42);

	private static ModelData data( ContractID key, double delta)
	{
		return new ModelData( key, "IBM", 1, 1, 1, new GreekValues( delta, 0.1, 0.2, -0.3, 0.05), null, null);
	}

	@Test
	void firstSnapshotGivesTheGreeksAndReleasesTheRequest()
	{
		ChainSnapshotHandler handler = new ChainSnapshotHandler( pricer, option, 100, 0.3, 1000, report);
		OptionPricer.getRegistry( pricer).add( handler);

		handler.onSnapshot( Collections.singletonMap( option, data( option, 0.5)));
		handler.onSnapshot( Collections.singletonMap( option, data( option, 0.9)));

		assertEquals( 0.5, report.get( option).getDelta(), 1e-9);
		assertFalse( OptionPricer.getRegistry( pricer).contains( handler));
	}

	@Test
	void emptySnapshotReleasesTheRequestWithoutGreeks()
	{
		ChainSnapshotHandler handler = new ChainSnapshotHandler( pricer, option, 100, 0.3, 1000, report);
		OptionPricer.getRegistry( pricer).add( handler);

		handler.onSnapshot( Collections.<ContractID, ModelData> emptyMap());

		assertNull( report.get( option));
		assertFalse( OptionPricer.getRegistry( pricer).contains( handler));
	}
}
