/*
 * Registers the mod's client rendering hooks on the mod event bus given to init, with one listener
 * each for model layer definitions, entity renderers and item colour handlers. The layer pass
 * pairs each model's LAYER location with its createBodyLayer factory. The renderer pass then binds
 * each ModEntities type to a renderer constructor. The colour pass gives tint layer 0 of the
 * camouflage armour and the wonder sap a per-stack colour, and every higher tint layer gets -1.
 * init must run while the mod bus is being set up, before Forge posts these registration events; a
 * listener added later misses them.
 */
package com.wellevo.primitive_mobs.client;

import com.wellevo.primitive_mobs.client.model.BlazingJuggernautModel;
import com.wellevo.primitive_mobs.client.model.ChameleonModel;
import com.wellevo.primitive_mobs.client.model.DodoModel;
import com.wellevo.primitive_mobs.client.model.EnchantedBookModel;
import com.wellevo.primitive_mobs.client.model.FilchLizardModel;
import com.wellevo.primitive_mobs.client.model.FlameSpewerModel;
import com.wellevo.primitive_mobs.client.model.GoblinModel;
import com.wellevo.primitive_mobs.client.model.GroveSpriteLeavesModel;
import com.wellevo.primitive_mobs.client.model.GroveSpriteModel;
import com.wellevo.primitive_mobs.client.model.HarpyModel;
import com.wellevo.primitive_mobs.client.model.LilyLurkerModel;
import com.wellevo.primitive_mobs.client.model.LostMinerModel;
import com.wellevo.primitive_mobs.client.model.MimicModel;
import com.wellevo.primitive_mobs.client.model.SheepmanModel;
import com.wellevo.primitive_mobs.client.model.TravelingMerchantModel;
import com.wellevo.primitive_mobs.client.model.TrollagerModel;
import com.wellevo.primitive_mobs.client.model.VoidEyeModel;
import com.wellevo.primitive_mobs.client.model.YetiModel;
import com.wellevo.primitive_mobs.client.renderer.BabySpiderRenderer;
import com.wellevo.primitive_mobs.client.renderer.BewitchedTomeRenderer;
import com.wellevo.primitive_mobs.client.renderer.BlazingJuggernautRenderer;
import com.wellevo.primitive_mobs.client.renderer.BrainSlimeRenderer;
import com.wellevo.primitive_mobs.client.renderer.ChameleonRenderer;
import com.wellevo.primitive_mobs.client.renderer.DodoRenderer;
import com.wellevo.primitive_mobs.client.renderer.FilchLizardRenderer;
import com.wellevo.primitive_mobs.client.renderer.FlameSpewerRenderer;
import com.wellevo.primitive_mobs.client.renderer.GoblinRenderer;
import com.wellevo.primitive_mobs.client.renderer.GroveSpriteRenderer;
import com.wellevo.primitive_mobs.client.renderer.HarpyRenderer;
import com.wellevo.primitive_mobs.client.renderer.HauntedToolRenderer;
import com.wellevo.primitive_mobs.client.renderer.LilyLurkerRenderer;
import com.wellevo.primitive_mobs.client.renderer.LostMinerRenderer;
import com.wellevo.primitive_mobs.client.renderer.MimicRenderer;
import com.wellevo.primitive_mobs.client.renderer.MotherSpiderRenderer;
import com.wellevo.primitive_mobs.client.renderer.PrimitiveCreeperRenderer;
import com.wellevo.primitive_mobs.client.renderer.PrimitiveTntRenderer;
import com.wellevo.primitive_mobs.client.renderer.SheepmanRenderer;
import com.wellevo.primitive_mobs.client.renderer.SkeletonWarriorRenderer;
import com.wellevo.primitive_mobs.client.renderer.ThrownBlockRenderer;
import com.wellevo.primitive_mobs.client.renderer.TravelingMerchantRenderer;
import com.wellevo.primitive_mobs.client.renderer.TreasureSlimeRenderer;
import com.wellevo.primitive_mobs.client.renderer.TrollagerRenderer;
import com.wellevo.primitive_mobs.client.renderer.VoidEyeRenderer;
import com.wellevo.primitive_mobs.client.renderer.YetiRenderer;
import com.wellevo.primitive_mobs.core.ModEntities;
import com.wellevo.primitive_mobs.core.ModItems;
import com.wellevo.primitive_mobs.item.WonderSapItem;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Client-side wiring, all events on the mod bus: layer definitions, renderers,
 * and item-colour handlers.
 */
public final class ClientSetup {

    /**
     * Forge picks the event each listener receives from the parameter type of the referenced
     * method, so changing a handler's signature changes which event it hears.
     */
    public static void init(IEventBus modBus) {
        modBus.addListener(ClientSetup::registerLayerDefinitions);
        modBus.addListener(ClientSetup::registerRenderers);
        modBus.addListener(ClientSetup::registerItemColors);
    }

    /**
     * Every model with a LAYER location needs a line here; a renderer that asks for an
     * unregistered location finds no baked part. The order of the lines does not matter, because
     * each location is a separate key.
     */
    private static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ChameleonModel.LAYER, ChameleonModel::createBodyLayer);
        event.registerLayerDefinition(DodoModel.LAYER, DodoModel::createBodyLayer);
        event.registerLayerDefinition(EnchantedBookModel.LAYER, EnchantedBookModel::createBodyLayer);
        event.registerLayerDefinition(FilchLizardModel.LAYER, FilchLizardModel::createBodyLayer);
        event.registerLayerDefinition(FlameSpewerModel.LAYER, FlameSpewerModel::createBodyLayer);
        event.registerLayerDefinition(GoblinModel.LAYER, GoblinModel::createBodyLayer);
        event.registerLayerDefinition(GroveSpriteModel.LAYER, GroveSpriteModel::createBodyLayer);
        // The grove sprite has two layers: its body and a separate leaves model under its own
        // location.
        event.registerLayerDefinition(GroveSpriteLeavesModel.LAYER, GroveSpriteLeavesModel::createBodyLayer);
        event.registerLayerDefinition(HarpyModel.LAYER, HarpyModel::createBodyLayer);
        event.registerLayerDefinition(LilyLurkerModel.LAYER, LilyLurkerModel::createBodyLayer);
        event.registerLayerDefinition(LostMinerModel.LAYER, LostMinerModel::createBodyLayer);
        event.registerLayerDefinition(MimicModel.LAYER, MimicModel::createBodyLayer);
        event.registerLayerDefinition(SheepmanModel.LAYER, SheepmanModel::createBodyLayer);
        event.registerLayerDefinition(TravelingMerchantModel.LAYER, TravelingMerchantModel::createBodyLayer);
        event.registerLayerDefinition(TrollagerModel.LAYER, TrollagerModel::createBodyLayer);
        event.registerLayerDefinition(VoidEyeModel.LAYER, VoidEyeModel::createBodyLayer);
        event.registerLayerDefinition(BlazingJuggernautModel.LAYER, BlazingJuggernautModel::createBodyLayer);
        event.registerLayerDefinition(YetiModel.LAYER, YetiModel::createBodyLayer);
    }

    /**
     * Each ModEntities entry is unwrapped with get() inside the handler, so it is read only when
     * the event runs and not when the class loads.
     */
    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.CHAMELEON.get(), ChameleonRenderer::new);
        event.registerEntityRenderer(ModEntities.TREASURE_SLIME.get(), TreasureSlimeRenderer::new);
        event.registerEntityRenderer(ModEntities.HAUNTED_TOOL.get(), HauntedToolRenderer::new);
        event.registerEntityRenderer(ModEntities.GROVE_SPRITE.get(), GroveSpriteRenderer::new);
        event.registerEntityRenderer(ModEntities.BEWITCHED_TOME.get(), BewitchedTomeRenderer::new);
        event.registerEntityRenderer(ModEntities.FILCH_LIZARD.get(), FilchLizardRenderer::new);
        event.registerEntityRenderer(ModEntities.BRAIN_SLIME.get(), BrainSlimeRenderer::new);
        // Three creeper variants all use the PrimitiveCreeperRenderer constructor, so any change
        // to that renderer affects all of them.
        event.registerEntityRenderer(ModEntities.ROCKET_CREEPER.get(), PrimitiveCreeperRenderer::new);
        event.registerEntityRenderer(ModEntities.FESTIVE_CREEPER.get(), PrimitiveCreeperRenderer::new);
        event.registerEntityRenderer(ModEntities.SUPPORT_CREEPER.get(), PrimitiveCreeperRenderer::new);
        event.registerEntityRenderer(ModEntities.SKELETON_WARRIOR.get(), SkeletonWarriorRenderer::new);
        event.registerEntityRenderer(ModEntities.BLAZING_JUGGERNAUT.get(), BlazingJuggernautRenderer::new);
        event.registerEntityRenderer(ModEntities.LILY_LURKER.get(), LilyLurkerRenderer::new);
        event.registerEntityRenderer(ModEntities.MOTHER_SPIDER.get(), MotherSpiderRenderer::new);
        event.registerEntityRenderer(ModEntities.BABY_SPIDER.get(), BabySpiderRenderer::new);
        event.registerEntityRenderer(ModEntities.TROLLAGER.get(), TrollagerRenderer::new);
        event.registerEntityRenderer(ModEntities.LOST_MINER.get(), LostMinerRenderer::new);
        event.registerEntityRenderer(ModEntities.TRAVELING_MERCHANT.get(),
                TravelingMerchantRenderer::new);
        event.registerEntityRenderer(ModEntities.DODO.get(), DodoRenderer::new);
        event.registerEntityRenderer(ModEntities.MIMIC.get(), MimicRenderer::new);
        event.registerEntityRenderer(ModEntities.SHEEPMAN.get(), SheepmanRenderer::new);
        event.registerEntityRenderer(ModEntities.GOBLIN.get(), GoblinRenderer::new);
        event.registerEntityRenderer(ModEntities.HARPY.get(), HarpyRenderer::new);
        event.registerEntityRenderer(ModEntities.FLAME_SPEWER.get(), FlameSpewerRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_EYE.get(), VoidEyeRenderer::new);
        event.registerEntityRenderer(ModEntities.YETI.get(), YetiRenderer::new);
        event.registerEntityRenderer(ModEntities.PRIMITIVE_TNT.get(), PrimitiveTntRenderer::new);
        event.registerEntityRenderer(ModEntities.THROWN_BLOCK.get(), ThrownBlockRenderer::new);
        // Three projectiles use the vanilla ThrownItemRenderer, which draws the entity's item, so
        // none of them needs a layer definition above.
        event.registerEntityRenderer(ModEntities.FLAME_SPIT.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.PRIMITIVE_EGG.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.SPIDER_EGG_PROJECTILE.get(), ThrownItemRenderer::new);
    }

    /**
     * There are two providers. Each takes a stack and a tint index and returns a packed colour
     * int, and each returns -1 for any index above 0.
     */
    private static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // For tint index 0 the lambda casts the stack's item (m_41720_) to DyeableLeatherItem and
        // returns m_41121_(stack). All four camouflage items must implement that interface, or the
        // cast throws ClassCastException on first render. For example, tintIndex 1 returns -1,
        // which is all bits set, so that layer is multiplied by white and left unchanged.
        event.register(
                (stack, tintIndex) -> tintIndex > 0 ? -1
                        : ((DyeableLeatherItem) stack.m_41720_()).m_41121_(stack),
                ModItems.CAMOUFLAGE_HELMET.get(), ModItems.CAMOUFLAGE_CHESTPLATE.get(),
                ModItems.CAMOUFLAGE_LEGGINGS.get(), ModItems.CAMOUFLAGE_BOOTS.get());
        // Only tint layer 0 takes the sap's colour; higher layers stay untinted.
        event.register(ClientSetup::wonderSapColor, ModItems.WONDER_SAP.get());
    }

    /**
     * Follows the same index rule as the camouflage lambda, but takes the colour from
     * WonderSapItem.getColor(stack); a named method replaces a lambda here.
     */
    private static int wonderSapColor(ItemStack stack, int tintIndex) {
        return tintIndex > 0 ? -1 : WonderSapItem.getColor(stack);
    }

    /**
     * The class holds only static handlers, so the private constructor blocks instances.
     */
    private ClientSetup() {
    }
}
