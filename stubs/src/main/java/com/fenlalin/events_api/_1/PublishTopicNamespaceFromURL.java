// Stand-in for the governance event API: publish the topic namespace found at a URL.
package com.fenlalin.events_api._1;

public class PublishTopicNamespaceFromURL {

	protected String topicNamespaceUrl;

	public String getTopicNamespaceUrl() {
		return topicNamespaceUrl;
	}

	public void setTopicNamespaceUrl(String value) {
		topicNamespaceUrl = value;
	}
}
