/*
 * Partition subscription for the P&L command. When configured, it registers a
 * BotPnlPartitionListener whose PnlScope is built from the activity's tracker and the parent's NLP
 * command. It then subscribes five P&L kinds under the "IBBot" tag and starts the partitions.
 */
package feature.bot.statemachine.commands;

import feature.bot.statemachine.Activity;
import feature.partitions.PartitionSet;
import feature.partitions.PortfolioPartitionPnLKind;

import jalrotor.def.AccountSpec;

import java.util.EnumSet;

class BotPnlCommand extends PartitionSubscription {
	final Activity machine;
	final WithdrawCommand parent;

	BotPnlCommand(WithdrawCommand parent, AccountSpec spec, Activity machine){
		this.parent = parent;
		this.machine = machine;
		super(spec);
	}

	@Override
	public void configure(PartitionSet partitions) {
		PnlScope scope = new PnlScope(this.machine.getTracker(), partitions, this.parent.getNlpCommand());

		partitions.listeners().add(new BotPnlPartitionListener(this, partitions, scope));
		partitions.subscribe(
				EnumSet.of(
						PortfolioPartitionPnLKind.DAILY_PNL,
						PortfolioPartitionPnLKind.DAILY_TODAY_ONLY_PNL,
						PortfolioPartitionPnLKind.REALIZED_PNL,
						PortfolioPartitionPnLKind.UNREALIZED_PNL,
						PortfolioPartitionPnLKind.MARKET_PRICE),"IBBot");

		// Runs only after the listener is registered and the subscription is set.
		partitions.start();
	}
}
