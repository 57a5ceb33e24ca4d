// Stand-in for Mojang's PoseStack: a stack of translations only.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {
    private final Deque<double[]> poses = new ArrayDeque<>(List.of(new double[3]));

    public void pushPose() { poses.push(last().clone()); }
    public void popPose() { poses.pop(); }
    /**
     * Returns a bare offset array, not Mojang's matrix Pose.
     */
    public double[] last() { return poses.peek(); }

    public void translate(double x, double y, double z) {
        double[] t = last();
        t[0] += x;
        t[1] += y;
        t[2] += z;
    }
}
