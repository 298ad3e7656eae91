/*
 * Settings section for the ticket's column layout. Each view is a LayoutSectionView over a layout
 * built from ISW_COLUMNS; saving scrapes the view into that layout and then persists it.
 */
package feature.integratedticket.config;

import javax.swing.JComponent;

import jclient.ApplicationMode;
import jclient.ClientApp;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import ji18n.Language;

import belvalio.IContentProvider;

import trader.common.tag.TagDescription;
import trader.configuration.data.LayoutSectionView;
import trader.configuration.data.SettingsSection;

public class ColumnsSettingsSection extends SettingsSection {
    private final Layout layout = LayoutConstants.ISW_COLUMNS.createLayout();
    private final ClientApp app;
    private final String titleKey;

    public ColumnsSettingsSection(ClientApp app, TagDescription tag) {
        super(tag, ApplicationMode.TRADING);
        this.app = app;
        // Stores the key rather than the text, so the title is translated again each time a view
        // is made.
        titleKey = tag.getKey();
    }

    @Override
    public JComponent createView(IContentProvider contentProvider) {
        String title = Language.get(titleKey);
        String columns = Language.get("Columns");
        String[] gs = IntegratedTicketConfig.getGuardStrings();
        // While the guard strings are set, the translated word for columns is appended unless the
        // title already contains it; for example, Ticket becomes Ticket Columns, but Ticket
        // Columns stays unchanged.
        if (gs != null) {
          if (title.indexOf(columns) == -1) {
          title += " " + columns;
          }
         }
        Layout viewLayout = layout.getDescriptor().newLayout();
        viewLayout.setApp(app);
        return new LayoutSectionView(contentProvider, title, layout.getColumnKeys(), layout.getDescriptor().getAvailableColumns(), viewLayout.getColumnKeys(), layout, null, true, false);
    }

    @Override
    public void applyToView(JComponent component) {
        ((LayoutSectionView) component).applyDataToView();
    }

    @Override
    public void saveFromView(JComponent component) {
        ((LayoutSectionView) component).scrapeDataFromView();
        // Saved only after the scrape, so the stored layout holds what was edited in the view.
        layout.save();
    }

    @Override
    public void releaseView(JComponent component) {
        ((LayoutSectionView) component).releaseResources();
    }
}
