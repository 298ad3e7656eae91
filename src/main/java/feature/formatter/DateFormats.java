package feature.formatter;

import java.util.EnumMap;
import java.util.Map;

/**
 * The date formats the user chose, by kind of date. A kind without a format of its own follows its
 * parent's; the root, all dates, always has one. The settings dialog edits them (put, clear), and
 * {@link #apply()} makes the edits the formats that the program shows dates in.
 */
public class DateFormats
{
  private final Map<DateFormatType, DateFormatSetting> edited = new EnumMap<>(DateFormatType.class);
  private volatile Map<DateFormatType, DateFormatSetting> applied;

  public DateFormats()
  {
    edited.put(DateFormatType.DATES, new DateFormatSetting());
    applied = copyOf(edited);
  }

  /** The format of the kind as edited: its own, else the nearest parent's */
  public DateFormatSetting getSetting(DateFormatType type)
  {
    return find(edited, type);
  }

  /** True when the kind has a format of its own rather than its parent's */
  public boolean isUnique(DateFormatType type)
  {
    return edited.containsKey(type);
  }

  public void put(DateFormatType type, DateFormatSetting setting)
  {
    edited.put(type, setting.copy());
  }

  /** The kind follows its parent's format again; the root keeps its own. */
  public void clear(DateFormatType type)
  {
    if (!type.isRoot())
      edited.remove(type);
  }

  /** Makes the edited formats the ones that dates show in. */
  public void apply()
  {
    applied = copyOf(edited);
  }

  /** The format that dates of the kind show in now, with the options the kind always has */
  public DateFormatSetting current(DateFormatType type)
  {
    DateFormatSetting setting = find(applied, type).copy();
    if (!type.forcedOpts().isEmpty())
    {
      java.util.EnumSet<DateFormatOption> options = setting.options();
      options.addAll(type.forcedOpts());
      setting.setOptions(options);
    }
    return setting;
  }

  private static DateFormatSetting find(Map<DateFormatType, DateFormatSetting> formats, DateFormatType type)
  {
    DateFormatType kind = type;
    while (!formats.containsKey(kind))
      kind = kind.parent();
    return formats.get(kind);
  }

  private static Map<DateFormatType, DateFormatSetting> copyOf(Map<DateFormatType, DateFormatSetting> formats)
  {
    Map<DateFormatType, DateFormatSetting> copy = new EnumMap<>(DateFormatType.class);
    for (Map.Entry<DateFormatType, DateFormatSetting> e : formats.entrySet())
      copy.put(e.getKey(), e.getValue().copy());
    return copy;
  }
}
