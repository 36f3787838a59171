// Stands in for the host's net.minecraft.world.damagesource.DamageSource (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    @Nullable
    private final Entity causingEntity;
    @Nullable
    private final Entity directEntity;

    public DamageSource(DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(DamageType type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(DamageType type) {
        this(type, null, null);
    }

    @Nullable
    public Entity m_7639_() {
        return this.causingEntity;
    }

    @Nullable
    public Entity getEntity() {
        return this.m_7639_();
    }

    @Nullable
    public Entity m_7640_() {
        return this.directEntity;
    }

    /**
     * Compares the type object by identity; the game's version takes a ResourceKey and compares
     * keys.
     */
    public boolean m_276093_(DamageType type) {
        return this.type == type;
    }

    // Tag membership is the tag's own test, asked about this source's damage type.
    public boolean m_269533_(TagKey<DamageType> tag) {
        return tag.contains(this.type);
    }

    @Override
    public String toString() {
        return "DamageSource (" + this.type.msgId() + ")";
    }
}
