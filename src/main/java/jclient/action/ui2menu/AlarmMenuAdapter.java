/*
 * Adapts an AlarmMenuItems instance to the AlarmMenuBase accessor set through thirty overrides,
 * each a single static call on AlarmMenuItems with the stored owner. Slots one to eighteen and
 * twenty to thirty return a JMenuItem, while the nineteenth slot is setAlarmAction and returns a
 * SetAlarmAction instead. Nothing is computed here, so the item at each slot is decided entirely
 * by AlarmMenuItems.
 */
package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import pelbetec.SetAlarmAction;

/**
 * Forwards each item accessor of AlarmMenuBase to the matching static accessor on AlarmMenuItems for
 * menuOwner. The adapter caches nothing, so every call returns whatever AlarmMenuItems currently
 * gives.
 */
class AlarmMenuAdapter extends AlarmMenuBase {
    /**
     * Set once in the constructor and passed as the argument to every accessor; it is the only
     * state the adapter holds.
     */
    final AlarmMenuItems menuOwner;

    /**
     * The owner is stored without a null check, so a null owner is not rejected here but is handed
     * to each static accessor on every call.
     */
    AlarmMenuAdapter(AlarmMenuItems owner) {
        this.menuOwner = owner;
    }

    @Override
    protected JMenuItem firstItem() {
        // Each override below follows this pattern: the slot name maps to the AlarmMenuItems
        // static of the same ordinal with an Of suffix, and that result is returned unchanged.
        return AlarmMenuItems.firstItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem secondItem() {
        return AlarmMenuItems.secondItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem thirdItem() {
        return AlarmMenuItems.thirdItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem fourthItem() {
        return AlarmMenuItems.fourthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem fifthItem() {
        return AlarmMenuItems.fifthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem sixthItem() {
        return AlarmMenuItems.sixthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem seventhItem() {
        return AlarmMenuItems.seventhItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem eighthItem() {
        return AlarmMenuItems.eighthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem ninthItem() {
        return AlarmMenuItems.ninthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem tenthItem() {
        return AlarmMenuItems.tenthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem eleventhItem() {
        return AlarmMenuItems.eleventhItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twelfthItem() {
        return AlarmMenuItems.twelfthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem thirteenthItem() {
        return AlarmMenuItems.thirteenthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem fourteenthItem() {
        return AlarmMenuItems.fourteenthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem fifteenthItem() {
        return AlarmMenuItems.fifteenthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem sixteenthItem() {
        return AlarmMenuItems.sixteenthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem seventeenthItem() {
        return AlarmMenuItems.seventeenthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem eighteenthItem() {
        return AlarmMenuItems.eighteenthItemOf(this.menuOwner);
    }

    /**
     * This slot takes the place of a nineteenth item accessor and returns the alarm action itself,
     * so callers get a SetAlarmAction here rather than a menu item.
     */
    @Override
    protected SetAlarmAction setAlarmAction() {
        return AlarmMenuItems.setAlarmActionOf(this.menuOwner);
    }

    /**
     * Numbering resumes at twenty because setAlarmAction fills the nineteenth position, so
     * renaming or renumbering a slot must keep AlarmMenuBase and AlarmMenuItems in step.
     */
    @Override
    protected JMenuItem twentiethItem() {
        return AlarmMenuItems.twentiethItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentyFirstItem() {
        return AlarmMenuItems.twentyFirstItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentySecondItem() {
        return AlarmMenuItems.twentySecondItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentyThirdItem() {
        return AlarmMenuItems.twentyThirdItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentyFourthItem() {
        return AlarmMenuItems.twentyFourthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentyFifthItem() {
        return AlarmMenuItems.twentyFifthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentySixthItem() {
        return AlarmMenuItems.twentySixthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentySeventhItem() {
        return AlarmMenuItems.twentySeventhItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentyEighthItem() {
        return AlarmMenuItems.twentyEighthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentyNinthItem() {
        return AlarmMenuItems.twentyNinthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem thirtiethItem() {
        return AlarmMenuItems.thirtiethItemOf(this.menuOwner);
    }
}
