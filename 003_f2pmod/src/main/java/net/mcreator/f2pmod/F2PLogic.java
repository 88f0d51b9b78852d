/*
 * Runs a satirical "patched game" sequence: a disclaimer screen, then a scrolling notice, then
 * normal play with a fake ad overlay, a recurring crate popup and forced wear on tools and armor.
 * Every handler reads and writes the same static fields, which are the only link between the tick
 * logic and the drawing and input logic. The player tick holds the player in place until both
 * screens are clicked through, then advances the timers and degrades each inventory stack. Mouse
 * clicks move the stage forward, and mouse scrolling moves the notice text. The whole class is
 * registered only on the client distribution.
 */
package net.mcreator.f2pmod;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "f2p_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class F2PLogic {

    // Timers
    private static int bannerSwitchT = 0;
    /**
     * Counts ticks since the security alert appeared and hides it once it passes 200, so the alert
     * stays up for about 201 ticks.
     */
    private static int msgTimer = 0;
    private static int statusTimer = 0;
    /**
     * Counts play ticks toward the crate popup. It is reset only when the crate is clicked, and it
     * does not advance while any blocking screen is up, because the tick handler returns early.
     */
    private static int lootboxTimer = 0;

    // States
    private static boolean eulaSignedSession = false;
    private static boolean disclaimerAccepted = false;
    private static boolean hackMsgShown = false;
    private static boolean showCorpWarning = false;
    private static boolean showLootboxUI = false;
    /**
     * Vertical offset of the notice text in pixels. Scroll events keep it between 0 and 250, and
     * the confirm button appears once it reaches 110.
     */
    private static float eulaScroll = 0;

    private static String currentAdBanner = "[F-AD] MOUSE CLOUD STORAGE";
    private static String statusMsg = "";
    private static final Random RND = new Random();

    private static final String[] FAKE_ADS = {
            "[F-AD] MOUSE CLOUD - 99% Uptime!",
            "[F-AD] MOUSE ANTI-VIRUS v5.0",
            "[F-AD] PREMIUM MOUSE PASS - BUY NOW",
            "[F-AD] MOUSE OS v12.4 UPDATE AVAILABLE"
    };

    private static final String[] EULA_LINES = {
            "§a§lMOUSEHACKS SYSTEM PATCH v1.5V§r",
            "§7----------------------------------§r",
            " ",
            "§e§l>>> Press T to unlock mouse and scroll <<<",
            " ",
            "§b§l[ SATIRE DISCLAIMER ]§r",
            "§7This mod is a work of SATIRE and COMEDY.",
            "§7No real system modifications are made.",
            " ",
            "§eTarget: §fMouse Corp. Security Engine",
            "§ePatcher: §bPatchwright",
            " ",
            "§l[ CHANGE LOG ]§r",
            "§7- Movement lock: §aBYPASSED",
            "§7- Inventory confiscation: §aDISABLED",
            "§7- Jump limiters: §aREMOVED",
            " ",
            "§c[ WARNING ]§r",
            "§7This patch may contain stability issues.",
            "§7Contact: §dhttps://www.patchsupport.example/supportwillnotansweryou",
            " ", " ", " ", " ", " ", " ", " ",
            "§a§l> INITIALIZE EXPLOIT <"
    };

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent e) {
        // The event fires in both START and END phases and on both sides, so keeping only END on
        // the server side counts each tick once.
        if (e.phase != TickEvent.Phase.END || e.player == null || e.player.m_9236_().f_46443_) return;
        Player p = e.player;

        // While any blocking screen is shown, the two maximum-level effects are renewed every tick
        // with a 20-tick length, so they never run out. Returning here also freezes every timer
        // below.
        if (!disclaimerAccepted || !eulaSignedSession || showLootboxUI) {
            p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 255, false, false, false)); // Slowness
            p.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 20, 255, false, false, false)); // Jump Boost
            return;
        }

        // Runs once, on the first unlocked tick, and opens the 200-tick alert window by resetting
        // msgTimer.
        if (!hackMsgShown) {
            showStatus("§a§l[MouseHacks] §fPatch applied. Tool stability corrupted...");
            p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                    SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0f, 0.5f);
            hackMsgShown = true;
            showCorpWarning = true;
            msgTimer = 0;
        }

        if (showCorpWarning && ++msgTimer > 200) showCorpWarning = false;
        if (statusTimer > 0) statusTimer--;
        // At 3000 ticks the crate screen turns on. The next tick then takes the blocking branch
        // above until a click clears it.
        if (++lootboxTimer >= 3000) showLootboxUI = true;
        if (++bannerSwitchT > 200) {
            // The new banner is drawn at random, so it can be the same as the current one.
            currentAdBanner = FAKE_ADS[RND.nextInt(FAKE_ADS.length)];
            bannerSwitchT = 0;
        }

        handleSurvival(p);
    }

    private static void handleSurvival(Player p) {
        // Walks the main inventory list and then the armor list. The last call picks its stack
        // through the off flag alone, so the slot argument 0 is ignored there.
        for(int i=0; i<p.m_150109_().f_35974_.size(); i++) processSlot(p, i, false, false);
        for(int i=0; i<p.m_150109_().f_35975_.size(); i++) processSlot(p, i, false, true);
        processSlot(p, 0, true, false);
    }

    public static void processSlot(Player p, int slot, boolean off, boolean arm) {
        ItemStack s = off ? p.m_21206_() : arm ? p.m_150109_().f_35975_.get(slot) : p.m_150109_().f_35974_.get(slot);
        if(s == null || s.m_41619_()) return;
        Item it = s.m_41720_();
        // Stacks of this item are never altered.
        if(it == Items.f_42475_) return;

        // Diamond or netherite tools and armor count as premium, along with two more specific
        // items.
        boolean isPremium = (it instanceof TieredItem ti && (ti.m_43314_() == Tiers.DIAMOND || ti.m_43314_() == Tiers.NETHERITE)) ||
                (it instanceof ArmorItem ai && (ai.m_40401_() == ArmorMaterials.DIAMOND || ai.m_40401_() == ArmorMaterials.NETHERITE)) ||
                (it == Items.f_42415_ || it == Items.f_42418_);

        if (isPremium) {
            // Damage is pushed up to one below the maximum, leaving one point of durability. With
            // a maximum of 100, damage becomes 99. The status is shown only when damage was lower,
            // so an item already at that point stays silent on later ticks.
            if (s.m_41763_()) {
                if (s.m_41773_() < s.m_41776_() - 1) {
                    s.m_41721_(s.m_41776_() - 1);
                    showStatus("§a§l[MouseHacks] §fBypass active: 1% stability");
                }
            } else {
                // Premium stacks that cannot take damage are emptied by setting their count to
                // zero.
                s.m_41764_(0);
            }
        } else {
            // Other damageable items are capped at five points of durability. With a maximum of
            // 100, any damage below 95 becomes 95, and damage already at 95 or more is left
            // unchanged.
            if (s.m_41763_() && s.m_41773_() < s.m_41776_() - 5) {
                s.m_41721_(s.m_41776_() - 5);
                showStatus("§7§l[System] §8Tool integrity corrupted by patch: 5 HP");
            }
        }
    }

    /**
     * The message stays for 60 ticks, counted down in onTick. Each new call replaces the text and
     * restarts the count.
     */
    private static void showStatus(String text) { statusMsg = text; statusTimer = 60; }

    @SubscribeEvent
    public static void onGui(RenderGuiEvent.Post e) {
        GuiGraphics g = e.getGuiGraphics();
        Font f = Minecraft.m_91087_().f_91062_;
        int sw = e.getWindow().m_85445_(), sh = e.getWindow().m_85446_();

        // Only one screen is drawn per frame, in the order disclaimer, notice, crate, then the
        // normal overlay, which matches the stages that onMouseClick moves through.
        if (!disclaimerAccepted) {
            g.m_280509_(0, 0, sw, sh, 0xFF000000);
            g.m_280137_(f, "§c§lUNRELEASED BUILD", sw / 2, sh / 2 - 20, 0xFFFFFF);
            g.m_280137_(f, "§a[ RUN EXPLOIT ]", sw / 2, sh / 2 + 20, 0xFFFFFF);
        } else if (!eulaSignedSession) {
            g.m_280509_(0, 0, sw, sh, 0xEE000000);
            for (int i = 0; i < EULA_LINES.length; i++) {
                // Each line sits 15 pixels below the one before it, shifted up by the scroll
                // offset. For example, the last of the 28 lines (index 27) is at y = 435 − 110 =
                // 325 when the offset is 110. Lines outside the band from 10 to sh − 20 are
                // skipped.
                int y = 30 + (i * 15) - (int)eulaScroll;
                if (y > 10 && y < sh - 20) g.m_280137_(f, EULA_LINES[i], sw / 2, y, 0xFFFFFF);
            }
            if (eulaScroll >= 110) g.m_280137_(f, "§a§l[ INITIALIZE ]", sw / 2, sh - 30, 0xFFFFFF);
        } else if (showLootboxUI) {
            g.m_280509_(0, 0, sw, sh, 0xAA000000);
            g.m_280509_(sw / 2 - 100, sh / 2 - 60, sw / 2 + 100, sh / 2 + 60, 0xDD000000);
            g.m_280137_(f, "§d§lRARE SUPPLY CRATE", sw / 2, sh / 2 - 50, 0xFFFFFF);
            g.m_280137_(f, "§e§lPress T to unlock mouse", sw / 2, sh / 2 - 35, 0xFFFF00);
            g.m_280509_(sw / 2 - 50, sh / 2, sw / 2 + 50, sh / 2 + 30, 0xFF55FF55);
            g.m_280137_(f, "§lOPEN BOX", sw / 2, sh / 2 + 10, 0x000000);
        } else {
            if (statusTimer > 0) g.m_280137_(f, statusMsg, sw / 2, sh - 60, 0xFFFFFF);
            if (showCorpWarning) {
                g.m_280509_(0, sh / 2 - 40, sw, sh / 2 + 40, 0x88AA0000);
                g.m_280137_(f, "§4§l!!! SECURITY ALERT !!!", sw / 2, sh / 2 - 25, 0xFFFFFF);
                g.m_280137_(f, "§cUNAUTHORIZED MODIFICATION DETECTED", sw / 2, sh / 2 - 10, 0xFFFFFF);
                g.m_280137_(f, "§cMOUSE CORP. IS NOT RESPONSIBLE FOR ERRORS", sw / 2, sh / 2 + 5, 0xFFFFFF);
            }
            g.m_280509_(sw/2 - 135, 0, sw/2 + 135, 60, 0xAA000000);
            g.m_280137_(f, "§e§lAD: " + currentAdBanner, sw / 2, 5, 0xFFFFFF);
            // New random numbers are drawn on every frame, from 0 to 98 and from 0 to 59, so the
            // trial clock flickers instead of counting down.
            g.m_280137_(f, "§cTrial: §f" + RND.nextInt(99) + ":" + RND.nextInt(60), sw / 2, 18, 0xFFFFFF);
            g.m_280137_(f, "§a1,5v Patched by MouseHacks", sw / 2, 31, 0xFFFFFF);
            g.m_280137_(f, "§4§lPATCH STATUS: §aACTIVE", sw / 2, 44, 0xFFFFFF);
        }
    }

    @SubscribeEvent
    public static void onMouseClick(ScreenEvent.MouseButtonPressed.Pre e) {
        // The click position is never checked, so a press anywhere on an open screen moves the
        // stage forward. The notice is accepted only after it has been scrolled to 110 or more.
        if (!disclaimerAccepted) { disclaimerAccepted = true; }
        else if (!eulaSignedSession && eulaScroll >= 110) { eulaSignedSession = true; }
        else if (showLootboxUI) {
            // Clearing the crate also restarts its 3000-tick countdown. The chosen message does
            // not change the inventory.
            showLootboxUI = false; lootboxTimer = 0;
            if(RND.nextBoolean()) showStatus("§cError: item data corrupted");
            else showStatus("§d§l[Mouse Corp.] §fCrate was empty.");
            Minecraft.m_91087_().f_91073_.m_6263_(Minecraft.m_91087_().f_91074_, Minecraft.m_91087_().f_91074_.m_20185_(), Minecraft.m_91087_().f_91074_.m_20186_(), Minecraft.m_91087_().f_91074_.m_20189_(), SoundEvents.f_11668_, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }

    @SubscribeEvent
    public static void onScroll(ScreenEvent.MouseScrolled.Pre e) {
        // A positive scroll delta lowers the offset, and a delta of −1 raises it by 15. Eight such
        // notches (120) are needed to pass 110, because seven give only 105.
        if (!eulaSignedSession && disclaimerAccepted) eulaScroll = Math.max(0, Math.min(250, eulaScroll - (float) e.getScrollDelta() * 15));
    }

    /**
     * Every dimension change for every entity is canceled, with no conditions.
     */
    @SubscribeEvent
    public static void onTravel(EntityTravelToDimensionEvent e) { e.setCanceled(true); }
}
