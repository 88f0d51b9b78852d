/*
 * Plays the mod through scripted commands, on a new Game for each test, and checks what is
 * printed. UNLOCKED clears the disclaimer and signs the patch notes, and the first tick after it
 * applies the patch. The patch corrupts tools and armour and deletes loose diamonds and netherite.
 * Other tests time the security alert, the tool message, the supply crate and the ad banner.
 */
package net.mcreator.f2pmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import stubs.Game;

/** Plays each feature of the mod in the stand-in game, started as the README starts it. */
class F2PLogicTest {
    /** Accepts the disclaimer and signs the patch notes on the chat screen. */
    private static final String UNLOCKED = "t\nclick\nscroll -8\nclick\nesc\n";
    private Game game;

    @BeforeEach
    void start() throws Exception { game = new Game(Path.of("target/classes")); }

    @Test
    void disclaimerHoldsThePlayerUntilTheFirstClick() {
        String held = game.play("hud\ntick 1\nstatus");
        // The disclaimer is drawn over an opaque black fill from 0,0 to 427,240.
        assertTrue(held.contains("fill 0,0 427,240 #ff000000") && held.contains("UNRELEASED BUILD") && held.contains("[ RUN EXPLOIT ]"), held);
        assertTrue(held.contains("slowness 256") && held.contains("jump_boost 256") && !held.contains("sound"), held);
        String accepted = game.play("t\nclick\nhud");
        assertTrue(!accepted.contains("UNRELEASED BUILD") && accepted.contains("MOUSEHACKS SYSTEM PATCH v1.5V"), accepted);
    }

    @Test
    void patchNotesScrollWithin0To250AndSignOnlyFrom110() {
        // scroll 10 cannot rise above 0, and -7 stops short of 110, which the -8 in UNLOCKED
        // reaches, so neither the button nor the patch appears.
        String early = game.play("t\nclick\nscroll 10\nscroll -7\nclick\nhud\ntick 1\nstatus");
        assertTrue(!early.contains("INITIALIZE ]") && !early.contains("Patch applied") && early.contains("slowness"), early);
        assertTrue(game.play("scroll -1\nhud").contains("[ INITIALIZE ]"));
        // -100 stops at the limit of 250, and scroll 10 then falls back below 110.
        assertFalse(game.play("scroll -100\nscroll 10\nhud").contains("INITIALIZE ]"));
        String signed = game.play("scroll -1\nclick\ntick 21\nstatus\nhud");
        assertTrue(!signed.contains("slowness") && signed.contains("Patch applied"), signed);
    }

    @Test
    void firstUnlockedTickAppliesThePatchWithA200TickAlert() {
        String patched = game.play(UNLOCKED + "tick 1\nhud");
        assertTrue(patched.contains("sound f_11871_") && patched.contains("[MouseHacks] Patch applied. Tool stability corrupted...") && patched.contains("!!! SECURITY ALERT !!!"), patched);
        // The alert is raised on the first tick, lasts through tick 200 and is gone at tick 201.
        assertTrue(game.play("tick 199\nhud").contains("SECURITY ALERT"));
        assertFalse(game.play("tick 1\nhud").contains("SECURITY ALERT"));
    }

    @Test
    void patchCorruptsToolsAndDeletesDiamondsButSparesDiamondBoots() {
        String corrupted = game.play("put 0 diamond_sword\nput 1 iron_sword\nput 2 diamond\nput 3 netherite_ingot\nput a0 diamond_boots\nput a1 diamond_chestplate\nput off diamond\n" + UNLOCKED + "tick 1\ninv\nhud");
        // The diamond sword keeps 1 durability of 1561, the iron sword 5 of 250 and the chestplate
        // 1 of 528, while the diamond boots are untouched.
        assertTrue(corrupted.contains("slot 0: 1 diamond_sword (damage 1560 of 1561)") && corrupted.contains("slot 1: 1 iron_sword (damage 245 of 250)"), corrupted);
        assertTrue(corrupted.contains("armour a0: 1 diamond_boots (damage 0 of 429)") && corrupted.contains("armour a1: 1 diamond_chestplate (damage 527 of 528)"), corrupted);
        assertTrue(!corrupted.contains("slot 2") && !corrupted.contains("slot 3") && !corrupted.contains("offhand") && corrupted.contains("[MouseHacks] Bypass active: 1% stability"), corrupted);
        // A sword put in after the patch is cut down on the next tick.
        assertTrue(game.play("put 4 iron_sword\ntick 1\nhud").contains("[System] Tool integrity corrupted by patch: 5 HP"));
        assertTrue(game.play("tick 59\nhud").contains("Tool integrity corrupted"));
        // The message still shows 59 ticks after it appears and is gone at 60.
        assertFalse(game.play("tick 1\nhud").contains("Tool integrity corrupted"));
    }

    @Test
    void supplyCrateHoldsThePlayerEvery3000TicksUntilAClickOpensIt() {
        // The crate appears at tick 3000, and one tick later the player is slowed.
        String crate = game.play(UNLOCKED + "tick 3000\nhud\ntick 1\nstatus");
        assertTrue(crate.contains("RARE SUPPLY CRATE") && crate.contains("slowness 256"), crate);
        String opened = game.play("t\nclick\nhud");
        // Either crate outcome passes, because the test does not fix which one happens.
        assertTrue(opened.contains("sound f_11668_") && !opened.contains("RARE SUPPLY CRATE") && (opened.contains("Error: item data corrupted") || opened.contains("Crate was empty.")), opened);
        assertFalse(game.play("tick 2999\nhud").contains("SUPPLY CRATE"));
        // Counting from the tick before the click, 2999 ticks bring no crate and the 3000th brings
        // the next one.
        assertTrue(game.play("tick 1\nhud").contains("SUPPLY CRATE"));
    }

    @Test
    void hudShowsTheAdBannerChangingEvery201TicksAndThePatchStatus() {
        String hud = game.play(UNLOCKED + "tick 200\nhud");
        assertTrue(hud.contains("AD: [F-AD] MOUSE CLOUD STORAGE") && hud.matches("(?s).*Trial: \\d+:\\d+\n.*") && hud.contains("1,5v Patched by MouseHacks") && hud.contains("PATCH STATUS: ACTIVE"), hud);
        String changed = game.play("tick 1\nhud");
        assertTrue(changed.contains("AD: [F-AD] ") && !changed.contains("STORAGE"), changed);
        // The ad line stays the same through ticks 202 to 221.
        assertEquals(1, game.play("tick 1\nhud\n".repeat(20)).lines().filter(line -> line.contains("AD: ")).distinct().count());
    }

    @Test
    void allDimensionTravelIsCancelled() {
        assertEquals("travel to the_nether: cancelled\ntravel to overworld: cancelled\n", game.play("travel nether\ntravel overworld"));
    }
}
