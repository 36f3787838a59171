// Stands in for the host's com.mojang.blaze3d.vertex.PoseStack (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    // translate
    public void m_252880_(float x, float y, float z) {
        poseStack.getLast().pose.translate(x, y, z);
    }

    // scale; normals take the inverse scale
    public void m_85841_(float x, float y, float z) {
        Pose pose = poseStack.getLast();
        pose.pose.scale(x, y, z);
        if (x != 0 && y != 0 && z != 0) {
            // The game's scale leaves normals unchanged under a uniform positive scale and
            // renormalizes with a cube-root factor otherwise; this stub applies the plain inverse
            // unless an axis is zero.
            pose.normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
        }
    }

    // mulPose
    public void m_252781_(Quaternionf rotation) {
        Pose pose = poseStack.getLast();
        pose.pose.rotate(rotation);
        pose.normal.rotate(rotation);
    }

    // pushPose
    public void m_85836_() {
        Pose last = poseStack.getLast();
        poseStack.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    // popPose
    public void m_85849_() {
        if (poseStack.size() <= 1) throw new IllegalStateException("popPose without matching pushPose");
        poseStack.removeLast();
    }

    // last
    public Pose m_85850_() {
        return poseStack.getLast();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        // pose
        public Matrix4f m_252922_() {
            return pose;
        }

        // normal
        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
