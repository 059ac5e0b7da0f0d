/*
 * Marker interface that adds no members to BaseListener; it only supplies a separate type name.
 */
package com.mivorio.dev354518.app414500;

public interface ContentListener
  extends BaseListener
{}
