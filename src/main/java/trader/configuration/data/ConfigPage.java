package trader.configuration.data;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.action.ActionException;

/**
 * One page of a window's configuration dialog. The page shows a title panel (with the page's
 * description), the configuration's name, a slot for its font settings, and the owner panel
 * that a subclass fills with its options. load and save move the values between the page and
 * the dialog's context; a subclass reads and writes its own values around them.
 */
@SuppressWarnings("serial")
public abstract class ConfigPage extends JPanel {

    private final TraderConfig config;
    private final JPanel mainPanel = new JPanel();
    private final JPanel titlePanel = new JPanel(new BorderLayout());
    private final JLabel descriptionSlot = new JLabel();
    private final JLabel nameSlot = new JLabel();
    private final JPanel fontPanelSlot = new JPanel(new BorderLayout());
    private final JPanel owner = new JPanel();
    private ConfigContext context;

    protected ConfigPage(TraderConfig config) {
        this.config = config;
        nameSlot.setText(config.getTitle());
        titlePanel.add(descriptionSlot, BorderLayout.CENTER);
        owner.setLayout(new BoxLayout(owner, BoxLayout.PAGE_AXIS));
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
        mainPanel.add(titlePanel);
        mainPanel.add(nameSlot);
        mainPanel.add(fontPanelSlot);
        mainPanel.add(owner);
        setLayout(new BorderLayout());
        add(mainPanel, BorderLayout.NORTH);
        context = new ConfigContext(config.getApp());
        onInitialize();
    }

    /** Called once the page's panels are built; a subclass adds what it needs then. */
    protected void onInitialize() {
        descriptionSlot.setText(config.getTitle());
    }

    public TraderConfig getConfig() {
        return config;
    }

    /** The dialog's context that the page was last loaded from; the running application's until then. */
    public ConfigContext getContext() {
        return context;
    }

    /** The panel that holds the page's options. */
    public Container getOwner() {
        return owner;
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public JPanel getTitlePanel() {
        return titlePanel;
    }

    public JLabel getDescriptionSlot() {
        return descriptionSlot;
    }

    public JLabel getNameSlot() {
        return nameSlot;
    }

    public JPanel getFontPanelSlot() {
        return fontPanelSlot;
    }

    /** Fills the page from the context's data of this page's configuration. */
    public void load(ConfigContext owner) {
        context = owner;
        loadData(owner.getData(config));
    }

    /** Saves the page into the context's data of this page's configuration. */
    public void save(ConfigContext owner) throws ActionException {
        context = owner;
        saveData(owner.getData(config));
    }

    /** Shows the configuration's name as it stands in the data. */
    public void loadData(ConfigData d) {
        nameSlot.setText(d.getConfig().getTitle());
    }

    /** Takes the saved values into the configuration. */
    public void saveData(ConfigData d) throws ActionException {
        d.commit();
    }
}
