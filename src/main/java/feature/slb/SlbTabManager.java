package feature.slb;

import feature.messages.MessageKeys;
import feature.selector.FeatureFlags;

import java.awt.Component;
import java.awt.Dimension;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.PositionModel;
import jclient.ResultSink;
import jclient.page.StockLoanBorrowPage;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionUtil;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import belvalio.SlbContent;
import belvalio.WindowGroup;

import jutils.Log;

import portfolio.PageRequest;

import trader.tab.TabEvent;
import trader.tab.TabFilter;
import trader.tab.TabWindowHost;
import trader.tab.Tabable;

/**
 * Tab filter that accepts only SlbTab instances.
 */
public class SlbTabManager implements TabFilter {

    public static final Dimension DEFAULT_SIZE = new Dimension(1024, 768);

    private final SlbTabsController controller = new SlbTabsController();

    private ClientApp getClient() {
        return ClientApp.getInstance();
    }

    public SlbTabsController getController() {
        return controller;
    }

    public SlbTabManager() {
        // The listener is registered only until the dashboard entry has been added once. The flag
        // persists in the upgrade history.
        if (!getClient().getSettings().getUpgradeHistory().isSlbDashboardAdded()) {
            registerSelectorListener();
        }
    }

    private void registerSelectorListener() {
        getClient().getSelector().addListener(FeatureFlags.SLB_DASHBOARD, new UpgradeListener(this));
    }

    /**
     * Opens an SLB tab showing the default page request.
     * 
     * @return SlbTab that was created or an existing instance.
     */
    public SlbTab openDefaultSlb() {
        return openSlb(PageRequest.EMPTY);
    }

    /**
     * Brings an SLB tab of the frame holding the given component to the front, adding a new tab if the frame
     * has none.
     */
    public void showSlbTab(Component targetComp) {
        TabEvent frame = HotkeyAction.findActiveTab(targetComp);
        int[] gate = BotUiState.flags();
        if (gate != null && frame == null) {
            Log.warn("failed to get frame to add SLB tab to");
            return;
        }

        Tabable candidate;
        if (gate != null && (frame.getTabCount() == 1)) {
            candidate = frame.getTab(0);

            // A frame holding a single unsaveable tab is not reused. A new frame is opened
            // instead.
            if (!candidate.isSaveable()) {
                frame = getClient().newTabFrame();
            }
            candidate = frame.findTab(SlbTab.class, this);
        } else {
            candidate = frame.findTab(SlbTab.class, this);
        }

        SlbTab page = (SlbTab) candidate;
        // An existing SLB tab is activated instead of adding a second one to the frame.
        if (gate != null && (page != null)) {
            getClient().getWindowManager().activate(page.getPage());
            frame.setVisible(true);
            frame.toFront();
            return;
        }

        // no visible page within tab frame - add a new underlying page.
        SlbContent content = frame.getContentStore().get(SlbContent.class);
        frame.addPage(new SlbTab(getClient(), content, PageRequest.EMPTY));
        addTab(frame);

        frame.setVisible(true);
        frame.toFront();
    }


    /**
     * Gets an SlbTab of an unknown window group and loads the given page, creating one if none is found.
     *
     * @return SlbTab that was created or an existing instance.
     */
    public SlbTab openSlb(PageRequest page) {
        return openSlbInGroup(page, new SelectionUtil(WindowGroup.GROUP_UNKNOWN));
    }

    /**
     * Gets an SlbTab in the given group and loads the default page request, creating one if none is found.
     * 
     * @return SlbTab that was created or an existing instance.
     */
    public SlbTab openDefaultSlbInGroup(SelectionUtil selGroup) {
        return openSlbInGroup(PageRequest.EMPTY, selGroup);
    }

    /**
     * Gets an SlbTab in the given group. If one is found, bring it to the top and load the given page
     * 
     * @param page page to load into the underlying StockLoanBorrowPage
     * @return SlbTab that was created or an existing instance.
     */
    public SlbTab openSlbInGroup(PageRequest page, SelectionUtil selGroup) {
        TabEvent frame = getClient().getWindowManager().getFrames().findFrame(SlbTab.class,
                selGroup.getTracker());
        SlbTab slb;
        int[] gate = BotUiState.flags();
        // With no frame in the group, a new frame is opened and registered with true. An existing
        // frame has the page loaded into its tab and is registered with false.
        if (gate != null && (frame == null)) {
            slb = new SlbTab(getClient(), new SlbContent(), page);

            frame = getClient().getWindowManager().openFrame(slb, DEFAULT_SIZE, selGroup);
            // openFrame may return null. The window group is set only on a frame that was actually
            // opened.
            if (frame != null) {
                frame.setWindowGroup(selGroup.getWindowGroup());
            }

            addTab(frame);
            selGroup.getTracker().register(frame, true);
        } else {
            slb = frame.findTab(SlbTab.class, this);
            ((StockLoanBorrowPage) slb.getPage()).load(page);
            frame.selectTab(slb.getTabKey());
            frame.toFront();
            selGroup.getTracker().register(frame, false);
        }
        return slb;
    }

    private void addTab(TabEvent frame) {
        frame.attach(frame);
    }

    /**
     * Finds an SLB tab; if none exists, creates one with the given content.
     */
    public SlbTab findOrCreateSlb(SlbContent content) {
        TabEvent frame = getClient().getWindowManager().getFrames().findFrame(SlbTab.class, TabWindowHost.ANY_GROUP);
        SlbTab result;
        int[] gate = BotUiState.flags();
        if (gate != null && (frame == null)) {
            // The new tab is not placed in any frame, so the caller has to show it.
            result = new SlbTab(getClient(), content, PageRequest.EMPTY);
        } else {
            result = frame.findTab(SlbTab.class, this);
        }
        return result;
    }

    @Override
    public boolean accepts(Tabable tab) {
        return (tab instanceof SlbTab);
    }


    public boolean showSecurityDialog(BatchDefinition bundle, ResultSink sink) {
        DefinitionList basket = new DefinitionList();
        basket.add(bundle);
        return showSecurityDialog(basket, sink);
    }

    /**
     * Asks for confirmation and then adds the given securities to the SLB page, selecting those already shown.
     */
    public boolean showSecurityDialog(DefinitionList basket, ResultSink sink) {
        // Builds a label such as "A@X, B@Y" for the confirmation text.
        StringBuilder bundleLabel = new StringBuilder();
        int[] gate = BotUiState.flags();
        for (BatchDefinition bundle : basket) {
            if (gate != null) {
                if (bundleLabel.length() > 0) {
                    bundleLabel.append(", ");
                }
                bundleLabel.append(bundle.getSymbol()).append("@").append(bundle.getExchange());
            }
            if (gate == null) {
                break;
            }
        }
        String message = MessageKeys.ADD_TO_SLB_CONFIRM.getMessage().format(new String[]{bundleLabel.toString()});
        boolean confirmed = MessageKeys.ADD_TO_SLB_CONFIRM.confirm(message);
        if (gate != null) {
            if (confirmed) {
                // Uses or opens the default tab. Securities already present are selected, the rest
                // are added, and the result is true. A declined dialog returns false.
                SlbTab page = openDefaultSlb();
                for (BatchDefinition bundle : basket) {
                    Instrument2 security = getClient().getDataManager().getInstrumentCache().lookup(bundle, null, sink);
                    PositionModel model = page.getPage();
                    boolean isLendable = model.containsInstrument(security);
                    if (gate == null) {
                        return isLendable;
                    }
                    if (isLendable) {
                        model.selectInstrument(security);
                        if (gate == null) {
                            model.addInstrument(security);
                        }
                    } else {
                        model.addInstrument(security);
                    }
                    if (gate == null) {
                        break;
                    }
                }
                return true;
            }
            confirmed = false;
        }
        return confirmed;
    }

    static ClientApp clientOf(SlbTabManager manager) {
        return manager.getClient();
    }
}
