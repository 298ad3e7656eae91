package scanner.sidecar.vehicle;

import veldaren.switchcomponent.SelectionListener;
import veldaren.switchcomponent.SwitchItemModel;
import jutils.ArString;
import jutils.Log;
import scanner.LocationSet;

/**
 * This is the class that monitors and processes changes to selection in the JTS
 * list switch.  It translates selection changes into changes to the values in
 * the list filters and keeps the "ALL" entry consistent with the selection.
 */
class SelectionChangeHandler extends SelectionListener
{

	/**
	 * This is the configuration object for the list.  It decides whether a
	 * change requires the selection to be reset.
	 */
	final LocationSet config;

	/**
	 * This is the switch model that provides the change events.
	 */
	final SwitchItemModel switchModel;

	/**
	 * A list of all of the possible values for the field.
	 */
	final ArString allValues;

	/**
	 * This is the owning instance.
	 */
	final ListFilterComponent owner;

	/**
	 * Creates a new SelectionChangeHandler
	 *
	 * @param owner the owning instance.
	 * @param config configuration object for the list.
	 * @param switchModel the model that provides the selection change events.
	 * @param allValues list of possible values.
	 */
	SelectionChangeHandler(final ListFilterComponent owner, final LocationSet config, final SwitchItemModel switchModel, final ArString allValues)
	{
		super();
		this.owner = owner;
		this.config = config;
		this.switchModel = switchModel;
		this.allValues = allValues;
	}

  @Override
  public void selectionChanged(ArString arstring, ArString changedArString)
  {
    // The old selection is subtracted from the new one. The ALL handling below only counts this
    // difference as a change when it is non-empty.
    ArString changedValues = changedArString.subtract(arstring);
    final int flag = ControlFlags.runFlag();
    // With runFlag() zero, any added or removed value is applied and announced directly, and none
    // of the ALL handling runs.
    if (flag == 0)
    {
      if (changedValues.isEmpty() && arstring.subtract(changedArString).isEmpty())
      {
        return;
      }
      ListFilterComponent.applySelection(owner, changedArString);
      ListFilterComponent.fireSelectionChanged(owner);
      return;
    }

    // Set when a queued task takes over applying the selection.
    boolean handled = false;
    // The branches are tested in this order and at most one task is queued. Every branch except
    // the remove-ALL one sets handled, so in those cases the queued task does the apply.
    if (!changedValues.isEmpty() && config.requiresReset(changedValues))
    {
      arstring.copy().remove("ALL");
      handled = true;
      Log.invokeLater(new ResetSelectionTask(this, changedArString));
    }
    else if (!changedArString.contains("ALL") && arstring.contains("ALL"))
    {
      handled = true;
      Log.invokeLater(new ClearSelectionTask(this));
    }
    else if (arstring.contains("ALL") && changedArString.size() != allValues.size())
    {
      final ArString withoutAll = changedArString.copy();
      withoutAll.remove("ALL");
      Log.invokeLater(new RemoveAllOptionTask(this, withoutAll));
    }
    else if (changedArString.size() == allValues.size() - 1 && !changedArString.contains("ALL"))
    {
      handled = true;
      Log.invokeLater(new AddAllOptionTask(this));
    }
    else if (changedArString.contains("ALL") && !arstring.contains("ALL"))
    {
      handled = true;
      Log.invokeLater(new SelectAllTask(this));
    }

    // The selection model is updated before any return, so it holds the new selection even when a
    // queued task applies it later.
    owner.getSelectionModel().setSelection(changedArString);
    if (handled)
    {
      return;
    }
    ListFilterComponent.applySelection(owner, changedArString);
    ListFilterComponent.fireSelectionChanged(owner);
  }
}
