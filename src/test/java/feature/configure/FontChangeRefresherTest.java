package feature.configure;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;
import java.awt.Frame;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import twslaunch.veldaren.TitleInfo;
import veldaren.TitleBarBase;

class FontChangeRefresherTest
{
	@Test
	void aFontChangeShowsTheWindowsCurrentTitleOnTheBar()
	{
		Frame frame = new Frame("Settings");
		try {
			TitleBarBase bar = new TitleBarBase(frame) {
				@Override
				public String getTitleText() {
					return TitleFormatter.titleInfo(getTarget()).toString();
				}

				@Override
				public TitleInfo getTitleInfo() {
					return TitleFormatter.titleInfo(getTarget());
				}
			};
			FontChangeRefresher refresher = new FontChangeRefresher(new TitleFormatter(bar));
			frame.setTitle("Settings - Orders");
			refresher.onFontChanged(new Font("Dialog", Font.PLAIN, 14));
			assertEquals("Settings - Orders", ((JLabel) bar.getComponent(0)).getText());
			assertEquals("", TitleFormatter.titleInfo(null).getText());
		} finally {
			frame.dispose();
		}
	}
}
