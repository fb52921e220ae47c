/*
 * Handles two player-only chat commands, heal and feed, inside a Bukkit plugin. Each command
 * checks that the sender is a player and holds its permission, then branches on the argument
 * count. With no arguments it fills the sender's bar. With one argument it reads either an
 * all-digit amount for the sender or a player name to fill completely. With two or more arguments
 * it reads a player name and an amount. Amounts add to the current value and are capped at the
 * maximum health attribute or at food level 20.
 */
package co.uk.tordetix.medic;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class commands extends JavaPlugin {

    /**
     * Nothing is set up or torn down here; commands reach onCommand through the default executor
     * that JavaPlugin provides.
     */
    public void onEnable() {

    }

    public void onDisable() {

    }

    /**
     * Every path returns true, so Bukkit never falls back to printing the command's usage text,
     * even after an error message.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        if (cmd.getName().equalsIgnoreCase("heal")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "The console can't execute this command."); // The console
                return true;
            }
            Player player = (Player) sender;
            if (!player.hasPermission("smedic.heal")) {
                player.sendMessage(ChatColor.RED + "You do not have permission to use this command."); // No permission to use command
                return true;
            }
            if (args.length == 0) {
                // The maximum health attribute is read rather than a fixed 20, so any modifiers
                // that raise or lower the player's maximum are respected.
                player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()); // Heals player
                player.sendMessage(ChatColor.GREEN + "You healed yourself");
                return true;
            }
            else if (args.length == 1) {
                // The name lookup runs before the digit test, but an all-digit argument is always
                // treated as an amount for the sender, so a player whose name is only digits
                // cannot be healed this way.
                Player target = Bukkit.getPlayer(args[0]); // Set target to the argument after heal
                if (args[0].chars().allMatch( Character::isDigit )) {
                    // Worked example: health 15, maximum 20, argument "10" gives 25, which is
                    // capped to 20.
                    double healtotal = player.getHealth() + Double.parseDouble (args[0]);
                    if (healtotal > player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()){
                        healtotal = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
                    }
                    // The message is built before setHealth, so getHealth still returns the old
                    // value and the difference is the amount actually gained, 5.0 in the example
                    // above.
                    player.sendMessage(ChatColor.GREEN + "You have healed yourself " + Double.toString(healtotal - player.getHealth()) + " half hearts");
                    player.setHealth(healtotal); // Heals player
                    return true;
                }
                else if (target != null){ // If the target is found then do the following
                    target.setHealth(target.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()); // heals target
                    player.sendMessage(ChatColor.GREEN + "You have healed " + target.getName());
                    target.sendMessage(ChatColor.GREEN + player.getName() + ChatColor.GREEN + " has healed you");
                    return true;
                }
                else {
                    player.sendMessage(ChatColor.RED + "Incorrect argument");
                    return true;
                }
            }
            else if (args.length >= 2){
                Player target = Bukkit.getPlayer(args[0]); // Set target to the argument after heal
                // The amount is checked before the target, so a bad amount reports an error even
                // when the name is valid; any arguments after the second are ignored.
                if (!(args[1].chars().allMatch( Character::isDigit ))) {
                    player.sendMessage(ChatColor.RED + "Incorrect argument");
                    return true;
                }
                if (target != null){
                    double healtotal = target.getHealth() + Double.parseDouble (args[1]);
                    if (healtotal > target.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue()){
                        healtotal = target.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
                    }
                    // Both messages use the pre-heal health, so the setHealth call must stay after
                    // them or both would report 0.0.
                    player.sendMessage(ChatColor.GREEN + "You have healed " + target.getName() + " " + Double.toString(healtotal-target.getHealth()) + " half hearts");
                    target.sendMessage(ChatColor.GREEN + player.getName() + ChatColor.GREEN + " has healed you " + Double.toString(healtotal-target.getHealth()) + " half hearts");
                    target.setHealth(healtotal); // heals target
                    return true;
                }
                else {
                    player.sendMessage(ChatColor.RED + "Incorrect argument");
                    return true;
                }
            }
        }
        if (cmd.getName().equalsIgnoreCase("feed")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "The console can't execute this command."); // The console
                return true;
            }
            Player player = (Player) sender;
            if (!player.hasPermission("smedic.feed")) {
                player.sendMessage(ChatColor.RED + "You do not have permission to use this command."); // No permission to use command
                return true;
            }
            if (args.length == 0) {
                // 20 is the full food bar and is also the cap used by the amount branches below.
                player.setFoodLevel(20); // Feeds player
                player.sendMessage(ChatColor.GREEN + "You fed yourself");
                return true;
            }
            else if (args.length == 1) {
                Player target = Bukkit.getPlayer(args[0]); // Set target to the argument after feed
                // Same precedence as in heal: an all-digit single argument feeds the sender and is
                // never looked up as a name.
                if (args[0].chars().allMatch( Character::isDigit )) {
                    // Worked example: food level 14 with argument "10" gives 24, capped to 20, and
                    // the message reports 6 food points.
                    int feedtotal = player.getFoodLevel() + Integer.parseInt (args[0]);
                    if (feedtotal > 20) {
                        feedtotal = 20;
                    }
                    player.sendMessage(ChatColor.GREEN + "You have fed yourself " + Integer.toString(feedtotal-player.getFoodLevel()) + " food points");
                    player.setFoodLevel(feedtotal); // Feeds player
                    return true;
                }
                else if (target != null) { // If the target is found then do the following
                    target.setFoodLevel(20); // feeds target
                    player.sendMessage(ChatColor.GREEN + "You have fed " + target.getName());
                    target.sendMessage(ChatColor.GREEN + player.getName() + ChatColor.GREEN + " has fed you");
                    return true;
                }
                else {
                    player.sendMessage(ChatColor.RED + "Incorrect argument");
                    return true;
                }
            }
            else if (args.length >= 2){
                Player target = Bukkit.getPlayer(args[0]); // Set target to the argument after feed
                if (!(args[1].chars().allMatch( Character::isDigit ))) {
                    player.sendMessage(ChatColor.RED + "Incorrect argument");
                    return true;
                }
                if (target != null){
                    // Food level is an int, so the amount is parsed as an integer, unlike heal's
                    // double.
                    int feedtotal = target.getFoodLevel() + Integer.parseInt (args[1]);
                    if (feedtotal > 20) {
                        feedtotal = 20;
                    }
                    player.sendMessage(ChatColor.GREEN + "You have fed " + target.getName() + " " + Integer.toString(feedtotal-target.getFoodLevel()) + " food points");
                    target.sendMessage(ChatColor.GREEN + player.getName() + ChatColor.GREEN + " has fed you " + Integer.toString(feedtotal-target.getFoodLevel()) + " food points");
                    // Set last so the two messages above can still compute the gain from the old
                    // food level.
                    target.setFoodLevel(feedtotal); // feeds target
                    return true;
                }
                else {
                    player.sendMessage(ChatColor.RED + "Incorrect argument");
                    return true;
                }
            }
        }

        // Reached only when the command name is neither heal nor feed.
        return true;
    }
}
