// Stands in for the host's com.mojang.serialization.Codec (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package com.mojang.serialization;

/**
 * Empty here; Minecraft's Codec encodes and decodes.
 */
public interface Codec<A> {
}
