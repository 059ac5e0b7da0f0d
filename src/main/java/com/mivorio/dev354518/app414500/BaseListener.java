/*
 * An empty interface; implementing it adds no methods to write.
 */
package com.mivorio.dev354518.app414500;

public interface BaseListener {}
