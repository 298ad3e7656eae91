/*
 * Builds the Display branch of the configuration tree for financial-data mode. The constructor
 * always attaches the general, appearance and behavior plugins. It then adds the advanced display,
 * date format and secondary desktop plugins only when a user setting, a feature flag or desktop
 * availability allows. The node itself supplies only a fixed tag, icon, localized description and
 * sort value.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.custom.panel.AdvancedDisplayPlugin;
import feature.configure.plugins.custom.panel.AppearancePlugin;
import feature.configure.plugins.custom.panel.BehaviorPlugin;
import feature.configure.plugins.custom.panel.GeneralDisplayPlugin;
import feature.configure.plugins.custom.panel.SecondaryDesktopPlugin;
import feature.desktop.DesktopHelper;
import feature.desktop.DesktopType;
import feature.formatter.DateFormatsPlugin;
import feature.configure.plugins.generic.NewsConstants;

import javax.swing.JTree;

import jclient.ApplicationMode;
import jclient.Framework;

import ji18n.Language;

import trader.common.IconCatalog;
import trader.common.IconSource;

public class DisplayConfig extends NewsConstants {

	public DisplayConfig(NewsConstants parent) {
		super(parent, ApplicationMode.FINANCIAL_DATA);
		addChild(new GeneralDisplayPlugin(this));
		addChild(new AppearancePlugin(this));
		addChild(new BehaviorPlugin(this));

		// 日期格式配置组态点
		{
			{
				// Advanced display depends on a user setting, whereas date formats below depend on
				// a feature flag.
				if (framework().settings().isAdvancedDisplayEnabled()) {
					addChild(new AdvancedDisplayPlugin(this));
				}

			}

			boolean c = framework().features().isDateFormatsEnabled();

			if (c)
				addChild(new DateFormatsPlugin(this));

		}

		// An existing secondary desktop is enough; only when none is found is the framework
		// context asked whether one is available. Either outcome leads to the secondary desktop
		// plugin being added.
		boolean useArabic = DesktopHelper.find(DesktopType.SECONDARY) != null;

		if (!useArabic) {
			Framework framework = framework();
			useArabic = DesktopHelper.isAvailable(framework.context(),
					DesktopType.SECONDARY);
		}

		if (useArabic) {
			addChild(new SecondaryDesktopPlugin(this));
		}

	}

	/**
	 * @see feature.configure.plugins.generic.NewsConstants#icon(JTree, boolean)
	 */
	@Override
	public IconSource icon(JTree tree, boolean selected) {
		return IconCatalog.DISPLAY;
	}

	/**
	 * @see feature.configure.plugins.generic.NewsConstants#tagName()
	 */
	@Override
	public String tagName() {
		return "Display";
	}

	/**
	 * @see feature.configure.plugins.generic.NewsConstants#description()
	 */
	@Override
	public String description() {
		// The description text is looked up per call from the current language resources.
		return Language.get("Display_Desc");
	}

	/** @see feature.configure.plugins.generic.NewsConstants#getSortOrder() */
	@Override
	public int getSortOrder() {
		return 3160;
	}

}
