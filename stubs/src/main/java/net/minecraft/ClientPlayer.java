// Stand-in for the game's client-side player: it mirrors the server player it is joined to; not the real game's class.
package net.minecraft;

public final class ClientPlayer extends class_1657 {
    public final Input field_3913 = new Input();
    public final class_3222 server;

    ClientPlayer(class_3222 server, ClientWorld world) { super(class_1299.PLAYER, world); this.server = server; sync(); }

    void sync() {
        method_5808(server.method_23317(), server.method_23318(), server.method_23321(), server.method_36454(), server.method_36455());
        method_18799(server.method_18798());
        gameMode = server.gameMode;
    }

    @Override public PlayerInventory method_31548() { return server.method_31548(); }
    @Override public ItemCooldowns method_7357() { return server.method_7357(); }
    @Override public void method_7353(class_2561 text, boolean actionBar) { server.method_7353(text, actionBar); }
}
