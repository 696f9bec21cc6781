/*
 * Declares an empty final class with no fields or methods.
 */
package com.GalneVio.features.menu.grid.presentation;

public final class MenuSelectionHolder {
}
