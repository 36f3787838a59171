// Stands in for the host's net.minecraft.sounds.SoundEvents (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla sounds the mod names, each registered as minecraft:<id> in ForgeRegistries.SOUND_EVENTS. */
public class SoundEvents {
    public static final SoundEvent f_11701_ = register("entity.blaze.ambient"); // BLAZE_AMBIENT
    public static final SoundEvent f_11702_ = register("entity.blaze.burn"); // BLAZE_BURN
    public static final SoundEvent f_11703_ = register("entity.blaze.death"); // BLAZE_DEATH
    public static final SoundEvent f_11704_ = register("entity.blaze.hurt"); // BLAZE_HURT
    public static final SoundEvent f_11747_ = register("block.chest.close"); // CHEST_CLOSE
    public static final SoundEvent f_11749_ = register("block.chest.open"); // CHEST_OPEN
    public static final SoundEvent f_11752_ = register("entity.chicken.egg"); // CHICKEN_EGG
    public static final SoundEvent f_11837_ = register("entity.creeper.primed"); // CREEPER_PRIMED
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport"); // ENDERMAN_TELEPORT
    public static final SoundEvent f_11877_ = register("entity.egg.throw"); // EGG_THROW
    public static final SoundEvent f_11897_ = register("entity.ender_eye.death"); // ENDER_EYE_DEATH
    public static final SoundEvent f_11898_ = register("entity.ender_eye.launch"); // ENDER_EYE_LAUNCH
    public static final SoundEvent f_11910_ = register("entity.generic.death"); // GENERIC_DEATH
    public static final SoundEvent f_11915_ = register("entity.generic.hurt"); // GENERIC_HURT
    public static final SoundEvent f_11932_ = register("entity.firework_rocket.launch"); // FIREWORK_ROCKET_LAUNCH
    public static final SoundEvent f_11988_ = register("block.grass.break"); // GRASS_BREAK
    public static final SoundEvent f_11991_ = register("block.grass.place"); // GRASS_PLACE
    public static final SoundEvent f_12010_ = register("entity.iron_golem.step"); // IRON_GOLEM_STEP
    public static final SoundEvent f_12019_ = register("entity.item.pickup"); // ITEM_PICKUP
    public static final SoundEvent f_12275_ = register("entity.player.levelup"); // PLAYER_LEVELUP
    public static final SoundEvent f_12344_ = register("entity.sheep.shear"); // SHEEP_SHEAR
    public static final SoundEvent f_12381_ = register("entity.skeleton.hurt"); // SKELETON_HURT
    public static final SoundEvent f_12383_ = register("entity.skeleton.step"); // SKELETON_STEP
    public static final SoundEvent f_12384_ = register("entity.slime.attack"); // SLIME_ATTACK
    public static final SoundEvent f_12417_ = register("entity.shulker.shoot"); // SHULKER_SHOOT
    public static final SoundEvent f_12423_ = register("entity.skeleton.ambient"); // SKELETON_AMBIENT
    public static final SoundEvent f_12424_ = register("entity.skeleton.death"); // SKELETON_DEATH
    public static final SoundEvent f_12439_ = register("entity.squid.death"); // SQUID_DEATH
    public static final SoundEvent f_12440_ = register("entity.squid.hurt"); // SQUID_HURT
    public static final SoundEvent f_12442_ = register("block.stone.hit"); // STONE_HIT
    public static final SoundEvent f_12503_ = register("entity.villager.ambient"); // VILLAGER_AMBIENT
    public static final SoundEvent f_12505_ = register("entity.villager.death"); // VILLAGER_DEATH
    public static final SoundEvent f_12506_ = register("entity.villager.hurt"); // VILLAGER_HURT
    public static final SoundEvent f_12507_ = register("entity.villager.no"); // VILLAGER_NO
    public static final SoundEvent f_12508_ = register("entity.villager.trade"); // VILLAGER_TRADE
    public static final SoundEvent f_12509_ = register("entity.villager.yes"); // VILLAGER_YES
    public static final SoundEvent f_12512_ = register("entity.tnt.primed"); // TNT_PRIMED
    public static final SoundEvent f_12639_ = register("block.wool.break"); // WOOL_BREAK
    public static final SoundEvent f_12641_ = register("block.wool.hit"); // WOOL_HIT

    private static SoundEvent register(String id) {
        SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation("minecraft", id));
        ForgeRegistries.SOUND_EVENTS.register(sound.m_11660_(), sound);
        return sound;
    }
}
