package feature.partitions.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.selector.FeatureFlags;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jutils.async.AsyncCallback;

import twslaunch.jconnection.ServerConnection;

class MapStorageManagerTest
{
	private static final AsyncCallback<List<String>> IGNORE = new AsyncCallback<List<String>>() {
		public void onValue(List<String> value) {
		}

		public void onError(Throwable t) {
		}
	};

	@Test
	void pageListRequestIsWrittenOnlyWithPartitionAccounts() throws Exception
	{
		ClientApp app = ClientApp.create();
		try (ServerSocket server = new ServerSocket(0)) {
			ServerConnection connection = new ServerConnection("localhost", server.getLocalPort());
			connection.connect();
			try (Socket peer = server.accept()) {
				app.register(ServerConnection.class, connection);
				MapStorageManager manager = MapStorageManager.getInstance();
				manager.fetchPageNames(new AccountSpec("U1"), IGNORE);
				assertEquals(0, peer.getInputStream().available());
				app.features().registry().getFeature(FeatureFlags.PARTITION_ACCOUNTS).setEnabled(true);
				int id = manager.currentCallbackId();
				manager.fetchPageNames(new AccountSpec("U1"), IGNORE);
				peer.setSoTimeout(5000);
				InputStream in = peer.getInputStream();
				StringBuilder text = new StringBuilder();
				while (!text.toString().contains("6906=Models")) {
					byte[] b = new byte[512];
					int n = in.read(b);
					if (n < 0) {
						break;
					}
					text.append(new String(b, 0, n, StandardCharsets.ISO_8859_1));
				}
				assertTrue(text.toString().contains("6040=116\u00016905=1\u00016158=" + id + "\u0001"), text.toString());
			} finally {
				connection.close();
				app.shutdown();
			}
		}
	}
}
