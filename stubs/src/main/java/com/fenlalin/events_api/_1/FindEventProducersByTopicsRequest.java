// Stand-in for the governance event API: find the event producers (no topic given: all of them).
package com.fenlalin.events_api._1;

public class FindEventProducersByTopicsRequest {
}
