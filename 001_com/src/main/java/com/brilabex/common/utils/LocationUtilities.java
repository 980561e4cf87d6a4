package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.primitives.structs.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * This utility class contains many helper methods for use in dealing with locations and geo fences.
 */
@BrilabexExtensionApiClass(since={6,6})
public final class LocationUtilities {
    // Unit code for miles, the default unit of measure for distance values.
    private static final String UNITS_MILES = "M";

    // Unit code for kilometers, used to determine the unit of measure for distance values.
    private static final String UNITS_KILOMETERS = "K";

    // Unit code for nautical miles, used to determine the unit of measure for distance values.
    private static final String UNITS_NAUTICAL_MILES = "N";


    private LocationUtilities() {
    }

    /**
     * A collection of coordinate directions, starting at north and rotating clockwise by values in
     * 22.5 degree increments
     */
    private static final String[] DIRECTIONS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    /**
     * This static method will determine if the location value is within the distance specified
     * from center.
     * @param location - The point of reference location.
     * @param center - The center point of the distance to use to determine if the passed in
     *        location is within that distance.
     * @param distance The distance in units from the center point to test if location is within.
     * @param units Can be M, K, or N (Miles, Kilometers, or Nautical Miles)
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public static boolean within(Location location, Location center, double distance, String units) {
        // The boundary is inclusive, and distance must be in the same units as units.
        return calculateDistance(location, center, units) <= distance;
    }

    /**
     * This static method determines if the passed in location is within the region specified by the
     * north-east and south-west lat-lons.
     * @param regionNE The top right point of the region to test.
     * @param regionSW The bottom left point of the region to test.
     * @param location The location to test for containment.
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public static boolean isLocationWithinRegion(Location regionNE, Location regionSW,
            Location location) {
        // All bounds are inclusive and compared as plain numbers. A region whose south-west
        // longitude exceeds its north-east longitude contains no point.
        return location.getLatitude() <= regionNE.getLatitude()
                && (location.getLatitude() >= regionSW.getLatitude() && location.getLongitude() >= regionSW
                        .getLongitude())
                && location.getLongitude() <= regionNE.getLongitude();
    }

    // Not implemented; always returns false.
    public static boolean isRegionWithinRegion(Location region1NE, Location region1SW,
            Location region2NE, Location region2SW) {
        return false;
    }
    /**
     * This static method calculates the bearing in degrees (0 to 360, clockwise from north)
     * from one location point to another.
     * @param loc1 The reference location.
     * @param loc2 The location to find if the reference is travelling towards.
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public static double calculateBearing(Location loc1, Location loc2) {
        final double y = Math.sin(Math.toRadians(loc2.getLongitude() - loc1.getLongitude()))
                * Math.cos(Math.toRadians(loc2.getLatitude()));
        final double x = Math.cos(Math.toRadians(loc1.getLatitude())) * Math.sin(Math.toRadians(loc2.getLatitude()))
                - Math.sin(Math.toRadians(loc1.getLatitude())) * Math.cos(Math.toRadians(loc2.getLatitude()))
                * Math.cos(Math.toRadians(loc2.getLongitude() - loc1.getLongitude()));

        // atan2 returns -180 to 180 degrees, so adding 360 and taking the modulo maps it to [0,
        // 360). For example, -90 becomes 270, which is due west.
        final double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;

        return bearing;
    }

    /**
     * This static method calls calculateBearing and then uses that value to determine the cardinal
     * direction.
     * @param loc1 The reference location.
     * @param loc2 The location to find if the reference is travelling towards.
     * @return One of: N, NNE, NE, ENE, E, ESE, SE, SSE, S, SSW, SW, WSW, W, WNW, NW, NNW
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public static String calculateDirection(Location loc1, Location loc2) {
        final double bearing = calculateBearing(loc1, loc2);

        // Adding half a sector (11.25) centres each sector on its compass point, and the modulo
        // wraps the top back to N. For example, a bearing of 350 gives 361.25 / 22.5 = 16.05, so
        // index 16 % 16 = 0, which is N. A bearing of 12 gives 1.03, which is NNE.
        final int position = (int) ((bearing + 11.25) / 22.5) % DIRECTIONS.length;

        return DIRECTIONS[position];
    }

    /** This static method calculates the distance between two locations in either
     * miles, nautical miles or kilometers.
     * @param loc1 The reference location.
     * @param loc2 The reference location.
     * @param units Miles, kilometers, or nautical (M, K or N).
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public static double calculateDistance(Location loc1, Location loc2, String units) {
        double dist = Math.sin(Math.toRadians(loc1.getLatitude()))
                * Math.sin(Math.toRadians(loc2.getLatitude()))
                + Math.cos(Math.toRadians(loc1.getLatitude()))
                * Math.cos(Math.toRadians(loc2.getLatitude()))
                * Math.cos(Math.toRadians(loc1.getLongitude() - loc2.getLongitude()));
        dist = Math.acos(Math.min(dist, 1.0));
        dist = Math.toDegrees(dist);
        // This converts the central angle to statute miles: 60 nautical miles per degree times
        // 1.1515 statute miles per nautical mile. The K and N branches then rescale from miles.
        dist = dist * 60 * 1.1515;
        // Any unit code other than K or N, including an unknown one, leaves the result in miles. A
        // null units value throws here.
        if (units.equals(LocationUtilities.UNITS_KILOMETERS)) {
            dist = dist * 1.609344;
        } else if (units.equals(LocationUtilities.UNITS_NAUTICAL_MILES)) {
            dist = dist * 0.8684;
        }

        return Math.abs(dist);
    }

    /**
     * This method is used to determine if a passed in location is within a specified GeoFence.
     *
     * @param region the geofence to determine if the location is within.
     * @param location The suspect location.
     * @return True if within, False if not.
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public static boolean isInRegion(List<Location> region, Location location) {
        int numberOfSides;
        numberOfSides = region.size();
        // j starts at the last vertex, so the first edge tested joins the last point back to the
        // first and closes the polygon.
        int j = numberOfSides - 1;
        boolean pointIsInPolygon = false;
        int i;

        // Latitude and longitude are treated as plane coordinates. An empty region has no edges
        // and always yields false.
        double[] longitudes = new double[numberOfSides];
        double[] latitudes = new double[numberOfSides];

        for (i = 0; i < numberOfSides; i++) {
            Location point = region.get(i);
            longitudes[i] = point.getLongitude();
            latitudes[i] = point.getLatitude();
        }

        double longitude = location.getLongitude();
        double latitude = location.getLatitude();

        // Ray casting: toggle for every polygon edge crossed by a ray from the point
        for (i = 0; i < numberOfSides; i++) {
            // One end is strictly below the point's latitude and the other end is at or above it.
            // This lets a vertex lying exactly on the ray count once rather than twice.
            if (((latitudes[i] < latitude) && (latitudes[j] >= latitude))
                    || ((latitudes[j] < latitude) && (latitudes[i] >= latitude))) {
                // Edges with both ends east of the point cannot cross the westward ray, so they
                // are skipped.
                if ((longitudes[i] <= longitude) || (longitudes[j] <= longitude)) {
                    pointIsInPolygon
                            ^= ((longitudes[i] + (latitude - latitudes[i]) / (latitudes[j] - latitudes[i])
                                    * (longitudes[j] - longitudes[i])) < longitude);
                }
            }

            j = i;
        }

        return pointIsInPolygon;
    }

    /***
     * This static method calculates a circular geofence around the passed in point.<br>
     * <br>
     * The more points you specify, the less distortion you get in the resulting polygon.<br>
     * <br>
     * The algorithm used here calculates a set of circular polygons around a center point, which are
     * delivered in an array of decimal long/lat points.
     * @param center The center point of the geofence being determined.
     * @param radius The distance from the center point at which to draw the points.
     * @param units The unit of measure that the distance value that was passed in represents.
     * @param numberOfPoints The number of points to be drawn along the circumference of the circular
     *        geofence.
     * @return An array list of locations representing a polygon array.
     */
    @BrilabexExtensionApiMethod(since={6,6})
    public static java.util.ArrayList<Location> calculateCircularGeoFence(Location center,
            double radius, String units, int numberOfPoints) {

        // First determine the distance within 1/10 of a degree
        Location latOffset = new Location(center.getLongitude(), center.getLatitude() + 0.1);
        // Longitude is measured separately because east-west distance per degree shrinks with
        // latitude. The circle therefore becomes an ellipse in degrees.
        Location lonOffset = new Location(center.getLongitude() + 0.1, center.getLatitude());

        // The distance over 0.1 degree is multiplied by 10 to give distance per degree. For
        // example, at the equator 0.1 degree is about 6.9 miles, so about 69 miles per degree.
        double latDistancePerDegree = (10d * Math.abs(LocationUtilities.calculateDistance(latOffset,
                center, units)));
        double lonDistancePerDegree = (10d * Math.abs(LocationUtilities.calculateDistance(lonOffset,
                center, units)));
        // This is the radius expressed in degrees on each axis. For example, 10 miles at about 69
        // miles per degree is about 0.145 degrees.
        double latDegrees = (radius / latDistancePerDegree);
        double lonDegrees = (radius / lonDistancePerDegree);

        // Determine the number of degrees required for the number of segments requested
        double degreesPerSegment = 360d / numberOfPoints;

        // Degrees-to-radians factor (pi / 180)
        Double constant = 0.017453292519943295;

        // Now we have the data we need, just build the circle.
        int i = 0;

        ArrayList<Location> points = new ArrayList<Location>();
        // Zero or negative numberOfPoints runs no iterations and returns an empty list. The first
        // point is not repeated at the end.
        for (i = 0; i < numberOfPoints; i++) {
            // Location is built as (longitude, latitude). With i = 0 the first point lies due east
            // of the center, and later points go counter-clockwise.
            points.add(new Location(center.getLongitude() + (lonDegrees
                    * Math.cos((constant * i * degreesPerSegment))), center.getLatitude()
                                    + (latDegrees * Math.sin((constant * i * degreesPerSegment)))));
        }
        return points;
    }


}
