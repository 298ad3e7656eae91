/*
 * Defines a table column that shows nothing itself: its value is always an empty string, it never
 * reacts to events, and its layout and update calls do nothing. Only its title, tooltip and
 * black-on-white colors are set, from the localized Chart_Area keys.
 */
package cybezo.hotkey;

import java.awt.Color;

import jclient.ClientApp;
import jclient.Position;

import jcolumn.Column;
import jcolumn.ColumnDefaults;
import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.BranchFlags;

import mivalia.DontObfuscate;
import mivalia.Xmlable;

public class ChartAreaColumn extends jcolumn.Column implements mivalia.Xmlable, mivalia.DontObfuscate {	
    private static final long serialVersionUID = 1L;
    @Override
    public String getTypeName()
    {
        // Returns a fixed name rather than one derived from the class, so subclasses report the
        // same name unless they override it.
        return "ChartColumn";
    }
 
    public ChartAreaColumn() {
        super(351, -1, jcolumn.ColumnDefaults.DEFAULT);
        title = ji18n.Language.get("Chart_Area");
        tooltip = ji18n.Language.get("Chart_Area_Tip");
        setForegroundColor(Color.black);
        setBackgroundColor(Color.white);
    }

    @Override
    public void applyLayout( ClientApp app, jcolumn.Layout layout, int orientation )
    {
    }
    @Override
    public final Object getValue(Position position) {
        return "";
    }

	@Override
	public boolean isAffected(BranchFlags branchFlags,Object event) {
		return false;
	}

	@Override
	public final void update(BranchFlags branchFlags,Object newEvent, Object oldEvent) {
	}
}
