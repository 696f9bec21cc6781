/*
 * Plain mutable pair of a place model and a location model; the static block only obtains a logger
 * for the class.
 */
package unnamed;

public class PlaceLocation {
    public LocationModel location;
    public PlaceModel place;

    static {
        LoggerFactory.getLogger(PlaceLocation.class.getName());
    }

    public PlaceLocation(PlaceModel place, LocationModel locationModel){
        this.place = place;
        this.location = locationModel;
    }
}
