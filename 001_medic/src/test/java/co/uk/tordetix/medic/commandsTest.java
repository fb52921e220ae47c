package co.uk.tordetix.medic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

class commandsTest {
    /** Loads this part's plug-in by its plugin.yml into the stand-in server and types the lines. */
    private String run(String lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Constructing the server also passes it to Bukkit.setServer, so each run looks players up
        // in its own fresh table.
        StandInServer server = new StandInServer(new PrintStream(out, true));
        server.load(getClass().getClassLoader());
        server.run(new BufferedReader(new StringReader(lines)));
        return out.toString();
    }

    @Test
    void heal() throws Exception {
        // Steve at 5 healed by 3 reaches 8, and Alex at 4 healed by 6 reaches 10. Then /heal with
        // no amount, with the name matched regardless of case, lifts each to 20.0 with a message
        // that states no amount.
        assertEquals("""
                [Steve] You have healed yourself 3.0 half hearts
                [Steve] You have healed Alex 6.0 half hearts
                [Alex] Steve has healed you 6.0 half hearts
                Steve: health 8.0/20.0, food 7
                Alex: health 10.0/20.0, food 3
                [Steve] You have healed Alex
                [Alex] Steve has healed you
                [Steve] You healed yourself
                Steve: health 20.0/20.0, food 7
                Alex: health 20.0/20.0, food 3
                """, run("""
                join Steve 5 7 smedic.heal
                join Alex 4 3
                Steve /heal 3
                Steve /heal Alex 6
                list
                Steve /heal alex
                Steve /heal
                list
                """));
    }

    @Test
    void feed() throws Exception {
        // Food traces like health: Steve 7 + 4 = 11, Alex 3 + 6 = 9, then /feed without an amount
        // fills both to 20. Food prints as a whole number.
        assertEquals("""
                [Steve] You have fed yourself 4 food points
                [Steve] You have fed Alex 6 food points
                [Alex] Steve has fed you 6 food points
                Steve: health 5.0/20.0, food 11
                Alex: health 4.0/20.0, food 9
                [Steve] You have fed Alex
                [Alex] Steve has fed you
                [Steve] You fed yourself
                Steve: health 5.0/20.0, food 20
                Alex: health 4.0/20.0, food 20
                """, run("""
                join Steve 5 7 smedic.feed
                join Alex 4 3
                Steve /feed 4
                Steve /feed Alex 6
                list
                Steve /feed alex
                Steve /feed
                list
                """));
    }

    @Test
    void amountsAreCappedAtTheMax() throws Exception {
        // The reported amount is what was actually added, not what was asked for. Health 18 asking
        // 5 shows 2.0, health 4 asking 30 shows 16.0, food 15 asking 9 shows 5 and food 3 asking
        // 30 shows 17, all stopping at 20.
        assertEquals("""
                [Steve] You have healed yourself 2.0 half hearts
                [Steve] You have healed Alex 16.0 half hearts
                [Alex] Steve has healed you 16.0 half hearts
                [Steve] You have fed yourself 5 food points
                [Steve] You have fed Alex 17 food points
                [Alex] Steve has fed you 17 food points
                Steve: health 20.0/20.0, food 20
                Alex: health 20.0/20.0, food 20
                """, run("""
                join Steve 18 15 smedic.heal smedic.feed
                join Alex 4 3
                Steve /heal 5
                Steve /heal Alex 30
                Steve /feed 9
                Steve /feed Alex 30
                list
                """));
    }

    @Test
    void refusesTheConsoleAMissingPermissionAndAnIncorrectArgument() throws Exception {
        // The console is refused even when it names a target. Alex holds only smedic.others, so
        // lacks the command permissions. An unknown player, a non-numeric amount or a negative one
        // each gives Incorrect argument, and the final list shows nobody changed.
        assertEquals("""
                The console can't execute this command.
                The console can't execute this command.
                [Alex] You do not have permission to use this command.
                [Alex] You do not have permission to use this command.
                [Steve] Incorrect argument
                [Steve] Incorrect argument
                [Steve] Incorrect argument
                [Steve] Incorrect argument
                Steve: health 5.0/20.0, food 7
                Alex: health 4.0/20.0, food 3
                """, run("""
                join Steve 5 7 smedic.heal smedic.feed
                join Alex 4 3 smedic.others
                /heal Steve
                /feed Steve 3
                Alex /heal
                Alex /feed Steve
                Steve /heal Bob
                Steve /heal Alex x
                Steve /feed Bob 3
                Steve /feed Alex -3
                list
                """));
    }
}
