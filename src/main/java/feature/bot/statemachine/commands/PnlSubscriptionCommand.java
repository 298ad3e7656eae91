/*
 * Partition subscription for the withdraw flow. It subscribes five P&L kinds, SKIP_ERRORS among
 * them, under WithdrawCommand's simple class name. It then adds a PnlPartitionListener and starts
 * the partitions. The menu field keeps the AccountFieldsMenu passed in.
 */
package feature.bot.statemachine.commands;

import feature.partitions.PartitionSet;
import feature.partitions.PortfolioPartitionPnLKind;

import jalrotor.def.AccountSpec;

import java.util.EnumSet;

class PnlSubscriptionCommand extends PartitionSubscription {
	final AccountFieldsMenu menu;
	final WithdrawCommand parent;

	PnlSubscriptionCommand(WithdrawCommand parent, AccountSpec spec, AccountFieldsMenu menu){
		this.parent = parent;
		this.menu = menu;
		super(spec);
	}

	@Override
	public void configure(PartitionSet partitions) {
		partitions.subscribe(
				EnumSet.of(
						PortfolioPartitionPnLKind.DAILY_PNL,
						PortfolioPartitionPnLKind.SKIP_ERRORS,
						PortfolioPartitionPnLKind.MARKET_PRICE,
						PortfolioPartitionPnLKind.REALIZED_PNL,
						PortfolioPartitionPnLKind.UNREALIZED_PNL),
				WithdrawCommand.class.getSimpleName());
		// Here the listener is added after the subscription is set and before start.
		partitions.listeners().add(new PnlPartitionListener(this, partitions));
		partitions.start();
	}
}
