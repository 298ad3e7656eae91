package jalrotor.def;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import trader.common.tag.TagDescription;

class AccountOptionPanelTest
{
	/** An option whose fields are labels; it counts the applies it takes part in. */
	static class Option extends AccountOptionPanel
	{
		final JLabel[] fields;
		int applied;

		Option(ButtonGroup selectors, OptionPanelGroup<Option> group, String... texts)
		{
			super(new TagDescription("Option"), selectors, group);
			fields = new JLabel[texts.length];
			for (int i = 0; i < texts.length; i++) {
				fields[i] = new JLabel(texts[i]);
			}
		}

		@Override
		protected void buildComponents()
		{
			for (JComponent field : fields) {
				addComponent(field);
			}
		}

		@Override
		public void bindListeners()
		{
		}

		@Override
		public boolean applyChanges()
		{
			if (isValidGroup()) {
				applied++;
			}
			return true;
		}

		@Override
		public void refreshState()
		{
		}

		@Override
		public void resetToDefault()
		{
		}
	}

	@Test
	void eachColumnTakesItsWidestFieldInEveryOptionOfTheGroup()
	{
		OptionPanelGroup<Option> group = new OptionPanelGroup<Option>();
		ButtonGroup selectors = new ButtonGroup();
		Option first = new Option(selectors, group, "a much longer description", "x", "y");
		Option second = new Option(selectors, group, "short", "a long value field", "z");
		first.buildComponents();
		second.buildComponents();

		int widest0 = first.fields[0].getPreferredSize().width;
		int widest1 = second.fields[1].getPreferredSize().width;
		group.updateLayout();

		for (Option option : group.getList()) {
			assertEquals(widest0, option.fields[0].getPreferredSize().width);
			assertEquals(widest1, option.fields[1].getPreferredSize().width);
		}
		assertEquals(first.fields[2].getPreferredSize(), second.fields[2].getPreferredSize());
	}

	@Test
	void onlyTheChosenOptionHasItsFieldsEnabledAndApplies() throws Exception
	{
		OptionPanelGroup<Option> group = new OptionPanelGroup<Option>();
		ButtonGroup selectors = new ButtonGroup();
		Option first = new Option(selectors, group, "a", "b", "c");
		Option second = new Option(selectors, group, "d", "e", "f");
		first.buildComponents();
		second.buildComponents();
		// As the dialog enables its options once they are built: no option is chosen yet.
		first.setEnabled(true);
		second.setEnabled(true);
		assertFalse(first.fields[0].isEnabled());

		first.setSelector(true);
		assertTrue(first.fields[1].isEnabled());
		assertFalse(second.fields[1].isEnabled());

		second.setSelected2(true);
		assertFalse(first.isSelected2());
		assertFalse(first.fields[1].isEnabled());
		assertTrue(second.fields[0].isEnabled());

		assertTrue(group.applyAll());
		assertEquals(0, first.applied);
		assertEquals(1, second.applied);
	}
}
