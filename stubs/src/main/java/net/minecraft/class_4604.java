// Stand-in for the game's view frustum; not the real game's class.
package net.minecraft;

public class class_4604 { }
