/*
 * Declares the mod's sound events in one Forge deferred register. Each constant is a registry
 * object whose sound event exists only after SOUNDS has been registered with the mod event bus and
 * the registry event has run.
 */
package com.wellevo.primitive_mobs.core;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound events of the mod, named after the vanilla "entity.<mob>.<event>" pattern under the
 * "primitive_mobs" namespace.
 */
public final class ModSounds {

    /**
     * Must stay above the sound constants: static fields initialise in source order, so sound()
     * would find SOUNDS still null if it were declared later.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, PrimitiveMobs.MODID);

    public static final RegistryObject<SoundEvent> GROVE_SPRITE_THANKS = sound("entity.grovesprite.thanks");
    public static final RegistryObject<SoundEvent> GROVE_SPRITE_IDLE = sound("entity.grovesprite.idle");
    public static final RegistryObject<SoundEvent> GROVE_SPRITE_HURT = sound("entity.grovesprite.hurt");
    public static final RegistryObject<SoundEvent> GROVE_SPRITE_DEATH = sound("entity.grovesprite.death");
    public static final RegistryObject<SoundEvent> TROLLAGER_ATTACK = sound("entity.trollager.attack");
    public static final RegistryObject<SoundEvent> TROLLAGER_IDLE = sound("entity.trollager.idle");
    public static final RegistryObject<SoundEvent> TROLLAGER_HIT = sound("entity.trollager.hit");
    public static final RegistryObject<SoundEvent> TROLLAGER_DEATH = sound("entity.trollager.death");
    public static final RegistryObject<SoundEvent> VOID_EYE_IDLE = sound("entity.void_eye.idle");
    public static final RegistryObject<SoundEvent> FLAME_SPEWER_IDLE = sound("entity.flame_spewer.idle");
    public static final RegistryObject<SoundEvent> MOTHER_SPIDER_SCREECH = sound("entity.mother_spider.screech");

    private ModSounds() {
    }

    /**
     * Registers a variable-range sound event whose id is the registry name itself.
     */
    private static RegistryObject<SoundEvent> sound(String name) {
        // The same string serves as registry name and as the event's id path, so
        // "entity.trollager.hit" names both. The supplier is lazy, so the event is only built when
        // registration runs.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(PrimitiveMobs.id(name)));
    }
}
