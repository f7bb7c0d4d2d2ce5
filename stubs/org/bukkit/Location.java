// Stand-in of the Bukkit API: none is served here.
package org.bukkit;

import java.math.BigDecimal;

public class Location {
	private final World world;
	private final double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public float getYaw() {
		return yaw;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	/** "WORLD X Y Z YAW PITCH", whole numbers without ".0". */
	@Override
	public String toString() {
		// Prints bare numbers; Bukkit's Location.toString gives a labelled
		// Location{world=...,x=...} form instead.
		StringBuilder s = new StringBuilder(world.getName());
		for (double d : new double[] { x, y, z, yaw, pitch }) {
			s.append(' ').append(BigDecimal.valueOf(d).stripTrailingZeros().toPlainString());
		}
		return s.toString();
	}
}
