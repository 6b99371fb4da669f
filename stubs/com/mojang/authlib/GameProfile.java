// Stand-in for Mojang's authlib: a player profile with its properties, such as a head's textures.
package com.mojang.authlib;

import com.mojang.authlib.properties.Property;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GameProfile {
    private final UUID id;
    private final String name;
    private final Map<String, Property> properties = new HashMap<>();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * One Property per name here, unlike authlib's PropertyMap multimap.
     */
    public Map<String, Property> getProperties() {
        return properties;
    }
}
