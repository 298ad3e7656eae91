package jalrotor;

import feature.partitions.Partition;
import feature.partitions.PartitionStrategies;
import jalrotor.def.AccountSpec;
import jutils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The actual data model behind the portfolio selector.
 * 
 * Call {@link #getDisplayList()} to get all the values that should be displayed in the combobox, based on the current
 * opened/closed state of the branches.
 */
class PartitionSelectorModel {
  /**
   * Full entry tree before the open/closed state is applied; entry 0 is always the "All" entry.
   */
  final private List<PartitionEntry>  mainList;
  final private List<PartitionEntry>  displayList;
  final private PartitionSelectorDataModel$ModelType modelType;
  final private Partition      m_rootAccount;
  final private String    prototypeDisplayValue;
  static final private int MAX_LABEL_LENGTH = 40;
  /**
   * Built when the class loads through the private constructor, so it holds only the "All" entry.
   */
  static final PartitionSelectorModel DEFAULT_INSTANCE = createDefault();
  
  
  /**
   * Returns the list of entries as it appears with, i.e. respecting the opened/closed states of entries. This the only
   * list that should be used to populate the combobox.
   */
  List<PartitionEntry> getDisplayList() {
    return displayList;
  }

  /** Returns the display type of this model */
  PartitionSelectorDataModel$ModelType getModelType() {
    return modelType;
  }
  
  /**
   * Returns if this model displays a mix of combinations (i.e model entries nested below U-account entries). If this
   * returns true, the display list contains account entries; otherwise we are in flat single-level mode; so the display
   * list contains only leaf entries of whatever type (All, Model, U-account).
   */
  boolean isMixOfModelsAndAccounts() {
    return modelType == PartitionSelectorDataModel$ModelType.MIX_OF_MODELS_AND_ACCOUNTS;
  }

  /**
   * Returns the value to use to calculate the "prototype display value" of the selector combobox (i.e one of the values
   * that could be displayed by the combobox); so that the latter uses the width of this value to calculate its display
   * width.
   */
  String getPrototypeDisplayValue() {
    return prototypeDisplayValue;
  }

  /**
   * The most common constructor
   */
  PartitionSelectorModel(PartitionStrategies strategies) {
    m_rootAccount = strategies.getRootAccount();
    // The order of these steps matters: the model type reads mainList, the prototype value reads
    // both mainList and the model type, and expansion comes last.
    mainList = Collections.unmodifiableList( buildEntries(strategies) );
    modelType = determineModelType();
    prototypeDisplayValue = buildDisplayValue( isMixOfModelsAndAccounts() );
    Log.info( "Partition selector prototypeDisplayValue = [" + prototypeDisplayValue + "]");
    // Only account entries marked OPENED are expanded; closeAccountEntries leaves them CLOSED.
    displayList = Collections.unmodifiableList( expandOpenEntries( mainList ) );
  }

  /**
   * The default constructor when no strategies are available. It contains only the "All" entry.
   */
  private PartitionSelectorModel() {
    // mainList must be set before buildDisplayValue, which reads it.
    mainList = new ArrayList<PartitionEntry>();
    mainList.add( new AllAccountsEntry( null) );
    modelType = PartitionSelectorDataModel$ModelType.ONLY_ALL;
    m_rootAccount = null;
    
    prototypeDisplayValue = buildDisplayValue( isMixOfModelsAndAccounts() );
    displayList = mainList;  // the simple main list is good enough
  }
  
  /**
   * Returns a string whose width can be used as "prototype display value" if a specific value should be used to
   * calculate the display width.
   */
  private String buildDisplayValue( boolean withChildren) {
    List<String> list = new ArrayList<String>();
    for ( PartitionEntry entry : mainList ) {
      list.addAll( entry.collectDisplayValues(withChildren) );
    }
    // With an empty list this yields "", so the result is just the three padding spaces.
    String longest = longestString(list);

    // Pad the longest text and truncate it to MAX_LABEL_LENGTH characters if needed.
    String result = longest + "   ";
    if ( result.length() > MAX_LABEL_LENGTH) {
      result = result.substring( 0, MAX_LABEL_LENGTH);
    }
    return result;
  }

  /**
   * Returns whether the root account of this model has the given account; without a root account, only a null account
   * matches.
   */
  boolean matchesAccount( AccountSpec account) {
    // Only the default model has no root account.
    if (m_rootAccount == null) {
      return account == null;
    }
    return Log.areEqual( m_rootAccount.getAccountSpec(), account);
  }

  /**
   * Returns an "empty" model, i.e a model with just the initial "All" entry. Typically this is a model with no
   * strategies.
   */
  private static PartitionSelectorModel createDefault() {
    return new PartitionSelectorModel();
  }
  
  /**
   * Creates the list of entries for this model. This list is the list contained by the model before taking into account
   * the opened/closed state of entries. The goal of this constructor is to build the full entry list. Then, we will
   * build the list as it appears, i.e the list displayed by the combobox.
   * 
   * @param strategies
   *          the {@link PartitionStrategies} object that will be used to build this
   *          model
   */
  private List<PartitionEntry> buildEntries(PartitionStrategies strategies) {
    List<PartitionEntry> list = new ArrayList<PartitionEntry>();
    AllAccountsEntry allEntry = new AllAccountsEntry( null);
    list.add(allEntry);
    Partition rootAccount = strategies.getRootAccount();
    // A model root gets only the "All" entry, which makes the model type ONLY_ALL.
    if (rootAccount.isModel() ) {
      return list;
    }
    PartitionAccountEntry rootEntry = new PartitionAccountEntry(rootAccount, null);
    list.add(rootEntry);
    
    for ( Partition uAccount : strategies.getAccounts() ) {
      if (uAccount.isModel() ) {
        PartitionAccountEntry.addChildTo( rootEntry, new ModelEntry( uAccount, null) );  // models are added under the root entry
      }
      else {
        PartitionAccountEntry uAccountEntry;
        // Reusing the root's entry keeps the root account from being listed twice.
        if (Log.areEqual( rootAccount, uAccount )) {
          uAccountEntry = rootEntry; // the U-account is the root account itself so we reuse the root's entry
        }
        else {
          uAccountEntry = new PartitionAccountEntry(uAccount, null);
          list.add(uAccountEntry);
        }
        // Runs for the reused root entry too, so the root may hold both directly added models and
        // its own models.
        addModelChildren( uAccountEntry, uAccount);  // add the model[s] underneath the U-account
      }
    }
    
    // Collapsing has to happen before closing, so that only entries still holding children are
    // marked CLOSED.
    List<PartitionEntry> resultList = collapseSingleAccount( list);
    closeAccountEntries(resultList);
    return resultList;
  }
  
  /**
   * Returns the list containing the entries that should appear (as they appear) in the combobox. This list is built
   * from the whole tree, taking into account the expanded/collapsed state of the entries.
   * 
   * @param mainList
   *          must be the non-open-aware list of entries, i.e the one returned by {@link #buildEntries(PartitionStrategies)}
   */
  private List<PartitionEntry> expandOpenEntries(List<PartitionEntry> mainList) {
    int size = mainList.size();
    // Only "All": there is nothing to expand.
    if (size == 1) {
      return mainList;
    }
    // A model right after "All" means the list was flattened, so there are no account entries to
    // open.
    if (size > 1 && mainList.get(1).isModel()) {
      return mainList;
    }

    List<PartitionEntry> list = new ArrayList<PartitionEntry>();
    for (PartitionEntry entry : mainList) {
      list.add(entry);
      if (entry instanceof PartitionAccountEntry) {
        PartitionAccountEntry accountEntry = (PartitionAccountEntry) entry;
        if (accountEntry.getOpenStatus() == PartitionSelectorDataModel$OpenStatus.OPENED) {
          // Children are placed directly after their parent, in the parent's child order.
          accountEntry.setOpenStatus(PartitionSelectorDataModel$OpenStatus.OPENED);
          for (PartitionEntry child : accountEntry.getChildren()) {
            list.add( child);
          }
        }
      }
    }
    return list;
  }
  
  /**
   * Sets the default "close" for all account entries based on their children:
   * <ul>
   * <li>Account entries with children will be closed</li>
   * <li>Accounts without children keep {@link PartitionSelectorDataModel$OpenStatus#NA}</li>
   * </ul>
   */
  private void closeAccountEntries(List<PartitionEntry> resultList) {
    for (PartitionEntry entry : resultList) {
      if (entry instanceof PartitionAccountEntry) {
        PartitionAccountEntry accountEntry = (PartitionAccountEntry)entry;
        if (accountEntry.getChildCount() > 0) {
          accountEntry.setOpenStatus(PartitionSelectorDataModel$OpenStatus.CLOSED);
        }
      }
    }
    
  }

  
  /**
   * Simplifies the list of entries: single children are dropped, and if there's only one account entry its children
   * replace it, giving a flat list. Otherwise it returns the list unchanged.
   */
  private List<PartitionEntry> collapseSingleAccount(List<PartitionEntry> rawList) {
    // For account entries this drops a lone child, because a single model is represented by its
    // account entry.
    for (PartitionEntry entry : rawList) {
      if (entry.getChildCount() == 1) {
        entry.clearChildren();
      }
    }
    if (rawList.size() == 1) {
      return rawList;
    }
    // "All" plus one account; index 1 is always the root entry built in buildEntries, so the cast
    // holds.
    if (rawList.size() == 2) {
      PartitionAccountEntry rootEntry = (PartitionAccountEntry) rawList.get(1);
      if (rootEntry.getChildCount() == 0) {
        // With no children left, only "All" remains.
        rawList.remove(1);
        return rawList;
      }
      // The single account is replaced by its models, e.g. [All, Root(M1, M2)] becomes [All, M1,
      // M2].
      List<PartitionEntry> list = new ArrayList<PartitionEntry>();
      list.add( rawList.get(0));
      list.addAll( rootEntry.getChildren() );
      return list;
    }
    
    return rawList;
  }

  /**
   * Called during model construction: adds the models of the given U-account underneath its entry in the combobox. If
   * there's a single model below the U-account then don't do anything (i.e the U-account entry is enough for the user)
   * 
   * @param uAccountEntry
   *          the main entry of the U-account in the combobox
   * @param uAccount
   *          a U-account that may contain one or more models
   */
  private void addModelChildren(PartitionAccountEntry uAccountEntry, Partition uAccount) {
    List<Partition> children = uAccount.getChildren();
    // With no children the loop below does nothing.
    if (children.size() == 1) {
      return; // a single model is represented by the U-account entry itself
    }
    
    for (Partition child : children) {
      if (!child.isModel() ) {
        // Non-model children are logged and left out of the combobox.
        Log.error("Error in PartitionSelectorModel: non-model child for U account: uAccount=%s child=%s", uAccount, child);
      }
      else {
        PartitionAccountEntry.addChildTo( uAccountEntry, new ModelEntry( child, null) );
      }
    }
  }
  
  /**
   * Determines the display type of this model from its main list of entries.
   */
  private PartitionSelectorDataModel$ModelType determineModelType() {
    // detect single entry
    if (mainList.size() == 1) {
      return PartitionSelectorDataModel$ModelType.ONLY_ALL;
    }

    // detect simple model display
    if (mainList.get(1).getEntryType() == PartitionSelectorDataModel$EntryType.MODEL) {
      return PartitionSelectorDataModel$ModelType.ONLY_MODELS;
    }

    for (PartitionEntry entry : mainList) {
      if (entry.getEntryType() == PartitionSelectorDataModel$EntryType.ALL) {
        continue;
      }
      // After collapsing, an account keeps children only when it has two or more models.
      if ( entry.getChildCount() > 0) {
        return PartitionSelectorDataModel$ModelType.MIX_OF_MODELS_AND_ACCOUNTS;
      }
    }
    
    return PartitionSelectorDataModel$ModelType.ONLY_UACCOUNTS;
  }

  /** Returns the U-accounts found in this model. */
  List<Partition> getUAccounts() {
    // Only top-level U-account entries are collected; in flattened model-only mode the result is
    // empty.
    List<Partition> list = new ArrayList<Partition>();
    for (PartitionEntry entry : mainList) {
      if (entry.getEntryType() == PartitionSelectorDataModel$EntryType.UACCOUNT) {
        list.add(entry.getAccount());
      }
    }
    return list;
  }

  /**
   * Returns a list containing a single non-empty string or, if empty or null, an empty list
   */
  private static final List<String> wrapNonEmpty( String s) {
    if ( Log.isEmpty(s) ) {
      // The empty case returns an immutable list; the non-empty case returns a new ArrayList.
      return Collections.emptyList();
    }

    List<String> list = new ArrayList<String>();
    list.add(s);
    return list;
  }
  
  /**
   * Null items are skipped; on a tie the first item wins; an empty list gives "".
   */
  private static final String longestString( List<String> list) {
    String result = "";
    for ( String item : list) {
      if (item != null && item.length() > result.length() ) {
        result = item;
      }
    }
    return result;
  }

  @Override
  public String toString() {
    return String.format("PartitionSelectorModel: m_modelType=%s m_mainList=%s", modelType, mainList);
  }

  static List toStringList(String s) {
    return wrapNonEmpty(s);
  }


  
}
