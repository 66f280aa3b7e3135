/*
 * Holder idiom: the JVM creates INSTANCE when InstanceHolder is first initialized, and the private
 * constructor blocks other instances.
 */
package com.mivorio.dev677622.app717010;

public final class Singleton {
	
	private Singleton() {
	}
	
	static final class InstanceHolder {
		public static final Singleton INSTANCE = new Singleton();
	}
}
