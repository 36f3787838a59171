// Stands in for the host's net.minecraft.world.level.LevelAccessor (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

/**
 * levelEvent has an empty default body in this stub, so a level that does not override it shows
 * nothing, while the game's interface leaves it abstract for each level to implement.
 */
public interface LevelAccessor extends LevelReader {
    // setBlock
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    // addFreshEntity
    boolean m_7967_(Entity entity);
    // getDifficulty
    Difficulty m_46791_();
    // getCurrentDifficultyAt
    DifficultyInstance m_6436_(BlockPos pos);
    // getRandom
    RandomSource m_213780_();
    default RandomSource getRandom() { return m_213780_(); }
    // getServer
    @Nullable MinecraftServer m_7654_();
    // levelEvent: sounds and effects the client shows; nothing here
    default void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {}
    // playSound
    void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
    // addParticle
    void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);
}
