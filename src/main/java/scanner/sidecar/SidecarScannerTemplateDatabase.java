/*
 * Template store for sidecar scanners, holding user templates from settings and default templates
 * from the scan parameter response. save and delete change the user list and fire a change event
 * to the registered clients, one of which is the forwarder created here. Lookups by id read the
 * user list unless byDefault asks for the defaults. Built-in templates are never saved over;
 * duplicate makes an editable copy with no id and a fresh name, which save then inserts.
 */
package scanner.sidecar;

import feature.common.db.AbstractDatabase$ChangeStateType;
import feature.common.db.BaseDatabase;
import feature.messages.Messages;

import java.awt.Component;
import java.awt.Window;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.UniqueNameGenerator;

import scanner.ScanParameterResponse;
import scanner.SidecarScannerDefaults;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.SidecarScannerTemplateList;
import scanner.sidecar.vehicle.TemplateProxy;

import trader.common.tag.Texts;
import trader.qx.TemplateUsages;

public class SidecarScannerTemplateDatabase extends BaseDatabase<SidecarScannerTemplate> {

	/**
	 * Registered as a client in the constructor, and the only one isOwnClient accepts.
	 */
	private final TemplateChangeForwarder templateProxyFactory = new TemplateChangeForwarder(null);

	private static SidecarScannerRegistry getTemplateFactory() {
		return ClientApp.instance().getSidecarMgr().getScanStore();
	}

	private static SidecarScanDatabase getSidecarDatabase() {
		return getTemplateFactory().getScanDatabase();
	}

	private static LayoutMgr getLayoutManager() {
		return ClientApp.instance().getSettings().getScannerSettings().getLayoutMgr();
	}

	public TemplateChangeForwarder getLayoutMgr() {
		return templateProxyFactory;
	}

	SidecarScannerTemplateDatabase() {
		addClient(templateProxyFactory);
	}

	@Override
	public boolean isOwnClient(feature.common.db.DatabaseClient<SidecarScannerTemplate> mgr) {
		return mgr == templateProxyFactory;
	}

	public SidecarScannerTemplateList getTemplates() {
		return ClientApp.instance().getSettings().getSidecarTemplates();
	}

	/**
	 * Falls back to the EMPTY list when the scan database is unavailable, has no sidecar defaults,
	 * or has no templates in them.
	 */
	public SidecarScannerTemplateList getDefaultTemplates() {
		SidecarScanDatabase db = getSidecarDatabase();
		if (db.isUnavailable()) return SidecarScannerTemplateList.EMPTY;
		ScanParameterResponse response = db.getParameterRequest().getResponse();
		SidecarScannerDefaults def = response.getSidecarDefaults();
		if (def == null) return SidecarScannerTemplateList.EMPTY;
		SidecarScannerTemplateList templateList = response.getSidecarDefaults().getTemplates();
		if (templateList != null) return response.getSidecarDefaults().getTemplates();
		return SidecarScannerTemplateList.EMPTY;
	}

	/**
	 * Both id lookups search only the user templates, never the defaults.
	 */
	@Override
	public SidecarScannerTemplate findById(Integer key) {
		return lookupTemplate(key, false);
	}

	@Override
	public SidecarScannerTemplate get(Integer key) {
		return lookupTemplate(key, false);
	}

	public void save(SidecarScannerTemplate template, Object sender) {
		// A built-in template returns at once, with no change fired.
		boolean updated = template.isBuiltIn();
		if (updated)
			return;
		AbstractDatabase$ChangeStateType type = null;
		SidecarScannerTemplate ex = null;
		Integer key = template.getId();
		// If an existing template has this id, the new values are copied into it and an UPDATE is
		// fired for that stored object.
		if (key != null) {
			SidecarScannerTemplate temp = getTemplate(key);
			if (temp != null) {
				temp.copyFrom(template);
				type = AbstractDatabase$ChangeStateType.UPDATE;
				ex = temp;
				updated = true;
			}
		}
		// A template with no id or an unknown id is inserted; a proxy is copied first, so the list
		// never holds the proxy itself.
		if (!updated) {
			if (template.isProxy()) {
				ex = ((TemplateProxy) template).copy();
			} else ex = template;
			// The new id is written back to the caller's template as well, so a later save updates
			// it.
			ex.setId(Integer.valueOf(nextId()));
			template.setId(ex.getId());
			type = AbstractDatabase$ChangeStateType.INSERT;
			getTemplates().add(ex);
		}
		feature.common.db.DatabaseChange<SidecarScannerTemplate> c = new feature.common.db.DatabaseChange<>(
		        type, ex, sender);
		fireChange(c);
	}

	public boolean delete(SidecarScannerTemplate template,
	                 Component parent) {
		List contents = TemplateUsages.find(template);
		// Confirmation is asked only when the template is in use, not built-in, and a parent is
		// given; otherwise deletion goes ahead without asking.
		boolean valid = !contents.isEmpty();
		valid = (valid) && !template.isBuiltIn();
		if ((valid) && (parent != null)) {
			Window owner = SwingUtilities.getWindowAncestor(parent);
			// The dialog shows the template's name and the number of usages found.
			valid = Messages.deleteTemplate.confirm(owner, template.getName(), contents.size());
		} else valid = true;
		if (valid) {
			// A built-in template stays in the list, but the DELETE change is still fired.
			if (!template.isBuiltIn()) {
				getTemplates().remove(template);
			}
			AbstractDatabase$ChangeStateType type = AbstractDatabase$ChangeStateType.DELETE;
			feature.common.db.DatabaseChange<SidecarScannerTemplate> m = new feature.common.db.DatabaseChange<>(
			        type, template, parent);
			fireChange(m);
		}
		return valid;
	}

	public SidecarScannerTemplate getTemplate(Integer template) {
		return get(template);
	}

	public SidecarScannerTemplate lookupTemplate(Integer template,
	                                boolean byDefault) {
		// byDefault picks the default list; otherwise the user templates are searched.
		return (byDefault ? getDefaultTemplates() : getTemplates()).findById(template);
	}

	public SidecarScannerTemplate find(Integer template, boolean byDefault) {
		return lookupTemplate(template, byDefault);
	}

	public SidecarScannerTemplate getTemplate(Integer template, boolean byDefault) {
		return lookupTemplate(template, byDefault);
	}

	/**
	 * The template to save for a changed one: a copy of a built-in template, which the store never
	 * saves over, else the template itself; either no longer counts as changed.
	 */
	public SidecarScannerTemplate resolve(SidecarScannerTemplate template) {
		SidecarScannerTemplate resolved = template.isBuiltIn() ? duplicate(template) : template;
		resolved.setDirty(false);
		return resolved;
	}

	public SidecarScannerTemplate findTemplate(String name) {
		SidecarScannerTemplateList templates = getTemplates();
		// Returns the first user template with exactly this name (case-sensitive), or null if none
		// matches.
		for (SidecarScannerTemplate template : templates) {
			if (template.getName().equals(name)) return template;
		}
		return null;
	}

	public String uniqueName(String templateName) {
		// Uses the same 21 as DEFAULT_LENGTH.
		NameGenerator generator = new NameGenerator(this,
		        templateName, 21);
		return generator.generate();
	}

	public String modifiedName(String templateName) {
		UniqueNameGenerator generator = new ModifiedTemplateNameGenerator(this,
		        templateName, 21);
		// Modified names carry the "mod" suffix.
		generator.setSuffix("mod");
		return generator.generate();
	}

	public String derivedName(String templateName) {
		TemplateNameGenerator generator = new TemplateNameGenerator(
		        this, templateName);
		return generator.generate();
	}

	public String composeName(String prefix, String postfix,
	                String templateName) {
		CompositeNameGenerator generator = new CompositeNameGenerator(
		        this, prefix, postfix, templateName);
		return generator.generate();
	}

	public boolean hasTemplate(String name) {
		return findTemplate(name) != null;
	}

	public String newTemplateName() {
		return uniqueName(Texts.defaultTemplateName.get());
	}


	public SidecarScannerTemplate createTemplate() {
		SidecarScannerTemplate ex = new SidecarScannerTemplate();
		ex.setName(newTemplateName());
		return ex;
	}

	public SidecarScannerTemplate duplicate(SidecarScannerTemplate template) {
		// The copy gets a null id, so save treats it as a new template and inserts it.
		SidecarScannerTemplate clone = template.copy();
		clone.setId((Integer) null);
		clone.setShared(false);
		clone.setBuiltIn(false);
		// Derived templates get a derived name, and all others get a modified name with the "mod"
		// suffix.
		clone.setName(template.isDerived() ? derivedName(clone.getName())
		        : modifiedName(clone.getName()));
		// Contents are resolved through the scan database rather than taken from the copy.
		clone.setContents(getTemplateFactory().getScanDatabase().resolveContents(template));
		clone.setSettings(template.getSettings());
		clone.setComment((String) null);
		return clone;
	}

	public static final int DEFAULT_LENGTH = 21;
}
