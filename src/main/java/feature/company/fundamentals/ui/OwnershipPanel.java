/*
 * Shows ownership content for the fundamentals window's instrument, with a warning row and button
 * above an OwnershipTextPanel that renders three HtmlTables (top, bottom and main). Activation or
 * refresh goes through reloadData, which uses the controller state to decide whether the
 * instrument changed. loadContent then fills the tables through OwnershipLoader, and applyContent
 * hands them to the text panel, retrying once with empty tables on failure. Newswire table changes
 * only restart the DelayedTask throttle, whose ReloadTask does the later work. destroy removes the
 * listeners registered in the constructor, the settings and font ones only while HtmlTable is
 * enabled.
 */
package feature.company.fundamentals.ui;

import feature.font.FontType;
import feature.rss.newswire.NewswireModel;
import feature.rss.newswire.NewswireSource;
import feature.rss.NewswireItem;
import feature.rss.NewswireItemRenderer;
import feature.company.fundamentals.logic.DataProvider;
import feature.company.fundamentals.logic.FundamentalsState;
import feature.description.DescriptionListener;
import feature.rss.newswire.SourceCapability;

import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jclient.ClientApp;
import jclient.FontListener;
import jclient.Instrument;

import belvalio.IContentProvider;

import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Log;
import jutils.thread.DelayedTask;

import trader.common.ComponentFactory;

import twslaunch.jutils.thread.ActivityTimer;

public class OwnershipPanel extends JPanel implements twslaunch.trader.common.AccountSearchListener
{
	private final JPanel warningPanel;
	private final FundamentalsPanel contentPanel;
	private final OwnershipDataModel dataModel;
	private final DescriptionPanel textPanel;
	private final DataProvider dataProvider;
	private NewswireModel newswire;
	private final OwnershipLoader loader;
	private Instrument currentInstrument;
	/**
	 * Number of results reported by the main-table load in loadContent; it stays 0 until the first
	 * load.
	 */
	private int resultCount = 0;
	private ActivityTimer worker;
	private final DelayedTask throttle;
	private final TableModelListener tableListener;
	private final IContentProvider contentProvider;
	private final PropertyChangeListener settingsListener;
	private final JButton button;
	private final Set<String> serviceIds;
	private final FontListener fontListener;
	private final DescriptionListener descriptionListener;

	public NewswireModel getNewswire()
	{
		return newswire;
	}

	public int getResultCount()
	{
		return resultCount;
	}

	/**
	 * Only setLoading changes this flag; loadContent does not reset it.
	 */
	private boolean loading;

	/** While loading, the panel shows the loading text; the end of loading keeps what is shown. */
	public void setLoading(boolean loading)
	{
		this.loading = loading;
		if (loading)
		{
			// Top and bottom are passed as empty tables, so those panes lose their previous
			// content while the main pane shows the loading text.
			HtmlTable mainContent = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
			TextFormatter.writeLoading(mainContent);
			applyContent(new HtmlTable(FundamentalsPanel.getDarkTextStyle()), new HtmlTable(FundamentalsPanel.getDarkTextStyle()), mainContent, false);
		}
	}

	public boolean isLoading()
	{
		return loading;
	}

	private static ClientApp getSession()
	{
		return ClientApp.getInstance();
	}

	/** The ownership card of the window: the ownership data of the controller's model. */
	public OwnershipPanel(feature.company.fundamentals.logic.FundamentalsController controller, FundamentalsPanel contentPanel)
	{
		// Uses an OwnershipChangeNotifier as the data model and a DataProvider limited to the
		// OWNERSHIP fundamentals type over the controller's model.
		this(contentPanel, new OwnershipChangeNotifier(), new DataProvider(controller.getModel(),
			feature.company.fundamentals.types.FundamentalsType.OWNERSHIP));
	}

	/** An active card loads the content of the window's instrument. */
	public void setActive(boolean active)
	{
		// Deactivating does nothing; activation refreshes without force, so reloadData returns
		// early when the instrument is unchanged.
		if (active)
		{
			refresh(false);
		}
	}

	/** Writes the ownership summary text into the table; returns the table's html. */
	String writeText(HtmlTable table, String text)
	{
		// The result comes from toString, not toHtml, so no font is applied to it.
		table.appendText(text);
		return table.toString();
	}

	public OwnershipPanel(FundamentalsPanel contentPanel, OwnershipDataModel dataModel,
		DataProvider dataProvider)
	{
		warningPanel = new JPanel();
		// Helpers all receive this panel; the throttle wraps a ReloadTask with a delay of 1000, is
		// restarted by onTableChanged and is stopped in destroy.
		throttle = DelayedTask.create(1000, new ReloadTask(this));
		tableListener = new TableChangeListener(this);
		contentProvider = new OwnershipContentProvider(this);
		settingsListener = new SettingsChangeListener(this);
		serviceIds = new HashSet<>();
		fontListener = new FontUpdateListener(this);
		descriptionListener = new DescriptionChangeListener(this);
		this.contentPanel = contentPanel;
		this.dataModel = dataModel;
		textPanel = new OwnershipTextPanel(this, null);
		this.dataProvider = dataProvider;
		loader = new OwnershipLoader(this);
		// These go through DescriptionPanel's overrides, which pass the colors on to its panes.
		textPanel.setBackground(
			WintabColorSchemaStyle.IBIS_BLACK.background());
		textPanel.setForeground(
			WintabColorSchemaStyle.IBIS_BLACK.foreground());
		button = new OwnershipButton(this,
			trader.common.tag.TagType.FUNDAMENTALS.createTag()).build();
		ComponentFactory.styleButton(button);
		warningPanel.add(ComponentFactory.createSpacer());
		warningPanel.add(Box.createHorizontalGlue());
		warningPanel.add(ComponentFactory.createSpacer());
		warningPanel.add(button);
		warningPanel.setOpaque(false);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		add(warningPanel);
		add(ComponentFactory.createWrapper(textPanel, "Center"));
		setOpaque(false);
		warningPanel.setBackground(FundamentalsPanel.
			getBackgroundColor());
		// Registration comes after the layout is built, and updateWarningVisibility runs once here
		// so the warning row has a state before any refresh.
		getSession().getSettings().addListener(settingsListener);
		updateWarningVisibility();
		getSession().getFontService().addListener(FontType.FUNDAMENTALS, fontListener);
		textPanel.getMainPane().addListener(descriptionListener);
	}

	public void applyFont(Font newFont)
	{
		// When HtmlTable is disabled only a repaint happens; when enabled, an equal font returns
		// early, otherwise the text panel re-renders if any pane's font differs and this panel is
		// invalidated.
		boolean enabled = HtmlTable.isEnabled();
		Font prevFont = textPanel.getFont();

		if (enabled)
		{
			if (Log.areEqual(prevFont, newFont))
			{
				return;
			}

			textPanel.applyFont(newFont);
			invalidate();
		}

		repaint();
	}

	/**
	 * Walks the newswire rows in order and renders the first item whose title equals description
	 * into the main pane, then stops; newswire must be set. When HtmlTable is disabled the loop
	 * breaks at the first row and nothing is rendered.
	 */
	private void showMatchingItem(String description)
	{
		boolean enabled = HtmlTable.isEnabled();
		NewswireModel newswire1 = getNewswire();
		int row = 0;

		while (row < newswire1.getRowCount())
		{
			NewswireItem newswireItem = (NewswireItem)newswire1.getRows().get(row);

			if (!enabled)
			{
				break;
			}

			if (Log.areEqual(description, newswireItem.getTitle()))
			{
				NewswireItemRenderer.render(newswireItem, textPanel.getMainPane());
				return;
			}

			row++;
		}
	}

	/**
	 * Keeps OWNERSHIP-capable sources that are subscribed and allowed for OWNERSHIP by the
	 * subscription service; unsubscribed sources are skipped without asking the service.
	 */
	public Collection<NewswireSource> getOwnershipSources()
	{
		List newswireSources = new ArrayList<>();
		Iterator iterator = getSession().getNewswireManager().getSources()
			.filterBy(SourceCapability.OWNERSHIP).iterator();

		while (iterator.hasNext())
		{
			NewswireSource newswireSource = (NewswireSource)iterator.next();
			boolean subscribed = newswireSource.isSubscribed();

			if (subscribed && getSession().getSubscriptions().getSubscriptionService()
				.isAllowed(newswireSource, SourceCapability.OWNERSHIP))
			{
				newswireSources.add(newswireSource);
			}
		}
		return newswireSources;
	}

	/**
	 * Rebuilds serviceIds and returns whether some ownership source is both paid and subscribed. A
	 * paid, unsubscribed source adds its service ids when the account has paid access, and the
	 * warning row is shown only if at least one id was collected. When HtmlTable is disabled, the
	 * first source's isPaid is returned at once with visibility untouched; with no sources, the
	 * row is made visible and false is returned.
	 */
	private boolean updateWarningVisibility()
	{
		boolean enabled = HtmlTable.isEnabled();
		serviceIds.clear();
		boolean paidAndSubscribed = false;

		boolean isPaid;
		for (NewswireSource source : getSession().getNewswireManager().getSources()
			.filterBy(SourceCapability.OWNERSHIP))
		{
			isPaid = source.isPaid();

			if (!enabled)
			{
				return isPaid;
			}

			if (isPaid && !source.isSubscribed())
			{
				if (getSession().getAccountManager().getPermissions().hasPaidAccess())
				{
					serviceIds.addAll(source.serviceId());
					continue;
				}
			}

			if (source.isPaid() && source.isSubscribed())
			{
				paidAndSubscribed = true;
			}
		}

		boolean visible = serviceIds.isEmpty();

		if (enabled)
		{
			visible = !visible;
		}

		warningPanel.setVisible(visible);
		isPaid = paidAndSubscribed;
		return isPaid;
	}

	protected void refresh(boolean force)
	{
		reloadData(force);
	}

	/**
	 * With HtmlTable enabled, changed is true when there is no instrument, when nothing is
	 * selected, or when the instrument differs from currentInstrument. Without force, an unchanged
	 * state returns at once; with force=true and the same selected instrument, changed is false,
	 * so no content loads but the warning row is still updated. When disabled, only
	 * showFinancialsPanel and notifyChanged run.
	 */
	private void reloadData(boolean force)
	{
		boolean enabled = HtmlTable.isEnabled();
		boolean changed = contentPanel.getController().getState().hasInstrument();

		if (enabled)
		{
			if (changed)
			{
				FundamentalsState state = contentPanel.getController().getState();

				if (state.getSelectedItem() == null)
				{
					changed = true;
				}
				else
				{
					state = contentPanel.getController().getState();
					changed = !state.getInstrument().isSameAs(currentInstrument);
				}
			}
			else
			{
				changed = true;
			}
		}

		boolean reload = force;

		if (enabled)
		{
			if (!force && !changed)
			{
				return;
			}

			reload = changed;
		}

		if (enabled)
		{
			if (reload)
			{
				currentInstrument = contentPanel.getController().getState().getInstrument();

				// Detaches from the old newswire before loading so its table events stop
				// restarting the throttle; setNewswire assigns the field again later.
				if (newswire != null)
				{
					newswire.removeTableModelListener(tableListener);
					newswire = null;
				}

				loadContent(true);
			}

			// From here, reload means a paid and subscribed source exists, and that decides
			// whether an InstrumentRefresher is queued.
			reload = updateWarningVisibility();
		}

		if (enabled && contentPanel.getController().getState().hasInstrument()
			&& (contentPanel.getController().getState().getSelectedItem() != null))
		{
			Set instruments = new HashSet<>();

			if (reload)
			{
				instruments.add(contentPanel.getController().getState().getInstrument());
				// invokeLater runs the refresh on the Swing event thread after the current event
				// has been handled.
				SwingUtilities.invokeLater(new InstrumentRefresher(this, instruments));
			}

			textPanel.revalidate();
			textPanel.repaint();
		}

		contentPanel.showFinancialsPanel();

		dataModel.notifyChanged();
	}

	private void onTableChanged(TableModelEvent tableModelEvent)
	{
		throttle.restart();
	}

	/**
	 * The refresh flag reaches only the bottom and main loads; the main load also receives the
	 * panel font and returns the result count.
	 */
	private void loadContent(boolean refresh)
	{
		HtmlTable bottomContent = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
		HtmlTable mainContent = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
		HtmlTable topContent = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
		loader.load(topContent, dataProvider);
		loader.load(bottomContent, dataProvider, refresh);
		resultCount = loader.load(mainContent, dataProvider, getFont(), refresh);
		applyContent(topContent, bottomContent, mainContent, false);
	}

	/**
	 * On a failure, this method is called again once with empty tables (the fallback), and only
	 * the main table is styled.
	 */
	private void applyContent(HtmlTable topContent, HtmlTable bottomContent, HtmlTable mainContent, boolean fallback)
	{
		try
		{
			textPanel.loadContent(topContent, bottomContent, mainContent);
			// notifyChanged and the layout refresh are skipped when loadContent throws.
			dataModel.notifyChanged();
			ComponentFactory.refreshLayout((Component)contentPanel);
		}
		catch (Exception e)
		{
			Log.error(e);
			// A failing fallback is only logged, so the recursion goes at most one level deep.
			if (fallback)
			{
				return;
			}
			HtmlTable fallbackTop = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
			HtmlTable fallbackBottom = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
			HtmlTable fallbackMain = new HtmlTable(FundamentalsPanel.getDarkTextStyle());
			ContentStyles.apply(fallbackMain);
			applyContent(fallbackTop, fallbackBottom, fallbackMain, true);
		}
	}

	@Override
	public void destroy()
	{
		// The description listener, newswire listener and throttle are released in every case;
		// worker, settings and font listeners only when HtmlTable is enabled.
		boolean enabled = HtmlTable.isEnabled();
		textPanel.getMainPane().removeListener(descriptionListener);
		if (newswire != null)
		{
			newswire.removeTableModelListener(tableListener);
		}
		throttle.stop();

		if (enabled)
		{
			if (worker != null)
			{
				worker.stop();
				worker = null;
			}

			getSession().getSettings().removeListener(settingsListener);
			getSession().getFontService().removeListener(FontType.FUNDAMENTALS, fontListener);
		}
	}

	/**
	 * Package-level hooks that give other classes access to private members; refreshFor runs
	 * loadContent with the given refresh flag.
	 */
	static void refreshFor(OwnershipPanel ownershipPanel, boolean b)
	{
		ownershipPanel.loadContent(b);
	}

	static void onTableChangedFor(OwnershipPanel ownershipPanel, TableModelEvent event)
	{
		ownershipPanel.onTableChanged(event);
	}

	static FundamentalsPanel getContentPanel(OwnershipPanel ownershipPanel)
	{
		return ownershipPanel.contentPanel;
	}

	static void showMatchingItemFor(OwnershipPanel ownershipPanel, String description)
	{
		ownershipPanel.showMatchingItem(description);
	}

	static Set getServiceIds(OwnershipPanel ownershipPanel)
	{
		return ownershipPanel.serviceIds;
	}

	static IContentProvider getContentProvider(OwnershipPanel ownershipPanel)
	{
		return ownershipPanel.contentProvider;
	}

	/**
	 * Returns the model it was given so a caller can use it in the same expression.
	 */
	static NewswireModel setNewswire(OwnershipPanel ownershipPanel, NewswireModel newswireModel)
	{
		ownershipPanel.newswire = newswireModel;
		return newswireModel;
	}

	static TableModelListener getTableListener(OwnershipPanel ownershipPanel)
	{
		return ownershipPanel.tableListener;
	}

	static NewswireModel getNewswire(OwnershipPanel ownershipPanel)
	{
		return ownershipPanel.newswire;
	}

	static DelayedTask getThrottle(OwnershipPanel ownershipPanel)
	{
		return ownershipPanel.throttle;
	}
}
