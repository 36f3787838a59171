// Stands in for the host's net.minecraftforge.event.entity.player.PlayerEvent (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    public PlayerEvent(Player player) {
        super(player);
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }
}
