// Stand-in for the Bukkit API: only the members that Medic calls (see README.md).
package org.bukkit.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    double getHealth();

    void setHealth(double health);

    AttributeInstance getAttribute(Attribute attribute);

    int getFoodLevel();

    void setFoodLevel(int value);
}
