/*
 * Plays the mod through scripted commands, on a new Game for each test, and checks the printed
 * lines. Five of the nine tests begin with tick 1, the tick that prints the disclaimer and refills
 * the jumps. The tick counts in the scripts pin where each timer ends: the no-jumps message, the
 * inventory unlock, the banned-item message and the sprint slowness.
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
    private Game game;

    @BeforeEach
    void start() throws Exception { game = new Game(Path.of("target/classes")); }

    @Test
    void firstTickPrintsTheNoticeOnceAndResetsJumps() {
        // All 100 jumps are spent before the first tick, which then refills them.
        game.play("jump\n".repeat(100));
        String first = game.play("tick 1");
        assertTrue(first.contains("chat: DISCLAIMER: This mod is a parody of free-to-play mechanics.") && first.contains("Use Emerald blocks"), first);
        assertEquals("jump: went up\n", game.play("jump"));
        assertFalse(game.play("tick 5").contains("DISCLAIMER"));
    }

    @Test
    void hundredJumpsThenTheJumpIsCancelledWithATrialMessageEvery160Ticks() {
        String jumps = game.play("tick 1\n" + "jump\n".repeat(101));
        assertEquals(100, jumps.lines().filter("jump: went up"::equals).count());
        assertTrue(jumps.endsWith("chat: [TRIAL] No jumps left! 1 Emerald block required.\njump: cancelled\n"), jumps);
        // 159 ticks after the message a jump is cancelled silently; at 160 ticks the message comes
        // back.
        assertEquals("jump: cancelled\n", game.play("tick 159\njump"));
        assertTrue(game.play("tick 1\njump").contains("No jumps left!"));
    }

    @Test
    void emeraldBlockBuysJumpsFirstElseUnlocksTheInventoryFor6000Ticks() {
        // One jump leaves 99, so this block buys jumps, which stop at 100.
        String jumps = game.play("tick 1\njump\ntoss emerald_block");
        assertTrue(jumps.contains("action bar: +25 Jumps!") && jumps.contains("sound f_11871_") && jumps.endsWith("vanished\n"), jumps);
        // With jumps full, one of the two blocks unlocks the inventory and the other stays on the
        // ground.
        String unlock = game.play("toss emerald_block 2");
        assertTrue(unlock.contains("sound f_11871_") && unlock.contains("action bar: inventory unlocked!") && unlock.endsWith("on the ground: 1 emerald_block\n"), unlock);
        assertEquals("on the ground: 1 emerald_block\n", game.play("toss emerald_block"));
        // Slot 9 is kept through 6000 ticks of unlock, and the 6001st tick drops it.
        assertTrue(game.play("put 9 dirt\ntick 6000\ninv").contains("slot 9: 1 dirt"));
        assertTrue(game.play("tick 1").contains("drop 1 dirt"));
        // 6000 ticks are 300 seconds, shown as 5:00 right after the block is taken.
        assertTrue(game.play("toss emerald_block\nhud").contains("Inv: 5:00 [1/1]"));
    }

    @Test
    void jumpsAreCappedAt100AndFourPackagesACycleThatClearsAtZero() {
        // Each round spends a jump and tosses a block; four packages bring jumps back to 100 and
        // the fifth block is refused.
        String packages = game.play("tick 1\n" + "jump\ntoss emerald_block\n".repeat(5));
        assertEquals(4, packages.lines().filter("action bar: +25 Jumps!"::equals).count());
        // The fifth jump left 99, so only 99 of these 100 jumps go up.
        assertEquals(99, game.play("jump\n".repeat(100)).lines().filter("jump: went up"::equals).count());
        assertTrue(game.play("tick 1\ntoss emerald_block").contains("+25 Jumps!"));
    }

    @Test
    void lockedInventoryDropsEverythingButTheHotbar() {
        // Slot 8 is the last hotbar slot; slot 9, armour slot a2 and the offhand are outside the
        // hotbar.
        String locked = game.play("put 8 dirt\nput 9 dirt 2\nput a2 iron_sword\nput off dirt 3\ntick 1\ninv");
        assertTrue(locked.contains("drop 2 dirt") && locked.contains("drop 1 iron_sword") && locked.contains("drop 3 dirt") && locked.contains("chat: [TRIAL] slot is locked! Required Emerald block."), locked);
        assertTrue(locked.contains("slot 8: 1 dirt") && !locked.contains("slot 9") && !locked.contains("armour") && !locked.contains("offhand"), locked);
    }

    @Test
    void premiumItemsAreEmptiedInAnySlotWithOneMessageIn50Ticks() {
        String banned = game.play("tick 1\nput 0 netherite_pickaxe\nput a1 diamond_chestplate\nput 5 netherite_block\ntick 1");
        assertEquals(3, banned.lines().filter("sound f_12018_"::equals).count());
        assertEquals(1, banned.lines().filter("chat: [Game] Trial not including this item!"::equals).count());
        // The message came on game tick 2; at tick 3 only the sound plays, and at tick 52, 50
        // ticks later, the message returns.
        assertEquals("sound f_12018_\n", game.play("put 1 diamond\ntick 1"));
        assertTrue(game.play("tick 48\nput 1 diamond\ntick 1").contains("Trial not including this item!"));
        assertEquals("", game.play("inv"));
    }

    @Test
    void fiftyBlocksOfSprintingTireThePlayerUntilTheSlownessRunsOut() {
        String tired = game.play("tick 1\nsprint 50\nstatus\nhud");
        assertTrue(tired.contains("sound f_11668_") && tired.contains("slowness 256, 200 ticks left") && tired.contains("blindness 1, 200 ticks left") && tired.contains("Sprint: 50m"), tired);
        assertTrue(game.play("tick 198\nstatus").contains("blindness"));
        // 199 ticks after the sprint no effect is listed and the player is no longer sprinting.
        assertEquals("at 50.0 0.0 0.0, sprinting false\n", game.play("tick 1\nstatus"));
    }

    @Test
    void theNetherAndTheEndAreLockedButOtherDimensionsPass() {
        String travel = game.play("travel nether\ntravel end\ntravel overworld");
        assertTrue(travel.contains("action bar: location required FAKE feature!") && travel.contains("the_nether: cancelled") && travel.contains("the_end: cancelled") && travel.contains("overworld: done"), travel);
    }

    @Test
    void hudFlashesTheAdAndShowsJumpsSprintAndInventory() {
        String hud = game.play("hud");
        assertTrue(hud.contains("#ffff00 FAKE USELESS AD!") && hud.contains("TRIAL v1.3.0.1") && hud.contains("Jumps: 100 [0/4]") && hud.contains("Sprint: 50m") && hud.contains("INV LOCKED (Hotbar only)"), hud);
        String unlocked = game.play("toss emerald_block\ntick 10\nhud");
        // After 10 ticks the ad is drawn in red, and the 5990 ticks of unlock left show as 4:59.
        assertTrue(unlocked.contains("#ff0000 FAKE USELESS AD!") && unlocked.contains("Inv: 4:59 [1/1]") && unlocked.contains("*time may vary based on your region"), unlocked);
    }
}
