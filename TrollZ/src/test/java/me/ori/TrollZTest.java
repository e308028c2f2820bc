/*
 * Runs the TrollZ plug-in through org.bukkit.Server with scripted lines and checks the menu, each
 * troll's effect and the blocking of menu items and dropped diamonds. Every run starts with Alice
 * as op and Bob as a plain player, both standing at 0 64 0. Teleports and swaps can therefore be
 * read straight from the log.
 */
package me.ori;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TrollZTest{
	
	@TempDir
	File dir;
	
	/**
	 * Alice is an op and Bob is not. Each test's own lines follow.
	 */
	private String play(String... lines) throws Exception{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The trailing newline joins this preamble onto the first test line.
		String start = "join Alice\njoin Bob\nop Alice\n";
		new Server(dir, new PrintStream(out, true)).run(new Scanner(start + String.join("\n", lines)), "target/classes");
		return out.toString();
	}
	
	private int count(String out, String text){
		// Same literal, trailing-aware count as in the other plug-in tests.
		return out.split(Pattern.quote(text), -1).length - 1;
	}
	
	@Test
	void theMenuOpensAndAClickGivesTheTroll() throws Exception{
		String out = play("Alice /TrollZ", "Alice click 1", "Alice slot 0");
		// Menu slots 0 to 8 hold the trolls in the order the click lines use, so click 1 picks
		// SwitchBall and click 4 DiamondTroll.
		assertTrue(out.contains("Alice opens TrollZ Menu: 0=1 BLAZE_ROD 'Lighting' 1=1 SNOW_BALL 'SwitchBall' 2=1 ANVIL 'NoJump' 3=1 EGG 'Drugs'"
				+ " 4=1 DIAMOND 'DiamondTroll' 5=1 PORTAL 'FakeLag' 6=1 THIN_GLASS 'Soon..' 7=1 THIN_GLASS 'Soon...' 8=1 SULPHUR 'Credits'\n"));
		// Choosing closes the menu and cancels the click, so nothing is taken from the menu; slot
		// 0 then holds the 15 snowballs given.
		assertTrue(out.endsWith("[Alice] [TrollZ] You have chosen SwitchBall Troll!\n[Alice] [TrollZ] Throw and hit with the switchball to troll.\n"
				+ "Alice closes TrollZ Menu\n(cancelled)\nAlice holds 15 SNOW_BALL 'SwitchBall'\n"));
	}
	
	@Test
	void lightingStrikesTheAimedBlock() throws Exception{
		assertTrue(play("Alice /TrollZ", "Alice click 0", "Alice rightclick 5 6 7").endsWith("Lightning strikes 5.0 6.0 7.0\n"));
	}
	
	@Test
	void switchBallSwapsThePlayers() throws Exception{
		String out = play("Bob tp 10 64 10", "Alice /TrollZ", "Alice click 1", "Alice throw Bob");
		// Bob stood at 10 64 10 and Alice at 0 64 0, so the swap shows as two teleports. The
		// snowball's damage is cancelled.
		assertTrue(out.endsWith("Bob is teleported to 0.0 64.0 0.0\nAlice is teleported to 10.0 64.0 10.0\n(cancelled)\n"));
	}
	
	@Test
	void noJumpCancelsFallDamageWhileItLasts() throws Exception{
		String out = play("Alice /TrollZ", "Alice click 2", "Alice hit Bob", "Bob fall", "wait 400", "Bob fall");
		// The first (cancelled) is the anvil hit and the second is the first fall. The effect
		// expires exactly 400 ticks after it was given, so the fall after wait 400 deals its 3.0
		// damage.
		assertTrue(out.endsWith("Bob gets JUMP -5 for 400 ticks\n(cancelled)\n(cancelled)\nBob takes 3.0 damage\n"));
	}
	
	@Test
	void drugsBlindConfuseAndPlayTwentyRounds() throws Exception{
		String out = play("Alice /TrollZ", "Alice click 3", "Alice throw Bob", "wait 1000");
		assertTrue(out.contains("Bob gets BLINDNESS 2 for 400 ticks\nBob gets CONFUSION 5 for 400 ticks\n(cancelled)\n"));
		// By tick 1000 the two sounds have played twenty times, and the egg's damage never lands.
		assertEquals(20, count(out, "Bob hears COW_IDLE\nBob hears ZOMBIE_IDLE\n"));
		assertFalse(out.contains("Bob takes"));
	}
	
	@Test
	void diamondTrollCannotBePickedUpAndIsRemoved() throws Exception{
		String out = play("Alice /TrollZ", "Alice click 4", "Alice rightclick 1 2 3", "Bob pickup", "wait 199", "Bob pickup", "wait 1", "Bob pickup",
				"Alice hold diamond_pickaxe", "Alice rename Pick", "Alice rightclick 4 5 6", "Alice break stone");
		// The diamond dropped at 1 2 3 refuses Bob's pickups at tick 0 and tick 199 and is removed
		// at tick 200, so the third pickup finds nothing. A renamed pickaxe is an ordinary tool
		// and breaks stone.
		assertTrue(out.endsWith("1 DIAMOND dropped at 1.0 2.0 3.0\n(cancelled)\n(cancelled)\n1 DIAMOND removed\nNothing to pick up\n"
				+ "Alice holds 1 DIAMOND_PICKAXE\nAlice holds 1 DIAMOND_PICKAXE 'Pick'\nAlice breaks stone\n"));
	}
	
	@Test
	void aFinishedTrollLeavesOtherTrollsAndDiamondRemovalsRunning() throws Exception{
		String out = play("Alice /TrollZ", "Alice click 3", "Alice /TrollZ", "Alice click 5", "Alice /TrollZ", "Alice click 4",
				"Alice throw Bob", "wait 100", "Alice slot 1", "Alice hit Bob", "Bob tp 9 64 9", "wait 300", "Alice slot 2", "Alice rightclick 1 2 3", "wait 300");
		// Drugs, FakeLag and a diamond drop run at once, and each still reaches its full count
		// after the others have finished.
		assertEquals(20, count(out, "Bob hears COW_IDLE"));
		assertEquals(10, count(out, "Bob is teleported to 0.0 64.0 0.0"));
		assertTrue(out.endsWith("1 DIAMOND removed\n"));
	}
	
	@Test
	void fakeLagPullsTheTargetBackTenTimes() throws Exception{
		// Bob walks to 9 64 9 but is pulled back to 0 64 0, his spot when hit, ten times within
		// 1000 ticks.
		String out = play("Alice /TrollZ", "Alice click 5", "Alice hit Bob", "Bob tp 9 64 9", "wait 1000");
		assertEquals(10, count(out, "Bob is teleported to 0.0 64.0 0.0"));
	}
	
	@Test
	void clearInvEmptiesTheInventoryAndPlaceholdersAnswer() throws Exception{
		new File(dir, "TrollZ").mkdirs();
		Files.write(new File(dir, "TrollZ/config.yml").toPath(), "clearinv: true\n".getBytes());
		String out = play("Alice hold stone", "Alice /TrollZ", "Alice click 6", "Alice /TrollZ", "Alice click 8", "Alice slot 0");
		assertTrue(out.contains("[Alice] [TrollZ] Keep tracking us on Bukkit for updates.\n"));
		assertTrue(out.contains("[Alice] Coder: ExampleDev\n"));
		// With clearinv true, the stone Alice held in slot 0 is gone by the end, so slot 0 shows
		// AIR.
		assertTrue(out.endsWith("Alice holds 1 AIR\n"));
	}
	
	@Test
	void plainRodsAndPlayersWithoutOpDoNothing() throws Exception{
		String out = play("Alice hold blaze_rod", "Alice rightclick 1 2 3", "Bob /TrollZ", "Bob click 0", "Bob rightclick 1 2 3",
				"Bob /TrollZ", "Bob click 2", "Bob slot 1", "Bob hit Alice");
		assertFalse(out.contains("Lightning"));
		// A plain blaze rod strikes nothing. For Bob, who is not op, the menu acts as a plain
		// chest: his clicks take the rod and then the anvil into slot 1. The anvil hit deals its
		// normal 1.0 damage.
		assertTrue(out.endsWith("Bob holds 1 ANVIL 'NoJump'\nAlice takes 1.0 damage\n"));
	}
	
	@Test
	void menuItemsCannotBePlacedBreakOrBeDropped() throws Exception{
		String out = play("Alice /TrollZ", "Alice click 2", "Alice place", "Alice /TrollZ", "Alice click 5", "Alice slot 1", "Alice place",
				"Alice /TrollZ", "Alice click 4", "Alice slot 2", "Alice break stone", "Alice drop");
		assertFalse(out.contains("Alice places") || out.contains("Alice breaks") || out.contains("Alice drops"));
		// Placing the anvil and the portal, breaking stone while holding the diamond, and dropping
		// it are each cancelled, so no places, breaks or drops line appears.
		assertTrue(out.endsWith("(cancelled)\n(cancelled)\n"));
	}
}
