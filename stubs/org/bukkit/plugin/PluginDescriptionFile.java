// Stand-in for the Minecraft server's API: what plugin.yml says of the plugin.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<?, ?> yml;

    public PluginDescriptionFile(InputStream pluginYml) {
        this.yml = new Yaml().load(pluginYml);
    }

    public String getName() {
        return String.valueOf(yml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }

    public String getMain() {
        return String.valueOf(yml.get("main"));
    }

    public List<String> getAuthors() {
        List<String> authors = new ArrayList<>();
        // This stub reads only the authors list and throws when it is absent; Bukkit also reads
        // the single author key and gives an empty list.
        for (Object author : (List<?>) yml.get("authors")) {
            authors.add(String.valueOf(author));
        }
        return authors;
    }

    @SuppressWarnings("unchecked")
    public Set<String> getCommands() {
        Map<String, ?> commands = (Map<String, ?>) yml.get("commands");
        return commands == null ? Collections.<String>emptySet() : commands.keySet();
    }
}
