/*
 * Wraps a file chooser so that its directory, view type and details-view sort order come from a
 * caller-owned FileChooserSettings and are written back to it. Before each show the caller's
 * object is copied into a private working copy. The selected-file listener and the details table's
 * sort listener update that copy while the dialog is open. Only an approved dialog with the save
 * box ticked copies the working state back, so a cancelled dialog leaves the caller's settings
 * untouched. Instances are built through create, which swaps the label font while the chooser is
 * constructed.
 */
package veldaren.filechooser;

import com.sun.java.swing.plaf.windows.WindowsFileChooserUI;

import feature.font.FontManager;
import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;
import javax.swing.table.TableModel;

import ji18n.Language;

import veldaren.BaseFileChooser;

import jutils.Log;

import twslaunch.DialogFonts;

/// File chooser that applies and saves {@link FileChooserSettings}.
/// Adds support for details view. Use {@link ViewType} to set the view type.
public
class      SettingsFileChooser
extends    BaseFileChooser
implements JtsFileChooser
{
    /**
     * Working copy edited while the dialog is open; the listener classes in this package reach it
     * through getDefaultSettings.
     */
    private final FileChooserSettings defaultSettings = new FileChooserSettings();
    private final FileChooserSettings settings; // backing store of settings that overrides defaultSettings
    /**
     * Starts ticked, so approving saves the view unless the user clears the box.
     */
    private final JCheckBox           saveDefaultCheckBox = new JCheckBox(Language.get("Save_view_as_default"), true);
    private final int                 fontSize;
    private final String              defaultDirectory;

    // to create, use factory method
    
    public static SettingsFileChooser create(FileChooserSettings settings, FontType fontType)         { return create(settings, fontType, null); }
    public static SettingsFileChooser create(FileChooserSettings settings, FontType fontType, String defaultDirectory)
    {
        // The UI default is changed only while the constructor runs and is restored right after.
        // Labels built inside the chooser take the font type's font, while the rest of the
        // application keeps its own.
        Object oldFont = UIManager.get(LABEL_FONT_KEY);
        
        Font newFont = fontType.font();
        
        UIManager.put(LABEL_FONT_KEY, newFont);
        SettingsFileChooser chooser = new SettingsFileChooser(settings, newFont.getSize(), defaultDirectory);
        UIManager.put(LABEL_FONT_KEY, oldFont); // restore label font

        return chooser;
    }
    
    private SettingsFileChooser(FileChooserSettings settings, int fontSize, String defaultDirectory)
    {
        super();
        this.fontSize = fontSize;
        this.settings = settings;
        this.defaultDirectory = defaultDirectory;
        
        // The UI must be wrapped before applySettings, because the view-type action is looked up
        // in the action map that the installed UI supplies.
        ComponentUI defaultUI = getUI();
        ComponentUI wrappedUI = wrapUI(defaultUI);
        setUI(wrappedUI);

        applySettings();
        
        addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, new SelectedFileListener(this));
    }

    @Override
    protected JDialog createDialog(Component parent)
    {
        JDialog dialog = super.createDialog(parent);
        
        Container contentPane = dialog.getContentPane();
        
        // The stock content goes in the centre and the save box below it. Fonts are applied after
        // the box is added, so the box is scaled too.
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(contentPane, BorderLayout.CENTER);
        panel.add(saveDefaultCheckBox, BorderLayout.SOUTH);
        
        dialog.setContentPane(panel);
        
        DialogFonts.applyFontSize(dialog, fontSize);
        sizeDialog(dialog);
        
        return dialog;
    }

    private void sizeDialog(JDialog dialog)
    {
        dialog.pack();
        // Only the height is scaled; the packed width is kept. For example, with a font range of 6
        // to 24, a packed height of 400 and a font size of 18, the 12-point factor is 1 + 6/18 =
        // 1.333 and the chooser's factor is 1 + 12/18 = 1.667. The height becomes 400 / 1.333 *
        // 1.667 = 500. A 12-point chooser keeps its packed height.
        Dimension min = dialog.getPreferredSize();

        double minFontSize = FontManager.getMinFontSize();
        double maxFontSize = FontManager.getMaxFontSize();
        // scale the height from a 12 point base to the chooser's font size
        min.height = (int) (min.height / (1 + (12 - minFontSize) / (maxFontSize - minFontSize))
                        * (1 + (fontSize - minFontSize) / (maxFontSize - minFontSize)));
                        
        dialog.setSize(min);
    }

    @Override public int showDialog(Component parent, String approveButtonText)
    {
        // Settings are re-applied on every show, so changes the caller made take effect and
        // anything a cancelled show left in the working copy is discarded.
        applySettings();
        
        int showDialog = super.showDialog(parent, approveButtonText);
        if(showDialog == APPROVE_OPTION)
        {
            if(saveDefaultCheckBox.isSelected())
            {
                saveSettings();
            }
        }
        return showDialog;
    }

    private static final String LABEL_FONT_KEY = "Label.font";

    private void applySettings()
    {
        // copyFrom overwrites every field, so the working copy always starts from the caller's
        // state. A missing stored directory falls back to defaultDirectory; if that is also null,
        // the current directory is left alone.
        defaultSettings.copyFrom(settings);
        
        if(settings.getDirectory() == null)
        {
            defaultSettings.setDirectory(defaultDirectory);
        }
        
        String dir = defaultSettings.getDirectory();
        applyDirectory(dir);
        
        // The view type names an action; if the action map has none for it, the view stays as it
        // is.
        Action viewTypeAction = getActionMap().get(settings.getViewType().actionName());
        
        if(viewTypeAction == null)
        {
            return;
        }
        
        viewTypeAction.actionPerformed(null);
    }

    private void applyDirectory(String dir)
    {
        if(dir != null)
        {
            setCurrentDirectory(getFileSystemView().createFileObject(dir));
        }
    }

    private void saveSettings()
    {
        settings.copyFrom(defaultSettings);
        // A directory equal to this chooser's default is not stored, so the caller keeps null and
        // later choosers fall back to their own default directory.
        settings.resetDirectory(defaultDirectory);
    }


    private ComponentUI wrapUI(ComponentUI source)
    {
        // Metal and Windows look-and-feels get settings-aware UI subclasses built around this
        // chooser; any other UI is installed unchanged.
        if(source instanceof MetalFileChooserUI)
        {
            return new SettingsMetalFileChooserUI(this, this);
        }
        
        ComponentUI cui = source;
        if(source instanceof WindowsFileChooserUI)
        {
            cui = new SettingsWindowsFileChooserUI(this, this);
        }
        
        return cui;
    }

    private void bindViewType(JPanel listsPanel, ViewType viewType)
    {
        // The ancestor listener is added for every view type. Only the details view has a table,
        // whose sort order is restored from the working copy and then tracked by a
        // SortKeyListener.
        listsPanel.addAncestorListener(new ViewTypeAncestorListener(this, viewType));
        
        if(viewType == ViewType.DETAILS)
        {
            JTable table = findTable(listsPanel);
            if(table != null)
            {
                RowSorter<? extends TableModel> rowSorter = table.getRowSorter();
                rowSorter.setSortKeys(toRowSorterKeys(defaultSettings.getSortKey()));
                rowSorter.addRowSorterListener(new SortKeyListener(this, rowSorter));
            }
        }
    }

    /**
     * Only the first sort key is kept, and any order other than DESCENDING, including UNSORTED, is
     * stored as ascending. For example, keys (2, DESCENDING), (0, ASCENDING) become column 2
     * descending; a null or empty list gives null.
     */
    private static SortKey fromRowSorterKeys(List<? extends RowSorter.SortKey> sortKeys)
    {
        if(sortKeys == null)
        {
            return null;
        }

        if(sortKeys.isEmpty())
        {
            return null;
        }
        
        RowSorter.SortKey first = sortKeys.get(0);
        
        return new SortKey(first.getColumn(), first.getSortOrder() == SortOrder.DESCENDING);
    }

    /**
     * A null key yields an empty list, which clears any sorting on the table; otherwise the result
     * is a single key in the matching order.
     */
    private static List<RowSorter.SortKey> toRowSorterKeys(SortKey sortKey)
    {
        return sortKey == null ? Collections.<RowSorter.SortKey>emptyList()
                        : Collections.<RowSorter.SortKey>singletonList(new RowSorter.SortKey(sortKey.getColumn(), sortKey.isDescending() ? SortOrder.DESCENDING : SortOrder.ASCENDING));
    }

    /**
     * Searches depth-first in component order and returns the first table found. A JTable is
     * matched before its own children would be searched, and null means there is no table anywhere
     * below.
     */
    private static JTable findTable(Container container)
    {
        for(Component component : container.getComponents())
        {
            if(component instanceof JTable) return (JTable)component;
            if(component instanceof Container)
            {
                JTable table = findTable((Container) component);
                if(table != null) return table;
            }
        }
        return null;
    }

    /**
     * These package-level accessors let the listener and UI classes in this package reach the
     * working settings and the private helpers.
     */
    static FileChooserSettings getDefaultSettings(SettingsFileChooser chooser)
    {
        return chooser.defaultSettings;
    }

    static SortKey sortKeyFrom(List<? extends RowSorter.SortKey> sortKeys)
    {
        return fromRowSorterKeys(sortKeys);
    }

    static void bindViewType(SettingsFileChooser chooser, JPanel listsPanel, ViewType viewType)
    {
        chooser.bindViewType(listsPanel, viewType);
    }

    private static Log[] checkState;

    static
    {
        if(getCheckState() != null)
        {
            setCheckState(new Log[3]);
        }
    }

    public static void setCheckState(Log[] logs)
    {
        checkState = logs;
    }

    public static Log[] getCheckState()
    {
        return checkState;
    }
}
