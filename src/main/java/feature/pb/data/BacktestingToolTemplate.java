/*
 * Holds one backtesting tool template: the parameters and filter kept by AbstractTemplate,
 * predefined and custom-name flags, version strings, and an optional partition model with the
 * desktop window built from it. serialize writes an XML string from a copy that carries the
 * current format version, fresh version stamps and an encoded name, and deserialize parses that
 * XML and decodes the name only when the stored version is new enough. Leverage values and the
 * test start date are read from template parameters. Identity in buildKey and equals rests on the
 * model when one is attached, and otherwise on ids and the predefined flag.
 */
package feature.pb.data;

import feature.common.db.AbstractTemplate;
import feature.partitions.PartitionSpec;
import feature.partitions.Partition;
import feature.partitions.PartitionModel;

import jalrotor.def.AccountSpec;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;

import jfix.Versions;

import jutils.ArString;
import jutils.CalendarWrapper;
import jutils.Log;
import jutils.crypt.TextCodec;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.Columns;
import scanner.Filter;

import trader.alert.data.DataException;
import trader.common.tag.TagType;

import twslaunch.jutils.TimeUtils;

/**
 * Template for saving, restoring, copying, comparing backtesting tool settings
 */
public class BacktestingToolTemplate extends AbstractTemplate {

    private static final String scanPrefix = "BtScan";
    /**
     * Parameter name under which serialize stores the format version; readVersion reads it back
     * through the advanced filter.
     */
    public static final String versionKey = "inv_rule_version_no_encode";
    /**
     * Used both to encode the name in serialize and to decode it in deserialize, so the two
     * directions match.
     */
    private final static Charset charset = Charset.forName("UTF-8");
    /**
     * serialize writes this number, and deserialize decodes the name only when the stored number
     * is at least this high.
     */
    private static final int currentVersion = 1;
    private static final int defaultVersion = 1;

    /**
     * Starts at -1 in the constructor, and any negative value means the template was never stored
     * (see isPersisted and getTemplateId).
     */
    private transient int templateId;
    private transient int localId;
    private boolean m_predefined;
    private boolean m_customNameDefined;
    private String m_twsVersion;
    private String m_filtersVersion;

    /**
     * setModel keeps model and desktopWindow in step, and copies share both objects rather than
     * duplicating them.
     */
    private transient PartitionModel model;
    private transient PartitionSpec desktopWindow;
    private transient Columns columns;

    public BacktestingToolTemplate() {
        templateId = -1;
    }

    @Override
    public boolean isPredefinedOnly() {
        // Attaching a model ends the predefined-only state, so isLocked also turns false once a
        // model is set.
        return m_predefined && model == null;
    }

    @Override
    public boolean isProxy() {
        return false;
    }

    public boolean isCustomNameDefined() {
        return m_customNameDefined;
    }

    /** @return what template lists show of this template */
    public TemplateSummary getSummary() {
        return new TemplateSummary(this);
    }

    public PartitionModel getModel() {
        return model;
    }

    /**
     * @return true when the template is attached to a partition model that trades a strategy
     */
    public boolean isValid() {
        return model != null && model.getStrategy() != null;
    }

    @Override
    public boolean hasContent() {
        // A model alone counts as content, so a template with a model but no rules is not empty.
        return super.hasContent() || model != null;
    }

    /**
     * Sorting, display name and tooltip are not used: these getters return fixed values, and the
     * sort setters below drop their arguments.
     */
    @Override
    public Column getSortColumn() {
        return null;
    }

    @Override
    public Columns getSortColumns() {
        return null;
    }

    @Override
    public boolean isSortAscending() {
        return false;
    }

    @Override
    public ArString getDisplayName() {
        return null;
    }

    @Override
    public ArString getTooltip() {
        return null;
    }

    @Override
    public Columns getColumns() {
        // Created on first use, so getColumns and getVisibleColumns never return null; after
        // setColumns(null), the next call makes a new empty set.
        if (columns == null) {
            columns = new Columns();
        }

        return columns;
    }

    @Override
    public Columns getVisibleColumns() {
        return getColumns();
    }

    public String getTwsVersion() {
        return m_twsVersion;
    }

    public String getFiltersVersion() {
        return m_filtersVersion;
    }

    public void setPredefined(boolean m_predefined) {
        this.m_predefined = m_predefined;
    }

    public void setCustomNameDefined(boolean nameDefined) {
        m_customNameDefined = nameDefined;
    }

    public void setModel(PartitionModel modelFile) {
        this.model = modelFile;
        // The desktop window is rebuilt from the model's account spec on every call, and a null
        // model clears both fields, so getPartition then returns null.
        this.desktopWindow = modelFile == null ? null : new PartitionSpec(modelFile.getAccountSpec());
    }

    /** @return the portfolio of the model the template is attached to (one for each model), or null */
    public PartitionSpec getDesktopWindow() {
        return desktopWindow;
    }

    /** @return the partition made for the template's model, or null while it has none */
    public Partition getPartition() {
        return desktopWindow == null ? null : desktopWindow.getDefinition();
    }

    /** @return the name that messages about the template show */
    public String getTitle() {
        return getName();
    }

    /** @return whether the template has no rules and no model */
    public boolean isEmpty() {
        return !hasContent();
    }

    /** @return whether the template is a predefined one that is not edited */
    public boolean isLocked() {
        return isPredefinedOnly();
    }

    @Override
    public void setColumns(Columns columns) {
        this.columns = columns;
    }

    @Override
    public void setSortColumn(Column column) {
    }

    @Override
    public void setSortColumns(Columns columns) {
    }

    @Override
    public void setSortAscending(boolean ascending) {
    }

    public void setTwsVersion(String tws) {
        m_twsVersion = tws;
    }

    public void setFiltersVersion(String filtersName) {
        m_filtersVersion = filtersName;
    }

    public void setTemplateId(Integer id) {
        // A null id becomes -1, the same marker the constructor sets for a template that was never
        // stored.
        this.templateId = id == null ? -1 : id.intValue();
    }

    /** Id of an unsaved template in this session; stored templates carry -1. */
    public void setLocalId(int id) {
        this.localId = id;
    }

    public int getLocalId() {
        return localId;
    }

    /** @return true once the template was stored in the database (it has a template id) */
    public boolean isPersisted() {
        return templateId >= 0;
    }

    /** A name that the user gave: it becomes the template's name; null marks the name as generated. */
    public void setCustomName(String name) {
        // A null name clears the flag but leaves the current template name in place.
        m_customNameDefined = name != null;
        if (name != null) {
            setTemplateName(name);
        }
    }

    /** @return the stored template's id, null while the template was never stored (-1) */
    public Integer getTemplateId() {
        return templateId < 0 ? null : Integer.valueOf(templateId);
    }

    /** Takes the state of the other template. */
    public void copyFrom(BacktestingToolTemplate other) {
        // The copying runs the other way round: the other template writes its state into this one.
        other.copyStateInto(this);
    }

    public BacktestingToolTemplate copy() {
        BacktestingToolTemplate copy = new BacktestingToolTemplate();
        copyInto(copy);
        return copy;
    }

    public void copyInto(BacktestingToolTemplate copy) {
        super.copyBaseInto(copy);

        copyFieldsInto(copy);
    }

    public void copyFieldsInto(BacktestingToolTemplate copy) {
        super.copyBaseFieldsInto(copy);

        // The cast makes the call bind to the copyStateInto overload that takes an
        // AbstractTemplate.
        copyStateInto((AbstractTemplate) copy);
        copy.templateId = templateId;
        copy.m_predefined = m_predefined;
        copy.m_customNameDefined = m_customNameDefined;
        // model and desktopWindow are shared by reference, while columns get their own copy, so
        // changing the copy's columns leaves the original's unchanged; localId is not carried
        // over.
        copy.model = model;
        copy.desktopWindow = desktopWindow;
        copy.columns = columns != null ? columns.copy() : null;
        copy.setTwsVersion(m_twsVersion);
        copy.setFiltersVersion(m_filtersVersion);
    }

    public Filter getFilter() {
        AdvancedFilter filters = getAdvancedFilter();
        if (filters != null) {
            return filters.getFilter();
        }

        return null;
    }

    /**
     * For example, a template with content, id 7 and a model with account code A and model code M
     * gives "BtScan7AMfalse", and a template with no content gives "BtScan-1" followed by the
     * predefined-only flag.
     */
    public String buildKey() {
        StringBuilder sb = new StringBuilder("BtScan");

        if (!hasContent()) {
            sb.append(-1);
            sb.append(isPredefinedOnly());
            return sb.toString();
        }

        if (getId() != null) {
            sb.append(getId());
        }
        if (model == null) {
            sb.append(isPredefinedOnly());
            return sb.toString();
        }

        AccountSpec spec = model.getAccountSpec();
        sb.append(spec.getAccountCode());
        sb.append(spec.getModelCode());
        sb.append(isPredefinedOnly());
        return sb.toString();
    }

    public Date getTestStartDate() {
        String btTestPeriodStr = getParameters().getParameter("btTestPeriod");
        if (Log.isNotEmpty(btTestPeriodStr)) {
            // With no value, the method returns null; a non-numeric or one-character value makes
            // parsing throw NumberFormatException out of the method.
            CalendarWrapper startTestCal = new CalendarWrapper(TimeUtils.now());
            // the period value ends with a single unit character
            int yearsNum = Integer.valueOf(btTestPeriodStr.substring(0, btTestPeriodStr.length() - 1));
            startTestCal.add(Calendar.YEAR, -yearsNum);
            return startTestCal.getTime();
        }

        return null;
    }

    public double getLeverageLong() throws DataException {
        try {
            // Any failure, such as a missing or non-numeric value, becomes a DataException with
            // the invalid-leverage text, and the original exception is not attached.
            return parseLeverage("btLeverageLong", "btLongPosRank");
        } catch (Exception e) {
            throw new DataException(TagType.INVALID_LEVERAGE.getText());
        }
    }

    public double getLeverageShort() throws DataException {
        try {
            return parseLeverage("btLeverageShort", "btShortPosTopBottom");
        } catch (Exception e) {
            throw new DataException(TagType.INVALID_LEVERAGE.getText());
        }
    }

    public String getName() {
        return getTemplateName();
    }

    private double parseLeverage(String leverageTag, String positionsTag) throws Exception {
        String leverageStr = getParameters().getParameter(leverageTag);
        String positionsStr = getParameters().getParameter(positionsTag);

        try {
            // a position count of zero means no leverage
            if (!Log.isEmpty(positionsStr) && Integer.parseInt(positionsStr) == 0) {
                return 0d;
            }

            // The value is a percentage: "150" gives 1.5. A missing value makes parseDouble throw,
            // and that is logged below and rethrown.
            return Double.parseDouble(leverageStr) / 100;
        } catch (Exception e) {
            Log.warn("Unable to parse leverage (%s = %s) / position (%s = %s)",
                    leverageTag, leverageStr, positionsTag, positionsStr);
            throw e;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BacktestingToolTemplate)) {
            return false;
        }

        BacktestingToolTemplate template = (BacktestingToolTemplate) obj;
        // When this template has a model, only model identity counts, and ids, names and flags are
        // ignored.
        if (getModel() != null) {
            return getModel() == template.getModel();
        }

        // Without a model, the entity id, the stored template id and the predefined flag must all
        // match; names and parameters are not compared.
        return Log.areEqual((Object) getId(),
                (Object) template.getId()) &&
                Log.areEqual((Object) templateId, (Object) template.templateId) &&
                m_predefined == template.m_predefined;
    }

    @Override
    public String toString() {
        return "BacktestingToolTemplate {" +
                "id=" + getId() +
                "; predefined=" + isPredefinedOnly() +
                "; name=" + getTemplateName() +
                "; model=" + getModel() +
                '}';
    }

    // stored format version, 0 when missing or unreadable
    private static int readVersion(BacktestingToolTemplate bt) {
        // A missing filter, a missing key and a non-integer value all give 0, so such templates
        // count as older than currentVersion and their names are not decoded.
        AdvancedFilter f = bt.getAdvancedFilter();
        if (f != null) {
            try {
                return Integer.parseInt(f.getParameter(versionKey));
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    public static String serialize(BacktestingToolTemplate bt) {
        // The work is done on a copy, so the caller's template keeps its plain name and its own
        // version fields.
        BacktestingToolTemplate copy = bt.copy();
        copy.getParameters().setParameter(versionKey, String.valueOf(currentVersion));
        updateMinFilterVersion(copy);
        // the name is stored encoded
        copy.setTemplateName(TextCodec.encode(copy.getTemplateName().getBytes(charset)));
        return XmlGenerator.SUPERIOR_INSTANCE.toXml(copy);
    }

    public static BacktestingToolTemplate deserialize(String filename) throws DataException {
        try {
            BacktestingToolTemplate template = new BacktestingToolTemplate();
            // The argument is parsed as the XML text itself, turned into UTF-8 bytes.
            XmlParser.parse(new ByteArrayInputStream(filename.getBytes("UTF-8")), template);

            // Names from templates stored before versioning are kept exactly as parsed.
            if (readVersion(template) >= currentVersion) {
                template.setTemplateName(new String(TextCodec.decode(template.getTemplateName()), charset));
            }
            return template;
        } catch (Exception e) {
            Log.err("Failed to create investment rule from \n" + filename);
            throw new DataException("Unable to deserialize investment rule");
        }
    }

    public static void updateMinFilterVersion(BacktestingToolTemplate bt) {
        // The TWS version is stamped every time, but the filter version changes only under a valid
        // configuration and otherwise keeps its previous value.
        bt.setTwsVersion(Versions.TWS_VERSION);
        PbConfiguration roles = PortfolioBuilderApp.getInstance().getConfiguration();
        if (roles.isValid()) {
            bt.setFiltersVersion(roles.getMinFilterVersion(bt));
            return;
        }
        Log.err("Unable to update minFilter version due to the valid configuration absence");
    }

    @Override
    public AbstractTemplate createCopy() {
        return copy();
    }

    /**
     * The template's parameter values by name, as the filter descriptions read them.
     */
    public ParameterLookup getLookup() {
        // The lambda calls getParameters on each lookup, so it sees later edits rather than a
        // snapshot.
        return name -> getParameters().getValue(name);
    }

    /**
     * Looks up a parameter value by name; null when the template has none.
     */
    public interface ParameterLookup {
        String lookup(String name);
    }

    private static int[] flags;

    public static int[] getFlags() {
        return flags;
    }
}
