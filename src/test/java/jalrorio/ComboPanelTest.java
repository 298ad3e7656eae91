package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ComboPanelTest
{
	private final List<Boolean> answers = new ArrayList<Boolean>();

	private final jalrotor.models.Callback<Boolean> callback = new jalrotor.models.Callback<Boolean>()
	{
		@Override
		public void execute( Boolean value)
		{
			answers.add( value);
		}
	};

	@Test
	void twoSelectedLegsPassTheCheck() throws Exception
	{
		SwingUtilities.invokeAndWait( () -> {
			ComboPanel panel = new ComboPanel( null, null, null);
			panel.select( Arrays.asList( "leg1", "leg2"), false);

			new ConditionalCallback( panel, callback).execute( Boolean.TRUE);

			assertEquals( Arrays.asList( Boolean.TRUE), answers);
		});
	}

	@Test
	void otherwiseTheDefaultSelectionComesBackAndTheUpdaterRuns() throws Exception
	{
		SwingUtilities.invokeAndWait( () -> {
			ComboPanel panel = new ComboPanel( null, null, null);
			final int[] updates = new int[1];
			panel.setUpdater( ( full, force) -> updates[0]++);
			panel.setDefaultSelection( "default");
			panel.select( Arrays.asList( "leg1"), false);

			new ConditionalCallback( panel, callback).execute( Boolean.TRUE);

			assertEquals( Arrays.asList( Boolean.FALSE), answers);
			assertEquals( Arrays.asList( "default"), panel.getSelections());
			assertEquals( 1, updates[0]);
		});
	}

	@Test
	void rejectedSnapshotLeavesTheRowUnselected() throws Exception
	{
		SwingUtilities.invokeAndWait( () -> {
			ComboPanel panel = new ComboPanel( null, null, null);
			List<ComboSnapshot> stored = new ArrayList<ComboSnapshot>();
			panel.setDataCenter( (DetailsStore) stored::add);
			ComboSnapshot snapshot = new ComboSnapshot();
			snapshot.addRejection( "no such leg");
			panel.setSnapshot( snapshot);
			panel.getTable().setModel( new javax.swing.table.DefaultTableModel( 2, 1));

			new ResultCallback( panel).onResult( snapshot);

			assertEquals( Arrays.asList( snapshot), stored);
			assertFalse( panel.getTable().getSelectionModel().getMinSelectionIndex() >= 0);
		});
	}
}
