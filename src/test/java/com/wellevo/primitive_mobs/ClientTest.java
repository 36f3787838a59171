package com.wellevo.primitive_mobs;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.wellevo.primitive_mobs.core.ModEntities;
import com.wellevo.primitive_mobs.core.ModItems;
import com.wellevo.primitive_mobs.entity.monster.Mimic;
import com.wellevo.primitive_mobs.entity.monster.TreasureSlime;
import com.wellevo.primitive_mobs.item.CamouflageArmorItem;
import com.wellevo.primitive_mobs.item.WonderSapItem;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ClientTest {
    static final Minecraft MC = Minecraft.m_91087_();

    static long[] counters() {
        // These counters are read before and after a render, and only the difference is used.
        return new long[] {ModelPart.cubesDrawn, MC.m_91291_().itemsRendered, MC.m_91289_().blocksRendered};
    }

    /** Renders the entity once; answers the cubes, items and blocks it drew. */
    static <T extends Entity> long[] render(T e) {
        long[] before = counters();
        // 0xF000F0 is the same full-light value as 15728880. The buffer discards vertices, so only
        // the counters record the draw.
        MC.getEntityRenderDispatcher().getRenderer(e).m_7392_(e, 30F, 0.5F, new PoseStack(), MultiBufferSource.DISCARD, 0xF000F0);
        long[] after = counters();
        // After this loop, "after" holds what this single render drew.
        for (int i = 0; i < 3; i++) after[i] -= before[i];
        return after;
    }

    /** Job 40: every type's renderer sets up and draws its model or item or block; main-hand layers draw the held item; other layers add to the model. */
    @Test
    void everyRendererDrawsItsEntityWithModelAndLayers() {
        TestWorld w = new TestWorld();
        // Types that must draw their main-hand item.
        Set<EntityType<?>> holders = Set.of(ModEntities.GOBLIN.get(), ModEntities.DODO.get(), ModEntities.FILCH_LIZARD.get(),
                ModEntities.LOST_MINER.get(), ModEntities.SKELETON_WARRIOR.get(), ModEntities.TREASURE_SLIME.get(), ModEntities.HAUNTED_TOOL.get());
        // Types whose layers must draw cubes beyond those of the bare model.
        Set<EntityType<?>> layered = Set.of(ModEntities.MIMIC.get(), ModEntities.SHEEPMAN.get(), ModEntities.GROVE_SPRITE.get(),
                ModEntities.FLAME_SPEWER.get(), ModEntities.TREASURE_SLIME.get(), ModEntities.BABY_SPIDER.get());
        int rendered = 0;
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES) {
            // Only this mod's types are rendered and counted.
            if (!ForgeRegistries.ENTITY_TYPES.getKey(type).getNamespace().equals("primitive_mobs")) continue;
            Entity e = w.add(type, 0.5, 64, 0.5);
            // Spawn setup runs as for a natural spawn, so spawn-time choices such as fleece colour
            // are made.
            if (e instanceof Mob m) m.m_6518_(w.level, w.level.m_6436_(m.m_20183_()), MobSpawnType.NATURAL, null, null);
            // This runs after spawn setup, so every living mob ends up holding an iron sword,
            // whatever it rolled.
            if (e instanceof LivingEntity l) l.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
            // A small x velocity makes every mob count as moving; a still mimic would draw as a
            // chest.
            e.m_20334_(0.2, 0, 0);
            long[] n = render(e);
            assertTrue(n[0] + n[1] + n[2] > 0, type + " drew nothing");
            if (holders.contains(type)) assertTrue(n[1] > 0, type + " drew no held item");
            if (layered.contains(type)) {
                long model = ModelPart.cubesDrawn;
                ((LivingEntityRenderer<?, ?>) MC.getEntityRenderDispatcher().getRenderer(e)).m_7200_()
                        .m_7695_(new PoseStack(), VertexConsumer.DISCARD, 0, 0, 1, 1, 1, 1);
                // The bare model is drawn on its own here, and the full render must have drawn
                // more cubes than it did; the layers account for the difference.
                assertTrue(n[0] > ModelPart.cubesDrawn - model, type + " layers drew nothing");
            }
            rendered++;
        }
        // The number of this mod's entity types; it must change whenever a type is added or
        // removed.
        assertEquals(31, rendered);
    }

    /** Job 40: a still, unhurt mimic draws as one chest block; moving or hurt it shows its body and mouth layer. */
    @Test
    void mimicDrawsAsChestWhileStillAndUnhurt() {
        Mimic mimic = new TestWorld().add(ModEntities.MIMIC.get(), 0.5, 64, 0.5);
        // Still and unhurt: one cube, no item, one block.
        assertArrayEquals(new long[] {1, 0, 1}, render(mimic));
        mimic.m_20334_(0.2, 0, 0);
        long[] moving = render(mimic);
        assertTrue(moving[0] > 1 && moving[2] == 0);
        mimic.m_20334_(0, 0, 0);
        // Hurt but still, the mimic must draw exactly what it drew while moving.
        mimic.m_6469_(mimic.m_269291_().m_269264_(), 1F);
        assertArrayEquals(moving, render(mimic));
    }

    /** Job 40: camouflage armour and Wonder Sap tint layer 0 with their stored colour, higher layers untinted. */
    @Test
    void camouflageAndWonderSapTints() {
        ItemStack helmet = new ItemStack(ModItems.CAMOUFLAGE_HELMET.get()), sap = new ItemStack(ModItems.WONDER_SAP.get());
        ((CamouflageArmorItem) helmet.m_41720_()).m_41115_(helmet, 0x336699);
        assertEquals(0x336699, MC.getItemColors().getColor(helmet, 0));
        assertEquals(-1, MC.getItemColors().getColor(helmet, 1));
        // A new sap with no stored colour tints white.
        assertEquals(0xFFFFFF, MC.getItemColors().getColor(sap, 0));
        WonderSapItem.setColor(sap, 0x4A7F22);
        assertEquals(0x4A7F22, MC.getItemColors().getColor(sap, 0));
        assertEquals(-1, MC.getItemColors().getColor(sap, 1));
    }

    /** Job 40: a Treasure Slime rendered holding an item blends its gel to the average of the item's opaque pixels, white when empty-handed or the sprite is all transparent. */
    @Test
    void treasureSlimeTakesAverageColourOfHeldItem() {
        Level client = new Level(true) {};
        TreasureSlime slime = ModEntities.TREASURE_SLIME.get().m_20615_(client);
        ItemStack gem = new ItemStack(Items.f_42415_);
        NativeImage image = MC.m_91291_().m_115103_().m_109406_(gem).m_6160_().m_245424_().getOriginalImage();
        for (int x = 0; x < 16; x++) {
            // The image stores ABGR, so the two fills are 0x204060 and 0x406080 in RGB. 0x305070
            // is their mean, so alpha 0x80 still counts toward the average.
            for (int y = 0; y < 8; y++) image.m_84988_(x, y, y < 4 ? 0xFF604020 : 0x80806040);
        }
        // The held item must be drawn.
        assertTrue(shownColour(slime, gem)[1] > 0);
        assertEquals(0x305070, slime.getDisplayColor());
        shownColour(slime, new ItemStack(Items.f_42417_));
        assertEquals(0xFFFFFF, slime.getDisplayColor());
        // Switching back to the gem and then to an empty hand must return the colour to white, so
        // no earlier colour sticks.
        shownColour(slime, gem);
        shownColour(slime, ItemStack.EMPTY);
        assertEquals(0xFFFFFF, slime.getDisplayColor());
    }

    /** Hands the slime the stack, renders it once and lets its colour settle; answers what the render drew. */
    static long[] shownColour(TreasureSlime slime, ItemStack stack) {
        slime.m_8061_(EquipmentSlot.MAINHAND, stack);
        long[] drawn = render(slime);
        // Thirty ticks let the colour settle before it is read.
        for (int i = 0; i < 30; i++) slime.m_8119_();
        return drawn;
    }
}
