// Stand-in for the governance data API: publish the schema found at a URL.
package com.fenlalin.data_api._1;

public class PublishSchemaFromURL {

	protected String xsdUrl;

	public String getXsdUrl() {
		return xsdUrl;
	}

	public void setXsdUrl(String value) {
		xsdUrl = value;
	}
}
