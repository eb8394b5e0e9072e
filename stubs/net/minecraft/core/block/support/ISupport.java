// Stand-in for the host game: how much of a block face can hold up another block.
package net.minecraft.core.block.support;

public interface ISupport {
	ISupport FULL = () -> true;

	boolean isFull();
}
