// Stands in for the host's net.minecraftforge.eventbus.api.Event (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    /** Events that may be cancelled override this (the host marks them with @Cancelable). */
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(getClass().getName() + " is not cancelable");
        }
        canceled = cancel;
    }
}
