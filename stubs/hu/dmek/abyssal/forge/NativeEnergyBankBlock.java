// Stand-in for the AbyssalCraft port's energy bank block: its tier block-state property.
package hu.dmek.abyssal.forge;

import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class NativeEnergyBankBlock {
    public static final EnumProperty<NativeEnergyTier> DIMENSION = new EnumProperty<>("dimension");
}
