// Stand-in for the pack core's JEI link: the runtime the pack's JEI plugin hands over, null until
// JEI starts.
package hu.dmek.hexxit26.handbook;

import java.util.List;

import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class HandbookJei {
    public static IJeiRuntime runtime;

    /** Asks JEI for the stack's recipes, or its uses; false without JEI. */
    public static boolean show(ItemStack stack, boolean uses) {
        if (runtime == null) return false;
        runtime.getRecipesGui().show(stack, uses);
        return true;
    }

    /** Shows the abyssalcraft ritual recipes when JEI knows them. */
    public static void rituals() {
        if (runtime == null) return;
        runtime.getRecipeManager().getRecipeType(Identifier.parse("abyssalcraft:ritual"))
                .ifPresent(type -> runtime.getRecipesGui().showTypes(List.of(type)));
    }
}
