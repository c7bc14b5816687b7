// Stand-in for the AbyssalCraft port's Necronomicon item class.
package hu.dmek.abyssal.forge;

import net.minecraft.world.item.Item;

public class NativeNecronomiconItem extends Item {
    public NativeNecronomiconItem(Properties properties) {
        super(properties);
    }
}
