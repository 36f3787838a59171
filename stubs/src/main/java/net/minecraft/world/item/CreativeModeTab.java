// Stands in for the host's net.minecraft.world.item.CreativeModeTab (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** getDisplayName */
    public Component m_40786_() {
        return displayName;
    }

    /** getIconItem */
    public ItemStack m_40787_() {
        // The game calls the icon supplier once and keeps that stack, but this stub calls it on
        // every request.
        return iconGenerator.get();
    }

    /** buildContents: runs the tab's generator, collecting what it outputs. */
    public void m_269498_(ItemDisplayParameters parameters) {
        displayItems.clear();
        displayItemsGenerator.m_257865_(parameters, new Output() {
            @Override
            public void m_246342_(ItemStack stack) {
                // This stub adds any stack as given, while the game rejects stacks whose count is
                // not exactly one, rejects the same stack added twice, and skips items whose
                // features are disabled.
                displayItems.add(stack);
            }
        });
    }

    /** getDisplayItems: what the last buildContents collected. */
    public Collection<ItemStack> m_261235_() {
        return Collections.unmodifiableList(displayItems);
    }

    /** What the generator is told: whether the player may see operator items. */
    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    public interface Output {
        /** accept a stack */
        void m_246342_(ItemStack stack);

        /** accept an item */
        default void m_246326_(ItemLike item) {
            m_246342_(new ItemStack(item));
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        /** accept */
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component displayName = Component.m_237113_("");
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> { };

        /** title */
        public Builder m_257941_(Component title) {
            this.displayName = title;
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }
}
