// Stands in for the host's net.minecraftforge.fml.DistExecutor (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    /** Runs the code only when the start runs as that side; the outer supplier keeps its classes unloaded otherwise. */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == StandInStart.dist()) {
            toRun.get().run();
        }
    }
}
