/*
 * Turns a list of ftags into URLs by appending each non-blank ftag to the default URL, falling
 * back to the default URL alone when none remain. The URLs are then opened one of two ways, chosen
 * by the client setting. With external links on, every URL goes to the system browser. Otherwise
 * only the first URL is loaded in the shared embedded browser window.
 */
package feature.layoutlib;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import jutils.Log;

final class FtagDisplayTask implements Runnable
{
    final List ftags;
    final String defaultUrl;

    FtagDisplayTask(List aFtags, String aDefaultUrl) {
        this.ftags = aFtags;
        this.defaultUrl = aDefaultUrl;
    }

    @Override
    public void run() {
        LayoutBrowser.getLog().debug("Displaying ftags: " + ftags);

        // Example: default "base/" with ftags ["", " ", "x"] gives ["base/x"]; both blank entries
        // are dropped before concatenation.
        List urls = (List) ftags.stream()
                .filter(s -> isNotBlank((String) s))
                .map(s -> concatUrl(defaultUrl, (String) s))
                .collect(Collectors.toList());

        // An empty result, from an empty list or all-blank ftags, still shows the default page.
        if (urls.isEmpty()) {
            urls.add(defaultUrl);
        }

        LayoutBrowser.getLog().debug("Displaying feature explorer urls: " + urls);

        if (LayoutBrowser.getClient().getSettings().openLinksExternally()) {
            urls.forEach((Consumer) url -> openLink((String) url));
        } else {
            openUrl((String) urls.get(0));
        }
    }

    private void openUrl(String url) {
        BrowserWindow browser = LayoutBrowser.getBrowserWindow();
        browser.setVisible(true);
        browser.setNavigationVisible(false);
        browser.setStatusBarVisible(false);
        String lang = twslaunch.ji18n.LocaleSupport.languageCode(twslaunch.ji18n.LocaleSupport.currentLocale());
        // The current locale's language code is passed alongside the URL as an IB_LANG value, so
        // the page can localise.
        browser.loadUrl(url, "IB_LANG=" + lang);
        browser.bringToFront();
    }

    private void openExternal(String url) {
        twslaunch.trader.common.BrowserLauncher.launch(url);
    }

    private void openLink(String url) {
        openExternal(url);
    }

    private static String concatUrl(String aBase, String aSuffix) {
        return aBase + aSuffix;
    }

    private static boolean isNotBlank(String aValue) {
        return Log.isBlank(aValue) == false;
    }
}
