// Stands in for the host's net.minecraft.world.damagesource.DamageTypes (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.damagesource;

// The stand-in names each damage type by its DamageType object; DamageSource.m_276093_ compares them.
public class DamageTypes {
    /**
     * Each field is a DamageType value, while the game's DamageTypes holds ResourceKey values
     * resolved through a registry.
     */
    public static final DamageType f_268468_ = new DamageType("inFire");
    public static final DamageType f_268631_ = new DamageType("onFire");
    public static final DamageType f_268546_ = new DamageType("lava");
    public static final DamageType f_268612_ = new DamageType("inWall");
    public static final DamageType f_268671_ = new DamageType("fall");
    public static final DamageType f_268722_ = new DamageType("drown");
    public static final DamageType f_268428_ = new DamageType("cactus");
    public static final DamageType GENERIC = new DamageType("generic");
    public static final DamageType LIGHTNING_BOLT = new DamageType("lightningBolt");
    public static final DamageType MAGIC = new DamageType("magic");
    public static final DamageType INDIRECT_MAGIC = new DamageType("indirectMagic");
    public static final DamageType MOB_ATTACK = new DamageType("mob");
    public static final DamageType PLAYER_ATTACK = new DamageType("player");
    public static final DamageType ARROW = new DamageType("arrow");
    public static final DamageType THROWN = new DamageType("thrown");
    public static final DamageType MOB_PROJECTILE = new DamageType("mobProjectile");
    public static final DamageType FIREBALL = new DamageType("fireball");
    public static final DamageType UNATTRIBUTED_FIREBALL = new DamageType("unattributedFireball");
    public static final DamageType EXPLOSION = new DamageType("explosion");
    public static final DamageType PLAYER_EXPLOSION = new DamageType("explosion.player");
    public static final DamageType FELL_OUT_OF_WORLD = new DamageType("outOfWorld");
    public static final DamageType GENERIC_KILL = new DamageType("genericKill");
}
