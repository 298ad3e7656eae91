package pelbetec.privatehk;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import twslaunch.jutils.MessageWriter;

/**
 * A hidden hotkey action, run from the private hotkeys or from the simulation frame. The frame
 * hands it the argument typed in its parameter field and the writer of its output area; the
 * action's work is in whichever of takeAction, execute, perform or performAction it overrides,
 * each of which hands on to the next.
 */
public class PrivateHotkeyAction extends HotkeyAction {

    /** The names of the private hotkey actions created so far, in creation order. */
    private static final List<String> s_keys = new ArrayList<String>();

    /** Where all private hotkey actions write; the log until the simulation frame is shown. */
    private static volatile MessageWriter s_output = MessageWriter.DEFAULT;

    private final String m_name;
    private String m_argument = "";

    public PrivateHotkeyAction(String name) {
        this(name, null);
    }

    public PrivateHotkeyAction(String name, ApplicationMode mode) {
        super(name, mode);
        m_name = name;
        synchronized (s_keys) {
            s_keys.add(name);
        }
    }

    // ------------------------------------------------------------------------------------------
    // the names of the private hotkey actions
    // ------------------------------------------------------------------------------------------

    /** The names of the private hotkey actions created so far; never null. */
    public static String[] getOptions() {
        synchronized (s_keys) {
            return s_keys.toArray(new String[s_keys.size()]);
        }
    }

    public static String[] getKeys() {
        return getOptions();
    }

    public static String[] getActionKeys() {
        return getOptions();
    }

    public static String[] getFlags() {
        return getOptions();
    }

    public static String[] getParams() {
        return getOptions();
    }

    public static String[] getGuard() {
        return getOptions();
    }

    public static String[] controlFlags() {
        return getOptions();
    }

    public static String[] guardFlags() {
        return getOptions();
    }

    public static String[] flags() {
        return getOptions();
    }

    public static String[] guardTokens() {
        return getOptions();
    }

    public static String[] flowGuard() {
        return getOptions();
    }

    // ------------------------------------------------------------------------------------------
    // output
    // ------------------------------------------------------------------------------------------

    static void setOutput(MessageWriter output) {
        s_output = output == null ? MessageWriter.DEFAULT : output;
    }

    /** Where the actions write now: the simulation frame's output area, or the log. */
    static MessageWriter currentOutput() {
        return s_output;
    }

    /** The writer of the simulation frame's output area, or the log. */
    public MessageWriter getOutput() {
        return s_output;
    }

    public MessageWriter console() {
        return getOutput();
    }

    public MessageWriter getConsole() {
        return getOutput();
    }

    public MessageWriter getMessageWriter() {
        return getOutput();
    }

    public MessageWriter output() {
        return getOutput();
    }

    public MessageWriter getWriter() {
        return getOutput();
    }

    public MessageWriter messages() {
        return getOutput();
    }

    public MessageWriter logger() {
        return getOutput();
    }

    public MessageWriter getLog() {
        return getOutput();
    }

    public MessageWriter feedback() {
        return getOutput();
    }

    // ------------------------------------------------------------------------------------------
    // argument
    // ------------------------------------------------------------------------------------------

    /** Sets the text the action runs with; null counts as empty. */
    void setArgument(String argument) {
        m_argument = argument == null ? "" : argument;
    }

    /** The text typed in the simulation frame's parameter field, trimmed; never null. */
    public String getArgument() {
        return m_argument.trim();
    }

    public String getParameter() {
        return getArgument();
    }

    public String getParameters() {
        return getArgument();
    }

    public String getStringParameter() {
        return getArgument();
    }

    public String parameter() {
        return getArgument();
    }

    public String param() {
        return getArgument();
    }

    public String getParam() {
        return getArgument();
    }

    public String getInput() {
        return getArgument();
    }

    public String promptInput() {
        return getArgument();
    }

    /** The command typed for the action. */
    public String getDescription() {
        return getArgument();
    }

    public String getName() {
        return m_name;
    }

    // ------------------------------------------------------------------------------------------
    // application
    // ------------------------------------------------------------------------------------------

    static ClientApp app() {
        return getApp();
    }

    static ClientApp client() {
        return getApp();
    }

    static ClientApp clientApp() {
        return getApp();
    }

    static ClientApp getClient() {
        return getApp();
    }

    static ClientApp getClientApp() {
        return getApp();
    }

    static ClientApp getContext() {
        return getApp();
    }

    // ------------------------------------------------------------------------------------------
    // running
    // ------------------------------------------------------------------------------------------

    @Override
    public void takeAction(ClientApp app, Component source) {
        execute(app, source);
    }

    public void execute(ClientApp app, Component source) throws HotkeyException {
        perform(app, source);
    }

    public void perform(ClientApp app, Component source) throws HotkeyException {
        performAction(app, source);
    }

    /** The last of the chain: an action that overrides none of the others only reports itself. */
    public void performAction(ClientApp app, Component source) throws HotkeyException {
        getOutput().writeLine(m_name + ": nothing to run");
    }

    @Override
    public String toString() {
        return m_name;
    }
}
