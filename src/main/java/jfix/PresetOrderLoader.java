/*
 * Decodes an order preset reply: the preset type from tag 8166 decides how the body is read, and
 * the name comes from tag 6556. The resulting OrderDefault objects and any reject text from tag 58
 * are kept for the getters. LIST replies yield one default per listed item. GET, CREATE_OR_UPDATE
 * and DELETE replies yield at most one default, marked SYNCED when there is no reject text.
 */
package jfix;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jclient.ClientApp;

import belvalio.OrderDefault;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PresetOrderLoader extends FixMessageBase {
	private static final Logger LOG = LogManager.getLogger(PresetOrderLoader.class);
	private FixOrderPresetRequest.PresetMessageType presetType;
	private String rejectText;
	/**
	 * Created on the first add, so it stays null when nothing was parsed; getFirstOrderDefault
	 * needs at least one entry.
	 */
	private List<OrderDefault> orderDefaults;
	private String presetName;

	public List<OrderDefault> getOrderDefaults() {
		return orderDefaults;
	}

	public OrderDefault getFirstOrderDefault() {
		return orderDefaults.get(0);
	}

	public FixOrderPresetRequest.PresetMessageType getPresetType() {
		return presetType;
	}

	public String getPresetName() {
		return presetName;
	}

	public String getRejectText() {
		return rejectText;
	}

	/**
	 * The outcome of the preset request: the reject text, null when the server accepted it.
	 */
	public String getResult() {
		return rejectText;
	}

	/**
	 * Reads the order defaults carried by a preset message.
	 * 
	 * @param fixMessage the loaded message
	 */
	public PresetOrderLoader(SessionFixMessage fixMessage) {
		FixMessageFields fields = fixMessage.getFields();

		// Enum valueOf throws IllegalArgumentException when the token names no PresetMessageType
		// constant.
		presetType = FixOrderPresetRequest.PresetMessageType.valueOf(fields.getToken(8166));
		presetName = fields.getString(6556);

		OrderDefault od;
		switch (presetType) {
		case LIST:
			int nrOfLists = 0;
			int nrOfReceivedItems = 0;
			FixFieldIterator iter = new FixFieldIterator(fixMessage.getBody());
			while (iter.hasNext()) {
				FixField curField = iter.next();

				if (curField.getTag() == 8167) { /* number of listed items */
					nrOfLists = curField.getInt();
					// Breaking here leaves the iterator just past the count field, where the item
					// triples begin.
					break;
				}
			}

			/* each item is sent as three fields: tag, key, authorization */
			for (int idx = 0; idx < nrOfLists; idx++) {
				String tag = iter.next().getValue();
				String key = iter.next().getValue();
				// Dots are removed before parsing, so "1.234.567" becomes 1234567.
				long authorization = Long.parseLong(iter.next().getValue().replaceAll("\\.", Log.EMPTY));

				nrOfReceivedItems++;

				int curAcctType = parseAccountType(key);
				// Items for which fromListItem returns null are counted but not stored.
				OrderDefault listed = OrderDefault.fromListItem(curAcctType, tag);

				if (listed != null) {
					listed.setKey(key);
					listed.setAuthorization(authorization);
					addOrderDefault(listed);
				}
			}

			if (nrOfReceivedItems != nrOfLists) {
				LOG.warn("Nr. discrepancy in received LIST msg " + fixMessage.getBody() + " " + nrOfReceivedItems + " vs " + nrOfLists);
			}
			break;
		case GET:
			od = OrderDefault.fromMessage(getAccountType(fields), fixMessage.getBody());
			rejectText = fields.getString(58);
			if (Log.isNotEmpty(rejectText)) {
				LOG.warn(rejectText);
			} else if (od != null) {
				od.setState(OrderDefault.State.SYNCED);
			}
			addOrderDefault(od);
			break;
		// Unlike GET, a rejection here is shown in a dialog, not only logged.
		case CREATE_OR_UPDATE:
		case DELETE:
			od = OrderDefault.fromMessage(getAccountType(fields), fixMessage.getBody());
			rejectText = fields.getString(58);
			if (Log.isNotEmpty(rejectText)) {
				Log.showError(getSettings().getMainFrame(), rejectText);
			} else if (od != null) {
				od.setState(OrderDefault.State.SYNCED);
			}
			addOrderDefault(od);
			break;
		default:
			break;
		}
	}

	private int getAccountType(FixMessageFields fields) {
		int accountType = fields.getInt(4013);

		// A 0 from field 4013 is replaced by account type 18.
		if (accountType == 0) {
			accountType = 18;
		}

		return accountType;
	}

	private int parseAccountType(String key) {
		// The key is split on '&' into tag=value pairs; for "4013=5&6556=abc" the first pair
		// yields 5. Without a 4013 pair the result is 18, and a pair whose tag is not numeric
		// makes Integer.parseInt throw.
		StringTokenizer st = new StringTokenizer(key, "&");
		while (st.hasMoreElements()) {
			String[] keyVal = st.nextToken().split("=");

			int tag = Integer.parseInt(keyVal[0]);
			if (tag == 4013) {
				return Integer.parseInt(keyVal[1]);
			}
		}
		return 18;
	}

	private static final ClientApp getSettings() {
		return ClientApp.getInstance();
	}

	private void addOrderDefault(OrderDefault od) {
		// Null defaults are skipped, so a message that gives no OrderDefault adds nothing.
		if (od != null) {
			if (orderDefaults == null) {
				orderDefaults = new ArrayList<>();
			}
			orderDefaults.add(od);
		}
	}

}
