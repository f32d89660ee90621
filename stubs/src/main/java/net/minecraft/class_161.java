// Stand-in for the game's advancement: an id and its criteria; not the real game's class.
package net.minecraft;

import java.util.Set;

public record class_161(class_2960 id, Set<String> criteria) { }
