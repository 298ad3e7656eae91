/*
 * Holds the journal tile's load state in four atomic flags. On init it queues a load task that
 * checks the loaded and ready flags while the model is active. A shared INSTANCE exists with no
 * model, and JournalModel builds its own instance bound to itself. The copy constructor makes a
 * model that shares the other's flag objects, so a flag set through either instance is seen by
 * both.
 */
package feature.journal;

import feature.desktop.tiles.model.ModelTask;
import feature.desktop.tiles.model.TileDataModel;
import feature.desktop.tiles.model.TileModel;

import java.util.concurrent.atomic.AtomicBoolean;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import twslaunch.trader.common.AccountSearchListener;

public class JournalDataModel extends TileDataModel implements AccountSearchListener
{
	public final static Logger logger = LogManager.getLogger(JournalDataModel.class);

	/**
	 * Built through the private constructor, so its model is null and getJournalModel returns null
	 * for it.
	 */
	public final static JournalDataModel INSTANCE = new JournalDataModel();
	private AtomicBoolean loadedFlag = new AtomicBoolean(false);
    private AtomicBoolean readyFlag = new AtomicBoolean(false);
	private AtomicBoolean stopFlag = new AtomicBoolean(false);
	private AtomicBoolean closedFlag = new AtomicBoolean(false);

	protected JournalModel getJournalModel() {
		return (JournalModel) super.getModel();
	}

	private JournalDataModel() {
		super(null);
	}

	protected JournalDataModel(final JournalModel journalModel) {
		super(journalModel);
		if (Log.current() != null) {
			// Whenever a current log exists at construction, this replaces the static tag held by
			// JournalContent for every later getTag caller.
			JournalContent.setTag("uz7Gr");
		}
	}

	protected JournalDataModel(final JournalDataModel other) {
		super(other.getJournalModel());
		// The flag objects themselves are reused, not copied, so both instances share one load
		// state.
		loadedFlag = other.loadedFlag;
		final String tag = JournalContent.getTag();
		readyFlag = other.readyFlag;
		stopFlag = other.stopFlag;
		closedFlag = other.closedFlag;
		if (tag == null) {
			Log.register(new Log[5]);
		}
	}

	@Override
	protected void init(final boolean isEmbedded) {
		super.init(isEmbedded);
		registerLoadTask();
	}

	private void registerLoadTask() {
		addTask(new JournalLoadTask(this, this));
	}

	private void checkLoaded() {
		// Returns early when this data model is not active; only an active model goes on to read
		// the loaded flag.
		final boolean isIncomeModel = isActive();
		if (!isIncomeModel) return;
		final boolean isLoaded = loadedFlag.get();
        if (!isLoaded)
            return;
	}

    private void checkReady() {
        final boolean isIncomeModel = isActive();
        if (!isIncomeModel)
            return;
        if (!readyFlag.get()) {
            return;
        }
    }

	@Override
	public void destroy() {
		super.destroy();
	}

    @Override
    protected TileModel getModel() {
        // Narrows the inherited model to a JournalModel by a cast, so a model of another type
        // fails here with a ClassCastException.
        return getJournalModel();
    }

	class JournalLoadTask extends ModelTask {

        final JournalDataModel owner;

        JournalLoadTask(final JournalDataModel owner, final TileDataModel parent) {
            super(parent);
            this.owner = owner;
        }

        @Override
        public void execute() {
            // On each run the loaded flag is checked before the ready flag.
            checkLoaded();
            checkReady();
        }
    }
}
