// Stands in for the host's net.minecraft.network.chat.Component (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown: translated where the language has the key, with arguments filled in. */
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, null, new Object[0]);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }
}
