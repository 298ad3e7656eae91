package dramebex;

import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.JFrame;

import jutils.Log;

/**
 * Runs the query of a result link and shows its result in a new dialog. The query goes to the
 * query service that the connection to the server installs; the service answers in XML.
 */
public class QueryRunner {
	/** Answers a query with its result in XML. */
	public interface QueryService {
		String execute(String query) throws Exception;
	}

	private static volatile QueryService service;

	private final QueryResultDialog dialog;

	public QueryRunner(QueryResultDialog dialog) {
		this.dialog = dialog;
	}

	public static void setService(QueryService s) {
		service = s;
	}

	/** Runs the query off the event thread, then shows the result. */
	public void runQuery(final String query) {
		final QueryService s = service;
		if (s == null) {
			Log.warn("No query service to run: " + query);
			return;
		}
		Window owner = dialog.getOwner();
		final JFrame frame = owner instanceof JFrame ? (JFrame) owner : null;
		Thread t = new Thread("QueryRunner") {
			@Override
			public void run() {
				try {
					final String xml = s.execute(query);
					EventQueue.invokeLater(new Runnable() {
						@Override
						public void run() {
							QueryResultDialog result = new QueryResultDialog(frame);
							result.showQuery(xml);
							result.setVisible(true);
						}
					});
				}
				catch (Exception e) {
					Log.error("Query failed: " + query, e);
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}
}
