/*
 * Drives the plugin that the stub Server loads from plugin.yml, with two players per test: each
 * test sends commands or fires events, advances ticks, then checks messages, game modes, hidden
 * players, recorded sounds and spawned entities. morph() is the shared setup: it turns Steve into
 * a wither and fetches that wither through the plugin's map, which is keyed by player UUID.
 */
package me.sg.WM;

import static org.junit.Assert.*;

import java.util.*;

import net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy;

import org.bukkit.*;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.junit.*;

public class WMTest {

	Server server;

	Player steve;

	Player alex;

	@Before
	public void start() throws Exception {
		// A new Server rebinds Bukkit.server and builds and enables a fresh plugin instance, so
		// morph state held by the plugin object does not carry over between tests.
		server = new Server();
		steve = server.join("Steve");
		alex = server.join("Alex");
	}

	/**
	 * Advances one tick after the command so scheduled work can run, then looks up Steve's UUID in
	 * the plugin map; the result is null if no entity with that id is in the world.
	 */
	Wither morph() {
		server.dispatch(steve, "/withermorph");
		server.tick(1);
		return (Wither) Bukkit.getEntity(((WM) server.plugin).map.get(steve.getUniqueId()));
	}

	String last(Player p) {
		// Throws IndexOutOfBoundsException if the player has received no message yet.
		return p.messages.get(p.messages.size() - 1);
	}

	@Test
	public void witherMorphHidesThePlayerInAFollowingWither() {
		Wither wither = morph();
		assertEquals(GameMode.CREATIVE, steve.gameMode);
		assertEquals("Steve", wither.customName);
		assertEquals(0, wither.speed.base, 0);
		steve.teleport(new Location(5, 70, 5));
		server.tick(1);
		// assertSame passes only if the wither was moved to the very Location object the player
		// holds after the teleport.
		assertSame(steve.getLocation(), wither.getLocation());
		// The first packet recorded on Steve's connection must be a destroy packet that names the
		// wither's entity id.
		Object packet = ((CraftPlayer) steve).getHandle().playerConnection.sent.get(0);
		assertEquals(wither.getEntityId(), ((PacketPlayOutEntityDestroy) packet).ids[0]);
		assertTrue(alex.hidden.contains(steve));
		// Command lookup lowercases the name, so this mixed-case form reaches the same command.
		server.dispatch(steve, "/witherMorph");
		assertTrue(last(steve).contains("already morphed"));
	}

	@Test
	public void boomExplodesEightyTicksLater() {
		server.dispatch(steve, "/boom");
		assertTrue(last(steve).contains("only withers"));
		morph();
		server.dispatch(steve, "/boom");
		// The morph used one tick, so /boom is issued at tick 1. After 79 more ticks only the
		// spawn sound may have been heard, and the explosion must follow on the 80th.
		server.tick(79);
		assertEquals(Arrays.asList("ENTITY_WITHER_SPAWN at " + steve.getLocation()), server.world.heard);
		server.tick(1);
		assertEquals("explosion of power 7.0 at " + steve.getLocation(), server.world.heard.get(1));
	}

	@Test
	public void cancelMorphTurnsThePlayerBack() {
		server.dispatch(steve, "/cancelmorph");
		assertTrue(last(steve).contains("only withers"));
		Wither wither = morph();
		server.dispatch(steve, "/cancelMorph");
		server.tick(1);
		assertFalse(alex.hidden.contains(steve));
		assertTrue(steve.collidable);
		assertEquals(GameMode.SURVIVAL, steve.gameMode);
		assertFalse(server.world.entities.contains(wither));
	}

	@Test
	public void theConsoleIsRefused() {
		List<String> got = new ArrayList<>();
		server.dispatch(got::add, "boom");
		assertEquals(Arrays.asList(ChatColor.RED + "Sorry, but only players can use this command."), got);
	}

	@Test
	public void clicksShootWitherSkulls() throws Exception {
		// An unmorphed player's click is not cancelled.
		assertFalse(server.call(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR)).cancelled);
		morph();
		assertTrue(server.call(new PlayerInteractEvent(steve, Action.LEFT_CLICK_BLOCK)).cancelled);
		assertTrue(server.call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR)).cancelled);
		assertTrue(server.call(new PlayerInteractEntityEvent(steve)).cancelled);
		// Entities 0 to 2 are Steve, Alex and the wither, so the skulls from the three
		// interactions are 3, 4 and 5. Only the right-click skull is charged.
		List<Entity> entities = server.world.entities;
		assertFalse(((WitherSkull) entities.get(3)).charged);
		assertTrue(((WitherSkull) entities.get(4)).charged);
		assertTrue(entities.get(5) instanceof WitherSkull);
		assertEquals(2, server.world.heard.size());
	}

	@Test
	public void aMorphedPlayerDoesNoHarm() throws Exception {
		Wither wither = morph();
		Entity other = server.world.spawnEntity(alex.getLocation(), EntityType.WITHER);
		// Targeting is cancelled only for the morphed player's wither; a second wither spawned
		// directly is left alone.
		assertTrue(server.call(new EntityTargetEvent(wither)).cancelled);
		assertFalse(server.call(new EntityTargetEvent(other)).cancelled);
		// Damage dealt by the morphed player is cancelled; damage dealt to him is not.
		assertTrue(server.call(new EntityDamageByEntityEvent(steve, alex, 1)).cancelled);
		assertFalse(server.call(new EntityDamageByEntityEvent(alex, steve, 1)).cancelled);
		assertTrue(server.call(new PlayerPickupItemEvent(steve)).cancelled);
		assertFalse(server.call(new PlayerPickupItemEvent(alex)).cancelled);
	}

	@Test
	public void lethalDamageToTheWitherEndsTheMorph() throws Exception {
		Wither wither = morph();
		// The stub wither's health is fixed at 300, so 299 damage leaves the morph in place and
		// exactly 300 ends it.
		server.call(new EntityDamageEvent(wither, 299));
		assertEquals(GameMode.CREATIVE, steve.gameMode);
		server.call(new EntityDamageEvent(wither, 300));
		assertTrue(last(steve).contains("died in your wither form"));
		assertEquals(GameMode.SURVIVAL, steve.gameMode);
		// Whether Alex can see Steve again is checked only after one more tick.
		server.tick(1);
		assertFalse(alex.hidden.contains(steve));
	}

	@Test
	public void quittingEndsTheMorph() throws Exception {
		Wither wither = morph();
		// quit fires PlayerQuitEvent before it removes the player from the list and the world.
		server.quit(steve);
		server.tick(1);
		assertFalse(alex.hidden.contains(steve));
		assertFalse(server.world.entities.contains(wither));
		assertTrue(((WM) server.plugin).map.isEmpty());
	}

	@Test
	public void reloadTurnsEveryoneBack() throws Exception {
		Wither wither = morph();
		// reload calls onDisable, drops all tasks and listeners, then loads a new plugin instance.
		// The final morph() checks that the new instance accepts commands.
		server.reload();
		assertTrue(last(alex).contains("Due to server reload"));
		assertTrue(last(steve).contains("you have been morphed back"));
		assertFalse(server.world.entities.contains(wither));
		assertFalse(alex.hidden.contains(steve));
		assertNotNull(morph());
	}
}
