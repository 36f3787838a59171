// Stands in for the host's net.minecraft.world.entity.ambient.Bat (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.ambient;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

// A small flying mob: it hangs in the air where it is put.
public class Bat extends Mob {
    public Bat(EntityType<? extends Bat> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    public static AttributeSupplier.Builder m_27456_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 6.0D);
    }

    @Override
    protected AttributeSupplier defaultAttributes() {
        return m_27456_().m_22265_();
    }
}
