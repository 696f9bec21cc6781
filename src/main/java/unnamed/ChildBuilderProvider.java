/*
 * Each get call returns a new AppModule.ChildBuilder bound to the stored appModule, passing null
 * to its constructor.
 */
package unnamed;

public class ChildBuilderProvider implements InstanceProvider<Object>
{
    public final AppModule appModule;
    
    @Override
    public Object get() {
        return appModule.new ChildBuilder(null);
    }
    
    public ChildBuilderProvider(final AppModule appModule) {
        this.appModule = appModule;
    }
}
