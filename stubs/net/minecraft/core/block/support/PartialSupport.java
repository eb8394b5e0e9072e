// Stand-in for the host game: a face that holds up only part of a block.
package net.minecraft.core.block.support;

public final class PartialSupport implements ISupport {
	public static final PartialSupport INSTANCE = new PartialSupport();

	@Override
	public boolean isFull() {
		return false;
	}
}
