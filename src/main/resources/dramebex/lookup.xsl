<?xml version="1.0" encoding="UTF-8"?>
<!-- Lookup results: one line per element of the result, a link to its query when it has one. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" omit-xml-declaration="no"/>
  <xsl:template match="/">
    <html><head></head><body>
      <xsl:apply-templates select="/*/*"/>
    </body></html>
  </xsl:template>
  <xsl:template match="*">
    <xsl:choose>
      <xsl:when test="@query"><a href="http://query/?{@query}"><xsl:value-of select="normalize-space(.)"/></a></xsl:when>
      <xsl:otherwise><xsl:value-of select="normalize-space(.)"/></xsl:otherwise>
    </xsl:choose>
    <br/>
  </xsl:template>
</xsl:stylesheet>
