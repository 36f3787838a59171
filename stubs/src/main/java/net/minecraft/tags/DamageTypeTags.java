// Stands in for the host's net.minecraft.tags.DamageTypeTags (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    private static final Set<String> PROJECTILES = Set.of("arrow", "trident", "mobProjectile", "fireball",
            "unattributedFireball", "witherSkull", "thrown", "fireworks");

    // is_projectile: the damage types (by message id) that projectiles deal
    public static final TagKey<DamageType> f_268490_ = new TagKey<>(new ResourceLocation("minecraft", "is_projectile"),
            o -> o instanceof DamageType type && PROJECTILES.contains(type.msgId()));
}
