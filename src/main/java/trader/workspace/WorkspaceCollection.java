/*
 * Keeps the ordered workspaces and which one is current, both as a key and as a lazily resolved
 * object. getCurrentWorkspace resolves the key and falls back to the first workspace, creating a
 * default one when the list is empty. Adding, removing and moving workspaces set m_modified and
 * save through the client's settings store. That client is only set by applyFontSettings, so it
 * has to run before any change that saves. The transient fields are left out by serializers that
 * honour the keyword and are rebuilt at runtime.
 */
package trader.workspace;

import feature.font.FontType;
import feature.font.FontTypeData;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

import jclient.ClientApp;

import belvalio.FontSettings;
import belvalio.Settings;
import belvalio.WindowsSettings;

import jutils.Log;

import mivalia.DontObfuscate;

import twslaunch.trader.common.AccountSearchListener;

public class WorkspaceCollection implements DontObfuscate, AccountSearchListener, Iterable<Workspace> {
    /**
     * Null until ensureCurrentWorkspace or setCurrentWorkspace fills it; m_currentWorkspaceKey can
     * be set while this is still null.
     */
    private transient Workspace m_currentWorkspace = null;

    /**
     * Key 0 means no current workspace was chosen; isCurrentWorkspaceValid and
     * ensureCurrentWorkspace compare against the literal 0 for this.
     */
    private static final long DEFAULT_KEY = 0;

    private ListOfWorkspaces m_workspaces = new ListOfWorkspaces();

    private long m_currentWorkspaceKey = DEFAULT_KEY;
    /**
     * Dereferenced by saveLayout, so it must be set through applyFontSettings first.
     */
    private transient ClientApp client;

    /** Whether a workspace was added, removed or moved since the collection was loaded. */
    private transient boolean m_modified;

    public WorkspaceCollection() {
        super();
    }

    /** Whether a workspace was added, removed or moved since the collection was loaded. */
    public boolean isModified() {
        return m_modified;
    }

    public int getWorkspaceCount() {
        return m_workspaces.size();
    }

    public Object getWorkspaceAt(int index) {
        // An index at or past the size gives null instead of an exception; a negative index is
        // passed on to the list.
        return (index < m_workspaces.size()) ? m_workspaces.get(index) : null;
    }

    @Override
    public Iterator<Workspace> iterator() {
        return m_workspaces.iterator();
    }

    public long getCurrentWorkspaceKey() {
        return m_currentWorkspaceKey;
    }

    /**
     * Lazy resolution may create a default workspace and, through setCurrentWorkspace, save the
     * settings.
     */
    public synchronized Workspace getCurrentWorkspace() {
        ensureCurrentWorkspace();
        return m_currentWorkspace;
    }

    public void applyFontSettings(ClientApp client) {
        this.client = client;
        FontTypeData fontTypeData = null;
        // Looked up once before the loop, so each workspace can be matched by identity.
        Workspace currenWorkspaceTemp = findWorkspaceByKey(m_currentWorkspaceKey);
        for (Workspace workspace : this) {
            // Window settings are cleaned for every workspace, including those skipped below for
            // lacking font settings.
            workspace.getWindowsSettings().cleanUpSettings();
            FontSettings fontSettings = workspace.getFontSettings();

            if (fontSettings == null)
                continue;

            fontSettings.refreshFontName();
            // the current workspace wins, otherwise the first one with font settings is used
            if (workspace == currenWorkspaceTemp || fontTypeData == null) {
                // With A, B (current) and C all holding global font data, A sets the value, B
                // replaces it, and C is ignored because it is neither current nor first.
                fontTypeData = workspace.getFontSettings().getFontTypeData(FontType.GLOBAL);
            }
        }
        if (fontTypeData == null)  // no workspace provided font settings
            return;
        // The chosen workspace's global font size becomes the launcher's default font size.
        twslaunch.Launcher.setDefaultFontSize(fontTypeData.getSize());
    }

    @Override
    public void destroy() {
        for (Workspace w : this) {
            Log.dispose(w.getWindowsSettings());
        }
    }

    public void refreshWorkspaces() {
        for (Workspace w : this) {
            // Tiles the windows of each workspace in list order.
            WorkspaceWindows.tileWorkspaceWindows(w);
        }
    }

    public synchronized void setCurrentWorkspace(Workspace current) {
        m_currentWorkspace = current;
        // The key is read from the object, so the two stay in step; applying font settings happens
        // before the add, which also saves.
        m_currentWorkspaceKey = m_currentWorkspace.getWorkspaceKey();
        m_currentWorkspace.applyFontSettings();
        addWorkspace(m_currentWorkspace);
    }

    public synchronized void addWorkspace(Workspace workspace) {
        // Duplicates are detected by key, not by name or identity; a workspace whose key is
        // already listed is not added, but the save below still runs.
        if (!hasWorkspaceWithKey(workspace.getWorkspaceKey())) {
            String name = workspace.getName();
            int counter = 1;
            // Suffixes are built from the original name: with "Main" and "Main_1" already taken,
            // "Main" is tried as "Main_1", then becomes "Main_2".
            while (containsWorkspaceNamed(workspace.getName()))
                workspace.setName(name + "_" + counter++);
            m_workspaces.add(workspace);
            m_modified = true;
        }
        saveLayout();
    }

    /** The welcome's new workspace: it becomes the current one, though a default one was made before it came. */
    public void add(Workspace workspace) {
        // Delegates to setCurrentWorkspace, so the workspace is added (if its key is new), made
        // current and saved.
        setCurrentWorkspace(workspace);
    }

    public void removeWorkspace(Workspace workspace) {
        // Only a successful removal marks the collection modified and saves; otherwise the failure
        // is just logged.
        if (m_workspaces.remove(workspace)) {
            m_modified = true;
            saveLayout();
        } else
            Log.error("can't locate workspace [" + workspace + "]");
    }

    public void moveWorkspaceUp(Workspace workspace) {
        int index = m_workspaces.indexOf(workspace);
        // A workspace that is not found (index -1) or already first (index 0) is left where it is.
        if ((index - 1) < 0)
            return;
        moveWorkspace(workspace, m_workspaces.get(index - 1));
        saveLayout();
    }

    public void moveWorkspaceDown(Workspace workspace) {
        int index = m_workspaces.indexOf(workspace);
        // Returns when the workspace is missing or already last.
        if (index < 0 || (index + 1) >= m_workspaces.size())
            return;
        moveWorkspace(workspace, m_workspaces.get(index + 1));
        saveLayout();
    }

    private void moveWorkspace(Object workspace, Object nextInGroup) {
        // Removing at index and reinserting at the neighbour's old index swaps the two: moving C
        // up in [A, B, C] removes it from 2 and inserts at 1, giving [A, C, B].
        moveWorkspaceTo(m_workspaces.indexOf(workspace), m_workspaces.indexOf(nextInGroup));
    }

    private void moveWorkspaceTo(int index, int to) {
        Workspace workspace = m_workspaces.remove(index);
        if (workspace != null) {
            m_workspaces.add(to, workspace);
            m_modified = true;
        } else {
            Log.error("can't find index [" + index + "] in [" + m_workspaces + "]");
        }
    }

    /** Makes the folder of the workspace file, so that a new workspace can be saved there. */
    public void prepareWorkspace() {
        // The absolute path makes a bare file name resolve against the working directory; the
        // parent is null only for a root path.
        File folder = new File(Settings.getWorkspaceFile()).getAbsoluteFile().getParentFile();
        // mkdirs is tried only when the folder is not already a directory, and its failure is
        // logged, not thrown.
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            Log.error("Cannot create the settings folder " + folder);
        }
    }

    private void saveLayout() {
        client.getSettingsStore().save();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WorkspaceCollection: size [").append(m_workspaces.size())
                .append("], m_currentWorkspacKey [").append(m_currentWorkspaceKey)
                .append("], m_workspaces [").append(m_workspaces).append("]");
        return sb.toString();
    }

    public boolean isCurrentWorkspaceValid() {
        int count = m_workspaces.size();
        boolean result = false;
        if (count > 0) {
            // A list with workspaces but key 0 still counts as invalid.
            if (m_currentWorkspaceKey != 0) {
                result = (findWorkspaceByKey(m_currentWorkspaceKey) != null);
            }
        }

        return result;
    }

    public synchronized boolean containsWorkspaceNamed(String name) {
        boolean found = false;
        for (Iterator<Workspace> i = iterator(); i.hasNext(); ) {
            Workspace workspace = i.next();
            if (Log.stringsEqual(workspace.getName(), name)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public synchronized boolean hasUnlistedWorkspaceName() {
        Set<String> workspaceNames = WorkspaceWindows.getTagNames();
        for (Iterator<Workspace> i = iterator(); i.hasNext(); ) {
            Workspace workspace = i.next();
            // The workspace name is lowercased before lookup, so it matches only tag names stored
            // in lower case.
            boolean listed = workspaceNames.contains(workspace.getName().toLowerCase());
            if (!listed) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if the current workspace has been loaded or has been set.
     */
    public synchronized boolean hasCurrentWorkspaceLoaded() {
        return m_currentWorkspace != null;
    }

    private synchronized boolean hasWorkspaceWithKey(long key) {
        return findWorkspaceByKey(key) != null;
    }

    private synchronized void ensureCurrentWorkspace() {
        // Resolution is done once; later calls return the cached object.
        if (m_currentWorkspace == null) {
            if (m_currentWorkspaceKey != 0) {
                Workspace workspace = findWorkspaceByKey(m_currentWorkspaceKey);
                if (workspace != null) {
                    setCurrentWorkspace(workspace);
                }
            }
            // Reached when the key is 0 or matches no workspace; the default is created only if
            // the list is empty, otherwise the first existing workspace becomes current.
            if (m_currentWorkspace == null || m_currentWorkspaceKey == 0) {
                Log.warning("current workspace unknown or could not be located by key, using first one");
                createDefaultWorkspace();
                setCurrentWorkspace(m_workspaces.get(0));
            }
        }
    }

    private void createDefaultWorkspace() {
        if (m_workspaces.size() == 0) {
            Log.info("creating default workspace");
            WindowsSettings newSetting = new WindowsSettings();
            // A fresh settings object gets the same clean-up that applyFontSettings gives to
            // loaded ones.
            newSetting.cleanUpSettings();
            Workspace defaultWorkspace = new Workspace(Workspace.DEFAULT_NAME, newSetting);
            m_workspaces.add(defaultWorkspace);
        }
    }

    private Workspace findWorkspaceByKey(long key) {
        Workspace result = null;

        // Linear search; the first workspace with a matching key wins.
        for (Workspace workspace : this) {
            if (workspace.getWorkspaceKey() == key) {
                result = workspace;
                break;
            }
        }

        return result;
    }

    /** Removes the workspace of that name, unless it is the current one; false when none was removed. */
    public synchronized boolean removeLayout(String name) {
        // Iterates a copy, since removeWorkspace changes the list during the loop.
        for (Workspace workspace : new java.util.ArrayList<Workspace>(m_workspaces)) {
            // Only the first workspace with that name is removed; calling getCurrentWorkspace here
            // may resolve or create the current workspace first.
            if (name != null && name.equals(workspace.getName()) && workspace != getCurrentWorkspace()) {
                removeWorkspace(workspace);
                return true;
            }
        }
        return false;
    }
}
