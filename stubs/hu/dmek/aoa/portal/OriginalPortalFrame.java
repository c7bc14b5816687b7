// Stand-in for the AoA port's portal frame: x -2..2 and y 0..5 (counting up) at z 0, a ring of
// blocks around the 3×4 inner area, the origin at the bottom centre.
package hu.dmek.aoa.portal;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;

public final class OriginalPortalFrame {
    public static final List<BlockPos> PATTERN = IntStream.rangeClosed(0, 5).boxed()
            .flatMap(y -> IntStream.rangeClosed(-2, 2).mapToObj(x -> new BlockPos(x, y, 0)))
            .filter(pos -> Math.abs(pos.getX()) == 2 || pos.getY() == 0 || pos.getY() == 5).toList();
}
