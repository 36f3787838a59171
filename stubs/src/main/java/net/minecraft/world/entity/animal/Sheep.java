// Stands in for the host's net.minecraft.world.entity.animal.Sheep (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Sheep extends Animal {
    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    /** The fleece tint of a dye colour: white stays light grey, the others are their dye colour a quarter darker. */
    public static float[] m_29829_(DyeColor color) {
        if (color == DyeColor.WHITE) {
            return new float[] {0.9019608F, 0.9019608F, 0.9019608F};
        }
        float[] rgb = color.m_41068_();
        return new float[] {rgb[0] * 0.75F, rgb[1] * 0.75F, rgb[2] * 0.75F};
    }

    /**
     * No fleece colour is inherited, unlike Minecraft, which mixes the parents' colours.
     */
    @Nullable
    @Override
    public Sheep m_142606_(ServerLevel level, AgeableMob partner) {
        return this.m_6095_().m_20615_(level) instanceof Sheep sheep ? sheep : null;
    }
}
