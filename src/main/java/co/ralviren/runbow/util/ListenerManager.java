/*
 * Holds the platform listeners and dispatches a call by type, passing the optional data, or null,
 * to each listener of that type.
 */
package co.ralviren.runbow.util;

import java.util.ArrayList;

/**
 * The platform listeners a launcher registers through Runbow.addListener. A call reaches every
 * listener of that type; with none registered nothing happens.
 */
public class ListenerManager extends ArrayList<Listener> {

	private static final long serialVersionUID = 4470365402937583946L;

	public enum ListenerType {
		REPORTSCORE, SHOWLEADERBOARD, SHOWAD, HIDEAD
	}

	public void call(ListenerType type) {
		call(type, null);
	}

	public void call(ListenerType type, Object data) {
		for(Listener listener : this) {
			// Matching is by type only, so one call can reach several listeners, in the order they
			// were added.
			if(listener.type() == type)
				listener.call(data);
		}
	}
}
