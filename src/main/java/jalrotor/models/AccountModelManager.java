/*
 * Keeps the model data of trading accounts and relays model requests and replies between the
 * account windows and the session. Query methods first check the user and the key (guest, empty
 * key, all-accounts id, info-only, group) and either answer the callback at once with an empty set
 * or hand it to the account's AccountDetails; groups fan out one request per member into a
 * collecting delegate. Create, update and delete requests park their callback in pendingCallbacks
 * under the request id until handleResponse removes and runs it; GET_ACCOUNTS replies resolve
 * accountCallbacks, and dispatchResult resolves handlers from registerHandler, in the same way.
 * Helper classes of the package reach the portfolio store, busy delete context, flags and callback
 * maps through the static accessors at the end. Core updates reach the manager only between attach
 * and detach.
 */
package jalrotor.models;

import feature.partitions.PartitionSpec;
import feature.pb.data.PortfolioBuilderApp;
import feature.pb.data.PortfolioStore;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.ClientApp;

import jfa.groups.ListOfAccts;

import jfix.AccountDetails;
import jfix.FixDimensionRequest$RequestType;
import jfix.ActionHandler;
import jfix.FixRequest;
import jfix.ModelRequest;
import jfix.ModelResponse;
import jfix.ModelUpdate;
import jfix.AccountRecord;

import ji18n.Language;

import jutils.ArString;
import jutils.Consumer2;
import jutils.UpdateListener;
import jutils.ChangeListenerList;
import jutils.Log;

import portfolio.model.PortfolioResult;

import trader.cm.ClientConfig;

import twslaunch.jutils.CollectionHelper;
import java.util.LinkedHashSet;

public class AccountModelManager
{

	/**
	 * Created once in the constructor; getModels(), models() and repository() all return this same
	 * store, and loadModel asks for models that are answered into it.
	 */
	private final AccountModelStore models;
	/**
	 * Volatile so that a spec set on one thread is seen by readers on other threads.
	 */
	private volatile AccountSpec activeModel;
	/**
	 * Handlers of requests sent through registerHandler, keyed by the request id as a string;
	 * dispatchResult removes the entry, so each handler gets at most one result.
	 */
	private final Map<String, RequestResultHandler> accountModels = new ConcurrentHashMap<>();
	/**
	 * Callbacks of create, update and delete requests keyed by the request id as a string;
	 * handleResponse removes the entry before running it, so each callback runs at most once.
	 */
	private final Map<String, Callback<Boolean>> pendingCallbacks = new ConcurrentHashMap<>();
	/**
	 * Holds a context while a delete is under way; confirmDeleteModel does nothing while it is
	 * set, and helper classes reach it through getBusy.
	 */
	private final AtomicReference<DeleteContext> busy = new AtomicReference<>();
	private final ClientConfig accountSource;
	/**
	 * Created on the first requestAccounts call; maps the request id string to the callback that
	 * handleAccountsResponse removes and runs.
	 */
	private Map<String, Callback<ArrayList<String>>> accountCallbacks;
	private final ChangeListenerList changeDispatcher = new ChangeListenerList();
	/**
	 * Null until a helper stores a store through setPortfolioSource; while null, ensureSubscribed
	 * starts a load and lookupValueInfo skips the portfolio lookup.
	 */
	private PortfolioStore portfolioSource = null;
	/**
	 * isPortfolioEnabled computes it only while it is false, so once true it stays true;
	 * notifyChanged posts no task while it is true.
	 */
	private boolean initialized;
	/**
	 * clearCallbacks iterates a copy of this map, so a callback that adds or removes entries while
	 * being answered does not disturb the loop.
	 */
	private final Map<String, Consumer2<PortfolioResult>> portfolioCallbacks = Collections
			.synchronizedMap(new HashMap<String, Consumer2<PortfolioResult>>());
	/**
	 * Copy-on-write, so fireEvent iterates a snapshot and listeners can be added while an event is
	 * being dispatched.
	 */
	private final List<ModelEventListener> eventListeners = new CopyOnWriteArrayList<>();

	public static final int MAX_SIZE = 64;
	public static final int DEFAULT_LIMIT = 20;
	/**
	 * One instance is kept so that detach removes exactly the listener that attach added.
	 */
	private final UpdateListener<ActionHandler> coreListener = new CoreUpdateListener(this);

	/**
	 * Every session access in this class goes through this method, so a subclass can return
	 * another ClientApp.
	 */
	protected ClientApp getSession() {
		return ClientApp.getInstance();
	}

	public String getCurrentAccount() {
		return accountSource.getAccount();
	}

	/**
	 * Callers in this class treat a null result as no data known for the account.
	 */
	AccountDetails getAccountData(String acctCode) {
		return getSession().getAccountStore().getAccountData(acctCode);
	}

	/**
	 * The settings are checked for null first, so a session without model settings counts as
	 * disabled.
	 */
	private boolean isModelEnabled() {
		return getSession().getModelSettings() != null &&
				getSession().getModelSettings().isEnabled();
	}

	public AccountModelStore getModels() {
		return models;
	}

	public AccountModelStore models() {
		return models;
	}

	public ModelRepository repository() {
		return models;
	}

	/** Asks for the models of the account; the answer is kept in models(). */
	public void loadModel(String account) {
		requestAccountModels(account, models);
	}

	/** The model that the account windows work in; null for none. */
	public AccountSpec getActiveModel() {
		return activeModel;
	}

	public void setActiveModel(AccountSpec spec) {
		activeModel = spec;
	}

	/**
	 * accountSource is set before this is handed to AccountModelStore.
	 */
	public AccountModelManager(ClientConfig acct) {
		accountSource = acct;
		models = new AccountModelStore(this);
	}

	public void attach(ClientApp session) {
		session.addCoreListener(coreListener);
	}

	/**
	 * Waiting portfolio callbacks are answered with null before the core listener is removed, then
	 * the model event listeners are dropped.
	 */
	public void detach() {
		clearCallbacks();
		getSession().removeCoreListener(coreListener);
		eventListeners.clear();
	}

	/**
	 * A null source is ignored; otherwise the publishing is queued through Log.runLater as a
	 * PortfolioPublisher.
	 */
	public void publishPortfolio(final PartitionSpec source) {
		if (source != null) {
			Log.runLater(new PortfolioPublisher(this, source));
		}
	}

	/**
	 * Each waiting callback receives null in place of a result; null entries are skipped, and the
	 * map is emptied afterwards.
	 */
	private void clearCallbacks() {
		Map<String, Consumer2<PortfolioResult>> callbacks = new HashMap<>(portfolioCallbacks);
		for (Consumer2<PortfolioResult> callback : callbacks.values()) {
			if (callback != null) {
				callback.accept(null);
			}
		}
		portfolioCallbacks.clear();
	}

	/**
	 * Empty for a guest, an empty current account or a disconnected session; otherwise the current
	 * account is resolved like any other key.
	 */
	public Set<String> getLinkedAccounts() {
		if (!getSession().getUser().isGuest() &&
				!Log.isEmpty(getCurrentAccount()) &&
				isReady()) {
			return resolveAccounts(getCurrentAccount());
		} else {
			return Collections.emptySet();
		}
	}

	public boolean isReady() {
		return getSession().isConnected();
	}

	/**
	 * The model ids of the current account's data; guests and an empty current account get an
	 * empty set.
	 */
	public Collection<String> getAccountIds() {
		if (getSession().getUser().isGuest() || Log.isEmpty(getCurrentAccount())) {
			return Collections.emptySet();
		}
		return getAccountData(getCurrentAccount()).getModelIds();
	}

	/**
	 * Guests and an empty current account count as displayable; otherwise the current account's
	 * data decides.
	 */
	public boolean isDisplayable() {
		if (!getSession().getUser().isGuest() &&
				!Log.isEmpty(getCurrentAccount())) {
			return getAccountData(getCurrentAccount()).isDisplayable();
		}
		return true;
	}

	public void addChangeListener(ChangeListener l) {
		changeDispatcher.addChangeListener(l);
	}

	public void removeChangeListener(ChangeListener l) {
		changeDispatcher.removeChangeListener(l);
	}

	/**
	 * The account model feature was switched: the portfolio stores are subscribed once the models
	 * are enabled, and the change listeners are told.
	 */
	public void onAccountModelFeatureChanged() {
		ensureSubscribed();
		changeDispatcher.fireChangeEvent(new ChangeEvent(this));
	}

	private void notifyAccountChanged(final AccountSpec spec) {
		changeDispatcher.fireChangeEvent(new ChangeEvent(spec));
	}

	/**
	 * Starts a load of the portfolio stores while no store is held and models are enabled; each
	 * call made before a store is stored starts another load.
	 */
	private void ensureSubscribed() {
		if (portfolioSource == null &&
				isModelEnabled()) {
			PortfolioBuilderApp.getInstance().getStores().load(new PortfolioStoreListener(this));
		}
	}

	public Set<String> getAccountsFor(AccountSpec spec) {
		String key = spec.getAccount();
		return resolveAccounts(key);
	}

	public boolean hasAccounts(String key) {
		return !CollectionHelper.isEmpty(resolveAccounts(key));
	}

	/**
	 * The all-accounts id yields an empty set, the user's current account its linked accounts, a
	 * group the union of its members resolved recursively, and any other key the linked accounts
	 * of its data (empty, with a warning, when there is none). For example, group G of A and B,
	 * where A links {A1, A2} and B links {A2, B1}, gives the sorted set {A1, A2, B1}.
	 */
	public Set<String> resolveAccounts(String key) {
		if (Log.isEqual(key, getSession().getAccountConfig().getAllAccountsId())) {
			return Collections.emptySet();
		} else if (getSession().getUser().isCurrentAccount(key)) {
			return getLinkedAccounts();
		} else if (getSession().getGroups().isGroup(key)) {
			ListOfAccts accts = getSession().getGroups().getAccounts(key);
			Set<String> allaccts = new TreeSet<>();
			for (String acct : accts) {
				allaccts.addAll(resolveAccounts(acct));
			}
			return allaccts;
		} else {
			AccountDetails detail = getAccountData(key);
			if (detail == null) {
				Log.warn("Error: no acct data for " + key);
				return Collections.emptySet();
			}
			return detail.getLinkedAccounts();
		}
	}

	/**
	 * Guests and an empty current account are answered synchronously with a null key and an empty
	 * set; otherwise the current account's models are requested.
	 */
	public void requestModels(final AccountModelProvider json) {
		if (getSession().getUser().isGuest() ||
				Log.isEmpty(getCurrentAccount())) {
			json.onModels(null, Collections.<AccountSpec>emptySet());
		} else {
			requestAccountModels(getCurrentAccount(), json);
		}
	}

	/**
	 * Each member is requested separately. All replies go to one GroupModelsCollector delegate, which holds the
	 * member set and the shared result set.
	 */
	private void requestGroupModels(final String key,
			final AccountModelProvider json) {
		final ListOfAccts accts = getSession().getGroups()
				.getAccounts(key);
		// The members are copied, so the collector keeps its own member set independent of the
		// group's list.
		final Set<String> accounts = new HashSet<>(accts);
		// A TreeSet keeps the merged specs of all members sorted and without duplicates.
		final Set<AccountSpec> allSets = new TreeSet<>();
		final AccountModelProvider delegate = new GroupModelsCollector(this, allSets, accounts,
				json, key);
		for (final String acct : accts) {
			requestAccountModels(acct, delegate);
		}
	}

	private void subscribeGroup(final String key,
			final Callback<Set<AccountSpec>> json) {

		final ListOfAccts accts = getSession().getGroups()
				.getAccounts(key);
		// Copied before the current account is removed below, so the collectors' member set still
		// includes it although no subscription is made for it.
		final Set<String> accounts = new HashSet<>(accts);
		final Set<AccountSpec> allSets = new HashSet<>();
		accts.remove(getCurrentAccount());
		Log.debug(" account list are %s", accts);
		for (final String acct : accts) {
			subscribeModels(
					acct, new GroupSubscriptionCollector(this, acct, allSets, accounts, json));
		}
	}

	/**
	 * Passes resubscribe as false, so an advisor always gets an empty set from this entry point.
	 */
	public void subscribeModels(final String key,
			final Callback<Set<AccountSpec>> json) {
		fetchModels(key, json, false);
	}

	/**
	 * The checks run in order and each failing one answers the callback synchronously with an
	 * empty set: empty key, all-accounts id, non-model user, an excluded account without full
	 * access, an advisor unless resubscribe is set, and an info-only key. Groups go to
	 * subscribeGroup; a single account with data subscribes the portfolio stores and asks its data
	 * through a SubscriberModelProvider. For example, an advisor passes only when resubscribe is
	 * true.
	 */
	public void fetchModels(final String key, final Callback<Set<AccountSpec>> json,
			boolean resubscribe) {
		if (Log.isEmpty(key)) {
			json.execute(Collections.<AccountSpec>emptySet());
		} else if (Log.isEqual(key,
				getSession().getAccountConfig().getAllAccountsId())) {
			json.execute(Collections.<AccountSpec>emptySet());
		} else if (!getSession().isModelUser()) {
			json.execute(Collections.<AccountSpec>emptySet());
		} else if (!getSession().getModelSettings().isFullAccess() &&
				getSession().isExcluded(key)) {
			json.execute(Collections.<AccountSpec>emptySet());
		} else if (getSession().isAdvisor() && !resubscribe) {
			json.execute(Collections.<AccountSpec>emptySet());
		} else if (AccountRecord.isInfoOnly(
				key)) {
			json.execute(Collections.<AccountSpec>emptySet());
		} else if (getSession().getGroups().isGroup(key)) {
			subscribeGroup(key, json);
		} else {
			final AccountDetails detail = getAccountData(key);
			if (detail == null) {
				json.execute(Collections.<AccountSpec>emptySet());
			} else {
				ensureSubscribed();
				detail.requestModels(
						new SubscriberModelProvider(this, json));
			}
		}
	}

	/**
	 * Non-model users are answered with an empty set. A restricted or read-only store gets no
	 * error log. The primary account, unless it is also the current account, is handled by
	 * requestModels.
	 */
	public void requestAccountModels(final String key,
			final AccountModelProvider json) {
		// An empty key is logged and answered with that same key and an empty set.
		if (Log.isEmpty(key)) {
			Log.error("Error: account should not be null when requesting models");
			json.onModels(key, Collections.<AccountSpec>emptySet());
		} else {

			ClientApp ctx = getSession();
			// A non-model user whose account store is restricted or read-only is answered quietly;
			// the next branch logs the other non-model users.
			if (!ctx.isModelUser() &&
					(ctx.getAccountStore().isRestricted() ||
							ctx.getAccountStore().isReadOnly())) {
				json.onModels(key, Collections.<AccountSpec>emptySet());
			} else if (!ctx.isModelUser()) {
				Log.error("Error: non-model-enabled user should not request models");
				json.onModels(key, Collections.<AccountSpec>emptySet());
			} else if (AccountRecord.isInfoOnly(
					key)) {
				json.onModels(key, Collections.<AccountSpec>emptySet());
			} else if (ctx.getUser().isPrimaryAccount(key) &&
					!Log.isEqual(key, getCurrentAccount())) {
				requestModels(json);
			} else if (ctx.getGroups().isGroup(key)) {
				requestGroupModels(key, json);
			} else {
				final AccountDetails detail = getAccountData(key);
				if (detail == null) {
					Log.error("Error: AccountData is null for " + key);
				} else {
					ensureSubscribed();
					detail.requestModels(json);
				}
			}
		}
	}

	public void resetAccounts() {
		getSession().getAccountStore().reset();
	}

	/**
	 * A single-account store uses the current account, otherwise the account of the user's default
	 * spec; the value is then looked up with the portfolio store consulted first.
	 */
	public String getModelKeyFor(String key) {
		ClientApp ctx = getSession();
		final String acct;
		if (ctx.getAccountStore().isSingleAccount()) {
			acct = getCurrentAccount();
		} else {
			acct = ctx.getUser().getDefaultSpec().getAccount();

		}
		return lookupValue(acct, key);
	}

	/**
	 * A spec marked current stands for whatever account is current now, not the account stored in
	 * it.
	 */
	public String getKeyFor(AccountSpec spec) {
		final String acct = spec.isCurrent() ?
				getCurrentAccount() :
				spec.getAccount();
		return lookupValue(acct, spec.getModel());
	}

	/**
	 * With byDefault set the portfolio store's display name wins over the account data's value;
	 * null when the account has no data.
	 */
	public String lookupKey(AccountSpec spec, boolean byDefault) {
		final String acct = spec.isCurrent() ?
				getCurrentAccount() :
				spec.getAccount();
		final ModelValueInfo info = lookupValueInfo(acct, spec.getModel(),
				byDefault);
		return info == null ? null : info.getValue();
	}

	public String lookupValue(String acct, String modelId) {
		ModelValueInfo info = lookupValueInfo(acct, modelId, true);
		return info == null ? null : info.getValue();
	}

	/**
	 * With fromDB set and a portfolio window holding a definition, the info carries the
	 * definition's display name with flags (true, false). Otherwise the account data decides: a
	 * stored value gives (value, false, false), a missing one gives (modelId, false, true), so
	 * model id M1 without a value yields M1 as its own value. No account data gives null.
	 */
	public ModelValueInfo lookupValueInfo(String acct, String modelId, boolean fromDB) {
		if (fromDB) {
			PartitionSpec window = portfolioSource == null ? null : portfolioSource.find(
					new AccountSpec(acct, modelId));
			if (window != null && window.getDefinition() != null) {
				return new ModelValueInfo(window.getDefinition().getDisplayName(), true, false);
			}
		}
		AccountDetails detail = getAccountData(acct);
		if (detail != null) {
			String value = detail.getModelValue(modelId);
			return value == null ?
					new ModelValueInfo(modelId, false, true) :
					new ModelValueInfo(value, false, false);
		} else {
			return null;
		}
	}

	public boolean hasValue(String acct, String modelId) {
		AccountDetails detail = getAccountData(acct);
		return detail == null ? false : detail.hasModelValue(modelId);
	}

	/**
	 * When the session cannot create models the call returns and the callback is never run.
	 */
	public void createModel(String key, String vgKey, Callback<Boolean> json) {
		if (!getSession().canCreateModels()) {
			return;
		}
		sendModelRequest(new AccountSpec(getCurrentAccount(), key), vgKey, json, FixDimensionRequest$RequestType.CREATE_MODEL);
	}

	/**
	 * The account names are filtered by ClientConfig.isModelAccount, keeping the store's order.
	 */
	public List<String> getAvailableAccounts() {
		List<String> accountNames = new ArrayList<>();
		accountNames = getSession().getAccountStore().getAccountNames();

		final List<String> acctts = new ArrayList<>();

		for (String acct : accountNames) {
			final boolean isModelable = ClientConfig.isModelAccount(acct);
			if (isModelable) {
				acctts.add(acct);
			}
		}
		return acctts;
	}

	/**
	 * The key sent with the request is the spec's looked-up value from getKeyFor.
	 */
	public void createModelFor(AccountSpec spec, Callback<Boolean> json) {
		sendModelRequest(spec, getKeyFor(spec), json, FixDimensionRequest$RequestType.CREATE_MODEL);
	}

	public void updateModel(AccountSpec spec, Callback<Boolean> json) {
		sendModelRequest(spec, getKeyFor(spec), json, FixDimensionRequest$RequestType.UPDATE_MODEL);
	}

	/**
	 * The spec's account is subscribed through fetchModels with resubscribe false, and
	 * HasModelsCallback turns the set of specs into the boolean for inner.
	 */
	public void checkModel(AccountSpec spec, final Callback<Boolean> inner) {
		subscribeModels(spec.getAccount(), new HasModelsCallback(this, inner));
	}

	/**
	 * The future is completed by FutureCompleter from checkModel's answer; callers must not block
	 * on it on a thread the answer needs.
	 */
	public CompletableFuture<Boolean> checkModelAsync(final AccountSpec spec) {
		final CompletableFuture<Boolean> outer = new CompletableFuture<>();
		checkModel(spec, new FutureCompleter(this, outer));
		return outer;
	}

	/**
	 * A running delete makes this return without running the callback. Otherwise the server is
	 * asked which accounts hold the model, and the reply goes through CallbackAdapter to
	 * DeleteHoldersCallback with a fresh DeleteContext.
	 */
	public void confirmDeleteModel(Component parent, final String modelKey, final Callback<Boolean> json) {
		if (isBusy()) {
			return;
		}

		final DeleteContext cbusy = new DeleteContext(this, parent, json);
		requestAccounts(modelKey,
				CallbackAdapter.adapt(
						new DeleteHoldersCallback(this, cbusy, modelKey)));
	}

	/**
	 * The current account is dropped from the holders first. If none remain, the cached model is
	 * evicted and the current account's model deleted; otherwise the user must confirm, and a
	 * refusal ends the delete. For example, holders [CUR, A, B] leave [A, B], so after
	 * confirmation specs A/key and B/key are deleted, then DeleteFromCurrentCallback continues.
	 */
	private void deleteModelsFor(DeleteContext ccontext, String modelKey, ArrayList<String> inner) {
		inner.remove(getCurrentAccount());
		boolean result = inner.isEmpty();
		if (result) {
			getSession().getUser().getModelCache().evict(modelKey);
			deleteModel(new AccountSpec(getCurrentAccount(), modelKey), ccontext);
		} else {
			result = Log.confirm(ccontext.getParentComponent(),
					Language.getString(
							"Warn_delete_account_model"),
					1);
			if (!result) {
				return;
			}
			final List<AccountSpec> mspec = new ArrayList<>();
			for (String acct : inner) {
				mspec.add(new AccountSpec(acct, modelKey));
			}
			final Callback<Boolean> delspec = new DeleteFromCurrentCallback(this, modelKey, ccontext);
			deleteModels(ccontext, mspec, delspec);
		}
	}

	/**
	 * Duplicate specs collapse in the set, and the pending count is set to the distinct number
	 * before the task is queued; for example A/M, A/M and B/M give a count of 2. An empty
	 * collection runs delspec with true at once.
	 */
	private void deleteModels(DeleteContext ccontext, Collection<AccountSpec> mspec,
			Callback<Boolean> delspec) {

		Log.error(" models to be deleted :" + mspec);

		if (!mspec.isEmpty()) {
			final Set<AccountSpec> destroySpecs = new HashSet<>(mspec);
			if (ccontext != null) {
				ccontext.setPendingCount(destroySpecs.size());
			}
			getSession().getTaskQueue().submit(new SpecsDeleteTask(this, destroySpecs, delspec, ccontext));
		} else {
			delspec.execute(true);
		}
	}

	public void deleteModel(AccountSpec pd, Callback<Boolean> json) {
		sendModelRequest(pd, null, json, FixDimensionRequest$RequestType.DELETE_MODEL);
	}

	/**
	 * When the send fails nothing is stored and the callback never runs. With a callback, it is
	 * kept under the request id as a string, which is the key handleResponse removes.
	 */
	private void sendModelRequest(AccountSpec spec, String vgKey,
			Callback<Boolean> json, FixDimensionRequest$RequestType updateModel) {
		String acct = spec.getAccount();
		String key = spec.getModel();
		final ModelRequest req = new ModelRequest(updateModel,
				acct, key, vgKey);
		if (getSession().send(req)) {
			// without a callback the request is neither remembered nor tracked
			if (json == null) {
				return;
			}
			pendingCallbacks.put(String.valueOf(req.getRequestId()), json);
			getSession().getRequestTracker().getPending().track(new PendingRequestEntry(this, req));
		}
	}

	public String getDisplayValue(String modelId) {
		return lookupValue(getActiveAccount(), modelId);
	}

	/**
	 * Falls back to the default account when no account is set.
	 */
	public String getActiveAccount() {
		String acct = accountSource.getAccount();
		if (acct == null) {
			acct = accountSource.getDefaultAccount();
		}
		return acct;
	}

	/**
	 * The handler is stored before sending, so a reply that arrives at once already finds it; it
	 * is removed again and false returned when the send fails.
	 */
	public boolean registerHandler(FixRequest r, RequestResultHandler newsSection) {
		accountModels.put(String.valueOf(r.getRequestId()), newsSection);
		if (!getSession().sendRequest(r)) {
			accountModels.remove(String.valueOf(r.getRequestId()));
			return false;
		}
		return true;
	}

	/**
	 * The registered handler gets the result first; the ModelUpdatedTask for the resolved spec
	 * runs two seconds later, or not at all when no spec qualifies.
	 */
	public void handleUpdate(ModelUpdate result) {
		dispatchResult(result.getKey(), result.getValue());
		scheduleUpdate(result);
	}

	private void scheduleUpdate(ModelUpdate result) {
		final AccountSpec spec = resolveSpec(result);
		if (spec != null) {
			getSession().getExecutor().getScheduler().schedule(
					new ModelUpdatedTask(this, spec), 2,
					TimeUnit.SECONDS);
		}
	}

	/**
	 * The target spec is preferred and the update's own spec is the fallback; a spec counts only
	 * when it is not current and has a model, otherwise null is returned.
	 */
	private AccountSpec resolveSpec(ModelUpdate result) {
		AccountSpec spec = result.getTargetSpec();
		if (spec == null ||
				spec.isCurrent() ||
				!spec.hasModel()) {
			spec = result.getSpec();
		}
		if (spec == null ||
				spec.isCurrent() ||
				!spec.hasModel()) {
			return null;
		}
		return spec;
	}

	/**
	 * Removing the entry makes each handler one-shot; keys with no handler are ignored.
	 */
	public void dispatchResult(String key, String val) {
		RequestResultHandler requester = accountModels.remove(key);
		if (requester != null) {
			requester.onResult(key, val);
		}
	}

	/**
	 * The callback is stored before sending; the send result is not checked, so a failed send
	 * leaves it in the map.
	 */
	public void requestAccounts(final String flt, final Callback<ArrayList<String>> callback) {
		if (accountCallbacks == null) {
			accountCallbacks = new HashMap<>();
		}
		final ModelRequest r = new ModelRequest(FixDimensionRequest$RequestType.GET_ACCOUNTS, getCurrentAccount(), flt, null);
		accountCallbacks.put(String.valueOf(r.getRequestId()), callback);
		getSession().send(r);
	}

	/**
	 * Each reply runs and forgets its callback; an unknown id or a map that was never created is
	 * only logged.
	 */
	private void handleAccountsResponse(ModelResponse json) {
		if (accountCallbacks == null) {
			Log.error("Error: did not send request " + json.getRequestId());
			return;
		}
		final Callback<ArrayList<String>> cb = accountCallbacks.remove(json.getRequestId());
		if (cb != null) {
			cb.execute(json.getAccounts());
		} else {
			Log.error("Error: cannot find request " + json.getRequestId());
		}
	}

	public boolean isBusy() {
		return busy.get() != null;
	}

	/**
	 * The pending tracker is completed before anything else. Model replies need account data; the
	 * callback is removed before the error check, so a reply with error text answers false and
	 * stops there. Add, remove and update read the first account code and value id; a create fires
	 * the model event only when account codes came back. The callback then gets true and
	 * accountSource learns the type and the first account code (null for a create).
	 */
	public void handleResponse(ModelResponse json) {
		this.getSession().getRequestTracker().getPending()
				.complete(json.getRequestId());
		if (json.getType() == FixDimensionRequest$RequestType.GET_ACCOUNTS) {
			handleAccountsResponse(json);
		} else {
			AccountDetails detail = getAccountData(json.getAccount());
			if (detail != null) {
				String context = null;
				Callback<Boolean> callback = pendingCallbacks.remove(json.getRequestId());
				if (isRequestBlocked(json)) {
					if (callback != null) {
						callback.execute(false);
					}
					return;
				}
				boolean fired = false;
				ClientApp ctx = getSession();
				switch (json.getType()) {
				case CREATE_MODEL:
					detail.applyResponse(json);
					fired = !json.getAccountCodes().isEmpty();
					break;
				case ADD_ACCOUNT:
					context = json.getAccountCodes().get(0);
					detail.addAccount(context,
							json.getValueIds().get(0));
					notifyChanged();
					break;
				case REMOVE_ACCOUNT:
					context = json.getAccountCodes().get(0);
					detail.removeAccount(context);
					ctx.getExecutor().post(new AccountRemovedTask(this, ctx));
					break;
				case UPDATE_MODEL:
					context = json.getAccountCodes().get(0);
					detail.updateModel(context,
							json.getValueIds().get(0));
					notifyChanged();
					break;
				default:
					break;
				}
				if (fired) {
					fireEvent(json.getAccountCodes(), json.getValueIds());
					notifyChanged();
				}
				if (callback != null) {
					callback.execute(true);
				}
				final AccountSpec acct = new AccountSpec(json.getAccount());
				accountSource.onModelChanged(
						acct, json.getType(), context);
			} else {
				Log.error("Error: no acct data for " + json);
			}
		}
	}

	private void notifyChanged() {
		if (initialized) {
			return;
		}
		getSession().getExecutor().post(
				new ModelsChangedTask(this));
	}

	/**
	 * Any error text blocks the reply; the error is shown through a ModelErrorTask on the UI
	 * thread unless the session is silent.
	 */
	private boolean isRequestBlocked(ModelResponse json) {
		boolean isGroupRequest = Log.hasText(json.getError());
		if (isGroupRequest &&
				!ClientApp.getInstance().isSilent()) {
			Log.runOnUiThread(new ModelErrorTask(this, json));
		}
		return isGroupRequest;
	}

	/**
	 * For groups with ledgers enabled, cores are subscribed for all accounts when the list is
	 * null, otherwise for each account that canSubscribe allows, with a warning when the tracker
	 * refuses. The CoreSubscriptionTask is posted in every case, and afterwards group core updates
	 * are subscribed for all or for each listed account.
	 */
	public void subscribe(final int id, boolean isGroup,
			List<String> accounts) {
		if (isGroup) {
			if (!getSession().isLedgerDisabled()) {
				if (accounts == null) {
					if (!getSession().getRequestTracker()
							.getCores().subscribe(id, null)) {
						Log.warn(
								"attempting to subscribe to cores before sending main request:  sessionID="
										+ id);
					}
				} else {
					for (final String ac : accounts) {
						final boolean subscribable = canSubscribe(ac);
						if (subscribable) {
							if (!getSession().getRequestTracker().getCores().subscribe(id, ac)) {
								Log.warn("attempting to subscribe to core for " + ac + " before sending main request:  sessionID="
										+ id);
							}
						}
					}
				}
			}
		}
		getSession().getExecutor().post(
				new CoreSubscriptionTask(this, isGroup, accounts));
		if (isGroup && !getSession().isLedgerDisabled()) {
			if (accounts == null) {
				getSession().getRequestTracker().getCoreUpdates().subscribeAll(id);
			} else {
				for (final String ac : accounts) {
					getSession().getRequestTracker().getCoreUpdates().subscribeAccount(id, ac);
				}
			}
		}
	}

	/**
	 * Checked in order: no ledger feature, ledgers disabled and a single-account user all refuse,
	 * the last two with a warning; an advisor is allowed only accounts that have a core.
	 */
	private boolean canSubscribe(String ac) {
		if (!getSession().getUser().getFeatures().hasLedgers()) {
			return false;
		} else if (getSession().isLedgerDisabled()) {
			Log.warn(
					"This method must not be called if ledgers are not enabled");
			return false;
		} else if (!getSession().getUser().isMultiAccount()) {
			Log.warn(
					"This method must not be called for single account user");
			return false;
		} else if (getSession().isAdvisor()) {
			final boolean ac1 = AccountRecord.hasCore(ac);
			if (!ac1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Ignores the All id while all accounts are selected; otherwise the reload is posted to the
	 * executor rather than run on the caller's thread.
	 */
	public void refreshAccount(final String accountId) {
		final ClientApp ctx = getSession();
		if (ctx.getAccountStore()
				.isAllSelected() &&
				"All".equals(accountId)) {
			return;
		}
		ctx.getExecutor().post(
				new AccountModelsReload(this, accountId));
	}

	/**
	 * The given provider becomes the delegate of a new UiThreadModelProvider.
	 */
	public static AccountModelProvider wrap(final AccountModelProvider json) {
		return new UiThreadModelProvider(json);
	}

	public void putPortfolioCallback(String reqId, Consumer2<PortfolioResult> container) {
		portfolioCallbacks.put(reqId, container);
	}

	/**
	 * Each callback is removed on its first result, so later results with the same id are dropped.
	 */
	public void handlePortfolioUpdate(final PortfolioResult result) {
		final Consumer2<PortfolioResult> svc = portfolioCallbacks.remove(result.getRequestId());
		if (svc != null) {
			svc.accept(result);
		}
	}

	public void fireEvent(ArString acctCodes,
			ArString valueIds) {
		for (final ModelEventListener rule : eventListeners) {
			rule.onModelEvent(acctCodes, valueIds);
		}
	}

	public void addListener(ModelEventListener rule) {
		eventListeners.add(rule);
	}

	/**
	 * The session is asked only while the flag is false; once model user and enabled portfolio
	 * settings have made it true, it is not asked again.
	 */
	public boolean isPortfolioEnabled() {
		if (!initialized) {
			initialized = getSession().isModelUser() &&
					getSession().getConfig().getPortfolioSettings().isEnabled();
		}
		return initialized;
	}

	// Package-level access for the helper classes of this package.

	static void clearPortfolioCallbacks(AccountModelManager manager) {
		manager.clearCallbacks();
	}

	static void fireAccountChanged(AccountModelManager manager, AccountSpec spec) {
		manager.notifyAccountChanged(spec);
	}

	static PortfolioStore setPortfolioSource(AccountModelManager manager, PortfolioStore source) {
		manager.portfolioSource = source;
		return source;
	}

	static PortfolioStore getPortfolioSource(AccountModelManager manager) {
		return manager.portfolioSource;
	}

	static ChangeListenerList getChangeDispatcher(AccountModelManager manager) {
		return manager.changeDispatcher;
	}

	static void startDeleteModels(AccountModelManager manager, DeleteContext ccontext,
			Collection<AccountSpec> mspec, Callback<Boolean> delspec) {
		manager.deleteModels(ccontext, mspec, delspec);
	}

	static void startDeleteModelsFor(AccountModelManager manager, DeleteContext ccontext,
			String modelKey, ArrayList<String> inner) {
		manager.deleteModelsFor(ccontext, modelKey, inner);
	}

	static Map<String, Callback<Boolean>> getPendingCallbacks(AccountModelManager manager) {
		return manager.pendingCallbacks;
	}

	static boolean isInitialized(AccountModelManager manager) {
		return manager.initialized;
	}

	static boolean setInitialized(AccountModelManager manager, boolean value) {
		manager.initialized = value;
		return value;
	}

	static AtomicReference<DeleteContext> getBusy(AccountModelManager manager) {
		return manager.busy;
	}

	/** Deletes the model of the current account. */
	public void deleteModel(String modelKey) {
		deleteModel(new AccountSpec(getCurrentAccount(), modelKey), null);
	}

	/** Sends the model of the current account again, so that the server rebuilds it. */
	public void repairModel(String modelKey) {
		updateModel(new AccountSpec(getCurrentAccount(), modelKey), null);
	}

	/**
	 * The specs of the models that the account's members are assigned to, as its account data
	 * knows them; without the core (the positions outside the models) when withoutCore is set.
	 */
	public Set<AccountSpec> getModels(AccountSpec spec, boolean withoutCore) {
		// A LinkedHashSet keeps the order of the account data's model ids and drops repeated ids.
		Set<AccountSpec> models = new LinkedHashSet<>();
		// A null spec or an account without data gives an empty set.
		AccountDetails detail = spec == null ? null : getAccountData(spec.getAccountId());
		if (detail != null) {
			for (String model : detail.getModelIds()) {
				AccountSpec modelSpec = new AccountSpec(spec.getAccountId(), model);
				if (!withoutCore || !modelSpec.isCore()) {
					models.add(modelSpec);
				}
			}
		}
		return models;
	}
}
