/*
 * Turns several chat commands into fixed sequences of other commands that the sending player runs,
 * so one command can set up or remove named regions or repeat pastes. Everything goes through
 * onCommand, which picks a branch by the typed label and then checks sender type, permission and
 * argument count before building command strings from the arguments. The only shared state is the
 * plugin config: buildzoneadd writes two city names into it and the CommandMacro reload branch
 * reloads it. A false return lets Bukkit show the command's usage text, while true means the
 * command was handled.
 */
package net.pelberio.larperdoodle.CommandMacro;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class CommandMacro extends JavaPlugin {

	@Override
	public void onEnable() {
		getLogger().info("has finished enabling!");
	}

	@Override
	public void onDisable() {
		
	}
	
    /**
     * Branches on commandLabel, the alias actually typed, compared ignoring case; a label matching
     * no branch ends at the final return false.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    	if (commandLabel.equalsIgnoreCase("setupcity")) {
            if (!(sender instanceof Player)) { 
                sender.sendMessage("This command can only be run by a player."); 
            } else {
                Player player = (Player) sender;
                if (!sender.hasPermission("CommandMacro.setupcity")) { 
                    sender.sendMessage("You do not have permission!"); return false; 
                } else if (args.length > 1) { 
                	sender.sendMessage("TMI!"); return false;
                } else if (args.length < 1) {
                	sender.sendMessage("You must specify a playername"); return false;
                } else if (args.length == 1) {
                	// getPlayer resolves an online player from the given name and returns null
                	// when none matches, so an offline name stops here with a message.
                	Player target = Bukkit.getServer().getPlayer(args[0]); 
                		if (target == null) { 
                			sender.sendMessage(args[0] + " is not online!"); return false; 
                		} else {
                			// performCommand runs each string as if this player had typed it, so
                			// every step goes through the sender's own permissions.
                			player.performCommand("/expand vert");
                			// The region is defined before it is flagged or given a member,
                			// because those later commands refer to it by name; for a target named
                			// Alex it becomes "Alex_city".
                			player.performCommand("region define " + target.getName() + "_city"); 
                			player.performCommand("region flag " + target.getName() + "_city game-mode CREATIVE"); 
                			player.performCommand("region addmember " + target.getName() + "_city " + target.getName());
                            return true;
                		}
                }
            }	
        } else if (commandLabel.equalsIgnoreCase("paste")) {
            if (!(sender instanceof Player)) { 
                sender.sendMessage("This command can only be run by a player."); 
            } else {
                Player player = (Player) sender;
                if (sender.hasPermission("CommandMacro.paste")) {
                	if (args.length > 1) { 
                		sender.sendMessage("TMI!"); return false;
                	} else if (args.length < 1) {
                		sender.sendMessage("You must specify a number of times to paste!"); return false;
                	} else if (args.length == 1) {
                		// The switch compares the exact argument text, so "4" is accepted while
                		// "04" or "four" reach the default branch.
                		switch (args[0]) { 
                		case "4": 
                			// Four paste and rotate pairs give four turns of 90, which add up to
                			// 360 in total.
                			for (int paster = 0; paster < 4; paster++) {
                				player.performCommand("/paste");
                				player.performCommand("/rotate 90");
                			}
                			return true; 

                		// Three pastes with two rotations between them give copies at 0, 90 and
                		// 180, with no rotation after the last paste.
                		case "3": 
                			player.performCommand("/paste");
                			player.performCommand("/rotate 90");
                			player.performCommand("/paste");
                			player.performCommand("/rotate 90");
                			player.performCommand("/paste");
                			return true; 

                		case "2":
                			player.performCommand("/paste");
                			player.performCommand("/rotate 90");
                			player.performCommand("/paste");
                			return true; 

                		// After this message control leaves the switch and ends at the final
                		// return false.
                		default: 
                			sender.sendMessage("Only 2, 3, and 4 are valid");
                		} 
                	}
                }
            }
        } else if (commandLabel.equalsIgnoreCase("buildzoneadd")) { 
        	if (!(sender instanceof Player)) { sender.sendMessage("This command can only be run by a player."); return false; }
        	Player player = (Player) sender;
        	if (!sender.hasPermission("CommandMacro.bza")) { 
        		sender.sendMessage("You do not have permission!"); return false;
        	} 
        	if (args.length > 1) {
        		sender.sendMessage("You can only add one player at a time");
        		return false;
        	} else if (args.length < 1) {
        		sender.sendMessage("You must specify a player to add");
        		return false;
        	} else if (args.length == 1) {
        		Player target = Bukkit.getServer().getPlayer(args[0]); 
        		if (target == null) {
        			sender.sendMessage(args[0] + " is not online!");
        			return false; 
        		}
        		else {
        			// The two city names are fixed here, and set only changes the configuration
        			// loaded in memory, since nothing in this branch calls saveConfig.
        			final String city1 = "gotham";
                	getConfig().set("buildzoneadd.city1", city1);
                	final String city2 = "citadel";
                	getConfig().set("buildzoneadd.city2", city2);
                	// The member added is args[0] as typed, while the lookup above only checks
                	// that a matching player is online.
                	player.performCommand("region addmember " + city1 + " "  + args[0]);
            		player.performCommand("region addmember " + city2 + " "  + args[0]);
            		return true;
        		}
        	}
        } else if (commandLabel.equalsIgnoreCase("CommandMacro")) {
        	// With no arguments this branch does nothing and ends at the final return false.
        	if (args.length > 0) { 
        	switch (args[0]) { // Use case to switch between commands.
        	case "reload": // Config Reloader.
        		if (sender.hasPermission("CommandMacro.reload")) { 
        			reloadConfig();
        			sender.sendMessage(ChatColor.GREEN + "CommandMacro Config Reloaded");
        			return true;
        		}
        		else {
        			// A sender without the reload permission gets no message, only the false
        			// return.
        			return false;
        		}
        	default: sender.sendMessage("Ur doin' it wrong"); return false;
        	}
        	}
        } else if (commandLabel.equalsIgnoreCase("tntzone")) { // /tntzone <owner> <region number>
        	// Permission and argument count are checked before the sender type, so a console
        	// sender that passes both gets the player-only message.
        	if (sender.hasPermission("CommandMacro.tntzone")) { 
        		if (args.length > 2) {
        			sender.sendMessage("TMI!");
        			return false;
        		} else if (args.length < 2) {
        			sender.sendMessage("You must specify a region owner and a region number (if the player has no other TNT zones, specify 0)");
        			return false;
        		} else if (args.length == 2) {
        			if (!(sender instanceof Player)) { sender.sendMessage("This command can only be run by a player."); return false; }
        			Player player = (Player) sender; 
        			// The owner is used as plain text and is not looked up, so any name is
        			// accepted, including one for an offline player.
        			String owner = args[0];
        			String regionid = args[1];
                			player.performCommand("/expand vert");
                			// With owner Bob and number 2 the region is "Bob_tntzone2", defined
                			// with Bob as its owner argument and later greeted as "Bob's
                			// Demolition Zone #2!".
                			player.performCommand("region define " + owner + "_tntzone" + regionid + " " + owner); 
                			player.performCommand("region flag " + owner + "_tntzone" + regionid + " tnt allow");
                			player.performCommand("region flag " + owner + "_tntzone" + regionid + " greeting " + owner + "'s Demolition Zone #" + regionid +"!");
                			sender.sendMessage("Blasting zone " + regionid + " of " + owner + " has been created.");
                            return true;
        		}
        	}
        } else if (commandLabel.equalsIgnoreCase("pvpzone")) {
        	if (sender.hasPermission("CommandMacro.pvpzone")) { 
        		if (args.length > 2) {
        			sender.sendMessage("TMI!");
        			return false;
        		} else if (args.length < 2) {
        			sender.sendMessage("You must specify a region owner and a region number (if the player has no other PVP zones, specify 0)");
        			return false;
        		} else if (args.length == 2) {
        			if (!(sender instanceof Player)) { sender.sendMessage("This command can only be run by a player."); return false; }
        			Player player = (Player) sender; 
        			String owner = args[0];
        			String regionid = args[1];
                			// Built the same way as the TNT zone but without the vertical expand
                			// step; owner Bob and number 1 give "Bob_pvpzone1".
                			player.performCommand("region define " + owner + "_pvpzone" + regionid + " " + owner); 
                			player.performCommand("region flag " + owner + "_pvpzone" + regionid + " pvp allow");
                			player.performCommand("region flag " + owner + "_pvpzone" + regionid + " greeting " + owner + "'s PVP Zone #" + regionid +"!");
                			sender.sendMessage("PVP zone " + regionid + " of " + owner + " has been created.");
                            return true;
        		}
        	}
        } else if (commandLabel.equalsIgnoreCase("removezone")) {
        	if (!(sender instanceof Player)) { sender.sendMessage("This command can only be run by a player."); return false; }
        	Player player = (Player) sender; 
    	if (!sender.hasPermission("CommandMacro.removezone")) {
    		sender.sendMessage("You do not have permission!"); return false;
    	}
    	if (args.length > 3) {
    		sender.sendMessage("TMI!");
			return false;
		} else if (args.length < 3) {
			sender.sendMessage("Not Enough Information!");
			return false;
		} else if (args.length == 3) {
			// The first argument picks the zone type and the next two rebuild the name the zone
			// commands used, so "removezone tnt Bob 2" removes "Bob_tntzone2".
			String owner = args[1];
			String regionid = args[2];
			// The type match is case-sensitive, and any type other than "tnt" or "pvp" falls
			// through to the final return false with no message.
			if (args[0].equals("tnt")) {
    			player.performCommand("wg region remove " + owner + "_tntzone" + regionid); 
    			sender.sendMessage("Blasting zone " + regionid + " of " + owner + " has been closed");
                return true;
			} else if (args[0].equals("pvp")) {
    			player.performCommand("wg region remove " + owner + "_pvpzone" + regionid); 
                sender.sendMessage("PVP zone " + regionid + " of " + owner + " has been closed");
                return true;
			}
		}
	}
	// Reached by any path that returned earlier neither true nor false, such as an unmatched label
	// or an invalid paste count.
	return false;
		
	}
	
}
