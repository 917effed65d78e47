/*
 * Callback taking an untyped payload and naming its ListenerManager type.
 */
package co.ralviren.runbow.util;

public interface Listener {
    void call(Object data);    
    ListenerManager.ListenerType type();
}
