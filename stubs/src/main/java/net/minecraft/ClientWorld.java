// Stand-in for the game's client world: a view of the server world that the client's player is in; not the real game's class.
package net.minecraft;

import java.util.List;

public final class ClientWorld extends class_1937 {
    public final class_3218 server;

    ClientWorld(class_3218 server) { super(server.method_27983(), true); this.server = server; }

    @Override public long method_8510() { return server.method_8510(); }
    @Override public List<class_1297> method_18112() { return server.method_18112(); }
}
