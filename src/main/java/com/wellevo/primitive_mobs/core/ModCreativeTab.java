/*
 * Registers one creative-mode tab through its own deferred register; the icon and item-list
 * lambdas read ModItems only when they are invoked, not when this class loads.
 */
package com.wellevo.primitive_mobs.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Creative-mode tab for Primitive Mobs items.
 */
public final class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, PrimitiveMobs.MODID);

    /**
     * TABS must stay declared above this field because static fields initialise in order and this
     * initialiser calls TABS.register. Items are added in the sequence ModItems.tabOrder()
     * returns.
     */
    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("primitive_mobs", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.primitive_mobs"))
            .m_257737_(() -> new ItemStack(ModItems.MIMIC_ORB.get()))
            .m_257501_((parameters, output) -> ModItems.tabOrder().forEach(item -> output.m_246326_(item.get())))
            .m_257652_());

    private ModCreativeTab() {
    }
}
