package com.zalriro.sotx;

public final class R$menu {

	/**
	 * Menu resource ID, type byte 0x0d: 2131558400 = 0x7f0d0000, entry 0.
	 */
	public static final int main = 2131558400;
	
}
