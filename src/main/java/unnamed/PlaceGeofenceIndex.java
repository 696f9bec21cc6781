/*
 * The constructor ranks every known place from the place cache by how far the origin lies from its
 * fence edge, and stores the best-ranked ones, keyed by UUID, in nearestPlaces. A place with only
 * a polygon first gets a circle computed from its vertices and written back onto it; places with
 * no usable circle are skipped. buildGeofence is independent and turns a location and radius into
 * a Play Services Geofence that never expires.
 */
package unnamed;

import com.gimbal.internal.protocol.UserLocationGeofenceMode;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.qsl.faar.protocol.GeoCircle;
import com.qsl.faar.protocol.GeoFenceCircle;
import com.qsl.faar.protocol.GeoFencePolygon;
import com.qsl.faar.protocol.Location;
import com.qsl.faar.protocol.OrganizationPlace;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Picks the places closest to the origin point for geofencing, approximating polygon-only places by a circle.
 */
public class PlaceGeofenceIndex
{

	static {
		LoggerInit.getLogger( PlaceGeofenceIndex.class.getName() );
	}

	public GeofenceConfig config;
	public GeoPoint origin;
	public UserLocationGeofenceMode mode;
	public boolean useCircleTransitions;
	public List<String> pendingIds;

	public GeofencingRequest geofencingRequest;
	public Map<String, OrganizationPlace> nearestPlaces;

	public Projector projector;

	public PlaceGeofenceIndex( GeofenceConfig config, GeoPoint origin, UserLocationGeofenceMode mode, boolean useCircleTransitions )
	{
		this.config = config;
		this.origin = origin;

		int limit = ConfigProvider.instance().settings.getLimit();
		GeoPoint o = this.origin;
		// The number of places kept comes from the configured limit; for example, a limit of 18
		// leaves room for 80.
		int remaining = 98 - limit;
		//Sort by absolute delta in radius.
		TreeSet<PlaceDistance> sortedPlaces = new TreeSet<>();
		// The place source must be a PlaceCache, otherwise the cast throws ClassCastException.
		for ( OrganizationPlace place : (ArrayList<OrganizationPlace>) (ArrayList) ( (PlaceCache) PlaceLocator.instance().placeSource ).getKnownPlaces() ) {
			if ( place.getGeoFenceCircle() == null ) {
				if ( place.getGeoFencePolygon() != null ) {
					if ( projector == null ) {
						projector = new Projector();
					}
					Projector proj = projector;
					GeoFencePolygon polygon = place.getGeoFencePolygon();

					// Approximate the polygon by its smallest enclosing circle.
					List<Location> locations = polygon.getLocations();
					Projector.Point[] points = new Projector.Point[locations.size()];
					Location previous = null;
					int index = 0;
					// Vertices become planar points relative to the first vertex: points[0] is (0,
					// 0), and each later point adds Projector.difference(previous, current) to the
					// one before.
					for ( Location current : locations ) {
						if ( index == 0 ) {
							points[index] = new Projector.Point( 0.0, 0.0 );
						} else {
							Projector.Point last = points[index - 1];
							Projector.Point step = Projector.difference( previous, current );
							points[index] = new Projector.Point( last.x + step.x, last.y + step.y );
						}
						index++;
						previous = current;
					}
					List<Projector.Point> pointList = Arrays.asList( points );
					ArrayList<Projector.Point> shuffled = new ArrayList<>( pointList );
					// The points are put in random order before the enclosing-circle search.
					Collections.shuffle( shuffled );
					ArrayDeque<Projector.Point> pending = new ArrayDeque<>();
					for ( Projector.Point p : shuffled ) {
						pending.addFirst( p );
					}
					Projector.Circle enclosing = proj.smallestEnclosingCircle( pending, new ArrayDeque<>() );
					GeoFenceCircle fenceCircle;
					// Without a circle, the place stays circle-less and is left out of the ranking
					// below.
					if ( enclosing == null ) {
						polygon.getId();
						fenceCircle = null;
					} else {
						Location anchor = polygon.getLocationAtIndex( 0 );
						double anchorLat = Math.toRadians( anchor.getLatitude() );
						double anchorLng = Math.toRadians( anchor.getLongitude() );
						// Offsets to radians using the Earth's equatorial radius
						double dLat = enclosing.y / 6.378137E06;
						double dLng = enclosing.x / 6.378137E06;
						// The longitude offset is scaled by the cosine of the mid latitude; at a
						// pole the cosine is zero and the offset is used unscaled.
						double cos = Math.cos( dLat / 2.0 + anchorLat );
						if ( cos != 0.0 ) {
							dLng /= cos;
						}
						Location center = new Location();
						center.setLatitude( Math.toDegrees( anchorLat + dLat ) );
						center.setLongitude( Math.toDegrees( anchorLng + dLng ) );
						fenceCircle = new GeoFenceCircle();
						fenceCircle.setLocation( center );
						// The radius grows by 0.2% and rounds up, e.g. 100.0 becomes 100.2 and
						// then 101.
						fenceCircle.setRadius( Double.valueOf( Math.ceil( enclosing.radius * 1.002 ) ).intValue() );
						fenceCircle.setUuid( polygon.getUuid() );
					}
					// Writing the circle back means a later pass over the same place object skips
					// this polygon step.
					place.setGeoFenceCircle( fenceCircle );
				}
			}
			if ( projector == null ) {
				projector = new Projector();
			}
			GeoCircle circle = place.getGeoFenceCircle();

			Integer radiusDelta = null;
			if ( circle != null ) {
				Location origin = new Location();
				origin.setLatitude( o.lat );
				origin.setLongitude( o.lng );
				Projector.Point point = Projector.difference( origin, circle.getLocation() );
				// The truncated distance to the centre minus the radius, made absolute. A centre
				// 500 away with radius 200 gives 300, and one 150 away gives 50, so points just
				// inside the fence also rank as near.
				int distance = Math.abs( Double.valueOf(
						Math.sqrt( Math.pow( 0 - point.x, 2 ) + Math.pow( 0 - point.y, 2 ) ) )
						.intValue() - circle.getRadius() );
				radiusDelta = distance;
			}
			if ( radiusDelta != null ) {
				sortedPlaces.add( new PlaceDistance( place, radiusDelta ) );
			}
		}
		Map<String, OrganizationPlace> map = new HashMap<>();
		for ( PlaceDistance pd : sortedPlaces ) {
			// The TreeSet iterates by ascending delta, so the first entries kept are those whose
			// fence edge is nearest.
			if ( remaining-- != 0 ) {
				map.put( pd.place.getUuid(), pd.place );
			} else {
				break;
			}
		}

		nearestPlaces = map;
		this.mode = mode;
		this.useCircleTransitions = useCircleTransitions;
	}

	public static Geofence buildGeofence( Location place, int maxDistance, String requestId,
			boolean useCircleTransitions )
	{
		Geofence.Builder builder = new Geofence.Builder();

		// Radii under 50 are raised to 50, e.g. 20 becomes 50.
		maxDistance = Math.max( maxDistance, 50 );
		place.getLatitude();
		place.getLongitude();

		builder.setCircularRegion( place.getLatitude(), place.getLongitude(), maxDistance );
		builder.setRequestId( requestId );
		builder.setExpirationDuration( Geofence.NEVER_EXPIRE );

		// Exit transitions are always requested; enter is added only when circle transitions are
		// on.
		int transitionTypes = Geofence.GEOFENCE_TRANSITION_EXIT;
		if ( useCircleTransitions ) {
			transitionTypes |= Geofence.GEOFENCE_TRANSITION_ENTER;
		}

		builder.setTransitionTypes( transitionTypes );

		return builder.build();
	}

	public final class PlaceDistance
			implements Comparable<PlaceDistance>
	{
		public final OrganizationPlace place;
		public final int radiusDelta;

		public PlaceDistance( OrganizationPlace place, int radiusDelta )
		{
			this.place = place;
			this.radiusDelta = radiusDelta;
		}

		@Override
		public int compareTo( PlaceDistance o )
		{
			int c = Integer.compare( radiusDelta, o.radiusDelta );
			if ( c != 0 ) {
				return c;
			}
			// Equal deltas fall back to UUID text, so distinct places are not merged by the
			// TreeSet; the same UUID with the same delta counts as one.
			return String.valueOf( place.getUuid() ).compareTo( String.valueOf( o.place.getUuid() ) );
		}
	}
}
