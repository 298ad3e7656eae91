package feature.group;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JLayeredPane;

import jclient.ClientApp;
import jclient.PopupFrame;

import belvalio.AbstractContent;
import belvalio.ListOfContents;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import feature.font.FontAdapter;
import feature.font.FontType;

import veldaren.plaf.ToolbarPanel;

import jutils.Log;

import trader.action.TraderAction;
import trader.common.GroupBinding;
import trader.common.IconSource;
import trader.common.SettingScope;
import trader.common.TabSettings;
import trader.common.WindowOption;
import trader.common.factory.WindowLifecycle;
import trader.common.tag.TagDescription;

/**
 * A standalone window that can be linked to a window group: it follows the contract of its
 * group, is maximized and restored with the other windows of the group, and keeps its settings
 * under its group id. Subclasses supply the content and react to the lifecycle hooks.
 */
public abstract class GroupWindow extends PopupFrame implements GroupableWindow, WindowLifecycle {

    private static final long      serialVersionUID = 1L;

    private static final Dimension DEFAULT_SIZE     = new Dimension( 640, 480 );

    private static final String    BOUNDS_KEY       = "Bounds";

    private final String           groupId;

    private final String           baseTitle;

    private WindowGroup            group            = WindowGroup.GROUP_NONE;

    private transient GroupLinker  linker;

    private transient GroupBinding groupBinding;

    private transient TabSettings  tabSettings;

    private boolean                pinned;

    private boolean                maximized;

    private boolean                inMultiGroup;

    private boolean                initialized;

    private boolean                destroyed;

    private transient FontAdapter  fontAdapter;

    private final Set<WindowOption> options         = EnumSet.noneOf( WindowOption.class );

    private final Configuration    configuration    = new Configuration();

    private final transient ContentRegistry contents = new ContentRegistry();

    public GroupWindow ( ClientApp app, String title, IconSource icon ) {
        this( app, title, title, icon, SettingScope.DEFAULT );
    }

    public GroupWindow ( ClientApp app, String title, String groupId, IconSource icon,
                         SettingScope scope ) {
        super( app, title, icon, scope );
        this.groupId = groupId;
        this.baseTitle = title == null ? "" : title;
        addWindowStateListener( this::onStateChanged );
        addWindowListener( new WindowAdapter() {
            @Override
            public void windowOpened ( WindowEvent e ) {
                onOpened();
            }

            @Override
            public void windowClosed ( WindowEvent e ) {
                onClosed();
            }
        } );
    }

    /**
     * A window with its option (a plain or an extended window), its settings in the default scope.
     */
    public GroupWindow ( ClientApp app, String title, String groupId, IconSource icon, WindowOption option ) {
        this( app, title, groupId, icon, SettingScope.DEFAULT );
        options.add( option );
    }

    /**
     * Adds a control of the window: it hears the window opened, activated and closed.
     */
    public void addControl ( java.awt.event.WindowListener control ) {
        addWindowListener( control );
    }

    /**
     * The window was shown for the first time: a linked window's title shows its group.
     */
    protected void onOpened () {
        if ( group.isLinked() ) {
            refreshTitle();
        }
    }

    /**
     * The window was disposed: it no longer hears its group. Subclasses release what they hold.
     */
    protected void onClosed () {
        if ( this instanceof GroupListener ) {
            GroupManager.getInstance().removeGroupListener( (GroupListener) this );
        }
    }

    /**
     * Lays the content out again after parts of it were shown or hidden.
     */
    public void refreshLayout () {
        getContentPane().revalidate();
        getContentPane().repaint();
    }

    private void onStateChanged ( WindowEvent e ) {
        boolean wasIconified = ( e.getOldState() & Frame.ICONIFIED ) != 0;
        boolean isIconified = ( e.getNewState() & Frame.ICONIFIED ) != 0;
        if ( isIconified && !wasIconified ) {
            onMinimized();
        }
        else if ( wasIconified && !isIconified ) {
            onRestored();
        }
    }

    /**
     * Hands the marks to the log, as the other windows do.
     */
    public static void reset ( Log[] marks ) {
        Log.reset( marks );
    }

    /**
     * The id the window's settings are kept under.
     */
    public String getGroupId () {
        return groupId;
    }

    @Override
    public WindowGroup getGroup () {
        return group;
    }

    /**
     * Links the window to another group; the linker recounts both groups.
     */
    public void setGroup ( WindowGroup newGroup ) {
        WindowGroup oldGroup = this.group;
        this.group = newGroup == null ? WindowGroup.GROUP_NONE : newGroup;
        this.groupBinding = createGroupBinding( this.group );
        refreshTitle();
        if ( linker != null ) {
            linker.groupChanged( this, oldGroup, this.group );
        }
    }

    public GroupBinding getGroupBinding () {
        return groupBinding;
    }

    /**
     * The binding of the group button to the group; a window without a group button has none.
     */
    protected GroupBinding createGroupBinding ( WindowGroup windowGroup ) {
        return null;
    }

    public TabSettings getTabSettings () {
        if ( tabSettings == null ) {
            tabSettings = createTabSettings( getScope() );
        }
        return tabSettings;
    }

    /**
     * The settings of the window's content; a window without tab content has none.
     */
    protected TabSettings createTabSettings ( SettingScope ctx ) {
        return null;
    }

    /**
     * A standalone window is not docked in a tab book.
     */
    protected boolean isStandaloneWindow () {
        return false;
    }

    /**
     * Puts the saved settings into the window: its bounds, then its content's settings.
     */
    protected void applySettings () {
        Object bounds = configuration.get( BOUNDS_KEY );
        if ( bounds instanceof Rectangle ) {
            setBounds( (Rectangle) bounds );
        }
        TabSettings settings = getTabSettings();
        if ( settings != null ) {
            settings.apply();
        }
    }

    /**
     * Takes the window's bounds into its settings before they are saved.
     */
    protected void scrapeSettings () {
        configuration.put( BOUNDS_KEY, getBounds() );
    }

    /**
     * The window was iconified; subclasses stop what needs a visible window.
     */
    protected void onMinimized () {
        Log.debug( "minimized: " + getTitle() );
    }

    /**
     * The window left the iconified state.
     */
    protected void onRestored () {
        Log.debug( "restored: " + getTitle() );
    }

    /**
     * The content the window shows; a window that shows no content of its own has none.
     */
    public AbstractContent getOrMakeContent () {
        return null;
    }

    public Dimension getDefaultWindowSize () {
        return DEFAULT_SIZE;
    }

    public FontType getFontType () {
        return FontType.MOSAIC;
    }

    /**
     * The tooltip of the group button.
     */
    public TagDescription groupButtonTooltip () {
        return new TagDescription( "Group_Button_Tooltip" );
    }

    /**
     * Turns to the next page of the content, from the keyboard or the numeric keypad; a window
     * without pages has none to turn.
     */
    public void goNext ( boolean numPadAction ) {
        Log.debug( "no next page: " + getTitle() );
    }

    public void goPrevious ( boolean numPadAction ) {
        Log.debug( "no previous page: " + getTitle() );
    }

    /**
     * Called once, when the window is first made displayable.
     */
    public void onInitialize () {
        applySettings();
    }

    @Override
    public void addNotify () {
        super.addNotify();
        if ( !initialized ) {
            initialized = true;
            onInitialize();
        }
        GroupWindowManager.getInstance().register( this );
    }

    @Override
    public void removeNotify () {
        GroupWindowManager.getInstance().unregister( this );
        super.removeNotify();
    }

    @Override
    public void onCloseFrame ( boolean suppressDialog, int path ) {
        scrapeSettings();
        dispose();
    }

    @Override
    public boolean isPinned () {
        return pinned;
    }

    public void setPinned ( boolean pinned ) {
        this.pinned = pinned;
    }

    public boolean isMaximized () {
        return maximized;
    }

    @Override
    public void setMaximized ( boolean maximized ) {
        this.maximized = maximized;
    }

    @Override
    public void setInMultiGroup ( boolean inMultiGroup ) {
        this.inMultiGroup = inMultiGroup;
    }

    public boolean isInMultiGroup () {
        return inMultiGroup;
    }

    @Override
    public void setLinker ( GroupLinker linker ) {
        this.linker = linker;
    }

    @Override
    public void clearLinker ( GroupLinker linker ) {
        if ( this.linker == linker ) {
            this.linker = null;
        }
    }

    /**
     * The settings a window keeps between sessions: its contents, the values its subclass keeps
     * under a name, and whether it reopens at the next start.
     */
    public static class Configuration extends WindowConfiguration {

        private final Map<String, Object> values = new HashMap<String, Object>();

        private boolean                   reopen;

        public synchronized Object get ( String key ) {
            return values.get( key );
        }

        public synchronized Object put ( String key, Object value ) {
            return values.put( key, value );
        }

        public boolean isReopen () {
            return reopen;
        }

        public void setReopen ( boolean reopen ) {
            this.reopen = reopen;
        }

    }

    /**
     * The content of the window, kept in its configuration: one of each class, made on first use.
     */
    public class ContentRegistry {

        public <T extends AbstractContent> T getOrMake ( Class<T> type ) {
            return configuration.getContent( type );
        }

    }

    protected ContentRegistry contentRegistry () {
        return contents;
    }

    /**
     * The contents of the window: a content put here is the one the window finds for its class.
     */
    public ListOfContents getContentList () {
        return configuration.getContentList();
    }

    /**
     * The toolbar on the window's layered pane, or null where it has none.
     */
    public ToolbarPanel getToolbar () {
        JLayeredPane layeredPane = getRootPane().getLayeredPane();
        for ( int i = 0; i < layeredPane.getComponentCount(); i++ ) {
            if ( layeredPane.getComponent( i ) instanceof ToolbarPanel ) {
                return (ToolbarPanel) layeredPane.getComponent( i );
            }
        }
        return null;
    }

    /**
     * Shows a button on the window's toolbar that opens its settings; a window without a toolbar
     * shows none.
     */
    public void setSettingsAction ( TraderAction action ) {
        ToolbarPanel toolbar = getToolbar();
        if ( toolbar != null && action != null ) {
            toolbar.add( action.createButton() );
            toolbar.revalidate();
        }
    }

    public Configuration getWindowConfiguration () {
        return configuration;
    }

    public Set<WindowOption> getOptions () {
        return options;
    }

    /**
     * The frame's state, such as Frame.ICONIFIED.
     */
    public int frameState () {
        return getExtendedState();
    }

    public boolean isInitialized () {
        return initialized;
    }

    public boolean isWindowOpen () {
        return isDisplayable() && !destroyed;
    }

    @Override
    public boolean destroyed () {
        return destroyed;
    }

    protected void setDestroyed ( boolean destroyed ) {
        this.destroyed = destroyed;
    }

    /**
     * Marks the window destroyed; false when it already was, so teardown runs once.
     */
    protected boolean beginDestroy () {
        if ( destroyed ) {
            return false;
        }
        destroyed = true;
        return true;
    }

    /**
     * The title with the window's group, when it is linked to one.
     */
    public void refreshTitle () {
        setTitle( group.isLinked() ? baseTitle + " [" + group.getId() + "]" : baseTitle );
    }

    public FontAdapter getFontAdapter () {
        return fontAdapter;
    }

    public void setFontAdapter ( FontAdapter adapter ) {
        this.fontAdapter = adapter;
        if ( adapter != null ) {
            applyFont( adapter.font() );
        }
    }


    /** Binds the action to the key in the window's action map, where the window's keys find it. */
    public void registerAction ( javax.swing.Action action, String key ) {
        getRootPane().getActionMap().put( key, action );
    }
}
