// Stand-in for the host game: a guidebook search, "r:" for recipes making or "u:" for recipes using a name; "!" asks for an exact name.
package net.minecraft.core.data.registry.recipe;

public class SearchQuery {
	public final String mode;
	public final String text;
	public final boolean exact;

	public SearchQuery(String mode, String text, boolean exact) {
		this.mode = mode;
		this.text = text;
		this.exact = exact;
	}

	/** Splits "r:Torch!" into mode "r", text "Torch" and exact; without a known prefix the mode is "all". */
	public static SearchQuery resolve(String query) {
		String mode = "all";
		if (query.startsWith("r:") || query.startsWith("u:")) {
			mode = query.substring(0, 1);
			query = query.substring(2);
		}
		boolean exact = query.endsWith("!");
		return new SearchQuery(mode, exact ? query.substring(0, query.length() - 1) : query, exact);
	}
}
