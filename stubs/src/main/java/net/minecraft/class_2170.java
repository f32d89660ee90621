// Stand-in for the game's command manager helpers; not the real game's class.
package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class class_2170 {
    public static LiteralArgumentBuilder<ServerCommandSource> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }
}
