// Stands in for the host's net.minecraft.server.level.ServerPlayer (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

// A player on the server with no connection: tests and runs drive it directly.
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }
}
