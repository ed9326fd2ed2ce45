// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	/**
	 * Only three ids exist here, so any other id gives null, unlike Bukkit.
	 */
	GOLD_ORE(14), IRON_ORE(15), DIAMOND_ORE(56);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
