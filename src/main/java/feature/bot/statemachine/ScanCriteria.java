/*
 * Holds what is known about one scan: either the scan result it came from or a key, chosen by the
 * constructor used, plus permission, label, content, parameter response, filters and tags filled
 * in by setters. hasSource tells the two kinds apart, and ScanOutcome.getActiveItems keeps only
 * those built from a result.
 */
package feature.bot.statemachine;

import java.util.LinkedHashSet;
import java.util.Set;

import belvalio.ScannerContent;

import scanner.ScanParameterResponse;
import scanner.ScanResult;
import scanner.filter.AbstractFilter;
import scanner.permission.ScanPermission;

public class ScanCriteria {
private String key;
private ScanPermission		permission;
private ScanParameterResponse parameterResponse;
/**
 * Both start as empty insertion-ordered sets, but setFilters and setTags may replace them with
 * null, which is why ScanOutcome checks them for null.
 */
private Set<AbstractFilter>	filters	= new LinkedHashSet<AbstractFilter>();
private Set<String>			tags	= new LinkedHashSet<String>();
public void setParameterResponse(ScanParameterResponse resp) {
	parameterResponse = resp;
}
public boolean hasSource() {
	return source != null;
}
public void setContent(ScannerContent content) {
	this.content = content;
}
public void setPermission(ScanPermission permission) {
	this.permission = permission;
}
public void setLabel(String label) {
	this.label = label;
}
private String label;
public void setFilters(Set<AbstractFilter> filters) {
	this.filters = filters;
}
public void setTags(Set<String> tags) {
	this.tags = tags;
}
public String getKey() {
	return key;
}
public String getLabel() {
	return label;
}
public ScanResult getSource() {
	return source;
}
public ScanParameterResponse getParameterResponse() {
	return parameterResponse;
}
public ScannerContent getContent() {
	return content;
}
public ScanPermission getPermission() {
	return permission;
}
public Set<AbstractFilter> getFilters() {
	return filters;
}
public Set<String> getTags() {
	return tags;
}
private ScannerContent	content;
private ScanResult	source;
public ScanCriteria(ScanResult source) {
	this.source = source;
}
public ScanCriteria(String key) {
	this.key = key;
}
}
