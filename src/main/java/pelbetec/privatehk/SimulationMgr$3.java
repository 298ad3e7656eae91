/*
 * Asks the PartitionManager singleton for the partitions of the client's current account. A
 * PartitionCallback gets this action and the same request, so the reply can be matched to it. Any
 * exception while reading the account or sending the request only prints its stack trace.
 */
package pelbetec.privatehk;

import jalrotor.def.AccountSpec;

import java.awt.Component;

import jclient.ClientApp;

import feature.partitions.PartitionManager;
import feature.partitions.PartitionRequest;

class SimulationMgr$3 extends PrivateHotkeyAction
{
	final SimulationMgr outer;

	SimulationMgr$3( final SimulationMgr outer, final String s )
	{
		super(s);
		this.outer = outer;
	}

	@Override
	public void perform( final ClientApp clientApp, final Component component )
	{
		try
		{
			final AccountSpec accountSpec = getClient().getAccounts().getCurrentAccount();

			final PartitionRequest partitionRequest = new PartitionRequest( accountSpec );

			PartitionManager.getInstance().requestPartitions( partitionRequest, new PartitionCallback( this, partitionRequest ) );
		}
		catch( final Exception e )
		{
			e.printStackTrace();
		}
	}
}
