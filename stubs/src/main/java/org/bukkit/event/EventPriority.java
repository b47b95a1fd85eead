package org.bukkit.event;

/** Stand-in for Bukkit's event priorities. */
public enum EventPriority {
	LOWEST, NORMAL
}
