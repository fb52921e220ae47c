// Stand-in for the Bukkit API: only the members that Medic calls (see README.md).
package org.bukkit;

import org.bukkit.entity.Player;

public interface Server {
    Player getPlayer(String name);
}
