// Stand-in for the game's player hunger; not the real game's class.
package net.minecraft;

public final class HungerManager {
    public int food = 20;

    public void method_7585(int food, float saturationModifier) {
        this.food = Math.min(20, this.food + food);
    }

    public void method_7580(int food) { this.food = food; }
}
