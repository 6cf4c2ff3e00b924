/*
 * Runs the stub server on scripted console lines and checks that /randomizeme, for operators only,
 * makes a timer give the player random armour and cancels their inventory clicks and drops, and
 * that toggling off, quitting and stopping report OFF or clear the armour.
 */
package me.nalo.randomizeme;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {

    /** Returns what each console line printed on a new server. */
    private static String[] run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        Bukkit server = new Bukkit();
        for (int i = 0; i < lines.length; i++) {
            out.reset();
            server.line(lines[i]);
            lines[i] = out.toString();
        }
        return lines;
    }

    @Test
    public void armourIsRandomOnlyWhileOn() throws Exception {
        // Entries of out line up with these lines: 3–6 are the commands, 7 the armour after five
        // ticks, 8–11 the events, 12–13 the toggles, 14 the quit and 15 the stop.
        String[] out = run("join alice op", "join bob", "join carol op", "alice /randomizeme", "bob /randomizeme",
                "carol /randomizeme", "/randomizeme", "tick 5", "click alice", "drop alice", "click bob", "drop bob",
                "alice /randomizeme", "alice /randomizeme", "quit alice", "stop");
        assertTrue(out[3].startsWith("alice: ") && out[4].startsWith("bob: ") && out[4].contains("No permission!"));
        assertTrue(out[7].matches("alice=\\[\\w+_BOOTS, \\w+_LEGGINGS, \\w+_CHESTPLATE, \\w+]\\s+bob=\\[null.*\\s+carol=\\[\\w+_BOOTS.*\\s+"));
        // Alice's click and drop (8, 9) are cancelled with a message to her; bob's (10, 11) are
        // neither.
        for (int i = 8; i < 12; i++) {
            assertTrue(out[i].contains("cancelled: " + (i < 10)) && out[i].startsWith("alice: ") == i < 10);
        }
        assertTrue(out[12].matches("(?s)alice: .*OFF.*alice=\\[null.*") && out[14].matches("(?s)alice: .*OFF.*"));
        assertTrue(out[15].contains("carol=[null"));
        String legs = "";
        // Each run is a fresh server with one op, so across 99 runs leather leggings must be
        // picked at least once.
        for (int i = 0; i < 99; i++) {
            legs += run("join a op", "a /randomizeme", "tick 1")[2];
        }
        assertTrue(legs.contains("LEATHER_LEGGINGS,"));
    }
}
