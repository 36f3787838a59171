// Stands in for the host's net.minecraftforge.common.ForgeSpawnEggItem (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.common;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;

/** A spawn egg whose entity type is resolved late (it may register after the item); tinted by its two colours. */
public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;
    private final int backgroundColor;
    private final int highlightColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor,
            Item.Properties props) {
        super(props);
        this.typeSupplier = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /** Tint layer 0 is the background colour, layer 1 the spots. */
    public int getColor(int tintIndex) {
        return tintIndex == 0 ? backgroundColor : highlightColor;
    }

    /** getType: the entity type this egg spawns. */
    public EntityType<?> m_43228_(@Nullable CompoundTag tag) {
        // Ignores the tag, while the host lets an EntityTag id in it choose the type.
        return typeSupplier.get();
    }
}
