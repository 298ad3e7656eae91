/*
 * Builds a box of two financial-data window focus rows, one for combining windows on focus change
 * and one for the window focus choice, using the same (true, false) construction as
 * DisplayOptionsPanel2.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;

import jclient.ApplicationMode;

import trader.common.tag.TagType;

public class WindowFocusPanel extends ConfigBoxPanel
{
    public WindowFocusPanel()
    {
        super(true, false);
        this.addRow(new CombineWindowsItem(this, "Combine_windows_on_focus_change", ApplicationMode.FINANCIAL_DATA));
        this.addRow(new WindowFocusItem(this, TagType.WINDOW_FOCUS.getKey(), ApplicationMode.FINANCIAL_DATA));
    }
}
