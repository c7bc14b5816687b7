// Stand-in for the AbyssalCraft port's altar geometry: the pedestals in offering order around the
// altar at y 0, and the positions that must stay clear around it.
package hu.dmek.abyssal.forge;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;

public final class NativeRitualGeometry {
    public static final List<BlockPos> PEDESTALS = List.of(new BlockPos(0, 0, -3), new BlockPos(2, 0, -2),
            new BlockPos(3, 0, 0), new BlockPos(2, 0, 2), new BlockPos(0, 0, 3), new BlockPos(-2, 0, 2),
            new BlockPos(-3, 0, 0), new BlockPos(-2, 0, -2));
    public static final List<BlockPos> CLEARANCE = IntStream.rangeClosed(-3, 3).boxed()
            .flatMap(x -> IntStream.rangeClosed(-3, 3).mapToObj(z -> new BlockPos(x, 0, z)))
            .filter(pos -> !pos.equals(BlockPos.ZERO) && !PEDESTALS.contains(pos)).toList();
}
