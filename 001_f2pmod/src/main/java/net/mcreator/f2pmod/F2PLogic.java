/*
 * Runs a client-registered Forge parody of pay-to-play rules, with all state kept in static fields
 * that every handler reads and writes. Mouse clicks and scrolls step through a disclaimer and then
 * a license screen. After that, each player tick counts down a trial timer, rotates banners,
 * schedules advertisement breaks and enforces sprint, inventory and item limits. Tossed items
 * refill jumps or rent the inventory, jumps spend the jump balance, and dimension travel is
 * cancelled. The render handler draws one of four screens chosen by the same flags.
 */
package net.mcreator.f2pmod;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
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
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "f2p_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class F2PLogic {
    /**
     * Shared by every player and event in the process. jmpRem starts at 100 and is capped at 100,
     * jmpP counts refills toward a limit of 4, and invT holds the remaining inventory rent in
     * ticks.
     */
    private static int jmpRem = 100, invT = 0, jmpP = 0, adF = 0, premMsgT = 0, jmpMsgT = 0, invMsgT = 0;
    private static double sDist = 0;
    /**
     * adChanceCounter counts gated ticks toward an advertisement break at 6000, which is five
     * minutes at 20 ticks per second; adTimer is the break length in ticks.
     */
    private static int restTimer = 0, adTimer = 0, adChanceCounter = 0, bannerSwitchT = 0;
    private static boolean isResting = false, isAdvertising = false, eulaSignedSession = false, disclaimerAccepted = false;
    private static float eulaScroll = 0;
    private static String currentAdBanner = "§6§lEMERALD CASINO";
    /**
     * 20 × 60 × 60 × 24 = 1,728,000 ticks, which the HUD shows as 24:00:00.
     */
    private static int trialTicks = 20 * 60 * 60 * 24; // 24 часа

    private static final String[] FAKE_ADS = {
            "§b§l[FAKE AD] §fMOUSE CLOUD - Support daily!",
            "§a§l[FAKE AD] §fENHANCED PLUS - Upgrade gear!",
            "§e§l[FAKE AD] §fF2P ACADEMY - Skill boosters!",
            "§d§l[FAKE AD] §fCHUNK HOSTING - License land!",
            "§6§l[FAKE AD] §fEMERALD LOANS - Skip the grind!"
    };

    /**
     * Lines are spaced 15 pixels apart, and the blank entries stretch the text so the scroll has
     * to reach 800 before signing is offered.
     */
    private static final String[] EULA_LINES = {
            "§c§lPress T to unlock mouse cursor!§r", " ",
            "§b§lMOUSE CORP. END USER LICENSE AGREEMENT v1.4§r", "§7Parody Simulation. Read carefully.§r", " ",
            "§e1. GRANT OF LICENSE§r", "Mouse Corp. grants you a limited license to experience this mod.", "Your gameplay data is property of Mouse Corp. for optimization.", " ",
            "§e2. MOVEMENT LIMITATIONS§r", "Jumping is a premium service. You have 100 base jumps.", "Each Emerald Block adds 25 kinetic units to your balance.", "Excessive sprinting requires mandatory recovery periods.", " ",
            "§e3. DIMENSIONAL ACCESS§r", "Access to Nether and End dimensions is restricted.", "Requires 'Interdimensional License' (Virtual unlock only).", " ",
            "§e4. INVENTORY RENTAL§r", "Inventory expansion slots require 'Storage Maintenance Fee'.", "Usage Fee: 1 Emerald per 3 minutes of active session.", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ",
            " ", " ", " ", " ", "§7[STILL SCROLLING...]§r", " ", " ", " ", " ",
            "§e5. ADVERTISING CONSENT§r", "You agree to display corporate banners for funding purposes.", "Visual effects may be applied during promotional breaks.", " ", " ", " ", " ", " ", " ", " ", " ", " ",
            " ", " ", " ", " ", " ", "§e6. LIMITATION OF LIABILITY§r", "Mouse Corp. is not responsible for loss of in-game progress.", "All virtual taxes are non-refundable.",
            " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ",
            "§a§lI ACCEPT THE TERMS OF SERVICE§r"
    };

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent e) {
        // PlayerTickEvent fires in both START and END phases, so keeping only END advances each
        // counter once per tick.
        if (e.phase != TickEvent.Phase.END) return;
        // Skips the client-side copy of the player so the rules run once per tick rather than once
        // per side.
        Player p = e.player; if (p == null || p.m_9236_().f_46443_) return;
        if (trialTicks > 0) trialTicks--;
        // Clears only the refill count so up to four more tosses are allowed; the jump balance
        // itself stays at zero until a toss.
        if (jmpRem <= 0 && jmpP > 0) { jmpP = 0; p.m_5661_(Component.m_237113_("§7§l[Mouse Corp.] §bJump limits reset!"), false); }
        if (!isAdvertising && disclaimerAccepted && eulaSignedSession) {
            // The counter has to exceed 200, so the banner changes every 201 ticks.
            bannerSwitchT++; if (bannerSwitchT > 200) { currentAdBanner = FAKE_ADS[new Random().nextInt(FAKE_ADS.length)]; bannerSwitchT = 0; }
            // Once the break starts, later ticks take the else branch, which freezes the player
            // and counts adTimer down.
            adChanceCounter++; if (adChanceCounter >= 6000) { isAdvertising = true; adTimer = 200; adChanceCounter = 0; }
            handleSurvival(p);
        } else {
            // Amplifier 255 effects lasting 20 ticks are reapplied on every tick while a gate is
            // open, so they never lapse before the gate closes.
            p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 255, false, false, false));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 20, 255, false, false, false));
            // Ends the break after 200 ticks, about ten seconds.
            if (isAdvertising) { adTimer--; if (adTimer <= 0) isAdvertising = false; }
        }
    }

    private static void handleSurvival(Player p) {
        if (isResting) {
            restTimer--;
            if (restTimer > 0) {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 255, false, false, false));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 10, 0, false, false, false));
                // The remainder test sends the message once every 20 ticks instead of every tick.
                if (restTimer % 20 == 0) p.m_5661_(Component.m_237113_("§c§l[Mouse Corp.] §cStamina Depleted. Recharging..."), true);
            } else { isResting = false; sDist = 0; }
        } else if (p.m_20142_()) {
            // Horizontal distance between the current and stored previous x/z; for example, a move
            // of 0.3 on x and 0.4 on z adds 0.5.
            double d = Math.sqrt(Math.pow(p.m_20185_() - p.f_19854_, 2) + Math.pow(p.m_20189_() - p.f_19856_, 2));
            if (d > 0) sDist += d;
            // Fifty accumulated blocks start a 200-tick rest, and sDist is cleared only when that
            // rest ends.
            if (sDist >= 50.0) {
                isResting = true; restTimer = 200;
                p.m_5661_(Component.m_237113_("§c§l[Mouse Corp.] §cSprint Limit Reached! Mandatory break."), false);
                p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_12320_, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }

        // Проверка инвентаря
        for (int i = 0; i < p.m_150109_().f_35974_.size(); i++) processSlot(p, i, false, false);
        // Armor uses a second index range, so arm=true picks that list.
        for (int i = 0; i < p.m_150109_().f_35975_.size(); i++) processSlot(p, i, false, true);
        // The offhand has a single slot, so the index is ignored when off is true.
        processSlot(p, 0, true, false);
        // Decremented after the slot pass, so a rent of one tick still protects the slots for that
        // tick.
        if (invT > 0) invT--;
    }

    /**
     * Premium items are erased outright. Without active rent, stacks in armor, the offhand or main
     * slots 9 and up are handed off as a copy and then emptied. Hotbar slots 0–8 are left alone.
     */
    public static void processSlot(Player p, int slot, boolean off, boolean arm) {
        ItemStack s = off ? p.m_21206_() : (arm ? p.m_150109_().f_35975_.get(slot) : p.m_150109_().f_35974_.get(slot));
        if (s.m_41619_()) return;

        Item it = s.m_41720_();
        // Diamond or netherite tools and armor count as premium, along with five specific items.
        boolean prem = (it instanceof TieredItem ti && (ti.m_43314_() == Tiers.DIAMOND || ti.m_43314_() == Tiers.NETHERITE)) ||
                (it instanceof ArmorItem ai && (ai.m_40401_() == ArmorMaterials.DIAMOND || ai.m_40401_() == ArmorMaterials.NETHERITE)) ||
                (it == Items.f_42415_ || it == Items.f_41959_ || it == Items.f_42418_ || it == Items.f_42791_ || it == Items.f_42419_);

        if (prem) {
            s.m_41764_(0);
            p.m_5661_(Component.m_237113_("§c§l[Mouse Corp.] §cThis materials require 'Miner Plus' License!"), true);
        } else if (invT <= 0 && (off || arm || slot >= 9)) {
            // The copy is taken before the count is zeroed; otherwise the handed-off stack would
            // already be empty.
            p.m_36176_(s.m_41777_(), false); s.m_41764_(0);
        }
    }

    /**
     * Each toss shrinks the tossed stack by one. One item adds 25 jumps, capped so 90 becomes 100,
     * and only up to four times per cycle. Another item buys 3600 ticks of rent, but only while no
     * rent is active.
     */
    @SubscribeEvent public static void onDrop(ItemTossEvent e) {
        ItemStack s = e.getEntity().m_32055_(); Player p = e.getPlayer();
        if (s.m_41720_() == Items.f_42110_ && jmpP < 4) {
            s.m_41774_(1); jmpRem = Math.min(100, jmpRem + 25); jmpP++;
            p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0f, 1.0f);
        } else if (s.m_41720_() == Items.f_42616_ && invT <= 0) {
            s.m_41774_(1); invT = 3600;
            p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }

    @SubscribeEvent public static void onJump(LivingEvent.LivingJumpEvent e) {
        if (e.getEntity() instanceof Player p) {
            // With no jumps left, vertical speed is forced to -0.5 and horizontal speed is kept,
            // which cancels the jump.
            if (jmpRem <= 0) p.m_20334_(p.m_20184_().f_82479_, -0.5, p.m_20184_().f_82481_);
            else if (!p.m_9236_().f_46443_) jmpRem--;
        }
    }

    @SubscribeEvent public static void onTravel(EntityTravelToDimensionEvent e) {
        if (e.getEntity() instanceof Player p) p.m_5661_(Component.m_237113_("§c§l[Mouse Corp.] §cUnlock 'Multiverse Access Key'' to enter!"), false);
        // The cancel applies to every entity, while only players get the message.
        e.setCanceled(true);
    }

    @SubscribeEvent public static void onGui(RenderGuiEvent.Post e) {
        GuiGraphics g = e.getGuiGraphics(); Font f = Minecraft.m_91087_().f_91062_;
        int sw = e.getWindow().m_85445_(), sh = e.getWindow().m_85446_();
        // The branch order sets priority: advertisement break, then disclaimer, then license, then
        // the HUD.
        if (isAdvertising) { g.m_280509_(0, 0, sw, sh, 0xFF000000); g.m_280137_(f, "§f§lADVERTISEMENT BREAK", sw / 2, sh / 2, 0xFFFFFF); }
        else if (!disclaimerAccepted) { g.m_280509_(0, 0, sw, sh, 0xFF000000); g.m_280137_(f, "§c§lDISCLAIMER", sw / 2, sh / 2 - 20, 0xFFFFFF); g.m_280137_(f, "§a[ OK ]", sw / 2, sh / 2 + 20, 0xFFFFFF); }
        else if (!eulaSignedSession) {
            g.m_280509_(0, 0, sw, sh, 0xEE000000);
            for (int i = 0; i < EULA_LINES.length; i++) {
                int y = 30 + (i * 15) - (int)eulaScroll;
                if (y > 10 && y < sh - 20) g.m_280137_(f, EULA_LINES[i], sw / 2, y, 0xFFFFFF);
            }
            // Uses the same 800 threshold that onMouseClick checks before signing.
            if (eulaScroll >= 800) g.m_280137_(f, "§c§l[ SIGN HERE ]", sw/2, sh-30, 0xFFFFFF);
        } else {
            g.m_280509_(sw/2-135, 0, sw/2+135, 65, 0xAA000000);
            g.m_280137_(f, "§e§lAD: " + currentAdBanner, sw/2, 5, 0xFFFFFF);

            // Таймер пробного периода
            int tS = trialTicks / 20;
            // For example, 1,728,000 ticks becomes 86,400 s, which formats as 24:00:00.
            String tTxt = String.format("%02d:%02d:%02d", tS/3600, (tS%3600)/60, tS%60);
            g.m_280137_(f, "§cTrial: §f" + tTxt, sw/2, 16, 0xFFFFFF);

            // Статистика
            g.m_280137_(f, "§fJumps: §e" + jmpRem + " §7(Cycle: " + jmpP + "/4)", sw/2, 27, 0xFFFFFF);
            // Remaining sprint distance is clamped at zero, since sDist can overshoot 50 in its
            // last tick.
            g.m_280137_(f, "§fRun: §6" + (int)Math.max(0, 50 - sDist) + "m", sw/2, 38, 0xFFFFFF);
            // Ticks are shown as seconds, so a fresh 3600-tick rent reads 180s.
            String invTxt = invT > 0 ? "§aRENT: " + (invT/20) + "s" : "§cINV LOCKED";
            g.m_280137_(f, invTxt, sw/2, 49, 0xFFFFFF);
        }
    }

    @SubscribeEvent
    public static void onScroll(ScreenEvent.MouseScrolled.Pre e) {
        // Each unit of scroll delta moves the text 20 pixels, and scrolling down raises
        // eulaScroll. At least 40 notches reach 800, and the value stays within 0 to 1000.
        if (!eulaSignedSession && disclaimerAccepted) eulaScroll = Math.max(0, Math.min(1000, eulaScroll - (float)e.getScrollDelta() * 20));
    }

    @SubscribeEvent
    public static void onMouseClick(ScreenEvent.MouseButtonPressed.Pre e) {
        // Any button on any open screen counts. The first click accepts the disclaimer, and a
        // later one signs only once the scroll has reached 800.
        if (!disclaimerAccepted) disclaimerAccepted = true;
        else if (!eulaSignedSession && eulaScroll >= 800) eulaSignedSession = true;
    }
}
