package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import pelbetec.SetAlarmAction;

/**
 * Forwards each item accessor of AlarmMenuBase to the matching static accessor on AppContext for
 * menuOwner. The adapter caches nothing, so every call returns whatever AppContext currently
 * gives.
 */
class AlarmMenuAdapter extends AlarmMenuBase {
    final AppContext menuOwner;

    /**
     * The owner is fixed here and every accessor reads from it.
     */
    AlarmMenuAdapter(AppContext owner) {
        this.menuOwner = owner;
    }

    @Override
    protected JMenuItem firstItem() {
        return AppContext.firstItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem secondItem() {
        return AppContext.secondItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem thirdItem() {
        return AppContext.thirdItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem fourthItem() {
        return AppContext.fourthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem fifthItem() {
        return AppContext.fifthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem sixthItem() {
        return AppContext.sixthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem seventhItem() {
        return AppContext.seventhItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem eighthItem() {
        return AppContext.eighthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem ninthItem() {
        return AppContext.ninthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem tenthItem() {
        return AppContext.tenthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem eleventhItem() {
        return AppContext.eleventhItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twelfthItem() {
        return AppContext.twelfthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem thirteenthItem() {
        return AppContext.thirteenthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem fourteenthItem() {
        return AppContext.fourteenthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem fifteenthItem() {
        return AppContext.fifteenthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem sixteenthItem() {
        return AppContext.sixteenthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem seventeenthItem() {
        return AppContext.seventeenthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem eighteenthItem() {
        return AppContext.eighteenthItemOf(this.menuOwner);
    }

    /**
     * The slot between the eighteenth and twentieth items is the SetAlarmAction, not a menu item,
     * so the numbered accessors skip a nineteenth.
     */
    @Override
    protected SetAlarmAction setAlarmAction() {
        return AppContext.setAlarmActionOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentiethItem() {
        return AppContext.twentiethItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentyFirstItem() {
        return AppContext.twentyFirstItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentySecondItem() {
        return AppContext.twentySecondItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentyThirdItem() {
        return AppContext.twentyThirdItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentyFourthItem() {
        return AppContext.twentyFourthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentyFifthItem() {
        return AppContext.twentyFifthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentySixthItem() {
        return AppContext.twentySixthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentySeventhItem() {
        return AppContext.twentySeventhItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentyEighthItem() {
        return AppContext.twentyEighthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem twentyNinthItem() {
        return AppContext.twentyNinthItemOf(this.menuOwner);
    }

    @Override
    protected JMenuItem thirtiethItem() {
        return AppContext.thirtiethItemOf(this.menuOwner);
    }
}
