/*
 * Declares an empty final class; unlike its sibling classes, it defines no resource ID constants.
 */
package com.daltalor.studio.paintorcore;

public final class Attrs {
}
