/*
 * Five policy constants; this enum attaches no behaviour to them.
 */
package com.mivorio.dev354518.app414500;

public enum RunPolicy {
    RUN_BEFORE_SHOWING,
    RUN_AFTER_SHOWING,
    RUN_ON_CLOSED,
    RUN_ON_CLOSED_OR_FAILED,
    HANDLED_BY_SUBCLASS,
}
