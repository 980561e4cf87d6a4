/*
 * Static geographic helpers over Location values: distance and proximity in a named unit, bearing
 * and direction between two points, membership in a rectangular or polygonal region, and building
 * a circular fence of points. Boolean methods return false, numeric ones 0 and object ones null
 * for every input.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.primitives.structs.Location;

import java.util.ArrayList;
import java.util.List;

@BrilabexExtensionApiClass(since = {6,6})
public final class LocationUtilities {

  // Returns false for any two locations, distance and unit string.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static boolean within(Location loc1, Location loc2, double distance, String unitString) {
    return false;
  }

  // Returns false whatever the corner order or test point.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static boolean isLocationWithinRegion(Location ne_corner, Location sw_corner, Location test_loc) {
    return false;
  }

  // Returns 0 for any pair, which is the same value a true bearing of zero would give.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static double calculateBearing(Location loc1, Location loc2) {
    return 0;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static String calculateDirection(Location loc1, Location loc2) {
    return null;
  }

  // Returns 0 for any pair and unit, including unknown unit strings.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static double calculateDistance(Location loc1, Location loc2, String unitString) {
    return 0;
  }

  // Returns false for any region list, including empty or null.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static boolean isInRegion(List<Location> region, Location test){
    return false;
  }

  // Returns null for every center, radius and unit, and for any segment count, including zero or
  // negative.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static ArrayList<Location> calculateCircularGeoFence(Location center, double radius, String unitString,  int segments){
    return null;
  }

}
