/*
 * A final class with no fields or methods.
 */
package com.daltalor.studio.drawing;

public final class ResourceStub {
}
