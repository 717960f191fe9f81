/*
 * Declares no members and, being final, cannot be subclassed.
 */
package com.daltalor.studio.painting;

public final class PaintingUtils {

}
