package jclient.action.ui2menu;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import pelbetec.SetAlarmAction;

/**
 * The alarm menu: its items in a fixed order, then the item of the set-alarm action. Subclasses
 * supply the items; an item may be null where a slot is empty.
 */
abstract class AlarmMenuBase {

    protected abstract JMenuItem firstItem();

    protected abstract JMenuItem secondItem();

    protected abstract JMenuItem thirdItem();

    protected abstract JMenuItem fourthItem();

    protected abstract JMenuItem fifthItem();

    protected abstract JMenuItem sixthItem();

    protected abstract JMenuItem seventhItem();

    protected abstract JMenuItem eighthItem();

    protected abstract JMenuItem ninthItem();

    protected abstract JMenuItem tenthItem();

    protected abstract JMenuItem eleventhItem();

    protected abstract JMenuItem twelfthItem();

    protected abstract JMenuItem thirteenthItem();

    protected abstract JMenuItem fourteenthItem();

    protected abstract JMenuItem fifteenthItem();

    protected abstract JMenuItem sixteenthItem();

    protected abstract JMenuItem seventeenthItem();

    protected abstract JMenuItem eighteenthItem();

    protected abstract JMenuItem twentiethItem();

    protected abstract JMenuItem twentyFirstItem();

    protected abstract JMenuItem twentySecondItem();

    protected abstract JMenuItem twentyThirdItem();

    protected abstract JMenuItem twentyFourthItem();

    protected abstract JMenuItem twentyFifthItem();

    protected abstract JMenuItem twentySixthItem();

    protected abstract JMenuItem twentySeventhItem();

    protected abstract JMenuItem twentyEighthItem();

    protected abstract JMenuItem twentyNinthItem();

    protected abstract JMenuItem thirtiethItem();

    protected abstract SetAlarmAction setAlarmAction();

    /**
     * @return the items in menu order
     */
    protected JMenuItem[] items() {
        return new JMenuItem[] {
            firstItem(),
            secondItem(),
            thirdItem(),
            fourthItem(),
            fifthItem(),
            sixthItem(),
            seventhItem(),
            eighthItem(),
            ninthItem(),
            tenthItem(),
            eleventhItem(),
            twelfthItem(),
            thirteenthItem(),
            fourteenthItem(),
            fifteenthItem(),
            sixteenthItem(),
            seventeenthItem(),
            eighteenthItem(),
            twentiethItem(),
            twentyFirstItem(),
            twentySecondItem(),
            twentyThirdItem(),
            twentyFourthItem(),
            twentyFifthItem(),
            twentySixthItem(),
            twentySeventhItem(),
            twentyEighthItem(),
            twentyNinthItem(),
            thirtiethItem()
        };
    }

    /**
     * Adds the items, skipping empty slots, and the set-alarm item to the menu.
     *
     * @param menu the menu
     */
    public void populate(JComponent menu) {
        for (JMenuItem item : items()) {
            if (item != null) {
                menu.add(item);
            }
        }
        SetAlarmAction action = setAlarmAction();
        if (action instanceof Action) {
            menu.add(new JMenuItem((Action) action));
        }
    }
}
