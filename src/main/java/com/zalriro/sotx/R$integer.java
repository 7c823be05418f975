package com.zalriro.sotx;

public final class R$integer {
	/**
	 * These are resource IDs; read the actual values through Resources.getInteger.
	 */
	public static final int default_blur_radius = 2131427328;
	public static final int default_downsample_factor = 2131427329;
}
