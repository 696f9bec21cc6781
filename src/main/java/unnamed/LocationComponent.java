/*
 * Builds the whole location stack in one constructor and exposes it through LocationApi. Geofence
 * data is shared through one GeofenceCache and one GeofenceRegistry. Sources, caches and the
 * CompactEngine feed a LocationBuilder, whose listeners include a Wi-Fi handler and the place
 * finder. Ten handlers go, in a fixed order, to a HandlerDispatcher behind the LocationController,
 * and a LocationCoordinator links the controller, chain, alarms and caches. startServices then
 * starts four broadcast monitors, and unregisterReceivers detaches them.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.ArrayList;

public final class LocationComponent implements LocationApi {
    public final Context appContext;
    public DeviceConfig deviceConfig;
    public final GeofenceCache geofenceCache;
    public GeofenceMonitor geofenceMonitor;
    public final GeofenceRegistry geofenceRegistry;
    public final GeofenceStore geofenceStore;
    public final LocationChain locationChain;
    public LocationMonitor locationMonitor;
    public final WifiScanner locationScanner;
    /**
     * Wraps the DeviceConfig; it is passed to the CompactEngine and the position provider.
     */
    public final ConfigHolder locationSource;
    public final LocationCache mainCache;
    public final LocationCache secondaryCache;
    public final CompactEngine compactEngine;
    /**
     * The NearestPlaceFinder is both a listenerChain member and a builder listener, and it backs
     * FinderHandler.
     */
    public NearestPlaceFinder locationRequester;
    public LocationBuilder locationBuilder;
    public LocationProcessor locationProcessor;
    public final LocationController locationController;
    public final LocationCoordinator locationManager;
    public GeofenceMonitorListener geofenceMonitors;
    public MotionMonitor motionMonitor;
    public PermissionMonitor permissionMonitor;
    public PositionProvider provider;
    public SettingsStore settings;

    public LocationComponent(Context context, LocationStorage locationStorage, PlaceRepository placeRepository, PlaceMonitor placeMonitor, LocationDelegate locationDelegate, StateNotifier notifier, LocationEnvironment environment, SettingsStore settings, DeviceConfig deviceConfig, EventReporter eventReporter) {
        this.appContext = context;
        this.settings = settings;
        this.deviceConfig = deviceConfig;
        this.geofenceCache = new GeofenceCacheImpl();
        this.geofenceRegistry = new GeofenceRegistry();
        // The reader and the writer both wrap the one registry the rest of the graph uses, so the
        // store and the registry see the same geofences.
        this.geofenceStore = new GeofenceStore(new RegistryReader(this.geofenceRegistry), new RegistryWriter(this.geofenceRegistry));
        // LocationConfig is built from the same deviceConfig and settings again later for the
        // builder core.
        this.locationChain = new LocationChainImpl(new LocationConfig(deviceConfig, settings));
        this.permissionMonitor = new PermissionMonitor(context, notifier);
        WifiManager wifiManager = deviceConfig.getWifiManager();
        this.locationScanner = new WifiScanner(wifiManager);
        this.locationSource = new ConfigHolder(deviceConfig, settings);
        this.mainCache = new LocationCache(locationStorage, context, environment);
        this.secondaryCache = new SecondaryLocationCache();
        this.compactEngine = new CompactEngine(this.locationSource, locationStorage, this.mainCache);
        // The alarm scheduler, cache watcher and listener chain all share the one geofenceCache.
        AlarmScheduler alarmScheduler = new AlarmScheduler(context, this.geofenceCache, deviceConfig);
        CacheWatcher cacheWatcher = new CacheWatcher(this.geofenceCache);
        ListenerChain listenerChain = new ListenerChain(this.geofenceCache);
        CacheRegistryListener cacheListener = new CacheRegistryListener(this.geofenceCache, this.geofenceRegistry);
        // Two separate CacheRegistryListener objects are made. The first goes to listenerChain and
        // the builder core; the second goes to listenerChain, the syncer, the builder,
        // CacheHandler and CacheListenerHandler.
        listenerChain.add(cacheListener);
        CacheRegistryListener cacheListener2 = new CacheRegistryListener(this.geofenceCache, this.geofenceRegistry);
        listenerChain.add(cacheListener2);
        GeofenceSyncer geofenceSyncer = new GeofenceSyncer(this.geofenceCache, cacheListener2, this.geofenceRegistry, environment);
        this.locationRequester = new NearestPlaceFinderImpl(this.geofenceCache, this.geofenceStore, geofenceSyncer, placeRepository, placeMonitor, eventReporter, notifier);
        // The place finder joins listenerChain after both cache listeners.
        listenerChain.add(this.locationRequester);
        ArrayList<LocationSource> arrayList2 = new ArrayList<>();
        // Only the Wi-Fi source goes into the builder's source list; the device source goes to the
        // LocationProcessor instead.
        arrayList2.add(new WifiLocationSource(this.locationScanner));
        DeviceLocationSource deviceLocationSource = new DeviceLocationSource(this.appContext);
        RadiusCalculator radiusCalculator = new RadiusCalculator(this.geofenceStore, this.compactEngine, environment);
        LocationBuilderCore builderCore = new LocationBuilderCore(new LocationConfig(deviceConfig, this.settings), this.geofenceRegistry, this.compactEngine, this.geofenceCache, arrayList2, cacheWatcher, cacheListener, this.mainCache);
        LocationBuilderImpl builder = new LocationBuilderImpl(builderCore);
        this.locationBuilder = builder;
        // The builder is given the second cache listener after it is created, not through its
        // core.
        builder.setCacheListener(cacheListener2);
        this.locationProcessor = new LocationProcessor(radiusCalculator, this.locationBuilder, deviceLocationSource, this.geofenceCache, this.geofenceStore, placeMonitor, eventReporter, notifier);
        PermissionHandler permissionHandler = new PermissionHandler(this.permissionMonitor, this.locationProcessor);
        WifiHandler wifiHandler = new WifiHandler(this.locationScanner, listenerChain, new WifiResultParser(), this.geofenceRegistry, this.locationRequester, this.geofenceCache);
        // The Wi-Fi handler becomes a builder listener here; the place finder is added near the
        // end of the constructor.
        this.locationBuilder.addListener(wifiHandler);
        FinderHandler finderHandler = new FinderHandler(this.locationRequester);
        CacheHandler cacheHandler = new CacheHandler(cacheListener2, this.locationProcessor);
        ProcessorHandler processorHandler = new ProcessorHandler(this.locationProcessor, eventReporter, notifier);
        GeofenceCache cache = this.geofenceCache;
        CachePermissionHandler cachePermissionHandler = new CachePermissionHandler(cache, this.permissionMonitor);
        CacheWatcherHandler cacheWatcherHandler = new CacheWatcherHandler(cacheWatcher);
        CacheListenerHandler cacheListenerHandler = new CacheListenerHandler(cacheListener2);
        SettingsHandler settingsHandler = new SettingsHandler(settings, eventReporter);
        // Handlers enter the dispatcher list in this order, with the processor itself last; a new
        // handler's position decides where it sits in that list.
        ArrayList<LocationHandler> arrayList3 = new ArrayList<>();
        arrayList3.add(settingsHandler);
        arrayList3.add(processorHandler);
        arrayList3.add(cacheHandler);
        arrayList3.add(cacheWatcherHandler);
        arrayList3.add(cachePermissionHandler);
        arrayList3.add(permissionHandler);
        arrayList3.add(cacheListenerHandler);
        arrayList3.add(finderHandler);
        arrayList3.add(wifiHandler);
        arrayList3.add(this.locationProcessor);
        CacheCleaner cacheCleaner = new CacheCleaner(cache);
        HandlerDispatcher dispatcher = new HandlerDispatcher(arrayList3, this.locationProcessor, cacheCleaner, this.mainCache, this.secondaryCache);
        // The controller is created without a provider because the provider needs the coordinator,
        // which needs the controller.
        this.locationController = new LocationControllerImpl(dispatcher);
        this.locationManager = new LocationCoordinator(this.locationController, this.locationChain, locationDelegate, alarmScheduler, cache, this.mainCache, deviceConfig);
        // With the provider built, it is put into the controller's field directly to close that
        // cycle.
        this.provider = new PositionProviderImpl(this.appContext, this.locationManager, this.locationSource, this.locationChain, environment);
        ((LocationControllerImpl) this.locationController).provider = this.provider;
        // These six handlers were made before the coordinator existed, so they receive it here by
        // field assignment.
        processorHandler.coordinator = this.locationManager;
        finderHandler.coordinator = this.locationManager;
        permissionHandler.coordinator = this.locationManager;
        cachePermissionHandler.coordinator = this.locationManager;
        cacheWatcherHandler.coordinator = this.locationManager;
        cacheListenerHandler.coordinator = this.locationManager;
        // placeMonitor must be both a ListenerRegistry and a PlaceMonitorImpl; any other
        // implementation fails these casts with ClassCastException.
        this.geofenceMonitors = new GeofenceMonitorListenerImpl(this.locationProcessor, processorHandler);
        ((ListenerRegistry) placeMonitor).addMonitorListener((GeofenceMonitorListenerImpl) this.geofenceMonitors);
        PositionProvider positionProvider = this.provider;
        ((PlaceMonitorImpl) placeMonitor).positionProvider = positionProvider;
        this.locationBuilder.addListener(this.locationRequester);
        // The monitors are only created here; none of them listens until startServices runs.
        this.locationMonitor = new LocationMonitor(notifier, this.appContext, this.provider);
        this.motionMonitor = new MotionMonitor(notifier, this.appContext);
        this.geofenceMonitor = new GeofenceMonitor(this.locationManager, MonitorType.LOCATION, notifier, this.appContext, this.deviceConfig);
    }

    @Override
    public LocationBuilder getCurrentLocation() {
        // locationBuilder is set in the constructor, so this throws only if the public field is
        // later set to null.
        LocationBuilder builder = this.locationBuilder;
        if (builder != null) {
            return builder;
        }
        throw new IllegalStateException("Current Location must be initialized when GimbalLocationBuilder is created");
    }

    @Override
    public LocationController getLocationController() {
        return this.locationController;
    }

    @Override
    public void startServices() {
        // Starts, in this order, the permission, location, motion and geofence monitors;
        // unregisterReceivers detaches them in the same order.
        this.permissionMonitor.start();
        this.locationMonitor.start();
        this.motionMonitor.start();
        this.geofenceMonitor.start();
    }

    @Override
    public LocationRequestBuilder createLocationBuilder() {
        // Each call returns a new request builder over the shared locationBuilder and the current
        // config and settings.
        return new LocationRequestBuilderImpl(this.locationBuilder, this.deviceConfig, this.settings);
    }

    @Override
    public void unregisterReceivers() {
        // Each receiver has its own try block, so one that was never registered does not stop the
        // others from being removed; unregisterReceiver throws IllegalArgumentException for an
        // unknown receiver.
        MonitorReceiver receiver = this.permissionMonitor;
        try {
            receiver.context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        MonitorReceiver receiver2 = this.locationMonitor;
        try {
            receiver2.context.unregisterReceiver(receiver2);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        MonitorReceiver receiver3 = this.motionMonitor;
        try {
            receiver3.context.unregisterReceiver(receiver3);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        MonitorReceiver receiver4 = this.geofenceMonitor;
        try {
            receiver4.context.unregisterReceiver(receiver4);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
    }
}
