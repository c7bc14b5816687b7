// Stand-in for JEI's runtime: knows the recipe types it was started with, and prints and keeps
// what it is asked to show.
package mezz.jei.library.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class JeiRuntime implements IJeiRuntime, IJeiRuntime.IRecipeManager, IJeiRuntime.IRecipesGui {
    private final List<Identifier> types;
    public final List<String> shown = new ArrayList<>();

    public JeiRuntime(List<Identifier> types) {
        this.types = types;
    }

    @Override
    public IRecipeManager getRecipeManager() {
        // JEI's runtime hands out separate recipe manager and recipes GUI objects; here both are
        // this runtime.
        return this;
    }

    @Override
    public IRecipesGui getRecipesGui() {
        return this;
    }

    @Override
    public Optional<Identifier> getRecipeType(Identifier id) {
        return types.contains(id) ? Optional.of(id) : Optional.empty();
    }

    @Override
    public void showTypes(List<Identifier> types) {
        show("types " + types);
    }

    @Override
    public void show(ItemStack stack, boolean uses) {
        show((uses ? "uses of " : "recipes of ") + stack);
    }

    private void show(String what) {
        shown.add(what);
        System.out.println("JEI shows " + what);
    }
}
