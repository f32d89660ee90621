// Stand-in for the game's living entity: attributes, health with its hurt cooldown, death, status effects; not the real game's class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);
    private final Map<class_5134, AttributeInstance> attributes = new HashMap<>();
    public final Map<class_1294, Integer> effects = new HashMap<>();
    private int hurtTimer;
    private float lastHurt;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        (type.defaultAttributes != null ? type.defaultAttributes : new class_5132.class_5133().method_26868(class_5134.field_23716, 20))
                .values.forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        method_6033(method_6063());
    }

    @Override protected void method_5693() { field_6011.method_12784(HEALTH, 1f); }
    /**
     * Saves only Health; the game's living entity also saves effects, attributes and more.
     */
    @Override public void method_5652(class_2487 nbt) { nbt.method_10548("Health", method_6032()); }
    @Override public void method_5749(class_2487 nbt) { method_6033(nbt.method_10583("Health")); }

    @Override public void method_5773() {
        super.method_5773();
        effects.replaceAll((effect, ticks) -> ticks - 1);
        effects.values().removeIf(ticks -> ticks <= 0);
        if (hurtTimer > 0) hurtTimer--;
    }

    public AttributeInstance method_5996(class_5134 attribute) { return attributes.get(attribute); }
    /**
     * Reads only the base value; the game's max health also counts attribute modifiers.
     */
    public float method_6063() { return (float) attributes.get(class_5134.field_23716).base; }
    public float method_6032() { return field_6011.method_12789(HEALTH); }
    public void method_6033(float health) { field_6011.method_12778(HEALTH, Math.max(0, Math.min(method_6063(), health))); }
    public void method_6025(float amount) { if (method_5805()) method_6033(method_6032() + amount); }
    @Override public boolean method_5805() { return super.method_5805() && method_6032() > 0; }
    public boolean method_6092(class_1293 effect) { effects.put(effect.effect(), effect.duration()); return true; }

    // Takes health; at 0 the entity dies unless an ALLOW_DEATH listener vetoes it.
    // A hit that lands starts a 20-tick hurt cooldown; while it is above 10, a hit deals only what it exceeds the last one by.
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || !method_5805() || amount <= 0) return false;
        float dealt = amount;
        if (hurtTimer > 10) { if (amount <= lastHurt) return false; dealt = amount - lastHurt; } else hurtTimer = 20;
        lastHurt = amount;
        method_6033(method_6032() - dealt);
        if (method_6032() <= 0 && ServerLivingEntityEvents.ALLOW_DEATH.handlers().stream().allMatch(h -> h.allowDeath(this, source, amount))) die();
        return true;
    }

    /**
     * Removes the entity at once; in the game a dying entity stays about 20 ticks for its death
     * animation.
     */
    protected void die() { method_5650(class_5529.KILLED); }
}
