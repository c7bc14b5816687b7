// Stand-in for Minecraft's InteractionResult: what a use answers.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
