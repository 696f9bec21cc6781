package com.GalneVio.features.benefits.fuel.presentation;

/**
 * Marker class whose enclosing method name is looked up for menu action logging
 */
public final class MenuActionMarker {
}
