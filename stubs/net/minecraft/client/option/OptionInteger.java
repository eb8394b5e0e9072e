// Stand-in for the host game: a whole-number game setting with an upper bound.
package net.minecraft.client.option;

public class OptionInteger extends Option<Integer> {
	public final int highest;

	public OptionInteger(String name, int value, int highest) {
		super(name, value);
		this.highest = highest;
	}
}
