package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModelManager;
import jalrotor.models.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;
import jclient.PairRate;
import jclient.ResponseListener;

import jfix.FixDimensionRequest$RequestType;
import jfix.FixResponse;
import jfix.ModelRequest;

import jutils.Log;

/**
 * Brings accounts onto their ideal models, one step after the other: the accounts that each model
 * lacks get an account model, the models are bootstrapped one at a time, the currency pairs of each
 * model are priced and the model is then loaded from the server. A failed step aborts the run.
 */
public class IdealModelsManager {

	private final ClientApp app;
	private final Map<String, PairRate> rates = new ConcurrentHashMap<>();
	private final AtomicInteger modelsToLoad = new AtomicInteger();
	private volatile boolean stopped;
	private volatile boolean loaded;
	private volatile boolean uiUpdated;
	private ModelCallback completion;
	private final Refresher refresher = new Refresher();

	public IdealModelsManager(ClientApp app) {
		this.app = app;
	}

	/**
	 * Starts a run: accountsByModel names, by model key, the accounts that must hold that model;
	 * models are the models to bootstrap and load, by name.
	 */
	public void start(Map<String, Set<String>> accountsByModel, Map<String, BootstrapModel> models) {
		stopped = false;
		loaded = false;
		int steps = accountsByModel.size() + 2 * models.size();
		for (Set<String> accounts : accountsByModel.values()) {
			steps += accounts.size();
		}
		completion = new ModelCallback(this, steps);
		ArrayList<AccountSpec> specs = new ArrayList<>();
		if (accountsByModel.isEmpty()) {
			createAccountModels(this, specs, models);
			return;
		}
		HashMap<String, Set<String>> pendingByKey = new HashMap<>();
		for (Map.Entry<String, Set<String>> e : accountsByModel.entrySet()) {
			pendingByKey.put(e.getKey(), new HashSet<>(e.getValue()));
		}
		for (String key : accountsByModel.keySet()) {
			modelManager().requestAccounts(key,
					new AccountSpecListener(this, pendingByKey, key, specs, completion, models));
		}
	}

	AccountModelManager modelManager() {
		return app.modelManager();
	}

	public boolean isStopped() {
		return stopped;
	}

	/** True once every model of the run has been loaded. */
	public boolean isLoaded() {
		return loaded;
	}

	/** An aborted run is closed: its UI updates are dropped. */
	public boolean isClosed() {
		return stopped;
	}

	/** True once the run's results have been shown (UiRefreshTask). */
	public boolean isUiUpdated() {
		return uiUpdated;
	}

	static void setUiUpdated(IdealModelsManager manager, boolean updated) {
		manager.uiUpdated = updated;
	}

	/** Tells the views that show the models to reload them. */
	public Refresher getRefresher() {
		return refresher;
	}

	/** Hands the transfers of a run to the session, one message each (TransferPublisher). */
	static TransferHandler getTransferHandler(IdealModelsManager manager) {
		return transfers -> new TransferPublisher(manager, transfers, manager.app).run();
	}

	interface TransferHandler {
		void handle(List transfers);
	}

	/** The views that show the models; each is told when the models changed. */
	public static class Refresher {
		private final List<Runnable> views = new CopyOnWriteArrayList<>();

		public void addView(Runnable view) {
			views.add(view);
		}

		public void refresh() {
			for (Runnable view : views) {
				view.run();
			}
		}
	}

	public void abort() {
		stopped = true;
		log("aborted");
	}

	public void log(String text) {
		Log.info("IdealModels: " + text);
	}

	public void registerRate(PairRate rate) {
		rates.put(rate.getPair(), rate);
	}

	/** The rate that the run got for the currency pair, or null. */
	public PairRate getRate(String pair) {
		return rates.get(pair);
	}

	/** The listener that the server's answers to a model load reach. */
	Callback<FixResponse> adapt(Callback callback) {
		return new ForwardingListener(this, callback);
	}

	/** Creates the account model of each account; with none, the models are completed at once. */
	static void createAccountModels(IdealModelsManager manager, ArrayList accounts, Map models) {
		if (manager.isStopped()) {
			return;
		}
		if (accounts.isEmpty()) {
			completeModels(manager, models);
			return;
		}
		Set pending = Collections.synchronizedSet(new HashSet(accounts));
		for (AccountSpec spec : new ArrayList<AccountSpec>(accounts)) {
			manager.modelManager().createModelFor(spec,
					new AccountModelCreationListener(manager, pending, spec, manager.completion, models));
		}
	}

	/** Every account holds its model: the models are bootstrapped one after the other. */
	static void completeModels(IdealModelsManager manager, Map models) {
		bootstrapNext(manager, new LinkedList(models.values()), models, manager.completion);
	}

	static void bootstrapNext(IdealModelsManager manager, LinkedList queue, Map models,
			ModelCallback completion) {
		if (manager.isStopped()) {
			return;
		}
		BootstrapModel next = (BootstrapModel) queue.poll();
		if (next == null) {
			manager.loadModels(models.values());
			return;
		}
		next.bootstrap(manager.modelManager(),
				new BootstrapResultListener(manager, completion, next, queue, models));
	}

	/** Prices the currency pairs of each model; a model loads once all of its pairs have a rate. */
	private void loadModels(java.util.Collection models) {
		modelsToLoad.set(models.size());
		if (models.isEmpty()) {
			loaded = true;
			return;
		}
		for (Object o : models) {
			ModelSource model = (ModelSource) o;
			ModelLoadListener listener = new ModelLoadListener(this, model);
			Set<String> pairs = model.getCurrencyPairs();
			PairRates results = new PairRates();
			if (pairs.isEmpty()) {
				listener.execute(results);
				continue;
			}
			for (String pair : pairs) {
				requestRate(pair, new CurrencyPairResultListener(this, results, pair, pairs, listener));
			}
		}
	}

	/**
	 * The rate of a pair such as "EUR.USD", from the rates of both currencies into the base
	 * currency; Double.MAX_VALUE while either is unknown.
	 */
	private void requestRate(String pair, Callback<PairRate> callback) {
		int dot = pair.indexOf('.');
		double base = app.getClientConfig().getExchangeRate(pair.substring(0, dot));
		double quote = app.getClientConfig().getExchangeRate(pair.substring(dot + 1));
		double rate = base == Double.MAX_VALUE || quote == Double.MAX_VALUE ? Double.MAX_VALUE : base / quote;
		callback.execute(new PairRate(pair, rate));
	}

	/** Asks the server for the model; its answer reaches the listener. */
	static void loadModel(IdealModelsManager manager, ModelSource model, Callback<FixResponse> listener) {
		if (manager.isStopped()) {
			return;
		}
		AccountSpec spec = model.getSpec();
		ModelRequest request = new ModelRequest(FixDimensionRequest$RequestType.GET_MODELS,
				spec.getAccount(), spec.getModel(), null);
		manager.send(request, event -> listener.execute(new FixResponse(event.getMessage())));
	}

	void send(ModelRequest request, ResponseListener listener) {
		app.send(request, listener);
	}

	/** The server answered the load of a model; a rejection aborts the run. */
	static void modelLoaded(IdealModelsManager manager, ModelSource model, FixResponse response) {
		if (manager.isStopped()) {
			return;
		}
		if (response.isRejected()) {
			Log.logFormatted("Failed to load ideal model %s: %s", new Object[]{model.getName(), response.getRejectText()});
			manager.abort();
			return;
		}
		manager.completion.countDown();
		manager.log("Loaded: " + model.getName());
		if (manager.modelsToLoad.decrementAndGet() == 0) {
			manager.loaded = true;
		}
	}
}
