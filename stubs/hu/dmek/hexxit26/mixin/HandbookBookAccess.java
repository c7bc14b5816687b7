// Stand-in for the pack core's mixin accessor on the book screen: the book the screen shows.
package hu.dmek.hexxit26.mixin;

import net.minecraft.client.gui.screens.inventory.BookViewScreen;

public interface HandbookBookAccess {
    BookViewScreen.BookAccess hexxit26$bookAccess();
}
