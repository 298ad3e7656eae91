/*
 * Configuration for the rebalance window. It sets the flavor and window type, supplies the hotkey
 * manager, the default buttons and the configuration sections, and creates the RebalanceModel. On
 * load, a(client, settings) migrates the stored buttons in three stages. First comes a one-time
 * removal guarded by m_rversion, then a removal of the target-percent buttons on every load. Last,
 * addButtons moves a fixed set of action buttons to the front in a set order and creates any that
 * are missing. X(), which U() also runs, drops the rebalance to target button when that action is
 * unavailable.
 */
package trader.rebalance.data;

import jclient.ClientApp;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import talrenex.ExecTableColumnCollection.WinType;

import jfa.ModDefFAParams;

import pelbetec.AddTableLineHotkeyAction;
import pelbetec.CancelAllOrdersAction;
import pelbetec.ClearTargetPercentAction;
import pelbetec.CreateOrdersAction;
import pelbetec.DeleteTableLineHotkeyAction;
import pelbetec.ExportAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.ImportAction;
import pelbetec.RebalanceToMaxAction;
import pelbetec.RebalanceToTargetAction;
import pelbetec.SaveTargetPercentagesAction;
import pelbetec.SetTargetPercentAction;
import pelbetec.TransmitAllAction;

import belvalio.Settings;

import trader.common.data.table.Environment;
import trader.common.order.ExerciseManager;
import trader.common.order.NewsSection;
import trader.common.order.OrderContext;
import trader.common.tag.TagType;
import trader.configuration.data.ButtonsSetup;
import trader.configuration.data.ConfigFlavor;
import trader.configuration.data.LayoutSection;
import trader.configuration.data.PresentationSection;
import trader.configuration.data.TableSection;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ArButton;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ButtonsSection;
import trader.configuration.data.button.ConfigurableButton;

public class RebalanceConfig extends TraderConfig {
	private transient Layout layout;
	/**
	 * Transient, like layout and label, so Java serialization leaves it out. It is set only
	 * through setEnabled and read by d_3.
	 */
	private transient boolean enabled;
	private transient String label;

	// HotkeyMgr has changed over the time -> keep record which changes have been processed
	private static final int VERSION = 1;
	/**
	 * Not transient, unlike the fields above. A value below 1 makes a() remove the obsolete
	 * buttons, after which it is set to 1.
	 */
	private int m_rversion;

	public RebalanceConfig() {
		super( ConfigFlavor.k, WinType.REBALANCE);
		j( true);
	}

	public boolean isLayoutEnabled() {
		return o().cJ().dW();
	}

	@Override
	public boolean d_3() {
		return enabled;
	}

	public String getLabel() {
		return label;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setLabel(String label) {
		this.label = label;
	}


	@Override
	protected HotkeyMgr P() {
		return new RebalanceHotkeyMgr();
	}

	public final Layout getLayout() {
		if( layout == null) {
			// Created on first use; n() calls this too, so registering the sections builds the
			// layout.
			layout = LayoutConstants.bK.w();
		}
		return layout;
	}

	@Override
	protected ButtonsMgr Q() {
		ButtonsMgr mgr = new ButtonsMgr();

		mgr.a().add(aj());
		mgr.a().add(ak());
		mgr.a().add(ag());

		// Going by createButton's mapping, ai is the rebalance to target button. It is added only
		// when both ex() and cJ().aw() hold.
		boolean ex = o().ex();
		if( ex) {
			boolean aw = o().cJ().aw();
			if(aw)
				mgr.a().add(ai());
		}
		mgr.a().add(ah());
		mgr.a().add(ao());
		mgr.a().add(ae());
		return mgr;
	}

	@Override
	public String g() {
		return TagType.AH.a();
	}

	@Override
	public boolean x() {
		return false;
	}

	@Override
	public boolean w() {
		return false;
	}

	@Override
	public boolean t() {
		return false;
	}

	@Override public ExerciseManager a(Environment env, OrderContext context, NewsSection news) {
		return createModel(env,context,news);
	}

	public RebalanceModel createModel(Environment env, OrderContext context, NewsSection news) {
		return new RebalanceModel( env, this, context, news);
	}

	@Override
	public void a(ClientApp client, Settings settings) {
		super.a(client,settings);

		M().a(J());

		f(true);

		ConfigurableButton aButton = B().a(CreateOrdersAction.class);

		if (aButton != null)
			aButton.a().a( TagType.jv);

		if (   m_rversion < 1) {

			// remove obsolete buttons
			Class[] removed = new Class[]{
					AddTableLineHotkeyAction.class,
					DeleteTableLineHotkeyAction.class,
					ModDefFAParams.class
			};
			for (Class arClass : removed) {
				removeButton( arClass);
			}

		}

		// old set target percent buttons
		removeButton(SetTargetPercentAction.class);
		removeButton(SaveTargetPercentagesAction.class);
		removeButton(ClearTargetPercentAction.class);

		// Runs after all removals, so removed buttons are not among those appended at the end. The
		// three target-percent buttons are not in its list, so they are not re-created.
		addButtons();

		m_rversion = 1;
	}

	private void addButtons() {
		// Fixed order for the front of the list. For example, a manager holding [Export, Custom,
		// Import] ends up as Import and Export, then the five other listed buttons newly created,
		// then Custom.
		Class[] aNewButs = new Class[] {
				ImportAction.class,
				ExportAction.class,
				CreateOrdersAction.class,
				RebalanceToMaxAction.class,
				RebalanceToTargetAction.class,
				CancelAllOrdersAction.class,
				TransmitAllAction.class
		};

		ArButton buts = new ArButton();
		for( Class butClass : aNewButs) {
			ConfigurableButton but = B().a(butClass);

			if( but != null) {
				// take the existing button out of the manager, it goes to the new ordered list
				B().a( but);
			}
			else {
				but = createButton(butClass);
			}
			if( but != null) {
				buts.add( but);
			}
		}

		// appends the rest of the buttons
		buts.addAll( B().a());
		B().a( buts);
	}

	private static ConfigurableButton createButton(Class<? extends HotkeyAction> butClass) {
		if (butClass == ImportAction.class) {
			return aj();
		}
		if (butClass == ExportAction.class) {
			return ak();
		}
		if (butClass == SetTargetPercentAction.class) {
			return al();
		}
		if (butClass == ClearTargetPercentAction.class) {
			return am();
		}
		if (butClass == SaveTargetPercentagesAction.class) {
			return an();
		}
		if (butClass == CreateOrdersAction.class) {
			return ag();
		}
		if (butClass == RebalanceToMaxAction.class) {
			return ah();
		}
		if (butClass == CancelAllOrdersAction.class) {
			return ao();
		}
		if (butClass == TransmitAllAction.class) {
			return ae();
		}
		if (butClass == RebalanceToTargetAction.class) {
			return ai();
		}
		// A class with no factory here gives null, which addButtons skips.
		return null;
	}

	private void removeButton(Class<? extends HotkeyAction> butClass) {
		ConfigurableButton but = B().a(butClass);
		// An absent button is ignored, so removal can run on every load.
		if( but != null) {
			B().a( but);
		}
	}

	@Override
	public void n() {
		a(new ButtonsSetup( A(), S()));
		a(new ButtonsSection( B()));
		a(new LayoutSection( o(), Y()));
		a(new TableSection( M()));
		a(new PresentationSection( o(), getLayout(), TagType.AI));
		a( new ChangeParameters(c(),this));
	}

	/**
	 * Removes the rebalance to target button unless that action is available
	 */
	@Override
	protected void X() {
		if (!RebalanceToTargetAction.a()) {
			removeButton( RebalanceToTargetAction.class);
		}
	}

	@Override
	public void U() {
		super.U();
		// X() runs after the base update, so the rebalance to target button is dropped whenever
		// that action is unavailable, even if addButtons created it.
		X();
	}

}
