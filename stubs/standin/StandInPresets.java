package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInSession.Builder;
import standin.StandInSession.Fields;

/**
 * Stands in for the brokerage's store of each user's order presets: it answers the preset
 * requests (35=U, 6040=8165, the kind in 8166: L list, G get, S save, D delete; the preset's key in
 * 6556) as the client's jfix.PresetOrderLoader reads them. A save keeps the preset's XML (8110) and
 * account type (4013) under its key for the user, for as long as the server runs; a get or a delete
 * answers with the kept preset; the list answers with the count (8167) and three fields a preset:
 * its XML, its key (4013=type&amp;6556=key, the form the reader takes the account type from) and its
 * authorization. An unknown key gets the answer with the reason in 58.
 */
class StandInPresets {
	static final int MESSAGE_TYPE = 8165;
	/** The presets of each user: key to preset. */
	private static final Map<String, Map<String, Preset>> PRESETS = new ConcurrentHashMap<String, Map<String, Preset>>();

	private static final class Preset {
		final int accountType;
		final String xml;

		Preset(int accountType, String xml) {
			this.accountType = accountType;
			this.xml = xml;
		}
	}

	private StandInPresets() {
	}

	/** Answers the session's preset request. */
	static void onMessage(StandInSession session, Fields msg) {
		Map<String, Preset> presets = PRESETS.computeIfAbsent(session.getUserName(), user -> new ConcurrentHashMap<String, Preset>());
		String kind = msg.get(8166);
		String selector = msg.get(6556) == null ? "" : msg.get(6556);
		String key = plainKey(selector);
		Builder answer = new Builder().add(35, "U").add(6040, Integer.valueOf(MESSAGE_TYPE)).add(8166, kind).add(6556, selector);
		if ("L".equals(kind)) {
			List<String> keys = new ArrayList<String>(presets.keySet());
			java.util.Collections.sort(keys);
			answer.add(8167, Integer.valueOf(keys.size()));
			for (String each : keys) {
				// XML, key and authorization of each preset
				answer.add(8168, presets.get(each).xml).add(8169, "4013=" + presets.get(each).accountType + "&6556=" + each).add(8170, "0");
			}
		}
		else if ("S".equals(kind) && msg.get(8110) != null && !key.isEmpty()) {
			Preset preset = new Preset(msg.getInt(4013, 18), msg.get(8110));
			presets.put(key, preset);
			answer.add(4013, Integer.valueOf(preset.accountType)).add(8110, preset.xml);
		}
		else if ("G".equals(kind) || "D".equals(kind)) {
			Preset preset = "D".equals(kind) ? presets.remove(key) : presets.get(key);
			if (preset == null) {
				answer.add(58, "No preset " + key);
			}
			else {
				answer.add(4013, Integer.valueOf(preset.accountType)).add(8110, preset.xml);
			}
		}
		else {
			answer.add(58, "S".equals(kind) ? "A preset to save needs its key and XML" : "Unknown preset request " + kind);
		}
		session.send(answer);
	}

	/** The key without the account type that the list puts before it. */
	private static String plainKey(String selector) {
		int at = selector.indexOf("&6556=");
		return selector.startsWith("4013=") && at > 0 ? selector.substring(at + 6) : selector;
	}
}
