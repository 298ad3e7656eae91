package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import feature.partitions.Partition;
import feature.partitions.PartitionStrategies;

import jalrotor.def.AccountSpec;

class PartitionSelectorModelTest
{
	private static Partition account( int id, String code, String... models)
	{
		Partition account = new Partition( id, new AccountSpec( code), 0);
		for (String model : models) {
			account.addChild( new Partition( id * 10 + account.getChildren().size(), new AccountSpec( code, model), 0));
		}
		return account;
	}

	@Test
	void accountsWithModelsAreListedClosedUntilClicked()
	{
		Partition root = account( 1, "U1");
		Partition growth = account( 2, "U2", "Growth", "Income");
		Partition value = account( 3, "U3", "Value", "Bonds");
		PartitionSelectorModel model = new PartitionSelectorModel( new PartitionStrategies( root, Arrays.asList( root, growth, value)));
		assertTrue( model.isMixOfModelsAndAccounts());

		PartitionSelectorComboModel combo = new PartitionSelectorComboModel( model.getDisplayList());
		assertEquals( "[All, U1, U2 ([Growth, Income]), U3 ([Value, Bonds])]", model.getDisplayList().toString());
		PartitionEntry u2 = model.getDisplayList().get( 2);
		assertEquals( PartitionSelectorDataModel$OpenStatus.CLOSED, u2.getOpenStatus());

		assertTrue( combo.consumeClick( null, u2));
		assertEquals( 6, combo.getSize());
		assertEquals( "Growth", combo.getElementAt( 3).toString());
		assertEquals( PartitionSelectorDataModel$OpenStatus.OPENED, u2.getOpenStatus());
	}
}
