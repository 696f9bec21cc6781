/*
 * Starts the stored LocationController each time places arrive. onPlaces never reads the list, so
 * an empty or null list still triggers start.
 */
package unnamed;

import com.qsl.faar.protocol.OrganizationPlace;

import java.util.List;

public class PlacesCallback implements PlacesListener
{
    public LocationController controller;
    
    public PlacesCallback(final LocationController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onPlaces(final List<OrganizationPlace> list) {
        controller.start();
    }
    
    static {
        LoggerProvider.getLogger(PlacesCallback.class.getName());
    }
}
