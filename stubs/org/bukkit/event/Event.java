// Stand-in for the Minecraft server's API: an event, which keeps whether a handler cancelled it.
package org.bukkit.event;

public abstract class Event {
    /**
     * In Bukkit only events that are Cancellable carry this flag.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
