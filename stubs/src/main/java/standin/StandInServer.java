// Stand-in for a Bukkit server: loads plug-ins by their plugin.yml and runs the commands typed on standard input (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
    private final PrintStream out;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.println(ChatColor.stripColor(message));
        }

        public boolean hasPermission(String name) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    public StandInServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] jars) throws Exception {
        StandInServer server = new StandInServer(System.out);
        for (String jar : jars) {
            server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Reads plugin.yml from the loader, creates and enables its main class, and registers its commands. */
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        plugins.add(plugin);
        for (String command : ((Map<String, ?>) description.get("commands")).keySet()) {
            commands.putIfAbsent(command.toLowerCase(), plugin);
        }
    }

    /** Runs each typed line until the end of input, then disables the plug-ins. */
    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            StandInPlayer typist = getPlayer(words[0]);
            if (words[0].equals("join")) {
                Set<String> permissions = Set.of(Arrays.copyOfRange(words, 4, words.length));
                StandInPlayer player = new StandInPlayer(words[1], Double.parseDouble(words[2]), Integer.parseInt(words[3]), permissions, out);
                players.put(words[1].toLowerCase(), player);
            } else if (words[0].equals("list")) {
                for (StandInPlayer player : players.values()) {
                    out.println(player.getName() + ": health " + player.getHealth() + "/" + player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() + ", food " + player.getFoodLevel());
                }
            } else if (words[0].startsWith("/")) {
                dispatch(console, words);
            } else if (typist != null && words.length > 1) {
                dispatch(typist, Arrays.copyOfRange(words, 1, words.length));
            } else if (!line.isBlank()) {
                out.println("Unknown line: " + line);
            }
        }
        plugins.forEach(JavaPlugin::onDisable);
    }

    private void dispatch(CommandSender sender, String[] words) {
        String label = words[0].substring(1).toLowerCase();
        JavaPlugin plugin = commands.get(label);
        if (plugin == null) {
            sender.sendMessage("Unknown command");
        } else {
            // Here onCommand runs without checking any permission declared in plugin.yml, and its
            // return value is ignored. Bukkit tests the declared permission first and sends the
            // usage text when onCommand returns false.
            plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /**
     * Only an exact name, ignoring case, is found here, while Bukkit's getPlayer falls back to a
     * player whose name starts with the given text.
     */
    public StandInPlayer getPlayer(String name) {
        return players.get(name.toLowerCase());
    }
}
