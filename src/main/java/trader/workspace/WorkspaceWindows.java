package trader.workspace;

import feature.desktop.DesktopWindows;
import feature.lineup.LineupUtil;
import feature.rss.newswire.SourceCapability;
import feature.rss.newswire.NewswireSource;
import feature.selector.FeatureFlags;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ClientApp;

import belvalio.AbstractContent;
import belvalio.IWindowBoundsConfiguration;
import belvalio.NewswirePageContent;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

public class WorkspaceWindows
{
    public static final Collection<WindowConfiguration> EMPTY_CONFIGURATIONS = new ArrayList<WindowConfiguration>(0);
    
    private static ClientApp app() { return ClientApp.getInstance();  }

    public static Workspace getActiveWorkspace() {
        return app().getSettings().getWorkspaces().getCurrentWorkspace();
    }
    
    public static WindowConfiguration getMainOrAnchorWindow(Workspace workspace) {
        // The title looked up depends on the main-window mode; the result is null if no visible
        // window has that title.
        return app().getConfig().isMainWindowMode() ? findWindowByTitle("Main Window", workspace) : findWindowByTitle("Anchor Window", workspace);
    }

    public static WindowConfiguration findWindowInGroup(String group, Workspace workspace) {
        return findWindowByTitleAndKey(DesktopWindows.GROUP_WINDOW, group, workspace);
    }
    
    /**
     * Finds the first window whose title matches the given title.
     */
    public static WindowConfiguration findWindowByTitle(String title, Workspace workspace) {
        // Only visible windows are searched; null entries are skipped, and the first match in
        // iteration order is returned.
        for( Iterator iter = workspace.getWindowsSettings().visibleIterator(); iter.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) iter.next();
            if(wc != null && Log.isEqual(wc.getTitle(), title)) {
                return wc;
            }
        }
        return null;
    }
    
    public static WindowConfiguration findWindowByTitleAndKey(String title, String key, Workspace workspace) {
        for( Iterator iter = workspace.getWindowsSettings().visibleIterator(); iter.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) iter.next();
            if(wc != null && Log.isEqual(wc.getTitle(), title) && Log.isEqual(wc.getKey(), key)) {
                return wc;
            }
        }
        return null;
    }
    
    /**
     * Returns an empty collection, never null, when no visible window has the title.
     */
    public static Collection<WindowConfiguration> findWindowsByTitle(String title, Workspace workspace) {
        Collection<WindowConfiguration> result = new ArrayList<WindowConfiguration>();
        for( Iterator iter = workspace.getWindowsSettings().visibleIterator(); iter.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) iter.next();
            if(wc != null && Log.isEqual(wc.getTitle(), title)) {
                result.add(wc);
            }
        }
        return result;
    }
    
    /**
     * Tile windows, in the given workspace
     */
    public static void tileWorkspaceWindows(Workspace workspace) {
        //tile main choosers as islands
        Collection<WindowConfiguration> chooserWindows = getLinkedWindowsIn(getMainOrAnchorWindow(workspace), workspace);
        tileWindows(chooserWindows);

        //tile sub groups as islands
        for( Iterator iter = workspace.getWindowsSettings().visibleIterator(); iter.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) iter.next();
            // Each visible group window's linked windows are tiled as their own island, separately
            // from the main group.
            if(wc != null && Log.isEqual(wc.getTitle(), DesktopWindows.GROUP_WINDOW)) {
                chooserWindows = getLinkedWindowsIn(wc, workspace);
                tileWindows(chooserWindows);
            }
        }
    }
    
    /**
     * Tile a group of highly related windows
     */
    public static void tileWindows( Collection<? extends IWindowBoundsConfiguration> windows ) {
        if( windows.isEmpty() ) {
            return;
        }
        Rectangle groupBounds[] = new Rectangle[ windows.size() ];
        int counter = 0;
        for (Iterator iter = windows.iterator(); iter.hasNext();) {
            IWindowBoundsConfiguration win = (IWindowBoundsConfiguration) iter.next();
            groupBounds[counter++] = win.getBounds();
        }
        
        // Placement relies on the returned array holding one area per window, in the same order as
        // groupBounds.
        Rectangle areas[] = ComponentFactory.tile(groupBounds, 12);
        
        // now place windows into these areas
        counter = 0;
        // This loop must visit windows in the same order as the loop that filled groupBounds, or
        // windows receive each other's areas.
        for(IWindowBoundsConfiguration win : windows ) {
            win.setBounds(areas[counter++] );
        }
    }
    
    /**
     * Similar to tileWindows but performs a grid layout
     */
    public static void tileWindowsGrid( Collection<? extends IWindowBoundsConfiguration> windows ) {
        // A null collection or a single window leaves bounds unchanged, because there is nothing
        // to lay out as a grid.
        if( windows == null || windows.size() < 2 ) {
            return;
        }
        // get a complete list of windows in the group. 
        Rectangle[] groupBounds = new Rectangle[windows.size()];
        int counter = 0;
        for (Iterator iter = windows.iterator(); iter.hasNext();)
        {
            IWindowBoundsConfiguration win = (IWindowBoundsConfiguration) iter.next();
            groupBounds[counter++] = win.getBounds();
        }
        Rectangle[] areas = ComponentFactory.tileGrid(groupBounds);
        // now place windows into these areas
        counter = 0;
        for (Iterator iter = windows.iterator(); iter.hasNext();)
        {
            IWindowBoundsConfiguration win = (IWindowBoundsConfiguration) iter.next();
            win.setBounds(areas[counter++]);
        }
    }
    
    /**
     * Tile windows in a given area. 
     */
    public static void tileWindowsInArea( IWindowBoundsConfiguration[] windows, Rectangle area )
    {
        // The areas are applied by index, so areas[i] belongs to windows[i].
        if( windows.length == 0 ) {
            return;
        }
        Rectangle groupBounds[] = new Rectangle[ windows.length];
        for( int i = 0; i < windows.length; ++i ) {
            IWindowBoundsConfiguration win = windows[i];
            groupBounds[i] = win.getBounds();
        }
        
        Rectangle areas[] = ComponentFactory.tileInArea(groupBounds, area);
        
        // now place windows into these areas
        for( int i = 0; i < windows.length; ++i ) {
            windows[i].setBounds( areas[i] );
        }
    }

    /**
     * Finds the minimum rectangle bounds that would contain all of these windows
     */
    public static Rectangle getBoundingRectangle(Collection<? extends IWindowBoundsConfiguration> windows )
    {
        // An empty collection gives null rather than an empty rectangle.
        if( windows.size() == 0 ) {
            return null;
        } else {
            IWindowBoundsConfiguration[] ar = new IWindowBoundsConfiguration[windows.size()];
            ar = windows.toArray(ar);
            return getUnionBounds(ar);
        }
    }

    /**
     * Determines the rectangle that would in total contain all of the windows passed to it. This
     * is similar to a rectangle that would perfectly enclose all windows in the set.
     */
    public static Rectangle getUnionBounds(IWindowBoundsConfiguration[] windows)
    {
    	if( windows.length == 0 ) {
    		return null;
    	}
        // The union starts from the first window's bounds and grows to cover each later one; an
        // empty array yields null.
        Rectangle union = windows[0].getBounds();
        for( int i = 1; i < windows.length; ++i ) {
        	IWindowBoundsConfiguration win = windows[i];
            union.add( win.getBounds() );
        }
        return union;            
    }
        
    /**
     * Updates subscriptions in all workspace newswire window
     */
    public static void updateNewswireSubscriptions(NewswireSource src, SourceCapability capability) {
        // Nothing is updated while the application is shutting down.
        if( app().isShuttingDown() ) {
            return;
        }
        for( Workspace ws : app().getSettings().getWorkspaces() ) {
            updateNewswireSubscriptionsIn(src, capability, ws);
        }
    }
    
    private static void updateNewswireSubscriptionsIn(NewswireSource src, SourceCapability capability, Workspace ws) {
        for( Iterator<WindowConfiguration> wdwIter = ws.getWindowsSettings().visibleIterator(); wdwIter.hasNext(); ) {
            WindowConfiguration wdwCfg = wdwIter.next();
            if(wdwCfg == null) {
                continue;
            }
            for( int i = 0; i < wdwCfg.getContentCount(); ++i ) {
                AbstractContent content = wdwCfg.getContent(i);
                if( content instanceof NewswirePageContent) {
                    NewswirePageContent newswireContent = (NewswirePageContent) content;
                    // Only pages whose mode maps to the given capability are touched.
                    if (SourceCapability.getCapabilityForMode(newswireContent.getMode()) == capability ) {
                        boolean subscribed =  newswireContent.getSourceCodes().contains(src.sourceCode() );
                        // Add only when missing and remove only when present, so this path never
                        // puts a duplicate source code in the list.
                        if( src.isSubscribed() && !subscribed ) {
                            newswireContent.getSourceCodes().add(src.sourceCode());
                        } else if ( !src.isSubscribed() && subscribed ) {
                            newswireContent.getSourceCodes().remove(src.sourceCode());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Gets a collection of windows that are linked to this one.
     * @param win the window to check from
     * @return A collection of windows linked to this one.
     */
    @Deprecated
    public static Collection<WindowConfiguration> getLinkedWindows(WindowConfiguration win) {
        return getLinkedWindowsIn(win, getActiveWorkspace() );
    }
    
    /**
     * Gets a collection of windows that are linked to this one in the given workspace.
     * @return A collection of windows linked to this one.
     */
    @Deprecated
    public static Collection<WindowConfiguration> getLinkedWindowsIn(WindowConfiguration win, Workspace ws) {
        return getLinkedWindowsInSettings(win, ws.getWindowsSettings());
    }
    


    /**
     * Gets the linked windows in all the windows managed by the given WindowsSettings instance
     * @return A collection of windows linked to this one.
     */
    @Deprecated
    public static Collection<WindowConfiguration> getLinkedWindowsInSettings(WindowConfiguration win, WindowsSettings settings) {
        // Callers share this single instance, so they must not add to it.
        if( win == null ) {
            return EMPTY_CONFIGURATIONS;
        }
        // This is a HashSet, so duplicates collapse and the result has no defined order; tiling
        // order therefore follows hash order.
        Collection<WindowConfiguration> rs = new HashSet<WindowConfiguration>();
        //determine if the provided window is the "top" window that goes in this group
        boolean isTopWindow = !Log.isEqual(win.getTitle(), DesktopWindows.GROUP_WINDOW);
        if( isTopWindow ) {
            rs.add(win);
        }
        //Now figure out all the windows that are linked directly to this one and only include them
        for( Iterator iter = settings.visibleIterator(); iter.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) iter.next();
            if( wc == null ) {
                continue;
            }
            // A top window collects every pinned window plus windows whose link key equals its
            // key; a group window collects only the key matches.
            boolean include = (isTopWindow && wc.isPinned()) || 
                Log.isEqual( wc.getLinkKey(), win.getKey());
            if(include) {
                rs.add(wc);
            }
        }
        return rs;
    }

    
    public static Collection<WindowConfiguration> getPinnedWindows(WindowsSettings settings) {
        Collection<WindowConfiguration> rs = new HashSet<WindowConfiguration>();
        for( Iterator iter = settings.visibleIterator(); iter.hasNext(); ) {
            WindowConfiguration wc = (WindowConfiguration) iter.next();
            if( wc == null ) {
                continue;
            }
            if(wc.isPinned()) {
                rs.add(wc);
            }
        }
        return rs;
    }
    
    public static Collection<WindowConfiguration> findWindowsByName(WindowsSettings ws, String name) {
        Collection<WindowConfiguration> found = new HashSet<WindowConfiguration>();
        for( Iterator<WindowConfiguration> wdwIt = ws.visibleIterator(); wdwIt.hasNext(); ) {
            WindowConfiguration wdwCfg = wdwIt.next();
            if( wdwCfg == null ) {
                continue;
            }
            // The match is on the link key, not on getName.
            if(Log.isEqual(wdwCfg.getLinkKey(), name)) {
                found.add(wdwCfg);
            }
        }
        return found;
    }

    /** Finds windows by name and key in all the windows managed by the given WindowsSettings */
    public static Collection<WindowConfiguration> findWindowsByNameAndKey(WindowsSettings ws, String name, String key) {
        Collection<WindowConfiguration> found = new HashSet<WindowConfiguration>();
        // Unlike the other lookups, this one scans every configuration, not only the visible ones.
        for(  WindowConfiguration wdwCfg : ws.getAllConfigurations() ) {
            if( wdwCfg == null ) {
                continue;
            }
            boolean include = Log.isEqual(wdwCfg.getLinkKey(), name);
            if( include ) {
                // A window must match both the link key and the group key.
                include = Log.isEqual(wdwCfg.getGroupKey(), key);
            }
            if( include ) {
                found.add(wdwCfg);
            }
        }
        return found;
    }
    
    /** Returns a set of all tag names that are to be considered "reserved" */
    public static Set<String> getTagNames() {
        // Every reserved name is stored in lower case, so callers must lower-case a name before
        // checking it.
        Set<String> rs = new HashSet<String>();
        rs.add(TagType.MAIN_TAG.getText().toLowerCase());
        rs.add(TagType.LINKED_TAG.getText().toLowerCase());
        rs.add(TagType.PINNED_TAG.getText().toLowerCase());
        rs.add(TagType.GROUP_TAG.getText().toLowerCase());
        rs.add(TagType.CHOOSER_TAG.getText().toLowerCase());
        rs.add(TagType.ANCHOR_TAG.getText().toLowerCase());
        rs.add("Largefont".toLowerCase());
        rs.add("OptionFocus".toLowerCase());
        rs.add("QuoteFocus".toLowerCase());
        return rs;
    }
    

    /**
     * This method ensures that the enable of the workspace feature is accurate based on the current
     * state of the application. We want to enable the workspace feature and button only if the user
     * workspace functionality has "changed" in some manner from the shipped workspaces.
     */
    public static void updateWorkspaceFeature() {
    	// nothing to do unless one of the workspace features is enabled
    	if( !app().isFeatureEnabled(FeatureFlags.ALT_WORKSPACE) && !app().isFeatureEnabled(FeatureFlags.WORKSPACE) ) {
    		return;
    	}

    	// the feature counts as unchanged if it was already switched off or no workspace was added
    	boolean unchanged = app().getSettings().getWorkspaceOptions().isWorkspaceFeatureOff();
    	if( !unchanged ) {
	    	// The feature counts as unchanged if it is already off, if the workspaces are
	    	// unmodified, or if they are modified but only one exists. For example, modified with
	    	// a count of 2 keeps it on.
	    	unchanged = app().getSettings().getWorkspaces().isModified() ? (app().getSettings().getWorkspaces().getWorkspaceCount() == 1) : true;
    	}
    	
    	// This method sets the flag to off but never back on, so once switched off it stays off
    	// here.
    	if( unchanged ) {
    		app().getSettings().getWorkspaceOptions().setWorkspaceFeatureOff(true);
			app().getFeatureManager().setEnabled(FeatureFlags.WORKSPACE, false);
			app().getFeatureManager().getVisibility().hide(FeatureFlags.WORKSPACE);
			Log.info("Worspace feature was switched OFF and hidden in Feature Manager since NO changes were made.");
			return;
    	}
    	app().getFeatureManager().getVisibility().show(FeatureFlags.WORKSPACE);
		// The feature is visible, but stays disabled while the workspace buttons are hidden.
		app().getFeatureManager().setEnabled(FeatureFlags.WORKSPACE, !app().getSettings().m_ui.m_hideWorkspaceButtons);
    }
    
    /** Returns all windows of the settings, ordered by their lineup */
    public static WindowConfiguration[] getLineupWindows(WindowsSettings settings) {
        String groupKey = LineupUtil.ensureLastInList( settings.getLineupKey());
        return toWindowArray(settings.getAllConfigurations(), groupKey);
    }

    /** Returns an array of windows from a collection given windows names */
    public static WindowConfiguration[] toWindowArray(Collection<WindowConfiguration> winCollection, String groupKey ) {
        // The group key is a comma-separated name list. For example, "B,A" with windows A, B and C
        // gives B, A, C.
        String[] names = Log.isNotEmpty( groupKey ) ? Log.split( groupKey, "," ) : null;
        if( names != null && names.length > 0 ) {
            List<WindowConfiguration> windows = new ArrayList<WindowConfiguration>(winCollection.size());
            Map<String,WindowConfiguration> nameMap = indexWindowsByName( winCollection );
            // Unknown names are skipped, and a name listed twice adds its window twice.
            for (String name2 : names ) {
                WindowConfiguration wc = nameMap.get( name2 );
                if( wc != null ) {
                    windows.add(wc);
                }
            }
            // Windows not named in the group key keep their collection order and go after the
            // named ones.
            for( WindowConfiguration wc : winCollection) {
                if( !windows.contains( wc ) ) {
                    // this was not in the index array. Put it at the end.
                    windows.add(wc);
                }
            }
            return windows.toArray(new WindowConfiguration[ windows.size()]);
        } else {
            WindowConfiguration[] windows = new WindowConfiguration[winCollection.size()];
            return winCollection.toArray( windows );
        }
    }
    
    public static Map<String,WindowConfiguration> indexWindowsByName( Collection<WindowConfiguration> windows ) {
        Map<String,WindowConfiguration> index = new HashMap<String,WindowConfiguration>(windows.size());
        for( WindowConfiguration wc : windows ) {
            // When two windows share a name, the later one replaces the earlier in the index.
            String name = wc.getName();
            index.put( name, wc );
        }
        return index;
    }
    
    public static Set<String> getDefaultWindowNames() {
        Set<String> toReturn = new HashSet<String>();
        toReturn.add( "Main Window" );
        // "Daily Lineup" is a default only while the lineup configuration is enabled.
        if( app().getFeatureManager().isDailyLineupEnabled()) {
            toReturn.add("Daily Lineup");
        }
        return toReturn;
    }    
}
