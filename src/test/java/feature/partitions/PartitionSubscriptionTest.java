package feature.partitions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModelProvider;

import jutils.async.AsyncCallback;

import org.junit.jupiter.api.Test;

class PartitionSubscriptionTest
{
	@Test
	void subscriberGetsTheAccountsPartitionsUntilItUnsubscribes()
	{
		PartitionManager manager = PartitionManager.getInstance();
		AccountSpec account = new AccountSpec( "U7");
		AccountSpec model = new AccountSpec( "U7", "Growth");
		List<PartitionResult> results = new ArrayList<>();
		List<Set<AccountSpec>> models = new ArrayList<>();
		AsyncCallback<PartitionResult> callback = new AsyncCallback<PartitionResult>() {
			@Override
			public void onValue( PartitionResult value) { results.add( value); }
			@Override
			public void onError( Throwable t) { throw new AssertionError( t); }
		};
		AccountModelProvider provider = ( name, specs) -> models.add( specs);
		manager.hasPartitions( provider);
		try {
			manager.subscribe( account, callback);
			assertEquals( 0, results.get( 0).getPartitions().size());
			Partition partition = manager.open( account, new PartitionClient() {
				@Override
				public boolean isPassive() { return true; }
				@Override
				public void onPartitionEvent( PartitionEvent event) { }
				@Override
				public jutils.thread.Feed<Object> getFeed( jutils.thread.FeedHandler<Object> observer) { return null; }
			});
			partition.addChild( new Partition( 900, model, 0));
			manager.fire( new PartitionEvent( partition));
			PartitionResult last = results.get( results.size() - 1);
			assertEquals( List.of( partition, partition.getChildren().get( 0)), last.getPartitions());
			assertEquals( Set.of( model), models.get( models.size() - 1));

			int count = results.size();
			manager.unsubscribe( account, callback);
			manager.fire( new PartitionEvent( partition));
			assertEquals( count, results.size());
		} finally {
			manager.removeProvider( provider);
			manager.delete( account);
		}
	}
}
