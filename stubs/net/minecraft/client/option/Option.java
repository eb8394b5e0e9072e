// Stand-in for the host game: a game setting holding its current value.
package net.minecraft.client.option;

public class Option<T> {
	public final String name;
	public T value;

	public Option(String name, T value) {
		this.name = name;
		this.value = value;
	}
}
