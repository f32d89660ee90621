// Stand-in for the game's resource identifier (namespace:path); not the real game's class.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public String method_12832() { return path; }

    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon), path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new class_2960(namespace, path) : null;
    }

    @Override public String toString() { return namespace + ":" + path; }
}
