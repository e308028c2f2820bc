/*
 * Checks the FoundThisOre plug-in by playing scripted lines through org.bukkit.Server. The tests
 * cover the switches it writes to FoundThisOre/config.yml on first start and the ore announcements
 * sent to every online player. They also cover the silence that follows placing an ore and the
 * /FTO command's help, usage, permission and saved settings. Each test gets a new temporary
 * plugins folder, so the config never exists before the run.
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

class FoundThisOreTest{
	
	@TempDir
	File dir;
	
	private String play(String... lines) throws Exception{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Server(dir, new PrintStream(out, true)).run(new Scanner(String.join("\n", lines)), "target/classes");
		return out.toString();
	}
	
	private String config() throws Exception{
		return new String(Files.readAllBytes(new File(dir, "FoundThisOre/config.yml").toPath()));
	}
	
	private int count(String out, String text){
		// Pattern.quote makes brackets and other regex signs literal, and limit -1 keeps trailing
		// empty pieces; "a x b x" split on "x" gives three pieces, so two hits.
		return out.split(Pattern.quote(text), -1).length - 1;
	}
	
	@Test
	void firstStartWritesTheFiveSwitches() throws Exception{
		// With no lines, run only loads, enables and disables the plug-in, so the file holds just
		// what it writes on its own.
		play();
		assertEquals("Enable: true\nTimer: true\ndiamond: true\ngold: true\niron: true\n", config());
	}
	
	@Test
	void announcesOreBreaksToEveryOnlinePlayer() throws Exception{
		String out = play("join Alice", "join Bob", "Alice break diamond_ore", "Alice break gold_ore", "Alice break iron_ore");
		for(String name : new String[] {"Alice", "Bob"}){
			assertTrue(out.contains("[" + name + "] [FTO] - The Player Alice Has Just Found Diamond!\n"));
			assertTrue(out.contains("[" + name + "] [FTO] - The Player Alice Has Just Found Gold!\n"));
			assertTrue(out.contains("[" + name + "] [FTO] - The Player Alice Has Just Found Iron!\n"));
		}
	}
	
	@Test
	void placingAnOreSilencesThePlayerFor600Ticks() throws Exception{
		// The breaks 0 and 599 ticks after the place stay silent. After wait 1 the place is 600
		// ticks old and the break is announced, so exactly one announcement appears and it comes
		// last.
		String out = play("join Alice", "Alice hold diamond_ore", "Alice place", "Alice break diamond_ore", "wait 599", "Alice break diamond_ore", "wait 1", "Alice break diamond_ore");
		assertEquals(1, count(out, "Has Just Found"));
		assertTrue(out.endsWith("Has Just Found Diamond!\nAlice breaks diamond_ore\n"));
	}
	
	@Test
	void aSwitchIsSetAndSaved() throws Exception{
		String out = play("join Alice", "op Alice", "Alice /FTO Diamond FALSE", "Alice break diamond_ore");
		assertTrue(out.contains("[Alice] [FTO] - FTO Diamond Set To: FALSE\n"));
		assertTrue(config().contains("diamond: false\n"));
		assertFalse(out.contains("Has Just Found"));
	}
	
	@Test
	void creativeDisabledAndTimerOffCases() throws Exception{
		String out = play("join Alice", "op Alice", "Alice gamemode creative", "Alice break iron_ore", "Alice gamemode survival",
				"Alice /FTO Enable false", "Alice break iron_ore", "Alice /FTO Enable true",
				"Alice /FTO Timer false", "Alice hold iron_ore", "Alice place", "Alice break iron_ore");
		// Creative mode and Enable false each silence one break. With Timer false, placing the ore
		// no longer silences the last break, so only that one is announced.
		assertEquals(1, count(out, "Has Just Found"));
		assertTrue(out.endsWith("Has Just Found Iron!\nAlice breaks iron_ore\n"));
	}
	
	@Test
	void helpUsageAndPermission() throws Exception{
		String out = play("join Alice", "join Bob", "op Alice", "Alice /FTO", "Alice /FTO Nope", "Alice /FTO Gold true now", "Alice /FoundThisOre",
				"Alice /FTO Iron", "Bob /FTO Gold false");
		assertEquals(4, count(out, "---------- FoundThisOre ----------"));
		assertEquals(5, count(out, "[Alice] [FTO] - /FTO Iron <TRUE/FALSE>\n"));
		// Bob was never opped, and the harness grants permissions only to ops.
		assertTrue(out.contains("[Bob] You dont have permission to use this command.\n"));
		// Bob's refused command must leave the gold switch at its default in the saved file.
		assertTrue(config().contains("gold: true\n"));
	}
}
