/*
 * Configuration tree node, tied to financial-data mode, that groups activity monitor layout
 * entries. Callers attach layout library plugins and monitor type plugins as children.
 * findChildByName later returns a layout library child by comparing the requested name against
 * each child's path. The tag name and icon are fixed values, and the node contributes no settings
 * panel of its own.
 */
package feature.configure.plugins.custom.section;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.IconCatalog;
import trader.common.IconSource;

import feature.configure.ConfigurationNode;
import feature.configure.plugins.generic.NewsConstants;

public class ActivityMonitorLayoutsConfig extends NewsConstants {

	/**
	 * @see feature.configure.plugins.generic.NewsConstants#tagName()
	 */
	@Override
	public String tagName() {
		return "Activity_Monitor_Layouts";
	}

	/**
	 * @see feature.configure.plugins.generic.NewsConstants#icon(javax.swing.JTree,
	 *      boolean)
	 */
	@Override
	public IconSource icon(final JTree tree, final boolean expanded) {
		return IconCatalog.ACTIVITY_MONITOR;
	}

	/**
	 * 创建活动监视视窗布局配置窗口
	 * 
	 * @param parent 父配置窗口
	 */
	public ActivityMonitorLayoutsConfig(NewsConstants parent) {
		// Uses the parent constructor that takes no tag key, unlike the font-based sections built
		// through the three-argument form.
		super(parent, ApplicationMode.FINANCIAL_DATA);
	}

	/**
	 * 添加视窗组态接入点
	 * 
	 * @param _config 组态对象
	 */
	public void addWindowEntry(final ConfigActivityMonitorLayoutLibraryPlugin _config) {
		addChild(_config);
	}

	/**
	 * 添加額外动作组态插件
	 * 
	 * @param extraEntry 组态对象
	 */
	public void addExtraEntry(final ActivityMonitorTypePlugin extraEntry) {
		addChild(extraEntry);
	}

	/**
	 * 根据插件名称来寻找其接入点
	 * 
	 * @param pluginName 组态插件名称
	 * @return 通过名称寻找到的组态对象
	 */
	public ConfigActivityMonitorLayoutLibraryPlugin findChildByName(String pluginName) {

		ConfigActivityMonitorLayoutLibraryPlugin result = null;

		for (int index = 0; index < getChildCount(); index++) {

			ConfigurationNode childObj = (ConfigurationNode) getChildAt(index);

			// pluginName must be non-null because equals is called on it. A child whose path
			// matches but is not a layout library plugin is skipped, and the search goes on to
			// later children.
			if (pluginName.equals(childObj.getPath())) {

				if (childObj instanceof ConfigActivityMonitorLayoutLibraryPlugin) {
					result = (ConfigActivityMonitorLayoutLibraryPlugin) childObj;
					break;
				}

			}

		}

		// Stays null when no child matches both the path and the type.
		return result;

	}

}
