/*
 * Drives the mod through scripted play: each test feeds newline-separated commands to Game.play
 * and checks the text printed back. A new Game is built before every test, so jumps, rent and
 * ticks carry over only between play calls within one test. Seven of the eleven tests start with
 * SIGNED, after which the player is no longer slowed.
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
    /** Accepts the disclaimer and signs the licence on the chat screen. */
    private static final String SIGNED = "t\nclick\nscroll -40\nclick\nesc\n";
    private Game game;

    /**
     * Loads the mod's compiled classes, so the main code has to be built before the tests run.
     */
    @BeforeEach
    void start() throws Exception { game = new Game(Path.of("target/classes")); }

    @Test
    void disclaimerHoldsThePlayerUntilTheFirstClick() {
        String held = game.play("hud\ntick 1\nstatus");
        assertTrue(held.contains("DISCLAIMER") && held.contains("[ OK ]") && held.contains("slowness 256") && held.contains("jump_boost 256"), held);
        String accepted = game.play("t\nclick\nhud");
        assertTrue(!accepted.contains("DISCLAIMER") && accepted.contains("END USER LICENSE AGREEMENT"), accepted);
    }

    @Test
    void licenceScrollsWithin0To1000AndSignsOnlyFrom800() {
        // scroll 10 cannot rise above 0, and -39 stops short of 800, which the -40 in SIGNED
        // reaches, so this click signs nothing and the player stays slowed.
        String early = game.play("t\nclick\nscroll 10\nscroll -39\nclick\nhud\ntick 1\nstatus");
        assertTrue(!early.contains("SIGN HERE") && !early.contains("Trial:") && early.contains("slowness"), early);
        assertTrue(game.play("scroll -1\nhud").contains("[ SIGN HERE ]"));
        // -100 stops at the limit of 1000, and scroll 11 then falls back below 800, which hides
        // the button again.
        assertFalse(game.play("scroll -100\nscroll 11\nhud").contains("SIGN HERE"));
        String signed = game.play("scroll -1\nclick\ntick 21\nstatus\nhud");
        assertTrue(!signed.contains("slowness") && signed.contains("Trial:"), signed);
    }

    @Test
    void hundredJumpsThenEachJumpIsCancelled() {
        assertEquals(100, game.play("jump\n".repeat(100)).lines().filter("jump: went up"::equals).count());
        assertEquals("jump: cancelled\n", game.play("jump"));
    }

    @Test
    void emeraldBlockBuysTwentyFiveJumps() {
        game.play(SIGNED + "jump\n".repeat(30));
        String bought = game.play("toss emerald_block 3\nhud");
        // 30 jumps leave 70; one of the three tossed blocks is taken, which adds 25 for 95 and
        // uses one package of four, and the other two stay on the ground.
        assertTrue(bought.contains("sound f_11871_") && bought.contains("on the ground: 2 emerald_block") && bought.contains("Jumps: 95 (Cycle: 1/4)"), bought);
    }

    @Test
    void jumpsAreCappedAt100AndTheCycleOfFourBlocksResetsAtZero() {
        String fifth = game.play("toss emerald_block\n".repeat(5));
        // At full jumps the first four blocks are still taken and fill the cycle; the fifth is
        // left on the ground.
        assertTrue(fifth.endsWith("vanished\non the ground: 1 emerald_block\n"), fifth);
        game.play("jump\n".repeat(100));
        // At zero jumps one tick resets the cycle, so a block is taken again although four were
        // already used.
        String reset = game.play("jump\ntick 1\ntoss emerald_block");
        assertTrue(reset.contains("jump: cancelled") && reset.contains("Jump limits reset!") && reset.endsWith("vanished\n"), reset);
    }

    @Test
    void withoutRentEverythingOutsideTheHotbarIsDropped() {
        // Slot 0 is in the hotbar; slot 9, armour slot a0 and the offhand are not.
        String dropped = game.play(SIGNED + "put 0 dirt\nput 9 dirt 2\nput a0 iron_sword\nput off dirt 3\ntick 1\ninv");
        assertTrue(dropped.contains("drop 2 dirt") && dropped.contains("drop 1 iron_sword") && dropped.contains("drop 3 dirt"), dropped);
        assertTrue(dropped.contains("slot 0: 1 dirt") && !dropped.contains("slot 9") && !dropped.contains("armour") && !dropped.contains("offhand"), dropped);
    }

    @Test
    void anEmeraldRentsTheInventoryFor3600TicksAndIsRefusedWhileRentRuns() {
        // The first emerald pays the rent and the second is refused and left lying; slot 9 is kept
        // through all 3600 ticks.
        String rent = game.play(SIGNED + "toss emerald\ntoss emerald\nput 9 dirt\ntick 3600\ninv");
        assertTrue(rent.contains("the tossed item vanished") && rent.contains("on the ground: 1 emerald") && rent.contains("slot 9: 1 dirt"), rent);
        assertTrue(game.play("tick 1").contains("drop 1 dirt"));
    }

    @Test
    void premiumItemsAreDeletedWhereverTheyAre() {
        // The emerald pays the rent first, so no item is dropped for lack of rent and each premium
        // item is deleted instead.
        String banned = game.play(SIGNED + "toss emerald\nput 0 diamond_sword\nput 20 netherite_scrap\nput a1 diamond_chestplate\nput off diamond\ntick 1");
        assertTrue(banned.contains("action bar: [Mouse Corp.] This materials require 'Miner Plus' License!") && !banned.contains("drop"), banned);
        assertEquals("", game.play("inv"));
    }

    @Test
    void fiftyBlocksOfSprintingForceA200TickRest() {
        assertFalse(game.play(SIGNED + "sprint 49").contains("Sprint Limit"));
        String limit = game.play("sprint 1");
        assertTrue(limit.contains("Sprint Limit Reached!") && limit.contains("sound f_12320_"), limit);
        String rest = game.play("tick 20\nstatus");
        assertTrue(rest.contains("action bar: [Mouse Corp.] Stamina Depleted. Recharging...") && rest.contains("slowness 256") && rest.contains("blindness 1"), rest);
        // 20 + 179 = 199 ticks after the limit the run still reads 0m; the 200th tick refills it.
        assertTrue(game.play("tick 179\nhud").contains("Run: 0m"));
        assertTrue(game.play("tick 1\nhud").contains("Run: 50m"));
    }

    @Test
    void everyDimensionChangeIsCancelled() {
        String travel = game.play("travel nether\ntravel overworld");
        assertTrue(travel.contains("Multiverse Access Key") && travel.contains("the_nether: cancelled") && travel.contains("overworld: cancelled"), travel);
    }

    @Test
    void bannerChangesEvery201TicksAndEvery6000TicksAnAdBreakHoldsThePlayer() {
        assertTrue(game.play(SIGNED + "tick 200\nhud").contains("AD: EMERALD CASINO"));
        assertTrue(game.play("tick 1\nhud").contains("AD: [FAKE AD]"));
        // 201 + 5800 = 6001 ticks in, the break is on screen; 199 ticks later it has ended.
        String adBreak = game.play("tick 5800\nhud\nstatus");
        assertTrue(adBreak.contains("ADVERTISEMENT BREAK") && adBreak.contains("slowness 256"), adBreak);
        assertFalse(game.play("tick 199\nhud").contains("ADVERTISEMENT BREAK"));
    }

    @Test
    void hudShowsTrialTimeJumpsRunAndRent() {
        String hud = game.play(SIGNED + "hud");
        assertTrue(hud.contains("Trial: 24:00:00") && hud.contains("Jumps: 100 (Cycle: 0/4)") && hud.contains("Run: 50m") && hud.contains("INV LOCKED"), hud);
        String later = game.play("toss emerald\ntick 20\nhud");
        // 20 ticks take one second off the trial, and 3600 ticks of rent are 180 seconds, so 179s
        // remain.
        assertTrue(later.contains("Trial: 23:59:59") && later.contains("RENT: 179s"), later);
    }
}
