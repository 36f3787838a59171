// Stands in for the host's net.minecraft.network.syncher.EntityDataSerializers (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

/**
 * These serializers carry no read, write or copy code, unlike the game's.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {};
}
