// Stand-in for the game's entity base class: position, look, velocity, synced data, removal; not the real game's class.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    public enum class_5529 { KILLED, DISCARDED }

    protected final class_2945 field_6011 = new class_2945();
    public int field_6012;
    public float field_6017, field_5982, field_6004;
    public double field_6014, field_6036, field_5969;
    public boolean field_5960, field_6037, field_5985;
    private final class_1299<?> type;
    private class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private class_243 pos = class_243.field_1353, velocity = class_243.field_1353;
    private float yaw, pitch;
    private boolean noGravity, invisible;
    private class_5529 removal;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693();
    }

    protected abstract void method_5693();
    protected abstract void method_5652(class_2487 nbt);
    protected abstract void method_5749(class_2487 nbt);

    // The base tick keeps the last pose; it does not move the entity.
    public void method_5773() { keepPose(); }
    private void keepPose() { field_6014 = pos.field_1352; field_6036 = pos.field_1351; field_5969 = pos.field_1350; field_5982 = yaw; field_6004 = pitch; }

    public class_1299<?> type() { return type; }
    public class_1937 method_37908() { return world; }
    void setWorld(class_1937 world) { this.world = world; }
    public MinecraftServer method_5682() { return world instanceof class_3218 server ? server.server() : null; }
    public UUID method_5667() { return uuid; }
    void setUuid(UUID uuid) { this.uuid = uuid; }
    public class_243 method_19538() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350)); }
    public void method_33574(class_243 pos) { this.pos = pos; }
    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z); this.yaw = yaw; this.pitch = pitch;
        keepPose();
    }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    /**
     * Every entity's eyes sit at 0.85 of its height here, players included, whose eye height the
     * game sets apart from that ratio.
     */
    public class_243 method_33571() { return pos.method_1031(0, type.dimensions().height() * 0.85, 0); }
    /**
     * Ignores tickDelta and uses the current yaw and pitch, where the game blends them with last
     * tick's.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
    public double method_5649(double x, double y, double z) { return pos.method_1025(new class_243(x, y, z)); }
    public class_238 method_5829() {
        double w = type.dimensions().width() / 2;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w, pos.field_1352 + w, pos.field_1351 + type.dimensions().height(), pos.field_1350 + w);
    }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public DamageSources method_48923() { return new DamageSources(); }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_5805() { return removal == null; }
    public boolean method_31481() { return removal != null; }
    public void method_5650(class_5529 reason) { removal = reason; }
    public void method_31472() { method_5650(class_5529.DISCARDED); }
    public void method_5837(class_3222 player) { }
    public void method_5742(class_3222 player) { }
    public boolean method_5732() { return false; }
    public boolean method_5863() { return false; }
    /**
     * Always true here, where the game compares the distance with a range that grows with the size
     * of the entity's box.
     */
    public boolean method_5640(double squaredDistance) { return true; }
    public class_2596<class_2602> method_18002() { return new class_2604(this); }
}
