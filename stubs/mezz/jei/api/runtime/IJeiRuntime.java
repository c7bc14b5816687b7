// Stand-in for JEI's runtime API: the recipe manager and the recipes GUI that the pack reaches. A
// recipe type is its id here.
package mezz.jei.api.runtime;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public interface IJeiRuntime {
    IRecipeManager getRecipeManager();

    IRecipesGui getRecipesGui();

    interface IRecipeManager {
        Optional<Identifier> getRecipeType(Identifier id);
    }

    interface IRecipesGui {
        void showTypes(List<Identifier> types);

        /** Shows the stack's recipes, or its uses. */
        void show(ItemStack stack, boolean uses);
    }
}
