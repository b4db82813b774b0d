// Stand-in for the SeaCloud data binding: the kinds of resource.
package seacloud.fenlalin.com.data._1;

public enum ResourceType {
	ESB, GOVERNANCE, CEP_ENGINE, SOCIAL_FILTER, EVENT_CLOUD, MONITORING
}
