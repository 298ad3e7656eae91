package standin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInAccount.Fill;
import standin.StandInAccount.Order;
import standin.StandInSession.Builder;
import standin.StandInSession.Fields;

/**
 * Stands in for the brokerage's order-report (OATS) service: each order of the user's accounts is
 * a report (its uid the order id) whose entries the stand-in makes from the order and its fills:
 * the order, its desk report (received) and route report (sent to its exchange) at its size and
 * limit, an execution report for each fill, and a cancel/replace report (size 0) when it was
 * cancelled. It answers the report requests (6040=OA, the kind in 8180: L the download, S save,
 * D delete; the uid in 8181) as feature.oats.data.ReportStore reads them: a save keeps the
 * report's entries as the client sent them (8183) and sends them again as stored (8184=S); a delete
 * drops the report from the user's list. After each change of an order it sends the order's report
 * again (8180=B, request id 0), a new draft. An unknown uid gets the reason in 58.
 */
class StandInOats {
	static final int MESSAGE_TYPE = StandInSession.code("OA");
	/** The reports each user saved (uid to entries) or deleted (uid to DELETED). */
	private static final Map<String, Map<Long, String>> STORED = new ConcurrentHashMap<String, Map<Long, String>>();
	private static final String DELETED = "";
	/** When each order was sent (a refused one's refusal, else when the stand-in first saw it): the time of its order, desk and route entries. */
	private static final Map<Long, Long> RECEIVED = new ConcurrentHashMap<Long, Long>();

	private StandInOats() {
	}

	/** Answers the session's report request. */
	static void onMessage(StandInSession session, Fields msg) {
		Map<Long, String> stored = STORED.computeIfAbsent(session.getUserName(), user -> new ConcurrentHashMap<Long, String>());
		String kind = msg.get(8180);
		Builder answer = new Builder().add(35, "U").add(6040, Integer.valueOf(MESSAGE_TYPE)).add(6158, msg.get(6158)).add(8180, kind);
		if ("L".equals(kind)) {
			for (String accountId : session.accountIds()) {
				StandInAccount account = session.account(accountId);
				for (Order order : account.getOrders()) {
					String saved = stored.get(order.orderId);
					if (saved != DELETED) {
						add(answer, order.orderId, false, saved != null ? saved : entries(account, order), saved != null);
					}
				}
			}
			session.send(answer);
			return;
		}
		long uid = msg.getInt(8181, -1);
		Order order = find(session, uid);
		if (order == null || stored.get(uid) == DELETED) {
			session.send(answer.add(58, "No order report " + msg.get(8181)));
		}
		else if ("S".equals(kind) && msg.get(8183) != null) {
			stored.put(uid, msg.get(8183));
			session.send(add(answer, uid, false, msg.get(8183), true));
		}
		else if ("D".equals(kind)) {
			stored.put(uid, DELETED);
			session.send(add(answer, uid, true, "", false));
		}
		else {
			session.send(answer.add(58, "Unknown report request " + kind));
		}
	}

	/** Sends the order's report again after a change, as a new draft. */
	static void onOrder(StandInSession session, StandInAccount account, Order order) {
		Map<Long, String> stored = STORED.get(session.getUserName());
		if (stored != null && stored.get(order.orderId) == DELETED) {
			return; // a deleted report stays deleted
		}
		if (stored != null) {
			stored.remove(order.orderId);
		}
		Builder broadcast = new Builder().add(35, "U").add(6040, Integer.valueOf(MESSAGE_TYPE)).add(6158, "0").add(8180, "B");
		session.send(add(broadcast, order.orderId, false, entries(account, order), false));
	}

	private static Builder add(Builder answer, long uid, boolean deleted, String entries, boolean saved) {
		return answer.add(8181, Long.valueOf(uid)).add(8182, deleted ? "Y" : "N").add(8183, entries).add(8184, saved ? "S" : "D");
	}

	private static Order find(StandInSession session, long uid) {
		for (String accountId : session.accountIds()) {
			for (Order order : session.account(accountId).getOrders()) {
				if (order.orderId == uid) {
					return order;
				}
			}
		}
		return null;
	}

	/** The order's entries: the order, desk, route, each fill and a cancel. */
	private static String entries(StandInAccount account, Order order) {
		long time = RECEIVED.computeIfAbsent(Long.valueOf(order.orderId), orderId -> Long.valueOf("8".equals(order.status) ? order.completed.toEpochMilli() : System.currentTimeMillis())).longValue();
		int rank = 1;
		String id = Long.toString(order.orderId);
		StringBuilder sb = new StringBuilder();
		entry(sb, "O", id, 0, order.quantity, order.limit, time, account.id);
		entry(sb.append(';'), "D", id + "-D", rank++, order.quantity, order.limit, time, account.id);
		entry(sb.append(';'), "R", id + "-R", rank++, order.quantity, order.limit, time, account.id);
		for (Fill fill : account.getFills()) {
			if (fill.order == order) {
				long at = LocalDateTime.parse(fill.time, StandInMarket.TIME_FORMAT).toInstant(ZoneOffset.UTC).toEpochMilli();
				entry(sb.append(';'), "E", fill.execId, rank++, fill.qty, fill.price, at, account.id);
			}
		}
		if ("4".equals(order.status)) {
			entry(sb.append(';'), "C", id + "-C", rank, 0, order.limit, time, account.id);
		}
		return sb.toString();
	}

	private static void entry(StringBuilder sb, String kind, String id, int rank, int qty, double price, long time, String account) {
		sb.append(kind).append(',').append(id).append(',').append(rank).append(',').append(qty).append(',').append(price)
				.append(',').append(time).append(',').append(URLEncoder.encode(account, StandardCharsets.UTF_8)).append(",,,");
	}
}
