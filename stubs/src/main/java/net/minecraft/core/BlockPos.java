// Stands in for the host's net.minecraft.core.BlockPos (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraft.core;

public class BlockPos {

    private int x, y, z;

    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    // containing
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }

    // offset
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }
    // relative
    public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); }
    /**
     * A distance of zero also gives a new object here, where the game returns this.
     */
    public BlockPos m_5484_(Direction d, int n) { return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n); }
    // immutable
    public BlockPos m_7949_() { return this instanceof MutableBlockPos ? new BlockPos(x, y, z) : this; }
    // mutable
    public MutableBlockPos m_122032_() { return new MutableBlockPos(x, y, z); }

    @Override public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        // set
        public MutableBlockPos m_122178_(int x, int y, int z) {
            ((BlockPos) this).x = x; ((BlockPos) this).y = y; ((BlockPos) this).z = z;
            return this;
        }
        // setWithOffset
        public MutableBlockPos m_122159_(BlockPos p, Direction d) {
            return m_122178_(p.getX() + d.m_122429_(), p.getY() + d.m_122430_(), p.getZ() + d.m_122431_());
        }
        // move
        public MutableBlockPos m_122184_(int dx, int dy, int dz) { return m_122178_(getX() + dx, getY() + dy, getZ() + dz); }
    }
}
