/*
 * Declares the mod class under the id f2p_mod; it holds no code of its own.
 */
package net.mcreator.f2pmod;

import net.minecraftforge.fml.common.Mod;

@Mod("f2p_mod")
public class F2pModMod {
}
