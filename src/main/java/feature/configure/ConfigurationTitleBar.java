/*
 * Title bar for a configuration window. Its text and its TitleInfo both come from TitleFormatter
 * for the target window, so the text is the string form of that same info.
 */
package feature.configure;

import java.awt.Window;

import veldaren.TitleBarBase;
import twslaunch.veldaren.TitleInfo;

class ConfigurationTitleBar extends TitleBarBase {
    final ConfigWindow owner;

    ConfigurationTitleBar(ConfigWindow owner, Window window) {
        super(window);
        this.owner = owner;
    }

    @Override
    public String getTitleText() {
        return TitleFormatter.titleInfo(getTarget()).toString();
    }

    @Override
    public TitleInfo getTitleInfo() {
        return TitleFormatter.titleInfo(getTarget());
    }
}
