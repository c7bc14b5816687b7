// Stand-in for Minecraft's Level: only the side it runs on.
package net.minecraft.world.level;

public record Level(boolean clientSide) {
    public boolean isClientSide() {
        return clientSide;
    }
}
