// Stand-in for the host game: an on/off game setting.
package net.minecraft.client.option;

public class OptionBoolean extends Option<Boolean> {
	public OptionBoolean(String name, boolean value) {
		super(name, value);
	}

	public void toggle() {
		this.value = !this.value;
	}
}
