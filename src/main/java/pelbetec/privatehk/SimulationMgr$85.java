/*
 * Builds a news article from a comma-separated hotkey parameter and shows it in the client's news
 * details viewer. The parameter supplies the link, title, description and content file, plus an
 * optional colon-separated conid list. The body text is read from the content file, and the
 * article gets a fixed event id and the current time.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.io.File;
import java.io.FileReader;
import java.util.Date;

import feature.rss.NewsArticle;
import feature.rss.details.NewsDetailsViewer;
import feature.rss.newswire.NewswireContent;

import jclient.ClientApp;

import pelbetec.HotkeyException;

import jutils.Log;

class SimulationMgr$85 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;

	SimulationMgr$85(SimulationMgr owner, String name) {
		super(name);
		simulationMgr = owner;
	}

	@Override
	public void execute(ClientApp clientApp, Component component) throws HotkeyException {
		String[] flags = PrivateHotkeyAction.getFlags();
		String params = getParameter();
		String[] parts = null;
		int length;
		// Example with flags set: "L,T,D,a.txt" splits into four parts, so length becomes 1 and
		// the action proceeds. "L,T,D" gives three parts, so length is 0 and the usage message is
		// printed.
		if (flags != null && Log.isEmpty(params)) {
			length = 0;
		} else {
			parts = params.split(",");
			length = flags == null ? parts.length : (parts.length >= 4 ? 1 : 0);
		}
		if (length == 0) {
			getOutput().print("Format: LINK,NEWS_TITLE,DESCRIPTION,CONTENT_FILE (the news article will be read from file CONTENT_FILE if exists), [optional]conid1:conid2:...");
			return;
		}
		try {
			NewsDetailsViewer viewer = clientApp.getModules().getNewsDetailsViewer();
			String link = parts[0];
			String title = parts[1];
			String description = parts[2];
			String contentFile = parts[3];
			String conidList = null;
			// With flags set, the conid list is read only when a fifth part exists.
			if ((flags == null) || (parts.length > 4))
				conidList = parts[4];
			int[] conids = null;
			parseConids: {
				if (flags == null || conidList != null) {
					String[] tokens = conidList.split(":");
					conids = new int[tokens.length];
					// count advances only on a successful parse, so parsed values pack to the
					// front of the array. Example: "100:abc:200" yields [100, 200, 0] with count
					// 2, and the array is later cut to [100, 200].
					int count = 0;
					for (int index = 0; index < tokens.length; index++) {
						String token = tokens[index];
						try {
							conids[count] = Integer.parseInt(token);
							count++;
						} catch (Exception exception) {
							getOutput().print("Can not parse conid from "
									+ token);
							if (flags == null)
								break;
							continue;
						}
						if (flags == null)
							break parseConids;
					}
					// drop the slots left empty by conids that could not be parsed
					if (flags == null || count < conids.length) {
						int[] parsed = new int[count];
						System.arraycopy(conids, 0, parsed, 0, count);
						conids = parsed;
					}
				}
				getOutput().print("Loading from " + contentFile);
			}
			String content = null;
			try {
				// An existing file is read fully in chunks of 20000 characters and trimmed. The
				// finally block closes the reader and, if reading already failed, attaches any
				// close failure to that error as suppressed. A name that is not an existing file
				// is passed to Log.loadText instead.
				if (new File(contentFile).exists()) {
					FileReader reader = new FileReader(contentFile);
					Throwable primary = null;
					try {
						StringBuilder read = new StringBuilder();
						char[] cs = new char[20000];
						int count;
						while ((count = reader.read(cs)) != -1)
							read.append(cs, 0, count);
						content = read.toString().trim();
					} catch (Throwable thrown) {
						primary = thrown;
						throw thrown;
					} finally {
						if (reader != null) {
							if (primary != null) {
								try {
									reader.close();
								} catch (Throwable closeError) {
									primary.addSuppressed(closeError);
								}
							} else
								reader.close();
						}
					}
				} else
					content = Log.loadText(contentFile);
			} catch (Exception exception) {
				// A failed read ends the action without showing any article.
				Log.error(exception);
				return;
			}
			String eventId = "eventId";
			Date date = new Date();
			// With flags set and only four parts, conids is still null here, so the body gets text
			// alone.
			NewswireContent body = new NewswireContent(content, conids);
			NewsArticle article = new NewsArticle(eventId, title, description, link, date, body);
			viewer.showArticle(article, link, component);
		} catch (Exception exception) {
			Log.error(exception);
		}
	}
}
