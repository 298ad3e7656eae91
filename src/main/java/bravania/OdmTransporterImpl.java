package bravania;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import calvarel.IaHttpConnectionIf;

import jutils.Log;

/**
 * Sends on-demand risk requests to the risk server over HTTP and hands the answers to the
 * observers. The server's address is the system property {@value #URL_PROPERTY}; without one the
 * transport fails to initialize and rejects the requests. Requests are scheduled, and observers
 * told, on one thread; downloads run on a pool.
 */
public class OdmTransporterImpl implements OdmTransporter, OdmRequestRegisterITF {
	public static final String URL_PROPERTY = "bravania.odm.url";
	private static final int TIMEOUT = 60000;

	final AtomicReference<OdmTransporter.State> state = new AtomicReference<OdmTransporter.State>(OdmTransporter.State.Created);
	final List<OnDemandQuery> pendingQueries = Collections.synchronizedList(new ArrayList<OnDemandQuery>());
	final Map<Long, IaHttpConnectionIf> activeConnections = new ConcurrentHashMap<Long, IaHttpConnectionIf>();
	/** Guarded by this. */
	final List<OdmTransporterObserverITF> observers = new ArrayList<OdmTransporterObserverITF>();

	private final String baseUrl;
	private final ExecutorService scheduler = Executors.newSingleThreadExecutor(r -> daemon(r, "OdmScheduler"));
	private final ExecutorService downloads = Executors.newCachedThreadPool(r -> daemon(r, "OdmDownload"));

	public OdmTransporterImpl() {
		this(System.getProperty(URL_PROPERTY));
	}

	public OdmTransporterImpl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	@Override
	public OdmTransporter.State getState() {
		return state.get();
	}

	@Override
	public synchronized void addObserver(OdmTransporterObserverITF observer) {
		observers.add(observer);
	}

	@Override
	public synchronized void removeObserver(OdmTransporterObserverITF observer) {
		observers.remove(observer);
	}

	@Override
	public OdRiskServiceControlIf submitRequest(OnDemandQuery query) {
		scheduler.execute(new QueryScheduler(this, query));
		return new RequestController(this, query);
	}

	/** Starts the initialization once; when it is done the pending queries go out. */
	void initialize() {
		if (!state.compareAndSet(OdmTransporter.State.Created, OdmTransporter.State.Initializing)) {
			return;
		}
		if (baseUrl == null || baseUrl.isEmpty()) {
			state.set(OdmTransporter.State.Failed);
			Log.warn("No on-demand risk server configured (" + URL_PROPERTY + ")");
			synchronized (pendingQueries) {
				for (OnDemandQuery q : pendingQueries) {
					fail(q, "No on-demand risk server configured");
				}
				pendingQueries.clear();
			}
			return;
		}
		state.set(OdmTransporter.State.OK);
		scheduler.execute(new QueryDispatcher(this));
	}

	/** Sends a query taken from the queue, unless it was canceled meanwhile. */
	void dispatchQuery(OnDemandQuery query) {
		if (query != null && !query.isCanceled()) {
			executeQuery(query);
		}
	}

	/** Downloads the answer to the query and hands it to the observers. */
	void executeQuery(final OnDemandQuery query) {
		if (state.get() == OdmTransporter.State.Failed) {
			fail(query, "On-demand risk transport failed");
			return;
		}
		downloads.execute(new Runnable() {
			@Override
			public void run() {
				download(query);
			}
		});
	}

	private void download(OnDemandQuery query) {
		if (!query.getStateRef().compareAndSet(OdRiskServiceControlIf.RequestState.Queued, OdRiskServiceControlIf.RequestState.Downloading)) {
			return;
		}
		Connection connection = new Connection();
		activeConnections.put(Long.valueOf(query.getQueryID()), connection);
		try {
			String answer = connection.exchange(new URL(baseUrl + query.getPath()), query);
			if (query.getStateRef().compareAndSet(OdRiskServiceControlIf.RequestState.Downloading, OdRiskServiceControlIf.RequestState.Done)) {
				scheduler.execute(new ResponseNotifier(this, query.getQueryID(), answer));
			}
		}
		catch (IOException e) {
			if (query.getStateRef().compareAndSet(OdRiskServiceControlIf.RequestState.Downloading, OdRiskServiceControlIf.RequestState.Failed)) {
				rejectRequest(query.getQueryID(), "Request failed: " + e.getMessage());
			}
		}
		finally {
			activeConnections.remove(Long.valueOf(query.getQueryID()));
		}
	}

	private void fail(OnDemandQuery query, String message) {
		query.getStateRef().set(OdRiskServiceControlIf.RequestState.Failed);
		rejectRequest(query.getQueryID(), message);
	}

	/** Tells the observers that the request was rejected. */
	void rejectRequest(long requestId, String message) {
		scheduler.execute(new RejectNotifier(this, requestId, message));
	}

	@Override
	public void shutdown() {
		for (IaHttpConnectionIf c : activeConnections.values()) {
			c.interrupt();
		}
		scheduler.shutdown();
		downloads.shutdown();
	}

	/** One HTTP exchange with the risk server, which a cancel can interrupt. */
	private static final class Connection implements IaHttpConnectionIf {
		private volatile HttpURLConnection http;
		private volatile boolean interrupted;

		String exchange(URL url, OnDemandQuery query) throws IOException {
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			http = c;
			if (interrupted) {
				throw new IOException("interrupted");
			}
			c.setConnectTimeout(TIMEOUT);
			c.setReadTimeout(TIMEOUT);
			c.setRequestMethod(query.getMethod().name());
			if (query.getBody() != null && query.getMethod() == OdmRequestRegisterITF.HttpRequestMethod.POST) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				try (OutputStream out = c.getOutputStream()) {
					out.write(query.getBody().getBytes(StandardCharsets.UTF_8));
				}
			}
			int code = c.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				InputStream err = c.getErrorStream();
				if (err != null) {
					err.close();
				}
				c.disconnect();
				throw new IOException("HTTP " + code);
			}
			try (InputStream in = c.getInputStream()) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) >= 0;) {
					buf.write(b, 0, n);
				}
				return buf.toString("UTF-8");
			}
		}

		@Override
		public void interrupt() {
			interrupted = true;
			HttpURLConnection c = http;
			if (c != null) {
				c.disconnect();
			}
		}
	}
}
