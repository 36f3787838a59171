// Stands in for the host's net.minecraft.client.model.geom.ModelPart (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    /** Cubes drawn by every part since start (or since a test reset it). */
    public static long cubesDrawn;

    public float f_104200_, f_104201_, f_104202_;   // x, y, z
    public float f_104203_, f_104204_, f_104205_;   // xRot, yRot, zRot
    public float f_233553_ = 1.0F, f_233554_ = 1.0F, f_233555_ = 1.0F; // xScale, yScale, zScale
    public boolean f_104207_ = true;                // visible
    public boolean f_233556_;                       // skipDraw
    /** How many times this part's own cubes were drawn. */
    public int timesDrawn;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    // getChild
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    // loadPose
    public void m_171322_(PartPose pose) {
        f_104200_ = pose.f_171405_;
        f_104201_ = pose.f_171406_;
        f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_;
        f_104204_ = pose.f_171409_;
        f_104205_ = pose.f_171410_;
        f_233553_ = f_233554_ = f_233555_ = 1.0F;
    }

    // copyFrom
    public void m_104315_(ModelPart other) {
        f_233553_ = other.f_233553_;
        f_233554_ = other.f_233554_;
        f_233555_ = other.f_233555_;
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
    }

    // translateAndRotate: pivot in 1/16 block units, then Z-Y-X rotation, then scale
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
        if (f_233553_ != 1.0F || f_233554_ != 1.0F || f_233555_ != 1.0F) {
            poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
        }
    }

    // render (white, opaque)
    public void m_104301_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        m_104306_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    // render: walks this part and its children; cubes go to the buffer as posed vertices
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        if (!f_233556_ && !cubes.isEmpty()) {
            PoseStack.Pose pose = poseStack.m_85850_();
            for (Cube cube : cubes) {
                cube.compile(pose, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }
            timesDrawn++;
            cubesDrawn += cubes.size();
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    public static final class Cube {
        // the 6 faces as corner indices; corner bit 0 = x max, bit 1 = y max, bit 2 = z max
        private static final int[][] FACES = {
                {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}, {0, 4, 6, 2}, {1, 3, 7, 5}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
        public final float minX, minY, minZ, maxX, maxY, maxZ;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            this.minX = minX;
            this.minY = minY;
            this.minZ = minZ;
            this.maxX = maxX;
            this.maxY = maxY;
            this.maxZ = maxZ;
        }

        void compile(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay,
                     float red, float green, float blue, float alpha) {
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normalMatrix = pose.m_252943_();
            Vector4f corner = new Vector4f();
            Vector3f normal = new Vector3f();
            for (int f = 0; f < 6; f++) {
                normalMatrix.transform(NORMALS[f][0], NORMALS[f][1], NORMALS[f][2], normal);
                for (int i : FACES[f]) {
                    corner.set((i & 1) == 0 ? minX : maxX, (i & 2) == 0 ? minY : maxY, (i & 4) == 0 ? minZ : maxZ, 16.0F);
                    corner.mul(1.0F / 16.0F);
                    matrix.transform(corner);
                    // Every vertex gets texture coordinates 0,0 here, while the real cube passes
                    // each face's own UVs from its texture offset, so no texture is ever mapped
                    // onto a cube in this stub.
                    buffer.m_5954_(corner.x, corner.y, corner.z, red, green, blue, alpha, 0.0F, 0.0F,
                            overlay, light, normal.x, normal.y, normal.z);
                }
            }
        }
    }
}
