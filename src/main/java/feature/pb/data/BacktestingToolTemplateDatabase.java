/*
 * Keeps the backtesting tool templates in the client's storage list and reports each insert,
 * update and delete to listeners through fireChange. Lookups read either the stored list or the
 * sidecar defaults in the filter registry's scan response. Names come from the registry's name
 * generator when it is active, and are made unique against stored names when another template
 * already holds them. save chooses between update and insert by template id, while delete and
 * updateRuleContent first use getListeners to find the strategy rule hosts in the open tabs.
 * withRequiredFilters strips filter data whose keys the registry's filters do not produce.
 */
package feature.pb.data;

import feature.common.db.AbstractDatabase$ChangeStateType;
import feature.common.db.DatabaseChange;
import feature.common.db.ObservableDatabase;
import feature.messages.MessageKeys;
import feature.pb.ui.RuleContentHost;
import feature.pb.ui.StrategyRuleContent;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.UniqueNameGenerator;

import scanner.AdvancedFilter;
import scanner.FilterData;
import scanner.ScanParameterResponse;
import scanner.SidecarScannerDefaults;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;
import scanner.filter.InvestmentAmountField;

import trader.common.tag.TagType;
import trader.tab.TabConstants;

/**
 * Stores the backtesting tool templates and publishes their changes.
 */
public class BacktestingToolTemplateDatabase extends ObservableDatabase<BacktestingToolTemplate> {
	/**
	 * Passed to the unique-name generator in makeUniqueName; makeCopyName passes the same value as
	 * a literal 18.
	 */
	public static final int NAME_LIMIT = 18;
	/**
	 * Registered as a listener in the constructor, so it is notified of the changes this database
	 * fires.
	 */
	private final TemplateEventHandler templateStore;
	/**
	 * Source of the local ids set in createTemplate; the first incrementAndGet returns 1.
	 */
	private final AtomicInteger nextId = new AtomicInteger();


	private static PortfolioBuilderApp getAppContext() {
		return PortfolioBuilderApp.getInstance();
	}


	private static FilterRegistry getCurrentContext() {
		return getAppContext().getFilterRegistry();
	}


	private static TabConstants getTabManager() {
		return getClient().getTabConstants();
	}


	private static ClientApp getClient() {
		return ClientApp.getInstance();
	}


	BacktestingToolTemplateDatabase() {
		templateStore = new TemplateEventHandler(null);
		addListener(templateStore);
	}


	public BacktestingToolTemplateList getTemplates() {
		return ClientApp.getInstance().getStorage().getBacktestingToolTemplates();
	}


	public BacktestingToolTemplateList getDefaultTemplates() {
		BacktestingToolTemplateList defaults;
		FilterRegistry ctx = getCurrentContext();

		// An unavailable registry, a response without sidecar defaults, or defaults without a
		// template list each fall back to the shared BacktestingToolTemplateList.instance.
		if ( !ctx.isUnavailable() ) {
			ScanParameterResponse snapshot = ctx.getResponse();
			SidecarScannerDefaults rawDefaults = snapshot.getSidecarScannerDefaults();

			if ( rawDefaults != null ) {
				defaults = rawDefaults.getBacktestingToolTemplates();
				if ( defaults != null ) {
					defaults = snapshot.getSidecarScannerDefaults().getBacktestingToolTemplates();
				}
				else {
					defaults = BacktestingToolTemplateList.instance;
				}
			}
			else {
				defaults = BacktestingToolTemplateList.instance;
			}
		}
		else {
			defaults = BacktestingToolTemplateList.instance;
		}
		return defaults;
	}


	@Override public BacktestingToolTemplate findById( Integer id ) {
		BacktestingToolTemplate backtestingToolTemplate;

		backtestingToolTemplate = getTemplates().findById( id );
		return backtestingToolTemplate;
	}


	public BacktestingToolTemplate findByIdScoped( Integer id, boolean defaultOnly ) {
		// defaultOnly searches only the sidecar defaults, otherwise only the stored templates, so
		// an id found in one scope is not seen in the other.
		BacktestingToolTemplateList scope = defaultOnly ? getDefaultTemplates() : getTemplates();

		return scope.findById( id );
	}


	public String generateName( BacktestingToolTemplate template ) {
		FilterRegistry ctx;

		ctx = getCurrentContext();
		return generateName( template, ctx );
	}


	public String generateName( BacktestingToolTemplate template, FilterRegistry ctx ) {
		// With an inactive registry every template starts from the same default name, so
		// uniqueness then depends on makeUniqueName.
		String base = TagType.DEFAULT_TEMPLATE_NAME.getValue();
		if ( ctx.isActive() ) {
			base = ctx.getNameGenerator().generateName( template );
		}

		BacktestingToolTemplate other = findByName( base );
		// A name held by the template itself is kept; only a different template holding it forces
		// a new name.
		if ( other != null && !other.equals( template ) ) {
			base = makeUniqueName( base, template );
		}
		return base;
	}


	private String makeUniqueName( String base, BacktestingToolTemplate template ) {
		UniqueNameGenerator unique = new TemplateEventBuilder( this, base, NAME_LIMIT, template );
		// The generator joins the base name and its distinguishing part with an underscore.
		unique.setUseUnderscore( true );
		return unique.uniqueName();
	}


	public BacktestingToolTemplate findByName( String name ) {
		// Linear scan with case-sensitive equals; the first match wins and null means no stored
		// template has the name.
		for ( BacktestingToolTemplate page : getTemplates() ) {
			if ( page.getName().equals( name ) ) {
				return page;
			}
		}
		return null;
	}


	public boolean existsByName( String name ) {
		return findByName( name ) != null;
	}


	public BacktestingToolTemplate createTemplate() throws BacktestingException {
		BacktestingToolTemplate template = new BacktestingToolTemplate();
		FilterRegistry ctx = getAppContext().getFilterRegistry();

		// Checked before anything is set, so an unavailable registry leaves the new template
		// unused and only the exception escapes.
		if ( ctx.isUnavailable() ) {
			throw new BacktestingException();
		}
		template.setModel( ctx.getModel() );
		template.setName( generateName( template, ctx ) );
		// The template is only returned, not stored; it reaches the list only when passed to save.
		template.setLocalId( nextId.incrementAndGet() );

		return template;
	}


	public void save( BacktestingToolTemplate template, Object src ) {
		BacktestingToolTemplate existing;
		boolean alreadySaved;
		DatabaseChange<BacktestingToolTemplate> change;
		BacktestingToolTemplateList store;

		change = null;
		// Predefined-only templates count as already saved, so save neither updates nor inserts
		// them.
		alreadySaved = template.isPredefinedOnly();

		// An id with no stored match leaves alreadySaved false and falls through to an insert.
		if ( template.getTemplateId() != null && !alreadySaved ) {
			existing = findById( template.getTemplateId() );
			alreadySaved = existing != null;

			if ( alreadySaved ) {
				TemplateChangeSet differences = new TemplateChangeSet( existing, template );

				// Only real differences are copied into the stored instance, and the UPDATE event
				// carries that stored object rather than the argument.
				if ( differences.hasChanges() ) {
					BacktestingToolTemplate.updateMinFilterVersion( template );

					template.copyFieldsInto( existing );
					change = new DatabaseChange<BacktestingToolTemplate>( AbstractDatabase$ChangeStateType.UPDATE,
							existing, src );
				}
			}
		}
		if ( !alreadySaved ) {
			BacktestingToolTemplate.updateMinFilterVersion( template );

			BacktestingToolTemplate carrier = template;

			// A proxy is copied so the list holds its own instance; the id is then mirrored back
			// so the caller's template can be found by id afterwards.
			if ( carrier.isProxy() ) {
				carrier = carrier.copy();
			}

			carrier.setTemplateId( Integer.valueOf( nextId() ) );
			carrier.setLocalId( -1 );

			template.setTemplateId( carrier.getTemplateId() );

			store = getTemplates();
			store.add( carrier );

			DatabaseChange<BacktestingToolTemplate> update = new DatabaseChange<BacktestingToolTemplate>(
					AbstractDatabase$ChangeStateType.INSERT, carrier, src );

			change = update;
		}
		// An update with no differences fires nothing.
		if ( change != null ) {
			fireChange( change );
		}
	}


	public boolean delete( BacktestingToolTemplate template, Component parent ) {
		boolean removed = false;

		// Only stored, non-predefined templates can be deleted; otherwise false is returned with
		// no event.
		if ( !template.isPredefinedOnly() && template.isPersisted() ) {
			List<RuleContentHost> handlers = getListeners( template );

			// templates still used by strategies need a confirmation when a parent window is given
			if ( handlers.isEmpty() || template.isPredefinedOnly() || parent == null
					|| MessageKeys.CONFIRM_DELETE_USED_TEMPLATE.confirm( SwingUtilities.getWindowAncestor( parent ),
							template.getName(), handlers.size() ) ) {
				// Removal happens before the DELETE event, which names the parent component as its
				// source.
				getTemplates().remove( template );

				DatabaseChange<BacktestingToolTemplate> change = new DatabaseChange<BacktestingToolTemplate>(
						AbstractDatabase$ChangeStateType.DELETE, template, parent );

				fireChange( change );
				removed = true;
			}
		}
		return removed;
	}


	public void updateRuleContent( BacktestingToolTemplate template, StrategyRuleContent content ) {
		// Every host gets the content first; the template is then dropped from the list without
		// firing a change event.
		for ( RuleContentHost listener : getListeners( template ) ) {
			listener.applyRuleContent( content );
		}
		if ( template.isPredefinedOnly() || !template.isPersisted() ) {
			return;
		}
		getTemplates().remove( template );
	}


	public static List<RuleContentHost> getListeners( BacktestingToolTemplate template ) {
		// Filled by the StrategyRuleCollector while it visits the client's tabs; an empty list
		// means no host uses the template.
		List<RuleContentHost> listeners = new ArrayList<RuleContentHost>();
		TabConstants tabManager = getTabManager();

		StrategyRuleCollector collector = new StrategyRuleCollector( template, listeners );

		tabManager.getTabs().visit( collector );
		return listeners;
	}


	public BacktestingToolTemplate copyTemplate( BacktestingToolTemplate template ) {
		BacktestingToolTemplate copy = template.copy();

		// A null id makes a later save insert the copy as a new template instead of updating the
		// source.
		copy.setTemplateId( (Integer) null );
		copy.setPredefined( false );
		copy.setName( makeCopyName( copy.getName() ) );
		copy.setCustomName( (String) null );

		return copy;
	}


	private String makeCopyName( String base ) {
		UniqueNameGenerator generator = new TemplateCopyNamer( this, base, 18 );
		// Copy names are made unique with a "mod" suffix.
		generator.setSuffix( "mod" );
		return generator.uniqueName();
	}


	/** The filter as the sidecar configuration uses it: with the filters its registry requires. */
	public AdvancedFilter adaptFilter( AdvancedFilter src, SidecarConfig config ) {
		return withRequiredFilters( src, config.getRegistry() );
	}

	public AdvancedFilter withRequiredFilters( AdvancedFilter src, FilterRegistry context ) {
		AdvancedFilter copy = src;

		// With an unavailable registry the same src object is returned unchanged; a null src is
		// returned as is.
		if ( !context.isUnavailable() ) {
			if ( copy == null ) {
				return src;
			}

			// Keys are removed from a copy, so the caller's filter is never altered.
			copy = src.copy();

			FilterList requiredFilters = context.getFilters();
			Set<String> allowedKeys = new HashSet<String>();

			Iterator<AbstractFilter> iterator = requiredFilters.iterator();

			while ( iterator.hasNext() ) {
				AbstractFilter filter = iterator.next();
				List<String> affected = filter.getCodes( context.getResponse() );

				allowedKeys.addAll( affected );

				// A weighted filter also allows each code with "_weights" appended, for example
				// code "pe" allows "pe_weights".
				if ( filter.hasWeights() ) {
					for ( String key : affected ) {
						allowedKeys.add( key + "_weights" );
					}
				}
			}
			// The rule version key is always allowed, whatever filters the registry lists.
			allowedKeys.add( "inv_rule_version_no_encode" );

			// When "btNotional" is allowed, the keys InvestmentAmountField relates to it are
			// allowed too.
			if ( allowedKeys.contains( "btNotional" ) ) {
				allowedKeys.addAll( InvestmentAmountField.getRelatedKeys( "btNotional" ) );
			}

			// Invalid names are collected first and removed in a second loop, so the data list is
			// not changed while it is being iterated.
			List<String> invalid = new ArrayList<String>();

			Iterator<FilterData> templateIterator = copy.getData().iterator();

			boolean hasValid;

			while ( templateIterator.hasNext() ) {
				FilterData data = templateIterator.next();
				hasValid = allowedKeys.contains( data.getName() );

				if ( !hasValid ) {
					invalid.add( data.getName() );
				}
			}

			Iterator<String> invalidIterator = invalid.iterator();

			while ( invalidIterator.hasNext() ) {
				String key = invalidIterator.next();
				// Keys ending in "_no_encode" survive even when no filter lists them.
				if ( !key.endsWith( "_no_encode" ) ) {
					copy.removeData( key );
				}
			}
		}
		return copy;
	}


	/**
	 * Gives package code the client application instance through the same private accessor the
	 * static helpers use.
	 */
	static ClientApp clientApp() {
		return getClient();
	}
}
