/*
 * Keeps the legs of an option combo for a Swing table and builds the combo order from them.
 * Ordinary legs live in `rows`, and one extra leg, the primary or hedge leg, lives in `secData`;
 * `buildCombo` joins both into a normalized `Flags` combo that feeds the description, descriptor
 * and lead-leg checks. Setting the current instrument through `setCurrentCombo` either subscribes
 * for its derivatives (spread builder enabled) or clears the leg definitions, and runnables queued
 * in `pendingCallbacks` run once legs are available. Edits end in `refreshView`, which updates the
 * active pricing task (`ComboOrderTask`, or `DeltaNeutralTask` while a hedge is pending) and
 * queues a `RefreshTask` that resubscribes market data, revalidates legs and fires a table change.
 * An attached `OpenOrder` is observed to toggle the layout's actions and to read and write per-leg
 * actions.
 */
package trader.option.combo;

import feature.chainbuilder.ChainBuilder;
import feature.derivatives.Derivative;
import feature.derivatives.DerivativeRequestKey;
import feature.derivatives.DerivativeRequestManager;
import feature.derivatives.DerivativeRequestMode;
import feature.derivatives.DerivativeResultMode;
import feature.derivatives.DerivativeSource;
import feature.font.FontType;
import feature.spreadbuilder.OptionSpreadFacade$AccessMode;
import feature.spreadbuilder.SpreadBuilder;
import feature.spreadscanner.ScanResult;
import feature.spreadscanner.SpreadDefinition;
import feature.spreadscanner.SpreadSelection;

import jalrotor.models.Callback;

import norrivio.attribs.OpenCloseAttrib;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.naming.NameNotFoundException;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.OpenOrder;

import jalrorio.ComboDescriptor;
import jalrorio.ComboLegDefinitionData$LegSimplifyAction;
import jalrorio.ComboNames;
import jalrorio.Flags;
import jalrorio.PricingMode;
import jalrorio.LegActions;
import jalrorio.ComboLeg;

import jfix.FixActions;
import jfix.Instrument;
import jfix.SecurityType;
import jfix.AccountRecord;
import jfix.OrderFormatter;

import pelbetec.selection.Context;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;
import elrelin.DataRecord;

import jtable.basic.IColumn;
import jtable.basic.ListRowStore;
import jtable.basic.BranchFlags;
import jtable.basic.TooltipColumn;

import veldaren.wintab.TabListener;
import veldaren.wintab.WintabEvent;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.data.DataRequest;
import trader.common.data.DefinitionCallback;
import trader.option.logic.SecTypeMapper;
import trader.order.OrderRules;

import twslaunch.trader.common.Subscription;

/**
 * Table model of the combo legs; as an Observer it reacts to changes of the attached open order in
 * update.
 */
public class OptionComboModel extends BranchFlags<ComboLegRow> implements Observer
{
	/**
	 * One event object shared by all models; notifyTabListeners sends it to every listener each
	 * time setSelectedCombo runs.
	 */
	private static WintabEvent tabEvent = new ComboTabEvent();

	/** The branch keys that the combo helpers test; null in normal operation. */
	private static String[] keys;

	static String[] getKeys()
	{
		return keys;
	}

	/**
	 * Shared immutable empty list; derivatives starts as it, so isEmptyLegs reports no derivatives
	 * until a result is stored through storeDerivativesOf.
	 */
	private static final Collection<Derivative> NO_DERIVATIVES = Collections.emptyList();

	/**
	 * Placeholder row with no instrument and ratio 1; isCurrentLeg compares rows with it by
	 * identity, and reset replaces it with a fresh one.
	 */
	private ComboLegRow currentLeg = new ComboLegRow(null, 1, this);

	/**
	 * Instrument whose legs are built; setCurrentCombo stores it through Instrument2.nonNull and
	 * compares against it to skip repeated calls.
	 */
	private Instrument2 currentCombo = Instrument2.NONE;

	/**
	 * Combo last applied by setSelectedCombo; reset and makeDeltaNeutral clear it by passing null.
	 */
	private Instrument2 selectedCombo = Instrument2.NONE;

	/**
	 * Leg definitions usable for the combo
	 */
	private List<BatchDefinition> regenerate = Collections.emptyList();

	/**
	 * Leg set
	 */
	private DefinitionList regeneratePriceData = null;

	/**
	 * Source of derivative details used by requestDerivatives in spread mode; it is assigned only
	 * through setQuantityOf, so it must be set before that path runs.
	 */
	private DerivativeSource quantity = null;

	/**
	 * Derivatives of the current underlying, stored through storeDerivativesOf; filterLegs picks
	 * the ones matching a leg's expiration and strike.
	 */
	private Collection<Derivative> derivatives = NO_DERIVATIVES;
	/**
	 * Handle of the live derivatives subscription; loadDerivatives destroys it before subscribing
	 * again with a new key, and destroy releases it.
	 */
	private Subscription subscription = null;
	/**
	 * Derivative type asked for in loadDerivatives and passed on in requestDerivatives; UNKNOWN
	 * when the current type maps to none.
	 */
	private SecurityType derivativeSecType = SecurityType.UNKNOWN;

	/**
	 * Key of the last derivatives subscription; loadDerivatives returns early when the new key
	 * equals it and the subscription is still held.
	 */
	private DerivativeRequestKey requestKey = null;

	/**
	 * Mirrored into the layout by setDeltaMode so both always hold the same flag.
	 */
	private boolean deltaMode;
	private final OptionComboLayout layout;

	/**
	 * Set true by the first runPendingCallbacks and never reset in this class.
	 */
	private final AtomicBoolean callbacksDone = new AtomicBoolean();

	/**
	 * Open order whose legs this model shows; setDataSource and destroy pair register and
	 * unregister so only the current order notifies update.
	 */
	private OpenOrder dataSource;

	/**
	 * The extra leg kept outside rows: a primary leg from createPrimaryLeg or addLeg, or the hedge
	 * leg from makeDeltaNeutral(true); buildCombo appends it after the rows.
	 */
	private LegRequest secData;
	private ComboDeleteAction latestLegChoice;
	/**
	 * Non-null exactly while a delta hedge is pending; makeDeltaNeutral and reset set or clear it
	 * together with pricingStrategy.
	 */
	private ComboDividerValue pendingLeg;
	private ComboRow pendingCombo;
	private BatchDefinition comboData;
	private ComboSubscriptionHandler optionalPanel;

	/**
	 * Legs shown in the table
	 */
	private final ArrayList<ComboLegRow> rows = new ArrayList<>();

	/**
	 * Selected cell, -1 for none; decorate darkens it when editable, and the package setters below
	 * update it.
	 */
	private int selectedRow = -1;
	private int selectedColumn = -1;

	/**
	 * Chosen once in the constructor; supplies cell fonts and is refreshed by doRefresh only while
	 * a table exists.
	 */
	private final ComboTask styler;

	/**
	 * Active pricing task; makeDeltaNeutral swaps it between ComboOrderTask and DeltaNeutralTask,
	 * and reset restores a fresh ComboOrderTask.
	 */
	private Task pricingStrategy = new ComboOrderTask(this, null);

	/**
	 * Runnables waiting for legs; the list is synchronized because setCurrentCombo,
	 * setSpreadSelection and runPendingCallbacks touch it, and runPendingCallbacks copies it under
	 * its lock.
	 */
	private final List<Runnable> pendingCallbacks = Collections.synchronizedList(new ArrayList<Runnable>());
	/**
	 * Scan result last applied by setSpreadSelection; clearing it in setLegsBody and destroy lets
	 * the same result be applied again.
	 */
	private ScanResult joinListener;
	private ComboJTable table;

	/**
	 * If both options and stocks can be added
	 */
	private boolean stockAllowed;
	private boolean hedgeMode;

	private boolean destroyed;

	/**
	 * Copy-on-write set, so listeners may be added or removed while notifyTabListeners iterates,
	 * and each listener is held once.
	 */
	private final Set<TabListener> listeners = new CopyOnWriteArraySet<>();

	/**
	 * Market data subscriptions of the legs; doRefresh drops and renews them on every refresh.
	 */
	private final ComboMarketListener marketListener = new ComboMarketListener(this, null);

	private DefinitionCallback dataCallback;
	/**
	 * When true, isLegValid rejects a lone option row.
	 */
	private final boolean stockHedge;
	private Context context;

	private final ChainBuilder chainBuilder;

	public Instrument2 getSelectedCombo()
	{
		return selectedCombo;
	}

	public Context getContext()
	{
		return context;
	}

	public Instrument2 getCurrentCombo()
	{
		return currentCombo;
	}

	public boolean hasPendingAction()
	{
		return pendingLeg != null;
	}

	@Override
	public ListRowStore<ComboLegRow> getLegTable()
	{
		// Narrows the base table store to rows of ComboLegRow.
		return (ListRowStore<ComboLegRow>) super.getLegTable();
	}

	public Font getCellFont(final int row)
	{
		// Font is decided per row by the styler chosen in the constructor.
		return styler.getFont(row);
	}

	public OptionComboLayout getLayout()
	{
		return layout;
	}

	/**
	 * @return the handler that takes the market data subscriptions of the legs, null to subscribe
	 *         directly
	 */
	public ComboSubscriptionHandler getOptionalPanel()
	{
		return optionalPanel;
	}

	public void setOptionalPanel(final ComboSubscriptionHandler optionalPanel)
	{
		this.optionalPanel = optionalPanel;
	}

	/**
	 * @return the leg row of the cell
	 */
	public Object getCell(final int row, final int column)
	{
		return getRowItem(row, column);
	}

	protected OptionSpreadFacade$AccessMode getAccessMode()
	{
		// Subclasses may return another mode; isReadWrite compares against READ_WRITE.
		return OptionSpreadFacade$AccessMode.READ_WRITE;
	}

	/**
	 * Capability of adding stock to the combo
	 */
	public boolean isStockAllowed()
	{
		return stockAllowed;
	}

	public boolean isHedgeMode()
	{
		return hedgeMode;
	}

	public boolean isEditableLayout()
	{
		return false;
	}

	public boolean isDestroyed()
	{
		return destroyed;
	}

	protected boolean isAutoRefresh()
	{
		return true;
	}

	public boolean isCallbacksDone()
	{
		return callbacksDone.get();
	}

	public boolean isSortable()
	{
		return true;
	}

	private static final ClientApp getClientSession()
	{
		return ClientApp.instance();
	}

	public final boolean isReadWrite()
	{
		return getAccessMode() == OptionSpreadFacade$AccessMode.READ_WRITE;
	}

	public OptionComboModel(final OptionComboLayout layout)
	{
		// Defaults: rebuilding styler, no stock hedge, no attached stock, no chain builder and no
		// hedge mode.
		this(layout, true, false);
	}

	private OptionComboModel(final OptionComboLayout layout, final boolean rebuildStrategy, final boolean isStockHedge)
	{
		this(layout, rebuildStrategy, isStockHedge, false, null, false);
	}

	public OptionComboModel(final OptionComboLayout layout, final boolean rebuildStrategy, final boolean isStockHedge, final boolean isStockAttached, final ChainBuilder chainbuilder)
	{
		this(layout, rebuildStrategy, isStockHedge, isStockAttached, chainbuilder, false);
	}

	public OptionComboModel(final OptionComboLayout layout, final boolean rebuildStrategy, final boolean isStockHedge, final boolean isStockAttached, final ChainBuilder chainbuilder,
			final boolean hedgeMode)
	{

		// The column model comes from the layout, and the layout is marked inactive while the
		// model is set up.
		super(layout.getColumnModel());
		layout.setActive(false);

		// ComboRebuilder when rebuildStrategy is true, otherwise PlainComboTask; the choice cannot
		// change later.
		this.styler = rebuildStrategy ? new ComboRebuilder(this, null) : new PlainComboTask(this, null);
		this.layout = layout;

		this.stockHedge = isStockHedge;
		this.stockAllowed = isStockAttached;
		this.chainBuilder = chainbuilder;
		this.hedgeMode = hedgeMode;
	}

	/**
	 * @return true if there is a primary leg or any leg row
	 */
	public boolean hasNoLegs()
	{
		if (secData != null)
		{
			return true;
		} else if (rows.isEmpty())
		{
			return false;
		} else
		{
			return true;
		}
	}

	/**
	 * Adds the underlying as the primary leg with a quantity from computeRatio truncated to int;
	 * for example no rows and an underlying multiplier of 1 give 100.
	 */
	public void rebuildSeries()
	{
		if (!canEditLegs())
		{
			return;
		}

		// With stock allowed the model never builds a primary leg here.
		if (stockAllowed)
		{
			return;
		}

		createPrimaryLeg((int) computeRatio());
		refreshView();
	}

	private void createPrimaryLeg(final int quantity)
	{
		// isDeltaNeutralizable also fails once secData is set, so an existing primary leg is never
		// replaced.
		if (!isDeltaNeutralizable())
		{
			return;
		}

		// The leg instrument is the common underlying of the rows, or the current combo when there
		// are none; the quantity may be negative when setSpreadSelection passes a sell leg.
		final Instrument2 combo = resolveCombo();
		secData = new LegRequest(this, combo, quantity, this);
	}

	/**
	 * Sets the primary leg directly with the given instrument, action and ratio; returns false,
	 * with no refresh, when a primary leg is not allowed.
	 */
	public boolean addLeg(final Instrument2 combo, final OrderFormatter action, final int ratio)
	{

		if (!isDeltaNeutralizable())
		{
			return false;
		}

		secData = new LegRequest(this, combo, ratio, this);
		secData.setAction(action);
		refreshView();
		return true;
	}

	/**
	 * Switches to another instrument and clears all legs; the given runnables replace earlier
	 * queued ones and run once legs are available. When the combo equals the current one the call
	 * returns at once and the runnables are neither queued nor run.
	 */
	public void setCurrentCombo(final Instrument2 combo, final Runnable... post)
	{
		final Instrument2 callCurrentCombo = Instrument2.nonNull(combo);
		final boolean sameSet = Log.equal(currentCombo, callCurrentCombo);
		if (sameSet)
		{
			return;
		}

		// Clearing first leaves only this call's runnables queued.
		pendingCallbacks.clear();
		pendingCallbacks.addAll(Arrays.asList(post));
		currentCombo = callCurrentCombo;

		if (isAutoRefresh())
		{
			if (isSpreadEnabled())
			{
				// Subscribing here always resets delta mode to false.
				loadDerivatives(false);
			} else
			{
				// Without the spread builder the leg definitions are cleared through a queued
				// SetLegsTask.
				setLegs(null, false);
			}
		}

		// Reset runs after the request so the old legs never stay next to a new instrument.
		reset();
	}

	/**
	 * @return if spread builder is enabled for current trader
	 */
	protected boolean isSpreadEnabled()
	{
		return SpreadBuilder.isEnabled();
	}

	public void refreshAllLegs()
	{
		// Nothing is refreshed while legs cannot be edited.
		final boolean singleMode = canEditLegs();
		if (!singleMode)
		{
			return;
		}

		// Walks the table's row store rather than rows.
		for (final ComboLegRow leg : getLegTable())
		{
			leg.refresh();
		}

		refreshView();
	}

	/**
	 * @return if user can add the next leg
	 */
	public boolean canAddLeg()
	{
		// Legs can be built only when leg data is available or a derivatives subscription is held.
		final boolean canBuild = this.isEmptyLegs() || this.subscription != null;

		final int hadSecData = this.secData == null ? 0 : 1;
		// With no secData up to 3 existing rows pass, allowing a fourth; with secData up to 2
		// pass, so rows plus the extra leg stay at four. Stock mode further limits rows to two.
		final boolean validated = canBuild && rows.size() <= 3 - hadSecData;
		if (!validated)
		{
			return false;
		} else if (!stockAllowed)
		{
			return true;
		} else if (this.rows.size() < 2)
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * @return if user selected some of the legs
	 */
	public boolean hasLegs()
	{
		return !rows.isEmpty();
	}

	/**
	 * @return common underlying of all rows, the current combo if there are no rows, or null
	 */
	private Instrument2 resolveCombo()
	{
		// With no rows the current combo is the base, so a primary leg can be made before any
		// option is added.
		if (rows.isEmpty())
		{
			return currentCombo;
		}

		final Instrument2 first = rows.get(0).getInstrument();
		if (first == null)
		{
			return null;
		}

		// The first row sets the base: its underlying when its type has one, else the instrument
		// itself. For example two options on the same stock give that stock, and an option on
		// another underlying makes the result null.
		Instrument2 combo = first.getSecType().hasUnderlying() ? first.getUnderlying() : first;
		for (int index = 1; index < rows.size(); index++)
		{
			final Instrument2 instrument = rows.get(index).getInstrument();
			if (instrument == null)
			{
				combo = null;
				break;
			}

			// Later rows without an underlying are not compared, so only rows that have one can
			// break the match.
			if (instrument.getSecType().hasUnderlying() && !Log.equal(combo, instrument.getUnderlying()))
			{
				combo = null;
				break;
			}
		}

		return combo;
	}

	public boolean isDeltaNeutralizable()
	{
		if (stockAllowed)
		{
			return false;
		}

		final Instrument2 combo = resolveCombo();
		// No common underlying means no delta-neutral leg.
		if (combo == null)
		{
			return false;
		}

		if (!combo.supportsDeltaNeutral())
		{
			return false;
		} else if (secData != null)
		{
			return false;
		} else
		{
			// A primary leg is allowed only when no extra leg exists and another leg may be added.
			return canAddLeg();
		}
	}

	/**
	 * A hedge needs a stock underlying, at least one row, no hedge already pending and at most 3
	 * rows.
	 */
	public boolean canAddHedgeLeg()
	{
		if (stockAllowed)
		{
			return false;
		}

		final Instrument2 combo = resolveCombo();
		if (combo == null)
		{
			return false;
		}

		if (!combo.isStock())
		{
			return false;
		}

		if (hasPendingAction())
		{
			return false;
		}

		if (!hasLegs())
		{
			return false;
		}

		if (rows.size() > 3)
		{
			return false;
		}

		return true;
	}

	@Override
	public boolean isCellEditable(final int row, final int column)
	{
		// Cells are editable only when isEmptyLegs reports leg data available; otherwise every
		// cell is read-only.
		if (isEmptyLegs())
		{
			return super.isCellEditable(row, column);
		} else
		{
			return false;
		}
	}

	/**
	 * Subscribes for the derivatives of the current combo (or its underlying)
	 */
	private synchronized void loadDerivatives(final boolean isDeltaMode)
	{
		setDeltaMode(isDeltaMode);
		Instrument2 combo = getCurrentCombo();
		int conid = combo.getConid();
		String symbol = combo.getSymbol();
		SecurityType secType = combo.getSecType();
		String exchange = combo.getExchange();

		// A derivative is replaced by its underlying and keeps its own type as the requested
		// derivative type; the exchange stays the derivative's at this step.
		if (secType.isDerivative())
		{
			derivativeSecType = secType;
			conid = combo.getUnderlyingConid();
			symbol = combo.getUnderlyingSymbol();
			secType = combo.getUnderlyingSecType();
			combo = combo.getUnderlying();
		} else
		{
			// For a non-derivative the derivative type is mapped from its type, with UNKNOWN when
			// SecTypeMapper has no mapping.
			derivativeSecType = SecTypeMapper.toDerivative(secType);
			if (derivativeSecType == null)
			{
				derivativeSecType = SecurityType.UNKNOWN;
			}
		}

		// A second step down covers an underlying that itself has an underlying, and takes the
		// exchange of that first underlying.
		if (secType.hasUnderlying() && combo != null)
		{
			conid = combo.getUnderlyingConid();
			symbol = combo.getUnderlyingSymbol();
			secType = combo.getUnderlyingSecType();
			exchange = combo.getExchange();
		}

		final DerivativeRequestKey key = DerivativeRequestKey.of(conid, symbol, secType, exchange);
		// Same key with a live subscription keeps the current one, so repeated calls cost nothing.
		if (subscription != null && key.equals(requestKey))
		{
			return;
		}

		requestKey = key;
		if (subscription != null)
		{
			subscription.destroy();
		}

		// The result arrives through DerivativesListener; getRequestManager looks the manager up
		// by service name on each call.
		subscription = getRequestManager().subscribe(key, DerivativeRequestManager.optionsFor(derivativeSecType), new DerivativesListener(this));
	}

	/**
	 * @param legs all leg possible for the current instrument
	 * @return filtered list for current instrument
	 */
	private static List<BatchDefinition> selectableLegs(final DefinitionList legs)
	{
		final List<BatchDefinition> filteredList;

		if (legs == null)
		{
			filteredList = Collections.emptyList();
		} else
		{
			filteredList = new ArrayList<>();
			Log.trace("Option trader combo model, creating leg ecs:" + legs.size());
			for (final BatchDefinition pair : legs)
			{
				final boolean correct = pair.getSecType().isDerivative();
				if (correct)
				{
					filteredList.add(pair);
				}
			}
		}

		return filteredList;
	}

	@Deprecated
	public void setLegs(final DefinitionList legs, final boolean isDeltaMode)
	{
		// With the spread builder enabled the legs argument is ignored and only delta mode is
		// applied.
		if (isSpreadEnabled())
		{
			setDeltaMode(isDeltaMode);
			return;
		}

		// Otherwise the change is queued as a SetLegsTask through Log.runOnEdt.
		Log.runOnEdt(new SetLegsTask(this, legs, isDeltaMode));
	}

	@Deprecated
	private void setLegsBody(final DefinitionList legs, final boolean isDeltaMode)
	{
		// Identity comparison: the same list object with the same mode is a no-op.
		if (legs == regeneratePriceData && isDeltaMode == deltaMode)
		{
			return;
		}

		// Clearing the scan result lets a later spread selection be applied again to the new legs.
		joinListener = null;
		regeneratePriceData = legs;
		regenerate = selectableLegs(legs);
		setDeltaMode(isDeltaMode);
		layout.onLegsChanged(this, legs);

		// Queued runnables run only once leg definitions are present.
		if (isEmptyLegs())
		{
			runPendingCallbacks();
		}

		setSelectedCombo(null);
	}

	public void setDeltaMode(final boolean isDeltaMode)
	{
		this.deltaMode = isDeltaMode;
		layout.setDeltaMode(isDeltaMode);
	}

	@Deprecated
	public DefinitionList getLegList()
	{
		return regeneratePriceData;
	}

	public boolean isDeltaMode()
	{
		return deltaMode;
	}

	/**
	 * @return true if there are derivatives (spread mode) or leg definitions available
	 */
	protected boolean isEmptyLegs()
	{
		final boolean possible;

		final boolean spreadEnabled = isSpreadEnabled();
		if (spreadEnabled)
		{
			possible = this.derivatives != null && !this.derivatives.isEmpty();
		} else
		{
			possible = this.regenerate != null && !this.regenerate.isEmpty();
		}

		return possible;
	}

	private boolean shouldShowActions()
	{
		// Actions are checked in order: no order hides them; a restricted session, a working order
		// whose owner does not match its open/close, or a modifiable order shows them; otherwise
		// the order status decides.
		if (OpenOrder.isNull(dataSource))
		{
			return false;
		}

		final boolean working = dataSource.isWorking() && !AccountRecord.matches(dataSource.getOwner(), dataSource.getOpenClose());

		if (getClientSession().isRestricted())
		{
			return true;
		}

		if (working)
		{
			return true;
		}

		if (OrderRules.isModifiable(dataSource))
		{
			return true;
		}

		return OrderRules.getStatus(dataSource) == 5;
	}

	@Override
	public void update(final Observable o, final Object arg)
	{
		// Drop the order once it is done
		if (!OpenOrder.isNull(dataSource) && dataSource.isDone())
		{
			setDataSource(null);
			return;
		}

		layout.setActionsVisible(shouldShowActions());
	}

	public void setDataSource(final OpenOrder dataSource)
	{
		final boolean isEmpty = OpenOrder.isNull(this.dataSource);
		// The old order is unregistered before replacing so it stops calling update.
		if (!isEmpty)
		{
			this.dataSource.unregister(this);
		}

		this.dataSource = dataSource;
		final boolean given = OpenOrder.isNull(this.dataSource);
		if (!given)
		{
			this.dataSource.register(this);
		}

		layout.setActionsVisible(shouldShowActions());
	}

	/**
	 * Position of the row in the table's store by identity, or -1; setLegAction and getLegAction
	 * use it as an index into the order's leg actions.
	 */
	private int indexOfLeg(final ComboLegRow currentLineLeg)
	{
		for (int index = 0; index < getLegTable().size(); index++)
		{
			if (currentLineLeg == getLegTable().get(index))
			{
				return index;
			}
		}

		return -1;
	}

	/**
	 * Writes the leg's action into the open order, changing the actions array in place, storing it
	 * back and setting the order entry's action from the same text. Nothing changes without an
	 * order, when open/close is not applicable, when the row is missing, or when its index is past
	 * the array.
	 */
	public void setLegAction(final ComboLegRow currentLineLeg, final String actionBroker)
	{
		if (dataSource == null)
		{
			return;
		}

		final boolean editable = OpenCloseAttrib.isApplicable(dataSource.getOpenClose(), dataSource.getPositionType());
		if (!editable)
		{
			return;
		}

		final int index = indexOfLeg(currentLineLeg);
		final int[] origActions = dataSource.getComboActions().getActions();

		if (index < 0 || origActions == null)
		{
			return;
		}

		if (index < origActions.length)
		{
			origActions[index] = LegActions.toCode(actionBroker);
			dataSource.getComboActions().setActions(origActions);
			dataSource.getOrderEntry().setAction(FixActions.parse(actionBroker));
		}
	}

	/**
	 * @return working order action of the leg or empty string
	 */
	public String getLegAction(final ComboLegRow currentLineLeg)
	{
		if (dataSource == null)
		{
			return "";
		}

		final int index = indexOfLeg(currentLineLeg);
		final int[] actions = dataSource.getComboActions().getActions();

		if (actions == null)
		{
			return "";
		}

		if (index < 0)
		{
			return "";
		}

		if (index >= actions.length)
		{
			return "";
		}

		return LegActions.toText(actions[index]);
	}

	public void reset()
	{
		setSelectedCombo(null);

		/* Clear table */
		if (table != null)
		{
			// Each row is reported removed to the table before the store is cleared so its views
			// are dropped.
			for (final ComboLegRow leg : getLegTable())
			{
				table.onLegRemoved(leg);
			}
		}
		getLegTable().clear();

		if (latestLegChoice != null)
		{
			latestLegChoice = null;
		}
		rows.clear();

		/* Reset pending placeholders */
		currentLeg = new ComboLegRow(null, 1, this);
		// Both extra-leg fields are cleared together, which also ends any pending hedge.
		secData = null;
		pendingLeg = null;

		/* Reset order pricing strategy */
		pricingStrategy = new ComboOrderTask(this, null);

		scheduleRefresh();
	}

	/**
	 * Removes the leg unless editing is blocked; removePrimaryLeg uses it with secData.
	 */
	public void setDerivatives(final ComboLegRow leg)
	{
		removeLegAndRefresh(leg, false);
	}

	/**
	 * Removes a row or the extra leg and refreshes; force skips canEditLegs but never the lead-row
	 * protection in stock mode.
	 */
	public void removeLegAndRefresh(final ComboLegRow leg, final boolean force)
	{
		if (!force && !canEditLegs())
		{
			return;
		}

		// The first row is fixed when stock is allowed
		if (stockAllowed && rows.size() > 0 && rows.get(0) == leg)
		{
			return;
		}

		// Removing the hedge leg while a hedge is pending turns hedge mode off entirely, which
		// also restores ComboOrderTask.
		if (secData == leg)
		{
			if (hasPendingAction())
			{
				makeDeltaNeutral(false);
				return;
			}

			secData = null;
			refreshView();
			return;
		}

		rows.remove(leg);
		if (table != null)
		{
			table.onLegRemoved(leg);
		}

		// Removing the last row while a hedge is pending also turns the hedge off, since a hedge
		// needs at least one row.
		if (hasPendingAction() && rows.size() == 0)
		{
			makeDeltaNeutral(false);
			return;
		}

		refreshView();
	}

	/**
	 * @return if user is allowed to adjust legs
	 */
	public boolean canEditLegs()
	{
		return true;
	}

	/**
	 * Will refresh everything if success
	 */
	public boolean addLegChecked(final Instrument2 combo, final OrderFormatter action, final int ratio, final boolean forceDuplicate)
	{
		final boolean as = canEditLegs();
		if (!as)
		{
			return false;
		}

		final boolean result = insertLeg(combo, action, ratio, forceDuplicate);
		if (!result)
		{
			return result;
		}

		refreshView();
		return result;
	}

	/**
	 * Adds a row without refreshing; callers must call refreshView. Rejects when no leg may be
	 * added, or when a row with the same conid exists and forceDuplicate is false.
	 */
	public boolean insertLeg(final Instrument2 combo, final OrderFormatter action, final int ratio, final boolean forceDuplicate)
	{
		final boolean as = canAddLeg();
		if (!as)
		{
			return false;
		}

		if (!forceDuplicate)
		{
			final boolean has = hasMatchingLeg(combo);
			if (has)
			{
				return false;
			}
		}

		final ComboLegRow leg = new ComboLegRow(combo, ratio, this);
		OrderFormatter trueAction = action;

		// With no action given the new row flips the last table row: last BUY gives SELL, anything
		// else or an empty table gives BUY.
		if (trueAction == null)
		{
			// Alternate the action of the previous leg
			trueAction = OrderFormatter.BUY;
			if (getLegTable().size() > 0)
			{
				final ComboLegRow last = getLegTable().get(getLegTable().size() - 1);
				if (last.getAction() == OrderFormatter.BUY)
				{
					trueAction = OrderFormatter.SELL;
				}
			}
		}

		leg.setAction(trueAction);
		rows.add(leg);

		return true;
	}

	@Override
	public final int getIntValue(final ComboLegRow leg, final int row)
	{
		// Always throws; this model's cells are not read as ints.
		throw new RuntimeException("Could not call this method");
	}

	/**
	 * Keeps the items whose expiration and strike key matches searchKey by isSameKey, in their
	 * original order.
	 */
	private <T extends DataRecord> List<T> filterLegs(final ExpirationStrikeKey searchKey, final Collection<T> legs)
	{
		final List<T> filtered = new ArrayList<>();

		for (final T leg : legs)
		{
			final ExpirationStrikeKey legKey = new ExpirationStrikeKey(leg);
			final boolean same = searchKey.isSameKey(legKey);
			if (same)
			{
				filtered.add(leg);
			}
		}

		return filtered;
	}

	/**
	 * Requests the derivatives of the leg's expiration and strike
	 */
	public void requestDerivatives(final ComboLegRow leg)
	{
		if (leg == secData)
		{
			refreshView();
			return;
		}

		final Instrument2 combo = leg.getInstrument();
		final Callback callback = new ComboDerivativeCallback(this, leg, combo);

		if (isSpreadEnabled())
		{
			quantity.request(filterLegs(new ExpirationStrikeKey(leg), derivatives), derivativeSecType, DerivativeRequestMode.DEFAULT, DerivativeResultMode.DEFAULT, callback);
			return;
		}

		final DefinitionList legs = new DefinitionList();
		legs.addAll(filterLegs(new ExpirationStrikeKey(leg), regenerate));
		callback.execute(legs);
	}

	/**
	 * @return action of the leg of the given combo */
	public OrderFormatter getComboType(final Instrument2 combo)
	{
		for (int index = 0; index < rows.size(); index++)
		{
			final ComboLegRow leg = rows.get(index);
			if (isSameCombo(leg.getInstrument(), combo))
			{
				return leg.getAction();
			}
		}

		return OrderFormatter.NONE;
	}

	public boolean isCurrentLeg(final ComboLegRow leg)
	{
		return leg == this.currentLeg;
	}

	@Override
	public void destroy()
	{
		// Marked destroyed and callbacks dropped first, so nothing queued runs after teardown.
		destroyed = true;
		pendingCallbacks.clear();

		// Remove observer from the open order, to prevent leaks
		if (!OpenOrder.isNull(this.dataSource))
		{
			this.dataSource.unregister(this);
			dataSource = null;
		}

		joinListener = null;
		// reset queues one more refresh; the market listener is destroyed right after.
		this.reset();
		marketListener.destroy();
		table = null;

		if (subscription != null)
		{
			subscription.destroy();
		}

		super.destroy();
	}

	/**
	 * Marks legs without instrument and duplicated legs as invalid
	 */
	private void validateLegs()
	{
		for (final ComboLegRow leg : rows)
		{
			leg.setInvalid(false);
		}

		// The loop covers every row. The last row has no later rows to compare in markDuplicates.
		for (int index = 0; index < rows.size(); index++)
		{
			final ComboLegRow leg = rows.get(index);
			if (leg.getInstrument() == null)
			{
				leg.setInvalid(true);
			} else
			{
				markDuplicates(index + 1, leg);
			}
		}
	}

	/**
	 * Compares only later rows, so each pair is checked once and both rows of a match are marked.
	 */
	private void markDuplicates(final int start, final ComboLegRow leg)
	{
		for (int index = start; index < rows.size(); index++)
		{
			final ComboLegRow other = rows.get(index);
			if (isSameCombo(leg.getInstrument(), other.getInstrument()))
			{
				leg.setInvalid(true);
				other.setInvalid(true);
			}
		}
	}

	/**
	 * Matches by conid; a null combo matches only a row without instrument.
	 */
	private boolean hasMatchingLeg(final Instrument2 combo)
	{
		for (final ComboLegRow leg : rows)
		{
			if (isSameCombo(combo, leg.getInstrument()))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Adds an instrument dropped on the model: the current combo itself becomes the primary leg, a
	 * supported derivative of it becomes a row with ratio 1 and an alternating action, and a combo
	 * is split into its legs recursively. Anything else only logs a warning.
	 */
	private void addInstrument(final Instrument2 combo)
	{
		if (!combo.getSecType().isDerivative() && combo.getConid() == currentCombo.getConid())
		{
			rebuildSeries();
			return;
		}

		if (combo.getUnderlyingConid() == currentCombo.getConid() && combo.getSecType().isSupported())
		{
			addLegChecked(combo, null, 1, false);
			return;
		}

		if (combo.isCombo())
		{
			for (final ComboLeg leg : combo.getComboLegs())
			{
				addInstrument(leg.getInstrument());
			}
			return;
		}

		Log.warn(" Sec type is %s", new Object[] { combo.getSecType() });
	}

	/**
	 * Sets the hedge delta; the hedge leg then takes its size and sign, so 150 gives SELL 150 and
	 * -40 gives BUY 40. The leg and pricing change only when the task accepts the value, but the
	 * table is always redrawn.
	 */
	public void setDelta(final int delta)
	{
		if (!hasPendingAction())
		{
			Log.err(" should not allow to set delta value");
			return;
		}

		// The cast holds only while a hedge is pending. makeDeltaNeutral(true) installs the
		// DeltaNeutralTask together with pendingLeg, and without a pending hedge the method
		// returns after the Log.err above.
		if (((DeltaNeutralTask) pricingStrategy).setDelta(delta))
		{
			if (secData != null)
			{
				secData.setQuantity(Math.abs(delta));
				secData.setAction(delta > 0 ? OrderFormatter.SELL : OrderFormatter.BUY);
			}

			pricingStrategy.update();
		}

		fireTableDataChanged();
	}

	/**
	 * Hands the stock price to the hedge task; pricing updates only when it accepts the value.
	 */
	public void setStockValue(final double value)
	{
		if (!hasPendingAction())
		{
			Log.err(" should not allow to stock value");
			return;
		}

		if (((DeltaNeutralTask) pricingStrategy).setStockValue(value))
		{
			pricingStrategy.update();
		}

		fireTableDataChanged();
	}

	public int getDelta()
	{
		if (!hasPendingAction())
		{
			// Integer.MAX_VALUE means no hedge is pending; callers must test for it.
			return Integer.MAX_VALUE;
		}

		return DeltaNeutralTask.deltaOf((DeltaNeutralTask) pricingStrategy);
	}

	public double getStockValue()
	{
		if (!hasPendingAction())
		{
			// Double.MAX_VALUE means no hedge is pending.
			return Double.MAX_VALUE;
		}

		return DeltaNeutralTask.stockValueOf((DeltaNeutralTask) pricingStrategy);
	}

	public void makeDeltaNeutral(final boolean enable)
	{
		// A rejected enable only redraws, leaving the state as it was.
		if (enable && !canAddHedgeLeg())
		{
			Log.info("makeDeltaNeutral failed %s %s", Boolean.valueOf(rows.isEmpty()), Boolean.valueOf(canAddHedgeLeg()));
			scheduleRefresh();
			return;
		}

		// The applied combo is cleared before the legs change.
		setSelectedCombo(null);
		if (enable)
		{
			final Instrument2 combo = resolveCombo();
			// The hedge leg starts with quantity 0; setDelta later gives it its size and action.
			secData = new LegRequest(this, combo, 0, this);
			pendingLeg = new ComboDividerValue(this);
			pricingStrategy = new DeltaNeutralTask(this, null);
		} else
		{
			secData = null;
			pendingLeg = null;
			pricingStrategy = new ComboOrderTask(this, null);
		}

		refreshView();
	}

	public void refreshView()
	{
		// Pricing is updated at once, and the table refresh is queued.
		pricingStrategy.update();
		scheduleRefresh();
	}

	public void scheduleRefresh()
	{
		Log.runOnEdt(new RefreshTask(this));
	}

	private void doRefresh()
	{
		// Subscriptions are dropped and renewed around the styler refresh so they follow the
		// current legs; legs are validated before the change fires so renderers see the invalid
		// flags.
		marketListener.unsubscribeAll();
		if (hasTable())
		{
			styler.refresh();
		}

		marketListener.subscribeAll();
		validateLegs();
		fireTableDataChanged();
	}

	protected LegSummary getLegSummary()
	{
		return null;
	}

	protected boolean hasTable()
	{
		return table != null;
	}

	public void onActivate()
	{
		scheduleRefresh();
	}

	/**
	 * Only drops market data; onActivate renews it through a refresh.
	 */
	public void onDeactivate()
	{
		marketListener.unsubscribeAll();
	}

	@Override
	public final TableCellRenderer getCellRenderer(final int row, final int column)
	{
		// Every column must be an OptionLegColumn, since the cast has no check.
		return ((OptionLegColumn) getColumn(column, row)).getRenderer(this, getRowItem(row, column));
	}

	@Override
	public String getToolTipText(final int row, final int column, final MouseEvent event)
	{
		// A custom tooltip is shown only for a valid ComboDeleteAction row with a non-blank
		// contract description; a TooltipColumn may reformat it, and plain text is wrapped as
		// HTML.
		final IColumn tableColumn = getColumn(column, row);
		if (tableColumn != null)
		{
			final ComboLegRow leg = getRowItem(row, column);
			if (leg instanceof ComboDeleteAction && !leg.isInvalid())
			{
				final String text = Instrument2.describe((Instrument) leg.getDetails().getContract());
				if (!Log.isBlank(text))
				{
					String tooltip = text;
					if (tableColumn instanceof TooltipColumn)
					{
						tooltip = ((TooltipColumn) tableColumn).formatTooltip(tooltip, tableColumn, leg);
					}

					if (Log.isHtml(tooltip))
					{
						return tooltip;
					}

					return Log.wrapHtml(tooltip);
				}
			}
		}

		return super.getToolTipText(row, column, event);
	}

	/**
	 * Drops the edit of a cell, since the rows are laid out again.
	 */
	private void cancelEditing()
	{
		// Drops an active cell edit because the rows are laid out again after the change.
		if (table != null && table.isEditing())
		{
			table.getCellEditor().cancelCellEditing();
		}
	}

	void removeAllLegViews()
	{
		cancelEditing();
	}

	/**
	 * Records the applied combo, notifies tab listeners and queues a refresh.
	 */
	private void setSelectedCombo(final Instrument2 combo)
	{
		cancelEditing();

		// Probability lab combos bring their own delta hedge
		if (context == Context.PROBABILITY_LAB && !Instrument2.isEmpty(combo) && combo.isCombo())
		{
			// A lab combo with a hedge turns hedge mode on, sets the stock price, and sets delta
			// to computeRatio times the hedge ratio, truncated. For example a first row multiplier
			// of 100 over an underlying of 1 and a hedge ratio of 0.5 give delta 50, a SELL of 50.
			// When the hedge cannot be enabled, both setters log an error and return.
			if (combo.getComboLegs().getHedge() != null)
			{
				makeDeltaNeutral(true);
				setStockValue(combo.getComboLegs().getHedge().getPrice());
				setDelta((int) (computeRatio() * combo.getComboLegs().getHedge().getRatio()));
			}
		}

		selectedCombo = Instrument2.nonNull(combo);
		notifyTabListeners();
		scheduleRefresh();
	}

	/**
	 * Equal by identity, including both null; otherwise both must be non-null with the same conid.
	 */
	private static boolean isSameCombo(final Instrument2 first, final Instrument2 second)
	{
		if (first == second)
		{
			return true;
		}

		if (first == null)
		{
			return false;
		}

		if (second == null)
		{
			return false;
		}

		return first.getConid() == second.getConid();
	}

	/**
	 * Rebuilds the legs from a scanner or lab selection. The context is stored first, even when
	 * the selection is deferred.
	 */
	public void setSpreadSelection(final SpreadSelection<?> selection)
	{
		context = selection.getContext();
		// Without leg data the selection is queued and applied by runPendingCallbacks once legs
		// arrive.
		if (!isEmptyLegs())
		{
			// Apply once the legs are available
			pendingCallbacks.add(new SpreadSelectionTask(this, selection));
			return;
		}

		// The same result is applied once, except in the probability lab, where it is always
		// applied again.
		if (joinListener == selection.getResult() && context != Context.PROBABILITY_LAB)
		{
			return;
		}

		joinListener = selection.getResult();
		reset();

		final Instrument2 instrument = selection.getInstrument();
		if (Instrument2.isEmpty(instrument))
		{
			return;
		}

		// A single instrument gives one row: its ratio comes from the lab quantity or the spread's
		// first ratio (0 without a definition), and its sign gives the action, so -2 becomes SELL
		// 2. Only options are added, and no combo is applied.
		if (!instrument.isCombo())
		{
			final int ratio;
			if (context == Context.PROBABILITY_LAB)
			{
				ratio = selection.getQuantity();
			} else
			{
				final SpreadDefinition definition = selection.getResult().getSpread().getDefinition();
				ratio = definition == null ? 0 : definition.getRatios()[0];
			}

			final OrderFormatter action = ratio >= 0 ? OrderFormatter.BUY : OrderFormatter.SELL;
			if (instrument.isOption())
			{
				insertLeg(instrument, action, Math.abs(ratio), false);
			}

			scheduleRefresh();
			return;
		}

		final Flags combo = instrument.getComboLegs();
		// Leg ratios are scaled by the combo quantity, truncated to int.
		final int multiplier = (int) combo.getQuantity();
		for (final ComboLeg leg : combo)
		{
			final Instrument2 legInstrument = leg.getDisplayContract();
			if (!legInstrument.isStock() && legInstrument.isOption())
			{
				insertLeg(legInstrument, OrderFormatter.fromCode(leg.getAction()), leg.getRatio() * multiplier, false);
			} else
			{
				// A non-option leg becomes the primary leg with a signed size; a SELL leg of ratio
				// 1 with multiplier 3 gives -3. Only the first such leg is kept, since
				// isDeltaNeutralizable rejects once secData is set.
				final int sign = OrderFormatter.isSell(leg.getAction()) ? -1 : 1;
				createPrimaryLeg(leg.getRatio() * sign * multiplier);
			}
		}

		setSelectedCombo(instrument);
	}

	/**
	 * Shares per option contract: 1 with no common underlying; with no rows, 100 for an underlying
	 * multiplier of 1 and 1 otherwise; with rows, the first row's multiplier over the
	 * underlying's, so 100 over 1 gives 100. The first row has an instrument here, because
	 * resolveCombo returns null when it does not.
	 */
	private double computeRatio()
	{
		final Instrument2 combo = resolveCombo();
		if (combo == null)
		{
			return 1.0;
		}

		if (rows.isEmpty())
		{
			return combo.getMultiplier() == 1.0 ? 100.0 : 1.0;
		}

		return rows.get(0).getInstrument().getMultiplier() / combo.getMultiplier();
	}

	/**
	 * First row in table order that the filter accepts, or null.
	 */
	private ComboLegRow findLeg(final LegFilter filter)
	{
		ComboLegRow found = null;
		for (final ComboLegRow leg : getLegTable())
		{
			if (filter.accept(leg))
			{
				found = leg;
				break;
			}
		}

		return found;
	}

	public ComboJTable createTable()
	{
		return createTable(FontType.OPTION_TRADER);
	}

	/**
	 * Builds the table with mouse, motion and key handling and the font type, adds the header
	 * popup when the layout has one, and keeps it for leg notifications; a later call replaces the
	 * kept table.
	 */
	public ComboJTable createTable(final FontType type)
	{
		final ComboJTable comboTable = new DefaultComboJTable(this, isSortable(), type);
		final ComboTableMouseHandler mouseListener = new ComboTableMouseHandler(this, comboTable);
		comboTable.addMouseListener(mouseListener);
		comboTable.addMouseMotionListener(mouseListener);
		new ComboTableInputHandler(comboTable);
		comboTable.setFont(type.font());

		if (layout.hasHeaderMenu())
		{
			comboTable.getTableHeader().addMouseListener(new ComboColumnPopup(comboTable, layout));
		}

		table = comboTable;
		return comboTable;
	}

	@Override
	public void decorate(final JTable jTable, final Component component, final int row, final int column, final boolean selected, final boolean focused)
	{
		// Selection and focus are passed as false so the base never paints its own selection
		// colours.
		super.decorate(jTable, component, row, column, false, false);
		final ComboLegRow leg = getRowItem(row, column);

		if (leg != null && leg.isInvalid())
		{
			component.setBackground(ComponentFactory.INVALID_BACKGROUND);
			return;
		}

		// The selected editable cell is darkened only when the base left the background exactly
		// Color.black, compared by reference.
		if (component.getBackground() != Color.black)
		{
			return;
		}

		if (row != selectedRow)
		{
			return;
		}

		if (column != selectedColumn)
		{
			return;
		}

		if (isCellEditable(row, column))
		{
			component.setBackground(Color.darkGray);
		}
	}

	public boolean hasPrimaryLeg()
	{
		return secData != null;
	}

	public void removePrimaryLeg()
	{
		// Removes the extra leg through the same path as any row, including ending a pending
		// hedge.
		setDerivatives(secData);
	}

	private void notifyTabListeners()
	{
		for (final TabListener listener : listeners)
		{
			listener.onEvent(tabEvent);
		}
	}

	public void addTabListener(final TabListener listener)
	{
		listeners.add(listener);
	}

	public void removeTabListener(final TabListener listener)
	{
		listeners.remove(listener);
	}

	public void setPricingValue(final double value)
	{
		pricingStrategy.setValue(value);
	}

	public double getPricingValue()
	{
		return pricingStrategy.getValue();
	}

	/**
	 * The single row when there is exactly one and no extra leg, else null.
	 */
	public ComboLegRow onlyOneLeg()
	{
		if (secData != null)
		{
			return null;
		}

		if (rows.size() != 1)
		{
			return null;
		}

		return rows.get(0);
	}

	public String getComboDescription()
	{
		final Flags combo = buildCombo();
		// Empty when the legs do not form a valid combo.
		if (combo == null || combo.isInvalid())
		{
			return "";
		}

		return ComboNames.describe(combo);
	}

	public ComboDescriptor getComboDescriptor()
	{
		final Flags combo = buildCombo();
		if (combo == null || combo.isInvalid())
		{
			return null;
		}

		return combo.toDescriptor();
	}

	/**
	 * @return is the instrument the lead leg of the combo
	 */
	public boolean isComboLeg(final Instrument2 instrument)
	{
		final Flags combo = buildCombo();
		if (!stockAllowed)
		{
			return false;
		}

		if (combo == null)
		{
			return !Instrument2.isEmpty(instrument);
		}

		if (combo.legCount() <= 0)
		{
			return false;
		}

		return combo.getLeg(0).getInstrument() == instrument;
	}

	public Instrument2 getSecondLegInstrument()
	{
		final Flags combo = buildCombo();
		if (combo == null)
		{
			return null;
		}

		// Null when the combo has fewer than two legs.
		if (combo.legCount() <= 1)
		{
			return null;
		}

		return combo.getLeg(1).getInstrument();
	}

	/**
	 * @return combo of all rows or null if any row is invalid or has no instrument
	 */
	private Flags collectLegs()
	{
		final Flags combo = new Flags(null, null);
		for (final ComboLegRow leg : rows)
		{
			if (leg.isInvalid() || leg.getInstrument() == null)
			{
				return null;
			}

			combo.addLeg(leg.toComboLeg());
		}

		return combo;
	}

	/**
	 * Checks run in order: an empty LEG row passes; a lone option under stock hedge fails; the
	 * lead leg fails; otherwise the result is the opposite of hedge mode.
	 */
	public boolean isLegValid(final ComboLegRow leg)
	{
		if (leg != null && leg.getRowType() == OptionComboLegData$RowType.LEG && Instrument2.isEmpty(leg.getInstrument()))
		{
			return true;
		}

		final boolean singleHedgedOption = stockHedge && leg != null && !Instrument2.isEmpty(leg.getInstrument()) && leg.getInstrument().isOption()
				&& rows.size() == 1;
		if (singleHedgedOption)
		{
			return false;
		}

		if (isComboLeg(leg.getInstrument()))
		{
			return false;
		}

		return !hedgeMode;
	}

	private Flags buildCombo()
	{
		// The extra leg voids the combo when it is invalid without a quantity or has no
		// instrument.
		if (secData != null && secData.isInvalid() && secData.hasNoQuantity())
		{
			return null;
		}

		if (secData != null && Instrument2.isEmpty(secData.getInstrument()))
		{
			return null;
		}

		final Flags combo = collectLegs();
		if (combo == null)
		{
			return null;
		}

		if (secData != null)
		{
			combo.addLeg(secData.toComboLeg());
		}

		// A pending lab hedge turns the combo into a delta-neutral one.
		if (context == Context.PROBABILITY_LAB && hasPendingAction())
		{
			combo.setType(4);
			combo.setPricingMode(PricingMode.DELTA_NEUTRAL);
		}

		// Ratios are kept as given while normalizing.
		combo.setSimplifyAction(ComboLegDefinitionData$LegSimplifyAction.KEEP_RATIOS);
		combo.normalize();
		return combo;
	}

	/**
	 * Stores the new callback so dataCallbackOf returns it later.
	 */
	private DefinitionCallback createDataCallback(final DataRequest request)
	{
		return dataCallback = new ComboDataCallback(this, request);
	}

	private void notifyLegUpdated(final ComboLegRow leg)
	{
		if (table == null)
		{
			return;
		}

		table.onLegUpdated(leg);
	}

	private void notifyLegRemoved(final ComboLegRow leg)
	{
		if (table == null)
		{
			return;
		}

		table.onLegRemoved(leg);
	}

	/**
	 * Returns null, after logging, when the service is not registered.
	 */
	private DerivativeRequestManager getRequestManager()
	{
		try
		{
			return (DerivativeRequestManager) ClientApp.instance().getServices().lookup("LightWeightDerivativeRequestManager");
		} catch (final NameNotFoundException e)
		{
			Log.exception(e);
			return null;
		}
	}

	private void runPendingCallbacks()
	{
		// Marked done before running, so the flag is set even when nothing was queued.
		callbacksDone.set(true);

		List<Runnable> callbacks = null;
		synchronized (pendingCallbacks)
		{
			if (!pendingCallbacks.isEmpty())
			{
				// The copy is taken and the list cleared under the lock; callbacks run outside it,
				// and entries added meanwhile wait for the next run.
				callbacks = new ArrayList<>(pendingCallbacks);
				pendingCallbacks.clear();
			}
		}

		if (callbacks == null)
		{
			return;
		}

		for (final Runnable callback : callbacks)
		{
			try
			{
				// A failing callback is logged and the remaining ones still run.
				callback.run();
			} catch (final Exception e)
			{
				Log.error("Error running a callback runnable", e);
			}
		}
	}

	/**
	 * Package-level accessors follow; they let helper classes read and write the model's private
	 * state, and each setter returns the value it stored.
	 */
	static ScanResult setJoinListenerOf(final OptionComboModel model, final ScanResult result)
	{
		model.joinListener = result;
		return result;
	}

	static DerivativeSource setQuantityOf(final OptionComboModel model, final DerivativeSource source)
	{
		model.quantity = source;
		return source;
	}

	/**
	 * Stores any collection as the derivatives; isEmptyLegs and filterLegs read it later.
	 */
	static Collection storeDerivativesOf(final OptionComboModel model, final Collection collection)
	{
		model.derivatives = collection;
		return collection;
	}

	static DerivativeSource quantityOf(final OptionComboModel model)
	{
		return model.quantity;
	}

	static SecurityType derivativeSecTypeOf(final OptionComboModel model)
	{
		return model.derivativeSecType;
	}

	static Collection noDerivatives()
	{
		return NO_DERIVATIVES;
	}

	static Collection derivativesOf(final OptionComboModel model)
	{
		return model.derivatives;
	}

	static OptionComboLayout layoutOf(final OptionComboModel model)
	{
		return model.layout;
	}

	/**
	 * Lets helpers run queued callbacks once their leg data arrives.
	 */
	static void runCallbacksOf(final OptionComboModel model)
	{
		model.runPendingCallbacks();
	}

	static void applyCombo(final OptionComboModel model, final Instrument2 combo)
	{
		model.setSelectedCombo(combo);
	}

	/**
	 * Applies leg definitions directly, skipping the checks and queueing of setLegs.
	 */
	static void setLegsOf(final OptionComboModel model, final DefinitionList legs, final boolean isDeltaMode)
	{
		model.setLegsBody(legs, isDeltaMode);
	}

	static ComboLegRow currentLegOf(final OptionComboModel model)
	{
		return model.currentLeg;
	}

	static ComboLegRow setCurrentLegOf(final OptionComboModel model, final ComboLegRow leg)
	{
		model.currentLeg = leg;
		return leg;
	}

	static boolean sameCombo(final Instrument2 first, final Instrument2 second)
	{
		return isSameCombo(first, second);
	}

	static void validateLegsOf(final OptionComboModel model)
	{
		model.validateLegs();
	}

	static void doRefreshOf(final OptionComboModel model)
	{
		model.doRefresh();
	}

	static int getSelectedRow(final OptionComboModel model)
	{
		return model.selectedRow;
	}

	static int getSelectedColumn(final OptionComboModel model)
	{
		return model.selectedColumn;
	}

	static int setSelectedRow(final OptionComboModel model, final int row)
	{
		model.selectedRow = row;
		return row;
	}

	static int setSelectedColumn(final OptionComboModel model, final int column)
	{
		model.selectedColumn = column;
		return column;
	}

	static ClientApp clientSession()
	{
		return getClientSession();
	}

	static ComboLegRow findLegOf(final OptionComboModel model, final LegFilter filter)
	{
		return model.findLeg(filter);
	}

	static ComboTask stylerOf(final OptionComboModel model)
	{
		return model.styler;
	}

	static void addInstrumentOf(final OptionComboModel model, final Instrument2 combo)
	{
		model.addInstrument(combo);
	}

	static Instrument2 getSelectedComboOf(final OptionComboModel model)
	{
		return model.selectedCombo;
	}

	static Flags buildLegsOf(final OptionComboModel model)
	{
		return model.collectLegs();
	}

	static DefinitionCallback dataCallbackOf(final OptionComboModel model)
	{
		return model.dataCallback;
	}

	static ChainBuilder getChainBuilder(final OptionComboModel model)
	{
		return model.chainBuilder;
	}

	static Flags buildOrderOf(final OptionComboModel model)
	{
		return model.buildCombo();
	}

	static DefinitionCallback setDataCallbackOf(final OptionComboModel model, final DefinitionCallback callback)
	{
		model.dataCallback = callback;
		return callback;
	}

	static DefinitionCallback createDataCallbackOf(final OptionComboModel model, final DataRequest request)
	{
		return model.createDataCallback(request);
	}

	static Instrument2 resolveComboOf(final OptionComboModel model)
	{
		return model.resolveCombo();
	}

	static double getQuantityRatio(final OptionComboModel model)
	{
		return model.computeRatio();
	}

	static Task pricingStrategyOf(final OptionComboModel model)
	{
		return model.pricingStrategy;
	}

	static LegRequest getPrimaryLeg(final OptionComboModel model)
	{
		return model.secData;
	}

	static void notifyLegRemovedOf(final OptionComboModel model, final ComboLegRow leg)
	{
		model.notifyLegRemoved(leg);
	}

	static ComboDeleteAction latestLegChoiceOf(final OptionComboModel model)
	{
		return model.latestLegChoice;
	}

	static ComboDeleteAction setLatestLegChoiceOf(final OptionComboModel model, final ComboDeleteAction choice)
	{
		model.latestLegChoice = choice;
		return choice;
	}

	/**
	 * Returns the live rows list, not a copy, so helpers change the model's legs directly.
	 */
	static ArrayList<ComboLegRow> getLegs(final OptionComboModel model)
	{
		return model.rows;
	}

	static void updateLegViewOf(final OptionComboModel model, final ComboLegRow leg)
	{
		model.notifyLegUpdated(leg);
	}

	static ComboRow getPendingCombo(final OptionComboModel model)
	{
		return model.pendingCombo;
	}

	static ComboRow setPendingCombo(final OptionComboModel model, final ComboRow combo)
	{
		model.pendingCombo = combo;
		return combo;
	}

	static BatchDefinition setComboData(final OptionComboModel model, final BatchDefinition data)
	{
		model.comboData = data;
		return data;
	}

	/**
	 * Wraps a task in a ComboSecdefTask for this model.
	 */
	static ComboSecdefTask createTask(final OptionComboModel model, final Task task)
	{
		return new ComboSecdefTask(model, task);
	}

	static ComboDividerValue getPendingAction(final OptionComboModel model)
	{
		return model.pendingLeg;
	}

	static Instrument2 getCurrentCombo(final OptionComboModel model)
	{
		return model.currentCombo;
	}

}
