// Stand-in for a Bukkit server's player: keeps its health and food level, and prints what it is sent (see README.md).
package standin;

import java.io.PrintStream;
import java.util.Set;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;

public class StandInPlayer implements Player {
    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;
    private final AttributeInstance maxHealth = () -> 20.0;
    private double health;
    private int foodLevel;

    public StandInPlayer(String name, double health, int foodLevel, Set<String> permissions, PrintStream out) {
        this.name = name;
        this.permissions = permissions;
        this.out = out;
        setHealth(health);
        setFoodLevel(foodLevel);
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public String getName() {
        return name;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth.getValue()) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getValue() + ", but was " + health);
        }
        this.health = health;
    }

    /**
     * The attribute asked for is ignored and the fixed 20.0 max health is always returned here,
     * whereas Bukkit returns the instance of the requested attribute with its own value.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return maxHealth;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int value) {
        foodLevel = value;
    }
}
