/*
 * Runs a set of restriction rules for players, driven by Forge event handlers that all read and
 * write one group of static counters, so the state is shared by every player rather than kept per
 * player. The tick handler tracks sprint distance and applies two effects after 50 units of
 * distance. It also sweeps every inventory slot through processSlot and counts the timers down.
 * The toss handler spends a single tossed item on either jump refills or a timed inventory unlock.
 * The jump, dimension and GUI handlers read the same counters to block actions and draw the HUD.
 */
package net.mcreator.f2pmod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * F2P Mod
 *
 * Features:
 *  - Jumping limit (100 → +25/Emerald block, 4 pkgs max)
 *  - Emerald block = Inventory unlock (5 min)
 *  - Sprinting 50m fatigue (slowness + blindness)
 *  - Diamond & Netherite items removed
 *  - Dimension lock (End & Nether)
 *  - Only hotbar slots usable while inventory is locked
 */
@Mod.EventBusSubscriber(modid = "f2p_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class F2PLogic {
    /**
     * jmpRem is the number of jumps left. invT is the unlock timer in ticks. invP and jmpP count
     * unlocks and jump packages bought. adF drives the ad blink. msgT and premMsgT throttle chat
     * messages so they are not sent on every tick.
     */
    private static int jmpRem = 100, invT = 0, invP = 0, jmpP = 0, adF = 0, msgT = 0, premMsgT = 0;
    private static double sDist = 0;

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent e) {
        // Work only at END and on the server side, so each tick counts once and not once per phase
        // or per side.
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        if (p == null || p.m_9236_().f_46443_) return;

        if (!p.m_9236_().f_46443_) {
            CompoundTag data = p.getPersistentData();
            // The flag lives in the player's persistent data, so the disclaimer is shown once per
            // player. The jmpRem reset, however, changes the shared counter.
            if (!data.m_128471_("f2p_first_join")) {
                p.m_5661_(Component.m_237113_("§8=================================================================="), false);
                p.m_5661_(Component.m_237113_("§4§lDISCLAIMER: §fThis mod is a §nparody§f of free-to-play mechanics."), false);
                p.m_5661_(Component.m_237113_("§7All restrictions and unlock mechanics use §l in-game items only §r."), false);
                p.m_5661_(Component.m_237113_("§7No real-world payments are required."), false);
                p.m_5661_(Component.m_237113_("§7Recommended for new worlds only."), false);
                p.m_5661_(Component.m_237113_("§eInstruction: Use Emerald blocks. (Q)."), false);
                p.m_5661_(Component.m_237113_("§8==================================================================="), false);
                jmpRem = 100; // Reset jumps
                data.m_128379_("f2p_first_join", true);
            }
        }

        if (p.m_20142_()) {
            // Measures the planar distance between the two coordinate pairs. For example, moving 3
            // on one axis and 4 on the other adds 5 to sDist.
            double d = Math.sqrt(Math.pow(p.m_20185_() - p.f_19854_, 2) + Math.pow(p.m_20189_() - p.f_19856_, 2));
            if (d > 0) sDist += d;
            // Once 50 units have built up, both effects are applied for 200 ticks, the first at
            // amplifier 255, and the counter restarts from zero.
            if (sDist >= 50.0) {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 255, false, false, true));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0, false, false, true));
                sDist = 0;
                p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_11668_, SoundSource.PLAYERS, 1f, 1f);
            }
        } else {
            MobEffectInstance ef = p.m_21124_(MobEffects.f_19597_);
            // When not in that state, the effects are removed early once the first effect's
            // remaining value reaches 1 or less.
            if (ef != null && ef.m_19557_() <= 1) {
                p.m_21195_(MobEffects.f_19597_);
                p.m_21195_(MobEffects.f_19610_);
            }
        }

        for (int i = 0; i < p.m_150109_().f_35974_.size(); i++) {
            processSlot(p, i, false, false);
        }
        for (int i = 0; i < p.m_150109_().f_35975_.size(); i++) {
            processSlot(p, i, false, true);
        }

        // Slot 0 has no meaning here, because off=true makes processSlot read a separate stack.
        processSlot(p, 0, true, false);

        if (invT > 0) invT--;
        else invP = 0;
        if (jmpRem <= 0) jmpP = 0;
        // adF cycles through 0 to 20. onGui draws the ad in one colour while it is below 10 and in
        // the other colour after that, which makes it blink.
        if (++adF > 20) adF = 0;
        if (msgT > 0) msgT--;
        if (premMsgT > 0) premMsgT--;
    }

    private static void processSlot(Player p, int slot, boolean off, boolean arm) {
        // off takes priority over arm. If neither is set, the index addresses the first list.
        ItemStack s = off ? p.m_21206_() : (arm ? p.m_150109_().f_35975_.get(slot) : p.m_150109_().f_35974_.get(slot));
        if (s.m_41619_()) return;
        Item it = s.m_41720_();
        boolean bad = false;
        if (it instanceof ArmorItem ai) {
            ArmorMaterial m = ai.m_40401_();
            if (m == ArmorMaterials.DIAMOND || m == ArmorMaterials.NETHERITE) bad = true;
        } else if (it instanceof TieredItem ti) {
            Tier t = ti.m_43314_();
            if (t == Tiers.DIAMOND || t == Tiers.NETHERITE) bad = true;
        }
        // The five listed items are rejected even if they match neither the armour check nor the
        // tier check.
        if (it == Items.f_42415_ || it == Items.f_42418_ || it == Items.f_42419_ || it == Items.f_41959_ || it == Items.f_42791_) bad = true;

        // Forbidden items are zeroed before the lock check runs, so they are destroyed and never
        // passed on. The sound plays on every hit, while the chat message is limited to once per
        // 50 ticks.
        if (bad) {
            s.m_41764_(0);
            p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_12018_, SoundSource.PLAYERS, 1f, 1.5f);
            if (premMsgT <= 0) {
                p.m_5661_(Component.m_237113_("§4[Game] §cTrial not including this item!"), false);
                premMsgT = 50;
            }
        } else if (invT <= 0) {
            // While the timer is zero, only indices 0 to 8 of the first list are left alone. Any
            // other slot's contents are handed to m_36176_ as a copy, and the original is emptied.
            if (off || arm || slot >= 9) {
                p.m_36176_(s.m_41777_(), false);
                s.m_41764_(0);
                sendTrialMsg(p, "slot is locked! Required Emerald block.");
            }
        }
    }

    private static void sendTrialMsg(Player p, String txt) {
        // Messages that arrive while msgT is still running are dropped rather than queued, with a
        // gap of 160 ticks between messages.
        if (msgT <= 0) {
            p.m_5661_(Component.m_237113_("§e[TRIAL] " + txt), false);
            msgT = 160;
        }
    }

    @SubscribeEvent
    public static void onDim(EntityTravelToDimensionEvent e) {
        if (e.getEntity() instanceof Player p) {
            ResourceKey<Level> d = e.getDimension();
            // Travel to either listed dimension key is cancelled for players only. Other entities
            // pass through unchanged.
            if (d == Level.f_46429_ || d == Level.f_46430_) {
                e.setCanceled(true);
                p.m_5661_(Component.m_237113_("§clocation required FAKE feature!"), true);
            }
        }
    }

    @SubscribeEvent
    public static void onDrop(ItemTossEvent e) {
        ItemStack s = e.getEntity().m_32055_();
        Player p = e.getPlayer();
        if (s.m_41720_() == Items.f_42110_) {
            // The jump package is chosen first whenever one applies. For example, with jmpRem at
            // 90 and jmpP at 1, one item is used and jmpRem is capped at 100. Only when that
            // branch is refused does the inventory unlock get tried.
            if (jmpP < 4 && jmpRem < 100) {
                s.m_41774_(1);
                jmpRem = Math.min(100, jmpRem + 25);
                jmpP++;
                p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1f, 1f);
                p.m_5661_(Component.m_237113_("§b+25 Jumps!"), true);
            } else if (invP < 3 && invT <= 0) {
                s.m_41774_(1);
                // 6000 ticks shows on the HUD as 5:00, since onGui divides by 20 and then by 60.
                invT = 6000;
                invP++;
                p.m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1f, 1f);
                p.m_5661_(Component.m_237113_("§ainventory unlocked!"), true);
            }
            // If the last item was spent, the tossed entity itself is handled as well. If neither
            // branch applied, the toss goes ahead unchanged.
            if (s.m_41619_()) e.getEntity().m_146870_();
        }
    }

    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent e) {
        if (e.getEntity() instanceof Player p) {
            if (jmpRem <= 0) {
                // With no jumps left, the horizontal velocity is kept and the vertical velocity is
                // forced to -0.5, which cancels the jump.
                p.m_20334_(p.m_20184_().f_82479_, -0.5D, p.m_20184_().f_82481_);
                sendTrialMsg(p, "No jumps left! 1 Emerald block required.");
            } else if (!p.m_9236_().f_46443_) jmpRem--;
        }
    }

    @SubscribeEvent
    public static void onGui(RenderGuiEvent.Post e) {
        GuiGraphics g = e.getGuiGraphics();
        Font f = Minecraft.m_91087_().f_91062_;
        int sw = e.getWindow().m_85445_(), cx = sw / 2;
        String ad = "§lFAKE USELESS AD!";
        // Each string is centred by moving its x position left by half of its rendered width from
        // the middle of the screen.
        g.m_280488_(f, ad, cx - f.m_92895_(ad) / 2, 5, adF < 10 ? 0xFFFF00 : 0xFF0000);
        int y = 20;
        String[] txt = {
            "§4TRIAL v1.3.0.1",
            "§fJumps: §e" + jmpRem + " [" + jmpP + "/4]",
            "§6Sprint: §f" + (int)Math.max(0, 50 - sDist) + "m",
            (invT <= 0) ? "§cINV LOCKED (Hotbar only)" : "§aInv: " + String.format("%d:%02d", invT / 20 / 60, (invT / 20) % 60) + " [" + invP + "/1]"
        };
        for (int i = 0; i < txt.length; i++) g.m_280488_(f, txt[i], cx - f.m_92895_(txt[i]) / 2, y + i * 10, 0xFFFFFF);
        // The grey note sits on the line below the four HUD rows and appears only while an unlock
        // is active.
        if (invT > 0) {
            String sub = "§7§o*time may vary based on your region";
            g.m_280488_(f, sub, cx - f.m_92895_(sub) / 2, y + 40, 0xAAAAAA);
        }
    }
}
