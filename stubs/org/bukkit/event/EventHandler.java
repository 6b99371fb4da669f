// Stand-in for the Minecraft server's API: marks a listener's method that gets events of its parameter's class.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
    /**
     * Lacks Bukkit's ignoreCancelled element.
     */
    EventPriority priority() default EventPriority.NORMAL;
}
