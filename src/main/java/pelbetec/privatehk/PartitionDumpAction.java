/*
 * Writes a diagnostic dump of every partition the shared watchdog holds, as one info log entry per
 * partition.
 */
package pelbetec.privatehk;

import feature.activityindicator.OrderFormatter;
import feature.partitions.Partition;
import feature.pb.data.PortfolioBuilderApp;

import java.awt.Component;
import java.util.List;

import jclient.ClientApp;
import jclient.Order;

import jutils.DataUtil;

class PartitionDumpAction extends PrivateHotkeyAction {
	PartitionDumpAction(String name) {
		super(name);
	}
	
	@Override public void takeAction(ClientApp app, Component comp) {
		List<Partition> partitions = PortfolioBuilderApp.getInstance().getDataManager().getWatchdog().getPartitions();
		for (Partition p : partitions) {
			// Each entry starts with "BTT: ", then the model name looked up by partition id, with
			// the id in brackets. Below that come the order count, one formatted line per order,
			// and the leverage, pending-order and next-rebalance fields, each on its own line.
			StringBuilder sb = new StringBuilder("BTT: ");
			String model = getApp().getAccountManager().getModelNames().getName(p.getId());
			sb.append(model).append("[").append(p.getId()).append("]");

			List<Order> orders = p.getOrders();
			sb.append("\n").append("numberOfOrders=").append(orders.size());
			for (Order order : orders) {
				sb.append("\n").append(OrderFormatter.format(order));
			}
			sb.append("\n").append("partitionLeverage=").append(p.getPartitionLeverage());
			sb.append("\n").append("investmentRuleLeverage=").append(p.getInvestmentRuleLeverage());
			sb.append("\n").append("maxLeverageOffsetInPct=").append(p.getMaxLeverageOffsetInPct());
			sb.append("\n").append("numberOfPendingOrders=").append(p.getPendingOrderCount());
			sb.append("\n").append("nextRebalanceDate=").append(p.getNextRebalanceDate());
			DataUtil.logInfo(sb.toString());
		}
	}
}
