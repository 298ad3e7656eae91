/*
 * Desktop tile that lays out the unified calendar as a horizontal split pane: a filter container
 * on the west and a view panel built around that container. The constructor builds the layout and
 * applies the font. Saved divider settings are applied only when they are non-default, and refresh
 * writes the current split and view settings back. Divider changes are posted as ResizeDividerTask
 * or CompactViewTask runnables, which reach the private parts through the static accessors at the
 * end.
 */
package feature.calendars.unified;

import feature.calendars.unified.ui.CalendarFilterContainer;
import feature.calendars.unified.ui.CalendarViewPanel;
import feature.desktop.tiles.DesktopTile;
import feature.desktop.tiles.TileContent;
import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JSplitPane;

import belvalio.ExtendedConfiguration;

import veldaren.SettingsSplitPane;
import veldaren.plaf.ThemeColors;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.Tabable;

public class CalendarTile extends DesktopTile {
   private SettingsSplitPane split;
   
   private CalendarViewPanel filterPanel;
   private CalendarFilterContainer filterContainer;

   /**
    * getParentTile below is overridden to call this method, so the call must go to super or the
    * two would recurse.
    */
   public CalendarContext getContent() {
      return (CalendarContext) super.getParentTile();
   }
   @Override
   public HotkeyHandler getHotkeyHandler() {
      return getContent().getHotkeyHandler();
      
   }
   public CalendarTile(final CalendarContext content) {
      super(content);
      // applyFont runs after buildLayout because it uses the filter panel and filter container
      // created there.
      buildLayout();
      applyFont(FontType.UNIFIED_CALENDAR.font());
      
   }
   
   @Override
   protected void applyFont(final Font font) {
      filterPanel.applyFont(font);
      filterContainer.applyFont(font);
   }
   
   private void buildLayout() {
      int[] A = CalendarState.guard();
      setLayout(new BorderLayout());
      
      split = new SettingsSplitPane(getContent(), "calendar_main", JSplitPane.HORIZONTAL_SPLIT, false, 0);
      final ExtendedConfiguration setting = getContent().getSettings().getConfiguration(split.getSettingsKey());
      if(A == null) {
         // A missing or default setting keeps the split pane's initial layout.
         if(setting != null && !setting.isDefault()) {
            split.applySettings();
         }
         filterContainer = new CalendarFilterContainer(getContent());
         split.add(ComponentFactory.wrap(filterContainer, BorderLayout.WEST));
         // The view panel is created after the container because it takes the container as an
         // argument.
         filterPanel = new CalendarViewPanel(getContent(), filterContainer);
         split.add(filterPanel);
         add(split, BorderLayout.CENTER);
         
         split.setBackground(ThemeColors.get("MosaicUIColors.background"));
         setBackground(ThemeColors.get("MosaicUIColors.background"));
         
      }
   }
   
   public void refresh() {
     split.getDividerLocation();
     // Persists the split pane state first, then the view panel's settings.
     split.scrapeSettings();
     filterPanel.storeSettings();
   }
   
   public void applyDividerLayout(final boolean isFilterShown) {
      final ExtendedConfiguration setting = getContent().getSettings().getConfiguration(split.getSettingsKey());
      int[] A = CalendarState.guard();
      boolean isCompact = false;
      if(A == null) {
         // No stored setting, or a default one, counts as compact; a customised split does not.
         isCompact = setting == null ? true : setting.isDefault();
      }
      final boolean showFilterPanel = isFilterShown;
      final boolean isCompactMode = isCompact;
      Log.runOnEdt(new ResizeDividerTask(this, showFilterPanel, isCompactMode));
      
   }
   
   public void resetLayout() {
      Log.runOnEdt(new CompactViewTask(this));
   }
   @Override
   public void destroy() {
      super.destroy();
      filterPanel.destroy();
   }
   
   @Override
   public TileContent getParentTile() {
      return getContent();
   }
   @Override
   public Tabable getTab() {
      return getContent().getHost();
   }

   // Accessors used by the layout tasks of this tile
   static CalendarFilterContainer filterContainerOf(final CalendarTile tile) {
      return tile.filterContainer;
   }

   static SettingsSplitPane splitPaneOf(final CalendarTile tile) {
      return tile.split;
   }

   static CalendarViewPanel viewPanelOf(final CalendarTile tile) {
      return tile.filterPanel;
   }
}
