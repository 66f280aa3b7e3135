/*
 * Tests bit 3 (mask 0x8): 12 gives true, and 4 gives false.
 */
package com.mivorio.dev677622.app717010;

public final class BitUtils {
	
	public static boolean isBit3Set(int value) {
		return (value & 0x8) != 0;
	}

}
