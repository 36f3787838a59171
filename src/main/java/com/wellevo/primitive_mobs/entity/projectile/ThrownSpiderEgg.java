package com.wellevo.primitive_mobs.entity.projectile;

import com.wellevo.primitive_mobs.core.ModEntities;
import com.wellevo.primitive_mobs.core.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * A Spider Egg with its own throwable entity type. On impact it drops an
 * eggshell and then behaves like a baby-spider {@link ThrownPrimitiveEgg}.
 */
public class ThrownSpiderEgg extends ThrownPrimitiveEgg {

    public ThrownSpiderEgg(EntityType<? extends ThrownSpiderEgg> type, Level level) {
        super(type, level);
    }

    /** Server-side factory. */
    public ThrownSpiderEgg(Level level, LivingEntity thrower, int spawnChance) {
        super(ModEntities.SPIDER_EGG_PROJECTILE.get(), level, thrower,
                Kind.BABY_SPIDER, spawnChance);
    }

    @Override
    protected void m_6532_(HitResult result) {
        // The shell is dropped before the parent method runs, because that method discards the
        // egg.
        if (!this.m_9236_().f_46443_) {
            // Drop the empty shell where the egg shatters.
            ItemEntity shell = new ItemEntity(this.m_9236_(), this.m_20185_(),
                    this.m_20186_() + 0.5D, this.m_20189_(),
                    new ItemStack(ModItems.SPIDER_EGGSHELL.get()));
            // The shell gets the default pickup delay, so it cannot be picked up the moment it
            // lands.
            shell.m_32060_();
            this.m_9236_().m_7967_(shell);
        }
        super.m_6532_(result);
    }
}
