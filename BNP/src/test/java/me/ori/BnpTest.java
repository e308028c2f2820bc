/*
 * Drives the BNP plug-in through org.bukkit.Server with scripted lines, then checks what players
 * and the console were told and what BNP/config.yml holds. Each test builds a new Server over a
 * JUnit temporary folder and loads the plug-in from target/classes. The whole log comes back as
 * one string, so assertions match exact text, trailing spaces and newlines included.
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

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BnpTest
{

    @TempDir
    File dir;

    private String play(String... lines) throws Exception {

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Server.run plays every line in order and calls onDisable before it returns, so the log
        // is complete when it is read.
        new Server(dir, new PrintStream(out, true)).run(new Scanner(String.join("\n", lines)), "target/classes");

        return out.toString();

    }

    private String config() throws Exception {

        return new String(Files.readAllBytes(new File(dir, "BNP/config.yml").toPath()));

    }

    @Test
    void setsTheBlessWithoutDotsAndHashes() throws Exception {

        String out = play("join Alice", "op Alice", "Alice /BNP Hi. there #1");

        // Removing dots and hashes turns "Hi. there #1" into "Hi there 1"; the expected text also
        // keeps a trailing space after the 1.
        assertTrue(out.endsWith("[Alice] [BNP] You have successfully set your bless!\n[Alice] [BNP] Your bless: Hi there 1 \n"));
        assertEquals("Alice: 'Hi there 1 '\n", config());

    }

    @Test
    void broadcastsEveryBlessOnlyOnTheFirstJoin() throws Exception {

        String out = play("join Alice", "join Carol", "op Alice", "op Carol", "Alice /BNP hi", "Carol /BNP yo", "join Bob", "join Bob");

        // Limit -1 keeps a trailing empty piece, so pieces minus one counts every hit, even one at
        // the very end. Three means one message for each of Alice, Carol and Bob on Bob's first
        // join, and none on his second.
        assertEquals(3, out.split("Alice bless to Bob: hi", -1).length - 1);
        assertEquals(3, out.split("Carol bless to Bob: yo", -1).length - 1);
        // The second join ends the log with only the join line, so nothing was broadcast then.
        assertTrue(out.endsWith("Bob joins\n"));

    }

    @Test
    void refusesTheConsoleAndNonOpsAndGivesTheUsage() throws Exception {

        String out = play("join Alice", "join Bob", "op Alice", "Alice /BNP", "/BNP hi", "Bob /BNP hi");

        assertTrue(out.contains("[Alice] [BNP] USAGE: /BNP [message]\n"));
        // A line that starts with / runs as the console, whose replies carry the [Console] prefix.
        assertTrue(out.endsWith("[Console] [BNP] Only players allowed to use this command.\n"));
        assertFalse(config().contains("Bob"));

    }

}
