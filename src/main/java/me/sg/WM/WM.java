/*
 * Lets a player turn into a wither: the morph command hides the player from everyone, switches
 * them to creative, and spawns a wither named after them that a one-tick repeating task teleports
 * onto the player. While morphed, the player's clicks fire wither skulls from that wither, and a
 * delayed explosion can be triggered. Shared state is keyed by player UUID: map links the player
 * to their wither, taskMap holds their follow-task id, and wps lists them as strings. A player
 * must morph before boom or cancelMorph will act. The cancel command, quitting, plugin disable and
 * the wither's death each undo this state.
 */
package me.sg.WM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wither;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;

public class WM extends JavaPlugin implements Listener {

	/**
	 * Set in onEnable. The anonymous follow task and showPlayer read it through getInstance to
	 * pass the plugin to hidePlayer and showPlayer.
	 */
	static WM instance;

	/**
	 * Gets each spawned wither's UUID string on morph. Wither lookups elsewhere in this class go
	 * through map's values instead.
	 */
	ArrayList<String> witherUUIDs;

	/**
	 * UUID strings of morphed players. Entries are removed on cancel, quit and wither death.
	 */
	ArrayList<String> wps;

	/**
	 * Player UUID to that player's wither UUID. Having a key here is what checkwps treats as being
	 * morphed, and checkWitherUUID searches its values.
	 */
	Map<UUID, UUID> map;

	/**
	 * Player UUID to the id of that player's repeating follow task, kept so every undo path can
	 * cancel it.
	 */
	Map<UUID, Integer> taskMap;

	private ScoreboardManager scoreboardManager;

	private Scoreboard scoreboard;

	private Team team;

	public static WM getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		instance = this;
		this.getLogger().info(ChatColor.GREEN + "Wither Morph Plugin has been successfully loaded.");
		this.getLogger().info(ChatColor.GREEN + "This plugin is currently in its " + ChatColor.YELLOW + "pre-pre-pre-pre-pre alpha release.");
		this.getLogger().info(ChatColor.GREEN + "Please report any bugs in my discord https://discord.gg/example.");
		this.getLogger().info(ChatColor.GREEN + "I will try to update this plugin as often as possible :).");
		this.getServer().getPluginManager().registerEvents(this, this);
		this.getCommand("witherMorph").setExecutor(this);
		this.getCommand("boom").setExecutor(this);
		this.getCommand("cancelMorph").setExecutor(this);
		witherUUIDs = new ArrayList<>();
		wps = new ArrayList<>();
		map = new HashMap<>();
		taskMap = new HashMap<>();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player) {

			Player player = (Player) sender;

			// checking if the cmd typed is witherMorph
			if (cmd.getName().equalsIgnoreCase("witherMorph")) {

				// checking if player is already morphed

				if (checkwps(player)) {

					player.sendMessage(ChatColor.RED + "Sorry, but you are already morphed into a wither. /cancelmorph to " +
							"cancel it.");
					return true;
				}

				player.setGameMode(GameMode.CREATIVE);

				player.setCollidable(false);

				Wither wither = (Wither) player.getWorld().spawnEntity(player.getLocation(), EntityType.WITHER);

				wither.setCustomName(player.getName());

				// With zero base speed the wither does not walk on its own, so its position comes
				// only from the teleport in the follow task.
				wither.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(0);

				// Builds a fresh scoreboard per morph whose team, named after the player, holds
				// both the player's name and the wither's UUID string, with name tags hidden and
				// collisions off.
				ScoreboardManager manager = Bukkit.getScoreboardManager();
				Scoreboard board = manager.getNewScoreboard();

				Team t = board.registerNewTeam(player.getName());

				t.setAllowFriendlyFire(false);
				t.setNameTagVisibility(NameTagVisibility.NEVER);
				t.setCanSeeFriendlyInvisibles(false);
				t.addEntry(player.getName());
				t.setOption(Team.Option.COLLISION_RULE, Team.OptionStatus.NEVER);
				t.addEntry(wither.getUniqueId().toString());

				witherUUIDs.add(wither.getUniqueId().toString());

				wps.add(player.getUniqueId().toString());

				map.put(player.getUniqueId(), wither.getUniqueId());

				// Delay 1 and period 1 make this run every server tick until its id, stored in
				// taskMap, is cancelled.
				int id = getServer().getScheduler().runTaskTimer(this, new Runnable() {

					public void run() {

						// The look direction is read before the teleport moves the wither.
						Vector pe = player.getEyeLocation().getDirection();

						wither.setCollidable(false);

						wither.teleport(player.getLocation());

						wither.setCollidable(false);

						wither.getEyeLocation().getDirection().setX(pe.getX());
						wither.getEyeLocation().getDirection().setY(pe.getY());
						wither.getEyeLocation().getDirection().setZ(pe.getZ());

						// The destroy packet goes only to the morphed player's own connection.
						// Each tick it drops the wither from their client, while other clients
						// still see it.
						PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(wither.getEntityId());
						((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);

						// Re-hiding the player from every online player on each tick also covers
						// players who joined after the morph.
						for (Player on : Bukkit.getServer().getOnlinePlayers()) {
							on.hidePlayer(WM.getInstance(), player);
						}
					}
				}, 1, 1).getTaskId();

				taskMap.put(player.getUniqueId(), id);

				player.sendMessage(ChatColor.GREEN + "You have successfully morphed into a wither");
				player.sendMessage(ChatColor.GREEN + "To shoot" + ChatColor.BLUE + " BLUE" + ChatColor.GREEN + " wither skulls, right click while" + ChatColor.RED + " HOLDING AN ITEM" + ChatColor.GREEN + " in your hand.");

				return true;

			} else if (cmd.getName().equalsIgnoreCase("boom")) {

				if (!checkwps(player)) {

					player.sendMessage(ChatColor.RED + "Sorry, but only withers can use this command. /withermorph to morph into one.");

					return true;
				}

				player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITHER_SPAWN, 2f, 1f);

				player.sendMessage(ChatColor.YELLOW + "Watch out, you will release a HUGE wither explosion in 4 seconds!!!");

				// The wither is resolved now, before the delay, and captured by the task below.
				Wither wither = (Wither) Bukkit.getEntity(map.get(player.getUniqueId()));

				// 80 ticks is 4 seconds at 20 ticks per second, matching the warning. The wither
				// is invulnerable only around the power-7 explosion at the player's location, so
				// it survives its own blast.
				getServer().getScheduler().runTaskLater(this, new Runnable() {

					@Override
					public void run() {
						wither.setInvulnerable(true);
						player.getWorld().createExplosion(player.getLocation(), 7);
						wither.setInvulnerable(false);
					}
				}, 80);

				return true;

			} else if (cmd.getName().equals("cancelMorph")) {
				if (!checkwps(player)) {

					player.sendMessage(ChatColor.RED + "Sorry, but only withers can use this command. /withermorph to morph into one.");

					return true;
				}

				// The follow task is cancelled before showPlayer, since it would otherwise hide
				// the player again on the next tick.
				Bukkit.getScheduler().cancelTask(taskMap.get(player.getUniqueId()));

				showPlayer(player);

				player.setCollidable(true);

				player.setGameMode(GameMode.SURVIVAL);

				player.sendMessage(ChatColor.GREEN + "You have successfully morphed back to a human/player.");

				wps.remove(player.getUniqueId().toString());

				// deleteWither must run before map.remove, because it finds the wither through
				// map.
				deleteWither(player);

				map.remove(player.getUniqueId());

				return true;
			}
		}

		sender.sendMessage(ChatColor.RED + "Sorry, but only players can use this command.");
		return true;
	}

	public void deleteWither(Player player) {
		// Looks up the wither by the UUID stored in map and removes it from the world. The entry
		// in map is left for the caller to remove.
		Bukkit.getEntity(map.get(player.getUniqueId())).remove();

	}

	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {

		// Undoes the morph for a quitting player in the same order as cancelMorph: the task is
		// cancelled before showing the player, and the wither is removed before its map entry.
		if (checkwps(e.getPlayer())) {

			wps.remove(e.getPlayer().getUniqueId().toString());
			e.getPlayer().removePotionEffect(PotionEffectType.INVISIBILITY);
			e.getPlayer().setGameMode(GameMode.SURVIVAL);
			Bukkit.getScheduler().cancelTask(taskMap.get(e.getPlayer().getUniqueId()));
			showPlayer(e.getPlayer());

			Bukkit.getEntity(map.get(e.getPlayer().getUniqueId())).remove();
			map.remove(e.getPlayer().getUniqueId());

			e.getPlayer()
					.sendMessage(ChatColor.GREEN + "You left the server so you are no longer a wither.");

		}
	}

	public boolean checkwps(Player player) {
		// Membership is decided by map alone, not by wps.
		if (map.containsKey(player.getUniqueId())) {
			return true;
		}

		return false;

	}

	@EventHandler
	public void onPlayerClick(PlayerInteractEntityEvent e) {
		// Cancels the player's interaction with the clicked entity, then launches an uncharged
		// skull from the wither along the player's view direction.
		if (checkwps(e.getPlayer())) {
			e.setCancelled(true);
		} else {
			return;
		}

		Wither w = (Wither) Bukkit.getEntity(map.get(e.getPlayer().getUniqueId()));

		w.launchProjectile(WitherSkull.class, e.getPlayer().getEyeLocation().getDirection());

	}

	@Override
	public void onDisable() {
		this.getLogger().info(ChatColor.GREEN + "Wither Morph Plugin has been disabled.");
		// Reverts each morphed online player: it removes the wither, shows the player to everyone
		// and clears the map entry.
		if (!Bukkit.getWorlds().isEmpty()) {

			Bukkit.broadcastMessage(ChatColor.RED + "Due to server reload, all players that morphed into withers will be" +
					" morphed back to a human/player.");

			for (Player player : Bukkit.getOnlinePlayers()) {

				if (checkwps(player)) {

					wps.remove(player.getUniqueId());

					Bukkit.getEntity(map.get(player.getUniqueId())).remove();

					showPlayer(player);

					map.remove(player.getUniqueId());

					player.sendMessage(ChatColor.GREEN + "Due to server reload, you have been morphed back into a " +
							"human/player.");
				}
			}
		}
	}

	@EventHandler
	public void Aggro(EntityTargetEvent e) {
		// Stops a morph wither from picking targets on its own. Withers not linked in map are
		// unaffected.
		if(e.getEntityType().equals(EntityType.WITHER)) {
			if(checkWitherUUID(e.getEntity().getUniqueId())) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void clicking(PlayerInteractEvent e) {
		// Every interaction by a morphed player is cancelled, so it does not act on blocks.
		if(checkwps(e.getPlayer())) {
			e.setCancelled(true);
		} else {
			return;
		}

		Player player = e.getPlayer();

		// A left click fires a normal skull. A right click below fires a charged skull, which
		// shows as the blue skull named in the morph message.
		if(e.getAction().equals(Action.LEFT_CLICK_BLOCK) || e.getAction().equals(Action.LEFT_CLICK_AIR)) {
			player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITHER_SHOOT, 2f, 1f);
			Wither w = (Wither) Bukkit.getEntity(map.get(e.getPlayer().getUniqueId()));

			w.launchProjectile(WitherSkull.class, e.getPlayer().getEyeLocation().getDirection());
		}
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK) || e.getAction().equals(Action.RIGHT_CLICK_AIR)) {
			player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITHER_SHOOT, 2f, 1f);
			Wither w = (Wither) Bukkit.getEntity(map.get(e.getPlayer().getUniqueId()));

			WitherSkull witherSkull = w.launchProjectile(WitherSkull.class, e.getPlayer().getEyeLocation().getDirection());
			witherSkull.setCharged(true);

		}
	}

	public boolean checkWitherUUID(UUID uuid) {
		// containsValue scans every entry, so the cost grows with the number of morphed players.
		if(map.containsValue(uuid)) {
			return true;
		}
		return false;
	}

	@EventHandler
	public void onHurt(EntityDamageByEntityEvent e) {
		// Only blocks damage whose direct damager is the morphed player. Skull hits report the
		// skull as the damager, so they still deal damage.
		if (e.getDamager() instanceof Player) {
			Player player = (Player) e.getDamager();
			if(checkwps(player)) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e) {
		if(checkwps(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onWitherDeath(EntityDamageEvent e) {

		Entity entity = e.getEntity();

		if (entity instanceof LivingEntity) {

			LivingEntity le = (LivingEntity) entity;

			// Treats a hit as fatal when final damage reaches current health. For example, 12
			// damage against 10 health counts as death, while 9.5 does not.
			if (e.getFinalDamage() >= le.getHealth()) {

				if (e.getEntityType().equals(EntityType.WITHER)) {

					Wither wither = (Wither) e.getEntity();

					if (checkWitherUUID(wither.getUniqueId())) {

						// The owner is found by scanning the keys, because map only indexes player
						// to wither.
						for (UUID key : map.keySet()) {

							if(map.get(key).equals(wither.getUniqueId())) {

								Player player = Bukkit.getPlayer(key);

								showPlayer(player);

								Bukkit.getScheduler().cancelTask(taskMap.get(player.getUniqueId()));

								player.setCollidable(true);

								player.setGameMode(GameMode.SURVIVAL);

								player.sendMessage(ChatColor.RED + "You have died in your wither form. /withermorph to go into the wither form again.");

								wps.remove(player.getUniqueId().toString());

								map.remove(player.getUniqueId());

								// the map was changed, so iterating further would fail
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Reveals p to every online player. Callers first cancel the follow task so it does not hide p
	 * again.
	 */
	public void showPlayer(Player p) {
		for (Player on : Bukkit.getServer().getOnlinePlayers()) {
			on.showPlayer(WM.getInstance(), p);
		}
	}
}
