// Stand-in for the AbyssalCraft port's energy tiers, one a realm, in order.
package hu.dmek.abyssal.forge;

public enum NativeEnergyTier {
    OVERWORLD, ABYSSAL_WASTELAND, DREADLANDS, OMOTHOL
}
