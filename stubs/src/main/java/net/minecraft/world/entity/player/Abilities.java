// Stands in for the host's net.minecraft.world.entity.player.Abilities (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.world.entity.player;

// instabuild is read under both names (f_35937_ and instabuild); setInstabuild keeps the two equal.
public class Abilities {
    public boolean f_35934_;
    public boolean f_35937_;
    public boolean instabuild;
    public boolean f_35938_ = true;

    public void setInstabuild(boolean instabuild) {
        this.f_35937_ = instabuild;
        this.instabuild = instabuild;
    }
}
