package belvalio;

import feature.desktop.ContainerTabsConfiguration;
import feature.desktop.ContentRow;
import feature.desktop.DesktopConfiguration;
import feature.desktop.DesktopHelper;
import feature.desktop.DesktopType;
import feature.desktop.DesktopWindows;
import feature.desktop.sidecar.ResponseText;
import feature.mainwin.MenubarType;
import feature.mainwin.ToolbarType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import jclient.ClientApp;

import jutils.Log;

import trader.common.StatusInfo;
import trader.common.factory.Session;

/** Helper functionality to prepare WindowsSettings for labs */
public class WindowsSettingsLabsHelper {
    /**
     * These root names identify container primary windows. They are used both to find container
     * rows and to exclude those windows from PREMADE_WINDOW.
     */
    private static final List<String> CONTAINER_PRIMARY_NAMES = Arrays.asList(
        "Container Desktop",
        DesktopWindows.DESKTOP_SETTINGS_NAME,
        ResponseText.MAINTENANCE_WINDOW);

    private static ClientApp getSession() {
        return ClientApp.getInstance();
    }

    /**
     * Ensures the PREMADE_AWARE flag set on a Container-related window in any DesktopWindows in windowsSettings
     *
     * @param windowsSettings the WindowsSettings to alter
     */
    public static void markPremadeAware(WindowsSettings windowsSettings) {
        List<ContentRow> containerPrimaryRows = DesktopHelper.findContainerRows(windowsSettings, CONTAINER_PRIMARY_NAMES);

        for (ContentRow r : containerPrimaryRows) {
            WindowConfiguration containerAnchor = r.getContainerAnchor();
            //skip this container once it is marked premade, other containers are still processed
            if (WindowConfigurationUtilities.getCheckBox(containerAnchor, "PREMADE_AWARE"))
                continue;

            Map<DesktopConfiguration, List<InternalFrameConfiguration>> desktopWindows = r.getDesktopFrames();
            Map<InternalFrameConfiguration, WindowConfiguration> internalFrameToWindowMap = r.getFrameWindows();

            for (Map.Entry<DesktopConfiguration, List<InternalFrameConfiguration>> entry : desktopWindows.entrySet()) {
                DesktopConfiguration desktopConfig = entry.getKey();
                DesktopType type = desktopConfig.getType();
                //only desktops whose type supports premade windows get their windows marked
                if (type == null ||
                      !type.supportsPremade())
                    continue;

                List<InternalFrameConfiguration> internalFrames = entry.getValue();
                for (InternalFrameConfiguration frameConfig : internalFrames) {
                    WindowConfiguration win = internalFrameToWindowMap.get(frameConfig);
                    if (win != null) {
                        WindowConfigurationUtilities.setCheckBox(win, "PREMADE_WINDOW", true);
                    } else {
                        // A frame with no matching window is logged and skipped. Its siblings are
                        // still marked.
                        Log.warn("Did not find window configuration to set PREMADE_WINDOW flag, internal frame was "
                                                + frameConfig);
                    }
                }
            }

            // The anchor is flagged only after its frames are marked. The check above then treats
            // a flagged anchor as already processed.
            WindowConfigurationUtilities.setCheckBox(containerAnchor, "PREMADE_AWARE", true);
        }
    }

    /**
     * Ensures the PREMADE_WINDOW flag is set on any windows (excluding container-related windows) rooted in
     * windowsSettings.
     *
     * @param windowsSettings the WindowsSettings to alter
     * @param forDesktop The type of desktop being configured, currently not used
     */
    public static void markPremadeWindows(WindowsSettings windowsSettings, DesktopType forDesktop) {

        List<WindowConfiguration> windowsToUpdate = new ArrayList<>();
        for (WindowConfiguration win : windowsSettings.getAllConfigurations()) {
            // Windows are selected by root name against CONTAINER_PRIMARY_NAMES. forDesktop is not
            // read.
            if (!CONTAINER_PRIMARY_NAMES.contains(win.getRootName())) {
                windowsToUpdate.add(win);
            }
        }

        for (WindowConfiguration watl : windowsToUpdate) {
            WindowConfigurationUtilities.setCheckBox(watl, "PREMADE_WINDOW", true);
        }
    }

    /**
     * Prepares windowsSettings to be used as a custom base for a lab.  Marks the windows as PREMADE_WINDOW windows,
     * adds a container tab for each desktop name found on the container's windows and marks the containers as
     * PREMADE_AWARE.
     *
     * @param containerAnchorWindow the anchor window of the container
     * @param windowsSettings the WindowsSettings to prepare
     * @param setupType The desktop type the desktop will be set to
     */
    public static void prepareLabSettings(WindowConfiguration containerAnchorWindow, WindowsSettings windowsSettings, DesktopType setupType) {
        // With no anchor, windowsSettings is left unchanged.
        if (containerAnchorWindow == null) {
          Log.error("Unable to prepare settings to load in a lab, container configuration not found");
          return;
        }
        // Container primary windows are skipped here. Only the other windows get PREMADE_WINDOW.
        markPremadeWindows(windowsSettings, setupType);

        //collect every window other than the container anchor
        List<WindowConfiguration> allWindows = new ArrayList<>();
        for (WindowConfiguration w : windowsSettings.getAllConfigurations()) {
            if (w != containerAnchorWindow) {
                allWindows.add(w);
            }
        }

        DesktopHelper.setupContainer((WindowConfiguration)null, containerAnchorWindow, windowsSettings, ToolbarType.CONTAINER, MenubarType.CONTAINER, setupType);

        DesktopHelper.applyContainerLayout(containerAnchorWindow, DesktopHelper.getContainerLayout(containerAnchorWindow));
        String containerName = DesktopHelper.getContainerName(containerAnchorWindow);
        String containerSubtitle = containerAnchorWindow.getSubtitle();
        ContainerTabsConfiguration tabsConfig = DesktopHelper.getContainerTabs(containerAnchorWindow);

        // The selected desktop is named after the container's subtitle and cannot be closed. The
        // tabs copied from it below inherit its settings.
        tabsConfig.getSelectedDesktop().setName(containerSubtitle);
        tabsConfig.getSelectedDesktop().setClosable(false);

        List<String> newDeskNames = new ArrayList<>();

        //collect the desktop names of the windows placed on this container
        for (WindowConfiguration watl : allWindows) {
            if (Log.stringEquals(watl.getUniqueDesktopName(), containerName)) {
                String windowName = watl.getDesktopTitle();

                // Windows titled like the subtitle already belong to the selected tab, so they get
                // no new tab. Empty titles get none either.
                if (!Log.stringEquals(containerSubtitle, windowName)) {
                    if (Log.isNotEmpty(windowName)) {
                        // Titles are kept in first-seen order without duplicates. With subtitle
                        // "Main" and window titles "A", "B", "A", the container ends up with tabs
                        // Main, A and B.
                        boolean newWindow = !newDeskNames.contains(windowName);
                        if (newWindow) {
                          newDeskNames.add(windowName);
                        }
                    }
                }
            }
        }

        //add a tab for each collected desktop name
        for (String deskName : newDeskNames) {
            DesktopConfiguration newDesk = tabsConfig.getSelectedDesktop().createCopy();
            // The copy is renamed after it has been added to the tabs.
            tabsConfig.addDesktop(newDesk, false);
            newDesk.setName(deskName);
        }

        // This runs last, after the tabs are in place, so the frames on the desktops created here
        // are included.
        markPremadeAware(windowsSettings);
    }

    /**
     * Put the CONTAINER_ANCHOR_WINDOW flag on the given anchor container
     *
     * @param containerAnchor the anchor of the container to mark
     */
    public static void markContainerAnchor(WindowConfiguration containerAnchor) {
        // A null anchor is ignored.
        if (containerAnchor == null) {
          return;
        }

        WindowConfigurationUtilities.setCheckBox(containerAnchor, "CONTAINER_ANCHOR_WINDOW", true);
    }

    /**
     * Creates a WindowConfiguration which is just about ready to be loaded with a rootComponent.
     *
     * @param session the session under which this window will eventually be loaded under
     * @param rootName the component name and underlying WindowConfiguration key the object will be registered under
     * @param uniqueDesktopName the unique desktop name the desktop will be tied too
     * @param windowGroup the group to put the window in
     * @param allowWindowTransparency whether to register a status callback for the window
     * @param restoreDesktopOnLoadWithExit should the desktop automatically be restored on load without settings exit flag being true
     * @return a a WindowConfiguration which is just about ready to be loaded with a rootComponent
     *
     */
    public static WindowConfiguration createWindowConfiguration(Session session, String rootName, String uniqueDesktopName,
                                                                WindowGroup windowGroup, boolean allowWindowTransparency,
                                                                boolean restoreDesktopOnLoadWithExit) {
        StatusInfo si = session.getStatusFactory().createStatusInfo();
        si.setRestoreOnLoad(restoreDesktopOnLoadWithExit);
        // The configuration is keyed by the new status id, so each call yields a distinct key from
        // the session's status factory.
        WindowConfiguration retVal = new WindowConfiguration(rootName, si.getId());
        retVal.setStatusInfo(si);

        retVal.setEnabled(true);
        retVal.setPersistent(true);
        retVal.setWindowGroup(windowGroup);
        retVal.setUniqueDesktopName(uniqueDesktopName);

        if (allowWindowTransparency) {
            // The callback body does nothing. allowWindowTransparency only decides whether a
            // callback is registered at all.
            retVal.setStatusCallback(si, new Callback2<StatusInfo, WindowConfiguration>() {
                @Override
                public void callback(StatusInfo si, WindowConfiguration retWin) {
                }
            });
        }

        return retVal;
    }

    /**
     * Removes from windowsSettings any windows whose contents can't be restored.
     *
     * @param windowsSettings the WindowsSettings to alter
     */
    public static void removeUnrestorableWindows(WindowsSettings windowsSettings) {
        Collection<WindowConfiguration> allWindows = windowsSettings.getAllConfigurations();
        List<WindowConfiguration> removeLater = new ArrayList<>();
        for (WindowConfiguration win : allWindows) {
            // Container windows are never removed here, whatever their contents.
            if (DesktopHelper.isContainerWindow(win)) {
                //container windows are kept
                continue;
            }

            ListOfContents loc = win.getContents();
            // Windows with no contents or empty contents are kept. Only non-empty, unrestorable
            // contents cause removal.
            if (loc != null && !loc.isEmpty() && !loc.isRestorable()) {
                //this loc isn't restorable, remove later
                removeLater.add(win);
                Log.info("WindowsSettingsLabsHelper: Removing '%s' from WindowsSettings since " +
                                                    "content %s isn't restorable", win.getDisplayName(), loc);
            }
        }

        //don't conflict with iterator
        for (WindowConfiguration watl : removeLater) {
            // A window is removed both as a configuration and as a window.
            windowsSettings.removeConfiguration(watl);
            windowsSettings.removeWindow(watl);
        }
    }

    /**
     * Removes subtab desktops from the container tabs embedded in <code>windowsSettings</code>, together with their
     * windows.  If the selected desktop was removed, the first remaining tab is selected instead, and a container
     * left without any tab is removed.  Where desktops were removed, the selected tab index is also checked.
     *
     * @param windowsSettings the WindowsSettings to alter
     */
    public static void restoreContainerTabs(WindowsSettings windowsSettings) {
        List<ContentRow> containerPrimaryRows = DesktopHelper.findContainerRows(windowsSettings, CONTAINER_PRIMARY_NAMES);
        List<WindowConfiguration> windowsToDelete = new ArrayList<>();
        for (ContentRow row : containerPrimaryRows) {
            Map<DesktopConfiguration, List<WindowConfiguration>> desktopWindows = row.getDesktopWindows();
            ContainerTabsConfiguration containerTabs = row.getContainerTabs();
            WindowConfiguration containerAnchor = row.getContainerAnchor();
            // A container without tab configuration is deleted by its anchor.
            if (containerTabs == null) {
                //no tabs for this container, remove the container
                windowsToDelete.add(containerAnchor);
                continue;
            }

            DesktopConfiguration selectedDesktop = containerTabs.getSelectedDesktop();
            boolean desktopsForDeletion = false;
            boolean selectedDesktopIsASubtab = false;
            for (DesktopConfiguration desk : desktopWindows.keySet()) {
                DesktopType type = desk == null ? null : desk.getType();
                // Any desktop whose type is not a container tab, including unknown types, is
                // treated as a subtab and removed with all its windows.
                boolean isSubtab = DesktopType.isUnknown(type) ||
                                                    !type.isContainerTab();
                if (isSubtab) {
                    desktopsForDeletion = true;
                    containerTabs.removeDesktop(desk);

                    // Clearing the selection keeps the container from pointing at a desktop that
                    // is no longer in its tabs.
                    if (desk == selectedDesktop) {
                        containerTabs.setSelectedDesktop((DesktopConfiguration)null);
                        selectedDesktopIsASubtab = true;
                    }

                    //remove the windows of the subtab from the container
                    List<WindowConfiguration> windowList = desktopWindows.get(desk);
                    for (WindowConfiguration subtabsWindow : windowList) {
                        String subtabWindowLoc = DesktopHelper.getFrameKey(subtabsWindow);

                        containerAnchor.removeComponentConfiguration(subtabWindowLoc);
                        windowsToDelete.add(subtabsWindow);
                    }
                }
            }

            DesktopConfiguration[] tabs = containerTabs.getDesktops();
            if (desktopsForDeletion) {
                // If desktops were removed and the selected one was among them, a container with
                // no tabs left has nothing to select, so it is deleted. If the selected desktop
                // survived, an empty tab list needs no reselection.
                if (tabs.length == 0 && selectedDesktopIsASubtab) {
                    //nothing left to select, remove the container
                    windowsToDelete.add(containerAnchor);
                    continue;
                }

                if (selectedDesktopIsASubtab) {
                    // The first remaining tab is taken out of the tab list before it becomes the
                    // selected desktop, so it is not held in both places.
                    DesktopConfiguration tabToAddBackIn = tabs[0];
                    containerTabs.removeDesktop(tabToAddBackIn);
                    containerTabs.setSelectedDesktop(tabToAddBackIn);

                    List<WindowConfiguration> openWindowsInSubtab = desktopWindows.get(tabToAddBackIn);
                    // A frame's key depends on the window's tab name. Each frame is removed under
                    // its old key, the tab name is cleared, and the same frame configuration is
                    // stored again under the key computed afterwards.
                    for (WindowConfiguration subtabWindow : openWindowsInSubtab) {
                        String loc = DesktopHelper.getFrameKey(subtabWindow);
                        InternalFrameConfiguration frameConfig = (InternalFrameConfiguration)containerAnchor.getComponentConfiguration(loc);
                        containerAnchor.removeComponentConfiguration(loc);

                        subtabWindow.setTabName((String)null);
                        String frameLoc = DesktopHelper.getFrameKey(subtabWindow);

                        containerAnchor.putComponentConfiguration(frameLoc, frameConfig);
                    }
                }

                TabPaneConfiguration tabsConfig = (TabPaneConfiguration)containerAnchor.getComponentConfiguration("DESK_SELECTED_TAB");
                // The stored index is only reset when it exceeds the number of remaining tabs. For
                // example, index 4 with 2 tabs left becomes 0, while index 2 with 2 tabs left is
                // kept.
                if (tabsConfig != null && tabsConfig.getSelectedIndex() > tabs.length) {
                    //selected index out of range, select the first tab
                    tabsConfig.setSelectedIndex(0);
                }
            }
        }

        // Deletion waits until every row is processed, so later rows still see the full settings.
        for (WindowConfiguration wtd : windowsToDelete) {
            windowsSettings.removeConfiguration(wtd);
            windowsSettings.removeWindow(wtd);
        }
    }
}
