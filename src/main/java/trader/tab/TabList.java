/*
 * An ordered, mutable list of tabs with an optional tab group, which can also save its tabs into a
 * window configuration. saveTabs adds the content of each draggable tab to the window
 * configuration. It adds every content when the book has no blade-tab configuration or is the main
 * window, and otherwise one chosen content. It then writes a new blade-tab configuration that
 * keeps the old placement, layout and active index.
 */
package trader.tab;

import feature.activitymonitor.ActivityMonitorContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import belvalio.AbstractContent;
import belvalio.BladeTabsConfiguration;
import belvalio.BladeTabsType;
import belvalio.ListOfContents;
import belvalio.WindowConfiguration;

import veldaren.plaf.blade.BladeTabsConfigurationUtilities;
import veldaren.plaf.blade.BladeTabsHelper;

public class TabList implements Iterable<Tabable>
{

    private final List<Tabable> tabs;
    
    /** The group of books the list's book is docked with; null for a book on no desktop. */
    private feature.tabs.TabGroup group;

    public feature.tabs.TabGroup getGroup()
    {
        return group;
    }

    void setGroup(feature.tabs.TabGroup group)
    {
        this.group = group;
    }

    public Tabable get(int index)
    {
        return tabs.get(index);
    }

    public int size()
    {
        return tabs.size();
    }

    public int count()
    {
        return size();
    }

    public void clear()
    {
        tabs.clear();
    }


    public void add(Tabable tab)
    {
        tabs.add(tab);
    }

    public void insert(int index, Tabable tab)
    {
        tabs.add(index, tab);
    }


    public void remove(Tabable toClose)
    {        
        tabs.remove(toClose);
    }
    

    public int indexOf(Tabable tt)
    {       
        return tabs.indexOf(tt);
    }
    
    public boolean contains(Tabable tt)
    {
        return tabs.contains(tt);
    }
    
    @Override
    public Iterator<Tabable> iterator()
    {       
        return tabs.iterator();
    }
    
    @Override
    public TabList clone()
    {
        return new TabList(tabs);
    }
    
    private TabList(List<Tabable> tabs)
    {
        // The cast holds because the only caller passes this list's own ArrayList. ArrayList.clone
        // is shallow, so the copy shares the tabs but not the list.
        this.tabs = (List<Tabable>) (((ArrayList<Tabable>) tabs).clone());
    }

    public TabList()
    {
        tabs = new ArrayList<Tabable>();
    }





    public void saveTabs(WindowConfiguration windowConfig,
            boolean includeReadOnly, TabEvent tabBook)
    {
        BladeTabsConfiguration bladeTabConfig = BladeTabsHelper.getConfiguration(tabBook.getTabsComponent());
        boolean  isMainWindow = bladeTabConfig != null
                && bladeTabConfig.getType() == BladeTabsType.MAINWIN;
                        // saveAll is true for a book with no blade-tab configuration or for a
                        // main-window book. Other blade books give the window configuration just
                        // one content, further below.
                        boolean saveAll = bladeTabConfig == null || isMainWindow;
                                ListOfContents contents = new ListOfContents();
        for (Iterator<Tabable> ti = tabs.iterator(); ti.hasNext();)
        {
            Tabable tab = ti.next();
            
            // Tabs that cannot be dragged reach neither the window configuration nor the blade
            // contents.
            if (!tab.canDrag())
                                            continue;
            
              tab.display(includeReadOnly);
              {                           
                if (saveAll)
                {
                                                    windowConfig.addContent(tab.getContent());
            }
                contents.add(tab.getContent());                                                        
        }
    }

        // With no blade configuration the window configuration already has every content. With no
        // draggable tab, no content can be selected.
        if (bladeTabConfig == null || contents.isEmpty())
        {
            return;
        }

        AbstractContent active = null;
        if (!saveAll)
        {
            // Non-main blade books are represented in the window configuration by the single
            // content that selectContent picks.
            active = selectContent(contents, bladeTabConfig);            
            windowConfig.addContent(active);            
        }

        BladeTabsConfiguration bladeConfig = new BladeTabsConfiguration(
                bladeTabConfig.getType());

        if (!isMainWindow)
            bladeConfig.setContents(contents);

        BladeTabsConfiguration bladeConfigOld = tabBook
                .getTabsUI().getConfiguration();
        // When the tabs UI has no configuration, nothing further is saved, although the window
        // configuration has already received content.
        if (bladeConfigOld == null)
            return;

        bladeConfig.setTabPlacement(bladeConfigOld.getTabPlacement());
        bladeConfig.setTabLayout(bladeConfigOld.getTabLayout());

        bladeConfig.setActiveIndex(bladeConfigOld.getActiveIndex());
        BladeTabsHelper.save(windowConfig, bladeConfig,
                BladeTabsConfigurationUtilities.SaveType.OnHibernate);
    }

    private AbstractContent selectContent(ListOfContents tabs,
            BladeTabsConfiguration bladeTabConfig)
    {
        // The content at the active index is kept only for an activity blade whose active content
        // is an activity monitor. Every other case falls back to the first content, which saveTabs
        // guarantees exists. For example, index 5 with 3 contents gives null, so get(0) is
        // returned.
        int activeIndex = bladeTabConfig.getActiveIndex();
        AbstractContent active = (activeIndex < 0) ? null
                : (activeIndex < tabs.size()) ? tabs.get(activeIndex)
                        : null;
                if (bladeTabConfig.getType() == BladeTabsType.ACTIVITY
                        && active instanceof ActivityMonitorContent)
                {
                    return active;
                }

                return tabs.get(0);
    }

    public void setAllVisible(boolean readOnly)
    {
    
        
        for (Tabable tab : tabs)
        {
            tab.setReadOnly(readOnly);
        }
    }
}
