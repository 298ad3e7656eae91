package pelbetec.privatehk;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.SnapshotDataPermissions;

import jfix.SessionFixMessage;
import jfix.FixMessageBase;
import jfix.FixNewsType;
import jfix.FixRequest;

import jutils.Log;

import trader.workspace.Workspace;

import twslaunch.jutils.MessageWriter;

/**
 * The simulation frame of the private hotkeys. It creates the simulation actions, lists them by
 * name, and runs the chosen one with the text of its parameter field, writing the action's output
 * to its output area. It also holds what the actions share: the instrument picked for them, the
 * ids of the FIX requests they build and the feed handlers they replaced.
 */
public class SimulationMgr {

    private static final String PACKAGE = SimulationMgr.class.getPackage().getName() + ".";

    /** Class name (in this package, or fully qualified) and display name of each action. */
    private static final String[] ACTIONS = {
        "SimulationMgr$1", "Simulation 1",
        "SimulationMgr$2", "Simulation 2",
        "SimulationMgr$3", "Simulation 3",
        "SimulationMgr$4", "Simulation 4",
        "SimulationMgr$6", "Simulation 6",
        "SimulationMgr$7", "Simulation 7",
        "SimulationMgr$9", "Simulation 9",
        "SimulationMgr$11", "Simulation 11",
        "SimulationMgr$14", "Simulation 14",
        "SimulationMgr$15", "Simulation 15",
        "SimulationMgr$16", "Simulation 16",
        "SimulationMgr$17", "Simulation 17",
        "SimulationMgr$18", "Simulation 18",
        "SimulationMgr$19", "Simulation 19",
        "SimulationMgr$20", "Simulation 20",
        "SimulationMgr$21", "Simulation 21",
        "SimulationMgr$22", "Simulation 22",
        "SimulationMgr$23", "Simulation 23",
        "SimulationMgr$24", "Simulation 24",
        "SimulationMgr$25", "Simulation 25",
        "SimulationMgr$26", "Simulation 26",
        "SimulationMgr$27", "Simulation 27",
        "SimulationMgr$29", "Fractional Orders",
        "SimulationMgr$30", "Send Order -- input string given by user",
        "SimulationMgr$31", "Send Order by symbol",
        "SimulationMgr$32", "add partition",
        "SimulationMgr$33", "Simulation 33",
        "SimulationMgr$34", "Simulation 34",
        "SimulationMgr$35", "Simulation 35",
        "SimulationMgr$36", "Simulation 36",
        "SimulationMgr$37", "Simulation 37",
        "SimulationMgr$38", "Simulation 38",
        "SimulationMgr$39", "Simulation 39",
        "SimulationMgr$40", "Simulation 40",
        "SimulationMgr$41", "Simulation 41",
        "SimulationMgr$52", "Simulation 52",
        "SimulationMgr$53", "Simulation 53",
        "SimulationMgr$54", "Simulation 54",
        "SimulationMgr$55", "Simulation 55",
        "SimulationMgr$56", "Simulation 56",
        "SimulationMgr$57", "Simulation 57",
        "SimulationMgr$58", "Simulation 58",
        "SimulationMgr$59", "Simulation 59",
        "SimulationMgr$60", "Simulation 60",
        "SimulationMgr$61", "Simulation 61",
        "SimulationMgr$62", "Simulation 62",
        "SimulationMgr$64", "Simulation 64",
        "SimulationMgr$65", "Simulation 65",
        "SimulationMgr$66", "Simulation 66",
        "SimulationMgr$67", "Simulation 67",
        "SimulationMgr$68", "Simulation 68",
        "SimulationMgr$69", "Simulation 69",
        "SimulationMgr$70", "Simulation 70",
        "SimulationMgr$71", "Simulation 71",
        "SimulationMgr$72", "Simulation 72",
        "SimulationMgr$83", "Simulation 83",
        "SimulationMgr$84", "Simulation 84",
        "SimulationMgr$85", "Simulation 85",
        "SimulationMgr$86", "Simulation 86",
        "SimulationMgr$87", "Simulation 87",
        "SimulationMgr$88", "Simulation 88",
        "SimulationMgr$89", "Simulation 89",
        "SimulationMgr$90", "Simulation 90",
        "SimulationMgr$100", "Simulation 100",
        "SimulationMgr$101", "Simulation 101",
        "SimulationMgr$102", "Simulation 102",
        "SimulationMgr$103", "Simulation 103",
        "SimulationMgr$104", "Simulation 104",
        "SimulationMgr$105", "Simulation 105",
        "SimulationMgr$106", "Loading and saving routing tables",
        "SimulationMgr$107", "Simulation 107",
        "SimulationMgr$108", "Simulation 108",
        "SimulationMgr$109", "Simulation 109",
        "SimulationMgr$110", "Simulation 110",
        "SimulationMgr$111", "Simulation 111",
        "SimulationMgr$112", "Simulation 112",
        "SimulationMgr$113", "Simulation 113",
        "SimulationMgr$114", "Simulation 114",
        "SimulationMgr$132", "Simulation 132",
        "SimulationMgr$133", "Simulation 133",
        "SimulationMgr$134", "Simulation 134",
        "SimulationMgr$135", "Simulation 135",
        "SimulationMgr$136", "Simulation 136",
        "SimulationMgr$137", "Simulation 137",
        "SimulationMgr$138", "Simulation 138",
        "SimulationMgr$139", "Simulation 139",
        "SimulationMgr$140", "Simulation 140",
        "SimulationMgr$141", "Simulation 141",
        "SimulationMgr$142", "Simulation 142",
        "SimulationMgr$143", "Simulation 143",
        "SimulationMgr$144", "Simulation 144",
        "SimulationMgr$145", "Simulation 145",
        "SimulationMgr$146", "Simulation 146",
        "SimulationMgr$147", "Simulation 147",
        "SimulationMgr$148", "Simulation 148",
        "SimulationMgr$149", "Simulation 149",
        "SimulationMgr$150", "Simulation 150",
        "SimulationMgr$151", "Simulation 151",
        "SimulationMgr$152", "Simulation 152",
        "SimulationMgr$153", "Simulation 153",
        "SimulationMgr$154", "Simulation 154",
        "SimulationMgr$155", "Simulation 155",
        "SimulationMgr$156", "Simulation 156",
        "SimulationMgr$157", "Simulation 157",
        "SimulationMgr$158", "Simulation 158",
        "SimulationMgr$159", "Simulation 159",
        "SimulationMgr$160", "Simulation 160",
        "SimulationMgr$161", "Simulation 161",
        "SimulationMgr$162", "Simulation 162",
        "SimulationMgr$163", "Simulation 163",
        "SimulationMgr$164", "Simulation 164",
        "SimulationMgr$165", "Simulation 165",
        "SimulationMgr$166", "Simulation 166",
        "SimulationMgr$167", "Simulation 167",
        "SimulationMgr$168", "Simulation 168",
        "SimulationMgr$169", "Simulation 169",
        "SimulationMgr$170", "Simulation 170",
        "SimulationMgr$171", "Simulation 171",
        "SimulationMgr$172", "Simulation 172",
        "SimulationMgr$173", "Simulation 173",
        "SimulationMgr$174", "Simulation 174",
        "SimulationMgr$175", "Simulation 175",
        "SimulationMgr$176", "Simulation 176",
        "SimulationMgr$177", "Simulation 177",
        "SimulationMgr$178", "Simulation 178",
        "SimulationMgr$179", "Simulation 179",
        "SimulationMgr$180", "Simulation 180",
        "SimulationMgr$181", "Simulation 181",
        "SimulationMgr$182", "Simulation 182",
        "SimulationMgr$183", "Simulation 183",
        "SimulationMgr$184", "Simulation 184",
        "SimulationMgr$185", "Simulation 185",
        "SimulationMgr$186", "Simulation 186",
        "SimulationMgr$187", "Simulation 187",
        "SimulationMgr$188", "Simulation 188",
        "SimulationMgr$189", "Simulation 189",
        "SimulationMgr$190", "Simulation 190",
        "SimulationMgr$191", "Simulation 191",
        "SimulationMgr$192", "Simulation 192",
        "SimulationMgr$193", "Simulation 193",
        "SimulationMgr$194", "Simulation 194",
        "SimulationMgr$195", "Simulation 195",
        "SimulationMgr$196", "Simulation 196",
        "SimulationMgr$197", "Simulation 197",
        "SimulationMgr$198", "Simulation 198",
        "SimulationMgr$199", "Simulation 199",
        "SimulationMgr$200", "Simulation 200",
        "SimulationMgr$201", "Simulation 201",
        "SimulationMgr$202", "Simulation 202",
        "SimulationMgr$203", "Simulation 203",
        "SimulationMgr$204", "Simulation 204",
        "SimulationMgr$205", "Simulation 205",
        "SimulationMgr$206", "Simulation 206",
        "SimulationMgr$207", "Simulation 207",
        "SimulationMgr$208", "Simulation 208",
        "SimulationMgr$209", "Simulation 209",
        "SimulationMgr$210", "Simulation 210",
        "SimulationMgr$211", "Simulation 211",
        "SimulationMgr$212", "Simulation 212",
        "SimulationMgr$213", "Simulation 213",
        "SimulationMgr$214", "Simulation 214",
        "SimulationMgr$215", "Simulation 215",
        "SimulationMgr$216", "Simulation 216",
        "SimulationMgr$217", "Simulation 217",
        "SimulationMgr$218", "Simulation 218",
        "SimulationMgr$219", "Simulation 219",
        "SimulationMgr$220", "Simulation 220",
        "SimulationMgr$221", "Simulation 221",
        "SimulationMgr$222", "Simulation 222",
        "SimulationMgr$223", "Simulation 223",
        "SimulationMgr$224", "Simulation 224",
        "SimulationMgr$225", "simulate fake group account addition",
        "SimulationMgr$226", "Simulation 226",
        "SimulationMgr$227", "Simulation 227",
        "SimulationMgr$228", "Simulation 228",
        "SimulationMgr$229", "Simulation 229",
        "SimulationMgr$230", "Simulation 230",
        "SimulationMgr$231", "Simulation 231",
        "SimulationMgr$232", "Simulation 232",
        "SimulationMgr$233", "Simulation 233",
        "SimulationMgr$240", "Simulation 240",
        "SimulationMgr$241", "Simulation 241",
        "SimulationMgr$242", "Simulation 242",
        "SimulationMgr$243", "Simulation 243",
        "SimulationMgr$244", "Simulation 244",
        "SimulationMgr$245", "Simulation 245",
        "SimulationMgr$246", "Simulation 246",
        "SimulationMgr$248", "Simulation 248",
        "SimulationMgr$250", "Simulation 250",
        "SimulationMgr$251", "Simulation 251",
        "SimulationMgr$252", "Simulation 252",
        "SimulationMgr$253", "Simulation 253",
        "SimulationMgr$254", "Simulation 254",
        "SimulationMgr$255", "Simulation 255",
        "SimulationMgr$256", "Simulation 256",
        "SimulationMgr$257", "Simulation 257",
        "SimulationMgr$258", "Simulation 258",
        "SimulationMgr$259", "Simulation 259",
        "SimulationMgr$260", "Simulation 260",
        "SimulationMgr$261", "Simulation 261",
        "SimulationMgr$263", "Simulation 263",
        "SimulationMgr$264", "Simulation 264",
        "SimulationMgr$265", "Simulation 265",
        "SimulationMgr$266", "Simulation 266",
        "SimulationMgr$267", "Simulation 267",
        "SimulationMgr$268", "Simulation 268",
        "SimulationMgr$269", "Simulation 269",
        "SimulationMgr$270", "Simulation 270",
        "SimulationMgr$271", "Simulation 271",
        "SimulationMgr$272", "Simulation 272",
        "SimulationMgr$273", "Simulation 273",
        "SimulationMgr$274", "Simulation 274",
        "SimulationMgr$275", "Simulation 275",
        "SimulationMgr$276", "Simulation 276",
        "SimulationMgr$290", "ADDS IBTYPE TO EC",
        "SimulationMgr$291", "Simulation 291",
        "ActivateWatchdogAction", "Activate watchdog action",
        "BulkSubscribeAction", "Bulk subscribe action",
        "ClearFilterAction", "Clear filter action",
        "ComboQuoteUpdate", "Combo quote update",
        "DeletePartitionAction", "Delete partition action",
        "EcDialogAction", "Ec dialog action",
        "ExpirationDatesAction", "Expiration dates action",
        "LiveTvOpener", "Live tv opener",
        "MarketCapAction", "Market cap action",
        "ModelTargetAction", "Model target action",
        "MuniQuoteAction", "Muni quote action",
        "MuniYieldQuoteAction", "Muni yield quote action",
        "OpenPartitionAction", "Open partition action",
        "OpenPortfolioBuildAction", "Open portfolio build action",
        "OpenTabsFileAction", "Open tabs file action",
        "PartitionDumpAction", "Partition dump action",
        "PortfolioAction", "Portfolio action",
        "PortfolioAnalyticsAction", "Portfolio analytics action",
        "PriceIncrementAction", "Price increment action",
        "RiskServiceRefreshAction", "Risk service refresh action",
        "SendAlertAction", "Send alert action",
        "ShowPanelAction", "Show panel action",
        "SoftDollarLegCheck", "Soft dollar leg check",
        "StopWatchdogAction", "Stop watchdog action",
        "TimeAndSalesSimulation", "Time and sales simulation",
        "TorleRelSubscription", "Torle rel subscription",
        "WarrantImpVolSimulation", "Warrant imp vol simulation",
        "feature.bot.BotNLPTestsHotkeyAction", "Bot NLP tests"
    };

    /** The file the simulation data is read from, unless the manager names another. */
    static final String DATA_FILE = "simulation.dat";

    /** Name of the file the simulation data is read from. */
    String m_dataFileName = DATA_FILE;

    private final Map<String, PrivateHotkeyAction> m_actions = new LinkedHashMap<String, PrivateHotkeyAction>();
    private JFrame m_frame;
    private JTextField m_parameter;
    private JTextArea m_output;
    private JList m_list;
    private Component m_invoker;
    private Instrument2 m_selectedInstrument;
    private Set<?> m_feeds;
    private int m_algoId;

    public SimulationMgr() {
    }

    /**
     * Creates the simulation actions. An action class that is not there, or cannot be made, is
     * logged and left out of the list.
     */
    public void initialize() {
        if (!m_actions.isEmpty()) {
            return;
        }
        for (int i = 0; i + 1 < ACTIONS.length; i += 2) {
            PrivateHotkeyAction action = create(ACTIONS[i], ACTIONS[i + 1]);
            if (action != null) {
                m_actions.put(ACTIONS[i + 1], action);
            }
        }
    }

    private PrivateHotkeyAction create(String className, String name) {
        String qualified = className.indexOf('.') < 0 ? PACKAGE + className : className;
        try {
            Class<?> cls = Class.forName(qualified);
            for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                constructor.setAccessible(true);
                if (types.length == 2 && types[0] == SimulationMgr.class && types[1] == String.class) {
                    return (PrivateHotkeyAction) constructor.newInstance(this, name);
                }
                if (types.length == 1 && types[0] == String.class) {
                    return (PrivateHotkeyAction) constructor.newInstance(name);
                }
                if (types.length == 3 && types[0] == SimulationMgr.class && types[1] == String.class && types[2] == AtomicBoolean.class) {
                    return (PrivateHotkeyAction) constructor.newInstance(this, name, new AtomicBoolean());
                }
            }
            Log.warning("simulation action " + qualified + " has no constructor to make it with");
        } catch (ClassNotFoundException e) {
            Log.debug("simulation action " + qualified + " is not in this build");
        } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
            Log.error("Can't create simulation action " + qualified, e);
        }
        return null;
    }

    /** The names of the actions, in the order they are listed. */
    public List<String> getActionNames() {
        return new ArrayList<String>(m_actions.keySet());
    }

    public PrivateHotkeyAction getAction(String name) {
        return m_actions.get(name);
    }

    /**
     * Shows the simulation frame; the actions run for the component it was shown from.
     */
    public void start(Component invoker) {
        initialize();
        m_invoker = invoker;
        if (m_frame == null) {
            m_frame = createFrame();
        }
        m_frame.setLocationRelativeTo(invoker);
        m_frame.setVisible(true);
        m_frame.toFront();
    }

    private JFrame createFrame() {
        JFrame frame = new JFrame("Simulation");
        m_list = new JList(m_actions.keySet().toArray());
        m_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_parameter = new JTextField();
        m_output = new JTextArea(12, 60);
        m_output.setEditable(false);
        JButton run = new JButton("Run");
        // lambdas, not anonymous classes: the names SimulationMgr$1, $2 ... are the actions'
        ActionListener runner = e -> {
            Object name = m_list.getSelectedValue();
            if (name == null) {
                writer().writeLine("Select an action first");
                return;
            }
            run(String.valueOf(name), m_parameter.getText());
        };
        run.addActionListener(runner);
        m_parameter.addActionListener(runner);

        JPanel input = new JPanel(new BorderLayout());
        input.add(m_parameter, BorderLayout.CENTER);
        input.add(run, BorderLayout.EAST);
        JPanel top = new JPanel(new BorderLayout());
        top.add(new JScrollPane(m_list), BorderLayout.CENTER);
        top.add(input, BorderLayout.SOUTH);
        frame.getContentPane().add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, new JScrollPane(m_output)));
        frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        frame.pack();
        return frame;
    }

    /** Writes to the output area of the frame, or to the log while there is no frame. */
    private MessageWriter writer() {
        if (m_output == null) {
            return MessageWriter.DEFAULT;
        }
        return line -> SwingUtilities.invokeLater(() -> m_output.append(line + "\n"));
    }

    /**
     * Runs the named action with the argument; its output and any failure go to the output area.
     *
     * @return false when there is no action of that name or it failed
     */
    public boolean run(String name, String argument) {
        return run(name, argument, writer());
    }

    private boolean run(String name, String argument, MessageWriter writer) {
        PrivateHotkeyAction action = m_actions.get(name);
        if (action == null) {
            writer.writeLine("No simulation action " + name);
            return false;
        }
        PrivateHotkeyAction.setOutput(writer);
        action.setArgument(argument);
        writer.writeLine("> " + name + (Log.isEmpty(argument) ? "" : " " + argument));
        try {
            action.takeAction(ClientApp.getInstance(), m_invoker);
            return true;
        } catch (RuntimeException e) {
            Log.error("simulation " + name, e);
            writer.writeLine("simulation error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Runs a command line typed into an action: the name of an action (the longest that the line
     * starts with), then the argument after it. The output goes to the writer.
     */
    /** An empty depth update of the instrument (none: no instrument), its prices counted in the instrument's tick. */
    static jccp.DeepLevel createDeepLevel(Instrument2 instrument) {
        return new jccp.DeepLevel(instrument, instrument == null ? 0 : instrument.getMarketRules().getMinTick(), MarketDataType.DEEP);
    }

    static boolean executeCommand(SimulationMgr mgr, MessageWriter writer, String input) {
        mgr.initialize();
        String line = input == null ? "" : input.trim();
        String name = null;
        for (String candidate : mgr.m_actions.keySet()) {
            if ((line.equals(candidate) || line.startsWith(candidate + " "))
                    && (name == null || candidate.length() > name.length())) {
                name = candidate;
            }
        }
        if (name == null) {
            writer.writeLine("No simulation action in " + line);
            return false;
        }
        return mgr.run(name, line.substring(name.length()).trim(), writer);
    }

    // ------------------------------------------------------------------------------------------
    // shared by the actions
    // ------------------------------------------------------------------------------------------

    static JFrame frame(SimulationMgr mgr) {
        return mgr.m_frame;
    }

    static JFrame getFrame(SimulationMgr mgr) {
        return frame(mgr);
    }

    static ClientApp getContext(SimulationMgr mgr) {
        return ClientApp.getInstance();
    }

    /** The instrument the actions last picked, for those run without a selected row. */
    static Instrument2 selectedInstrument(SimulationMgr mgr) {
        return mgr.m_selectedInstrument;
    }

    static Instrument2 getSelectedInstrument(SimulationMgr mgr) {
        return selectedInstrument(mgr);
    }

    static void selectInstrument(SimulationMgr mgr, Instrument2 instrument) {
        mgr.m_selectedInstrument = instrument;
    }

    /** The field separator of the FIX requests the actions build. */
    static char getDelimiter(SimulationMgr mgr) {
        return FixMessageBase.SOH;
    }

    static int getClientId(SimulationMgr mgr) {
        return ClientApp.getInstance().clientId();
    }

    /** A new id for each algo request the actions send. */
    static synchronized int getAlgoId(SimulationMgr mgr) {
        return ++mgr.m_algoId;
    }

    /** The service that requests the derivatives of underlyings (registered as "LightWeightDerivativeRequestManager"). */
    static feature.derivatives.DerivativeRequestManager derivativeManager(SimulationMgr mgr) {
        return (feature.derivatives.DerivativeRequestManager) ClientApp.getInstance().getServices().getService("LightWeightDerivativeRequestManager");
    }

    /** The feed handlers that the actions replaced, or null before they are replaced. */
    @SuppressWarnings("unchecked")
    static <T> Set<T> getFeeds(SimulationMgr mgr) {
        return (Set<T>) mgr.m_feeds;
    }

    static void setFeeds(SimulationMgr mgr, Set<?> feeds) {
        mgr.m_feeds = feeds;
    }

    /**
     * The FIX text of a command typed as tag=value pairs separated by ';', ',' or '|': the pairs
     * joined by the FIX field separator, which also ends the text. "35=U;6040=1" gives
     * "35=U\u00016040=1\u0001".
     */
    static String buildFixCommand(String command) {
        StringBuilder fix = new StringBuilder();
        for (String field : command.split("[;,|]")) {
            if (!field.trim().isEmpty()) {
                fix.append(field.trim()).append(FixMessageBase.SEPARATOR);
            }
        }
        return fix.toString();
    }

    /**
     * Handles a message typed as tag=value pairs (see buildFixCommand) as if the server had sent
     * it. Nothing is done for an empty request.
     */
    static void handleRequest(String request) {
        if (Log.isEmpty(request)) {
            Log.warning("simulation: no message to handle");
            return;
        }
        ClientApp.getInstance().processMessage(buildFixCommand(request));
    }

    /**
     * Runs the simulation: the messages of the simulation data file are handled at once, as if
     * the server had sent them (see postData).
     */
    static void runSimulation() {
        postData(DATA_FILE, PrivateHotkeyAction.currentOutput());
    }

    /**
     * Handles each line of the data file as a message that the server sent: a line holds
     * tag=value pairs separated by the FIX separator or '|'. Blank lines are skipped; the count
     * posted, or why the file could not be read, goes to the writer.
     *
     * @return the number of messages posted
     */
    static int postData(String fileName, MessageWriter writer) {
        return postData(fileName, null, writer);
    }

    /**
     * As postData, for the messages of the instrument only: those whose contract id (6008) is
     * the instrument's; a null instrument posts all of them.
     */
    static int postData(String fileName, Instrument2 instrument, MessageWriter writer) {
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(fileName), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            Log.error("Can't read simulation data " + fileName, e);
            writer.writeLine("Can't read simulation data " + fileName + ": " + e.getMessage());
            return 0;
        }
        int posted = 0;
        for (String line : lines) {
            String message = line.trim().replace('|', FixMessageBase.SOH);
            if (message.isEmpty()
                    || instrument != null && !String.valueOf(instrument.getConid()).equals(new SessionFixMessage(message).getField(6008))) {
                continue;
            }
            ClientApp.getInstance().processMessage(message);
            posted++;
        }
        writer.writeLine(posted + " simulation messages of " + fileName + " posted" + (instrument == null ? "" : " for " + instrument.getSymbol()));
        return posted;
    }

    /**
     * Replays recorded market data entries (MarketDataRecorder.Entry) in their order, one every
     * pauseMs on the event thread: each goes into its instrument's quote again. Other entries are
     * skipped; the count replayed goes to the writer at the end.
     */
    static void replay(List<?> entries, int pauseMs, MessageWriter writer) {
        final Iterator<?> next = new ArrayList<Object>(entries).iterator();
        final int[] replayed = new int[1];
        final javax.swing.Timer timer = new javax.swing.Timer(pauseMs, null);
        timer.addActionListener(e -> {
            while (next.hasNext()) {
                Object entry = next.next();
                if (entry instanceof jclient.MarketDataRecorder.Entry) {
                    ((jclient.MarketDataRecorder.Entry) entry).replay();
                    replayed[0]++;
                    return;
                }
            }
            timer.stop();
            writer.writeLine(replayed[0] + " recorded entries replayed");
        });
        timer.setInitialDelay(0);
        timer.start();
    }

    /** Keeps the entries whose text contains the filter, ignoring case. */
    static void filter(List<?> entries, String filter) {
        String wanted = filter.toLowerCase();
        for (Iterator<?> it = entries.iterator(); it.hasNext();) {
            if (!String.valueOf(it.next()).toLowerCase().contains(wanted)) {
                it.remove();
            }
        }
    }

    /**
     * Marks instruments as not permitted market data, as a farm's answer would: those of the
     * contract ids in the text (separated by ',' or ';'), else the instrument the actions picked.
     * Their quotes show the top of book as unavailable.
     */
    void simulateNoMdPermissions(String conids) {
        markNotPermitted(conids, false);
    }

    /** As simulateNoMdPermissions, for combos only. */
    void simulateNoComboMdPermissions(String conids) {
        markNotPermitted(conids, true);
    }

    private void markNotPermitted(String conids, boolean combosOnly) {
        ClientApp app = ClientApp.getInstance();
        List<Instrument2> instruments = new ArrayList<Instrument2>();
        if (Log.isEmpty(conids)) {
            if (m_selectedInstrument != null) {
                instruments.add(m_selectedInstrument);
            }
        } else {
            for (String conid : conids.split("[,;]")) {
                Instrument2 instrument = conid.trim().isEmpty() ? null : app.getContractCache().get(Integer.parseInt(conid.trim()));
                if (instrument == null) {
                    writer().writeLine("No contract " + conid.trim());
                } else {
                    instruments.add(instrument);
                }
            }
        }
        if (instruments.isEmpty()) {
            writer().writeLine("Enter contract ids or pick an instrument first");
        }
        for (Instrument2 instrument : instruments) {
            if (combosOnly && !instrument.isCombo()) {
                writer().writeLine(instrument.getConid() + " is not a combo");
                continue;
            }
            app.getPermissionStore().update(instrument, SnapshotDataPermissions.NOT_PERMITTED);
            instrument.quote().setAvailability(false, MarketDataType.TOP);
            instrument.quote().publish();
            writer().writeLine("No market data permissions for " + instrument.getConid());
        }
    }

    /**
     * Hands a news bulletin to the application as if the server had sent it: a news message
     * (35=B) with the kind of bulletin (6040), its id (1472) and its text (58).
     */
    static void sendNews(ClientApp app, String text, FixNewsType type, int id) {
        app.processMessage(newsMessage(type, id, text));
    }

    /** Hands an HTML bulletin to the application, as sendNews does, with the next bulletin id. */
    static void sendHtmlNews(ClientApp app, String html, FixNewsType type) {
        sendNews(app, html, type, nextNewsId());
    }

    /** Hands one bulletin of each kind to the application. */
    static void simulateNews(ClientApp app) {
        for (FixNewsType type : FixNewsType.values()) {
            sendNews(app, "Simulated " + type + " bulletin", type, nextNewsId());
        }
    }

    private static int s_newsId;

    private static synchronized int nextNewsId() {
        return ++s_newsId;
    }

    static String newsMessage(FixNewsType type, int id, String text) {
        char soh = FixMessageBase.SOH;
        return "35=B" + soh + "6040=" + type.getCode() + soh + "1472=" + id + soh + "58=" + (text == null ? "" : text) + soh;
    }

    /**
     * Applies a simulated date and time: the change runs on the event thread, then the server
     * time now in force goes to the writer.
     */
    static void applyDateTime(SimulationMgr mgr, MessageWriter writer, Runnable change) {
        SwingUtilities.invokeLater(() -> {
            change.run();
            writer.writeLine("Server time set to " + jutils.CalendarWrapper.formatDateTime(twslaunch.jutils.TimeUtils.now()));
        });
    }

    /**
     * Shows the instrument's quote as of the market data type of the index (0 live, 1 delayed,
     * 2 frozen, 3 delayed frozen): the quote is marked delayed and frozen as the type says, and
     * its listeners are told.
     */
    static void applyMode(SimulationMgr mgr, int mode, Instrument2 instrument) {
        MarketDataType[] types = { MarketDataType.TOP, MarketDataType.DELAYED_TOP, MarketDataType.FROZEN_TOP, MarketDataType.DELAYED_FROZEN_TOP };
        if (mode < 0 || mode >= types.length) {
            mgr.writer().writeLine("No market data mode " + mode + ": enter 0, 1, 2, or 3");
            return;
        }
        MarketDataType type = types[mode];
        instrument.quote().setFrozen(type == MarketDataType.FROZEN_TOP || type == MarketDataType.DELAYED_FROZEN_TOP);
        instrument.quote().setDelayed(type == MarketDataType.DELAYED_TOP || type == MarketDataType.DELAYED_FROZEN_TOP);
        instrument.quote().publish();
    }

    /**
     * Opens the tabs of the workspace file at the path: the workspace is read from the file and
     * its windows restored. A file that is not there or cannot be read is reported.
     */
    static void openTabsFile(ClientApp app, String path) {
        Workspace workspace = Workspace.loadFromFile(new File(path));
        if (workspace == null) {
            Log.warning("simulation: no tabs to open in " + path);
            return;
        }
        workspace.restore(0);
    }

    /** The mid price a simulated quote starts from when the instrument has no last price. */
    private static final double SIMULATED_PRICE = 50.0;

    /**
     * Gives the instrument a simulated top of book around its last price (or a default price
     * without one): bid and ask a cent either side of the last, and tells its quote listeners.
     */
    static void simulateFor(Instrument2 instrument) {
        if (Instrument2.isNull(instrument)) {
            Log.warning("simulation: no instrument to simulate a quote for");
            return;
        }
        OptionQuote quote = instrument.quote();
        double last = OptionQuote.isValid(quote.last()) && quote.last() > 0 ? quote.last() : SIMULATED_PRICE;
        quote.setBid(last - 0.01);
        quote.setAsk(last + 0.01);
        quote.setLast(last);
        quote.setAvailability(true, MarketDataType.TOP);
        quote.publish();
    }

    /** Clears the instrument's top of book, as simulateFor set it, and tells its quote listeners. */
    static void resetFor(Instrument2 instrument) {
        if (Instrument2.isNull(instrument)) {
            Log.warning("simulation: no instrument to reset the quote of");
            return;
        }
        OptionQuote quote = instrument.quote();
        quote.setBid(OptionQuote.UNSET);
        quote.setAsk(OptionQuote.UNSET);
        quote.setLast(OptionQuote.UNSET);
        quote.publish();
    }

    /**
     * The class histogram of the process with the given id, as the JDK's jmap prints it.
     *
     * @throws IOException when jmap cannot be run
     */
    static String runJmap(String pid) throws IOException {
        File jmap = new File(new File(System.getProperty("java.home"), "bin"), "jmap");
        Process process = new ProcessBuilder(jmap.getPath(), "-histo", pid).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
        }
        return out.toString();
    }

    /**
     * A simulation action that goes over contracts, each once per run.
     */
    static class DLVChecker extends PrivateHotkeyAction {

        DLVChecker(String name) {
            super(name);
        }

        /**
         * Writes the contract to the output the first time it is met in the run.
         *
         * @param checked the contracts already met in this run
         */
        @SuppressWarnings("unchecked")
        protected void check(Instrument2 contract, Set checked) {
            if (Instrument2.isNull(contract) || !checked.add(contract)) {
                return;
            }
            getOutput().writeLine(contract.getConid() + " " + contract.description());
        }
    }

    /**
     * A simulation action that removes the models of the accounts: the handler of the model
     * messages it registers reports its progress to the action's output.
     */
    static class AccountCleanup extends PrivateHotkeyAction {

        /** Told how far the cleanup has got. */
        interface Progress {
            void report(String message);
        }

        /** Sends the delete requests of models; false when a request could not be sent. */
        interface ModelSender {
            boolean send(FixRequest request);
        }

        AccountCleanup(String name) {
            super(name);
        }

        Progress getProgress() {
            return message -> getOutput().writeLine(message);
        }

        /** The session whose requests the cleanup completes. */
        static ClientApp getClient() {
            return client();
        }

        /** Sends the deletes of account models through the session. */
        static ModelSender getAccountModelSender() {
            return request -> client().sendRequest(request);
        }

        static ClientApp getAccountModelClient() {
            return client();
        }

        /** Sends the deletes of user models through the session. */
        static ModelSender getUserModelSender() {
            return request -> client().sendRequest(request);
        }

        static ClientApp getUserModelClient() {
            return client();
        }
    }

    /**
     * A simulation action that changes the orders of a model.
     */
    static class ModelOrderUpdate extends PrivateHotkeyAction {

        ModelOrderUpdate(String name) {
            super(name);
        }
    }
}
