// Stands in for the host's net.minecraft.world.entity.animal.Cat (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Cat extends TamableAnimal {
    public Cat(EntityType<? extends Cat> type, Level level) {
        super(type, level);
    }

    @Nullable
    @Override
    public Cat m_142606_(ServerLevel level, AgeableMob partner) {
        // The real Cat also passes on variant, owner and collar colour.
        return this.m_6095_().m_20615_(level) instanceof Cat cat ? cat : null;
    }
}
