// Stands in for the host's net.minecraft.client.model.geom.PartPose (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.model.geom;

public class PartPose {
    public static final PartPose f_171404_ = m_171423_(0, 0, 0, 0, 0, 0); // ZERO
    public final float f_171405_, f_171406_, f_171407_;  // x, y, z
    public final float f_171408_, f_171409_, f_171410_;  // xRot, yRot, zRot

    private PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
        f_171405_ = x;
        f_171406_ = y;
        f_171407_ = z;
        f_171408_ = xRot;
        f_171409_ = yRot;
        f_171410_ = zRot;
    }

    // offset
    public static PartPose m_171419_(float x, float y, float z) {
        return m_171423_(x, y, z, 0, 0, 0);
    }

    // rotation
    public static PartPose m_171430_(float xRot, float yRot, float zRot) {
        return m_171423_(0, 0, 0, xRot, yRot, zRot);
    }

    // offsetAndRotation
    public static PartPose m_171423_(float x, float y, float z, float xRot, float yRot, float zRot) {
        return new PartPose(x, y, z, xRot, yRot, zRot);
    }
}
