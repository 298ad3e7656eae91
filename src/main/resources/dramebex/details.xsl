<?xml version="1.0" encoding="UTF-8"?>
<!-- Details of a query result: each element of the result as a row of its name and its text;
     an element with a "query" attribute links to that query. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" omit-xml-declaration="no"/>
  <xsl:template match="/">
    <html><head></head><body>
      <table border="0" cellspacing="2">
        <xsl:apply-templates select="/*/*"/>
      </table>
    </body></html>
  </xsl:template>
  <xsl:template match="*">
    <tr>
      <td><b><xsl:value-of select="local-name()"/></b></td>
      <td>
        <xsl:choose>
          <xsl:when test="@query"><a href="http://query/?{@query}"><xsl:value-of select="normalize-space(.)"/></a></xsl:when>
          <xsl:otherwise><xsl:value-of select="normalize-space(.)"/></xsl:otherwise>
        </xsl:choose>
      </td>
    </tr>
  </xsl:template>
</xsl:stylesheet>
