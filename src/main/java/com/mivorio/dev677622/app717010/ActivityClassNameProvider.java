/*
 * Marks a ClassNameProvider that supplies activity class names; it adds no members.
 */
package com.mivorio.dev677622.app717010;

public interface ActivityClassNameProvider extends ClassNameProvider {
}
