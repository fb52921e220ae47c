// Stand-in for the Bukkit API: only the members that Medic calls (see README.md).
package org.bukkit.attribute;

public interface AttributeInstance {
    double getValue();
}
